/*
 * Runs the client side of a smart conference: API calls become ActionDialect requests on the
 * SmartConference channel, and each request carries a serial actionId under which the caller's
 * callback waits in callbacks. Replies come back through dialogue, which routes each action to a
 * handler. An ack answers the matching callback at most once, while sync and notify messages go to
 * the registered listeners on the UI thread. Create, join and quit each arm a timeout task that
 * the matching reply cancels, and releaseConference tears down media, resets the shared
 * SmartConferenceSession and clears the timers. Stream events from LicodeStreamService keep the
 * streams and streamDescriptions maps current and drive per-stream network-quality statistics.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cube.impl.sfu.IStreamDescription;
import cube.impl.sfu.LicodeStreamService;
import cube.impl.sfu.StreamEvents;
import cube.impl.stats.NetworkQuality;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.account.AccountState;
import cube.service.smartconference.SmartCallback;
import cube.service.smartconference.SmartConference;
import cube.service.smartconference.SmartConferenceListener;
import cube.service.smartconference.SmartConferenceService;
import cube.service.smartconference.SmartConferenceState;
import cube.service.smartconference.SmartConferenceStream;
import cube.service.smartconference.SmartConfig;
import cube.service.smartconference.SmartControlAction;
import cube.service.smartconference.SmartInviteFailure;
import cube.service.smartconference.SmartLive;
import cube.service.smartconference.SmartMember;
import cube.service.smartconference.SmartMemberControl;
import cube.service.smartconference.SmartMemberRoleType;
import cube.service.smartconference.SmartMuteType;
import cube.service.smartconference.SmartStreamQualityType;
import cube.service.smartconference.SmartStreamStats;
import cube.service.smartconference.SmartStreamType;
import cube.utils.CubePreferences;
import cube.utils.JSONUtil;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能会议客户端实现。
 */
public class SmartConferenceServiceImpl implements ServiceLifecycle, StreamEvents, SmartConferenceService, TalkListener {

    private final static String TAG = "SmartConferenceServiceImpl";

    /**
     * 入会超时时间。ms
     */
    private final static long JOIN_TIMEOUT = 46000L;

    /**
     * Quit timer delay in milliseconds: 10 s, against 46 s for join and create. When it fires, the
     * conference is released locally whether or not the server ever answered the quit.
     */
    private final static long QUIT_TIMEOUT = 10000L;

    private final static long CREATE_TIMEOUT = 46000L;

    private final static byte[] EMPTY_BYTES = new byte[0];

    private String localCubeId;
    //超时任务
    class JoinTimeoutTask implements Runnable {

        /**
         * actionId of the join request whose callback this task answers if the timer fires.
         */
        String actionId;

        public JoinTimeoutTask(String actionId) {
            this.actionId = actionId;
        }

        /**
         * Runs JOIN_TIMEOUT after sendJoin unless handleJoinAck, handleCallAck, quit or a release
         * cancels it first. releaseConference reaches cancelTimers, which nulls joinTimeoutTask,
         * so sendJoin accepts a new join afterwards. The timed-out request's callback is taken out
         * of callbacks and receives JoinConferenceTimeout.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Join Call timeout");
            releaseConference();
            SmartCallback callback = findCallback(actionId);
            if (null != callback) {
                callback.onError(CubeErrorCode.JoinConferenceTimeout.code,CubeErrorCode.JoinConferenceTimeout.message);
            }
        }
    }

    class QuitTimeoutTask implements Runnable {

        String actionId;

        public QuitTimeoutTask(String actionId) {
            this.actionId = actionId;
        }

        /**
         * Fires 10 s after quit when no quit message cancelled it, for example when sendQuitAction
         * found the channel down and sent nothing. The release nulls quitTimeoutTask through
         * cancelTimers, so a later quit can arm a new timer.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Quit Call timeout");
            releaseConference();
            SmartCallback callback = findCallback(actionId);
            if (null != callback) {
                callback.onError(CubeErrorCode.QuitConferenceTimeout.code,CubeErrorCode.QuitConferenceTimeout.message);
            }
        }
    }

    /**
     * Only reports a timeout; no conference exists yet, so nothing is released. createTimeoutTask
     * is cleared here so that a later create call can proceed.
     */
    class CreateTimeoutTask implements Runnable {

        String actionId;

        public CreateTimeoutTask(String actionId) {
            this.actionId = actionId;
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "ApplyTimeoutTask ");
            createTimeoutTask = null;
            SmartCallback callback = findCallback(actionId);
            if (null != callback) {
                callback.onError(CubeErrorCode.CreateConferenceTimeout.code,CubeErrorCode.CreateConferenceTimeout.message);
            }
        }
    }

    /**
     * At most one timer of each kind is pending. Create and join refuse to start while their field
     * is non-null, and quit arms a timer only when its field is null. The reply handlers and
     * cancelTimers cancel the tasks and set these fields back to null.
     */
    private JoinTimeoutTask joinTimeoutTask = null;
    private QuitTimeoutTask quitTimeoutTask = null;
    private CreateTimeoutTask createTimeoutTask = null;

    /**
     * Listener list. addListener keeps out duplicates and nulls, and the notifying runnables walk
     * it by index on the UI thread.
     */
    private List<SmartConferenceListener> listeners = new ArrayList<>();
    /**
     * Stream snapshots keyed by stream key. onAddStream keeps at most one entry per cube and
     * stream type, and the stats, quality, update and mute paths look streams up here.
     */
    private Map<String, SmartConferenceStream> streams = new ConcurrentHashMap<>();
    /**
     * Live media-layer descriptions under the same keys as streams. Within this class only
     * setMirror reads them.
     */
    private Map<String, IStreamDescription> streamDescriptions = new ConcurrentHashMap<>();
    /**
     * Holds pending request callbacks keyed by actionId and stream-stats callbacks keyed by stream
     * key. Entries are added by API calls and taken out by reply handlers, UI-thread runnables and
     * stream removal.
     */
    private Map<String, SmartCallback> callbacks = new ConcurrentHashMap<>();
    // 远端流连续低带宽的次数
    HashMap<String, Integer> lowBandwidthCounts = new HashMap<>();

    public SmartConferenceServiceImpl(Context context) {
        LogUtil.i(TAG,"SmartConferenceServiceImpl:new");
    }

    @Override
    public void start() {
        // Hands this object to NucleusManager as a listener so that dialogue can receive
        // conference replies. stop removes it again.
        NucleusManager.getInstance().addListener2(this);
    }

    @Override
    public void stop() {
        LogUtil.d(TAG, "stop engine ...");
        // Undoes start and drops every listener and every pending or stats callback, so requests
        // still in flight get no answer afterwards. Media is destroyed and the session reset, as
        // in releaseConference.
        NucleusManager.getInstance().removeListener2(this);
        listeners.clear();
        callbacks.clear();
        LicodeStreamService.getInstance().destroy();
        SmartConferenceSession.getInstance().reset();
    }

    @Override
    public void setCubeId(CubeLicense cubeLicense){
        // The license argument isn't read; the id is taken from the stored preferences.
        localCubeId = CubePreferences.getCubeId();
    }

    @Override
    public void addListener(SmartConferenceListener listener) {
        // A listener already in the list is not added a second time, so it receives each event
        // once.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SmartConferenceListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    @Override
    public void subscribe(String conferenceId, SmartCallback callback) {
        subscribeAction(conferenceId, true, callback);
    }

    @Override
    public void unsubscribe(String conferenceId, SmartCallback callback) {
        subscribeAction(conferenceId, false, callback);
    }

    /**
     * Shared body of subscribe and unsubscribe; the flag travels as the subscribe field. An empty
     * conferenceId returns before any callback is registered, so that callback is never called.
     * handleSubscribeAck answers by the actionId found in the reply data.
     */
    public void subscribeAction(String conferenceId, boolean subscribe, SmartCallback callback){
        if (TextUtils.isEmpty(conferenceId)) {
            LogUtil.e(TAG,"subscribe smart conference error");
            return;
        }

        // The request methods below follow one pattern. A fresh serial actionId keys the callback,
        // and the same id goes into param so the ack handler can find the callback again through
        // findCallback.
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);

        // isCalled reports whether the SmartConference channel is connected. When it isn't, the
        // callback gets NETCONNECTERROR right away instead of waiting for a reply.
        if(TalkService.getInstance().isCalled("SmartConference")) {
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
                param.put("subscribe", subscribe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("subscribe");
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        } else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId, CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void create(SmartConfig conferenceConfig, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        // The callback is registered first so the rejections below can reach it. The config test
        // rejects null, or, only when bindGroupId and type are both null, a maxMember below the
        // number of cubeIds. With maxMember 5 and six ids the create fails with code 0, while a
        // config that sets type lets the same list through.
        registerCallback(actionId,callback);
        // 如果配置有问题，直接返回
        if(null == conferenceConfig
                || (conferenceConfig.bindGroupId == null && conferenceConfig.type == null
                && conferenceConfig.maxMember < conferenceConfig.cubeIds.size())) {
            LogUtil.e(TAG,"create conference config error");
            notifyError(actionId,0,"create conference config error");
            return ;
        }

        // 如果当前有会议，直接返回
        if(SmartConferenceSession.getInstance().getConference() != null) {
            LogUtil.e(TAG,CubeErrorCode.ConferenceExist.message);
            notifyError(actionId,CubeErrorCode.ConferenceExist.getCode(), CubeErrorCode.ConferenceExist.message);
            return ;
        }

        if(TalkService.getInstance().isCalled("SmartConference")) {
            // createTimeoutTask is non-null exactly while an earlier create waits for a create
            // message or its 46 s timeout. In that case this call returns without sending
            // anything.
            if(null != createTimeoutTask){
                //指令请求中
                return;
            }
            // The timer is armed before the dialect goes out, so handleCreateResult finds a task
            // to cancel. Otherwise the timer answers this actionId with CreateConferenceTimeout
            // after 46 s. CREATING is set at the same time.
            createTimeoutTask = new CreateTimeoutTask(actionId);
            SmartConferenceSession.getInstance().setState(SmartConferenceState.CREATING);
            ThreadUtil.schedule(createTimeoutTask, CREATE_TIMEOUT);

            // 发送参数
            JSONObject param = new JSONObject();
            try {
                param.put("config", conferenceConfig.toJson());
                param.put("actionId", actionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("create");
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);

        } else {
            LogUtil.e(TAG,"cc not call SmartConference");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }

    }

    @Override
    public void join(String conferenceId, boolean video, boolean audio, String name, SmartCallback callback) {
        // Delegates to the full overload with no photo.
        join(conferenceId, video, audio, name, null, callback);
    }

    @Override
    public void join(String conferenceId, boolean video, boolean audio, String name, String photo, SmartCallback callback) {
        // Builds the member payload by hand. Name and photo are left out when empty rather than
        // sent as empty strings.
        JSONObject memberData = new JSONObject();
        try {
            memberData.put("video", video);
            memberData.put("audio", audio);
            if(!TextUtils.isEmpty(name)) {
                memberData.put("name", name);
            }
            if(!TextUtils.isEmpty(photo)) {
                memberData.put("photo", photo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendJoin(conferenceId, memberData, callback);
    }

    @Override
    public void join(String conferenceId, SmartMember member, SmartCallback callback) {
        // The member must not be null, since its JSON form is taken directly.
        sendJoin(conferenceId, member.toJson(), callback);
    }

    /**
     * The checks run in a fixed order, and the first failure answers the callback: empty
     * conferenceId, account not logged in, a call already running in SignalingAgent, then
     * NucleusManager not ready. After that, a join already waiting on its timer makes this call
     * return without sending or answering.
     */
    private void sendJoin(String conferenceId, JSONObject memberData, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        if (TextUtils.isEmpty(conferenceId)) {
            notifyError(actionId,CubeErrorCode.ConferenceConfigError.code,CubeErrorCode.ConferenceConfigError.message);
            return;
        }
        if (CubeEngine.getInstance().getSession().getAccountState() != AccountState.LoginSucceed) {
            notifyError(actionId, CubeErrorCode.UnRegister.getCode(), CubeErrorCode.UnRegister.message);
            return;
        }
        if (SignalingAgent.getInstance().isCalling()) {
            LogUtil.i(TAG,"working:" + SignalingAgent.getInstance().isWorking()
                    + " call:" + SignalingAgent.getInstance().isCalling()
                    + " RegistrationState:" +  CubeEngine.getInstance().getSession().getAccountState());
            notifyError(actionId, CubeErrorCode.AlreadyInCalling.getCode(), CubeErrorCode.AlreadyInCalling.message);
            return;
        }
        if (!NucleusManager.getInstance().isCubeReady()) {
            notifyError(actionId,CubeErrorCode.NetworkNotReachable.getCode(),CubeErrorCode.NetworkNotReachable.message);
            return;
        }

        if(null != joinTimeoutTask){
            LogUtil.i(TAG,"joinTimeoutTask not null");
            return;
        }else {
            // The join timer is armed before the channel check. handleJoinAck, handleCallAck, quit
            // during a pending join, or releaseConference clear it again.
            joinTimeoutTask = new JoinTimeoutTask(actionId);
            ThreadUtil.schedule(joinTimeoutTask, JOIN_TIMEOUT);
        }

        if(TalkService.getInstance().isCalled("SmartConference")) {
            LogUtil.i(TAG,"Join==>"+ conferenceId);
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("join");
            // handleJoinResult accepts the join ack only while the session is in the JOINING state
            // set here.
            SmartConferenceSession.getInstance().setState(SmartConferenceState.JOINING);

            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
                param.put("member", memberData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        } else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }

    }

    @Override
    public void quit(String conferenceId, SmartCallback callback) {
        final String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        // Unlike join, an empty conferenceId returns without answering the callback.
        if (TextUtils.isEmpty(conferenceId)) {
            return;
        }

        // A quit that is already being timed keeps its original timer and actionId. This request
        // is still sent, and the quit ack answers its own callback by the actionId it carries.
        if(null == quitTimeoutTask) {
            quitTimeoutTask = new QuitTimeoutTask(actionId);
            ThreadUtil.schedule(quitTimeoutTask, QUIT_TIMEOUT);
        }

        sendQuitAction(conferenceId,actionId);
        //处理结束会议的状态资源释放
        if(null != joinTimeoutTask){
            // Quitting while a join is still pending releases media and session at once. The join
            // timer is cancelled so that it cannot fire later and report a join timeout for a
            // conference that has already been left.
            releaseConference();
            ThreadUtil.cancelSchedule(joinTimeoutTask);
            joinTimeoutTask = null;
        }
    }

    /**
     * There is no else branch. With the channel down nothing is sent, and only the quit timer, if
     * armed, ends the conference after 10 s.
     */
    private void sendQuitAction(String conferenceId,String actionId){
        if(TalkService.getInstance().isCalled("SmartConference")) {
            LogUtil.i(TAG,"sendQuitAction==>"+conferenceId);
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("quit");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);

        }
    }


    @Override
    public void destroy(String conferenceId, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        // An empty conferenceId returns after the callback was registered, without answering it.
        if (TextUtils.isEmpty(conferenceId)){
            LogUtil.e(TAG,"subscribe smart conference error");
            return;
        }
        if(TalkService.getInstance().isCalled("SmartConference")) {
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("destroy");
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void invite(String conferenceId, List<String> cubeIds, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);

        // A null or empty list returns after registering the callback; nothing is sent.
        if(null == cubeIds || cubeIds.isEmpty()) {
            return ;
        }

        if(TalkService.getInstance().isCalled("SmartConference")) {
            LogUtil.i(TAG,"inviteConference==>"+conferenceId + " cubeIds="+cubeIds);
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("invite");
            JSONArray cubeIdArray = new JSONArray();
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId",conferenceId);
                for (int i=0;i<cubeIds.size();i++){
                    // Blank ids are dropped. If none remain, the invites key is left out, but the
                    // request still goes out with conferenceId and actionId.
                    if(!TextUtils.isEmpty(cubeIds.get(i))){
                        cubeIdArray.put(cubeIds.get(i));
                    }
                }
                if(cubeIdArray.length()>0) {
                    param.put("invites", cubeIdArray);
                }
                param.put("actionId", actionId);
            }catch (Exception e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }
    }

    @Override
    public void respondInvite(String conferenceId, String invitor, boolean agree, String reason, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        // Both the conference and the inviter are required; a missing one returns silently.
        if (TextUtils.isEmpty(conferenceId) || TextUtils.isEmpty(invitor)){
            return ;
        }

        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("respond-invite");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId",conferenceId);
                param.put("invitor",invitor);
                param.put("agreed", agree);
                // org.json removes a key when put is given null, so a null reason is simply absent
                // from the request.
                param.put("reason", reason);
                param.put("actionId", actionId);
            }catch (Exception e){
                LogUtil.i(TAG,"respondInvite==>"+e.getMessage());
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void handUp(String conferenceId, String reason, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        // An empty conferenceId returns without sending or answering the callback.
        if (TextUtils.isEmpty(conferenceId))
            return;

        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("hand-up");
            JSONObject param = new JSONObject();

            try {
                param.put("conferenceId", conferenceId);
                param.put("reason", reason);
                param.put("actionId", actionId);
            }catch (Exception e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);

        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void respondHandUp(String conferenceId, String cubeId, boolean agree, String reason, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        if (TextUtils.isEmpty(conferenceId) || TextUtils.isEmpty(cubeId)) {
            return ;
        }
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("respond-hand-up");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                // The member whose raised hand is being answered goes under the hand-up key. The
                // reply handler reads a member object back from that same key.
                param.put("hand-up",cubeId);
                param.put("agreed", agree);
                param.put("reason", reason);
                param.put("actionId", actionId);
            }catch (Exception e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);

        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void setSpeakerEnabled(boolean enable){
        // Speaker routing belongs to the engine's media service, not to the conference session.
        CubeEngine.getInstance().getMediaService().setSpeakerEnabled(enable);
    }

    @Override
    public boolean isSpeakerEnabled(){
        return CubeEngine.getInstance().getMediaService().isSpeakerEnabled();
    }

    @Override
    public void switchCamera() {
        // Delegates to the media layer for the local camera.
        LicodeStreamService.getInstance().switchCamera();
    }

    @Override
    public void setVideoEnabled(boolean enabled, SmartCallback callback) {
        // Targets the local member through sendControl. With no conference in the session, only
        // the callback's ControlMediaError is produced and no media changes.
        SmartConference conference = SmartConferenceSession.getInstance().getConference();
        String selfId = CubeEngine.getInstance().getSession().getCubeId();
        if (null != conference) {
            sendControl(conference.conferenceId, selfId, "video", enabled, callback);
        } else {
            if (null != callback) {
                callback.onError(CubeErrorCode.ControlMediaError.code, CubeErrorCode.ControlMediaError.message);
            }
        }
    }

    @Override
    public boolean isVideoEnabled() {
        // Returns false until handleJoinResult has stored a local member in the session.
        return null != SmartConferenceSession.getInstance().getLocalMember() ? SmartConferenceSession.getInstance().getLocalMember().video : false;
    }

    @Override
    public void setAudioEnabled(boolean enabled, SmartCallback callback) {
        SmartConference conference = SmartConferenceSession.getInstance().getConference();
        String selfId = CubeEngine.getInstance().getSession().getCubeId();

        if(null != conference) {
            sendControl(conference.conferenceId, selfId, "audio", enabled, callback);
        } else {
            if(null != callback) {
                callback.onError(CubeErrorCode.ControlMediaError.code, CubeErrorCode.ControlMediaError.message);
            }
        }
    }

    @Override
    public boolean isAudioEnabled() {
        // Reports the member's own mic switch. A conference mute clears speak, not audio, so this
        // can stay true while the member is muted.
        return null != SmartConferenceSession.getInstance().getLocalMember() ? SmartConferenceSession.getInstance().getLocalMember().audio : false;
    }

    @Override
    public void control(String conferenceId, String cubeId, SmartControlAction action, boolean enabled, SmartCallback callback) {
        // Sends the wire string of the action; the rest is the same path as setVideoEnabled and
        // setAudioEnabled.
        sendControl(conferenceId, cubeId, action.action, enabled, callback);
    }

    /**
     * Changes the local media before the server confirms, then sends the control.
     * handleControlResult later applies the confirmed action again when it targets this client.
     */
    public void sendControl(String conferenceId, String cubeId, String action, boolean enabled, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        if(TextUtils.isEmpty(conferenceId) || TextUtils.isEmpty(action)) {
            notifyError(actionId,CubeErrorCode.ConferenceDataError.code,CubeErrorCode.ConferenceDataError.message);
            return ;
        }
        // An empty target means the local member.
        if(TextUtils.isEmpty(cubeId))
            cubeId = CubePreferences.getCubeId();

        if(null != SmartConferenceSession.getInstance().getLocalMember()) {
            // 如果是显示/隐藏源或者麦克风，则 action 为 AUDIO/VIDEO，同时 enabled 表达的不是静音而是显示/隐藏，因此需要根据该值设置 MediaStream
            if (SmartControlAction.AUDIO.action.equals(action)) {
                // The mic is switched only while speak is true. If the conference has muted this
                // member, both the audio flag and the media stay as they are here.
                if (SmartConferenceSession.getInstance().getLocalMember().speak) {
                    SmartConferenceSession.getInstance().getLocalMember().audio = enabled;
                    LicodeStreamService.getInstance().setAudioEnabled(CubePreferences.getCubeId(), enabled, false);
                }
            }

            if (SmartControlAction.VIDEO.action.equals(action)) {
                SmartConferenceSession.getInstance().getLocalMember().video = enabled;
                // Video is switched on the local stream at once, regardless of speak.
                LicodeStreamService.getInstance().setVideoEnabled(CubePreferences.getCubeId(), enabled, false);
            }
        }

        // The action object names sender, target, control and flag. custom is always sent empty.
        JSONObject param = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("from", CubePreferences.getCubeId());
            data.put("to", cubeId);
            data.put("control", action);
            data.put("enabled", enabled);
            data.put("custom", "");
            param.put("conferenceId", conferenceId);
            param.put("action", data);
            param.put("actionId", actionId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        //推送事件
        ActionDialect dialect = new ActionDialect();
        dialect.setAction("control");
        dialect.appendParam("param", param);
        NucleusManager.getInstance().sendDialect("SmartConference", dialect);

    }

    /**
     * Publishing needs a local member, which exists only after a successful join ack.
     */
    public void publish() {
        if(null != SmartConferenceSession.getInstance().getLocalMember()) {
            LicodeStreamService.getInstance().sendPublish();
        }
    }

    /**
     * Releases only this client's outgoing stream; remote streams are kept.
     */
    public void unpublish() {
        if(null != SmartConferenceSession.getInstance().getLocalMember()) {
            LicodeStreamService.getInstance().releaseSelfStream();
        }
    }

    @Override
    public void queryMembers(String conferenceId, SmartCallback<List<SmartMember>> callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        // An empty conferenceId returns without answering; the member list arrives through
        // handleMembersAck.
        if(TextUtils.isEmpty(conferenceId)) {
            return ;
        }
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("members");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
            }catch (Exception e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);

        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void getMember(String conferenceId, String cubeId, SmartCallback<SmartMember> callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId, callback);
        // Only cubeId is checked here; conferenceId is sent as given.
        if(TextUtils.isEmpty(cubeId)) {
            return ;
        }
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("get-member");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("cubeId", cubeId);
                param.put("actionId", actionId);
            }catch (Exception e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    /**
     * Stats callbacks share the callbacks map but are keyed by stream key. They stay until
     * removed, because analyzeNetworkQuality reads them with get. Passing isAdd false or a null
     * callback unregisters. For a key not yet in streams, notifyError takes the callback out and
     * posts NetDataStreamError, then the put right after restores it, so stats flow once
     * onAddStream sees that stream.
     */
    @Override
    public void listenerStreamStats(boolean isAdd, String streamKey, SmartCallback<SmartStreamStats> callback) {
        if (null == streamKey)
            return;


        if(!isAdd || null == callback) {
            callbacks.remove(streamKey);
        }
        else{
            callbacks.put(streamKey,callback);
            if(!streams.containsKey(streamKey)){
                notifyError(streamKey,CubeErrorCode.NetDataStreamError.code,CubeErrorCode.NetDataStreamError.message);
                callbacks.put(streamKey,callback);
            }
        }
    }

    /**
     * Starts (isAdd true) or stops NetworkQuality sampling for one stream. Each sample arrives in
     * onSucceed, which both reports stats and watches remote bandwidth.
     */
    private void analyzeNetworkQuality(boolean isAdd, String streamKey){

        NetworkQuality.getInstance().analyze(isAdd, streamKey, new CubeCallback<NetworkQuality.AnalyzeData>() {
            @Override
            public void onSucceed(NetworkQuality.AnalyzeData data) {
                SmartConferenceStream stream = null;
                if(streams.containsKey(data.key)){
                    stream = streams.get(data.key);

                }

                // Stats are built only when a callback is registered on the key and the stream is
                // still known. The low-bandwidth check further down runs either way.
                if(callbacks.get(data.key)!=null&&stream!=null){
                    // 回传数据
                    boolean isLocal = false;
                    if(stream!=null){
                        isLocal = stream.isLocal();
                    }
                    SmartStreamStats stats = new SmartStreamStats();
                    stats.streamKey = data.key;

                    // A local stream is judged by what it sends and a remote one by what it
                    // receives: level, frame size and the loss rate that picks the quality score.
                    stats.audioLevel = (isLocal?(data.audioLevelSent):(data.audioLevelReceive));
                    stats.width = (isLocal?(data.widthSent):(data.widthReceive));
                    stats.height = (isLocal?(data.heightSent):(data.heightReceive));

                    stats.upBandwidth = data.upBandwidth;
                    stats.downBandwidth = data.downBandwidth;
                    stats.upLostRate = data.upLostRate;
                    stats.downLostRate = data.downLostRate;

                    stats.framesSent = data.framesSent;
                    stats.framesReceive = data.framesReceive;

                    // The loss rate maps to a 1 to 5 score with inclusive upper bounds: 0.06 or
                    // less gives 5, up to 0.1 gives 4, up to 0.2 gives 3, up to 0.3 gives 2, and
                    // anything higher gives 1. A remote stream with 0.08 down loss scores 4.
                    double lostRate = isLocal?data.upLostRate:data.downLostRate;
                    // 网络质量
                    if(lostRate <= 0.06) stats.networkQuality = 5;
                    else if(lostRate <= 0.1) stats.networkQuality = 4;
                    else if(lostRate <= 0.2) stats.networkQuality = 3;
                    else if(lostRate <= 0.3) stats.networkQuality = 2;
                    else stats.networkQuality = 1;

                    stats.rtt = data.rtt;

                    // 回调
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is looked up again on the UI thread because
                            // listenerStreamStats or onRemoveStream may have dropped it since the
                            // sample was taken.
                            if(callbacks.get(stats.streamKey) != null) {
                                callbacks.get(stats.streamKey).onSuccess(stats);
                            }
                        }
                    });
                }

                // Applies to remote video streams only. A sample with downBandwidth below 10
                // raises that key's count, and any other sample clears it. Quality drops to Low
                // once a sample finds the count above NetworkQuality.times. With a threshold of 3
                // the counts go 1, 2, 3, 4, and the fifth consecutive low sample switches the
                // stream and resets its count.
                if(null != stream && !stream.isLocal()){
                    if(stream.video && data.downBandwidth < 10L){
                        if(lowBandwidthCounts.containsKey(stream.streamKey)){
                            Integer count = lowBandwidthCounts.get(stream.streamKey);
                            if(count > NetworkQuality.times){
                                updateStreamQuality(stream.streamKey, SmartStreamQualityType.Low);
                                lowBandwidthCounts.remove(stream.streamKey);
                            }else{
                                lowBandwidthCounts.put(stream.streamKey, count + 1);
                            }
                        }else{
                            lowBandwidthCounts.put(stream.streamKey, 1);
                        }
                    }else{
                        lowBandwidthCounts.remove(stream.streamKey);
                    }
                    LogUtil.d("下行宽带：" + data.downBandwidth);
                }
            }

            @Override
            public void onFailed(CubeError error) {
                LogUtil.e(TAG, "NetworkQuality analyze " + error.desc);
            }
        });
    }

    /**
     * Only keys present in streams are accepted. The fourth colon-separated part of the key names
     * the stream to LicodeStreamService, so keys need at least four parts: for a:b:c:d that part
     * is d. High passes 1 and Low passes 0 as the first value; other types do nothing.
     */
    @Override
    public void updateStreamQuality(final String streamKey, SmartStreamQualityType qualityType) {
        if (null == streamKey || !streams.containsKey(streamKey)) {
            LogUtil.e(TAG, "no streamKey:" + streamKey);
            return;
        }

        switch (qualityType) {
            case High:
                LicodeStreamService.getInstance().updateStreamQuality(streamKey.split(":")[3],1,1);
                break;

            case Low:
                LicodeStreamService.getInstance().updateStreamQuality(streamKey.split(":")[3],0,1);
                break;

            default:
                break;
        }


    }

    @Override
    public void updateStreamVideo(final String streamKey, final boolean enableVideo, final SmartCallback<Boolean> callback) {
        // The callback must not be null, since every path calls it. An unknown key fails with -1.
        if(null == streamKey || streams.get(streamKey) == null) {
            LogUtil.e(TAG, "no streamKey:" + streamKey);
            callback.onError(-1, " no streamKey:" + streamKey + " Or SmartConferenceStream is null");
            return;
        }
        SmartConferenceStream stream = streams.get(streamKey);
        // An unchanged flag succeeds at once without touching the media layer.
        if(stream.video == enableVideo) {
            callback.onSuccess(true);
            return ;
        }

        // The cached stream's flag changes before the media call, and both flags are sent so the
        // audio state is kept. The boolean returned by updateStream becomes the callback's result,
        // and a thrown exception becomes error -1.
        stream.video = enableVideo;
        try {
            callback.onSuccess(LicodeStreamService.getInstance().updateStream(streamKey.split(":")[3], stream.video, stream.audio));
        } catch (Exception e){
            callback.onError(-1, "" + e.getMessage());
        }

    }

    @Override
    public void updateStreamAudio(final String streamKey, final boolean enableAudio, final SmartCallback<Boolean> callback) {
        // Same as updateStreamVideo but for audio; the stream's current video flag is sent
        // unchanged.
        if(null == streamKey || streams.get(streamKey) == null) {
            LogUtil.e(TAG, "no streamKey:" + streamKey);
            callback.onError(-1, " no streamKey:" + streamKey + " Or SmartConferenceStream is null");
            return;
        }
        SmartConferenceStream stream = streams.get(streamKey);
        if(stream.audio == enableAudio) {
            callback.onSuccess(true);
            return ;
        }

        stream.audio = enableAudio;
        try {
            callback.onSuccess(LicodeStreamService.getInstance().updateStream(streamKey.split(":")[3], stream.video, stream.audio));
        } catch (Exception e){
            callback.onError(-1, "" + e.getMessage());
        }
    }

    @Override
    public void setMirror(String streamKey, boolean mirror){
        // Works only on descriptions that onAddStream stored and onRemoveStream hasn't dropped;
        // unknown keys are ignored.
        IStreamDescription description = streamDescriptions.get(streamKey);
        if(null != description) {
            description.setMirror(mirror);
        }
    }

    @Override
    public void muteAll(String conferenceId, SmartMuteType muteType, boolean mute, SmartCallback callback) {
        // Sends the wire value of the mute type, with no conferenceId check. The ack answers this
        // callback, while sync and notify messages also run applyMute on the receiving clients.
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("mute");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
                param.put("type", muteType.type);
                param.put("mute", mute);
            }catch (JSONException e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    /**
     * onAddStream calls this once the local stream exists, and the CALLING state is set before
     * sending. Its ack cancels any join timer still running and moves the session to the accepted
     * call.
     */
    public void callConference(String conferenceId,SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("call");
            SmartConferenceSession.getInstance().setState(SmartConferenceState.CALLING);
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
            }catch (JSONException e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void queryLive(String conferenceId, SmartCallback callback) {
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("query-lives");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
            }catch (JSONException e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    @Override
    public void delayTime(String conferenceId, long delay, SmartCallback<SmartConference> callback) {
        // The delay is sent as given; the value echoed in the reply reaches the callback, or 0
        // when absent.
        String actionId = String.valueOf(Utils.createSN());
        registerCallback(actionId,callback);
        if(TalkService.getInstance().isCalled("SmartConference")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("delay-time");
            JSONObject param = new JSONObject();
            try {
                param.put("conferenceId", conferenceId);
                param.put("actionId", actionId);
                param.put("delay", delay);
            }catch (JSONException e){
                e.printStackTrace();
            }
            dialect.appendParam("param", param);
            NucleusManager.getInstance().sendDialect("SmartConference", dialect);
        }else {
            LogUtil.e(TAG,"cc not call");
            notifyError(actionId,CubeErrorCode.NETCONNECTERROR.getCode(), CubeErrorCode.NETCONNECTERROR.message);
        }
    }

    /**
     * Only action dialects on the SmartConference tag are handled; other tags, plain primitives
     * and unknown actions are ignored. Most actions come in three kinds: an ack answers a request
     * this client sent and goes to its callback, while sync and notify report the same event to
     * listeners.
     */
    @Override
    public void dialogue(String tag, Primitive primitive) {
        if (tag.equals("SmartConference")) {
            if(primitive.isDialectal()){
                Dialect dialect  = primitive.getDialect();
                if (dialect instanceof ActionDialect) {
                    ActionDialect actionDialect = (ActionDialect) dialect;
                    String action = actionDialect.getAction();
                    LogUtil.i(TAG,"会议服务指令:"+action);
                    switch (action){
                        case "create-ack":
                            handleCreateAck(actionDialect);
                            break;
                        case "create-notify":
                            handleCreateNotify(actionDialect);
                            break;
                        case "create-sync":
                            handleCreateSync(actionDialect);
                            break;
                        case "join-ack":
                            handleJoinAck(actionDialect);
                            break;
                        case "join-sync":
                            handleJoinSync(actionDialect);
                            break;
                        case "join-notify":
                            handleJoinNotify(actionDialect);
                            break;
                        case "call-ack":
                            handleCallAck(actionDialect);
                            break;
                        case "call-sync":
                            handleCallSync(actionDialect);
                            break;
                        case "call-notify":
                            handleCallNotify(actionDialect);
                            break;
                        case "invite-ack":
                            handleInviteAck(actionDialect);
                            break;
                        case "invite-notify":
                            handleInviteNotify(actionDialect);
                            break;
                        case "invite-sync":
                            handleInviteSync(actionDialect);
                            break;
                        case "reinvite-ack":
                            handleReinviteAck(actionDialect);
                            break;
                        case "respond-invite-ack":
                            handleRespondInviteAck(actionDialect);
                            break;
                        case "respond-invite-notify":
                            handleRespondInviteNotify(actionDialect);
                            break;
                        case "respond-invite-sync":
                            handleRespondInviteSync(actionDialect);
                            break;
                        case "hand-up-ack":
                            handleHandUpAck(actionDialect);
                            break;
                        case "hand-up-notify":
                            handleHandUpNotify(actionDialect);
                            break;
                        case "hand-up-sync":
                            handleHandUpSync(actionDialect);
                            break;
                        case "respond-hand-up-ack":
                            handleRespondHandUpAck(actionDialect);
                            break;
                        case "respond-hand-up-notify":
                            handleRespondHandUpNotify(actionDialect);
                            break;
                        case "respond-hand-up-sync":
                            handleRespondHandUpSync(actionDialect);
                            break;
                        case "control-ack":
                            handleControlAck(actionDialect);
                            break;
                        case "control-notify":
                            handleControlNotify(actionDialect);
                            break;
                        case "control-sync":
                            handleControlSync(actionDialect);
                            break;
                        case "mute-ack":
                            handleMuteAck(actionDialect);
                            break;
                        case "mute-notify":
                            handleMuteNotify(actionDialect);
                            break;
                        case "mute-sync":
                            handleMuteSync(actionDialect);
                            break;
                        case "update-member-ack":
                            handleUpdateMemberAck(actionDialect);
                            break;
                        case "update-member-notify":
                            handleUpdateMemberNotify(actionDialect);
                            break;
                        case "update-member-sync":
                            handleUpdateMemberSync(actionDialect);
                            break;
                        case "delay-time-ack":
                            handleDelayTimeAck(actionDialect);
                            break;
                        case "delay-time-notify":
                            handleDelayTimeNotify(actionDialect);
                            break;
                        case "delay-time-sync":
                            handleDelayTimeSync(actionDialect);
                            break;
                        case "quit-ack":
                            handleQuitAck(actionDialect);
                            break;
                        case "quit-sync":
                            handleQuitSync(actionDialect);
                            break;
                        case "quit-notify":
                            handleQuitNotify(actionDialect);
                            break;
                        case "destroy-ack":
                            handleDestroyAck(actionDialect);
                            break;
                        case "destroy-sync":
                            handleDestroySync(actionDialect);
                            break;
                        case "destroy-notify":
                            handleDestroyNotify(actionDialect);
                            break;
                        case "time-alert":
                            //时间提醒
                            handleTimeAlert(actionDialect);
                            break;
                        case "members-ack":
                            //获取成员列表
                            handleMembersAck(actionDialect);
                            break;
                        case "get-member-ack":
                            handleGetMemberAck(actionDialect);
                            break;
                        case "subscribe-ack":
                            //订阅入会消息
                            handleSubscribeAck(actionDialect);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void handleCreateAck(ActionDialect dialect){
        handleCreateResult(dialect,true);
    }

    private void handleCreateNotify(ActionDialect dialect){
        handleCreateResult(dialect,false);
    }

    private void handleCreateSync(ActionDialect dialect){
        handleCreateResult(dialect,false);
    }

    /**
     * Any create message, including a notify about another member's conference, cancels the
     * pending create timer. Only an ack stores the conference in the session, and it does so
     * before the callback is posted, so the session is already set when the caller hears of
     * success.
     */
    private void handleCreateResult(ActionDialect dialect,boolean isAck){
        try{
            if(null != createTimeoutTask){
                ThreadUtil.cancelSchedule(createTimeoutTask);
                createTimeoutTask = null;
            }
            JSONObject state = dialect.getParamAsJSON("state");
            // getInt throws when code is missing, so such a message ends in the catch and
            // listeners get onFailed with code 0. Handlers that read a missing code as 0 go
            // through handleFailure instead.
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;
                final SmartConference conference = new SmartConference(jsonObject);
                final  SmartMember member = new SmartMemberImpl(from);
                if(isAck){
                    SmartConferenceSession.getInstance().createConference(conference);
                }
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member);
                            }
                        }else{
                            if(listeners.size()>0) {
                                for (int i = 0; i < listeners.size(); i++) {
                                    listeners.get(i).onCreated(conference, member);
                                }
                            }
                        }
                    }
                });
            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Cancels the join timer before any check, so an ack that handleJoinResult drops still stops
     * the timeout.
     */
    private void handleJoinAck(ActionDialect dialect){
        if(null != joinTimeoutTask){
            ThreadUtil.cancelSchedule(joinTimeoutTask);
            joinTimeoutTask = null;
        }
        handleJoinResult(dialect,true);
    }

    private void handleJoinSync(ActionDialect dialect){
        handleJoinResult(dialect,false);
    }

    private void handleJoinNotify(ActionDialect dialect){
        handleJoinResult(dialect,false);
    }

    private void handleJoinResult(ActionDialect dialect,boolean isAck){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(isAck){
                // An ack is accepted only while the session is JOINING. Otherwise it is logged and
                // dropped, and no callback, member update or media start follows.
                if(SmartConferenceSession.getInstance().getState() != SmartConferenceState.JOINING){
                    LogUtil.w(TAG,"会议状态错误：" + state);
                    return;
                }
            }

            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;
                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);
                // The ack path runs in order: the session joins the conference, the callback is
                // posted, then the local member is stored and media starts. startMediaCall and
                // onAddStream therefore find the member in place.
                if(isAck){
                    SmartConferenceSession.getInstance().joinConference(conference);
                }
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member);
                            }
                        }else{
                            if(listeners.size()>0) {
                                for (int i = 0; i < listeners.size(); i++) {
                                    listeners.get(i).onJoined(conference, member);
                                }
                            }
                        }
                    }
                });
                if(isAck){
                    SmartConferenceSession.getInstance().setLocalMember(member);
                    startMediaCall(conference,member);
                }
            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Switches the media service to the Licode backend, then dials with the member's token after
     * Base64-decoding it into UTF-8 text. Watch and speak are passed negated next to the video and
     * audio flags, and this object receives the stream events. UnsupportedEncodingException is
     * printed, and the call is then skipped.
     */
    private void startMediaCall(SmartConference conference,SmartMember member){
            try {
                ((MediaServiceImpl)CubeEngine.getInstance().getMediaService()).setMediaBackend(MediaBackend.Licode);
                String token = new String(Base64.decode(member.token.getBytes(), Base64.DEFAULT), "UTF-8");
                LicodeStreamService.getInstance().call(conference.getConferenceId(),
                        token, member.cubeId, member.name,
                        member.video, member.audio, !member.watch, !member.speak, this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
    }

    private void handleInviteAck(ActionDialect dialect){
        handleInviteResult(dialect,true);
    }

    private void handleInviteSync(ActionDialect dialect){
        handleInviteResult(dialect,false);
    }

    private void handleInviteNotify(ActionDialect dialect){
        handleInviteResult(dialect,false);
    }

    /**
     * For an ack, the callback gets the conference, the inviting member, the invited members and
     * the failures. Listeners receive the same values through onInvited. The failures are read
     * from the singular key failure.
     */
    private void handleInviteResult(ActionDialect dialect,boolean isAck){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;

                final SmartConference conference = new SmartConference(jsonObject);

                JSONObject from = data.has("from") ? data.getJSONObject("from") : null;
                final SmartMember fromMember = new SmartMemberImpl(from);

                JSONArray invitesArray = data.has("invites")?data.getJSONArray("invites"): null;
                JSONArray failuresArray = data.has("failure")?data.getJSONArray("failure"): null;

                final List<SmartMember> invites = JSONUtil.JsonArray2List(invitesArray, new JSONUtil.Json2Object() {
                    @Override
                    public SmartMember json2RealObj(String jsonStr) throws JSONException {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        return new SmartMemberImpl(jsonObject);
                    }
                });

                final List<SmartInviteFailure> failures = JSONUtil.JsonArray2List(failuresArray, new JSONUtil.Json2Object() {
                    @Override
                    public SmartInviteFailure json2RealObj(String jsonStr) throws JSONException {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        return new SmartInviteFailure(jsonObject);
                    }
                });

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,fromMember,invites,failures);
                            }
                        }else{
                            for(int i=0;i<listeners.size();i++) {
                                listeners.get(i).onInvited(conference,fromMember,invites,failures);
                            }
                        }
                    }
                });
            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleControlAck(ActionDialect dialect){
        handleControlResult(dialect,true);
    }

    private void handleControlSync(ActionDialect dialect){
        handleControlResult(dialect,false);
    }

    private void handleControlNotify(ActionDialect dialect){
        handleControlResult(dialect,false);
    }

    /**
     * applyControl runs for ack, sync and notify alike, on the handler's thread and before
     * anything is posted. Local state therefore already reflects the control when the callback or
     * onControlled runs.
     */
    private void handleControlResult(ActionDialect dialect,boolean isAck){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                final SmartConference conference = new SmartConference(jsonObject);
                JSONObject action = data.has("action")?data.getJSONObject("action"):null;
                final SmartMemberControl memberControl = new SmartMemberControl(action);
                applyControl(conference,memberControl);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,memberControl);
                            }
                        }else{
                            for(int i=0;i<listeners.size();i++) {
                                listeners.get(i).onControlled(conference,memberControl);

                            }
                        }
                    }
                });

            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Acts only when the control targets this client. It is synchronized on this, the same monitor
     * as releaseConference, which KICK calls; Java monitors are reentrant, so that nested call
     * does not block.
     */
    private synchronized void applyControl(SmartConference conference, SmartMemberControl memberControl) {
        boolean isSelf = isLocalCube(memberControl.to);
        if(isSelf) {
            switch (memberControl.action) {
                // Stores the hear flag on the member, then sets the audio of every listed stream
                // not owned by this client. The media layer gets each stream's existing video flag
                // with the new audio flag.
                case HEAR: {
                    // 设置除自己以外的流的音频
                    if(null != SmartConferenceSession.getInstance().getLocalMember()) {
                        SmartConferenceSession.getInstance().getLocalMember().hear = memberControl.enabled;
                    }
                    List<SmartConferenceStream> list
                            = findStreamsByType(streams, SmartStreamType.Camera);
                    for(int i = 0; i < list.size(); ++i) {
                        if(list.get(i).cubeId.equals(memberControl.to)) continue;
                        list.get(i).audio = memberControl.enabled;
                        LicodeStreamService.getInstance().updateStream(list.get(i).streamKey.split(":")[3], list.get(i).video, memberControl.enabled);
                    }
                } break;
                // Roles change only when the member and its role set exist, but publishing follows
                // enabled in every case. publish and unpublish then check for the member
                // themselves.
                case SPEAKER: {
                    if(null != SmartConferenceSession.getInstance().getLocalMember() && null != SmartConferenceSession.getInstance().getLocalMember().roles) {
                        if (memberControl.enabled) {
                            SmartConferenceSession.getInstance().getLocalMember().roles.add(SmartMemberRoleType.Speaker);
                        } else {
                            SmartConferenceSession.getInstance().getLocalMember().roles.remove(SmartMemberRoleType.Speaker);
                        }
                    }

                    if (memberControl.enabled) {
                        publish();
                    } else {
                        unpublish();
                    }

                } break;
                // Granting publishes; revoking only logs and leaves any published stream as it is.
                case PRESENTER: {
                    if(null != SmartConferenceSession.getInstance().getLocalMember() && null != SmartConferenceSession.getInstance().getLocalMember().roles) {
                        if (memberControl.enabled) {
                            SmartConferenceSession.getInstance().getLocalMember().roles.add(SmartMemberRoleType.Presenter);
                        } else {
                            SmartConferenceSession.getInstance().getLocalMember().roles.remove(SmartMemberRoleType.Presenter);
                        }
                    }

                    if (memberControl.enabled) {
                        publish();
                    } else {
                        LogUtil.i(TAG,"no way"+memberControl);
                    }

                } break;

                // Updates only the member flag; the media is not switched here.
                case VIDEO: {
                    if(null != SmartConferenceSession.getInstance().getLocalMember()) {
                        SmartConferenceSession.getInstance().getLocalMember().video = memberControl.enabled;
                    }
                } break;

                case AUDIO: {
                    // 本端的关闭/开启麦克风需要设置本端麦克风输出状态，打开麦克风时应该保证输出状态，因此这里要和 SPEAKER、speak_mute 区分开
                    if(null != SmartConferenceSession.getInstance().getLocalMember()) {
                        SmartConferenceSession.getInstance().getLocalMember().audio = memberControl.enabled;
                    }
                } break;

                // An enabled SPEAK unmutes, so applySpeakMute receives the inverse.
                case SPEAK: {
                    applySpeakMute(!memberControl.enabled);
                } break;

                // Being kicked tears down media and session; the stream maps are not cleared on
                // this path.
                case KICK: {
                    releaseConference();
                } break;

                // Mutes (enabled false) or unmutes remote streams. The local stream and streams
                // owned by this client are skipped.
                case WATCH:
                    List<SmartConferenceStream> list
                            = findStreamsByType(streams, SmartStreamType.Camera);
                    for(int i = 0; i < list.size(); ++i) {
                        if(list.get(i).cubeId.equals(memberControl.to) || list.get(i).isLocal()) continue;
                        muteStream(list.get(i), !memberControl.enabled);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Always treated as an ack, so both success and failure go to the request callback. A parse
     * error is only logged and produces no onFailed.
     */
    private void handleSubscribeAck(ActionDialect dialect){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                final SmartConference conference = new SmartConference(jsonObject);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        SmartCallback callback = findCallback(actionId);
                        if(null != callback) {
                            callback.onSuccess(conference);
                        }
                    }
                });

            }else {
                handleFailure(dialect, true, code, desc);
            }
        }catch (JSONException e){
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleQuitAck(ActionDialect dialect){
        handleQuitResult(dialect,true);
    }

    private void handleQuitSync(ActionDialect dialect){
        handleQuitResult(dialect,false);
    }

    private void handleQuitNotify(ActionDialect dialect){
        handleQuitResult(dialect,false);
    }

    /**
     * Any quit message cancels the quit timer, even a notify about another member leaving.
     */
    private void handleQuitResult(ActionDialect dialect,boolean isAck){
        try{

            if(null != quitTimeoutTask){
                ThreadUtil.cancelSchedule(quitTimeoutTask);
                quitTimeoutTask = null;
            }

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);

                final SmartMember member = new SmartMemberImpl(from);
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (isAck) {

                                SmartCallback callback = findCallback(actionId);
                                if (null != callback) {
                                    callback.onSuccess(conference, member);
                                }
                            } else {
                                if (listeners.size() > 0) {
                                    for (int i = 0; i < listeners.size(); i++) {
                                        listeners.get(i).onQuited(conference, member);
                                    }
                                }
                            }
                        }
                    });
                    // Only a successful ack tears down local media and empties both stream maps.
                    // The UI callback is posted first but may run after this release.
                    if(isAck){
                        releaseConference();
                        streams.clear();
                        streamDescriptions.clear();
                    }
            }else {

                // A failed quit ack always releases the conference and clears the streams. Code
                // 201 reports the error to the callback found under the request's param actionId,
                // and handleFailure reports it too; the callback is taken out by whichever looks
                // it up first, so it receives onError once.
                if(isAck) {
                    if (code == 201) {

                        String clientActionId = null;
                        JSONObject param = dialect.getParamAsJSON("param");
                        if(param.has("actionId")) {
                            clientActionId = param.getString("actionId");
                        }
                        final String  actionId = clientActionId;
                        final int resultCode = code;
                        final String resultDesc = desc;
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                SmartCallback callback = findCallback(actionId);
                                if (null != callback) {
                                    callback.onError(resultCode, resultDesc);
                                }
                            }
                        });
                    }
                    releaseConference();
                    streams.clear();
                    streamDescriptions.clear();
                }
                handleFailure(dialect,isAck,code,desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleDestroyAck(ActionDialect dialect){
        handleDestroyResult(dialect,true);
    }

    private void handleDestroySync(ActionDialect dialect){
        handleDestroyResult(dialect,false);
    }

    private void handleDestroyNotify(ActionDialect dialect){
        handleDestroyResult(dialect,false);
    }

    /**
     * A successful destroy message releases the conference and clears streams whether it is an
     * ack, sync or notify. A destroy started by another member therefore ends the call here too.
     */
    private void handleDestroyResult(ActionDialect dialect,boolean isAck){
        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member);
                            }
                        }else{
                            if(listeners.size()>0) {
                                for (int i = 0; i < listeners.size(); i++) {
                                    listeners.get(i).onDestroyed(conference,member);
                                }
                            }
                        }
                    }

                });
                releaseConference();
                streams.clear();
            }else {
                handleFailure(dialect,isAck,code,desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleRespondInviteAck(ActionDialect dialect){
        handleRespondInviteResult(dialect,true);
    }

    private void handleRespondInviteSync(ActionDialect dialect){
        handleRespondInviteResult(dialect,false);
    }

    private void handleRespondInviteNotify(ActionDialect dialect){
        handleRespondInviteResult(dialect,false);
    }

    private void handleRespondInviteResult(ActionDialect dialect,boolean isAck){
        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);
                // agreed defaults to false and reason to null when the reply omits them. The
                // inviter is read as a separate member object.
                boolean agreed = data.has("agreed") ? data.getBoolean("agreed") : false;
                String reason = data.has("reason") ? data.getString("reason") : null;
                final boolean finalIsAgreed = agreed;
                final String finalReason = reason;

                //邀请者
                JSONObject invitor = data.has("invitor")?data.getJSONObject("invitor"): null;
                final SmartMember invitorMember = new SmartMemberImpl(invitor);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member,invitorMember, finalIsAgreed, finalReason);
                            }
                        }else{
                            for(int i=0;i<listeners.size();i++) {
                                listeners.get(i).onInviteResponded(conference,member,invitorMember, finalIsAgreed,finalReason);
                            }
                        }
                    }
                });
            }else{
                handleFailure(dialect,isAck,code,desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleRespondHandUpAck(ActionDialect dialect){

        handleRespondHandUpResult(dialect,true);
    }

    private void handleRespondHandUpSync(ActionDialect dialect){

        handleRespondHandUpResult(dialect,false);
    }

    private void handleRespondHandUpNotify(ActionDialect dialect){

        handleRespondHandUpResult(dialect,false);
    }

    private void handleRespondHandUpResult(ActionDialect dialect,boolean isAck){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);
                // agreed defaults to false. The hand-up key holds the member whose raised hand was
                // answered, and member is whoever sent the answer.
                boolean agreed = data.has("agreed") ? data.getBoolean("agreed") : false;
                final String reason = data.has("reason") ? data.getString("reason") : null;
                final boolean finalIsAgreed = agreed;
                //举手应答者
                JSONObject respondMember = data.has("hand-up") ? data.getJSONObject("hand-up") : null;
                final SmartMember handUpMember = new SmartMemberImpl(respondMember);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member,handUpMember, finalIsAgreed, reason);
                            }
                        }else{
                            for(int i=0;i<listeners.size();i++) {
                                listeners.get(i).onHandUpResponded(conference,member,handUpMember, finalIsAgreed,reason);
                            }
                        }
                    }
                });
            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleHandUpAck(ActionDialect dialect){
        handleHandUpResult(dialect,true);
    }

    private void handleHandUpSync(ActionDialect dialect){
        handleHandUpResult(dialect,false);
    }

    private void handleHandUpNotify(ActionDialect dialect){
        handleHandUpResult(dialect,false);
    }

    private void handleHandUpResult(ActionDialect dialect,boolean isAck){

        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);

                // optString keeps the reason as a string even when the stored value has another
                // JSON type.
                final String  reason = data.has("reason") ? data.optString("reason") : null;

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member,reason);
                            }
                        }else{
                            if(listeners.size()>0) {
                                for (int i = 0; i < listeners.size(); i++) {
                                    listeners.get(i).onHandUp(conference,member,reason);

                                }
                            }
                        }
                    }
                });
            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }


    /**
     * A missing list yields an empty list, and entries that aren't objects are skipped. The result
     * is always routed to the request callback.
     */
    private void handleMembersAck(ActionDialect dialect){
        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.optString("actionId"):null;

                final List<SmartMember> members = new ArrayList<>();
                JSONArray list = data.has("list") ? data.getJSONArray("list") : null;
                for (int i = 0; list != null && i < list.length(); ++i) {
                    JSONObject memberJson = list.optJSONObject(i);
                    if (memberJson != null) {
                        members.add(new SmartMemberImpl(memberJson));
                    }
                }

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        SmartCallback callback = findCallback(actionId);
                        if(null != callback) {
                            callback.onSuccess(members);
                        }
                    }
                });
            }else {
                handleFailure(dialect, true, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleGetMemberAck(ActionDialect dialect){

        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.optString("actionId"):null;
                // The member object becomes one SmartMemberImpl handed to the callback.
                JSONObject selfMember = data.has("member")?data.getJSONObject("member"):null;
                final SmartMember member = new SmartMemberImpl(selfMember);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        SmartCallback callback = findCallback(actionId);
                        if(null != callback) {
                            callback.onSuccess(member);
                        }
                    }
                });
            }else{
                handleFailure(dialect,true,code,desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleUpdateMemberAck(ActionDialect dialect){
        handleUpdateMemberResult(dialect,true);
    }

    private void handleUpdateMemberSync(ActionDialect dialect){
        handleUpdateMemberResult(dialect,false);
    }
    private void handleUpdateMemberNotify(ActionDialect dialect){
        handleUpdateMemberResult(dialect,false);
    }

    private void handleUpdateMemberResult(ActionDialect dialect,boolean isAck){

        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code")?state.getInt("code"):0;
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                String conferenceId = data.has("conferenceId")?data.optString("conferenceId"):null;
                String cubeid = data.has("cubeId")?data.optString("cubeId"):null;
                String streamkey = data.has("streamKey")?data.optString("streamKey"):null;
                Long width = data.has("width")?Long.valueOf(data.optLong("width")):null;
                Long height = data.has("height")?Long.valueOf(data.optLong("height")):null;

                LogUtil.i(TAG,"code:"+code+" state:"+state.toString()+"data="+data);
            }else {
                handleFailure(dialect, isAck, code, desc);
            }

        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * A call ack also cancels the join timer, so the join timeout covers the time up to the call
     * reply as well.
     */
    private void handleCallAck(ActionDialect dialect){
        if(null != joinTimeoutTask){
            ThreadUtil.cancelSchedule(joinTimeoutTask);
            joinTimeoutTask = null;
        }

        handleCallResult(dialect,true);
    }

    private void handleCallSync(ActionDialect dialect){

        handleCallResult(dialect,false);
    }

    private void handleCallNotify(ActionDialect dialect){

        handleCallResult(dialect,false);
    }

    private void handleCallResult(ActionDialect dialect,boolean isAck){

        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;

            // A non-OK code goes straight to notifyFailed, so it reaches listeners, for an ack
            // too.
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;

                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);
                // Only the ack moves the session to the accepted call and answers the request
                // callback. Listeners get onCalled for ack, sync and notify alike.
                if(isAck){
                    SmartConferenceSession.getInstance().acceptCall(conference);
                }
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        SmartCallback callback = isAck ? findCallback(actionId) : null;
                        if(null != callback) {
                            callback.onSuccess(conference,member);
                        }
                        if(listeners.size()>0) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onCalled(conference, member);

                            }
                        }
                    }
                });

            }else {
                notifyFailed(code,desc);
            }

        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Only the state is logged; no callback or listener is involved.
     */
    private void handleReinviteAck(ActionDialect dialect){
        try{
            LogUtil.i(TAG,"reinviteConferenceAck"+dialect.getParamAsJSON("state"));
        }catch (Exception e){
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleMuteAck(ActionDialect dialect){
        handleMuteResult(dialect,true);
    }

    private void handleMuteSync(ActionDialect dialect){
        handleMuteResult(dialect,false);
    }

    private void handleMuteNotify(ActionDialect dialect){
        handleMuteResult(dialect,false);
    }

    /**
     * A successful mute message updates the session's conference. Only sync and notify apply the
     * mute to local media, so the ack leaves the requester's own media alone. mute defaults to
     * false when absent.
     */
    private void handleMuteResult(ActionDialect dialect,boolean isAck){
        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;

            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONObject from = data.has("from")?data.getJSONObject("from"):null;

                final SmartConference conference = new SmartConference(jsonObject);
                final SmartMember member = new SmartMemberImpl(from);
                final SmartMuteType muteType = SmartMuteType.parse(data.has("type") ? data.optString("type") : null);
                final boolean mute =  data.has("mute") ? data.optBoolean("mute") : false;
                SmartConferenceSession.getInstance().updateConference(conference);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,member,muteType,mute);
                            }
                        }else{
                            if(listeners.size()>0){
                                for (int i=0;i<listeners.size();i++){
                                    listeners.get(i).onAllMuted(conference,member,muteType,mute);
                                }
                            }
                        }
                    }
                });

                if (!isAck) {
                    applyMute(muteType, mute);
                }

            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Audio mutes this client's speaking through applySpeakMute, and Video mutes each remote
     * stream in streams. Other types do nothing.
     */
    private void applyMute(SmartMuteType type, boolean mute) {
        LogUtil.e(TAG, "type11:" + type + " mute:" + mute);
        switch (type) {
            case Audio:
                applySpeakMute(mute);
                break;
            case Video: {
                List<SmartConferenceStream> streamList = new ArrayList<>(streams.values());
                for (int i = 0; i < streamList.size(); ++i) {
                    if (streamList.get(i).isLocal()) continue;
                    LogUtil.e(TAG,"type22:" + type + " mute:" + mute);
                    muteStream(streamList.get(i), mute);
                }
            } break;
            default:
                break;
        }
    }

    /**
     * speak is stored as the inverse of mute. The microphone is touched only while the member's
     * own audio flag is on, so a member who switched the mic off stays silent when the conference
     * unmutes.
     */
    private void applySpeakMute(boolean mute) {
        if(null != SmartConferenceSession.getInstance().getLocalMember()) {
            SmartConferenceSession.getInstance().getLocalMember().speak = !mute;
            if(SmartConferenceSession.getInstance().getLocalMember().audio) {
                LicodeStreamService.getInstance().setAudioEnabled(CubePreferences.getCubeId(), !mute, false);
            }
        }
    }

    /**
     * Passes the conference's audioMuted flag along as mixMuted, or false without a conference.
     * The local member's watch flag is set to the inverse of mute for whichever stream is being
     * muted.
     */
    private void muteStream(SmartConferenceStream stream, boolean mute) {
        // 静音远端音视频流
        boolean mixMuted = SmartConferenceSession.getInstance().getConference() != null
                ? SmartConferenceSession.getInstance().getConference().audioMuted : false;
        if(null != SmartConferenceSession.getInstance().getLocalMember()) {
            SmartConferenceSession.getInstance().getLocalMember().watch = !mute;
        }
        LicodeStreamService.getInstance().muteStream(stream.streamKey.split(":")[3], mute, mixMuted);
    }

    private void handleQueryLivesAck(ActionDialect dialect){

        try{

            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;
                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;
                JSONArray jsonArray = data.has("lives")?data.getJSONArray("lives"):new JSONArray();
                final SmartConference conference = new SmartConference(jsonObject);

                final List<SmartLive> lives = (JSONUtil.JsonArray2List(jsonArray, new JSONUtil.Json2Object() {
                    @Override
                    public SmartLive json2RealObj(String jsonStr) throws JSONException {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        return new SmartLive(jsonObject);
                    }
                }));


                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }else {
                handleFailure(dialect, true, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    private void handleDelayTimeAck(ActionDialect dialect){
        handleDelayTimeResult(dialect,true);
    }

    private void handleDelayTimeSync(ActionDialect dialect){
        handleDelayTimeResult(dialect,false);
    }

    private void handleDelayTimeNotify(ActionDialect dialect){
        handleDelayTimeResult(dialect,false);
    }

    /**
     * delay defaults to 0 when absent. The ack goes to the callback, while sync and notify go to
     * onDelayTime.
     */
    private void handleDelayTimeResult(ActionDialect dialect,boolean isAck){

        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;

                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;

                long delay = data.has("delay")?data.getLong("delay"):0;

                final SmartConference conference = new SmartConference(jsonObject);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(isAck){
                            SmartCallback callback = findCallback(actionId);
                            if(null != callback) {
                                callback.onSuccess(conference,delay);
                            }
                        }else{
                            if(listeners.size()>0){
                                for (int i=0;i<listeners.size();i++){
                                    listeners.get(i).onDelayTime(conference,delay);
                                }
                            }
                        }

                    }
                });

            }else {
                handleFailure(dialect, isAck, code, desc);
            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Listener-only event. A non-OK code is ignored without notice, and abort defaults to 0 before
     * being handed to onTimeAlert.
     */
    private void handleTimeAlert(ActionDialect dialect){

        try{
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc")?state.getString("desc"):null;
            if(code == BaseDialect.STATUS_OK){
                JSONObject data = dialect.getParamAsJSON("data");
                String actionId = data.has("actionId")?data.getString("actionId"):null;

                JSONObject jsonObject = data.has("conference")?data.getJSONObject("conference"):null;

                long timeAbort = data.has("abort")?data.getLong("abort"):0;

                final SmartConference conference = new SmartConference(jsonObject);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(listeners.size()>0){
                            for (int i=0;i<listeners.size();i++){
                                listeners.get(i).onTimeAlert(conference,timeAbort);
                            }
                        }
                    }
                });

            }
        }catch (JSONException e){
            notifyFailed(0,e.getMessage());
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * An ack failure is matched to a callback by the actionId echoed in param, with data as the
     * fallback. With neither, notifyError finds no callback and nothing is reported. Other kinds
     * go to listeners through notifyFailed.
     */
    private void handleFailure(ActionDialect dialect, boolean isAck, int code, String desc) throws JSONException {
        JSONObject data = dialect.getParamAsJSON("data");
        JSONObject param = dialect.getParamAsJSON("param");
        if(isAck) {
            String actionId = null;
            if(null != param && param.has("actionId")) {
                actionId = param.getString("actionId");
            }
            else if (null != data && data.has("actionId")){
                actionId = data.getString("actionId");
            }
            notifyError(actionId,code,desc);
        }else {
            notifyFailed(code,desc);
        }
}

    /**
     * Code 711 also releases the conference before listeners hear of it. This includes media-layer
     * failures that arrive through onFailed.
     */
    private void notifyFailed(final int code,final String desc){
        if (711 == code) {
            releaseConference();
        }
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<listeners.size();i++){
                    listeners.get(i).onFailed(code,desc);
                }
            }
        });
    }

    /**
     * Channel-level events are only logged; conference replies are handled in dialogue.
     */
    @Override
    public void talked(String tag, Primitive primitive) {
        LogUtil.e(TAG,tag + primitive.getCelletIdentifier());
    }

    @Override
    public void contacted(String s, String s1) {

    }

    @Override
    public void quitted(String s, String s1) {
        LogUtil.e(TAG,s+" "+s1);
    }

    @Override
    public void failed(String s, TalkServiceFailure talkFailure) {
        LogUtil.e(TAG,s+talkFailure.getDescription());
    }

    /**
     * Callbacks are keyed by a fresh serial actionId and are taken out when they are answered.
     * Stream stats callbacks share this map under the stream key.
     */
    private void registerCallback(String actionId,SmartCallback callback) {
        if (!TextUtils.isEmpty(actionId) && null != callback) {
            callbacks.put(actionId, callback);
        }
    }

    @Override
    public void onMediaConsult(int action, String cubeId, boolean session) {
    }
    /**
     * Destroys Licode media, resets the shared session, and cancels and nulls the three timers,
     * which lets new create, join or quit requests arm fresh ones. The stream maps are left to the
     * callers that clear them.
     */
    private synchronized void releaseConference() {
        LogUtil.d(TAG, "conference release that cant't restart stream ...");

        LicodeStreamService.getInstance().destroy();
        SmartConferenceSession.getInstance().reset();
        cancelTimers();
    }

    @Override
    public void onAddStream(final IStreamDescription stream) {
        if(null == stream) return ;
        // The local stream of this client inside a known conference triggers the call request,
        // whose result is only logged.
        if(stream.isLocal() && isLocalCube(stream.getCubeId()) && !TextUtils.isEmpty(SmartConferenceSession.getInstance().getConferenceId())) {
            callConference(SmartConferenceSession.getInstance().getConferenceId(), new SmartCallback() {
                @Override
                public void onSuccess(Object result, Object... val) {
                    LogUtil.d(TAG,"called conference:");
                }

                @Override
                public void onError(int errCode, String desc) {
                    LogUtil.e(TAG,"called conference:code:"+ errCode +" desc:"+desc);
                }
            });
        }

        // For the local stream the session moves to CALLED, and the published tracks are matched
        // to the member: audio must equal audio and speak, and video must equal the video flag.
        // This block needs a local member, which handleJoinResult stores before media starts.
        if(stream.isLocal()) {
            SmartConferenceSession.getInstance().setState(SmartConferenceState.CALLED);
            // 麦克风
            if(stream.isAudioEnabled() != (SmartConferenceSession.getInstance().getLocalMember().audio && SmartConferenceSession.getInstance().getLocalMember().speak)) {
                stream.setAudioEnabled(SmartConferenceSession.getInstance().getLocalMember().audio && SmartConferenceSession.getInstance().getLocalMember().speak);
                LicodeStreamService.getInstance().setAudioEnabled(CubePreferences.getCubeId(), SmartConferenceSession.getInstance().getLocalMember().audio, false);
            }
            // 摄像头
            if(stream.isVideoEnabled() != SmartConferenceSession.getInstance().getLocalMember().video) {
                stream.setVideoEnabled(SmartConferenceSession.getInstance().getLocalMember().video);
                LicodeStreamService.getInstance().setVideoEnabled(CubePreferences.getCubeId(), SmartConferenceSession.getInstance().getLocalMember().video, false);
            }
        }

        LogUtil.d(TAG, "onAddStream --> cubeId:" + stream.getCubeId());
        final SmartConferenceStream conferenceStream = toConferenceStream(stream);
        // An earlier stream of the same cube and type is dropped first. A camera republished under
        // a new key therefore replaces the old entry instead of adding a second one.
        List<SmartConferenceStream> streamList = findStreamsByCube(streams, conferenceStream.cubeId, conferenceStream.streamType);
        for(SmartConferenceStream obj : streamList) {
            if(obj.streamType.type == conferenceStream.streamType.type) {
                streams.remove(obj.streamKey);
            }
        }
        streams.put(conferenceStream.streamKey, conferenceStream);
        streamDescriptions.put(stream.getStreamKey(), stream);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStreamAdded(conferenceStream);
                }
            }
        });
        // Sampling starts after the listeners have been posted; its results feed stats callbacks
        // and the low-bandwidth check.
        analyzeNetworkQuality(true, stream.getStreamKey());
    }

    @Override
    public void onRemoveStream(IStreamDescription stream) {
        // Removes the snapshot, any stats callback under the key, and the description, which is
        // dropped only if the stored object is this same one. Sampling for the key stops before
        // listeners are told.
        if(null == stream) return ;
        LogUtil.d(TAG, "onRemoveStream --> cubeId:" + stream.getCubeId());
        final SmartConferenceStream conferenceStream = toConferenceStream(stream);

        streams.remove(conferenceStream.streamKey);
        streamDescriptions.remove(stream.getStreamKey(), stream);
        callbacks.remove(conferenceStream.streamKey);

        analyzeNetworkQuality(false, stream.getStreamKey());

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStreamRemoved(conferenceStream);
                }
            }
        });
    }

    @Override
    public void onUpdateStream(IStreamDescription stream) {
        // Listeners get a fresh snapshot; the entry kept in streams is not replaced.
        LogUtil.i(TAG, "onUpdateStream --> cubeId:" + stream.getCubeId());
        final SmartConferenceStream conferenceStream = toConferenceStream(stream);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStreamUpdate(conferenceStream);
                }
            }
        });
    }

    @Override
    public void onStreamEvent(IStreamDescription stream) {
        // Bandwidth alerts reach listeners as onStreamBandwidthAlert, with the alert JSON copied
        // by toConferenceStream.
        LogUtil.i(TAG, "onStreamBandwidthAlert --> cubeId:" + stream.getCubeId());
        final SmartConferenceStream conferenceStream = toConferenceStream(stream);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStreamBandwidthAlert(conferenceStream);
                }
            }
        });
    }

    @Override
    public void onFailed(final int code, final String desc) {
        notifyFailed(code, desc);
    }

    /**
     * Copies the description into a new snapshot. The alert JSON is attached whenever present, and
     * bandwidth is set only when its key exists. If getLong throws, the alert is left unset too,
     * because the exception comes before that assignment.
     */
    private SmartConferenceStream toConferenceStream(IStreamDescription stream) {
        SmartConferenceStream template = new SmartConferenceStream();
        template.conferenceId = stream.getConferenceId();
        template.cubeId = stream.getCubeId();
        template.streamKey = stream.getStreamKey();
        template.platform = stream.getPlatform();
        template.setStreamType(SmartStreamType.parse(stream.getStreamType().type));
        template.video = stream.isVideoEnabled();
        template.audio = stream.isAudioEnabled();
        template.local = stream.isLocal();
        template.view = stream.getSurfaceView();

        JSONObject bandwidthAlert = stream.getBandwidth();
        template.create = stream.getCreateTime();
        if (null != bandwidthAlert) {
            try {
                if (bandwidthAlert.has("bandwidth")) {
                    template.bandwidth = bandwidthAlert.getLong("bandwidth");
                }
                template.bandwidthAlert = bandwidthAlert;
            } catch (JSONException e) {
                LogUtil.e(TAG, "transformConferenceStream error:" + e.getMessage());
            }
        }

        return template;
    }

    /**
     * Takes the callback out of the map: each request is answered once.
     */
    private SmartCallback findCallback(String actionId) {
        return null != actionId ? callbacks.remove(actionId) : null;
    }

    /**
     * This silently does nothing when there is no registered callback for the actionId.
     */
    private void notifyError(final String actionId, final int code, final String desc) {
        // The callback is removed now on the calling thread and invoked later on the UI thread.
        final SmartCallback callback = TextUtils.isEmpty(actionId) ? null : findCallback(actionId);
        if(callback == null) return ;
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * TextUtils.equals lets a null cubeId match only a null owner; stream types compare by their
     * type value.
     */
    private List<SmartConferenceStream> findStreamsByCube(Map<String, SmartConferenceStream> streams, String cubeId, SmartStreamType streamType) {
        List<SmartConferenceStream> list = new ArrayList<>();
        for(SmartConferenceStream stream : streams.values()) {
            if(TextUtils.equals(stream.cubeId, cubeId) && stream.streamType.type == streamType.type) {
                list.add(stream);
            }
        }
        return list;
    }

    private List<SmartConferenceStream> findStreamsByType(Map<String, SmartConferenceStream> streams, SmartStreamType streamType) {
        List<SmartConferenceStream> list = new ArrayList<>();
        for(SmartConferenceStream stream : streams.values()) {
            list.add(stream);
        }
        return list;
    }

    /**
     * Called from releaseConference. It cancels and nulls each timer that is still set.
     */
    private void cancelTimers() {

        if(null != createTimeoutTask){
            ThreadUtil.cancelSchedule(createTimeoutTask);
            createTimeoutTask = null;
        }
        if(null != quitTimeoutTask){
            ThreadUtil.cancelSchedule(quitTimeoutTask);
            quitTimeoutTask = null;
        }
        if(null != joinTimeoutTask){
            ThreadUtil.cancelSchedule(joinTimeoutTask);
            joinTimeoutTask = null;
        }
    }

    /**
     * Compares the id with the one kept in CubePreferences; a null or empty id never matches.
     */
    private boolean isLocalCube(String cubeId) {
        boolean isSelf = false;
        if(!TextUtils.isEmpty(cubeId)) {
            isSelf = cubeId.equals(CubePreferences.getCubeId());
        }
        return isSelf;
    }

    public void ignoreLegacyCall(int cameraView, int castNumber, String cubeId, SmartCallback callback) {
    }
}
