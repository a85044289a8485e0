/*
 * A Text message that carries one string body. The base message fields are serialized by
 * MessageEntity, and each of its four forms adds a "content" key: content JSON, reply-source JSON,
 * full JSON and the toString text. The content can be set at construction or later with
 * setContent.
 */
package cube.service.message;

import cube.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends MessageEntity {

    private static final long serialVersionUID = 6102980231566452046L;

    private String content;

    public TextMessage() {
        super(MessageType.Text, 0);
    }

    public TextMessage(long timestamp) {
        super(MessageType.Text, timestamp);
    }

    public TextMessage(String content) {
        super(MessageType.Text, 0);
        this.content = content;
    }

    public TextMessage(String content, String to, String from) {
        super(MessageType.Text, new Receiver(to), new Sender(from), 0);
        this.content = content;
    }

    public TextMessage(String content, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.Text, receiver, sender, timestamp);
        this.content = content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public JSONObject toContentJSON() {
        JSONObject json = super.toContentJSON();
        try {
            // org.json drops a key whose value is put as null, so a message with no content is
            // serialized without "content" in every form.
            json.put("content", this.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public JSONObject toReplySourceJSON() {
        JSONObject json = super.toReplySourceJSON();
        try {
            json.put("content", this.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        try {
            json.put("content", this.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            // Rebuilds the base toString text as JSON to append the content. On a JSONException
            // this returns null instead of partial text.
            JSONObject json = new JSONObject(super.toString());
            json.put("content", this.content);
            return json.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return null;
    }
}
