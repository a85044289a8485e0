package cube.service.account;

import cube.service.CubeError;
import cube.service.Session;

/**
 * 账号状态监听器。
 */
public interface AccountListener {

    /**
     * 终端话机上线。
     *
     * @param session
     */
    void onLogin(Session session);

    /**
     * 当前已经成功登录了其他设备。
     *
     * @param session
     */
    void onLogout(Session session);

    /**
     * 账号操作失败。
     *
     * @param error
     */
    void onAccountFailed(CubeError error);
}
