/*
 * Names the conference signaling actions as string constants. Each action except HEART_CONFERENCE
 * has a matching _ACK constant whose value adds "-ack" to the action's value. The class adds only
 * these constants to BaseDialect.
 */
package cube.core;

public class ConferenceMessageTypes extends BaseDialect {


    public static final String JOIN_CONFERENCE = "join-conference";
    public static final String JOIN_CONFERENCE_ACK = "join-conference-ack";

    public static final String INVITE_CONFERENCE = "invite-conference";
    public static final String INVITE_CONFERENCE_ACK = "invite-conference-ack";

    public static final String REJECT_CONFERENCE = "reject-conference";
    public static final String REJECT_CONFERENCE_ACK = "reject-conference-ack";

    public static final String APPLY_JOIN_CONFERENCE = "apply-join-conference";
    public static final String APPLY_JOIN_CONFERENCE_ACK = "apply-join-conference-ack";

    public static final String TRY_REINVITE_CONFERENCE = "try-reinvite-conference";
    public static final String TRY_REINVITE_CONFERENCE_ACK = "try-reinvite-conference-ack";


    /**
     * The only action here with no matching ack constant.
     */
    public static final String HEART_CONFERENCE = "heart-conference";

    public static final String APPLY_CONFERENCE = "apply-conference";
    public static final String APPLY_CONFERENCE_ACK = "apply-conference-ack";
    public static final String CLOSE_CONFERENCE = "close-conference";
    public static final String CLOSE_CONFERENCE_ACK = "close-conference-ack";
    public static final String QUERY_CONFERENCE = "query-conference";
    public static final String QUERY_CONFERENCE_ACK = "query-conference-ack";

    public static final String QUERY_ALL_CONFERENCE = "query-all-conference";
    public static final String QUERY_ALL_CONFERENCE_ACK = "query-all-conference-ack";

    public static final String CALL_CONFERENCE = "call-conference";
    public static final String CALL_CONFERENCE_ACK = "call-conference-ack";

    /**
     * The generic conference action and its ack, kept apart from the specific actions above.
     */
    public static final String CONFERENCE = "conference";
    public static final String CONFERENCE_ACK = "conference-ack";

}
