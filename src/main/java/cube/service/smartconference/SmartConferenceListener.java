package cube.service.smartconference;

import java.util.List;

/**
 * 会议事件监听。
 */
public interface SmartConferenceListener {

    /**
     * 当会议创建时被调用。
     *
     * @param conference 当前创建的会议实例。
     * @param member     会议创建者。
     */
    void onCreated(SmartConference conference, SmartMember member);

    /**
     * 当会议销毁时被调用。
     *
     * @param conference 当前销毁的会议实例。
     * @param member     会议创建者。
     */
    void onDestroyed(SmartConference conference, SmartMember member);


    /**
     * 当有成员主动加入会议时被调用。
     *
     * @param conference 当前会议实例。
     * @param member     被邀请的成员。
     */
    void onJoined(SmartConference conference, SmartMember member);

    /**
     * 当主动退出会议时被调用。
     *
     * @param conference 当前会议实例。
     * @param member     被邀请的成员。
     */
    void onQuited(SmartConference conference, SmartMember member);

    /**
     * 当有成员呼入到会议时被调用。
     *
     * @param conference 当前会议实例。
     * @param member     呼入成员。
     */
    void onCalled(SmartConference conference, SmartMember member);


    /**
     * 当邀请成员入会时被调用。
     *
     * @param conference       当前会议实例。
     * @param member      被邀请的成员。
     * @param inviteMembers 被邀请成功的成员列表。
     * @param inviteFailures    未邀请成功的成员列表。
     */
    void onInvited(SmartConference conference, SmartMember member, List<SmartMember> inviteMembers, List<SmartInviteFailure> inviteFailures);

    /**
     * 当对邀请进行响应时被调用。
     *
     * @param conference 当前会议实例。
     * @param inviter    邀请成员。
     * @param responser  响应成员。
     * @param accepted   是否接受。
     * @param reason     响应信息。
     */
    void onInviteResponded(SmartConference conference, SmartMember inviter, SmartMember responser, boolean accepted, String reason);


    /**
     * 当举手时被调用。
     *
     * @param conference 当前会议实例。
     * @param member     举手成员。
     * @param reason     申请说明。
     */
    void onHandUp(SmartConference conference, SmartMember member, String reason);

    /**
     * 对举手回复时被调用。
     *
     * @param conference 当前会议实例。
     * @param member     申请成员。
     * @param responser  响应成员。
     * @param accepted   是否接受。
     * @param reason     响应消息。
     */
    void onHandUpResponded(SmartConference conference, SmartMember member, SmartMember responser, boolean accepted, String reason);


    /**
     * 当成员受控时被调用。
     *
     * @param conference 当前会议实例。
     * @param control    控制对象。
     */
    void onControlled(SmartConference conference, SmartMemberControl control);


    /**
     * 会议持续时间结束时回调
     *
     * @param conference     当前会议实例。
     * @param durationTimeAt 会议开始时间
     */
    void onDelayTime(SmartConference conference, long durationTimeAt);

    /**
     * 会议持续时间到时回调
     *
     * @param conference 当前会议实例。
     * @param durationAt 会议持续时间
     *                   注：当会议开始时间到时，onTimeAlert返回的时间是–durationTime，
     *                   当会议持续时间到时，onTimeAlert返回的时间是durationTime。
     */
    void onTimeAlert(SmartConference conference, long durationAt);

    /**
     * 所有成员静音/取消静音时呼叫
     * 注：该回调方法，在主持人呼叫静音所有成员时，主持人也会接受到该回调。
     *
     * @param conference 当前会议实例。
     * @param member     呼叫成员。
     * @param muteType   静音，音频/视频
     * @param allEnabled true：全部静音，false：取消全部静音
     */
    void onAllMuted(SmartConference conference, SmartMember member, SmartMuteType muteType, boolean allEnabled);

    /**
     * 当流被添加时被调用。
     *
     * @param stream 流对象。
     */
    void onStreamAdded(SmartConferenceStream stream);


    /**
     * 当流被移除时被调用。
     *
     * @param stream 流对象。
     */
    void onStreamRemoved(SmartConferenceStream stream);

    /**
     * 当 Stream 信息更新时被调用。
     *
     * @param stream
     */
    void onStreamUpdate(SmartConferenceStream stream);

    /**
     * 网路波动带宽预警。
     *
     * @param stream
     */
    void onStreamBandwidthAlert(SmartConferenceStream stream);

    /**
     * 当发生错误时被调用。
     *
     * @param code
     * @param description
     */
    void onFailed(int code, String description);

}
