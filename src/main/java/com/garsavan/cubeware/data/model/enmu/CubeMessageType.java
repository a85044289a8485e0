package com.garsavan.cubeware.data.model.enmu;

/**
 * 消息类型
 * The type string is what CubeMessage.messageType stores and what queries filter on.
 */
public enum CubeMessageType {

    Text("text"),                       //文本
    UrlText("url_text"),                //链接文本
    Emoji("emoji"),                     //表情
    File("file"),                       //文件
    Image("image"),                     //图片
    Video("video"),                     //视频
    Voice("voice"),                     //语音
    Whiteboard("whiteboard"),           //白板
    CARD("card"),                       //卡片
    RICHTEXT("richtext"),               //图文混排
    REPLYMESSAGE("reply_message"),      //回复
    HistoryMessage("history_message"),  //聊天记录
    RECALLMESSAGETIPS("recall_message_tips"), //撤回提示
    CustomTips("custom_tips"),          //自定义提示
    CustomCall("custom_call"),          //通话记录
    CustomShake("custom_shake"),        //抖一抖
    ServiceNumber("service_number"),    //服务号
    MailNotify("mail_notify"),          //邮件通知
    Unknown("unknown");                 //未知

    private String type;

    CubeMessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static CubeMessageType parse(String type) {
        for (CubeMessageType messageType : CubeMessageType.values()) {
            if (messageType.type.equals(type)) {
                return messageType;
            }
        }
        return Unknown;
    }

    /**
     * 是否为文件类消息（文件、图片、视频、语音、白板）
     */
    public static boolean isFileMessage(String type) {
        return File.type.equals(type) || Image.type.equals(type) || Video.type.equals(type)
                || Voice.type.equals(type) || Whiteboard.type.equals(type);
    }
}
