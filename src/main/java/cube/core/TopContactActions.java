package cube.core;

/**
 * These action names are the ones matched in ContactServiceImpl.dialogue for the CubeMessaging
 * tracker.
 */
public class TopContactActions extends BaseDialect {

    /**
     * CubeMessaging 置顶类Action
     * name & top
     */
    public static final String UPDATE_TOP = "update-top";

    /**
     * CubeMessaging 置顶类 回调Action
     * state & data
     */
    public static final String UPDATE_TOP_ACK = "update-top-ack";
}
