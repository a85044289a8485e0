package cube.service.account;

import cube.service.CubeCallback;
import cube.service.DeviceInfo;

import java.util.List;

/**
 * 账号服务接口。
 */
public interface AccountService {

    /**
     * 登录 Cube 服务器。
     *
     * @param localId
     * @param localName
     * @param domain
     * @param key
     */
    void login(String localId, String localName, String domain, String key);

    /**
     * 注册 Cube 服务账号。
     *
     * @param localId
     * @param localName
     * @param domain
     * @param key
     */
    @Deprecated
    void register(String localId, String localName, String domain, String key);

    /**
     * 注销 Cube 服务账号。
     */
    void logout();

    /**
     * 增加账号监听器。
     *
     * @param listener
     */
    void addAccountListener(AccountListener listener);

    /**
     * 删除账号监听器。
     *
     * @param listener
     */
    void removeAccountListener(AccountListener listener);

    /**
     * 增加设备监听器。
     *
     * @param listener
     */
    void addDeviceListener(DeviceListener listener);

    /**
     * 删除设备监听器。
     *
     * @param listener
     */
    void removeDeviceListener(DeviceListener listener);

    /**
     * 查询在线设备。
     * 查询结果通过 {@link CubeCallback} 异步返回。
     *
     * @param cubeId        指定需要查询的设备账号所有者。
     * @param callback      回调接口。
     */
    void queryOnlineDevice(String cubeId, CubeCallback<List<DeviceInfo>> callback);

    /**
     * 查询在线设备。
     * 查询结果通过 {@link CubeCallback} 异步返回。
     *
     * @param cubeId    指定需要查询的设备账号所有者。
     * @param callback  回调接口。
     */
    void queryOnlineDeviceById(String cubeId, CubeCallback<DeviceInfo> callback);
}
