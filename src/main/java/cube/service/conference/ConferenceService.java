package cube.service.conference;

import android.view.View;

import cube.service.CubeCallback;

import java.util.List;

/**
 * Conference operations. The boolean results report whether the request was accepted; results
 * arrive through ConferenceListener or CubeCallback.
 */
public interface ConferenceService {

    /**
     * 增加会议监听器。
     *
     * @param listener
     */
    void addConferenceListener(ConferenceListener listener);

    /**
     * 删除会议监听器。
     *
     * @param listener
     */
    void removeConferenceListener(ConferenceListener listener);

    /**
     * 添加共享人。
     *
     * @param conferenceId      会议 ID 。
     * @param cubeId            目标 Cube ID 。
     * @return
     */
    boolean addPresenter(String conferenceId, String cubeId);

    /**
     * 移除共享人。
     *
     * @param conferenceId
     * @param cubeId
     * @return
     */
    boolean removePresenter(String conferenceId, String cubeId);

    /**
     * 创建会议。
     *
     * @param groupId
     * @param members
     * @param maxMember
     * @param isMux
     * @param expired         过期时间。单位：秒。
     * @param force
     * @return
     */
    boolean applyConference(String groupId, List<String> members, ConferenceType type, int maxMember, boolean isMux, long expired, boolean force);

    /**
     * 创建会议。
     *
     * @param groupId       会议所属群组。
     * @param isMux         是否是混流会议。
     * @param expired       过期时间。单位：秒。
     * @return
     */
    boolean applyConference(String groupId, boolean isMux, long expired);

    /**
     * 创建会议。
     *
     * @param members       会议初始成员。
     * @param isMux         是否是混流会议。
     * @param expired       过期时间。单位：秒。
     * @return
     */
    boolean applyConference(List<String> members, boolean isMux, long expired);

    /**
     * 创建会议。
     *
     * @param conferenceConfig
     * @return
     */
    boolean applyConference(ConferenceConfig conferenceConfig);

    /**
     * 查询会议。
     *
     * @param conferenceId      会议 ID 。
     * @param callback
     * @return
     */
    boolean queryConference(String conferenceId, CubeCallback<Conference> callback);

    /**
     * 查询所有开启的会议。
     *
     * @param groupId           会议所属群组。
     * @param typeList          过滤特定会议类别。
     * @param callback
     * @return
     */
    boolean queryAllConference(String groupId, List<ConferenceType> typeList, CubeCallback<List<Conference>> callback);

    /**
     * 加入会议。
     *
     * @param conferenceId      会议 ID 。
     * @param video 是否包含视频。
     * @return
     */
    boolean join(String conferenceId, boolean video);

    /**
     * 申请加入会议。
     *
     * @param conferenceId      会议 ID 。
     * @param video
     * @return
     */
    boolean applyJoin(String conferenceId, boolean video);

    /**
     * 加入会议。
     *
     * @param conferenceId      会议 ID 。
     * @param call 是否呼出。
     * @param video 是否包含视频。
     * @return
     */
    boolean applyJoin(String conferenceId, boolean call, boolean video);

    /**
     * 离开会议。
     *
     * @param conferenceId 会议 ID 。
     * @return 如果操作成功则返回真。
     */
    boolean quit(String conferenceId);

    /**
     * 拒绝会议。
     *
     * @param conferenceId 会议 ID 。
     * @return 如果操作成功则返回真。
     */
    boolean rejectConference(String conferenceId);

    /**
     * 邀请会议。
     *
     * @param conferenceId  会议 ID 。
     * @param cubeList      群组联系人或普通联系人。
     * @return
     */
    boolean inviteConference(String conferenceId, List<String> cubeList);

    /**
     * 剔除会议。
     *
     * @param conferenceId  会议 ID 。
     * @param cubeId        联系人或设备 Cube ID 。
     * @return
     */
    boolean kickMember(String conferenceId, String cubeId);

    /**
     * 会议发言权转移。
     *
     * @param conferenceId      会议 ID 。
     * @param cubeId            目标转移成员 ID 。
     * @return
     */
    boolean changeSpeaker(String conferenceId, String cubeId);

    /**
     * 切换成员禁言/解除禁言状态。
     *
     * @param conferenceId
     * @param cubeId
     * @param mute
     * @return
     */
    boolean setMemberMute(String conferenceId, String cubeId, boolean mute);

    /**
     * 切换成员禁听/解除禁听状态。
     *
     * @param conferenceId
     * @param cubeId
     * @param deaf
     * @return
     */
    boolean setMemberDeaf(String conferenceId, String cubeId, boolean deaf);

    /**
     * 切换成员禁视/解除禁视状态。
     *
     * @param conferenceId
     * @param cubeId
     * @param disableWatch
     * @return
     */
    boolean setMemberWatch(String conferenceId, String cubeId, boolean disableWatch);

    /**
     * 结束会议。
     *
     * @param conferenceId  会议 ID 。
     * @return 如果操作成功则返回真。
     */
    boolean closeConference(String conferenceId);

    /**
     * 拨打 DTMF 字符。
     *
     * @param conferenceId
     * @param digits
     * @return
     */
    boolean sendDTMF(String conferenceId, String digits);

    /**
     * 获取本地图像。
     *
     * @return 返回本地图像。
     */
    View getLocalView();

    /**
     * 获取远程图像。
     *
     * @return 返回远程图像。
     */
    View getRemoteView();

    /**
     * 获取当前被照的画面的图像。
     *
     * @param cubeId
     * @return
     */
    String getCapturedCameraImages(String cubeId, String platform, boolean isLocal);
}
