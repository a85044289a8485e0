package cube.core;

/**
 * Type of a session description sent in negotiation; value is its wire form.
 */
public enum SdpType {
    OFFER("offer"), ANSWER("answer"), PRANSWER("pranswer");

    public final String value;

    SdpType(String value) {
        this.value = value;
    }
}
