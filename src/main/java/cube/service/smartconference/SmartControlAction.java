/*
 * Names the member control actions and maps their lowercase wire strings back to constants. parse
 * returns UNKNOWN for null or any unmatched string; for example, parse("mute") gives UNKNOWN.
 */
package cube.service.smartconference;

public enum SmartControlAction {
    HEAR("hear"), WATCH("watch"), SPEAK("speak"), KICK("kick"), SPEAKER("speaker"), PRESENTER("presenter"), AUDIO("audio"), VIDEO("video"), MAIN("main"), UNKNOWN("unknown");

    public String action;

    public static SmartControlAction parse(String action) {
        for (SmartControlAction control : values()) {
            if (control.action.equals(action)) {
                return control;
            }
        }
        return UNKNOWN;
    }

    SmartControlAction(String action) {
        this.action = action;
    }
}
