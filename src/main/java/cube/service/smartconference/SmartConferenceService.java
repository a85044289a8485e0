package cube.service.smartconference;

import java.util.List;

/**
 * 会议服务类，支持会议基本功能。
 * 能够对会议进行创建、销毁、邀请、告出、加入、退出、控制操作。
 */
public interface SmartConferenceService {

    /**
     * 添加会议事件监听。
     *
     * @param listener
     */
    void addListener(SmartConferenceListener listener);

    /**
     * 删除会议事件监听。
     *
     * @param listener
     */
    void removeListener(SmartConferenceListener listener);

    /**
     * 创建会议（群）。
     *
     * @param config
     * @param callback
     */
    void create(SmartConfig config, SmartCallback callback);

    /**
     * 销毁会议（群）。
     *
     * @param groupId
     * @param callback
     */
    void destroy(String groupId, SmartCallback callback);

    /**
     * 加入会议
     *
     * @param conferenceId
     * @param audioEnabled
     * @param videoEnabled
     * @param deviceId
     * @param callback
     */
    void join(String conferenceId, boolean audioEnabled, boolean videoEnabled, String deviceId, SmartCallback callback);

    /**
     *
     * @param conferenceId
     * @param audioEnabled
     * @param videoEnabled
     * @param deviceId
     * @param callback
     */
    void join(String conferenceId, boolean audioEnabled, boolean videoEnabled, String deviceId, String token, SmartCallback callback);

    /**
     * 加入会议
     *
     * @param conferenceId
     * @param smartMember
     * @param callback
     */
    void join(String conferenceId, SmartMember smartMember, SmartCallback callback);

    /**
     * 退出会议。
     *
     * @param conferenceId
     * @param callback
     */
    void quit(String conferenceId, SmartCallback callback);

    /**
     * 邀请成员入会。
     *
     * @param conferenceId
     * @param cubeIds
     * @param callback
     */
    void invite(String conferenceId, List<String> cubeIds, SmartCallback callback);

    /**
     * 对邀请消息进行反馈。
     *
     * @param conferenceId
     * @param inviter
     * @param accept
     * @param reason
     * @param callback
     */
    void respondInvite(String conferenceId, String inviter, boolean accept, String reason, SmartCallback callback);


    /**
     * 举手操作
     *
     * @param conferenceId
     * @param reason
     * @param callback
     */
    void handUp(String conferenceId, String reason, SmartCallback callback);

    /**
     * 对举手响应。
     *
     * @param conferenceId
     * @param cubeId       用户唯一标识
     * @param accept       true：接受，false：拒绝
     * @param reason
     * @param callback
     */
    void respondHandUp(String conferenceId, String cubeId, boolean accept, String reason, SmartCallback callback);

    /**
     * 根据 CubeId 获取会议成员。
     *
     * @param conferenceId
     * @param cubeId       用户唯一标识
     * @param callback
     */
    void getMember(String conferenceId, String cubeId, SmartCallback<SmartMember> callback);

    /**
     * 查询全部在线成员。
     *
     * @param conferenceId
     * @param callback
     */
    void queryMembers(String conferenceId, SmartCallback<List<SmartMember>> callback);

    /**
     * 控制会议成员
     *
     * @param conferenceId 会议 id
     * @param cubeId       用户唯一标识
     * @param action       控制操作
     * @param control      禁用或开启（true：开启，false：禁用）
     * @param callback
     */
    void control(String conferenceId, String cubeId, SmartControlAction action, boolean control, SmartCallback callback);

    /**
     * 设置音频禁用
     *
     * @param audioEnabled true：启用，false：禁用
     * @param callback
     */
    @Deprecated
    void setAudioEnabled(boolean audioEnabled, SmartCallback callback);

    /**
     * 设置视频禁用
     *
     * @param videoEnabled true：启用，false：禁用
     * @param callback
     */
    @Deprecated
    void setVideoEnabled(boolean videoEnabled, SmartCallback callback);

    /**
     * 切换摄像头
     */
    void switchCamera();

    /**
     * 是否禁用音频,仅禁用麦克风
     */
    boolean isAudioEnabled();

    /**
     * 是否禁用视频,仅禁用摄像头
     */
    boolean isVideoEnabled();

    /**
     * 设置扬声器
     *
     * @param openSpeak
     */
    void setSpeakerEnabled(boolean openSpeak);

    /**
     * 是否开启扬声器
     * @return
     */
    boolean isSpeakerEnabled();

    /**
     * 查询直播信息。
     *
     * @param conferenceId
     * @param callback
     */
    void queryLive(String conferenceId, SmartCallback<SmartLive> callback);

    /**
     * 静音会议所有成员。
     *
     * @param conferenceId
     * @param muteType     静音类型：音频/视频
     * @param enabled      true：静音，false：取消静音
     * @param callback
     */
    void muteAll(String conferenceId, SmartMuteType muteType, boolean enabled, SmartCallback callback);

    /**
     * 查询会议时间
     *
     * @param conferenceId
     * @param callback
     */
    void delayTime(String conferenceId, long delayTime, SmartCallback<SmartConference> callback);

    /**
     * 查询会议统计（丢包率、带宽等）。
     *
     * @param enabled     true：启用，false：禁用
     * @param streamKeys
     * @param callback
     */
    void listenerStreamStats(boolean enabled, String streamKeys, SmartCallback<SmartStreamStats> callback);

    /**
     * 设置指定媒体流的视频镜像。
     * 将视频图像在本地进行翻转时会采用该方法。
     *
     * @param streamKey
     * @param mirror
     */
    void setMirror(String streamKey, boolean mirror);

    /**
     * 设置指定媒体流的视频清晰度。
     *
     * @param streamKey
     * @param qualityType
     */
    void updateStreamQuality(String streamKey, SmartStreamQualityType qualityType);

    /**
     * 订阅指定媒体流。
     *
     * @param streamKey
     * @param callback
     */
    void subscribe(String streamKey, SmartCallback callback);

    /**
     * 取消订阅指定媒体流。
     *
     * @param streamKey
     * @param callback
     */
    void unsubscribe(String streamKey, SmartCallback callback);

    /**
     * 更新指定流的视频状态。
     *
     * @param streamKey
     * @param enabled
     * @param callback
     */
    void updateStreamVideo(String streamKey, boolean enabled, SmartCallback<Boolean> callback);

    /**
     * 更新指定流的音频状态。
     *
     * @param streamKey
     * @param enabled
     * @param callback
     */
    void updateStreamAudio(String streamKey, boolean enabled, SmartCallback<Boolean> callback);

}
