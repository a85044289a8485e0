/*
 * Conference lifecycle states, each with a lowercase wire string in the public field state;
 * QUITTING carries "quiting" and QUITED carries "quited".
 */
package cube.service.conference;

/**
 * 会议状态。
 */
public enum ConferenceState {

    APPLYING("applying"),

    APPLIED("applied"),

    JOINING("joining"),

    JOINED("joined"),

    CALLING("calling"),

    CALLED("called"),

    RECONNECTING("reconnecting"),

    RECONNECTED("reconnected"),

    QUITTING("quiting"),

    QUITED("quited"),

    NONE("none");


    public String state;

    private ConferenceState(String state) {
        this.state = state;
    }
}
