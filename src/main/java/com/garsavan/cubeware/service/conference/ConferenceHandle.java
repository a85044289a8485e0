/*
 * Receives every conference event from the engine's conference service and keeps local call state
 * in step before passing the event on. Each handler updates shared state first: the current
 * conference id and saved records in CallManager, the ConferenceManager session, and the
 * per-member stream map. It then does side effects such as stopping the ringtone, starting or
 * stopping NotificationService, sending screen-share messages or opening an incoming-call screen.
 * Last, it fans the event out to each registered ConferenceStateListener. start() must run before
 * any event arrives, and stop() detaches the handler from the engine.
 */
package com.garsavan.cubeware.service.conference;

import android.content.Context;
import android.text.TextUtils;

import com.drasalia.utils.RingtoneUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.ConferenceManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.service.NotificationService;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.call.group.sfu.GroupVideoCallActivity;
import com.garsavan.cubeware.ui.screen.activity.ShareScreenActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallState;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceListener;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 会议处理类
 */

public class ConferenceHandle implements ConferenceListener {
    /**
     * Tag used by every event log line in this class.
     */
    private static final String LOGTAG = "zzx_group_video";

    private static final String TAG = "ConferenceHandle";

    /**
     * Eager single instance; the private constructor below means getInstance() is the only way to
     * reach it, so all listeners and the stream map are shared process-wide.
     */
    private static ConferenceHandle instance = new ConferenceHandle();

    /**
     * Listeners are notified in registration order; they must not add or remove listeners from
     * inside a callback, because the for-each loops over this ArrayList would then throw
     * ConcurrentModificationException.
     */
    private List<ConferenceStateListener> mConferenceStateListenerList = new ArrayList<>();

    //会议中的流列表（key:cubeId)
    private Map<String,ConferenceStream> streams = new HashMap<>();

    private ConferenceHandle(){}

    public static ConferenceHandle getInstance(){
        return instance;
    }

    //开始监听
    public void start(){
        // Until this runs, neither this handler nor any ConferenceStateListener receives engine
        // events.
        CubeEngine.getInstance().getConferenceService().addConferenceListener(this);
    }

    //销毁监听
    public void stop(){
        CubeEngine.getInstance().getConferenceService().removeConferenceListener(this);
    }

    /**
     * Uses contains (equals) so the same listener is held once and gets one call per event,
     * however often it is added.
     */
    public void addConferenceStateListener(ConferenceStateListener conferenceStateListener){
        if(!mConferenceStateListenerList.contains(conferenceStateListener)){
            mConferenceStateListenerList.add(conferenceStateListener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeConferenceStateListener(ConferenceStateListener conferenceStateListener){
        if(mConferenceStateListenerList.contains(conferenceStateListener)){
            mConferenceStateListenerList.remove(conferenceStateListener);
        }
    }

    @Override
    public void onConferenceApplied(Conference conference){
        LogUtil.i(LOGTAG,"onConferenceApplied --> conferenceId: " + conference.getConferenceId() + "创建者："+ conference.getFounder() + "创建群："+ conference.getBindGroupId());

        // When the session is already in a called call or conference, the applied conference is
        // ignored entirely: it is not saved, does not become current, and listeners are not told.
        Session session = CubeEngine.getInstance().getSession();
        if(session.getConferenceState() == ConferenceState.CALLED || session.getCallState() == CallState.CALLED){
            //已经在一个电话或者会议里面,不处理
            return;
        }

        // Marks it current before saving, so later isCurrentConference checks in the other
        // handlers match this conference.
        CallManager.getInstance().setCurrentConferenceId(conference.getConferenceId());

        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);

        // Same fan-out as in every handler: null entries are skipped, and listeners run only after
        // the local state above is updated.
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceApplied(conference);
                }
            }
        }
    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> actions){
        LogUtil.i(LOGTAG,"onConferenceUpdated --> conferenceId: " + conference.getConferenceId());

        //监听人员变化（邀请、主持人、静音等）
        for (MemberAction action : actions) {
            // Example: in the current p2p share conference (conferenceId equals bindGroupId),
            // another member's QUIT makes this device quit if it was the callee, or send a cancel
            // to the founder if it was the caller.
            boolean isShareScreen = (conference.getConferenceType() == ConferenceType.ShareScreen);
            boolean isCurrentConference = CallManager.getInstance().isCurrentConference(conference.getConferenceId());
            if(isShareScreen && isCurrentConference){
                // Refreshes ConferenceManager's copy of the conference for each action in a
                // current share conference, even actions other than QUIT.
                ConferenceManager.getInstance().setConference(conference);
                if(action.actions.contains(ControlAction.QUIT) && TextUtils.equals(conference.getConferenceId(),conference.getBindGroupId()) && !TextUtils.equals(CubeSpUtil.getCubeId(), action.cubeId)){
                    //其他人退出了分享
                    if(CubeUI.getInstance().isCalled()){//是被叫方就主动退出
                        // The callee leaves the conference itself, and the continue skips to the
                        // next action.
                        CubeEngine.getInstance().getConferenceService().quit(conference.getConferenceId());
                        continue;
                    }else{//主叫方就主动取消
                        // Cancel message is addressed to the conference founder.
                        MessageManager.getInstance().screenShareCancelToP2P(conference, conference.getFounder());
                    }
                }
            }
        }

        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);

        // Listeners still receive the full action list, including when this device has just quit.
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceUpdated(conference,actions);
                }
            }
        }
    }

    @Override
    public void onConferenceClosed(Conference conference){
        LogUtil.i(LOGTAG,"onConferenceClosed --> conferenceId: " + conference.getConferenceId() + " 创建者："+conference.getFounder()+"创建群："+conference.getBindGroupId());

        //关闭会议都删除数据库的缓存会议
        CallManager.getInstance().removeConference(conference);
        //删除实时会议
        if(CallManager.getInstance().isCurrentConference(conference.getConferenceId())){
            //停止铃声
            RingtoneUtil.release();
            // Streams and the ConferenceManager session are cleared only when the closed
            // conference is the current one; closing any other conference only removes its saved
            // record.
            streams.clear();
            ConferenceManager.getInstance().release();
        }

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceClosed(conference);
                }
            }
        }

        //停止前台服务
        NotificationService.stop(CubeUI.getInstance().getContext());
    }

    @Override
    public void onConferenceQuited(Conference conference, String quitterCubeId){
        // Without a bind group id the event is dropped: no log, no save and no listener call.
        if (null == conference || null == conference.getBindGroupId()) {
            return;
        }
        LogUtil.i(LOGTAG,"onConferenceQuited --> conferenceId: " + conference.getConferenceId() + " quitCubeId：" + quitterCubeId + " bindGroupId：" + conference.getBindGroupId());

        //先判断会议记录是否存在
        Conference conferenceModel = CallManager.getInstance().getConference(conference.getBindGroupId());
        // The saved record is looked up by bind group id, not by conference id; without one, the
        // quit is ignored.
        if(conferenceModel==null){//没有会议记录不处理
            return;
        }

        if(conference.getConferenceType() == ConferenceType.ShareScreen){
            //自己退出p2p共享时，发送结束消息给对方
            boolean isConferenceIdEqualBindGroupId = TextUtils.equals(conference.getConferenceId(),conference.getBindGroupId());
            boolean isSelfCubeId = TextUtils.equals(CubeSpUtil.getCubeId(), quitterCubeId);
            // Only when the local user leaves a p2p share (ids equal) is the end time recorded and
            // the end message sent to the peer.
            if(isConferenceIdEqualBindGroupId && isSelfCubeId){
                ConferenceManager.getInstance().setEndCallTime(System.currentTimeMillis());
                MessageManager.getInstance().screenShareEndToP2P(conference);
            }
        }

        // Example: if quitterCubeId is the local user's id, ringtone, Bluetooth, the
        // ConferenceManager session and the foreground service are all released; another member's
        // quit leaves them running.
        if (CubeSpUtil.getCubeId().equals(quitterCubeId)) {
            //停止铃声
            RingtoneUtil.release();

            //释放蓝牙
            PlayerManager.getInstance().releaseBleBox();

            ConferenceManager.getInstance().release();
            //停止前台服务
            NotificationService.stop(CubeUI.getInstance().getContext());
        }

        //清空当前会议的流
        if(CallManager.getInstance().isCurrentConference(conference.getConferenceId())){
            // Streams are cleared whenever the conference is current, whoever quit, including
            // another member.
            streams.clear();
        }

        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceQuited(conference,quitterCubeId);
                }
            }
        }
    }

    @Override
    public void onConferenceJoined(Conference conference, String cubeId){
        // Like onConferenceApplied but without the busy check: a join always saves the conference
        // and makes it current.
        LogUtil.i(LOGTAG,"onConferenceJoined --> conferenceId: " + conference.getConferenceId());
        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);
        //设置正在通信的会议
        CallManager.getInstance().setCurrentConferenceId(conference.getConferenceId());

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceJoined(conference, cubeId);
                }
            }
        }
    }

    @Override
    public void onConferenceCallConnected(Conference conference){
        // The start time set here is the counterpart of the end time set on quit and failure.
        LogUtil.i(LOGTAG,"onConferenceCallConnected --> conferenceId: " + conference.getConferenceId());
        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);
        //设置正在通信的会议
        CallManager.getInstance().setCurrentConferenceId(conference.getConferenceId());
        //设置通话开始时间
        ConferenceManager.getInstance().setStartCallTime(System.currentTimeMillis());

        //停止振铃
        RingtoneUtil.release();

        // Listeners are notified before the foreground service starts.
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceCallConnected(conference);
                }
            }
        }

        //开启前台服务保证通话后台运行
        NotificationService.start(CubeUI.getInstance().getContext());
    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error){
        // A disconnect only saves and forwards; it releases no resources and does not clear
        // streams.
        LogUtil.i(LOGTAG,"onConferenceCallDisConnected --> conferenceId: " + conference.getConferenceId() + " error: " + error);
        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceCallDisConnected(conference,error);
                }
            }
        }
    }

    /**
     * synchronized on the singleton, so two invites arriving together are checked and handled one
     * at a time.
     */
    @Override
    public synchronized void onConferenceInvite(final Conference conference, final String fromCubeId){
        LogUtil.i(LOGTAG,"onConferenceInvite --> conferenceId: " + conference.getConferenceId() + " fromCubeId: " + fromCubeId);

        //已有通话时拒绝其他接入的通话
        if(CubeUI.getInstance().isCalling()){
            //当不是当前会议时，才拒绝
            if(!CallManager.getInstance().isCurrentConference(conference.getConferenceId())){
                // Only a different conference is rejected; a repeated invite for the current
                // conference is ignored. Either way listeners are not notified.
                CubeEngine.getInstance().getConferenceService().rejectConference(conference.getConferenceId());
            }
            return;
        }

        // Set as current before any screen opens, so later events for this conference pass
        // isCurrentConference.
        CallManager.getInstance().setCurrentConferenceId(conference.getConferenceId());

        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);

        //启动来电提醒界面
        Context context = CubeUI.getInstance().getContext();
        // Invites sent by the local user open no screen but still reach the listeners.
        if(!fromCubeId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
            if (conference.getConferenceType() == ConferenceType.VideoCall) {
                // Video and voice invites open the same incoming screen with the same status.
                GroupCallActivity.start(context, conference.getBindGroupId(), conference, fromCubeId, CallStatus.GROUP_CALL_INCOMING);
            }else if (conference.getConferenceType() == ConferenceType.VoiceCall) {
                GroupCallActivity.start(context, conference.getBindGroupId(), conference, fromCubeId, CallStatus.GROUP_CALL_INCOMING);
            }else if(conference.getConferenceType() == ConferenceType.ShareScreen){
                // A group-started share uses the bind group id as the chat target, while a p2p
                // share uses the sender's id.
                if (!TextUtils.equals(conference.getConferenceId(), conference.getBindGroupId())) {//不是p2p启动，而是群里面发起的
                    ShareScreenActivity.start(context, conference.getBindGroupId(), conference, fromCubeId, CallStatus.REMOTE_DESKTOP_INCOMING);
                }else{//p2p发起的共享
                    ShareScreenActivity.start(context, fromCubeId, conference, fromCubeId, CallStatus.REMOTE_DESKTOP_INCOMING);
                }
                // Screen-share invites from others return here, so listeners never see them.
                return;
            }else if(conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL){
                // SFU calls use their own incoming screen; any other type opens no screen and only
                // notifies listeners.
                GroupVideoCallActivity.startIncomming(context, conference);
            }
        }

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceInvite(conference,fromCubeId);
                }
            }
        }
    }

    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> invitedList, List<String> acceptList, List<String> rejectList, List<String> unresponsiveList){
        // Only saves and forwards the four response lists unchanged.
        LogUtil.i(LOGTAG,"onConferenceInviteResponded --> conferenceId: " + conference.getConferenceId());
        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceInviteResponded(conference,invitedList,acceptList,rejectList,unresponsiveList);
                }
            }
        }
    }

    @Override
    public void onConferenceReject(Conference conference, String fromCubeId){
        // A null conference is dropped before logging.
        if(conference == null){
            return;
        }
        LogUtil.i(LOGTAG,"onConferenceReject --> conferenceId: " + conference.getConferenceId() + " from: " + fromCubeId);

        // The cancel message is sent only when a screen-share conference is rejected.
        if(conference.getConferenceType() == ConferenceType.ShareScreen){
            // Sent for group and p2p shares alike, addressed to the member who rejected.
            MessageManager.getInstance().screenShareCancelToP2P(conference,fromCubeId);
        }
        //保存在本地数据库
        CallManager.getInstance().saveOrUpdateConference(conference);

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceReject(conference,fromCubeId);
                }
            }
        }
    }

    @Override
    public void onConferenceAddStream(ConferenceStream stream){
        // A null stream is ignored and never reaches listeners.
        if( stream == null){
            return;
        }
        LogUtil.i(LOGTAG, "onConferenceAddStream");

        // Keyed by the member's cube id, so the map holds at most one stream per member and a
        // second stream from the same member replaces the first.
        streams.put(stream.getCubeId(),stream);

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceAddStream(stream);
                }
            }
        }

        // Only the local user's own stream starts the foreground service, after listeners have
        // been notified.
        if(TextUtils.equals(stream.getCubeId(),CubeSpUtil.getCubeId())){
            //开启前台服务保证通话后台运行
            NotificationService.start(CubeUI.getInstance().getContext());
        }
    }

    /**
     * Removes every stream that belongs to conferenceId, using iterator.remove so the map can
     * change during the walk. Example: with streams for members a and b in conference X and c in
     * Y, passing X leaves only c.
     */
    private void removeStreamByConferenceId(String conferenceId) {
        Iterator<String> iterator = streams.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // get(key) cannot be null here, because only non-null streams are put into the map.
            if (streams.get(key).getConferenceId().equals(conferenceId)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream stream){
        if( stream == null){
            return;
        }
        // Removal is by member id only, so it removes whatever stream that member currently has in
        // the map.
        LogUtil.i(LOGTAG, "onConferenceRemoveStream");
        //移除正在监听的流
        streams.remove(stream.getCubeId());

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceRemoveStream(stream);
                }
            }
        }
    }

    @Override
    public void onConferenceStateChanged(ConferenceState state){
        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceStateChanged(state);
                }
            }
        }
    }

    //正在流的监听集合
    public Map<String, ConferenceStream> getStreams(){
        // Returns the live map, not a copy, so callers see later changes and any change they make
        // affects this handler.
        return streams;
    }

    @Override
    public void onConferenceFailed(String conferenceId, CubeError error){
        LogUtil.i(LOGTAG,"onConferenceFailed --> conferenceId: " + conferenceId + " error: "+error);
        //通话结束时间
        ConferenceManager.getInstance().setEndCallTime(System.currentTimeMillis());
        // Later checks use the conference held by ConferenceManager, not the conferenceId passed
        // in.
        Conference conference = ConferenceManager.getInstance().getConference();

        //等待对方回复超时的处理
        if (null != conference && (conference.getConferenceType() == ConferenceType.ShareScreen) && TextUtils.equals(conference.getConferenceId(), conference.getBindGroupId()) && error.code == CubeErrorCode.AnswerTimeout.getCode()) {
            // The no-answer message is sent only for a p2p share whose failure code is
            // AnswerTimeout.
            MessageManager.getInstance().screenShareNoAnswerToP2P(conference);
        }
        //停止铃声
        RingtoneUtil.release();

        //释放会议资源
        ConferenceManager.getInstance().release();

        if(mConferenceStateListenerList != null && !mConferenceStateListenerList.isEmpty() ){
            for(ConferenceStateListener listener: mConferenceStateListenerList){
                if(listener!=null){
                    listener.onConferenceFailed(conferenceId,error);
                }
            }
        }

        //会议不存在需要从服务器同步会议列表
        if(error.code == 404 || error.code == 801){
            // For these two codes the full conference list is queried again, after listeners have
            // been notified.
            CallManager.getInstance().queryAllConference();
        }

        // Reported after the listeners run and before the foreground service stops.
        CubeUI.getInstance().reportError(conferenceId,error);

        //停止前台服务
        NotificationService.stop(CubeUI.getInstance().getContext());
    }

    /**
     * 是否视频类型的会议
     * @param conference
     * @return
     */
    public static boolean isVideoCall(Conference conference){
        // Six types count as video; VoiceCall and any other type give false.
        return conference.getConferenceType() == ConferenceType.VideoCall ||
                conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL ||
                conference.getConferenceType() == ConferenceType.SFU_VIDEO_CONFERENCE ||
                conference.getConferenceType() == ConferenceType.ShareScreen ||
                conference.getConferenceType() == ConferenceType.VideoConference ||
                conference.getConferenceType() == ConferenceType.VideoCiscoConference;
    }

    /**
     * 是否是多人视频通话
     */
    public static boolean isGroupVideo(Conference conference){
        // True only for SFU_VIDEO_CALL; SFU_VIDEO_CONFERENCE is not counted.
        return conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL;//多人会议
    }

    /**
     * 是否是本人的会议
     */
    public static boolean isMineConference(Conference conference){
        // Null gives false; otherwise true when the founder equals the local user's cube id.
        return conference != null && conference.getFounder().equals(CubeSpUtil.getCubeUser().getCubeId());
    }
}
