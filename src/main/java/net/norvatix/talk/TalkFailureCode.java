package net.norvatix.talk;

/**
 * Reasons of a talk failure.
 */
public enum TalkFailureCode {

    /** The cellet is not known to the server. */
    NOTFOUND_CELLET(100),
    /** The connection to the server could not be made. */
    CALL_FAILED(200),
    /** An open link was lost. */
    TALK_LOST(300),
    /** All retries of a lost link were used. */
    RETRY_END(400),
    /** Data that could not be read arrived. */
    INCORRECT_DATA(500),
    /** Nothing is called for the cellet. */
    NO_CELLET(600);

    private final int code;

    TalkFailureCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
