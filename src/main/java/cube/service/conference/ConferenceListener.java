package cube.service.conference;

import cube.service.CubeError;

import java.util.List;

/**
 * Callbacks for conference lifecycle, members, streams and calls; for most events the conference
 * is passed together with the affected Cube ID.
 */
public interface ConferenceListener {

    /**
     * 会议协商成功。
     *
     * @param conference
     */
    void onConferenceApplied(Conference conference);

    /**
     * 会议加入完成。
     *
     * @param conference
     * @param cubeId
     */
    void onConferenceJoined(Conference conference, String cubeId);

    /**
     * 会议退出完成。
     *
     * @param conference
     * @param cubeId
     */
    void onConferenceQuited(Conference conference, String cubeId);

    /**
     * 收到会议邀请。
     *
     * @param conference
     * @param cubeId
     */
    void onConferenceInvite(Conference conference, String cubeId);

    /**
     * 会议邀请完成。
     *
     * @param conference
     * @param joined
     * @param rejected
     * @param quited
     * @param kicked
     */
    void onConferenceInviteResponded(Conference conference, List<String> joined,
                                     List<String> rejected, List<String> quited,
                                     List<String> kicked);

    /**
     * 会议被拒绝。
     *
     * @param conference
     * @param cubeId
     */
    void onConferenceReject(Conference conference, String cubeId);

    /**
     * 会议已关闭。
     *
     * @param conference
     */
    void onConferenceClosed(Conference conference);

    /**
     * 成员控制。
     *
     * @param conference
     * @param actions
     */
    void onConferenceUpdated(Conference conference, List<MemberAction> actions);

    /**
     * 会议流。
     *
     * @param conferenceStream
     */
    void onConferenceAddStream(ConferenceStream conferenceStream);

    /**
     * 媒体流已释放。
     *
     * @param conferenceStream
     */
    void onConferenceRemoveStream(ConferenceStream conferenceStream);

    /**
     * 会议呼叫连接建立。
     *
     * @param conference
     */
    void onConferenceCallConnected(Conference conference);

    /**
     * 会议呼叫断开。
     *
     * @param conference
     * @param error
     */
    void onConferenceCallDisConnected(Conference conference, CubeError error);

    /**
     * 操作失败。
     *
     * @param conferenceId
     * @param error
     */
    void onConferenceFailed(String conferenceId, CubeError error);

    /**
     * 会议状态发生变化。
     *
     * @param state
     */
    void onConferenceStateChanged(ConferenceState state);

}
