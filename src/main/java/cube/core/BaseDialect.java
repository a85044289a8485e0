/*
 * Holds shared protocol constants: the keys for the state, data, code, desc and param fields of a
 * message, the 200 success code, and the service names; SignalConstants extends it to inherit
 * them.
 */
package cube.core;

public class BaseDialect {

    public static final String STATE = "state";

    /** Result data from server. */
    public static final String DATA = "data";

    /** The code in response. */
    public static final String CODE = "code";

    public static final String DESC = "desc";

    public static final String PARAM = "param";

    /** Status ok. */
    public static final int STATUS_OK = 200;

    /** SmartConference service name. */
    public static final String SERVICE_SMART_CONFERENCE = "SmartConference";

    public static final String SERVICE_MASTER = "CubeMaster";

    public static final String SERVICE_SIGNALING = "CubeSignaling";

    /** Messaging service name. */
    public static final String SERVICE_MESSAGING = "CubeMessaging";

    public static final String SERVICE_INSTRUCTION = "CubeInstruction";

    /**
     * Holds the same string as SERVICE_MASTER, so both constants name the same service.
     */
    public static final String SERVICE_MASTER_2 = "CubeMaster";

    public static final String SERVICE_WHITEBOARD = "CubeWhiteboard";

    public static final String SERVICE_RD_SERVER = "CubeRDServer";
}
