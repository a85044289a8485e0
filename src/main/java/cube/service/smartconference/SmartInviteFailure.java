/*
 * Records why inviting one member failed, read from a JSON object with cubeId, code and desc keys.
 */
package cube.service.smartconference;

import org.json.JSONObject;

/**
 * 邀请失败信息
 */
public class SmartInviteFailure {

    private String cubeId;
    private int code;
    private String desc;

    /**
     * Each key is read only if present, so a missing cubeId or desc stays null and a missing code
     * stays 0. A null object leaves all three at those defaults.
     */
    public SmartInviteFailure(JSONObject jsonObject) {
        if (jsonObject != null) {
            cubeId = jsonObject.has("cubeId") ? jsonObject.optString("cubeId") : null;
            code = jsonObject.has("code") ? jsonObject.optInt("code") : 0;
            desc = jsonObject.has("desc") ? jsonObject.optString("desc") : null;

        }
    }

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
