/*
 * A Reply message that pairs a source message with the reply to it and embeds both when
 * serialized. toJSON adds the source in its reply-source form and the reply in its content form to
 * the base JSON. toString does the same to the base toString text. Both fields must be set before
 * either call.
 */
package cube.service.message;

import cube.utils.log.LogUtil;

import org.json.JSONObject;

/**
 * replyMessage
 */
public class ReplyMessage extends MessageEntity {

    /**
     * 原消息
     */
    private MessageEntity source;
    /**
     * 回复的消息
     */
    private MessageEntity reply;

    public ReplyMessage() {
        super(MessageType.Reply, 0);
    }

    public ReplyMessage(long timestamp) {
        super(MessageType.Reply, timestamp);
    }

    public ReplyMessage(MessageEntity source, MessageEntity reply) {
        super(MessageType.Reply, 0);
        this.source = source;
        this.reply = reply;
    }

    public ReplyMessage(MessageEntity source, MessageEntity reply, String to, String from) {
        super(MessageType.Reply, new Receiver(to), new Sender(from), 0);
        this.source = source;
        this.reply = reply;
    }

    public ReplyMessage(MessageEntity source, MessageEntity reply, Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.Reply, receiver, sender, timestamp);
        this.source = source;
        this.reply = reply;
    }

    public MessageEntity getSource() {
        return source;
    }

    public void setSource(MessageEntity source) {
        this.source = source;
    }

    public MessageEntity getReply() {
        return reply;
    }

    public void setReply(MessageEntity reply) {
        this.reply = reply;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        // A null source throws at the first call here, so both keys are missing. A null reply
        // leaves only "source". The exception is logged and the partial JSON is still returned.
        try {
            source.toContentJSON();
            json.put("source", source.toReplySourceJSON());
            json.put("reply", reply.toContentJSON());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            // Parses the base class's JSON text so the two keys can be added. Any failure,
            // including a null field, makes this return null.
            JSONObject json = new JSONObject(super.toString());
            json.put("source", source.toReplySourceJSON());
            json.put("reply", reply.toContentJSON());
            return json.toString();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }
}
