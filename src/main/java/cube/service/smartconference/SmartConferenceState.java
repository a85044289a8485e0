/*
 * Lists the conference lifecycle states, from creating through joining, calling, reconnecting and
 * quitting, each carrying a fixed string in its public state field.
 */
package cube.service.smartconference;

public enum SmartConferenceState {
    CREATING("CREATEING"),
    CREATED("CREATED"),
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

    SmartConferenceState(String state) {
        this.state = state;
    }
}
