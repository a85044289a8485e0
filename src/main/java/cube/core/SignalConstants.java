package cube.core;

/**
 * Signal names. Each reply name is its request name with "-ack" appended. The message keys and
 * service names come from BaseDialect.
 */
public class SignalConstants extends BaseDialect {

    /** Device wake-up. */
    public static final String WAKEUP = "wakeup";

    /** Device wake-up ack. */
    public static final String WAKEUP_ACK = "wakeup-ack";

    /** Query device. */
    public static final String QUERY_DEVICE = "query-device";

    /** Query device ack. */
    public static final String QUERY_DEVICE_ACK = "query-device-ack";

    /** Query device by ID. */
    public static final String QUERY_DEVICE_BY_ID = "query-device-by-id";

    /** Query device by id ack. */
    public static final String QUERY_DEVICE_BY_ID_ACK = "query-device-by-id-ack";

    /** Client Heartbeat. */
    public static final String CHB = "chb";

    /** Client Heartbeat ack. */
    public static final String CHB_ACK = "chb-ack";

    /** License. */
    public static final String LICENSE = "license";

    /** License ack. */
    public static final String LICENSE_ACK = "license-ack";

    /** Register. */
    public static final String REGISTER = "register";

    /** Register-ack. */
    public static final String REGISTER_ACK = "register-ack";

    /** Login. */
    public static final String LOGIN = "login";

    /** Login-ack. */
    public static final String LOGIN_ACK = "login-ack";

    /** Logout. */
    public static final String LOGOUT = "logout";

    /** Logout-ack. */
    public static final String LOGOUT_ACK = "logout-ack";

    /** Location. */
    public static final String LOCATION = "location";

    /**
     * Reply to LOCATION.
     */
    public static final String LOCATION_ACK = "location-ack";

    /**
     * Sleep request and its reply, named by the same "-ack" rule.
     */
    public static final String SLEEP = "sleep";

    public static final String SLEEP_ACK = "sleep-ack";
}
