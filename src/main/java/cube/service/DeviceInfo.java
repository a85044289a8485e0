/*
 * Holds the identifying data of one device tied to a Cube id, and converts it from and to JSON. A
 * device is built from a JSON object, from explicit values, or empty and then filled through
 * setters. Absent keys become null fields, and both serializers leave null fields out, so a value
 * read back through the JSON constructor gets the same nulls. toJSON is toCompatJSON plus the
 * userAgent key. Equality looks only at cubeId, name and deviceId.
 */
package cube.service;

import cube.utils.log.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements Serializable {

    private String cubeId;

    private String name;

    private String version;

    private String platform;

    private String deviceId;

    private String userAgent;

    public DeviceInfo() {
    }

    /**
     * A null json leaves every field null. Fields are read in order, so if a read throws, the
     * fields assigned before it keep their values and the rest stay null; for example, a failure
     * on version keeps cubeId and name but leaves platform, userAgent and deviceId null.
     */
    public DeviceInfo(JSONObject json) {
        if (null != json) {
            try {
                this.cubeId = json.has("cubeId") ? json.getString("cubeId") : null;
                this.name = json.has("name") ? json.getString("name") : null;
                this.version = json.has("version") ? json.getString("version") : null;
                this.platform = json.has("platform") ? json.getString("platform") : null;
                this.userAgent = json.has("userAgent") ? json.getString("userAgent") : null;
                this.deviceId = json.has("deviceId") ? json.getString("deviceId") : null;
            } catch (JSONException e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * cubeId and userAgent stay null here; cubeId can be supplied later through setCubeId.
     */
    public DeviceInfo(String name, String version, String platform, String deviceId) {
        this.name = name;
        this.version = version;
        this.platform = platform;
        this.deviceId = deviceId;
    }

    public String getCubeId() {
        return this.cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Two devices with the same cubeId, name and deviceId are equal even when their version,
     * platform or userAgent differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Null or an object of another type is never equal.
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;

        // Each field check treats two nulls as a match, while null against a value is a mismatch.
        if (this.cubeId != null ? !this.cubeId.equals(other.cubeId) : other.cubeId != null) {
            return false;
        }

        if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
            return false;
        }

        return this.deviceId != null ? this.deviceId.equals(other.deviceId) : other.deviceId == null;
    }

    /**
     * Starts from the compat form and adds userAgent only when it is set; a failed put is logged
     * and the object is still returned.
     */
    public JSONObject toJSON() {
        JSONObject json = toCompatJSON();
        try {
            if (null != this.userAgent) {
                json.put("userAgent", this.userAgent);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }

    /**
     * Keys whose field is null are omitted rather than written as JSON null. userAgent is never
     * written here, so callers that must not send it use this form.
     */
    public JSONObject toCompatJSON() {
        JSONObject json = new JSONObject();
        try {
            if (null != this.cubeId) {
                json.put("cubeId", this.cubeId);
            }

            if (null != this.name) {
                json.put("name", this.name);
            }

            if (null != this.version) {
                json.put("version", this.version);
            }

            if (null != this.platform) {
                json.put("platform", this.platform);
            }

            if (null != this.deviceId) {
                json.put("deviceId", this.deviceId);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "cubeId='" + cubeId + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", platform='" + platform + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
