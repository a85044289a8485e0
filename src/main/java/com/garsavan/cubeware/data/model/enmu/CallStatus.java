package com.garsavan.cubeware.data.model.enmu;

/**
 * 通话状态
 * Stored as its int status (CubeRecentView.callType); parse maps an unknown number back to NO_CALL.
 */
public enum CallStatus {

    NO_CALL(0),                 //无通话
    AUDIO_OUTGOING(1),          //语音呼出
    AUDIO_INCOMING(2),          //语音呼入
    AUDIO_CALLING(3),           //语音通话中
    VIDEO_OUTGOING(4),          //视频呼出
    VIDEO_INCOMING(5),          //视频呼入
    VIDEO_CALLING(6),           //视频通话中
    GROUP_CALL_INCOMING(7),     //群语音呼入
    GROUP_CALL_JOIN(8),         //加入群通话
    GROUP_AUDIO_CALLING(9),     //群语音通话中
    GROUP_VIDEO_INCOMMING(10),  //群视频呼入
    GROUP_VIDEO_JOINNING(11),   //加入群视频
    GROUP_VIDEO_CALLING(12),    //群视频通话中
    REMOTE_DESKTOP_INCOMING(13),//屏幕分享呼入
    REMOTE_DESKTOP_JOIN(14),    //加入屏幕分享
    REMOTE_DESKTOP_CALLING(15); //屏幕分享中

    private int status;

    CallStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 单聊语音：呼出、呼入或通话中
     */
    public boolean isP2pAudio() {
        return this == AUDIO_OUTGOING || this == AUDIO_INCOMING || this == AUDIO_CALLING;
    }

    /**
     * 单聊视频：呼出、呼入或通话中
     */
    public boolean isP2pVideo() {
        return this == VIDEO_OUTGOING || this == VIDEO_INCOMING || this == VIDEO_CALLING;
    }

    public static CallStatus parse(int status) {
        for (CallStatus callStatus : CallStatus.values()) {
            if (callStatus.getStatus() == status) {
                return callStatus;
            }
        }
        return NO_CALL;
    }
}
