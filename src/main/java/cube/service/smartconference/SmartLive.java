/*
 * Describes where a conference's live broadcast can be fetched, parsed from a JSON object with
 * conferenceId, protocol, format and address keys.
 */
package cube.service.smartconference;

import cube.utils.log.LogUtil;

import org.json.JSONObject;

public class SmartLive {

    public String conferenceId;

    //格式  [flv、mp4、fmp4]。
    public String format;
    //地址
    public String address;
    //协议（http、rtmp、hls、rtcp）。
    public String protocol;

    /**
     * A missing key gives a null field. A null argument throws inside the try, is logged under the
     * tag Live, and leaves every field null.
     */
    public SmartLive(JSONObject jsonObject) {
        try {
            conferenceId = jsonObject.has("conferenceId") ? jsonObject.optString("conferenceId") : null;
            protocol = jsonObject.has("protocol") ? jsonObject.optString("protocol") : null;
            format = jsonObject.has("format") ? jsonObject.optString("format") : null;
            address = jsonObject.has("address") ? jsonObject.optString("address") : null;
        } catch (Exception e) {
            LogUtil.e("Live", e.getMessage());
        }
    }
}
