/*
 * A VoiceClip file message that adds a duration to the file message base. The file, receiver and
 * sender go to FileMessage. toJSON adds the duration to the base's "file" object.
 */
package cube.service.message;

import cube.utils.log.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceClipMessage extends FileMessage {

    private static final long serialVersionUID = 6256672920403489980L;

    private int duration;

    public VoiceClipMessage() {
        super(MessageType.VoiceClip, null, null, null, 0);
    }

    public VoiceClipMessage(long timestamp) {
        super(MessageType.VoiceClip, null, null, null, timestamp);
    }

    public VoiceClipMessage(File file) {
        super(MessageType.VoiceClip, file, null, null, 0);
    }

    public VoiceClipMessage(File file, String to, String from) {
        super(MessageType.VoiceClip, file, new Receiver(to), new Sender(from), 0);
    }

    public VoiceClipMessage(File file, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.VoiceClip, file, receiver, sender, timestamp);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();

        JSONObject fileJson;
        try {
            // The duration goes inside "file", not at the top level. If the base JSON has no
            // "file" object, the exception is logged and the JSON is returned without it.
            fileJson = json.getJSONObject("file");
            fileJson.put("duration", this.duration);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }
}
