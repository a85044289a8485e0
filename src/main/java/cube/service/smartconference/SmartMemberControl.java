/*
 * Carries one control event: from which member to which, the action, whether it is enabled, and a
 * custom string. It is either filled by hand or parsed from JSON.
 */
package cube.service.smartconference;

import org.json.JSONObject;

/**
 * 控制事件。
 */
public class SmartMemberControl {

    public String from;

    public String to;

    public SmartControlAction action;

    public boolean enabled;

    public String custom;

    public SmartMemberControl() {

    }

    /**
     * Absent keys leave from, to and custom null and enabled false. A missing control key passes
     * null to SmartControlAction.parse, which gives UNKNOWN.
     */
    public SmartMemberControl(JSONObject jsonObject) {
        if (jsonObject != null) {
            from = jsonObject.has("from") ? jsonObject.optString("from") : null;
            to = jsonObject.has("to") ? jsonObject.optString("to") : null;
            enabled = jsonObject.has("enabled") ? jsonObject.optBoolean("enabled") : false;
            action = SmartControlAction.parse(jsonObject.has("control") ? jsonObject.optString("control") : null);
            custom = jsonObject.has("custom") ? jsonObject.optString("custom") : null;
        }
    }

    @Override
    public String toString() {
        return "SmartMemberControl{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", action=" + action +
                ", enabled=" + enabled +
                ", custom='" + custom + '\'' +
                '}';
    }
}
