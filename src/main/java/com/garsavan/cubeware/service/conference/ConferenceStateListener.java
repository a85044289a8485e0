package com.garsavan.cubeware.service.conference;

import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.MemberAction;

import java.util.List;

/**
 * Conference : 会议
 * ConferenceStream : 会议流
 * List<MemberAction> : 成员动作列表
 */

public interface ConferenceStateListener {
    //有会议
    void onConferenceApplied(Conference conference);
    //被叫
    void onConferenceInvite(Conference conference, String cubeId);
    //会议更新（群聊中踢人等）
    void onConferenceUpdated(Conference conference, List<MemberAction> actions);
    //结束通话
    void onConferenceClosed(Conference conference);
    //某人退出会议（包括自己）
    void onConferenceQuited(Conference conference, String cubeId);
    //有人进来
    void onConferenceJoined(Conference conference, String cubeId);
    //点击接听后建立会议
    void onConferenceCallConnected(Conference conference);
    //通话断开
    void onConferenceCallDisConnected(Conference conference, CubeError error);
    //会议邀请的响应
    void onConferenceInviteResponded(Conference conference, List<String> invitedList, List<String> acceptList, List<String> rejectList, List<String> unresponsiveList);
    //有人拒绝会议邀请
    void onConferenceReject(Conference conference, String cubeId);
    //添加流
    void onConferenceAddStream(ConferenceStream recipient);
    //移除流
    void onConferenceRemoveStream(ConferenceStream recipient);
    //会议状态改变
    void onConferenceStateChanged(ConferenceState conferenceState);
    //会议失败
    void onConferenceFailed(String id, CubeError error);
}
