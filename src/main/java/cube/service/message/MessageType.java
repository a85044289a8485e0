/*
 * Lists the message kinds, each paired with the lowercase string that MessageEntity writes as the
 * JSON "type" value. parse maps such strings back to constants.
 */
package cube.service.message;

/**
 * 消息类别。
 */
public enum MessageType {

    /**
     * 未知消息类型
     */
    UnKnown("unknown"),

    /**
     * 文本消息。
     */
    Text("text"),

    /**
     * 名片消息。
     */
    Card("card"),

    /**
     * 文件消息。
     */
    File("file"),

    /**
     * 图片消息。
     */
    Image("image"),

    /**
     * 自定义消息。
     */
    Custom("custom"),

    /**
     * 语音消息。
     */
    VoiceClip("voice"),

    /**
     * 视频消息。
     */
    VideoClip("video"),

    /**
     * 白板消息。
     */
    Whiteboard("whiteboard"),

    /**
     * 白板片段消息。
     */
    WhiteboardClip("whiteboardclipe"),

    /**
     * 历史消息。
     */
    History("history"),

    /**
     * 位置消息。
     */
    Location("location"),

    /**
     * 富文本消息
     */
    RichContent("richcontent"),

    /**
     * 回复消息
     */
    Reply("reply"),
    ;

    /**
     * MessageEntity writes this string as the "type" field of its JSON.
     */
    public String type;

    MessageType(String type) {
        this.type = type;
    }

    /**
     * Matches exact, case-sensitive strings one by one. Any unmatched string, such as "Text" or
     * "", gives UnKnown, and a null argument throws NullPointerException. A new constant needs its
     * own branch here, because values() is not consulted.
     */
    public static MessageType parse(String type) {
        if (type.equals("text")) {
            return MessageType.Text;
        } else if (type.equals("card")) {
            return MessageType.Card;
        } else if (type.equals("file")) {
            return MessageType.File;
        } else if (type.equals("image")) {
            return MessageType.Image;
        } else if (type.equals("voice")) {
            return MessageType.VoiceClip;
        } else if (type.equals("video")) {
            return MessageType.VideoClip;
        } else if (type.equals("custom")) {
            return MessageType.Custom;
        } else if (type.equals("whiteboard")) {
            return MessageType.Whiteboard;
        } else if (type.equals("whiteboardclipe")) {
            return MessageType.WhiteboardClip;
        } else if (type.equals("location")) {
            return MessageType.Location;
        } else if (type.equals("history")) {
            return MessageType.History;
        } else if (type.equals("richcontent")) {
            return MessageType.RichContent;
        } else if (type.equals("reply")) {
            return MessageType.Reply;
        } else if (type.equals("unknown")) {
            return MessageType.UnKnown;
        } else {
            return MessageType.UnKnown;
        }
    }
}
