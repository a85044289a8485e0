/*
 * Builds a conference member from a server JSON object and sends control actions about that member
 * through the smart conference service. The JSON constructor reads top-level identity and timing
 * fields, nested flags from memberStatus, a custom map and a roles list, each with a default when
 * its key is absent. Every control method passes this member's conferenceId and cubeId, along with
 * one SmartControlAction, to sendControl.
 */
package cube.core;

import cube.service.CubeEngine;
import cube.service.smartconference.SmartCallback;
import cube.service.smartconference.SmartControlAction;
import cube.service.smartconference.SmartMember;
import cube.service.smartconference.SmartMemberRoleType;
import cube.service.smartconference.SmartMemberStatus;
import cube.utils.JSONUtil;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartMemberImpl extends SmartMember {



    public SmartMemberImpl() {
    }

    /**
     * Sets only the member id; all other fields keep what SmartMember gives them.
     */
    public SmartMemberImpl(String cubeId) {
        this.cubeId = cubeId;
    }

    public SmartMemberImpl(JSONObject jsonObject) {
        try {
            this.conferenceId = jsonObject.has("conferenceId") ? jsonObject.optString("conferenceId") : null;
            this.cubeId = jsonObject.has("cubeId") ? jsonObject.optString("cubeId") : null;
            // Times missing from the JSON become 0.
            this.inviteTime = jsonObject.has("inviteTime") ? jsonObject.optLong("inviteTime") : 0;
            this.joinTime = jsonObject.has("joinTime") ? jsonObject.optLong("joinTime") : 0;
            this.quitTime = jsonObject.has("quitTime") ? jsonObject.optLong("quitTime") : 0;

            // When memberStatus is absent, none of the flags, the token or the status below are
            // assigned, so they keep their inherited values.
            JSONObject memberStatus = jsonObject.has("memberStatus") ? jsonObject.optJSONObject("memberStatus") : null;
            if (null != memberStatus) {
                this.speak = memberStatus.has("canSpeak") ? memberStatus.optBoolean("canSpeak") : false;
                this.hear = memberStatus.has("canHear") ? memberStatus.optBoolean("canHear") : false;
                this.watch = memberStatus.has("canWatch") ? memberStatus.optBoolean("canWatch") : false;
                this.kick = memberStatus.has("kicked") ? memberStatus.optBoolean("kicked") : false;
                this.video = memberStatus.has("videoEnabled") ? memberStatus.optBoolean("videoEnabled") : false;
                this.audio = memberStatus.has("audioEnabled") ? memberStatus.optBoolean("audioEnabled") : false;
                this.call = memberStatus.has("call") ? memberStatus.optBoolean("call") : false;
                this.main = memberStatus.has("main") ? memberStatus.optBoolean("main") : false;
                this.token = memberStatus.has("token") ? memberStatus.optString("token") : null;
                this.handup = memberStatus.has("handup") ? memberStatus.optBoolean("handup") : false;
                // A missing status key is parsed as 0.
                this.status = SmartMemberStatus.parse(memberStatus.has("status") ? memberStatus.optInt("status") : 0);
            }
            // deviceId is read from inside memberStatus, not from the top level, and is null
            // whenever memberStatus is absent.
            this.deviceId = null != memberStatus && memberStatus.has("deviceId") ? memberStatus.optString("deviceId") : null;

            this.name = jsonObject.has("name") ? jsonObject.optString("name") : null;
            this.photo = jsonObject.has("photo") ? jsonObject.optString("photo") : null;
            JSONObject customObj = jsonObject.has("custom") ? jsonObject.optJSONObject("custom") : null;
            if (null != customObj) {
                // If the custom object fails to convert to a map, the error is logged and skipped,
                // and the rest of the parse continues.
                try {
                    this.custom = JSONUtil.toMap(customObj.toString());
                } catch (Exception e) {
                    LogUtil.e("CubeSmartMember", e.getMessage());
                }
            }

            JSONArray rolesArr = jsonObject.has("roles") ? jsonObject.optJSONArray("roles") :null;
            List<SmartMemberRoleType> roles = new ArrayList<>();
            if (null != rolesArr && rolesArr.length() > 0) {
                for (int i = 0; i < rolesArr.length(); ++i) {
                    try {
                        if (null != rolesArr.get(i)) {
                            // Entries must be strings. The cast can fail with ClassCastException,
                            // which the inner catch does not handle, so a non-string entry ends
                            // the parse in the outer catch and roles is left unassigned.
                            roles.add(SmartMemberRoleType.parse((String) rolesArr.get(i)));
                        }
                    } catch (JSONException e) {
                        LogUtil.e("CubeSmartMember", e.getMessage());
                    }
                }
            }
            // An absent or empty roles array produces an empty list rather than null.
            this.roles = roles;
        } catch (Exception e) {
            // Any other failure is logged, and fields assigned before it keep their values.
            LogUtil.e("CubeSmartMember", e.getMessage());
        }
    }

    @Override
    public void presenter(boolean toPresenter, SmartCallback callback) {
        // Each control method sends its action with the given flag; kick always sends true.
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.PRESENTER.action, toPresenter, callback);
    }

    @Override
    public void speaker(boolean toSpeaker, SmartCallback callback) {
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.SPEAKER.action, toSpeaker, callback);
    }

    @Override
    public void hear(boolean enabled, SmartCallback callback) {
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.HEAR.action, enabled, callback);
    }

    @Override
    public void speak(boolean enabled, SmartCallback callback) {
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.SPEAK.action, enabled, callback);
    }

    @Override
    public void watch(boolean watch, SmartCallback callback) {
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.WATCH.action, watch, callback);
    }

    @Override
    public void kick(SmartCallback callback) {
        this.sendControl(this.conferenceId, this.cubeId, SmartControlAction.KICK.action, true, callback);
    }

    private void sendControl(String conferenceId, String memberId, String action, boolean enabled, SmartCallback callback) {
        // The engine's service is cast to SmartConferenceServiceImpl, so any other implementation
        // makes this throw ClassCastException.
        SmartConferenceServiceImpl smartConferenceService = (SmartConferenceServiceImpl) CubeEngine.getInstance().getSmartConferenceService();
        smartConferenceService.sendControl(conferenceId, memberId, action, enabled, callback);
    }
}
