/*
 * A RichContent message whose body is an ordered list of child messages, such as text and images.
 * Callers build the list through the constructors or the add methods. Each serialized form writes
 * the children, in list order, as a "contents" array. An empty list gives an empty array.
 */
package cube.service.message;

import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichContentMessage extends MessageEntity {
    /**
     * 可以包含多种类型的消息
     *
     */

    private List<MessageEntity> messages = new ArrayList<>();

    public RichContentMessage() {
        super(MessageType.RichContent, 0);
    }

    public RichContentMessage(long timestamp) {
        super(MessageType.RichContent, timestamp);
    }

    public RichContentMessage(List<MessageEntity> messags) {
        super(MessageType.RichContent, 0);
        // The caller's list is stored as is, so later adds and removes change that same list. A
        // null list makes addMessage, toJSON and toString throw.
        this.messages = messags;
    }

    public RichContentMessage(List<MessageEntity> messags, long timestamp) {
        super(MessageType.RichContent, timestamp);
        this.messages = messags;
    }

    public RichContentMessage(List<MessageEntity> messages, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.RichContent, receiver, sender, timestamp);
        this.messages = messages;
    }

    public RichContentMessage(List<MessageEntity> messages, String to, String from) {
        super(MessageType.RichContent, new Receiver(to), new Sender(from), 0);
        this.messages = messages;
    }

    /**
     * Appends at the end, so a child's place in "contents" follows the order of the add calls. The
     * same message can be added twice.
     */
    public void addMessage(MessageEntity messageEntity) {
        this.messages.add(messageEntity);
    }

    public void removeMessage(MessageEntity messageEntity) {
        this.messages.remove(messageEntity);
    }

    public void addText(String text) {
        this.messages.add(new TextMessage(text));
    }

    public void addImage(File file, String url) {
        // The image message gets both the local file and the URL, so its content JSON can carry
        // either.
        ImageMessage msg = new ImageMessage(file);
        msg.setUrl(url);
        this.messages.add(msg);
    }


    public List<MessageEntity> getMessages() {
        return messages;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < messages.size(); i++) {
                // Children go in content form, without their own sender, receiver or timestamp
                // wrapping; for example, two added texts give a two-element array.
                jsonArray.put(messages.get(i).toContentJSON());
            }
            json.put("contents", jsonArray);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }

    @Override
    public JSONObject toReplySourceJSON() {
        JSONObject json = super.toReplySourceJSON();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < messages.size(); i++) {
                // The reply-source form uses the same child content as toJSON, added onto the base
                // reply-source fields.
                jsonArray.put(messages.get(i).toContentJSON());
            }
            json.put("contents", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject(super.toString());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < messages.size(); i++) {
                // Each child's full JSON text is parsed back into an object, so every child's
                // toString must produce valid JSON. A JSONException there makes this method return
                // null.
                jsonArray.put(new JSONObject(messages.get(i).toString()));
            }
            json.put("contents", jsonArray);
            return json.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return null;
    }
}
