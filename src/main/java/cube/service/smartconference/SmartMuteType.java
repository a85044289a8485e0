/*
 * Selects whether a mute applies to audio or video. parse matches the lowercase string and falls
 * back to UNKNOWN for anything else, including null.
 */
package cube.service.smartconference;

public enum SmartMuteType {
    Audio("audio"), Video("video"), UNKNOWN("unknow");

    public String type;

    SmartMuteType(String type) {
        this.type = type;

    }

    public static SmartMuteType parse(String type) {
        for (SmartMuteType muteType : SmartMuteType.values()) {
            if (muteType.type.equals(type)) {
                return muteType;
            }
        }
        return SmartMuteType.UNKNOWN;
    }
}
