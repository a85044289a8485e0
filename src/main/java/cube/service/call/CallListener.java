package cube.service.call;

import cube.service.CubeError;
import cube.service.Session;

/**
 * 呼叫操作监听器。
 */
public interface CallListener {

    /**
     * 存在新的呼叫。
     *
     * @param direction
     * @param session
     */
    void onNewCall(CallDirection direction, Session session);

    /**
     * 正在通话中。
     *
     * @param session
     */
    void onInProgress(Session session);

    /**
     * 呼叫建立成功，提示可以开始进行通话。
     *
     * @param session
     */
    void onCallConnected(Session session);

    /**
     * 当前会话正在被叫通知终端。
     *
     * @param session
     */
    void onCallRinging(Session session);

    /**
     * 呼叫失败。
     *
     * @param session
     * @param error
     */
    void onCallFailed(Session session, CubeError error);

    /**
     * 呼叫结束。
     *
     * @param session
     * @param action
     */
    void onCallEnded(Session session, CallAction action);

    /**
     * 呼叫结束。
     *
     * @param session
     * @param action
     * @param reason
     */
    void onCallEnded(Session session, CallAction action, ResponseState reason);

    /**
     * 呼叫对方现在存在其他通话。
     *
     * @param from
     * @param field
     */
    void onAnotherCall(String from, String field, boolean hasVideoSource);

}
