/*
 * Describes a member's role type together with its speak, hear, watch and kick permissions, either
 * parsed from JSON or built empty.
 */
package cube.service.smartconference;

import org.json.JSONObject;

public class SmartMemberRole {

    public SmartMemberRoleType type;
    public boolean speak;
    public boolean hear;
    public boolean watch;
    public boolean kick;

    public SmartMemberRole() {

    }

    /**
     * Each permission is false unless its key is present. The type string goes through
     * SmartMemberRoleType.parse, so a missing or unknown type becomes UnKnown.
     */
    public SmartMemberRole(JSONObject jsonObject) {
        if (jsonObject != null) {
            speak = jsonObject.has("speak") ? jsonObject.optBoolean("speak") : false;
            hear = jsonObject.has("hear") ? jsonObject.optBoolean("hear") : false;
            watch = jsonObject.has("watch") ? jsonObject.optBoolean("watch") : false;
            kick = jsonObject.has("kick") ? jsonObject.optBoolean("kick") : false;
            String roleType = jsonObject.has("type") ? jsonObject.optString("type") : null;
            type = SmartMemberRoleType.parse(roleType);
        }
    }

    /**
     * Needs type to be set, since it reads type.type; after the no-arg constructor, type is still
     * null.
     */
    public boolean isViewer() {
        return this.type.type == SmartMemberRoleType.Viewer.type;
    }

    public boolean isSpeaker() {
        return this.type.type == SmartMemberRoleType.Speaker.type;
    }

    public boolean isPresenter() {
        return this.type.type == SmartMemberRoleType.Presenter.type;
    }

}
