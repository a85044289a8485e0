/*
 * Keeps one shared in-memory cache of conferences keyed by bound group id, plus the id of the
 * conference treated as current. queryAllConference refills the cache from the conference service,
 * and the save and remove methods keep it updated while posting RxBus events for listeners. The
 * status helpers combine this cache with the engine's current Session to tell whether the user is
 * in a p2p call, in this group's conference or in another one. checkConference runs those helpers
 * in a fixed order before any new call starts. On a conflict it shows a dialog or starts a rejoin
 * screen and returns false; it returns true only when the caller may go ahead.
 */
package com.garsavan.cubeware.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rensavio.rx.RxBus;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallActivity;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.call.group.sfu.GroupVideoCallActivity;
import com.garsavan.cubeware.ui.call.group.sfu.SelectGroupMemberActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.Session;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通话管理
 */
public class CallManager {

    /**
     * 会议最大人数
     */
    public static final int MAX_MEMBER_SIZE = 25;
    /**
     * Member limit that isConferenceMemberFull applies to SFU_VIDEO_CALL conferences; every other
     * type uses MAX_MEMBER_SIZE.
     */
    public static final int MAX_VIDEO_MEMBER_SIZE = 9;
    public static final int MAX_SHARE_SCREEN_MEMBER_SIZE = 16;

    /**
     * Keyed by getBindGroupId, so each group holds at most one conference, and saving another
     * conference for the same group replaces the earlier one.
     */
    private Map<String,Conference> mConferenceCache;
    /**
     * Fallback for isCurrentConference(String) when the session has no conference object.
     */
    private String currentConferenceId;//当前会议id

    public CallManager() {
        mConferenceCache = new HashMap<>();
    }

    /**
     * Volatile together with the second null check in getInstance, so a thread never sees a
     * half-built instance and only one instance is created through getInstance.
     */
    private static volatile CallManager mInstance = null;

    public static CallManager getInstance() {
        if (mInstance == null) {
            synchronized (CallManager.class) {
                if (mInstance == null) {
                    mInstance = new CallManager();
                }
            }
        }
        return mInstance;
    }

    public String getCurrentConferenceId() {
        return currentConferenceId;
    }

    public void setCurrentConferenceId(String currentConferenceId) {
        this.currentConferenceId = currentConferenceId;
    }

    public void clearCurrentConferenceId() {
        currentConferenceId = null;
    }

    /**
     * Removes by group key and posts event_unread_group_call with the group id string, but only
     * when an entry existed, so unknown groups trigger no event.
     */
    public void removeConference(Conference conference) {
        if (conference == null) {
            return;
        }
        if (mConferenceCache.containsKey(conference.getBindGroupId())) {
            mConferenceCache.remove(conference.getBindGroupId());
            RxBus.getInstance().post("event_unread_group_call", conference.getBindGroupId());
        }
    }

    /**
     * Matches on conference id rather than group key, so it covers callers that only know the
     * conference id. It removes every matching entry through the iterator, which avoids a
     * ConcurrentModificationException, and posts no event, unlike the other overload.
     */
    public void removeConference(String conferenceId) {
        if (TextUtils.isEmpty(conferenceId)) {
            return;
        }
        Iterator<Map.Entry<String, Conference>> it = mConferenceCache.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, Conference> cacheEntry = it.next();
            Conference entryObj = cacheEntry.getValue();
            if(entryObj.getConferenceId().equals(conferenceId)){
                it.remove();
            }
        }
    }


    /**
     * Returns null when the group has no cached conference.
     */
    public Conference getConference(String groupId) {
        if (mConferenceCache.containsKey(groupId)) {
            return mConferenceCache.get(groupId);
        } else {
            return null;
        }
    }

    /**
     * Returns the live cache, not a copy, so changes made by callers alter the cache;
     * getGroupCalling iterates it directly.
     */
    public Map<String, Conference> getConferences() {
        return mConferenceCache;
    }

    public void clearConference() {
        if (mConferenceCache != null) {
            mConferenceCache.clear();
        }
    }

    /**
     * Replaces any entry for the same group. It posts the Conference object itself on the event
     * name that removal uses with a group id string, so listeners must handle both payload types.
     */
    public void saveOrUpdateConference(Conference conference) {
        if (conference != null) {
            mConferenceCache.put(conference.getBindGroupId(), conference);
            RxBus.getInstance().post("event_unread_group_call", conference);
        }
    }

    /**
     * The conference must not be null because its type is read directly. Video types are checked
     * first; any type not listed, such as VoiceDeskTop, yields NO_CALL.
     */
    public CallStatus getCallStatus(Conference conference){
        if (isVideoCall(conference)) 
            return CallStatus.GROUP_VIDEO_CALLING;
        else if (conference.getConferenceType() == ConferenceType.VoiceCall)
            return CallStatus.GROUP_AUDIO_CALLING;
        else if (conference.getConferenceType() == ConferenceType.ShareScreen)
            return CallStatus.REMOTE_DESKTOP_CALLING;
        return CallStatus.NO_CALL;
    }
    
    /**
     * Reports a status only when the running session's call is with targetId. A null or idle
     * session, or a call with someone else, yields NO_CALL.
     */
    public CallStatus getCallStatus(String targetId) {
        Session session = CubeEngine.getInstance().getSession();
        if (session == null || !session.isCalling())
            return CallStatus.NO_CALL;
        if (session.isConference()) {
            Conference conference = session.getConference();
            // The target is the founder when the conference id equals the bound group id,
            // otherwise the group. For example, conference "c1" bound to group "g1" is matched
            // against "g1", while conference "g1" bound to "g1" is matched against its founder.
            String currentTargetId = TextUtils.equals(conference.getConferenceId(), conference.getBindGroupId()) ? 
                    conference.getFounder() : conference.getBindGroupId();
            if (!TextUtils.equals(currentTargetId, targetId))
                return CallStatus.NO_CALL;
            if (isVideoCall(conference))
                return CallStatus.GROUP_VIDEO_CALLING;
            else if (conference.getConferenceType() == ConferenceType.VoiceCall)
                return CallStatus.GROUP_AUDIO_CALLING;
            else if (conference.getConferenceType() == ConferenceType.ShareScreen)
                return CallStatus.REMOTE_DESKTOP_CALLING;
        } else {
            // In a p2p call the peer's cubeId must match, and the session's video flag picks
            // VIDEO_CALLING over AUDIO_CALLING.
            if (!TextUtils.equals(session.getCallPeer().getCubeId(), targetId)) 
                return CallStatus.NO_CALL;
            if (session.getVideoEnabled())
                return CallStatus.VIDEO_CALLING;
            else
                return CallStatus.AUDIO_CALLING;
        }
        return CallStatus.NO_CALL;
    }

    /**
     * Returns null when the group has no cached conference.
     */
    public String getConferenceId(String groupId){
        if (mConferenceCache.containsKey(groupId)) {
            return mConferenceCache.get(groupId).getConferenceId();
        } else {
            return null;
        }
    }


    public boolean isFounder(String groupId, String cubeId) {
        // False for an uncached group; otherwise compares the founder with cubeId using equals on
        // the founder value.
        return mConferenceCache.containsKey(groupId) && mConferenceCache.get(groupId).getFounder().equals(cubeId);
    }

    public boolean isInvite(String groupId,String cubeId){
        // True when cubeId appears in the member list of the group's cached conference. A founder
        // who is also listed as a member counts here too.
        return mConferenceCache.containsKey(groupId) && mConferenceCache.get(groupId).getMember(cubeId) != null;
    }
    
    public boolean isCommon(String groupId, String cubeId) {
        // Also true when the group has no cached conference, because both checks then fail.
        return !isFounder(groupId,cubeId) && !isInvite(groupId,cubeId);
    }

    /**
     * 查询会议
     */
    public void queryConference(String groupId, ConferenceCallback callback) {
        // Answers synchronously from the cache. onSucceed receives the cached conference;
        // onExistent is called when the group has none. A null callback makes the call do nothing.
        if (mConferenceCache.containsKey(groupId)) {
            if (callback != null) {
                callback.onSucceed(mConferenceCache.get(groupId));
            }
        } else {
            if (callback != null) {
                callback.onExistent();
            }
        }
    }

    /**
     * 查询会议
     * @param groupId
     * @return
     */
    public Conference queryConference(String groupId){
        // Plain cache lookup; returns null for a group with no conference.
        return mConferenceCache.get(groupId);
    }

    /**
     * 判断是否正在通话中
     * @return
     */
    public boolean isCalling() {
        return CubeUI.getInstance().isCalling();
    }

    /**
     * 查询所有会议
     */
    public void queryAllConference() {
        // The cache is cleared before the asynchronous query, so conferences that ended disappear.
        // Until the callback arrives, lookups see an empty cache.
        CallManager.getInstance().clearConference();
        // This query requests only these four types; ShareScreen and the other video conference
        // types are not asked for here.
        List<ConferenceType> list = new ArrayList<>();
        list.add(ConferenceType.VideoCall);
        list.add(ConferenceType.VoiceCall);
        list.add(ConferenceType.VoiceDeskTop);
        list.add(ConferenceType.SFU_VIDEO_CALL);
        CubeEngine.getInstance().getConferenceService().queryAllConference(
                CubeSpUtil.getCubeUser().getCubeId(),
                list, new CubeCallback<List<Conference>>() {
            @Override
            public void onSucceed(List<Conference> conferences) {
                // A null or empty result and a failure both post event_no_conference with true, so
                // listeners cannot tell the two apart.
                if (conferences == null || conferences.isEmpty()) {
                    RxBus.getInstance().post("event_no_conference",true);
                } else {
                    for (Conference conference : conferences) {
                        LogUtil.e("zzx_conference","gid: " + conference.getBindGroupId() + " cid: " + conference.getConferenceId());
                        // Each conference is saved separately, so each one posts its own
                        // event_unread_group_call.
                        CallManager.this.saveOrUpdateConference(conference);
                    }
                }
            }

            @Override
            public void onFailed(CubeError cubeError) {
                RxBus.getInstance().post("event_no_conference",true);
            }
        });
    }

    /**
     * 是否为当前会议
     * @param conference
     * @return
     */
    public boolean isCurrentConference(Conference conference) {
        // With no conference in the session, any argument, even null, counts as current. With one,
        // a null argument gives false and otherwise the conference ids must match. The session
        // itself must be non-null.
        Conference currConference = CubeEngine.getInstance().getSession().getConference();
        if (currConference == null) 
            return true;
        if (conference == null) 
            return false;
        return currConference.getConferenceId().equals(conference.getConferenceId());
    }

    public boolean isCurrentConference(String conferenceId) {
        // Empty or null ids never count as current. Without a session conference, the id is
        // compared with currentConferenceId.
        if (TextUtils.isEmpty(conferenceId)) {
            return false;
        }
        Conference currConference = CubeEngine.getInstance().getSession().getConference();
        if (currConference == null) {
            return conferenceId.equals(currentConferenceId);
        }
        return currConference.getConferenceId().equals(conferenceId);
    }

    /**********************************************************************
     * 工具方法
     ***********************************************************************/

    /**
     * 判断是否视频会议
     *
     * @param conference 会议
     */
    public static boolean isVideoCall(Conference conference) {
        // Five types count as video; VoiceCall, VoiceDeskTop and ShareScreen do not. The
        // conference must not be null.
        return conference.getConferenceType() == ConferenceType.VideoCall 
                || conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL 
                || conference.getConferenceType() == ConferenceType.SFU_VIDEO_CONFERENCE 
                || conference.getConferenceType() == ConferenceType.VideoConference 
                || conference.getConferenceType() == ConferenceType.VideoCiscoConference;
    }

    /**
     * 退出当前会议
     * @return
     */
    public static boolean quiteCurrentConference() {
        // Returns the result of quit, or true when there is no conference, so callers treat
        // nothing to quit as success.
        Conference conference = CubeEngine.getInstance().getSession().getConference();
        if (conference != null) {
            return CubeEngine.getInstance().getConferenceService().quit(conference.getConferenceId());
        } else {
            return true;
        }
    }

    /**
     * 挂断p2p通话
     * @return
     */
    public static boolean quiteP2p() {
        // Ends the call only when the session is calling; an idle session reports true.
        if (CubeEngine.getInstance().getSession().isCalling()) {
            return CubeEngine.getInstance().getCallService().terminateCall();
        } else {
            return true;
        }
    }

    /**********************************************************************
     * 音视频判断逻辑
     **********************************************************************/

    /**
     * 音视频判断
     * @param chatId 会话ID：单聊ID，群聊ID
     * @param p2pType 当前要进行音视频的类型：参数{@link com.garsavan.cubeware.CubeUI }
     */
    public static boolean checkConference(String chatId, int p2pType) {
        // Passes a null context, which the full overload replaces with the current activity.
        return checkConference(null,chatId,p2pType);
    }

    /**
     * 音视频判断
     * @param chatId 会话ID：单聊ID，群聊ID
     * @param p2pType 当前要进行音视频的类型：参数{@link com.garsavan.cubeware.CubeUI }
     */
    public static boolean checkConference(Context context, String chatId, int p2pType) {
        //如果没有网，直接返回
        if(!NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext())){
            // The network check comes first and uses CubeUI's context, so it works before the
            // context argument is resolved. Offline users get only a toast.
            ToastUtil.showToast(R.string.network_is_not_available);
            return false;
        }
        if(context == null){
            // A context is needed for the string lookups and activity starts below.
            context = ActivityManager.getInstance().currentActivity();
        }
        // Cached conference for the chat. It is null for p2p chats and for groups without a call,
        // and it drives both the tips text and several checks below.
        Conference conference = CallManager.getInstance().queryConference(chatId);
        // Stays null when there is no conference. It is later the message of the screen-share
        // dialog and of the join dialog.
        String tips = null;
        if (conference != null) {
            //是否可以加入会议
            if (CallManager.isConferenceMemberFull(conference)) {
                // A full conference stops all further checks; isConferenceMemberFull has already
                // shown the toast.
                return false;
            }
            //是否多方共享
            boolean isSharScreen = (conference != null && conference.getConferenceType() == ConferenceType.ShareScreen);
            // Picks the tips text by type: SFU_VIDEO_CALL gets the video-exists text, ShareScreen
            // the screen-sharing text, and any other type the audio-exists text.
            boolean isSfuCall = (conference != null && conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL);
            //如果正在多方视频
            if (isSfuCall) {
                tips = context.getString(R.string.conference_video_exist_add);
            }
            //如果正在桌面共享
            else if (isSharScreen) {
                tips = context.getString(R.string.conference_screen_shareing);
            }
            //此时在音频会议
            else {
                tips = context.getString(R.string.conference_audio_exist_add);
            }
        }
        //如果本地会议正在桌面共享
        if (CallManager.isCurrentGroupScreenShare(chatId)) {
            // This chat's own group is screen sharing, so only an informational dialog with the
            // tips text is shown.
            ToastUtil.showCommonDialog("我知道了", null, tips, null);
            return false;
        }

        // The cached conference in which the user is a joined member, possibly bound to another
        // group.
        Conference currentCalling = CallManager.getGroupCalling();

        //正在别的群桌面共享，提示当前不能进行操作
        if (currentCalling != null && currentCalling.getConferenceType() == ConferenceType.ShareScreen && !currentCalling.getBindGroupId().equals(chatId)) {
            //非语音或视频会议
            if (p2pType != 4) {
                // A joined screen share in another group blocks every request except type 4, which
                // falls through to the checks below.
                CallManager.showKnownDialog();
                return false;
            }
        }

        // The user is listed as joined in this group's conference while this device's session is
        // not calling. conference is non-null here because isCurrentPcCalling requires a cached
        // conference.
        if (isCurrentPcCalling(chatId)) {
            // Only a type 4 request on an SFU video call rejoins; every other case gets the
            // hang-up-first dialog.
            if (p2pType == 4 && conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL) {
                GroupVideoCallActivity.startReJoin(context, conference);
            } else {
                CallManager.showKnownDialog();
            }
            return false;
        }

        // The UI reports a call while this chat has no cached conference, meaning the user is busy
        // elsewhere.
        if (CallManager.isOtherGroupCalling(chatId)) {
            //除了视频会议以外，要进行其他的操作
            if (p2pType != 4) {
                CallManager.showKnownDialog();
                return false;
            }

            // Reached only with p2pType 4, so confirming the dialog hangs up and then opens
            // SelectGroupMemberActivity.
            showStopAndGoonDialog(chatId, p2pType, context.getString(R.string.calling_exist_open_other),context);
            return false;
        }

        // This group has a conference, but the user is in a p2p call or in a different conference.
        if (CallManager.isOtherGroupCallingAndCurrentGroupExist(chatId)) {
            if (conference == null || conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL) {
                // A voice join request (type 3) cannot switch calls here, so it gets the
                // hang-up-first dialog.
                if (p2pType == 3) {
                    CallManager.showKnownDialog();
                    return false;
                }

                // context is reassigned above, so it cannot be captured by the listener directly;
                // this final copy is captured instead.
                final Context callContext = context;
                final String currentChatId = chatId;
                ToastUtil.showCommonDialog("加入", "取消", context.getString(R.string.calling_exist_open_current), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The p2p call and the current conference are ended before joining, and
                        // their boolean results are not checked.
                        CallManager.quiteP2p();
                        CallManager.quiteCurrentConference();
                        if (p2pType == 3) {
                            GroupCallActivity.start(callContext, currentChatId, conference, conference.getFounder(), CallStatus.GROUP_CALL_JOIN, true);
                        } else {
                            GroupVideoCallActivity.startReJoin(callContext, conference);
                        }
                    }
                });
            } else {
                CallManager.showKnownDialog();
            }
            return false;
        }

        // The group has a conference and none of the conflicts above apply, so a join dialog with
        // the tips text is offered.
        if (CallManager.isCurrentGroupCalling(chatId)) {
            final Context callContext = context;
            final String currentChatId = chatId;
            ToastUtil.showCommonDialog("加入", "取消", tips, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a screen only when isConferenceCanReOpen returns false.
                    // ConferenceHandle.isGroupVideo then chooses between the video rejoin and the
                    // group voice join with the founder as inviter.
                    if (!FloatViewManager.isConferenceCanReOpen(chatId, conference.getConferenceType())) {
                        if (ConferenceHandle.isGroupVideo(conference)) {
                            GroupVideoCallActivity.startReJoin(callContext, conference);
                        } else {
                            GroupCallActivity.start(callContext, currentChatId,
                                    conference, conference.getFounder(), CallStatus.GROUP_CALL_JOIN,
                                    true);
                        }
                    }
                }
            });
            return false;
        }
        // No conflict was found, so the caller may start the requested call itself.
        return true;
    }

    /**
     * On confirm it first hangs up any p2p call and quits the current conference, then starts by
     * type: 1 opens an audio P2P call, 2 a video P2P call, 3 AddGroupCallActivity for a VoiceCall,
     * and any other value SelectGroupMemberActivity.
     */
    private static void showStopAndGoonDialog(final String chatId, final int p2pType, String message,final Context callContext) {
        ToastUtil.showCommonDialog("继续", "取消", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManager.quiteP2p();
                CallManager.quiteCurrentConference();
                if (p2pType == 1) {
                    P2PCallActivity.start(callContext, chatId, CallStatus.AUDIO_OUTGOING);
                } else if(p2pType == 2){
                    P2PCallActivity.start(callContext, chatId, CallStatus.VIDEO_OUTGOING);
                } else if (p2pType == 3) {
                    AddGroupCallActivity.start(callContext, chatId, ConferenceType.VoiceCall.getType(), null, true);
                } else {
                    SelectGroupMemberActivity.start(callContext, chatId, null);
                }
            }
        });
    }

    /**
     * Generic dialog with no action, telling the user to end the current call first.
     */
    public static void showKnownDialog() {
        ToastUtil.showCommonDialog("我知道了", "", "请挂断当前通话，然后再开始新的通话",null);
    }

    /**
     * A null conference is never full. SFU_VIDEO_CALL is full at 9 members and any other type at
     * 25. Either the member count or the getAllMember size reaching the limit counts, so a voice
     * call at 24 is not full while an SFU call at 9 is. Shows a toast when full.
     */
    public static boolean isConferenceMemberFull(Conference conference) {
        if (conference == null) {
            return false;
        }
        if (conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL) {
            if (conference.getMemberSize() >= MAX_VIDEO_MEMBER_SIZE || conference.getAllMember().size() >= MAX_VIDEO_MEMBER_SIZE) {
                ToastUtil.showToast(R.string.group_call_is_full);
                return true;
            }
        }else {
            if (conference.getMemberSize() >= MAX_MEMBER_SIZE || conference.getAllMember().size() >= MAX_MEMBER_SIZE) {
                ToastUtil.showToast(R.string.group_call_is_full);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前群是否在桌面共享
     * @param groupId
     * @return
     */
    public static boolean isCurrentGroupScreenShare(String groupId) {
        // True only when the group's cached conference has type ShareScreen.
        Conference conference = CallManager.getInstance().queryConference(groupId);
        if (conference == null) {
            return false;
        }
        if (conference != null && conference.getConferenceType() == ConferenceType.ShareScreen) {
            return true;
        } else {
            return false;
        }
    }

    //当前群正在电话会议
    public static boolean isCurrentGroupCalling(String groupId) {
        // Any cached conference for the group counts, whether or not the user joined it.
        Conference conference = CallManager.getInstance().queryConference(groupId);
        return  !(conference == null);
    }

    //其他群正在电话会议，那么当前群也存在语音会议
    public static boolean isOtherGroupCallingAndCurrentGroupExist(String groupId){
        // The session must be non-null. For example, group "g1" caches "c1" while the session is
        // in "c2": ids differ, so true. With no session conference, it is true only while CubeUI
        // reports a call.
        Conference call = CubeEngine.getInstance().getSession().getConference();
        Conference current = CallManager.getInstance().queryConference(groupId);
        //当前群没有电话会议
        if(current == null){
            return false;
        }

        if(call == null) {
            //在p2p通话
            if(CubeUI.getInstance().isCalling()) {
                return true;
            }
        }else {
            //会议id和当前群的不一致
            if(!call.getConferenceId().equals(current.getConferenceId())) {
                return true;
            }
        }
        return false;
    }

    //当前正在群会议
    public static Conference getGroupCalling(){
        // Returns the first cached conference that lists the user as joined. HashMap order is not
        // defined, so when several match, which one is returned is not fixed.
        Map<String,Conference> conferences =  CallManager.getInstance().getConferences();
        String cubeId = CubeSpUtil.getCubeId();
        Set<Map.Entry<String,Conference>> entrySet = conferences.entrySet();
        for(Map.Entry<String,Conference> entry: entrySet){
            Conference current = entry.getValue();
            Conference.Member member = current.getMember(cubeId);
            if(member == null){
                continue;
            }
            if(member.joined && cubeId.equals(member.cubeId)){
                return current;
            }
        }
        return null;
    }
    //正在其他群的通话
    public static boolean isOtherGroupCalling(String groupId){
        // Also true when chatId is a p2p contact, because such ids have no cached conference.
        Conference current = CallManager.getInstance().queryConference(groupId);
        return (CubeUI.getInstance().isCalling()  && current == null);
    }

    //在当前群的电话会议状态
    public static boolean isCurrentPcCalling(String groupId){
        Conference current = CallManager.getInstance().queryConference(groupId);
        String cubeId = CubeSpUtil.getCubeId();
        // Reads getMember twice; both reads must find the user for joined to be checked.
        return !(CubeEngine.getInstance().getSession().isCalling()) && (current != null && current.getMember(cubeId) != null && current.getMember(cubeId).joined);
    }

    //当前设备id的通话状态,主要是判断手机端的P2P状态
    public static boolean isCurrentDeviceCalling(){
        return CubeEngine.getInstance().getSession().isCalling();
    }

    public static boolean isCurrentDeviceCalled() {
        return CubeEngine.getInstance().getSession().isCalled();
    }

    /**
     * Both methods are called synchronously by queryConference: onSucceed with the cached
     * conference, onExistent when the group has none.
     */
    public interface ConferenceCallback {

        void onSucceed(Conference conference);

        void onExistent();
    }
}
