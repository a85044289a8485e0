/*
 * Collects the settings for creating a conference and turns them into a JSON object in toJson. The
 * fields are public and start at fixed defaults, so a caller only sets what differs before
 * serializing.
 */
package cube.service.smartconference;

import cube.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartConfig {

    public String bindGroupId;

    public SmartConferenceType type;

    /**
     * Defaults to a cap of 25 members. toJson writes it under the key max, not maxMember.
     */
    public int maxMember = 25;

    //最大发言人
    public int maxSpeaker = 25;

    //会议开始时间
    public long startTime;

    //会议持续时间
    public long durationTime = 30 * 60;

    //会议直播
    public boolean live = false;

    //会议录制
    public boolean record = false;

    //会议初始化成员
    public List<String> cubeIds;
    //是否强制添加
    public boolean force;


    /**
     * Free-form key/value pairs. When non-null they are sent as a nested JSON object under custom;
     * when null the key is left out.
     */
    public HashMap<String, String> custom;

    public String getBindGroupId() {
        return bindGroupId;
    }

    public void setBindGroupId(String bindGroupId) {
        this.bindGroupId = bindGroupId;
    }

    public SmartConferenceType getType() {
        return type;
    }

    public void setType(SmartConferenceType type) {
        this.type = type;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public List<String> getCubeIds() {
        return cubeIds;
    }

    public void setCubeIds(List<String> cubeIds) {
        this.cubeIds = cubeIds;
    }

    public HashMap<String, String> getCustom() {
        return custom;
    }

    public void setCustom(HashMap<String, String> custom) {
        this.custom = custom;
    }

    public int getMaxSpeaker() {
        return maxSpeaker;
    }

    public void setMaxSpeaker(int maxSpeaker) {
        this.maxSpeaker = maxSpeaker;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Omits maxSpeaker, live, record and force, so the text is not a full picture of what toJson
     * sends.
     */
    @Override
    public String toString() {
        return "SmartConfig{" +
                "bindGroupId=" + bindGroupId +
                ", type=" + type +
                ", maxMember=" + maxMember +
                ", startTime=" + startTime +
                ", durationTime=" + durationTime +
                ", cubeIds=" + cubeIds +
                ", custom=" + custom +
                '}';
    }

    /**
     * Builds the body field by field. type must be set first, since its wire string is read
     * through getType. With the defaults, maxMember 25 and durationTime 30 * 60 = 1800 are written
     * as max and durationTime.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key when put is given a null value, so a null bindGroupId leaves
            // the bindGroupId key absent.
            jsonObject.put("bindGroupId", bindGroupId);
            jsonObject.put("type", type.getType());
            jsonObject.put("max", maxMember);
            jsonObject.put("maxSpeaker", maxSpeaker);
            jsonObject.put("startTime", startTime);
            jsonObject.put("durationTime", durationTime);
            jsonObject.put("live", live);
            jsonObject.put("record", record);
            jsonObject.put("force", force);
            jsonObject.put("cubeIds", JSONUtil.toJson(cubeIds));
            if (custom != null) {

                // The map is serialized to a string and parsed back, so custom lands as a nested
                // object rather than a quoted string.
                String jsonString = JSONUtil.toJson(custom);

                jsonObject.put("custom", new JSONObject(jsonString));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }
}
