/*
 * String names for whiteboard signalling commands, kept as public constants on a BaseDialect
 * subclass. Most requests have a partner ending in "-ack" for the reply, such as SHARE and
 * SHARE_ACK. RESTRAIN and RESTRAIN_ACK carry restriction commands and follow the same pairing.
 */
package cube.core;

/**
 * 白板指令。
 */
public class WhiteboardCommands extends BaseDialect {

    /**
     * 查询指定白板信息。
     */
    public static final String QUERY_WB = "query-wb";

    /**
     * 白板信息查询应答。
     */
    public static final String QUERY_WB_ACK = "query-wb-ack";

    /**
     * 查询参与者被分享的白板。
     */
    public static final String QUERY_SHARED = "query-shared";

    /**
     * 参与者被分享白板查询应答。
     */
    public static final String QUERY_SHARED_ACK = "query-shared-ack";

    /**
     * 分享参与者白板。
     */
    public static final String SHARE = "share";

    /**
     * {@link #SHARE} 应答指令。
     */
    public static final String SHARE_ACK = "share-ack";

    /**
     * 废除分享。
     */
    public static final String REVOKE = "revoke";

    /**
     * {@link #REVOKE} 应答指令。
     */
    public static final String REVOKE_ACK = "revoke-ack";

    /**
     * 邀请参与者在会话中加入白板应用。
     */
    public static final String INVITE_WB = "invite-wb";

    /**
     * {@link #INVITE_WB} 应答指令。
     */
    public static final String INVITE_WB_ACK = "invite-wb-ack";

    /**
     * 拒绝已经被分享的白板或者拒绝观看白板。
     */
    public static final String REJECT_WB = "reject-wb";

    /**
     * 拒绝已经被分享的白板应答指令。
     */
    public static final String REJECT_WB_ACK = "reject-wb-ack";

    /**
     * 远端控制指令。
     *
     */
    public static final String VG_CMD = "vg-cmd";

    /**
     * 远端控制指令应答。
     *
     */
    public static final String VG_CMD_ACK = "vg-cmd-ack";

    // 限制指令
    public static final String RESTRAIN = "restrain";

    /**
     * Reply name paired with RESTRAIN, using the same "-ack" suffix as the other request and reply
     * pairs.
     */
    public static final String RESTRAIN_ACK = "restrain-ack";

}
