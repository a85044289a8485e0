/*
 * Defines the string names of conference signaling message types, extending BaseDialect. Most
 * operations come as a family built on one base name: the plain request name, then forms made by
 * appending "-ack", "-sync" and "-notify". Some operations have only a request and "-ack" pair,
 * and time-alert has a single form. Only the string values matter to code that compares message
 * types; renaming a constant leaves its value unchanged.
 */
package cube.core;

public class ConferenceMessageType extends BaseDialect {
    /**
     * Create shows the full four-form pattern, which join, invite, control, hand-up, quit,
     * destroy, update-member, call, mute and delay-time repeat.
     */
    public static final String CREATE = "create";
    public static final String CREATE_ACK = "create-ack";
    public static final String CREATE_SYNC = "create-sync";
    public static final String CREATE_NOTIFY = "create-notify";

    /**
     * Subscribe has only a request and an "-ack" form, with no sync or notify variant.
     */
    public static final String SUBSCRIBE = "subscribe";
    public static final String SUBSCRIBE_ACK = "subscribe-ack";

    public static final String JOIN = "join";
    public static final String JOIN_ACK = "join-ack";
    public static final String JOIN_SYNC = "join-sync";
    public static final String JOIN_NOTIFY = "join-notify";

    public static final String INVITE = "invite";
    public static final String INVITE_ACK = "invite-ack";
    public static final String INVITE_SYNC = "invite-sync";
    public static final String INVITE_NOTIFY = "invite-notify";

    /**
     * The respond-invite names put "respond-" in front of the invite names and keep the same four
     * suffixes; respond-hand-up below does the same for hand-up.
     */
    public static final String RESPOND_INVITE = "respond-invite";
    public static final String RESPOND_INVITE_ACK = "respond-invite-ack";
    public static final String RESPOND_INVITE_SYNC = "respond-invite-sync";
    public static final String RESPOND_INVITE_NOTIFY = "respond-invite-notify";

    public static final String CONTROL = "control";
    public static final String CONTROL_ACK = "control-ack";
    public static final String CONTROL_SYNC = "control-sync";
    public static final String CONTROL_NOTIFY = "control-notify";

    /**
     * Members, like subscribe, pairs a request with an "-ack" form only.
     */
    public static final String MEMBERS = "members";
    public static final String MEMBERS_ACK = "members-ack";

    public static final String HAND_UP = "hand-up";
    public static final String HAND_UP_ACK = "hand-up-ack";
    public static final String HAND_UP_SYNC = "hand-up-sync";
    public static final String HAND_UP_NOTIFY = "hand-up-notify";

    public static final String RESPOND_HAND_UP = "respond-hand-up";
    public static final String RESPOND_HAND_UP_ACK = "respond-hand-up-ack";
    public static final String RESPOND_HAND_UP_SYNC = "respond-hand-up-sync";
    public static final String RESPOND_HAND_UP_NOTIFY = "respond-hand-up-notify";

    public static final String QUIT = "quit";
    public static final String QUIT_ACK = "quit-ack";
    public static final String QUIT_SYNC = "quit-sync";
    public static final String QUIT_NOTIFY = "quit-notify";

    public static final String DESTROY = "destroy";
    public static final String DESTROY_ACK = "destroy-ack";
    public static final String DESTROY_SYNC = "destroy-sync";
    public static final String DESTROY_NOTIFY = "destroy-notify";

    public static final String UPDATE_MEMBER = "update-member";
    public static final String UPDATE_MEMBER_ACK = "update-member-ack";
    public static final String UPDATE_MEMBER_SYNC = "update-member-sync";
    public static final String UPDATE_MEMBER_NOTIFY = "update-member-notify";

    public static final String CALL = "call";
    public static final String CALL_ACK = "call-ack";
    public static final String CALL_SYNC = "call-sync";
    public static final String CALL_NOTIFY = "call-notify";

    /**
     * Reinvite has only the request and "-ack" forms, unlike invite above, which has all four.
     */
    public static final String REINVITE = "reinvite";
    public static final String REINVITE_ACK = "reinvite-ack";

    public static final String MUTE = "mute";
    public static final String MUTE_ACK = "mute-ack";
    public static final String MUTE_SYNC = "mute-sync";
    public static final String MUTE_NOTIFY = "mute-notify";

    /**
     * Query-lives and get-member below are request and "-ack" pairs only.
     */
    public static final String QUERY_LIVES = "query-lives";
    public static final String QUERY_LIVES_ACK = "query-lives-ack";

    public static final String GET_MEMBER = "get-member";
    public static final String GET_MEMBER_ACK = "get-member-ack";

    /**
     * Time-alert stands alone, with no "-ack", "-sync" or "-notify" counterpart.
     */
    public static final String TIME_ALERT = "time-alert";

    public static final String DELAY_TIME = "delay-time";
    public static final String DELAY_TIME_ACK = "delay-time-ack";
    public static final String DELAY_TIME_SYNC = "delay-time-sync";
    public static final String DELAY_TIME_NOTIFY = "delay-time-notify";
}
