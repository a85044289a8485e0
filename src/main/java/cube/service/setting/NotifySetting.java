/*
 * Holds one user's notification settings and converts them to and from JSON. cube and appId are
 * private and are reached only by the static methods and toString, while the other fields are
 * public. Boxed types let null mean "not set", which toJson uses to skip a key. parseJson never
 * leaves a field null once it has real data.
 */
package cube.service.setting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySetting {
    // Cube ID
    private String cube;
    // 应用 ID
    private String appId;
    // 应用环境
    public String env;
    // 通知策略类型
    public Integer policyType;
    // 应用到哪个通知厂商
    public String policyTo;
    // 免打扰开始时间
    public String disStartTime;
    // 免打扰结束时间
    public String disEndTime;
    // 是否设置免打扰
    public Boolean disturb;
    // 是否显示详情
    public Boolean details;
    // 最后更新时间
    public Long updatedTime;

    /**
     * optString, optInt, optBoolean and optLong fill missing keys with "", 0, false and 0. So a
     * parse followed by toJson writes all ten keys even when the input had few. A null argument
     * leaves every field null and yields an empty object from toJson.
     */
    public static NotifySetting parseJson(JSONObject data){
        NotifySetting setting = new NotifySetting();

        if (null != data){
            setting.cube = data.optString("cube");
            setting.appId = data.optString("appId");
            setting.env = data.optString("env");
            setting.policyType = data.optInt("policyType");
            setting.policyTo = data.optString("policyTo");
            setting.disStartTime = data.optString("disStartTime");
            setting.disEndTime = data.optString("disEndTime");
            setting.disturb = data.optBoolean("disturb");
            setting.details = data.optBoolean("details");
            setting.updatedTime = data.optLong("updatedTime");
        }
        // Logs every parsed setting at debug level, including the null-data case.
        Log.d("NotifySetting --- : " , setting.toString());
        return setting;
    }

    /**
     * Writes only non-null fields; a null setting returns an empty JSONObject rather than null.
     */
    public static JSONObject toJson(NotifySetting setting){
        JSONObject json = new JSONObject();
        if (null != setting){
            try {
                if (null != setting.cube){
                    json.put("cube",setting.cube);
                }
                if (null != setting.appId){
                    json.put("appId",setting.appId);
                }
                if (null != setting.env){
                    json.put("env",setting.env);
                }
                if (null != setting.policyType){
                    json.put("policyType",setting.policyType);
                }
                if (null != setting.policyTo){
                    json.put("policyTo",setting.policyTo);
                }
                if (null != setting.disStartTime){
                    json.put("disStartTime",setting.disStartTime);
                }
                if (null != setting.disEndTime){
                    json.put("disEndTime",setting.disEndTime);
                }
                if (null != setting.disturb){
                    json.put("disturb",setting.disturb);
                }
                if (null != setting.details){
                    json.put("details",setting.details);
                }
                if (null != setting.updatedTime){
                    json.put("updatedTime",setting.updatedTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Lists disturb before the two time fields, an order that differs from the field declarations.
     */
    @Override
    public String toString() {
        return "NotifySetting{" +
                "cube='" + cube + '\'' +
                ", appId='" + appId + '\'' +
                ", env='" + env + '\'' +
                ", policyType=" + policyType +
                ", policyTo='" + policyTo + '\'' +
                ", disturb=" + disturb +
                ", disStartTime='" + disStartTime + '\'' +
                ", disEndTime='" + disEndTime + '\'' +
                ", details=" + details +
                ", updatedTime=" + updatedTime +
                '}';
    }
}
