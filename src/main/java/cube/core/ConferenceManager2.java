/*
 * Runs the client side of conferences over the "CubeSignaling" talk channel. Public calls build
 * ActionDialect requests (apply, invite, reject, join, quit, member control) and send them through
 * TalkDispatcher. dialogue() routes each incoming action or ack to a process* handler, which
 * updates the conference cache, the session state held by ConferenceSessionManager and the media
 * layer. SFU conference types get their media from LicodeStreamService, which answers through the
 * StreamEvents callbacks; all other types go through ConferenceCallHandler, which answers through
 * ConferenceCallListener. Ring, call, apply, terminate and reconnect timeouts are Runnables
 * scheduled with ThreadUtil and kept in fields so they can be cancelled. Listener notices are
 * posted to the UI thread through UIHandler, and start() must run before signaling actions reach
 * this class.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import cube.impl.rtc.RTCService;
import cube.impl.sfu.IStreamDescription;
import cube.impl.sfu.LicodeStreamService;
import cube.impl.sfu.RestartManager;
import cube.impl.sfu.StreamEvents;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.account.AccountState;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceConfig;
import cube.service.conference.ConferenceListener;
import cube.service.conference.ConferenceService;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;
import cube.service.conference.StreamType;
import cube.utils.CubePreferences;
import cube.utils.JSONUtil;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceManager2 extends SignalingListenerAdapter
        implements ConferenceCallListener, ServiceLifecycle, StreamEvents,
        ConferenceService, TalkListener {

    /**
     * Log tag used by every log line of this class, the inner timeout and heartbeat tasks
     * included.
     */
    private final static String TAG = "ConferenceService";

    /**
     * Sent as the "token" field of the apply, invite, reject, apply-join, close, query and
     * query-all requests; the member control commands (join, quit, call, presenter, mute and the
     * rest) do not carry it.
     */
    private static String API_TOKEN = "API_TOKEN_PLACEHOLDER";

    /**
     * 铃声超时时间 45秒
     */
    private final static long RING_TIMEOUT = 45000L;

    /**
     * 通话超时时间 50秒
     */
    private final static long CALL_TIMEOUT = 50000L;

    /**
     * 终止会议超时时间 8秒
     */
    private final static long TERMINATE_TIMEOUT = 8 * 1000L;

    /**
     * 申请会议超时时长 50秒
     */
    private final static long APPLY_TIMEOUT = 50000L;

    /**
     * 多线程锁
     */
    private static final byte[] LOCK = new byte[0];

    // 监听器
    private List<ConferenceListener> listeners = new ArrayList<>();

    /**
     * Base of the URL built by getCapturedCameraImages; onConfigChanged can replace it from the
     * license.
     */
    private String whiteboardUrl = "http://203.0.113.10:8080/whiteboard/shared/";

    // 会议铃声超时任务
    private RingTimeoutTask ringTimeoutTask = null;

    // 呼叫超时任务
    private CallTimeoutTask callTimeoutTask = null;

    // 挂断超时任务
    private TerminateTimeoutTask terminateTimeoutTask = null;

    /**
     * Set by quitted() when the signaling channel drops during a session while the device still
     * has a network; talked() cancels it on the next received primitive, otherwise it fails the
     * conference after 15 seconds.
     */
    private ReconnectTimeoutTask reconnectTimeoutTask = null;

    // 申请会议超时任务
    private ApplyTimeoutTask applyTimeoutTask = null;

    /**
     * Pending query callbacks keyed by conference id. Each key holds a copy-on-write list so that
     * one query-conference ack can answer every caller waiting on the same id, and the ack handler
     * removes the key once it has answered.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<CubeCallback>> queryCallbacks
            = new ConcurrentHashMap<>();
    /**
     * Pending query-all callbacks keyed by the queried cubeId; a second query for the same cubeId
     * replaces the earlier callback. An entry stays across paged acks until the ack whose index
     * equals its count removes it.
     */
    private ConcurrentHashMap<String, CubeCallback<List<Conference>>> queryAllCallbacks
            = new ConcurrentHashMap<>();

    /**
     * Live SFU streams keyed by stream key. onAddStream fills it and onRemoveStream drops single
     * entries; it is cleared when an SFU quit is sent and when a conference is closed.
     */
    private Map<String, ConferenceStream> streams = new ConcurrentHashMap<>();

    /**
     * Last known state of each conference, keyed by conference id and written only through
     * updateConference. toConferenceStream, applyMemberRestrictions, quit and sendQuitAction read
     * it; a close notice or a successful close ack removes the entry.
     */
    private Map<String, Conference> conferences = new ConcurrentHashMap<>();

    /**
     * 是否开启心跳服务
     */
    private boolean heartbeatRunning = false;

    /**
     * 上次心跳时间
     */
    private long lastHeartbeatTime = 0L;

    /**
     * 心跳间隔时间（5秒）
     */
    private long heartbeatInterval = 5 * 1000;

    /**
     * Media path for every non-SFU conference type. This class is its listener, so
     * onConferenceReady, onConferenceError, onIncomingConference and onConferenceCallFailed come
     * back from it.
     */
    private final ConferenceCallHandler callManager = new ConferenceCallHandler();

    /**
     * 构造函数。
     */
    public ConferenceManager2(Context context){
        // Registers the call handler with this class as its listener at construction; start()
        // repeats both calls after a stop() has unregistered it.
        callManager.setListener(this);
        callManager.register();
        LogUtil.i(TAG, "ConferenceService:new");
    }

    @Override
    public void onConfigChanged(CubeLicense license) {
        // When the license has a conference section, its capture URL replaces the current one,
        // even when that URL is null; without that section the current URL stays.
        this.whiteboardUrl = null != license.getConference() ? license.getConference().getHttpCapture() : this.whiteboardUrl;
    }

    @Override
    public void start() {
        // Without this registration dialogue(), talked() and quitted() receive nothing, so no ack
        // or server push is processed.
        TalkDispatcher.getInstance().addListener(this);

        // Lets RTCService receive SIP events while the service runs; stop() removes it again.
        SignalingAgent.getInstance().addSipListener(RTCService.getInstance());

        // A second registration is ignored by addSipListener; stop's unregister cleared the listener.
        callManager.setListener(this);
        callManager.register();

        // A new log listener is added on each start; stop() clears the whole list, so a start,
        // stop, start cycle ends with one log listener.
        this.addConferenceListener(new ConferenceLogListener());
    }

    @Override
    public void stop() {
        // Teardown undoes start(): signaling callbacks stop first, so no action arrives while the
        // handler, the session and the SFU service are being shut down.
        TalkDispatcher.getInstance().removeListener(this);
        // Application listeners are dropped too; callers must add theirs again after the next
        // start().
        listeners.clear();

        callManager.unregister();
        // Ends any session held by ConferenceSessionManager without sending a quit command to the
        // server.
        ConferenceSessionManager.getInstance().quit();

        // Destroys the SFU service, so any SFU media ends here even when no quit was sent.
        LicodeStreamService.getInstance().destroy();

        SignalingAgent.getInstance().removeSipListener(RTCService.getInstance());
    }

    @Override
    public void addConferenceListener(ConferenceListener listener) {
        // A null listener is ignored, and a listener already in the list (by equals) is not added
        // a second time.
        if (null == listener) return;

        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void removeConferenceListener(ConferenceListener listener) {
        if (null == listener) return;

        // A null listener is ignored; removing one that was never added has no effect.
        listeners.remove(listener);
    }

    @Override
    public boolean applyConference(ConferenceConfig config){
        // Passes every field of the config, the conference number included, to
        // sendApplyConference.
        return sendApplyConference(config.groupId, config.cubeIds, config.conferenceType,
                config.maxMember, config.isMux, config.expired, config.force, config.number);
    }

    @Override
    public boolean applyConference(String groupId, boolean isMux, long expired) {
        // Group-only apply: an empty member list, no conference type (the request then has no
        // "type"), maxMember 0 so the member-count check is skipped, no force and no number.
        return sendApplyConference(groupId, new ArrayList<String>(), null, 0, isMux, expired, false, null);
    }

    @Override
    public boolean applyConference(List<String> cubeIds, boolean isMux, long expired) {
        // Apply by member list only: no bound group, no type, no member limit, no force and no
        // number.
        return sendApplyConference(null, cubeIds, null, 0, isMux, expired, false, null);
    }

    @Override
    public boolean applyConference(String groupId, List<String> cubeIds,
                                   ConferenceType conferenceType, int maxMember,
                                   boolean isMux, long expired, boolean force) {
        // Same as the full config form except that no conference number is sent.
        return sendApplyConference(groupId, cubeIds, conferenceType, maxMember, isMux, expired, force, null);
    }

    /**
     * Shared apply path. Checks the session gate and the member limit, schedules the apply
     * timeout, then sends one "apply-conference" action. The result comes back as
     * "apply-conference-ack", handled by processApplyConferenceAck.
     */
    public boolean sendApplyConference(String groupId, List<String> cubeIds,
                                       ConferenceType conferenceType, int maxMember,
                                       boolean isMux, long expired, boolean force, String number) {

        // ConferenceSessionManager.apply() returns false while another apply is under way; in that
        // case nothing is sent and no state is changed here.
        if (!ConferenceSessionManager.getInstance().apply()){
            LogUtil.e(TAG, "is applying");
            return false;
        }

        // A maxMember of 0 turns the check off. The count is taken from the list as passed, before
        // the caller's own id is added and before blank ids are dropped: five ids with maxMember 4
        // are refused, because 5 > 4.
        if (cubeIds != null && maxMember != 0 && cubeIds.size() > maxMember){
            LogUtil.e(TAG, "is maxMember");
            // Resets the state to NONE so that the apply() gate lets a later apply through.
            ConferenceSessionManager.getInstance().setState(ConferenceState.NONE);
            return false;
        }

        // Requests go out only while the CubeSignaling channel is up; otherwise the state is reset
        // to NONE and false is returned.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {

            // A set apply timeout means an earlier apply is still waiting for its ack; this call
            // returns false until that ack or the timeout clears the field.
            if (applyTimeoutTask != null) {
                return false;
            }
            // Scheduled before sending; processApplyConferenceAck cancels it, and if it fires
            // first ApplyTimeoutTask resets the state and reports ApplyConferenceFailed after 50
            // seconds.
            applyTimeoutTask = new ApplyTimeoutTask();//apply timeout task
            ThreadUtil.schedule(applyTimeoutTask, APPLY_TIMEOUT);

            JSONObject paramObj = new JSONObject();
            JSONObject conferenceJson = new JSONObject();
            try {
                JSONArray cubeIdArray = new JSONArray();

                conferenceJson.put("expired", expired);
                // The group-only and id-list overloads pass a null conferenceType; the type is
                // then left out.
                if (conferenceType != null) {
                    // getType() supplies the value the server expects for this conference type.
                    conferenceJson.put("type", conferenceType.getType());
                }
                conferenceJson.put("isMux", isMux);
                // maxMember is sent even when it is 0.
                conferenceJson.put("maxMember", maxMember);

                // The conference number is added only when it is not empty.
                if (!TextUtils.isEmpty(number)) {
                    conferenceJson.put("number", number);
                }

                paramObj.put("conference", conferenceJson);

                // "bindGroup" is sent only when a group id is given, so a list-only apply has no
                // group.
                if (!TextUtils.isEmpty(groupId)){
                    paramObj.put("bindGroup", groupId);
                }

                // Request-level fields sit next to "conference" in the param object, not inside
                // it.
                paramObj.put("token", API_TOKEN);
                paramObj.put("force", force);

                // The caller's own cubeId is always the first entry. Other ids follow in the given
                // order, skipping blank ids and the caller's own id: with own id u1 and cubeIds
                // [u2, "", u1, u3] the array is [u1, u2, u3]. Repeats of other ids are kept.
                cubeIdArray.put(CubeEngine.getInstance().getSession().getCubeId());
                if (cubeIds != null) {
                    for (String cubeId : cubeIds) {
                        if (!TextUtils.isEmpty(cubeId)
                                && !TextUtils.equals(cubeId, CubeEngine.getInstance().getSession().getCubeId())) {
                            cubeIdArray.put(cubeId);
                        }
                    }
                }
                paramObj.put("cubeIds", cubeIdArray);
            } catch (JSONException e) {
                // If a put fails, the partly filled param object is still sent below.
                e.printStackTrace();
            }

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("apply-conference");
            dialect.appendParam("param", paramObj);
            // Returns whether the dialect was handed to the dispatcher; the apply timeout stays
            // scheduled either way, and only the ack or the timeout clears it.
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
        } else {
            LogUtil.e(TAG, "cc not call");
            ConferenceSessionManager.getInstance().setState(ConferenceState.NONE);
            return false;
        }
    }

    /**
     * 邀请成员到会议中
     * @param conferenceId
     * @param cubeIds
     * @return
     */
    @Override
    public boolean inviteConference(String conferenceId, List<String> cubeIds) {

        // A null or empty list returns false before the channel is checked and before anything is
        // sent.
        if (cubeIds == null || cubeIds.isEmpty()) {
            return false;
        }

        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            // The reply arrives as "invite-conference-ack" and is handled by
            // processInviteConferenceAck.
            LogUtil.i(TAG, "inviteConference==>" + conferenceId + "cubeIds=" + cubeIds);

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("invite-conference");

            JSONArray cubeIdsJson = new JSONArray();

            JSONObject object = new JSONObject();

            try {
                object.put("conferenceId", conferenceId);
                object.put("token", API_TOKEN);
                // Blank ids are skipped. When every id is blank, "invited" is left out and the
                // request is still sent: [ "", "" ] sends only the conference id and token.
                for (int i = 0; i < cubeIds.size(); i++) {
                    if (TextUtils.isEmpty(cubeIds.get(i))) {
                        continue;
                    }
                    cubeIdsJson.put(cubeIds.get(i));
                }
                if (cubeIdsJson.length() > 0) {
                    object.put("invited", cubeIdsJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            // Returns the dispatcher's send result; nothing is cached locally for the invite.
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
        } else {
            return false;
        }
    }

    /**
     * 拒绝会议
     *
     * @return
     */
    @Override
    public boolean rejectConference(String conferenceId) {

        // An empty id returns false before the ring timeout is touched.
        if (TextUtils.isEmpty(conferenceId)) {
            LogUtil.i(TAG, "rejectConference==> conferenceId is null");
            return false;
        }

        // The ring timeout is cancelled even if the reject cannot be sent, so a declined invite no
        // longer times out locally.
        this.cancelRingTimeout();//取消振铃超时任务

        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            LogUtil.i(TAG, "rejectConference==>" + conferenceId);

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("reject-conference");

            JSONObject object = new JSONObject();
            try {
                object.put("token", API_TOKEN);
                object.put("conferenceId", conferenceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            // The server's answer arrives as "reject-conference-ack" and reaches listeners through
            // onConferenceReject.
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);

        } else if (TextUtils.isEmpty(ConferenceSessionManager.getInstance().getConferenceId())) {
            if (callManager != null) {
                callManager.endConference();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean applyJoin(String conferenceId, boolean videoEnabled) {
        // Joins without forcing.
        return applyJoin(conferenceId, videoEnabled, false);
    }

    @Override
    public boolean applyJoin(String conferenceId, boolean videoEnabled, boolean force) {
        if (TextUtils.isEmpty(conferenceId)) {
            LogUtil.i(TAG, "applyJoin==>conferenceId is null");
            return false;
        }
        if (TalkService.getInstance().isCalled("CubeSignaling")) {

            LogUtil.i(TAG, "applyJoin==>" + conferenceId + " videoEnabled" + videoEnabled);

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("apply-join-conference");

            JSONObject object = new JSONObject();
            try {
                object.put("token", API_TOKEN);
                object.put("conferenceId", conferenceId);
                object.put("video", videoEnabled);
                // "name" carries the caller's own cubeId.
                object.put("name", CubeEngine.getInstance().getSession().getCubeId());
                // "force" is passed to the server as given.
                object.put("force", force);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            // Returns true once the channel is up, whatever sendDialect returns; the outcome comes
            // only through the ack.
            TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
            return true;
        }
        return false;
    }

    /**
     * 关闭会议
     * @param conferenceId
     * @return
     */
    @Override
    public boolean closeConference(String conferenceId) {

        // Closing is a server request; the caller's own teardown happens in
        // processCloseConferenceAck, and other members get "close-conference", handled by
        // processCloseConference.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("close-conference");

            JSONObject object = new JSONObject();
            try {
                object.put("token", API_TOKEN);
                object.put("conferenceId", conferenceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            LogUtil.i(TAG, "closeConference:" + conferenceId);

            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);

        } else {
            return false;
        }
    }

    /**
     * 发送DTMF
     * @param conferenceId
     * @param dtmf
     * @return
     */
    @Override
    public boolean sendDTMF(String conferenceId, String dtmf) {
        // conferenceId is not used: the tones go to RTCService, so they reach only the RTC media
        // path.
        return RTCService.getInstance().sendDTMF(dtmf);
    }

    /**
     * 查询会议信息
     * @param conferenceId
     * @param callback
     * @return
     */
    @Override
    public boolean queryConference(String conferenceId, CubeCallback<Conference> callback) {

        // Each call adds its callback even when the channel is down; that case removes it again
        // below.
        LogUtil.i(TAG, "queryConference ==> conferenceId=" + conferenceId + "callback=" + callback);
        // Callbacks for the same conference are queued and all answered by one ack. A query that
        // cannot be sent takes its callback out again.
        if (queryCallbacks.get(conferenceId) == null){
            queryCallbacks.put(conferenceId, new CopyOnWriteArrayList<CubeCallback>());
        }
        // Added before sending, so an ack that arrives quickly finds the callback.
        queryCallbacks.get(conferenceId).add(callback);

        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("query-conference");
            JSONObject object = new JSONObject();
            try {
                object.put("token", API_TOKEN);
                object.put("conferenceId", conferenceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);

        } else {
            // Takes the callback out again; the id's list entry stays, possibly empty.
            queryCallbacks.get(conferenceId).remove(callback);
            // CubeEngine.resume() is called when the channel is down; the caller then gets false
            // and the callback is never answered.
            CubeEngine.getInstance().resume();
            return false;
        }
    }

    /**
     * 获取所有的会议信息
     * @param cubeId The CubeID to be acquired.
     * @param types The conference types.
     * @param callback The callback.
     * @return
     */
    @Override
    public boolean queryAllConference(String cubeId, List<ConferenceType> types, CubeCallback<List<Conference>> callback) {

        // The callback is stored only when the channel is up; otherwise CubeEngine.resume() is
        // called and false returned.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {

            LogUtil.i(TAG, "queryAllConference==> cubeId=" + cubeId + "  types=" + types + "  listener=" + callback);

            // Keyed by the queried cubeId, which the ack's "from" field is matched against; a
            // newer query for the same cubeId replaces the older callback.
            queryAllCallbacks.put(cubeId, callback);

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("query-all-conference");
            JSONObject object = new JSONObject();
            JSONArray typesArray = new JSONArray();

            try {
                // types is iterated without a null check, so callers must pass a list; an empty
                // list sends an empty "types" array.
                for (ConferenceType type : types) {
                    typesArray.put(type.getType());
                }
                object.put("token", API_TOKEN);
                // "name" is the cubeId whose conferences are queried.
                object.put("name", cubeId);
                object.put("types", typesArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", object);

            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);

        } else {
            CubeEngine.getInstance().resume();
            return false;
        }
    }

    /**
     * The request carries no parameters, and its ack is only logged by processTryReInviteAck.
     */
    public boolean tryReinviteConference() {
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("try-reinvite-conference");
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
        } else {
            return false;
        }
    }


    /**
     * Sends the JOIN control command. A later "conference-ack" with JOIN for the caller's own id
     * runs onConferenceJoined, which starts the media call.
     */
    public boolean sendJoinAction(String conferenceId, boolean videoEnabled) {
        LogUtil.i(TAG, "sendJoinAction==> conferenceId=" + conferenceId);
        if (TalkService.getInstance().isCalled("CubeSignaling")) {

            // The task value is the current time in milliseconds as text; every control command
            // builds one this way, and no code here matches replies by it.
            String task = String.valueOf(System.currentTimeMillis());
            JSONObject object = new JSONObject();
            try {
                object.put("cmd", ControlAction.JOIN.getAction());
                object.put("task", task);
                object.put("conferenceId", conferenceId);
                object.put("member", CubeEngine.getInstance().getSession().getCubeId());
                // "video" tells the server whether the caller joins with video.
                object.put("video", videoEnabled);
            } catch (Exception e) { }

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("conference");
            dialect.appendParam("param", object);

            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);

        } else {
            return false;
        }
    }

    /**
     * 加入会议。
     */
    @Override
    public boolean join(String conferenceId, boolean videoEnabled){
        // tryJoinConference makes the local checks, schedules the call timeout and records the
        // join in the session; the JOIN command is sent only after all of that passes. If sending
        // fails, the 50-second call timeout still runs and reports CallTimeout.
        if (tryJoinConference(conferenceId, videoEnabled)) {
            return sendJoinAction(conferenceId, videoEnabled);
        }
        return false;
    }

    @Override
    public synchronized boolean quit(String conferenceId) {

        LogUtil.i(TAG, "quit conference:" + conferenceId, 5);

        // An empty id returns false; the other early exits return true.
        if (TextUtils.isEmpty(conferenceId)) {
            LogUtil.i(TAG, "quit conference is null");
            return false;
        }

        // A pending terminate task means a quit is already running, so repeated calls return true
        // without sending anything more.
        if (terminateTimeoutTask != null) {//退出任务已在进行
            return true;
        }

        this.cancelRingTimeout(); // 取消振铃超时

        // The quit command, the handler teardown and the terminate timeout run only while a
        // session exists; otherwise only the ring timeout is cancelled and true is returned.
        if (ConferenceSessionManager.getInstance().isInSession()) {
            LogUtil.i(TAG, "real quit conference" + conferenceId);
            // sendQuitAction releases call resources, and for non-SFU conferences it sends the
            // QUIT command.
            sendQuitAction(conferenceId);

            callManager.endConference();

            // The task holds the cached conference, which is null if this id was never cached. If
            // the QUIT ack arrives within 8 seconds, processConferenceAck cancels the task and
            // reports the quit; otherwise the task reports it.
            terminateTimeoutTask = new TerminateTimeoutTask(conferences.get(conferenceId));
            ThreadUtil.schedule(terminateTimeoutTask, TERMINATE_TIMEOUT);
        }

        return true;
    }

    @Override
    public View getLocalView() {
        // Views come from the call handler, which serves the non-SFU path; SFU streams carry their
        // own views in each ConferenceStream.
        return callManager.getLocalView2();
    }

    @Override
    public View getRemoteView() {
        return callManager.getRemoteView2();
    }

    /**
     * 尝试加入会议
     */
    private boolean tryJoinConference(String conferenceId, boolean videoEnabled) {
        // Runs the local admission checks under LOCK, the same lock prepareCallConference takes.
        // Returns true only after the call timeout is scheduled and the session has recorded the
        // join.
        boolean result = false;
        synchronized (LOCK) {
            LogUtil.i(TAG, "try join conference conId=" + conferenceId + " videoEnabled =" + videoEnabled);
            // Cancelled first, so an answered invite no longer times out locally, whatever the
            // checks below decide.
            this.cancelRingTimeout(); // 取消振铃超时

            if (TextUtils.isEmpty(conferenceId)) {
                LogUtil.i(TAG, "try join conference conId is null");
                // Reports ConferenceConfigError for an empty id; no quit command is sent here.
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.ConferenceConfigError.getCode(), "ConferenceConfigError"));
                return false;
            }
            // Not logged in: reports UnRegister and sends a quit action, which does nothing unless
            // the session already holds a conference.
            if (CubeEngine.getInstance().getSession().getAccountState() != AccountState.LoginSucceed) {
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.UnRegister.getCode(), "sdk is not login"));
                sendQuitAction(conferenceId);
                return false;
            }

            // A call already running in SignalingAgent blocks the join with AlreadyInCalling.
            if (SignalingAgent.getInstance().isCalling()) {
                LogUtil.i(TAG, "working:" + SignalingAgent.getInstance().isWorking() +
                        " call:" + SignalingAgent.getInstance().isCalling() + " RegistrationState:" +
                        CubeEngine.getInstance().getSession().getAccountState());
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.AlreadyInCalling.getCode(), "AlreadyInCalling"));
                sendQuitAction(conferenceId);
                return false;
            }
            //网路不可达时清理资源
            if (!TalkDispatcher.getInstance().isNetworkReachable()) {
                // The dispatcher's reachability check decides; a failure reports
                // NetworkNotReachable and sends the quit action.
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
                sendQuitAction(conferenceId);
                return false;
            }
            //启动呼叫超时任务
            if (callTimeoutTask != null) {
                LogUtil.i(TAG, "joinTimeoutTask not null");
                return false;
            }
            LogUtil.i(TAG, "joinConference");
            callTimeoutTask = new CallTimeoutTask();
            // Cancelled by cancelAllTimeouts on the successful apply-join ack, on the JOIN ack and
            // in onConferenceReady; if none of these comes within 50 seconds, CallTimeoutTask
            // fails the join.
            ThreadUtil.schedule(callTimeoutTask, CALL_TIMEOUT);

            SignalingAgent.getInstance().switchMode(1);

            // The session keeps the conference id and video flag until the join ack brings the
            // full conference.
            ConferenceSessionManager.getInstance().join(conferenceId, videoEnabled);
            result = true;

        }
        return result;
    }

    /**
     * Starts media for a conference the server has admitted the caller to. Runs under both this
     * object's monitor and LOCK and returns true only when startCall has been reached.
     */
    private synchronized boolean prepareCallConference(String conferenceId, boolean videoEnable, Conference conference) {
        synchronized (LOCK) {
            LogUtil.i(TAG, "prepareCallConference==> conference:" + conferenceId + "videoEnabled=" + videoEnable);
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();

            // A conference needs a non-empty id. Non-SFU types also need a SIP number and password
            // for the caller's own cubeId, while SFU types skip that check. A failure reports
            // ConferenceNotExist, ends the handler and quits the session.
            if (conference == null || TextUtils.isEmpty(conference.getConferenceId()) ||
                    !isSfuConference(conference) && (
                            TextUtils.isEmpty(conference.getSipNumber(cubeId))
                                    || TextUtils.isEmpty(conference.getSipPassword(cubeId))
                    )) {
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.ConferenceNotExist.getCode(), "ConferenceNotExist"));
                callManager.endConference();
                ConferenceSessionManager.getInstance().quit();
                return false;
            }

            // ConferenceSessionManager.call() returns false when the session is already in a call;
            // the call still goes ahead while RestartManager reports a restart, so a restart can
            // set up media again.
            if (!ConferenceSessionManager.getInstance().call(conference) && !RestartManager.getInstance().isRestarting()) {
                LogUtil.i(TAG, "already in call ==> conference:" + conferenceId + "videoEnabled=" + videoEnable);
                return false;
            }

            // A member flagged as kicked is refused with ConferenceKick; a missing member entry
            // counts as not kicked.
            Conference.Member member = conference.getMember(cubeId);
            boolean kick = false;
            if (member != null) {
                kick = member.kicked;
            }

            if (kick) {
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.ConferenceKick.getCode(), "conference kick"));
                return false;
            }

            startCall(conference, cubeId);

            return true;
        }

    }

    /**
     * Four SFU types are recognised. A null conference is not SFU, so quit paths handed an
     * uncached conference take the non-SFU branch and send the QUIT command.
     */
    private boolean isSfuConference(Conference conference) {
        if (conference == null) {
            return false;
        }

        ConferenceType type = conference.getConferenceType();
        if (type == ConferenceType.SFU_VIDEO_CONFERENCE ||
                type == ConferenceType.SFU_VOICE_CONFERENCE ||
                type == ConferenceType.SFU_VIDEO_CALL ||
                type == ConferenceType.SFU_VOICE_CALL) {
            return true;
        }

        return false;
    }

    private void startCall(Conference conference, String cubeId) {
        // The media engine is switched before any media call, so that the SFU or RTC engine is
        // active when the call starts.
        switchMediaType(conference.getConferenceType());
        // The video and audio flags are read from the member entry for the session's cubeId.
        boolean videoEnable = conference.getMember(cubeId).videoEnabled;
        boolean audioEnabled = conference.getMember(cubeId).audioEnabled;
        LogUtil.d("ConferenceService", "conferenceType: " + conference.getConferenceType() + "  videoEnable: " + videoEnable);
        // The SFU path looks the member up again by the cubeId from CubePreferences and fails with
        // code -1 if the entry or its sfuToken is missing.
        if (isSfuConference(conference)) {
            Conference.Member member = conference.getMember(CubePreferences.getCubeId());
            if (member == null) {
                notifyConferenceFailed(conference.getConferenceId(), new CubeError(-1, "会议成员不存在"));
                return;
            }
            if (TextUtils.isEmpty(member.sfuToken)) {
                notifyConferenceFailed(conference.getConferenceId(), new CubeError(-1, "会议成员sfuToken不存在"));
                return;
            }

            try {
                // sfuToken is Base64 text (DEFAULT flags); the decoded bytes are read as UTF-8 and
                // passed to LicodeStreamService as the token. Passing this class as the listener
                // makes the stream callbacks below fire.
                String token = new String(Base64.decode(member.sfuToken.getBytes(), Base64.DEFAULT), "UTF-8");
                LicodeStreamService.getInstance().call(conference.getConferenceId(), token, videoEnable, audioEnabled, this);
            } catch (UnsupportedEncodingException e) {
                // Only the charset exception is caught; the conference fails with code -1 and the
                // exception message.
                notifyConferenceFailed(conference.getConferenceId(), new CubeError(-1, "Failed to decode token. Message:" + e.getMessage()));
            }

        } else {
            // Non-SFU calls take their video flag from the conference type through
            // isVideoConference, not from the member's videoEnabled.
            callManager.callConference(conference, isVideoConference(conference));
        }
    }

    /**
     * SFU types select the Licode engine. Every other value, null included, selects RTC;
     * releaseCallResources passes null to return to RTC.
     */
    private void switchMediaType(ConferenceType type) {
        if (type == ConferenceType.SFU_VIDEO_CALL ||
                type == ConferenceType.SFU_VIDEO_CONFERENCE ||
                type == ConferenceType.SFU_VOICE_CALL ||
                type == ConferenceType.SFU_VOICE_CONFERENCE) {
            ((MediaServiceImpl) CubeEngine.getInstance().getMediaService()).setMediaEngine(MediaEngineType.Licode);
        } else {
            ((MediaServiceImpl) CubeEngine.getInstance().getMediaService()).setMediaEngine(MediaEngineType.RTC);
        }
    }

    /**
     * Six types count as video, ShareScreen among them; every other type, the voice types
     * included, is audio only on the call-handler path.
     */
    private boolean isVideoConference(Conference conference) {
        return (conference.getConferenceType() == ConferenceType.VideoCall
                || conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL
                || conference.getConferenceType() == ConferenceType.SFU_VIDEO_CONFERENCE
                || conference.getConferenceType() == ConferenceType.ShareScreen
                || conference.getConferenceType() == ConferenceType.VideoConference
                || conference.getConferenceType() == ConferenceType.VideoCiscoConference);

    }

    /**
     * 取消会议所有的超时
     */
    private void cancelAllTimeouts() {
        // Clears ring, call and terminate tasks only; the apply and reconnect tasks have their own
        // cancel methods.
        this.cancelRingTimeout();
        this.cancelCallTimeout();
        this.cancelTerminateTimeout();
    }

    /**
     * Each cancel method unschedules the task and nulls the field; the null is what lets the next
     * quit, join or invite schedule a fresh task.
     */
    private synchronized void cancelTerminateTimeout() {
        if (this.terminateTimeoutTask != null) {
            ThreadUtil.cancelSchedule(this.terminateTimeoutTask);
            this.terminateTimeoutTask = null;
        }
    }

    private synchronized void cancelCallTimeout() {
        if (null != this.callTimeoutTask) {
            ThreadUtil.cancelSchedule(this.callTimeoutTask);
            this.callTimeoutTask = null;
        }
    }

    /**
     * Also run from inside RingTimeoutTask, so a task that fires clears its own field.
     */
    private synchronized void cancelRingTimeout() {
        if (this.ringTimeoutTask != null) {
            ThreadUtil.cancelSchedule(this.ringTimeoutTask);
            this.ringTimeoutTask = null;
        }
    }

    /**
     * 退出会议。
     */
    private void sendQuitAction(String conferenceId) {

        LogUtil.i(TAG, "sendQuitAction==>" + conferenceId);

        // 未在会议中，不做处理。
        if (null == ConferenceSessionManager.getInstance().getConference()) {
            return;
        }

        // Marks QUITTING before the session is quit.
        ConferenceSessionManager.getInstance().setState(ConferenceState.QUITTING);
        // SFU conferences are told by type from the cache; they quit the session, release
        // resources and clear the stream map, and send no QUIT command.
        if (isSfuConference(conferences.get(conferenceId))) {
            ConferenceSessionManager.getInstance().quit();
            releaseCallResources();
            streams.clear();

            return;
        }

        // 发送指令
        ConferenceSessionManager.getInstance().quit();
        releaseCallResources();
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.QUIT.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", CubeEngine.getInstance().getSession().getCubeId());
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);
        LogUtil.i(TAG, "sendQuitAction==>" + object.toString());
        TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * Sends PRESENTER with presenter set to true for the given member. Like the other member
     * controls below, it has no channel check and no token, and returns the dispatcher's result.
     */
    @Override
    public boolean addPresenter(String conferenceId, String cubeId) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.PRESENTER.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
            object.put("presenter", true);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * Same PRESENTER command with presenter set to false.
     */
    @Override
    public boolean removePresenter(String conferenceId, String cubeId) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.PRESENTER.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
            object.put("presenter", false);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * SPEAKER names the member to be made speaker; it carries no flag.
     */
    @Override
    public boolean changeSpeaker(String conferenceId, String cubeId) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.SPEAKER.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * HEAR with the "deaf" flag as given. On the affected client, processConference and
     * processConferenceAck react to HEAR by applying that member's canHear to every other member's
     * SFU audio.
     */
    @Override
    public boolean setMemberDeaf(String conferenceId, String cubeId, boolean deaf) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.HEAR.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
            object.put("deaf", deaf);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * MUTE with the "mute" flag as given; the affected SFU client then applies its canSpeak to its
     * own audio.
     */
    @Override
    public boolean setMemberMute(String conferenceId, String cubeId, boolean mute) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.MUTE.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
            object.put("mute", mute);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * VMUTE carries the inverse of watch: watch true sends vmute false, and watch false sends
     * vmute true.
     */
    @Override
    public boolean setMemberWatch(String conferenceId, String cubeId, boolean watch) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.VMUTE.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
            object.put("vmute", !watch);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    /**
     * KICK for the member; the kicked client quits when it sees KICK for its own id in a
     * conference push or ack.
     */
    @Override
    public boolean kickMember(String conferenceId, String cubeId) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.KICK.getAction());
            object.put("task", task);
            object.put("conferenceId", conferenceId);
            object.put("member", cubeId);
        } catch (Exception e) { }

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("conference");
        dialect.appendParam("param", object);

        return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
    }

    @Override
    public String getCapturedCameraImages(String conferenceid, String cubeIds, boolean small) {
        if (conferenceid != null) {
            // The conference id only gates the result and is not part of the URL. cubeIds is
            // inserted as given, without URL encoding: cubeIds "u1" and small false give the base
            // URL followed by "?name=u1&small=false&timestamp=" and the current time in
            // milliseconds.
            return whiteboardUrl + "?name=" + cubeIds
                    + "&small=" + small
                    + "&timestamp=" + System.currentTimeMillis();
        }

        // A null conference id yields null.
        return null;
    }

    @Override
    public void dialogue(String identifier, Primitive primitive) {
        if (identifier.equals("CubeSignaling")) {
            if (primitive.isDialectal()) {
                Dialect dialect = primitive.getDialect();
                if (dialect instanceof ActionDialect) {
                    ActionDialect actionDialect = (ActionDialect) dialect;
                    final String action = actionDialect.getAction();

                    LogUtil.i(TAG, "会议服务指令:" + action);

                    switch (action) {
                        // Goes to processApplyConference, which does nothing.
                        case "apply-conference":
                            processApplyConference(actionDialect);
                            break;
                        case "apply-conference-ack": {
                            processApplyConferenceAck(actionDialect);
                            break;
                        }
                        case "query-conference-ack":
                            processQueryConferenceAck(actionDialect);
                            break;
                        case "query-all-conference-ack":
                            processQueryAllConferenceAck(actionDialect);
                            break;
                        case "invite-conference-ack": {
                            processInviteConferenceAck(actionDialect);
                            break;
                        }
                        case "invite-conference": {
                            processInviteConference(actionDialect);
                            break;
                        }
                        case "reject-conference-ack": {
                            processRejectConferenceAck(actionDialect);
                            break;
                        }
                        case "reject-conference": {
                            processRejectConference(actionDialect);
                            break;
                        }
                        case "conference-ack": {
                            processConferenceAck(actionDialect);
                            break;
                        }
                        case "conference": {
                            processConference(actionDialect);
                            break;
                        }
                        case "close-conference": {
                            processCloseConference(actionDialect);
                            break;
                        }
                        case "close-conference-ack": {
                            processCloseConferenceAck(actionDialect);
                            break;
                        }
                        case "apply-join-conference-ack": {
                            processApplyJoinConferenceAck(actionDialect);
                            break;
                        }
                        case "try-reinvite-conference-ack": {
                            processTryReInviteAck(actionDialect);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void processApplyJoinConferenceAck(ActionDialect actionDialect) {
        // Starts from the session's conference id and uses the ack's "conferenceId" when present,
        // so every failure notice below names the best known id.
        String conferenceId = ConferenceSessionManager.getInstance().getConferenceId();
        try {
            // state and data are both required; a missing one throws JSONException, which is
            // reported as ApplyJoinConferenceFailed.
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc") ? state.getString("desc") : "";

            JSONObject data = actionDialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processApplyJoinConferenceAck ==>code:" + code + "data=" + data);

            if (data.has("conferenceId")) {
                conferenceId = data.getString("conferenceId");
            }

            // On success the conference is cached, the caller's member entry sets the session's
            // video flag, and join() runs the local checks and sends JOIN. All timeouts are then
            // cancelled and, for non-SFU types, the heartbeat is started.
            if (code == BaseDialect.STATUS_OK) {
                JSONObject conferenceJson = data.getJSONObject("conference");
                LogUtil.i(TAG, "processApplyJoinConferenceAck:" + conferenceJson.toString());

                Conference conference = new Conference(conferenceJson);

                // Caches the conference before join() runs, so later lookups by id find it.
                updateConference(conference);
                Conference.Member member = conference.getMember(CubeEngine.getInstance().getSession().getCubeId());
                if (member != null) {
                    ConferenceSessionManager.getInstance().join(conferenceId, member.videoEnabled);

                    join(conferenceId, member.videoEnabled);
                } else {
                    // The ack's conference has no entry for the caller, so joining is reported as
                    // a config error.
                    notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.ConferenceConfigError.getCode(), "conference config error"));
                }

                this.cancelAllTimeouts();
                //心跳维持
                startHeartbeatIfNeeded(conference);
            } else if (code == CubeErrorCode.OverMaxNumber.getCode()) {
                LogUtil.i(TAG, "processApplyJoinConferenceAck overMaxNumber");
                // OverMaxNumber goes through notifyConferenceFailed, which also releases call
                // resources.
                notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.OverMaxNumber.getCode(), "overMaxNumber"));
            } else if (code == CubeErrorCode.ConferenceJoinFromOther.getCode()) {
                // The conference is already joined from another device of this account;
                // processJoinFromOther decides whether to take it over.
                processJoinFromOther(data);
            } else if (code == CubeErrorCode.AlreadyInCalling.getCode()) {
                // AlreadyInCalling prefers the id in the ack's data over the session's id.
                notifyConferenceFailed(data.has("conferenceId") ?
                                data.getString("conferenceId") : conferenceId
                        , new CubeError(CubeErrorCode.AlreadyInCalling.getCode(), "already in calling"));
            } else {
                notifyConferenceFailed(conferenceId, new CubeError(code, desc));
            }
        } catch (JSONException e) {
            notifyConferenceFailed(conferenceId, new CubeError(CubeErrorCode.ApplyJoinConferenceFailed.getCode(),"conference config error"));
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Tells listeners that an invitee rejected. Only an OK state with a data param reaches them;
     * other codes are dropped silently.
     */
    private void processRejectConferenceAck(ActionDialect actionDialect) {
        LogUtil.i(TAG, "processRejectConferenceAck");
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            LogUtil.i(TAG, "code:" + code + " state:" + state.toString());
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = null;
                if (actionDialect.existParam("data")) {
                    data = actionDialect.getParamAsJSON("data");
                }
                if (data != null) {
                    LogUtil.i(TAG, "processRejectConferenceAck==> data:" + data);
                    JSONObject conferenceJson = data.getJSONObject("conference");

                    // "from" is the member who rejected, and the ack's conference is passed
                    // without being cached.
                    final String from = data.getString("from");
                    final Conference conference = new Conference(conferenceJson);
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners != null && listeners.size() > 0) {
                                for (ConferenceListener l : listeners) {
                                    l.onConferenceReject(conference, from);
                                }
                            }
                        }
                    });

                } else {
                    // Without data there is nothing to report.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Server notice that a member rejected; handled like the reject ack: OK with data reaches
     * onConferenceReject, anything else is dropped.
     */
    private void processRejectConference(ActionDialect actionDialect) {
        LogUtil.i(TAG, "processRejectConference");
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            LogUtil.i(TAG, "code:" + code + " state:" + state.toString());
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = null;
                if (actionDialect.existParam("data")) {
                    data = actionDialect.getParamAsJSON("data");
                }
                if (data != null) {
                    JSONObject conferenceJson = data.getJSONObject("conference");
                    final String from = data.getString("from");
                    final Conference conference = new Conference(conferenceJson);

                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners != null && listeners.size() > 0) {
                                for (ConferenceListener l : listeners) {
                                    l.onConferenceReject(conference, from);
                                }
                            }
                        }
                    });

                } else {
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Incoming invitation: schedules the ring timeout and passes the conference and inviter to
     * onConferenceInvite.
     */
    private void processInviteConference(ActionDialect actionDialect) {
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (data != null) {
                LogUtil.i(TAG, "processInviteConference ==>data:" + data);
                final String from = data.getString("from");
                JSONObject conferenceJson = data.getJSONObject("conference");

                if (conferenceJson != null) {
                    //启动振铃超时任务
                    if (ringTimeoutTask == null) {
                        ringTimeoutTask = new RingTimeoutTask();
                        ThreadUtil.schedule(ringTimeoutTask, RING_TIMEOUT);
                    }

                    final Conference conference = new Conference(conferenceJson);
                    // When no listener is registered the invite is not shown, but the ring timeout
                    // still runs and fails the session after 45 seconds unless the invite is
                    // answered.
                    if (listeners.size() > 0) {
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < listeners.size(); i++) {
                                    listeners.get(i).onConferenceInvite(conference, from);
                                }
                            }
                        });
                    }
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Handles the reply to inviteConference. An OK reply sorts invitees into success, failure,
     * too-low-version and busy lists; OverMaxNumber fails the conference; other codes are only
     * logged.
     */
    private void processInviteConferenceAck(ActionDialect actionDialect) {
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            LogUtil.i(TAG, "code:" + code + " state:" + state.toString());

            JSONObject data = actionDialect.getParamAsJSON("data");
            if (data != null) {
                LogUtil.i(TAG, "processInviteConferenceAck==> data" + data);

                JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : null;
                final Conference conference = new Conference(conferenceJson);
                // Each list is read only when its key is present; each key that is missing leaves
                // that array null.
                if (code == BaseDialect.STATUS_OK) {
                    JSONArray successJsons = data.has("success") ? data.getJSONArray("success") : null;
                    JSONArray failJsons = data.has("failure") ? data.getJSONArray("failure") : null;
                    JSONArray vLowJsons = data.has("vTooLow") ? data.getJSONArray("vTooLow") : null;
                    JSONArray busyJsons = data.has("busy") ? data.getJSONArray("busy") : null;

                    // Each element is kept as its string form, unchanged.
                    final ArrayList<String> successIds = JSONUtil.JsonArray2List(successJsons, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return toStringValue(json);
                        }

                        public String toStringValue(String json) throws JSONException {
                            return json;
                        }
                    });

                    final ArrayList<String> failedIds = JSONUtil.JsonArray2List(failJsons, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return toStringValue(json);
                        }

                        public String toStringValue(String json) throws JSONException {
                            return json;
                        }
                    });
                    final ArrayList<String> vLowIds = JSONUtil.JsonArray2List(vLowJsons, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return toStringValue(json);
                        }

                        public String toStringValue(String json) throws JSONException {
                            return json;
                        }
                    });
                    final ArrayList<String> busyIds = JSONUtil.JsonArray2List(busyJsons, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return toStringValue(json);
                        }

                        public String toStringValue(String json) throws JSONException {
                            return json;
                        }
                    });

                    // Cached before listeners hear of it, so the cache already holds the new
                    // member list when the callback runs.
                    updateConference(conference);

                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners != null && listeners.size() > 0) {
                                for (ConferenceListener l : listeners) {
                                    l.onConferenceInviteResponded(conference, successIds, failedIds, vLowIds, busyIds);
                                }
                            }
                        }
                    });

                } else if (code == CubeErrorCode.OverMaxNumber.getCode()) {
                    LogUtil.i(TAG, "processInviteConferenceAck: OverMaxNumber");

                    // The id comes from the ack if present, else from the session.
                    String cId;
                    if (data.has("conferenceId")) {
                        cId = data.getString("conferenceId");
                    } else {
                        cId = ConferenceSessionManager.getInstance().getConferenceId();
                    }
                    // The failure path can also quit and release resources when the id matches the
                    // session or no session exists.
                    notifyConferenceFailed(cId, new CubeError(CubeErrorCode.OverMaxNumber.getCode(), "overMaxNumber"));
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Called for traffic on any identifier, not only CubeSignaling, so any received primitive ends
     * the reconnect wait.
     */
    @Override
    public void talked(String identifier, Primitive primitive) {
        // 重连超时，直接取消
        this.cancelReconnectTimeout();
    }

    @Override
    public void contacted(String identifier, String address) {

    }

    @Override
    public void quitted(String identifier, String address) {
        LogUtil.i(TAG, "Identifier=" + identifier + " isConference" + ConferenceSessionManager.getInstance().isInSession());
        // Only a CubeSignaling disconnect during a session counts.
        if (identifier.equals("CubeSignaling") && ConferenceSessionManager.getInstance().isInSession()) {

            // With a network the channel gets 15 seconds to come back before the conference fails;
            // without one it fails at once with NetworkNotReachable.
            if (Network.isConnectedOrConnecting(CubeEngine.getInstance().getContext())) {
                reconnectTimeoutTask = new ReconnectTimeoutTask();
                ThreadUtil.schedule(reconnectTimeoutTask, 15000L);
            } else {
                notifyConferenceFailed(ConferenceSessionManager.getInstance().getConferenceId(), new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "net work net reach"));
            }
        }
    }

    @Override
    public void failed(String identifier, TalkServiceFailure failure) {

    }

    /**
     * SFU stream arrival from LicodeStreamService. Stores the stream, applies the owner's
     * restrictions, marks the session CALLED for the local stream and tells listeners.
     */
    @Override
    public void onAddStream(IStreamDescription streamDescription) {
        if (null == streamDescription) return;

        LogUtil.d(TAG, "onAddStream --> cubeId:" + streamDescription.getCubeId());

        // toConferenceStream copies the description and attaches the cached conference.
        final ConferenceStream stream = toConferenceStream(streamDescription);

        //避免重复添加
        List<ConferenceStream> streamList = findStreams(streams, stream.getCubeId(), stream.getStreamType());
        // Drops earlier streams of the same member and type, so a member keeps at most one stream
        // of each type even when the key changes.
        for (ConferenceStream temp : streamList) {
            if (temp.getStreamType() == stream.getStreamType()) {
                streams.remove(temp.getStreamKey());
            }
        }

        //设置用户摄像头的状态和麦克风的状态
        Conference.Member member = stream.getMember();
        // The member's flags from the conference override the flags reported by the stream
        // description.
        if (member != null) {
            stream.setVideoEnabled(member.videoEnabled);
            stream.setAudioEnabled(member.audioEnabled);
        }


        streams.put(stream.getStreamKey(), stream);

        //处理用户相关的限制
        this.applyMemberRestrictions(stream);

        if (stream.isLocalStream()){
            // The state is set directly, so listeners get no onConferenceStateChanged for this
            // change.
            ConferenceSessionManager.getInstance().setState(ConferenceState.CALLED);
        }

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConferenceAddStream(stream);
                }
            }
        });
    }

    //设置用户相关的限制
    private void applyMemberRestrictions(ConferenceStream stream) {
        // Applies the limits of the stream's owner through LicodeStreamService; it only switches
        // media off, never on. For example, if owner A has canHear false and the conference lists
        // A, B and C, the audio of B and C is turned off.
        String cubeId = stream.getCubeId();
        Conference conference = conferences.get(stream.getConferenceId());
        Conference.Member member = conference.getMember(stream.getCubeId());
        // No member entry for the stream's owner means no limits are applied.
        if (member == null) {
            return;
        }

        boolean canHear = member.canHear;
        if (!canHear) {
            List<Conference.Member> members = conference.getAllMember();
            for (Conference.Member m : members) {
                if (!TextUtils.equals(cubeId, m.cubeId))
                    LicodeStreamService.getInstance().setAudioEnabled(m.cubeId, canHear, false);
            }
        }
        // canWatch false turns off the video of every member other than the owner.
        boolean canWatch = member.canWatch;
        if (!canWatch) {
            List<Conference.Member> members = conference.getAllMember();
            for (Conference.Member m : members) {
                if (!TextUtils.equals(cubeId, m.cubeId))
                    LicodeStreamService.getInstance().setVideoEnabled(m.cubeId, canWatch, false);
            }
        }
        // canSpeak false and audioEnabled false each turn the owner's audio off; videoEnabled
        // false turns its video off.
        boolean canSpeak = member.canSpeak;
        if (!canSpeak) {
            LicodeStreamService.getInstance().setAudioEnabled(cubeId, canSpeak, false);
        }

        boolean audioEable = member.audioEnabled;
        if (!audioEable) {
            LicodeStreamService.getInstance().setAudioEnabled(cubeId, audioEable, false);
        }

        boolean videoEable = member.videoEnabled;
        if (!videoEable) {
            LicodeStreamService.getInstance().setVideoEnabled(cubeId, videoEable, false);
        }
    }

    @Override
    public void onRemoveStream(IStreamDescription streamDescription) {
        // Ignores a null description.
        if (null == streamDescription) return;

        LogUtil.d(TAG, "onRemoveStream --> cubeId:" + streamDescription.getCubeId());

        // A fresh stream object is built from the description to find its key, and listeners get
        // this new object rather than the one that was stored.
        final ConferenceStream stream = toConferenceStream(streamDescription);
        streams.remove(stream.getStreamKey());

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConferenceRemoveStream(stream);
                }
            }
        });

    }

    @Override
    public void onUpdateStream(IStreamDescription streamDescription) {

    }

    @Override
    public void onStreamEvent(IStreamDescription streamDescription) {

    }

    @Override
    public void onMediaConsult(int mediaConsultType, String streamId, boolean enable) {

        if (!TextUtils.equals(CubePreferences.getCubeId(), CubePreferences.getCubeId())) {
            LogUtil.e(TAG, "onMediaConsult --> 不能控制非自己账号id");
            return;
        }

        // A video consult sends a VIDEO command and an audio consult an AUDIO command; other types
        // are ignored.
        if (MEDIA_VIDEO == mediaConsultType) {
            sendVideoControl(streamId, enable);
        } else if (MEDIA_AUDIO == mediaConsultType) {
            sendAudioControl(streamId, enable);
        }
    }

    /**
     * streamId is sent in the "conferenceId" field, and the member is the cubeId from
     * CubePreferences. Unlike the other commands, this one goes through sendAction, with no
     * dialect built here.
     */
    private void sendAudioControl(String streamId, boolean enable) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.AUDIO.getAction());
            object.put("task", task);
            object.put("conferenceId", streamId);
            object.put("member", CubePreferences.getCubeId());
            object.put("audioEnabled", enable);
        } catch (Exception e) {
            LogUtil.e(TAG, "addControlAudio:" + e.getMessage());
        }

        TalkDispatcher.getInstance().sendAction("CubeSignaling", "conference", object);
    }

    private void sendVideoControl(String streamId, boolean enable) {
        String task = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", ControlAction.VIDEO.getAction());
            object.put("task", task);
            object.put("conferenceId", streamId);
            object.put("member", CubePreferences.getCubeId());
            // The VIDEO command mirrors the audio one, with "videoEnabled" in place of
            // "audioEnabled".
            object.put("videoEnabled", enable);
        } catch (Exception e) {
            LogUtil.e(TAG, "addControlVideo:" + e.getMessage());
        }

        TalkDispatcher.getInstance().sendAction("CubeSignaling", "conference", object);
    }

    public void updateConferenceState(final ConferenceState state){
        // Listeners hear only of real changes: setting NONE while the state is already NONE
        // changes nothing and posts nothing.
        if (ConferenceSessionManager.getInstance().getState() != state){
            ConferenceSessionManager.getInstance().setState(state);
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onConferenceStateChanged(state);
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(int code, String description) {
        LogUtil.i(TAG, "onFailed code:" + code + " des:" + description, 2);
        // Reports for the session's conference, or with a null id when there is none.
        Conference conference = CubeEngine.getInstance().getSession().getConference();
        notifyConferenceFailed(conference!=null?conference.getConferenceId():null, new CubeError(code, description));
    }

    /**
     * Not synchronized, unlike the other cancel methods; it is called from talked() and from the
     * reconnect task.
     */
    private void cancelReconnectTimeout() {
        if (this.reconnectTimeoutTask != null) {
            ThreadUtil.cancelSchedule(this.reconnectTimeoutTask);
            this.reconnectTimeoutTask = null;
        }
    }

    /**
     * Only ApplyTimeoutTask calls this; processApplyConferenceAck clears the field inline.
     */
    private void cancelApplyTimeout() {
        if (this.applyTimeoutTask != null) {
            ThreadUtil.cancelSchedule(this.applyTimeoutTask);
            this.applyTimeoutTask = null;
        }
    }

    //--------------------------------------------------------------------------------------------

    class RingTimeoutTask implements Runnable {
        /**
         * Created only by processInviteConference and onIncomingConference.
         */
        private RingTimeoutTask() {
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "Ring timeout");

            // Clears its own field first, so a later invite can schedule a new timeout.
            cancelRingTimeout();

            // Reported for the session's id; notifyConferenceFailed may already quit, and the two
            // calls below end the handler and the session again.
            notifyConferenceFailed(
                    ConferenceSessionManager.getInstance().getConferenceId(),
                    new CubeError(CubeErrorCode.AnswerTimeout.getCode(), "ring answer timeout"));

            callManager.endConference();
            ConferenceSessionManager.getInstance().quit();
        }
    }

    class CallTimeoutTask implements Runnable {
        private CallTimeoutTask() {
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "Call timeout");
            // The session's conference is read when the timeout fires, not when it was scheduled.
            Conference conference = ConferenceSessionManager.getInstance().getConference();
            // For an SFU session that is calling while RestartManager restarts, the timeout
            // returns without cancelling itself, so the field stays set and tryJoinConference
            // keeps refusing until cancelCallTimeout runs.
            if (isSfuConference(conference) && CubeEngine.getInstance().getSession().isCalling() &&
                    RestartManager.getInstance().isRestarting()) {
                LogUtil.w(TAG, "Call timeout, but wait try join");
                return;
            }

            cancelCallTimeout();

            // Otherwise the join has taken 50 seconds without being cancelled, so it fails with
            // CallTimeout and the handler and session are ended.
            notifyConferenceFailed(
                    ConferenceSessionManager.getInstance().getConferenceId(),
                    new CubeError(CubeErrorCode.CallTimeout.getCode(), "CallTimeout"));

            callManager.endConference();
            ConferenceSessionManager.getInstance().quit();
        }
    }

    class TerminateTimeoutTask implements Runnable {
        private Conference conference;

        /**
         * Holds the conference as it was cached when quit() ran, possibly null; the listener
         * notice carries this object.
         */
        TerminateTimeoutTask(Conference conference) {
            this.conference = conference;
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "Terminate Call timeout");

            // Clears the field so a later quit() is not treated as already running.
            cancelTerminateTimeout();

            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (listeners != null && listeners.size() > 0) {
                        for (ConferenceListener l : listeners) {
                            // Reports the quit without the server's QUIT ack, naming the caller's
                            // own cubeId.
                            l.onConferenceQuited(conference, CubeEngine.getInstance().getSession().getCubeId());
                        }
                    }
                }
            });
        }
    }

    class ReconnectTimeoutTask implements Runnable {
        private ReconnectTimeoutTask() {
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "ReConnectTimeoutTask ");

            cancelReconnectTimeout();

            // Fails only if the session still exists once the 15 seconds are over; a session ended
            // in the meantime gets no notice.
            if (ConferenceSessionManager.getInstance().isInSession()) {
                notifyConferenceFailed(
                        ConferenceSessionManager.getInstance().getConferenceId(),
                        new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "net work net reach"));
            }
        }
    }

    //申请会议超时任务
    class ApplyTimeoutTask implements Runnable {
        private ApplyTimeoutTask() {
        }

        /**
         * Fires 50 seconds after an apply with no ack.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "ApplyTimeoutTask ");
            cancelApplyTimeout();
            // State NONE reopens the apply() gate for a new apply.
            ConferenceSessionManager.getInstance().setState(ConferenceState.NONE);
            // The session may not hold a conference id yet, in which case the failure names null.
            notifyConferenceFailed(ConferenceSessionManager.getInstance().getConferenceId(),
                    new CubeError(CubeErrorCode.ApplyConferenceFailed.getCode(), "apply conference timeout"));

        }
    }

    //心跳
    class HeartbeatTask implements Runnable {

        /**
         * Sends "heart-conference" whenever more than heartbeatInterval (5000 ms) has passed since
         * the last send. The loop has no sleep: it re-reads the clock on every pass and holds its
         * worker thread until it ends.
         */
        @Override
        public void run() {
            // Set inside the task; stopHeartbeat clears it and the loop ends on its next pass.
            heartbeatRunning = true;

            while (heartbeatRunning) {
                long tick = System.currentTimeMillis();

                boolean calling = CubeEngine.getInstance().getSession().isCalling();
                // lastHeartbeatTime keeps its value between runs and starts at 0, so a first run
                // sends at once; with a last send at 10000 ms, a pass at 15001 ms sends, because
                // 5001 > 5000.
                if (tick - lastHeartbeatTime > heartbeatInterval || !calling) {
                    lastHeartbeatTime = tick;

                    // Once the session stops calling, the loop ends; isCalling false means no
                    // failure is reported.
                    if(!calling) {
                        notifyHeartbeatResult(false, false);
                        break;//停止发送会议心跳
                    }

                    // A failed send ends the loop; isCalling true makes notifyHeartbeatResult
                    // report a failure.
                    if(!sendHeartbeat()){
                        notifyHeartbeatResult(true, false);
                        break;
                    }
                    LogUtil.i(TAG, "会议心跳中···");
                }
            }

            heartbeatRunning = false;
        }
    }


    /**
     * 开启会议拨测服务
     * @param conference
     */
    private void startHeartbeatIfNeeded(Conference conference) {
        // SFU conferences get no heartbeat.
        if (isSfuConference(conference)) {
            return;//SFU暂时不支持
        }
        // Checked again under this object's monitor so that concurrent callers usually start a
        // single task.
        if (!heartbeatRunning) {
            synchronized (this) {
                if (!heartbeatRunning) {
                    ThreadUtil.request(new HeartbeatTask());
                }
            }
        }
    }

    /**
     * 关闭会议拨测服务
     */
    private void stopHeartbeat() {
        // Only clears the flag; a running task ends on its next pass.
        this.heartbeatRunning = false;
    }

    /**
     * 通知会议心跳，通话状态，发送状态。
     * @param isCalling
     * @param isSendSuccess
     */
    private void notifyHeartbeatResult(final boolean isCalling, boolean isSendSuccess) {
        // 网络是否可用
        final boolean isNetworkAvailable = TalkDispatcher.getInstance().isNetworkAvailable();

        // 呼叫会议
        final Conference conference = CubeEngine.getInstance().getSession().getConference();

        // 通知监听器
        if (!listeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (!listeners.isEmpty()) {
                        // One failure notice is raised, and it goes out to all listeners.
                        if (null != conference && isCalling) {
                            // The network state is read on the heartbeat thread before posting. A
                            // down network reports NetworkNotReachable, and otherwise the failure
                            // uses code 0.
                            if (!isNetworkAvailable) {
                                ConferenceManager2.this.notifyConferenceFailed(conference.getConferenceId(),
                                        new CubeError(CubeErrorCode.NetworkNotReachable.code,
                                                "网络不可用"));
                            } else {
                                ConferenceManager2.this.notifyConferenceFailed(conference.getConferenceId(),
                                        new CubeError(0,"发送会议心跳失败"));
                            }
                        }
                        else {
                            LogUtil.i(TAG, "会议conference：" + String.valueOf(conference) + " isCalling:" + isCalling);
                        }
                    }

                }
            });
        }
        // isSendSuccess only appears in this log line.
        LogUtil.i(TAG, "会议心跳结束---isNetworkAvailable:" + isNetworkAvailable +
                "---isSendSuccess:" + isSendSuccess + "---isCalling:" + isCalling);
    }

    //发送会议心跳
    public boolean sendHeartbeat() {
        // Returns false when the channel is down, which ends the heartbeat loop.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("heart-conference");
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
        } else {
            LogUtil.i(TAG, "发送会议心跳失败：未连接");
        }
        return false;
    }

    /**
     * Answers queryConference callbacks by conference id. Both paths remove the id's entry, so
     * each queued callback is answered at most once.
     */
    public void processQueryConferenceAck(ActionDialect dialect) {
        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            LogUtil.i(TAG, "state:" + state + "  getParamNames" + dialect.getParamNames().toString());

            if (code != BaseDialect.STATUS_OK) {
                // A failed query answers the callbacks of the conference that the ack names.
                JSONObject failed = dialect.getParamAsJSON("data");
                final CopyOnWriteArrayList<CubeCallback> failedList = null != failed ? queryCallbacks.remove(failed.optString("conferenceId")) : null;
                if (null != failedList) {
                    final CubeError error = new CubeError(code, state.optString("desc"));
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (CubeCallback callback : failedList) {
                                callback.onFailed(error);
                            }
                        }
                    });
                }
                return;
            }
            // A success ack without "conference" answers the callbacks with null.
            JSONObject data = dialect.getParamAsJSON("data");
            Conference conf = null;
            if (data != null) {
                LogUtil.i(TAG, "processQueryConferenceAck:" + data.toString());
                if (data.has("conference")) {
                    JSONObject conferenceJson = data.getJSONObject("conference");
                    conf = new Conference(conferenceJson);
                }

                // The id comes from the ack's data; callbacks queued under a different id are not
                // answered by this ack.
                String cId = null;
                if (data.has("conferenceId")) {
                    cId = data.getString("conferenceId");
                }
                if (queryCallbacks != null && queryCallbacks.get(cId) != null) {
                    final CopyOnWriteArrayList<CubeCallback> callbackList = queryCallbacks.get(cId);
                    if (callbackList != null && callbackList.size() > 0) {
                        final Conference result = conf;
                        final String key = cId;
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                for (CubeCallback callback : callbackList) {
                                    callback.onSucceed(result);
                                }
                                // Removed on the UI thread after the callbacks have run.
                                queryCallbacks.remove(key);
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Delivers query-all results, page by page, to the callback stored for the ack's "from"
     * cubeId. A non-OK ack is dropped and the callback stays stored.
     */
    private void processQueryAllConferenceAck(ActionDialect dialect) {
        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            LogUtil.i(TAG, "processQueryAllConferenceAck ==>state:" + state);
            if (code != BaseDialect.STATUS_OK) {
                return;
            }

            JSONObject data = dialect.getParamAsJSON("data");
            if (data != null) {

                LogUtil.i(TAG, "processQueryAllConferenceAck:" + data.toString());
                // count and index page the reply; both default to 0 when absent.
                int total = data.has("count") ? data.getInt("count") : 0;
                int index = data.has("index") ? data.getInt("index") : 0;
                JSONArray jsonConferenceList = data.has("conferences") ? data.getJSONArray("conferences") : null;
                // "from" defaults to the caller's own cubeId, which matches a query made for
                // oneself.
                String from = data.has("from") ? data.getString("from") : CubeEngine.getInstance().getSession().getCubeId();
                List<Conference> conferenceList = new ArrayList<Conference>();
                if (jsonConferenceList != null) {
                    // Each element's string form is parsed as a JSON object and turned into a
                    // Conference.
                    conferenceList = JSONUtil.JsonArray2List(jsonConferenceList, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return parseConference(json);
                        }

                        public Conference parseConference(String json) throws JSONException {
                            return new Conference(new JSONObject(json));
                        }
                    });
                }

                // Each page is delivered through onSucceed. The callback stays stored until the
                // page whose index equals count: with count 3, pages 1 and 2 keep it and page 3
                // removes it. An ack without count or index has 0 == 0 and removes it at once.
                final CubeCallback<List<Conference>> finalCallback = total == index ? queryAllCallbacks.remove(from) : queryAllCallbacks.get(from);
                final List<Conference> result = conferenceList;
                if (queryAllCallbacks != null && finalCallback != null) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            finalCallback.onSucceed(result);
                        }
                    });
                }

            } else {
                return;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads state and data only to log them; a missing param is logged as an error.
     */
    private void processTryReInviteAck(ActionDialect actionDialect) {
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            JSONObject data = actionDialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processTryReInviteAck:" + state.toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processTryReInviteAck:" + e.getMessage());
        }
    }

    /**
     * The account is already in this conference through another device. The caller takes it over
     * only when its member entry exists and is not yet call-connected: the state becomes JOINED
     * and the call is prepared with the session's video flag. Otherwise the join fails with
     * ConferenceJoinFromOther.
     */
    private void processJoinFromOther(JSONObject data) throws JSONException {
        JSONObject conferenceJson = data.getJSONObject("conference");

        Conference conference = new Conference(conferenceJson);
        Conference.Member member = conference.getMember(CubeEngine.getInstance().getSession().getCubeId());
        // member.call is set true by onCallConnected, so a device whose own media is connected is
        // not taken over.
        if (member != null && !member.call) {

            LogUtil.i(TAG, "processJoinFromOtherCode==> member=" + member);
            ConferenceSessionManager.getInstance().setState(ConferenceState.JOINED);
            prepareCallConference(conference.getConferenceId(), CubeEngine.getInstance().getSession().getVideoEnabled(), conference);
        } else {
            LogUtil.i(TAG, "processApplyJoinConferenceAck ConferenceJoinFromOther");
            notifyConferenceFailed(conference.getConferenceId(), new CubeError(CubeErrorCode.ConferenceJoinFromOther.getCode(), "ConferenceJoinFromOther"));
        }
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public void onConferenceReady(Conference conference) {
        // Called by the call handler when its media side is ready. If the session refuses the
        // conference, the join fails with ConferenceConfigError (when the conference is not null)
        // and the handler and session are ended.
        if (!ConferenceSessionManager.getInstance().updateConference(conference)) {
            if (conference != null) {
                notifyConferenceFailed(conference.getConferenceId(), new CubeError(CubeErrorCode.ConferenceConfigError.getCode(), ""));
            }
            callManager.endConference();
            ConferenceSessionManager.getInstance().quit();
            return;
        }

        // Cancels the call timeout started by the join before sending CALL.
        this.cancelAllTimeouts();

        // 客户端发送会议指令
        sendCallAction(conference.getConferenceId());
    }

    //发送会议呼叫请求
    public boolean sendCallAction(String conferenceId) {
        // The "conference-ack" that carries CALL for the caller's own id runs onCallConnected.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            String task = String.valueOf(System.currentTimeMillis());
            JSONObject object = new JSONObject();
            try {
                object.put("cmd", ControlAction.CALL.getAction());
                object.put("task", task);
                object.put("conferenceId", conferenceId);
                object.put("member", CubeEngine.getInstance().getSession().getCubeId());
            } catch (Exception e) { }

            ActionDialect dialect = new ActionDialect();
            dialect.setAction("conference");
            dialect.appendParam("param", object);

            LogUtil.i(TAG, "------sendCallAction------" + object);
            return TalkDispatcher.getInstance().sendDialect("CubeSignaling", dialect);
        }
        return false;
    }

    //连接成功
    private void onCallConnected(Conference conference) {

        //当前用户在会议的呼叫状态
        final Conference c = CubeEngine.getInstance().getSession().getConference();
        // Works on the session's conference, not the ack's; both it and the cubeId must be
        // present.
        String cubeId = CubeEngine.getInstance().getSession().getCubeId();
        if (c == null || TextUtils.isEmpty(cubeId)) {
            notifyConferenceFailed(conference.getConferenceId(), new CubeError(CubeErrorCode.ConferenceConfigError.getCode(), ""));
            return;
        }

        Conference.Member member = c.getMember(cubeId);
        if (member != null) {
            // Marks the caller's own member as connected, which processJoinFromOther checks.
            member.call = true;
        }

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConferenceListener l : listeners) {
                        l.onConferenceCallConnected(c);
                    }
                }
            }
        });

    }

    //会议错误信息
    @Override
    public void onConferenceError(Conference conference, CubeError cubeError) {
        // Called by the call handler on a media error. It cancels timeouts and quits the session
        // but does not release call resources or send a quit command.
        this.cancelAllTimeouts();

        // 释放数据资源。
        ConferenceSessionManager.getInstance().quit();

        // 通知监听器
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConferenceListener l : listeners) {
                        l.onConferenceCallDisConnected(conference, cubeError);
                    }
                }
            }
        });

    }

    @Override
    public void onIncomingConference(final Conference conference) {
        // Handler-side invite: the ring timeout starts only if none is running, and listeners see
        // the caller's own cubeId as the inviter.
        if (ringTimeoutTask == null) {
            ringTimeoutTask = new RingTimeoutTask();
            ThreadUtil.schedule(ringTimeoutTask, RING_TIMEOUT);
        }

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConferenceListener l : listeners) {
                        l.onConferenceInvite(conference, CubeEngine.getInstance().getSession().getCubeId());
                    }
                }
            }
        });
    }

    @Override
    public void onConferenceCallFailed(Conference conference, CubeError cubeError) {
        // Handler-side call failure goes through the shared failure path.
        notifyConferenceFailed(conference.getConferenceId(), cubeError);
    }

    //----------------------------------------------------------------

    //通知会议失败
    private void notifyConferenceFailed(final String conferenceId, final CubeError cubeError) {
        LogUtil.i(TAG, "fireJoinConferenceFailed cubeError=" + cubeError + "conferenceId=" + conferenceId, 2);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConferenceListener l : listeners) {
                        l.onConferenceFailed(conferenceId, cubeError);
                    }
                }
            }
        });
        // 清理资源
        if (ConferenceSessionManager.getInstance().isInConference(conferenceId)
                || !ConferenceSessionManager.getInstance().isInSession()){
            quit(conferenceId);
            callManager.endConference();
            ConferenceSessionManager.getInstance().quit();
        }

        this.cancelAllTimeouts();

        // releaseCallResources can run twice on one failure: once through quit(), then
        // sendQuitAction, and again here.
        releaseCallResources();
    }

    //会议更新
    private void notifyConferenceUpdated(final Conference conference, final List<MemberAction> actions) {
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners.size() > 0) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onConferenceUpdated(conference, actions);
                    }
                }
            }
        });
    }

    //更新会议
    private void updateConference(Conference conference) {
        // A null conference is ignored.
        if (conference == null) {
            return;
        }

        //当前用户加入到当前会议中
        if (ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())) {
            // When the session is in this conference, the session copy is replaced and every
            // stream is pointed at the new object, so member lookups from streams see the latest
            // flags.
            ConferenceSessionManager.getInstance().updateConference(conference);
            for (ConferenceStream stream : streams.values()) {
                stream.setConference(conference);
            }
        }

        //更新会议
        conferences.put(conference.getConferenceId(), conference);
    }

    //解析会议行为
    private ArrayList<MemberAction> parseMemberActions(JSONArray memberActions) {

        // Turns each element's string form into a MemberAction; an empty string yields a null
        // element.
        return JSONUtil.JsonArray2List(memberActions, new JSONUtil.Json2Object() {
            @Override
            public Object json2RealObj(String json) throws JSONException {
                return parseMemberAction(json);
            }

            public MemberAction parseMemberAction(String json) throws JSONException {
                if (TextUtils.isEmpty(json)) {
                    return null;
                }
                MemberAction action = new MemberAction();
                JSONObject data = new JSONObject(json);
                // "name" is the member's cubeId, and "deviceId" lets processConference tell other
                // devices of the same account apart.
                String cubeId = data.has("name") ? data.getString("name") : null;
                action.deviceId = data.has("deviceId") ? data.getString("deviceId") : null;
                JSONObject reasonJson = data.has("reason") ? data.getJSONObject("reason") : null;
                if (reasonJson != null) {
                    MemberAction.Reason reason = new MemberAction.Reason();
                    // A reason without "code" gets -1.
                    reason.code = reasonJson.has("code") ? reasonJson.getInt("code") : -1;
                    reason.desc = reasonJson.has("desc") ? reasonJson.getString("desc") : null;
                    action.reason = reason;
                }

                JSONArray commandsJson = data.has("cmd") ? data.getJSONArray("cmd") : null;
                if (commandsJson != null) {
                    List<ControlAction> commands = JSONUtil.JsonArray2List(commandsJson, new JSONUtil.Json2Object() {
                        @Override
                        public Object json2RealObj(String json) throws JSONException {
                            return parseControlAction(json);
                        }

                        public ControlAction parseControlAction(String json) throws JSONException {
                            // Each command string goes through ControlAction.parse, and an empty
                            // string becomes UNKNOWN.
                            return TextUtils.isEmpty(json) ? ControlAction.UNKNOWN : ControlAction.parse(json);
                        }
                    });

                    action.actions = commands;
                }

                action.cubeId = cubeId;
                return action;
            }
        });
    }

    //释放通话资源
    private synchronized void releaseCallResources() {
        //取消所有超时任务
        this.cancelAllTimeouts();
        //关闭通话心跳维护
        this.stopHeartbeat();
        //进行媒体类型的切换
        switchMediaType(null);
        //rtc对象销毁
        RTCService.getInstance().close();

        LicodeStreamService.getInstance().destroy();

        // The SIP terminate is sent only when SignalingAgent has a SIP worker.
        if (SignalingAgent.getInstance().getSipWorker() != null) {
            SignalingAgent.getInstance().getSipWorker().sendTerminate(null);
        }
    }

    /**
     * 转换会议视频流
     * @param description
     * @return
     */
    private ConferenceStream toConferenceStream(IStreamDescription description) {
        // The conference comes from the cache and is null if the id was never cached. The video
        // and audio flags copied here are replaced in onAddStream when the member is known.
        ConferenceStream stream = new ConferenceStream();
        stream.setConference(conferences.get(description.getConferenceId()));
        stream.setConferenceId(description.getConferenceId());
        stream.setCubeId(description.getCubeId());
        stream.setStreamKey(description.getStreamKey());
        stream.setPlatform(description.getPlatform());
        stream.setStreamType(description.getStreamType());
        stream.setVideoEnabled(description.isVideoEnabled());
        stream.setAudioEnabled(description.isAudioEnabled());
        stream.setLocalStream(description.isLocal());
        stream.setView(description.getSurfaceView());

        return stream;
    }

    /**
     * 过滤出特定的会议视频流
     * @param streams
     * @param cubeId
     * @param streamType
     * @return
     */
    private List<ConferenceStream> findStreams(Map<String, ConferenceStream> streams, String cubeId, StreamType streamType) {
        // Linear scan matching both cubeId and stream type.
        List<ConferenceStream> list = new ArrayList<>();
        for (ConferenceStream stream : streams.values()) {
            if (TextUtils.equals(stream.getCubeId(), cubeId) && (stream.getStreamType() == streamType)) {
                list.add(stream);
            }
        }

        return list;
    }

    /**
     * 过滤指定id的会议视频流
     * @param streams
     * @param cubeId
     * @return
     */
    private List<ConferenceStream> findStreamsByCubeId(Map<String, ConferenceStream> streams, String cubeId) {
        // Linear scan by cubeId only, across every stream type.
        List<ConferenceStream> list = new ArrayList<>();
        for (ConferenceStream stream : streams.values()) {
            if (TextUtils.equals(stream.getCubeId(), cubeId)) {
                list.add(stream);
            }
        }

        return list;
    }

    /**
     * Server push of conference changes. Nothing is done without both data and a conference, and
     * the cache update and onConferenceUpdated happen only when the push carries member actions.
     */
    public synchronized void processConference(ActionDialect actionDialect) {

        try {
            JSONObject data = actionDialect.existParam("data") ? actionDialect.getParamAsJSON("data") : null;
            JSONObject state = actionDialect.existParam("state") ? actionDialect.getParamAsJSON("state") : null;
            LogUtil.i(TAG, "processConference==> data:" + data);
            if (data == null) {
                LogUtil.i(TAG, "processConference==>state=" + state);
                return;
            }

            JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : null;
            if (conferenceJson == null) {
                LogUtil.i(TAG, "processConference null");
                return;
            }

            Conference conference = new Conference(conferenceJson);
            JSONArray memberActions = data.has("memberActions") ? data.getJSONArray("memberActions") : null;
            // A push with no member actions leaves the cache and listeners untouched.
            if (memberActions != null && memberActions.length() != 0) {
                ArrayList<MemberAction> actions = parseMemberActions(memberActions);
                if (actions == null || actions.size() == 0) {
                    return;
                }
                String loghinCubeId = CubeEngine.getInstance().getSession().getCubeId();
                for (MemberAction action : actions) {
                    // AUDIO on an SFU conference applies that member's audioEnabled both to Licode
                    // and to each stored stream of that member.
                    if (action.actions.contains(ControlAction.AUDIO) && isSfuConference(conference)) {
                        boolean audioEnabled = conference.getMember(action.cubeId).audioEnabled;
                        LicodeStreamService.getInstance().setAudioEnabled(action.cubeId, audioEnabled, false);

                        List<ConferenceStream> streamList = findStreamsByCubeId(streams, action.cubeId);
                        for (ConferenceStream s : streamList) {
                            s.setAudioEnabled(audioEnabled);
                        }
                    }
                    // VIDEO does the same with videoEnabled.
                    if (action.actions.contains(ControlAction.VIDEO) && isSfuConference(conference)) {
                        boolean videoEnabled = conference.getMember(action.cubeId).videoEnabled;
                        LicodeStreamService.getInstance().setVideoEnabled(action.cubeId, videoEnabled, false);

                        List<ConferenceStream> streamList = findStreamsByCubeId(streams, action.cubeId);
                        for (ConferenceStream s : streamList) {
                            s.setVideoEnabled(videoEnabled);
                        }
                    }
                    // Actions below concern only the caller's own cubeId.
                    if (TextUtils.equals(loghinCubeId, action.cubeId)
                            && (action.actions != null)
                            && (action.actions.size() != 0)) {
                        if (action.actions.contains(ControlAction.KICK)) {
                            LogUtil.i(TAG, "action:kick");
                            // KICK: if the session is elsewhere (or absent), only the quit action
                            // is sent for this id; otherwise quit() runs the full quit with its
                            // 8-second terminate timeout.
                            if (!ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())) {
                                sendQuitAction(conference.getConferenceId());
                            } else {
                                quit(conference.getConferenceId());
                            }
                        }
                        if (action.actions.contains(ControlAction.QUIT)) {
                            LogUtil.i(TAG, "action:quit ack 2");

                            // SFU QUIT from the server tears everything down and reports the quit.
                            // The return skips the remaining actions, the cache update and
                            // onConferenceUpdated.
                            if (isSfuConference(conference)) {
                                //UI 执行回调
                                LogUtil.e(TAG, "来自服务器的会议退出");
                                this.cancelAllTimeouts();
                                callManager.endConference();
                                ConferenceSessionManager.getInstance().quit();

                                releaseCallResources();

                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listeners != null && listeners.size() > 0) {
                                            for (ConferenceListener l : listeners) {
                                                l.onConferenceQuited(conference, CubeEngine.getInstance().getSession().getCubeId());
                                            }
                                        }
                                    }
                                });

                                return;
                            } else {
                                //结束定时任务
                                this.cancelTerminateTimeout();
                                if (ConferenceSessionManager.getInstance().isInSession() &&
                                        !ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())) {
                                    sendQuitAction(conference.getConferenceId());
                                } else {//结束会议
                                    quit(conference.getConferenceId());
                                }
                            }
                        }
                        // HEAR applies the caller's own canHear to every other member's SFU audio.
                        if (action.actions.contains(ControlAction.HEAR) && isSfuConference(conference)) {
                            boolean canHear = conference.getMember(loghinCubeId).canHear;
                            List<Conference.Member> members = conference.getAllMember();
                            for (Conference.Member m : members) {
                                if (!TextUtils.equals(loghinCubeId, m.cubeId))
                                    LicodeStreamService.getInstance().setAudioEnabled(m.cubeId, canHear, false);
                            }
                        }
                        // VMUTE applies the caller's own canWatch to every other member's SFU
                        // video.
                        if (action.actions.contains(ControlAction.VMUTE) && isSfuConference(conference)) {
                            boolean canWatch = conference.getMember(loghinCubeId).canWatch;
                            List<Conference.Member> members = conference.getAllMember();
                            for (Conference.Member m : members) {
                                if (!TextUtils.equals(loghinCubeId, m.cubeId))
                                    LicodeStreamService.getInstance().setVideoEnabled(m.cubeId, canWatch, false);
                            }
                        }
                        // MUTE applies the caller's own canSpeak to the caller's own SFU audio.
                        if (action.actions.contains(ControlAction.MUTE) && isSfuConference(conference)) {
                            boolean canSpeak = conference.getMember(loghinCubeId).canSpeak;
                            LicodeStreamService.getInstance().setAudioEnabled(loghinCubeId, canSpeak, false);
                        }

                        final String deviceId = CubeEngine.getInstance().getDeviceInfo().getDeviceId();
                        // An action carrying a different device id came from another device of the
                        // same account. Its QUIT ends the local conference when the session is in
                        // it, and JOIN or REJECT reach listeners directly as failures, without the
                        // cleanup of notifyConferenceFailed.
                        if (!TextUtils.isEmpty(action.deviceId) &&
                                !TextUtils.isEmpty(deviceId) &&
                                !action.deviceId.equals(deviceId)) {
                            final boolean join = action.actions.contains(ControlAction.JOIN);
                            final boolean reject = action.actions.contains(ControlAction.REJECT);

                            if (action.actions.contains(ControlAction.QUIT)) {
                                if (ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())
                                        && ConferenceSessionManager.getInstance().isInSession()){
                                    quit(conference.getConferenceId());
                                }
                            }

                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (listeners.size() > 0) {
                                        for (int i = 0; i < listeners.size(); i++) {
                                            if (join) {
                                                LogUtil.i(TAG, "processConference onConferenceFailed ConferenceJoinFromOther");
                                                listeners.get(i).onConferenceFailed(conference.getConferenceId(), new CubeError(CubeErrorCode.ConferenceJoinFromOther.getCode(), "join from other"));
                                            }
                                            if (reject) {
                                                LogUtil.i(TAG, "processConference onConferenceFailed ConferenceRejectByOther");
                                                listeners.get(i).onConferenceFailed(conference.getConferenceId(), new CubeError(CubeErrorCode.ConferenceRejectByOther.getCode(), "join from other"));
                                            }

                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                // Runs after every action has been applied, so listeners see the conference the
                // actions produced.
                updateConference(conference);
                notifyConferenceUpdated(conference, actions);
            }
        } catch (JSONException e) {
            // JSON and all other exceptions are only logged; anything applied before the exception
            // stays applied.
            LogUtil.e(TAG, "===>:" + e.getMessage());// 如果getParamAsJSON抛出异常,就捕获。
        } catch (Exception e) {
            LogUtil.e(TAG, "===>:" + e.getMessage());
        }
    }


    /**
     * Ack to the caller's own control commands. On OK it caches the conference and applies the
     * member actions; on an error code it reports a failure to listeners.
     */
    public void processConferenceAck(ActionDialect actionDialect){
        try {

            JSONObject state = actionDialect.getParamAsJSON("state");
            final int code = state.getInt("code");
            // "desc" is required here; a missing one throws and the ack is only logged.
            final String desc = state.getString("desc");
            JSONObject data = actionDialect.getParamAsJSON("data");

            String conferenceId = ConferenceSessionManager.getInstance().getConferenceId();

            LogUtil.i(TAG, "processConferenceAck==>" + data + "state=" + state);
            // Without data the failure goes straight to listeners for the session's id, with no
            // cleanup.
            if (data == null) {
                LogUtil.i(TAG, "processConferenceAck==>data  is null");
                final String failedId = conferenceId;
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null && listeners.size() > 0) {
                            for (ConferenceListener l : listeners) {
                                l.onConferenceFailed(failedId, new CubeError(code, desc));
                            }
                        }
                    }
                });
                return;
            }

            if (code == BaseDialect.STATUS_OK) {

                JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : null;
                Conference conference = new Conference(conferenceJson);
                JSONArray memberActions = data.has("memberActions") ? data.getJSONArray("memberActions") : null;
                // Unlike processConference, the cache is updated before the actions are applied,
                // even when there are none.
                updateConference(conference);

                if (memberActions != null && memberActions.length() != 0) {
                    ArrayList<MemberAction> actions = parseMemberActions(memberActions);
                    if (actions == null
                            || actions.size() == 0) {
                        return;
                    }

                    String loginCubeId = CubeEngine.getInstance().getSession().getCubeId();

                    for (MemberAction action : actions) {
                        if (action.actions.contains(ControlAction.AUDIO) && isSfuConference(conference)) {
                            boolean audioEnabled = conference.getMember(action.cubeId).audioEnabled;
                            LicodeStreamService.getInstance().setAudioEnabled(action.cubeId, audioEnabled, false);

                            List<ConferenceStream> streamList = findStreamsByCubeId(streams, action.cubeId);
                            for (ConferenceStream s : streamList) {
                                s.setAudioEnabled(audioEnabled);
                            }

                        }
                        if (action.actions.contains(ControlAction.VIDEO) && isSfuConference(conference)) {
                            boolean videoEnabled = conference.getMember(action.cubeId).videoEnabled;
                            LicodeStreamService.getInstance().setVideoEnabled(action.cubeId, videoEnabled, false);

                            List<ConferenceStream> streamList = findStreamsByCubeId(streams, action.cubeId);
                            for (ConferenceStream s : streamList) {
                                s.setVideoEnabled(videoEnabled);
                            }
                        }
                        if (TextUtils.equals(loginCubeId, action.cubeId)
                                && (action.actions != null)
                                && (action.actions.size() != 0)) {

                            // JOIN for the caller starts the media call through
                            // onConferenceJoined, then cancels timeouts (the call timeout
                            // included) and starts the heartbeat for non-SFU types.
                            if (action.actions.contains(ControlAction.JOIN)) {
                                LogUtil.i(TAG, "---加入会议成功---" + conference);
                                onConferenceJoined(conference);
                                this.cancelAllTimeouts();
                                //心跳维持
                                startHeartbeatIfNeeded(conference);
                            }
                            // CALL for the caller marks the media as connected.
                            if (action.actions.contains(ControlAction.CALL)) {
                                LogUtil.i(TAG, "---会议音视频连接成功---" + conference.toString());
                                onCallConnected(conference);
                            }
                            if (action.actions.contains(ControlAction.KICK)) {
                                LogUtil.i(TAG, "action:kick ack");
                                // KICK for the caller quits the same way processConference does.
                                if (ConferenceSessionManager.getInstance().isInSession()&&
                                        !ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())) {
                                    sendQuitAction(conference.getConferenceId());
                                } else {
                                    quit(conference.getConferenceId());
                                }
                            }
                            if (action.actions.contains(ControlAction.QUIT)) {
                                LogUtil.i(TAG, "action:quit ack");
                                //结束定时任务
                                this.cancelTerminateTimeout();
                                releaseCallResources();

                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listeners != null && listeners.size() > 0) {
                                            for (ConferenceListener l : listeners) {
                                                l.onConferenceQuited(conference, CubeEngine.getInstance().getSession().getCubeId());
                                            }
                                        }
                                    }
                                });
                            }
                            if (action.actions.contains(ControlAction.HEAR) && isSfuConference(conference)) {
                                boolean canHear = conference.getMember(loginCubeId).canHear;
                                List<Conference.Member> members = conference.getAllMember();
                                for (Conference.Member m : members) {
                                    if (!TextUtils.equals(loginCubeId, m.cubeId))
                                        LicodeStreamService.getInstance().setAudioEnabled(m.cubeId, canHear, false);
                                }
                            }
                            if (action.actions.contains(ControlAction.VMUTE) && isSfuConference(conference)) {
                                boolean canWatch = conference.getMember(loginCubeId).canWatch;
                                List<Conference.Member> members = conference.getAllMember();
                                for (Conference.Member m : members) {
                                    if (!TextUtils.equals(loginCubeId, m.cubeId))
                                        LicodeStreamService.getInstance().setVideoEnabled(m.cubeId, canWatch, false);
                                }
                            }
                            if (action.actions.contains(ControlAction.MUTE) && isSfuConference(conference)) {
                                boolean canSpeak = conference.getMember(loginCubeId).canSpeak;
                                // Inside this branch action.cubeId equals the caller's own id, so
                                // MUTE affects the caller's own audio.
                                LicodeStreamService.getInstance().setAudioEnabled(action.cubeId, canSpeak, false);
                            }
                        }
                    }

                    notifyConferenceUpdated(conference, actions);
                }

            } else if (code == CubeErrorCode.Unauthorized.getCode()) {
                // Unauthorized is only logged; no listener hears of it.
                LogUtil.w(TAG, "processConferenceAck --> state:" + state + " data:" + data.toString());
            } else if (code == CubeErrorCode.ConferenceJoinFromOther.getCode()) {
                processJoinFromOther(data);
            } else if (code == CubeErrorCode.AlreadyInCalling.getCode()) {
                notifyConferenceFailed(data.has("conferenceId") ?
                                data.getString("conferenceId") : conferenceId
                        , new CubeError(CubeErrorCode.AlreadyInCalling.getCode(), "already in calling"));
            } else {
                // Any other code reaches listeners directly, without releasing resources or ending
                // the session.
                final String failedId = data.has("conferenceId") ? data.getString("conferenceId") : conferenceId;
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null && listeners.size() > 0) {
                            for (ConferenceListener l : listeners) {
                                l.onConferenceFailed(failedId, new CubeError(code, desc));
                            }
                        }
                    }
                });
            }
        }catch(Exception e){
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    private void onConferenceJoined(final Conference conference) {
        // State JOINED is set before listeners run and before the call is prepared.
        ConferenceSessionManager.getInstance().setState(ConferenceState.JOINED);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConferenceListener l : listeners) {
                        l.onConferenceJoined(conference, CubeEngine.getInstance().getSession().getCubeId());
                    }
                }
            }
        });

        // Media starts with the session's video flag, not the flag from the JOIN request.
        prepareCallConference(conference.getConferenceId(), CubeEngine.getInstance().getSession().getVideoEnabled(), conference);
    }

    /**
     * Handles the server's answer to sendApplyConference.
     */
    private void processApplyConferenceAck(ActionDialect actionDialect) {
        try {
            //结束定时任务
            if(applyTimeoutTask != null){
                ThreadUtil.cancelSchedule(applyTimeoutTask);
                applyTimeoutTask = null;
            }
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            String desc = state.has("desc") ? state.getString("desc") : null;
            JSONObject data = actionDialect.getParamAsJSON("data");
            LogUtil.i(TAG, "code:" + code + " state:" + state.toString() + "data=" + data);

            if (data == null) {
                // With no data the failure names a null conference id.
                notifyConferenceFailed(null,new CubeError(code,desc));
                return;
            }

            LogUtil.i(TAG, "processApplyConferenceAck:data:" + data.toString());

            JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : null;
            final Conference conference = new Conference(conferenceJson);
            if (code == BaseDialect.STATUS_OK) {
                // Success sets APPLIED and hands the new conference to onConferenceApplied;
                // joining is left to the caller.
                ConferenceSessionManager.getInstance().setState(ConferenceState.APPLIED);
                //申请会议回调给UI
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onConferenceApplied(conference);
                            }
                        }
                    }
                });
            } else {
                // A refused apply is reported, any session is left with a quit action, and the
                // session is quit so that the apply gate reopens.
                notifyConferenceFailed(conference.getConferenceId(),new CubeError(code,desc));
                if (ConferenceSessionManager.getInstance().isInSession()){
                    sendQuitAction(ConferenceSessionManager.getInstance().getConferenceId());
                }
                ConferenceSessionManager.getInstance().quit();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Server notice that a conference closed. Listeners are told first; then, if the session is in
     * that conference, it is quit and resources and streams are released. The cache entry is
     * dropped either way.
     */
    private void processCloseConference(ActionDialect actionDialect) {
        try {
            // A missing data or conference param becomes an empty JSON object, so the Conference
            // is built from empty JSON.
            JSONObject data = actionDialect.existParam("data") ? actionDialect.getParamAsJSON("data") : new JSONObject();
            LogUtil.i(TAG, "processCloseConference --> data:" + data);
            JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : new JSONObject();
            final Conference conference = new Conference(conferenceJson);

            if (listeners.size() > 0){
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onConferenceClosed(conference);
                        }
                    }
                });
            }

            if (ConferenceSessionManager.getInstance().isInConference(conference.getConferenceId())) {
                quit(conference.getConferenceId());
                ConferenceSessionManager.getInstance().quit();
                releaseCallResources();
                streams.clear();
            }
            conferences.remove(conference.getConferenceId());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Ack to closeConference. On OK the caller quits if the session is in any conference,
     * listeners are told, and the stream map and cache entry are cleared. Call resources are
     * released whatever the code.
     */
    private void processCloseConferenceAck(ActionDialect actionDialect) {
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.existParam("data") ? actionDialect.getParamAsJSON("data") : new JSONObject();
                LogUtil.i(TAG, "processCloseConferenceAck --> data: " + data);

                JSONObject conferenceJson = data.has("conference") ? data.getJSONObject("conference") : new JSONObject();
                final Conference conference = new Conference(conferenceJson);

                // This check uses the session's own state, not a match against the closed
                // conference's id.
                if (CubeEngine.getInstance().getSession().isConference() && CubeEngine.getInstance().getSession().getConference() != null) {
                    quit(conference.getConferenceId());
                }
                if (listeners.size() > 0){
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onConferenceClosed(conference);
                            }
                        }
                    });
                }
                streams.clear();
                conferences.remove(conference.getConferenceId());
            } else {
                LogUtil.d(TAG, "processCloseConferenceAck error");
            }

            // Runs for failed acks too, so media stops even when the close was refused.
            releaseCallResources();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Has no body, so incoming "apply-conference" actions are accepted by dialogue() and dropped.
     */
    private void processApplyConference(ActionDialect actionDialect) {
    }

}
