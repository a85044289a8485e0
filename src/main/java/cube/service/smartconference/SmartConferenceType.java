/*
 * Maps conference type strings to constants. parse falls back to UnKnown for any string that
 * matches none of them, including null.
 */
package cube.service.smartconference;

public enum SmartConferenceType {
    UnKnown("unknown"), Normal("normal"), Advanced("advanced"), Custom("custom");

    public String type;

    public String getType() {
        return type;
    }

    /**
     * Replaces the string on the shared enum constant itself, so later parse and getType calls see
     * the new value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public static SmartConferenceType parse(String type) {
        for (SmartConferenceType value : SmartConferenceType.values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return UnKnown;
    }

    SmartConferenceType(String type) {
        this.type = type;
    }
}
