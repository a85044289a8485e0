/*
 * Models one conference participant: identity, token, roles, timestamps, control flags, call
 * status and display extras. Instances come from newInstance, which returns the cube.core
 * implementation that supplies the deprecated control actions. toJson sends only the audio, video,
 * name, photo and custom parts. The role checks scan the roles list for one role type. Two members
 * are equal when their cubeId strings match.
 */
package cube.service.smartconference;

import android.text.TextUtils;

import cube.core.SmartMemberImpl;
import cube.utils.JSONUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SmartMember implements Serializable {

    public String conferenceId;
    public String cubeId;
    public String token;
    /**
     * Read by memberIsViewer, memberIsSpeaker and memberIsPresenter, which need it non-null. Being
     * a list, it can hold several roles at once.
     */
    public List<SmartMemberRoleType> roles;
    public long inviteTime;
    public long joinTime;
    public long quitTime;
    //举手
    public boolean handup;
    //发言
    public boolean speak;
    //窃听
    public boolean hear;
    //查看
    public boolean watch;
    //是否踢
    public boolean kick;
    /**
     * Audio and video start enabled, so a fresh member asks for both in toJson unless they are
     * switched off.
     */
    public boolean video = true;
    public boolean audio = true;
    public boolean main;
    public String deviceId;
    //当前成员呼叫状态
    public SmartMemberStatus status;
    //当前成员是否在会议中
    public boolean call;

    //成员信息附加
    public String name;

    public String photo;

    /**
     * Extra key/value data, included in toJson only when non-null.
     */
    public Map<String, String> custom;

    /**
     * Returns a new SmartMemberImpl, the concrete subclass that implements the abstract control
     * methods below.
     */
    public static SmartMember newInstance() {
        return new SmartMemberImpl();
    }

    /**
     * 开关扬声器。
     *
     * @param control
     * @param callback
     */
    @Deprecated
    public abstract void speaker(boolean control, SmartCallback callback);

    /**
     * 开关演讲者。
     *
     * @param control
     * @param callback
     */
    @Deprecated
    public abstract void presenter(boolean control, SmartCallback callback);

    /**
     * 开关语音。
     *
     * @param control
     * @param callback
     */
    @Deprecated
    public abstract void speak(boolean control, SmartCallback callback);

    /**
     * 开关窃听。
     *
     * @param control
     * @param callback
     */
    @Deprecated
    public abstract void hear(boolean control, SmartCallback callback);

    /**
     * 开关监视。
     *
     * @param control
     * @param callback
     */
    @Deprecated
    public abstract void watch(boolean control, SmartCallback callback);

    /**
     * 踢出会议。
     *
     * @param callback
     */
    @Deprecated
    public abstract void kick(SmartCallback callback);

    /**
     * Builds the member payload. Video and audio are always written, name and photo only when
     * non-empty, and custom only when non-null. Identity, roles and status are not included.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video", video);
            jsonObject.put("audio", audio);
            // TextUtils.isEmpty covers both null and "", so an empty name is left out rather than
            // sent as a blank value.
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!TextUtils.isEmpty(photo)) {
                jsonObject.put("photo", photo);
            }
            if (custom != null) {
                // The map goes through JSONUtil.toJSONObject so that custom is nested as an
                // object.
                jsonObject.put("custom", JSONUtil.toJSONObject(custom));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 当前成员是否为观众。
     *
     * @return
     */
    public boolean memberIsViewer() {
        // Scans the roles and stops at the first Viewer; an empty list gives false. roles must not
        // be null, because size() is called on it. For roles [Speaker, Viewer] the loop returns
        // true at index 1.
        for (int i = 0; i < roles.size(); i++) {
            SmartMemberRoleType type = roles.get(i);
            if (type.type == SmartMemberRoleType.Viewer.type) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前成员是否为演讲者。
     *
     * @return
     */
    public boolean memberIsSpeaker() {
        // Same scan as memberIsViewer but for Speaker, so a member holding both Presenter and
        // Speaker is reported as both.
        for (int i = 0; i < roles.size(); i++) {
            SmartMemberRoleType type = roles.get(i);
            if (type.type == SmartMemberRoleType.Speaker.type) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前成员是否为主持人。
     *
     * @return
     */
    public boolean memberIsPresenter() {
        // Same scan for Presenter; it returns false when roles is empty.
        for (int i = 0; i < roles.size(); i++) {
            SmartMemberRoleType type = roles.get(i);
            if (type.type == SmartMemberRoleType.Presenter.type) {
                return true;
            }
        }
        return false;
    }


    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<SmartMemberRoleType> getRoles() {
        return roles;
    }

    /**
     * Stores the list reference as given, and the role checks read whatever list is held.
     */
    public void setRoles(List<SmartMemberRoleType> roles) {
        this.roles = roles;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(long quitTime) {
        this.quitTime = quitTime;
    }

    public boolean isSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }

    public boolean isHear() {
        return hear;
    }

    public void setHear(boolean hear) {
        this.hear = hear;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }

    public boolean isKick() {
        return kick;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Map<String, String> getCustom() {
        return custom;
    }

    public void setCustom(Map<String, String> custom) {
        this.custom = custom;
    }

    public boolean isHandup() {
        return handup;
    }

    public void setHandup(boolean handup) {
        this.handup = handup;
    }

    public SmartMemberStatus getStatus() {
        return status;
    }

    public void setStatus(SmartMemberStatus status) {
        this.status = status;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    /**
     * 是否是同一个成员
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // Identity is the cubeId alone, so the same user with a different conferenceId or status
        // compares equal. TextUtils.equals also makes two null cubeIds equal.
        if (obj == null) return false;
        if (obj instanceof SmartMember) {
            return TextUtils.equals(((SmartMember) obj).cubeId, this.cubeId);
        }
        return false;
    }

    @Override
    public String toString() {
        return "SmartMember{" +
                "conferenceId='" + conferenceId + '\'' +
                ", cubeId='" + cubeId + '\'' +
                ", token='" + token + '\'' +
                ", inviteTime=" + inviteTime +
                ", joinTime=" + joinTime +
                ", quitTime=" + quitTime +
                ", handup=" + handup +
                ", speak=" + speak +
                ", hear=" + hear +
                ", watch=" + watch +
                ", kick=" + kick +
                ", video=" + video +
                ", audio=" + audio +
                ", main=" + main +
                ", deviceId='" + deviceId + '\'' +
                ", status=" + status +
                ", call=" + call +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", roles=" + roles +
                ", custom=" + custom +
                '}';
    }
}
