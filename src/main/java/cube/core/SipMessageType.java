/*
 * Defines the string names of one-to-one call signaling message types, extending BaseDialect. Most
 * are a request paired with an "-ack" reply name. Reverse-call, no-answer and signaling-heartbeat
 * have no acknowledgement form.
 */
package cube.core;

public class SipMessageType extends BaseDialect {
    public static final String INVITE = "invite";
    public static final String INVITE_ACK = "invite-ack";

    public static final String ANSWER = "answer";
    public static final String ANSWER_ACK = "answer-ack";

    public static final String CANCEL = "cancel";
    public static final String CANCEL_ACK = "cancel-ack";

    public static final String BYE = "bye";
    public static final String BYE_ACK = "bye-ack";

    public static final String CANDIDATE = "candidate";
    public static final String CANDIDATE_ACK = "candidate-ack";

    public static final String CONSULT = "consult";
    public static final String CONSULT_ACK = "consult-ack";

    public static final String REPLY = "reply";
    public static final String REPLY_ACK = "reply-ack";

    public static final String TRY_REINVITE = "try-reinvite";
    public static final String TRY_REINVITE_ACK = "try-reinvite-ack";

    public static final String REVERSE_CALL = "reverse-call";
    public static final String NO_ANSWER = "no-answer";

    public static final String SIGNALING_HEARTBEAT = "signaling-heartbeat";

    /**
     * Negotiate is listed here, but SipWorker.sendNegotiate returns false without sending
     * anything.
     */
    public static final String NEGOTIATE = "negotiate";
    public static final String NEGOTIATE_ACK = "negotiate-ack";
}
