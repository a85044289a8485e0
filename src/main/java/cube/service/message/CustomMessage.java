/*
 * Custom message whose payload is a string body, kept in the inherited attribute map under the
 * BODY key, plus an expiry window in milliseconds counted from the message timestamp. toJSON and
 * toString add the body, when present, and the expiry to the parent's output.
 */
package cube.service.message;

import cube.utils.TimeUtils;
import cube.utils.log.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制消息实体。
 */
public class CustomMessage extends MessageEntity {

    private static final long serialVersionUID = 4532962384850467011L;

    /**
     * Defaults to 0, which isExpired treats as already expired.
     */
    private int expires;

    public CustomMessage() {
        super(MessageType.Custom, 0L);
    }

    public CustomMessage(long timestamp) {
        super(MessageType.Custom, timestamp);
    }

    /**
     * Stores the text as the body attribute, with timestamp 0.
     */
    public CustomMessage(String text) {
        super(MessageType.Custom, 0L);
        addAttribute(MessageEntity.BODY, text);
    }

    public CustomMessage(String receiverName, String senderName) {
        super(MessageType.Custom, new Receiver(receiverName), new Sender(senderName), 0);
    }

    public CustomMessage(Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.Custom, receiver, sender, timestamp);
    }

    public void setBody(String text) {
        addAttribute(MessageEntity.BODY, text);
    }

    public String getBody() {
        return getAttributeAsString(MessageEntity.BODY);
    }

    /**
     * True once a body attribute exists, even if it was set to null.
     */
    public boolean hasBody() {
        return this.hasAttribute(MessageEntity.BODY);
    }

    /**
     * Copies every attribute of message into this one under the same key, overwriting existing
     * values. Each value is cast to String, so a non-String attribute throws ClassCastException.
     * Both branches store the value under the key that was read.
     */
    protected void copy(CustomMessage message) {
        for (Map.Entry<String, Object> entry : message.getAttributes().entrySet()) {
            String key = entry.getKey();
            String val = (String) entry.getValue();

            if (key.equals(MessageEntity.BODY)) {
                addAttribute(MessageEntity.BODY, val);
            } else {
                addAttribute(key, val);
            }
        }
    }

    /**
     * 获取消息有效时间，以毫秒为单位。
     * @return
     */
    public int getExpires() {
        return this.expires;
    }

    /**
     * 设置消息的有效时间，以毫秒为单位，超过指定时间一样将消息认为过期。
     * @param expires
     */
    public void setExpires(int expires) {
        this.expires = expires;
    }

    /**
     * 判断消息的有效期是否已过。
     * @return
     */
    public boolean isExpired() {
        // A zero or negative window counts as expired, so a message stays expired until setExpires
        // gets a positive value.
        if (this.expires <= 0) {
            return true;
        }

        // Expired once the window has passed: with timestamp 1000 and expires 500, the message is
        // expired when the current time exceeds 1500. The int window widens to long before the
        // addition.
        return this.getTimestamp() + this.expires < TimeUtils.currentTimeMillis();
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        try {
            // The body key is written only when the attribute exists, while expires is always
            // written, so an unset window appears as 0.
            if (this.hasAttribute(MessageEntity.BODY)) {
                json.put("body", this.getAttributeAsString(MessageEntity.BODY));
            }
            json.put("expires", this.expires);
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return json;
    }

    /**
     * Builds on the parent's toString parsed as JSON; a JSONException is logged and null is
     * returned.
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject(super.toString());
            if (this.hasAttribute(MessageEntity.BODY)) {
                json.put("body", this.getAttributeAsString(MessageEntity.BODY));
            }
            json.put("expires", this.expires);

            return json.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return null;
    }
}
