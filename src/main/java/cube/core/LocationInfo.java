/*
 * Turns a location lookup response of the form code plus a data object with area, country,
 * province, city, region, isp and ip into string fields, and can write them back out as JSON.
 * Every field stays null when the input is null, the code is missing or not 0, or the text does
 * not parse; a single key that is absent stays null.
 */
package cube.core;

import cube.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationInfo {
    private String area;
    private String country;
    private String province;
    private String city;
    private String region;
    private String isp;
    private String ip;

    /**
     * JSON errors are swallowed, so malformed text yields an object whose fields are all null
     * instead of an exception.
     */
    public LocationInfo(String data) {
        try {
            if (data == null) {
                return;
            }
            JSONObject object = new JSONObject(data);
            // A response with code 0 but no data object still counts, and every field then becomes
            // null.
            if(object.has("code") && object.getInt("code") == 0){
                JSONObject record;
                if(object.has("data")){
                    record = object.getJSONObject("data");
                }else{
                    record = new JSONObject();
                }
                area = record.has("area") ? record.getString("area") : null;
                country = record.has("country") ? record.getString("country") : null;
                province = record.has("province") ? record.getString("province") : null;
                city = record.has("city") ? record.getString("city") : null;
                region = record.has("region") ? record.getString("region") : null;
                isp = record.has("isp") ? record.getString("isp") : null;
                ip = record.has("ip") ? record.getString("ip") : null;
            }
        }catch (JSONException e) {
        }
    }

    public String getArea() {
        return area;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getIsp() {
        return isp;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Country, city and ip are required; area, province, region and isp may be null.
     */
    public boolean isValid() {
        return country != null && city != null && ip != null;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            // Only city and ip decide the output, so an object missing either one serialises as an
            // empty object. Any other null member is left out, because put with a null value
            // removes the key.
            if (city != null && ip != null) {
                json.put("area", area);
                json.put("country", country);
                json.put("province", province);
                json.put("city", city);
                json.put("region", region);
                json.put("isp", isp);
                json.put("ip", ip);
            }
            return json;
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return json;
    }
}
