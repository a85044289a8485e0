package com.garsavan.cubeware.data.model.enmu;

/**
 * 自定义消息类型
 * The type string travels in a custom message's "operate" header; senders set it and receivers
 * compare against it, so each value must stay as it is.
 */
public enum CubeCustomMessageType {

    AddFriend("add_friend"),                        //添加好友
    NewGroup("new_group"),                          //创建群组
    VerificationCall("verification_call"),          //好友验证通过的打招呼
    AudioCall("audio_call"),                        //语音通话记录
    VideoCall("video_call"),                        //视频通话记录
    ScreenShare("screen_share"),                    //屏幕分享
    ApplyConference("apply_conference"),            //发起群通话
    CloseConference("close_conference"),            //结束群通话
    ApplySFUConference("apply_sfu_conference"),     //发起群视频
    CloseSFUConference("close_sfu_conference"),     //结束群视频
    GroupTaskComplete("group_task_complete"),       //群任务完成
    Sensitive("sensitive"),                         //敏感词提示
    ForbiddenChat("forbidden_chat"),                //禁言提示
    UserShareQr("user_share_qr"),                   //分享个人二维码
    GroupShareQr("group_share_qr"),                 //分享群二维码
    UserShareCard("user_share_card"),               //推荐好友
    GroupShareCard("group_share_card"),             //推荐群
    ProgramCard("application-forward"),             //应用
    ProgramShareCard("share"),                      //小程序分享
    Servicenumber("servicenumber"),                 //服务号推送
    OnlineServiceMessage("online_service");         //在线客服

    public String type;

    CubeCustomMessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static CubeCustomMessageType parse(String type) {
        for (CubeCustomMessageType messageType : CubeCustomMessageType.values()) {
            if (messageType.type.equals(type)) {
                return messageType;
            }
        }
        return null;
    }
}
