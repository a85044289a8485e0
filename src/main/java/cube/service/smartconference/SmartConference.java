/*
 * Builds a conference from the server's JSON, leaving every field at its default when the object
 * is null. Strings and type are set only for keys that are present; numbers and flags fall back to
 * 0 or false through the opt readers. The custom map starts empty and is replaced only when
 * "custom" is a JSON object. All fields are public and mutable, and getters cover only some of
 * them.
 */
package cube.service.smartconference;

import cube.utils.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A smart (SFU) conference as the server describes it. Missing keys leave the defaults; a null
 * object gives an empty conference.
 */
public class SmartConference {

    public String conferenceId;
    public String bindGroupId;
    public SmartConferenceType type;
    public String founder;
    public String host;
    public int maxMember;
    public int maxSpeaker;
    public long createTime;
    public long startTime;
    public long durationTime;
    public boolean live;
    public boolean record;
    public boolean audioMuted;
    public boolean videoMuted;
    /**
     * Starts empty, so a conference without custom data has an empty map rather than null.
     */
    public Map<String, String> custom = new HashMap<String, String>();

    public SmartConference() {
    }

    /**
     * A null object returns at once, giving the same state as the no-argument constructor.
     */
    public SmartConference(JSONObject json) {
        if (null == json) {
            return;
        }
        // Each string key is read only when present, so an absent key gives null instead of
        // optString's empty-string default.
        this.conferenceId = json.has("conferenceId") ? json.optString("conferenceId") : null;
        this.bindGroupId = json.has("bindGroupId") ? json.optString("bindGroupId") : null;
        this.type = json.has("type") ? SmartConferenceType.parse(json.optString("type")) : null;
        this.founder = json.has("founder") ? json.optString("founder") : null;
        this.host = json.has("host") ? json.optString("host") : null;
        // The maximum member count is read from the key "max", not "maxMember".
        this.maxMember = json.optInt("max", 0);
        this.maxSpeaker = json.optInt("maxSpeaker", 0);
        this.createTime = json.optLong("createTime", 0);
        this.startTime = json.optLong("startTime", 0);
        this.durationTime = json.optLong("durationTime", 0);
        this.live = json.optBoolean("live", false);
        this.record = json.optBoolean("record", false);
        this.audioMuted = json.optBoolean("audioMuted", false);
        this.videoMuted = json.optBoolean("videoMuted", false);
        // optJSONObject gives null when the key is missing or its value is not an object, and in
        // both cases the empty map is kept.
        JSONObject c = json.optJSONObject("custom");
        if (null != c) {
            this.custom = JSONUtil.toMap(c.toString());
        }
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getBindGroupId() {
        return bindGroupId;
    }

    public SmartConferenceType getType() {
        return type;
    }

    public String getFounder() {
        return founder;
    }

    public String getHost() {
        return host;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public Map<String, String> getCustom() {
        return custom;
    }

    @Override
    public String toString() {
        return "SmartConference{conferenceId='" + conferenceId + "', bindGroupId='" + bindGroupId + "', type=" + type
                + ", founder='" + founder + "', audioMuted=" + audioMuted + "}";
    }
}
