/*
 * Names the request strings of the desktop-sharing dialect. Each is paired with a reply string
 * formed by adding "-ack"; the requests are create, share, revoke-share, apply, leave and
 * query-desktop.
 */
package cube.core;

public class DesktopMessage extends BaseDialect {

    // 发送屏幕共享请求
    public final static String CREATE = "create";
    public final static String CREATE_ACK = "create-ack";

    // 共享屏幕
    public final static String SHARE = "share";
    public final static String SHARE_ACK = "share-ack";

    // 取消共享屏幕
    public final static String REVOKE_SHARE = "revoke-share";
    public final static String REVOKE_SHARE_ACK = "revoke-share-ack";

    // 申请互动
    public final static String APPLY = "apply";
    public final static String APPLY_ACK = "apply-ack";

    // 离开房间
    public final static String LEAVE = "leave";
    public final static String LEAVE_ACK = "leave-ack";

    // 查询当前桌面上是否有共享的屏幕
    public final static String QUERY_DESKTOP = "query-desktop";
    public final static String QUERY_DESKTOP_ACK = "query-desktop-ack";
}
