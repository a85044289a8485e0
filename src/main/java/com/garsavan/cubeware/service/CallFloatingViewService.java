/*
 * Keeps one floating call window on screen while the user is away from a peer-to-peer call, screen
 * share or group conference, and takes them back to the matching call screen when it is tapped.
 * start records the call id, state, timer base and conference, inflates a layout chosen by the
 * state, hands it to FloatingViewManager and takes a partial wake lock; stop removes the view,
 * clears that state and releases the lock. As a registered call and conference listener, the
 * singleton tracks the live Conference and closes the window when the call connects, ends or
 * fails, or when the tracked conference quits, closes or fails.
 */
package com.garsavan.cubeware.service;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.service.call.CallHandle;
import com.garsavan.cubeware.service.call.CallStateListener;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.service.conference.ConferenceStateListener;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.call.group.sfu.GroupVideoCallActivity;
import com.garsavan.cubeware.ui.screen.activity.ShareScreenActivity;
import com.garsavan.cubeware.widgets.floatingview.FloatingViewManager;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;

import java.util.List;

public class CallFloatingViewService implements CallStateListener, ConferenceStateListener {
    private static final String TAG = "CallFloatingViewService";

    //Cube call id.
    private String mCallId;

    //Cube Call status object.
    private CallStatus mCallState;

    //Cube call start time.
    private long mCallTime = -1;

    /**
     * Root of the inflated floating layout, set by createFloatingView and cleared by stop;
     * isFloating reports whether it is non-null.
     */
    private View floatView;
    /**
     * Timer inside floatView, looked up only when mCallTime is not -1; its base is passed to the
     * call screens on tap so their timers continue from the same start.
     */
    private Chronometer ch;

    /**
     * Conference the window belongs to, or null for a peer-to-peer call; replaced by several
     * conference callbacks and cleared by stop.
     */
    private Conference mConference;

    /**
     * Wake lock
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Context read from CubeUI once in the constructor and used for inflation, resources, the
     * power service and starting activities.
     */
    private Context context;

    /**
     * Created eagerly when the class loads, so the listener registration in the constructor
     * happens once, using whatever context CubeUI holds at that moment.
     */
    private static CallFloatingViewService instance = new CallFloatingViewService();

    public static CallFloatingViewService getInstance() {
        return instance;
    }

    private CallFloatingViewService() {
        context = CubeUI.getInstance().getContext();
        // From here on the instance receives call and conference events even while no window is
        // shown, which is why the handlers check for null state.
        CallHandle.getInstance().addCallStateListener(this);
        ConferenceHandle.getInstance().addConferenceStateListener(this);
    }

    /**
     * 开始P2P通话展示悬浮框
     *
     * @param callId
     * @param state
     * @param callTime
     */
    public void start(String callId, CallStatus state, long callTime) {
        // A null conference marks the window as peer-to-peer; isP2pReCall tests mConference for
        // null to tell the two apart.
        start(callId, null, state, callTime);
    }

    /**
     * 开始群组通话展示悬浮框
     *
     * @param callId
     * @param conference
     * @param state
     * @param callTime
     */
    public synchronized void start(String callId, Conference conference, CallStatus state, long callTime) {
        // All four fields are overwritten before the view is built because createFloatingView and
        // the click listener read them rather than parameters.
        this.mCallId = callId;
        this.mCallState = state;
        this.mCallTime = callTime;
        this.mConference = conference;

        // acquireWakeLock does nothing while a lock from an earlier start is still stored, so
        // repeated starts keep a single lock.
        createFloatingView();
        acquireWakeLock();
    }

    /**
     * 创建通话悬浮框
     */
    private void createFloatingView() {
        // Any window from an earlier start is removed first so only one floating view is attached
        // at a time.
        FloatingViewManager.getInstance().removeFloatingView();
        if (mCallState == CallStatus.AUDIO_CALLING) {
            floatView = LayoutInflater.from(context).inflate(R.layout.call_audio_floating_view, null, false);
        } else if (mCallState == CallStatus.VIDEO_CALLING) {
            floatView = LayoutInflater.from(context).inflate(R.layout.call_video_floating_view, null, false);
            LinearLayout videoLayout = (LinearLayout) floatView.findViewById(R.id.video_layout);
            // The call service's remote video view is added to the small window as it is, so it
            // must not already have a parent when this runs.
            View videoView = CubeEngine.getInstance().getCallService().getRemoteView();
            videoLayout.addView(videoView);
        } else if (mCallState == CallStatus.REMOTE_DESKTOP_CALLING) {
            floatView = LayoutInflater.from(context).inflate(R.layout.remote_desktop_float_view, null, false);
            // floatView is assigned just above so the remote view can be placed into it;
            // mConference must be set, since its type is read first.
            processScreenShareView();
        } else if (mCallState == CallStatus.AUDIO_INCOMING) {
            floatView = LayoutInflater.from(context).inflate(R.layout.call_audio_floating_view, null, false);
            // Incoming audio reuses the audio layout and shows its status text with a fixed label,
            // while the timer stays hidden.
            TextView tvAudioStatus = (TextView) floatView.findViewById(R.id.audio_outgoing_tv);
            tvAudioStatus.setVisibility(View.VISIBLE);
            tvAudioStatus.setText("接听来电");
        } else if (mCallState == CallStatus.AUDIO_OUTGOING || mCallState == CallStatus.VIDEO_OUTGOING) {
            // Outgoing calls, audio or video, share the audio layout with a waiting label and the
            // dialing icon; no remote video is shown before the call connects.
            floatView = LayoutInflater.from(context).inflate(R.layout.call_audio_floating_view, null, false);
            TextView tvAudioStatus = (TextView) floatView.findViewById(R.id.audio_outgoing_tv);
            tvAudioStatus.setVisibility(View.VISIBLE);
            tvAudioStatus.setText("等待中");
            ImageView ivCallIcon = (ImageView) floatView.findViewById(R.id.call_icon_iv);
            ivCallIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mycall));
        } else if (mCallState == CallStatus.GROUP_AUDIO_CALLING || mCallState == CallStatus.GROUP_VIDEO_CALLING) {
            floatView = LayoutInflater.from(context).inflate(R.layout.call_audio_group_floating_view, null, false);
        } else {
            // Any other state, including null or NO_CALL, falls back to the group layout.
            floatView = LayoutInflater.from(context).inflate(R.layout.call_audio_group_floating_view, null, false);
        }

        // -1 means no start time was supplied, so the timer is neither looked up nor started.
        if (mCallTime != -1) {
            ch = (Chronometer) floatView.findViewById(R.id.call_time_ch);
            // The base is measured against SystemClock.elapsedRealtime, so callers pass an
            // elapsed-realtime start; for example, a base 65000 ms before now shows 01:05.
            ch.setBase(mCallTime);
            ch.start();
            // Ringing and waiting states keep the timer ticking but hidden; for every other state
            // it is visible.
            if (mCallState == CallStatus.AUDIO_INCOMING
                    || mCallState == CallStatus.AUDIO_OUTGOING
                    || mCallState == CallStatus.VIDEO_OUTGOING) {
                ch.setVisibility(View.GONE);
            } else {
                ch.setVisibility(View.VISIBLE);
            }
        }

        // Group windows then switch their icon, label and timer visibility by how many members
        // have joined.
        if (mCallState == CallStatus.GROUP_AUDIO_CALLING || mCallState == CallStatus.GROUP_VIDEO_CALLING) {
            //更新浮窗状态显示
            updateConferenceFloatStatue();
        }
        // Keeps the display on while the window is attached, alongside the partial wake lock taken
        // in start.
        floatView.setKeepScreenOn(true);
        FloatingViewManager.Configs configs = new FloatingViewManager.Configs();
        configs.floatingViewX = ScreenUtil.getDisplayWidth();
        configs.floatingViewY = ScreenUtil.dip2px(8);
        configs.overMargin = -ScreenUtil.dip2px(8);
        FloatingViewManager.getInstance().addFloatingView(floatView, configs);

        // The listener reads the fields at tap time, so it sees any conference stored by later
        // callbacks, not only the values at creation.
        initListener();
    }

    private void initListener() {
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch reopens the screen matching the stored state, and every branch,
                // NO_CALL included, is followed by stop, so a tap always removes the window.
                if (mCallState == CallStatus.AUDIO_INCOMING || mCallState == CallStatus.AUDIO_OUTGOING) {
                    // Ringing or dialing audio reopens the call screen through its floating-view
                    // entry, without a timer base.
                    P2PCallActivity.startFromFloatingView(context, mCallId, mCallState, true);
                } else if (mCallState == CallStatus.AUDIO_CALLING || mCallState == CallStatus.VIDEO_CALLING) {
                    // Connected calls pass the chronometer base so the call screen's timer
                    // continues from the same start.
                    P2PCallActivity.start(context, mCallId, mCallState, ch.getBase(), true);
                } else if (mCallState == CallStatus.REMOTE_DESKTOP_CALLING) {
                    // Screen sharing first queries the conference by call id; onSucceed opens with
                    // the returned conference, onExistent with the cached mConference.
                    CallManager.getInstance().queryConference(mCallId, new CallManager.ConferenceCallback() {
                        @Override
                        public void onSucceed(Conference conference) {
                            ShareScreenActivity.start(context, mCallId, conference, mCallState, ch.getBase());
                        }

                        @Override
                        public void onExistent() {
                            ShareScreenActivity.start(context, mCallId, mConference, mCallState, ch.getBase());
                        }
                    });
                } else if (mCallState == CallStatus.NO_CALL) {
                    stop();
                } else if (mCallState == CallStatus.VIDEO_OUTGOING) {
                    // Outgoing video needs its own branch because the first branch only covers
                    // AUDIO_OUTGOING; both use the floating-view entry.
                    P2PCallActivity.startFromFloatingView(context, mCallId, mCallState, true);
                } else if (mCallState == CallStatus.GROUP_VIDEO_CALLING) {
                    // Group video opens directly with the cached conference, without a query.
                    GroupVideoCallActivity.startFromFloat(context, mConference);
                } else {
                    // Every remaining state, group audio among them, queries the conference and
                    // falls back to mConference when the returned one is null.
                    CallManager.getInstance().queryConference(mCallId, new CallManager.ConferenceCallback() {
                        @Override
                        public void onSucceed(Conference conference) {
                            if (conference == null) {
                                conference = mConference;
                            }
                            GroupCallActivity.startFromFloat(context, mCallId, conference, mCallState, ch.getBase());
                        }

                        @Override
                        public void onExistent() {
                            // onExistent prefers the engine session's current conference, then the
                            // cached one.
                            Conference conference = CubeEngine.getInstance().getSession().getConference();
                            if (conference == null) {
                                conference = mConference;
                            }
                            GroupCallActivity.startFromFloat(context, mCallId, conference, mCallState, ch.getBase());
                        }
                    });
                }

                stop();
            }
        });
    }

    /**
     * 共享屏幕视图处理
     */
    private void processScreenShareView() {
        // Only ShareScreen conferences get a remote view placed; mConference must be non-null
        // here, since its type is read before any other check.
        if (mConference.getConferenceType() != ConferenceType.ShareScreen) {
            return;
        }
        if (floatView == null) {
            return;
        }
        FrameLayout flRemoteView = (FrameLayout) floatView.findViewById(R.id.remote_view);
        LinearLayout llVideoMute = (LinearLayout) floatView.findViewById(R.id.video_mute_ll);
        if (flRemoteView == null || llVideoMute == null) {
            return;
        }
        // The conference remote view is detached from any earlier parent first, because a view can
        // have only one parent and addView throws otherwise.
        View remoteView = CubeEngine.getInstance().getConferenceService().getRemoteView();
        if (remoteView != null && remoteView.getParent() != null) {
            ((ViewGroup) remoteView.getParent()).removeView(remoteView);
        }
        // When a member can be watched, the video fills the frame centred and unrotated; otherwise
        // the video-muted placeholder is shown instead.
        if (hasScreenVideo()) {
            llVideoMute.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            remoteView.setRotation(0);
            flRemoteView.addView(remoteView, params);
        } else {
            llVideoMute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否有共享屏幕视频
     *
     * @return
     */
    private boolean hasScreenVideo() {
        // True as soon as any member is both speaker and watchable; an empty member list gives
        // false.
        List<Conference.Member> memberList = mConference.getAllMember();
        for (Conference.Member member : memberList) {
            if (member.isSpeaker && member.canWatch) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否有悬浮窗
     *
     * @return
     */
    public boolean isFloating() {
        // floatView is cleared only by stop, so this stays true from start until stop.
        return floatView != null;
    }

    @Override
    public void onCallConnected(Session session) {
        // When the window holds a peer-to-peer call and has a timer, the call screen opens in the
        // connected video or audio state with its base set to now, so it counts from 00:00.
        if (ch != null && mCallState != null && (mCallState.isP2pAudio() || mCallState.isP2pVideo())) {
            CallStatus state = mCallState.isP2pVideo() ? CallStatus.VIDEO_CALLING : CallStatus.AUDIO_CALLING;
            P2PCallActivity.start(context, mCallId, state, SystemClock.elapsedRealtime(), true);
        }
        // The window closes on every connection event, whether or not the call screen was started.
        stop();
    }

    @Override
    public void onCallEnded(Session session, CallAction action) {
        // Ended and failed calls close the window without comparing the session with mCallId.
        stop();
    }

    @Override
    public void onCallFailed(Session session, CubeErrorCode errorCode) {
        stop();
    }

    @Override
    public void onCallRinging(Session session) {

    }

    @Override
    public void onConferenceApplied(Conference conference) {
        // isCurrentConference returns true unless a conference is tracked with the same id, so
        // mConference is refreshed only for the tracked conference.
        LogUtil.i(conference.toString());
        if (isCurrentConference(conference.getConferenceId())) {
            return;
        }
        this.mConference = conference;
    }

    @Override
    public void onConferenceStateChanged(ConferenceState state) {

    }

    /**
     * Invite, call-connect and join callbacks replace mConference unconditionally, even when
     * another conference is tracked.
     */
    @Override
    public void onConferenceInvite(Conference conference, String cubeId) {
        //自己被邀请
        this.mConference = conference;
    }

    @Override
    public void onConferenceCallConnected(Conference conference) {
        this.mConference = conference;
    }

    @Override
    public void onConferenceQuited(Conference conference, String cubeId) {
        // Assigned only after the checks confirm the conference is the tracked one.
        if (conference == null) {
            return;
        }
        // Goes on only when the quit conference has the tracked id; after the assignment the
        // comparison below then matches, so the tracked conference is dropped and the window
        // closed whichever cubeId quit.
        if (isCurrentConference(conference.getConferenceId())) {
            return;
        }
        this.mConference = conference;
        if (conference.getConferenceId().equals(mConference.getConferenceId())) {
            mConference = null;
            stop();
        }
    }

    @Override
    public void onConferenceJoined(Conference conference, String cubeId) {
        this.mConference = conference;
    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> memberActions) {
        // Ignores updates for other or untracked conferences; for the tracked one it stores the
        // new object and refreshes the group status before walking the member actions.
        if (isCurrentConference(conference.getConferenceId())) {
            return;
        }
        this.mConference = conference;
        updateConferenceFloatStatue();
        for (MemberAction action : memberActions) {
            for (ControlAction controlAction : action.actions) {
                if (controlAction == ControlAction.QUIT) {
                    // A QUIT by the member whose cube id equals mCallId closes the window; other
                    // members quitting leave it open.
                    if (TextUtils.equals(mCallId, action.cubeId)) {
                        stop();
                    }
                } else if (controlAction == ControlAction.VMUTE) {
                    // A VMUTE action in a ShareScreen conference reruns processScreenShareView so
                    // the remote view or the placeholder matches hasScreenVideo.
                    if (conference.getConferenceType() == ConferenceType.ShareScreen) {
                        processScreenShareView();
                    }
                }
            }
        }
    }

    /**
     * 获取参会人数
     *
     * @return
     */
    private int getJoinedMemberCount(Conference conference) {
        // Counts members whose joined flag is set; for example, three members with two joined
        // gives 2.
        int memberCount = 0;
        List<Conference.Member> allMember = conference.getAllMember();
        for (int i = 0; i < allMember.size(); i++) {
            if (allMember.get(i).joined) {
                memberCount += 1;
            }
        }
        return memberCount;
    }

    @Override
    public void onConferenceClosed(Conference conference) {
        if (conference == null) {
            return;
        }
        if (mConference == null) {
            return;
        }
        // Returns for any conference that is not the tracked one, so only the tracked conference
        // closing clears the streams and the window.
        if (isCurrentConference(conference.getConferenceId())) {
            return;
        }
        //如果群是同一个群，直接置空
        if (conference.getConferenceId().equals(mConference.getConferenceId())) {
            mConference = null;
            //清空会议流并关闭浮窗
            ConferenceHandle.getInstance().getStreams().clear();
            stop();
        }
    }

    @Override
    public void onConferenceFailed(String conferenceId, CubeError error) {
        // Compares the failed id directly rather than through isCurrentConference; a null id or no
        // tracked conference is ignored.
        if (conferenceId == null) {
            return;
        }
        if (mConference == null) {
            return;
        }
        //如果群是同一个群，直接置空
        if (conferenceId.equals(mConference.getConferenceId())) {
            mConference = null;
            stop();
        }
    }

    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> invites, List<String> joins, List<String> rejects, List<String> timeouts) {
    }

    @Override
    public void onConferenceAddStream(ConferenceStream stream) {

    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream stream) {

    }

    @Override
    public void onConferenceReject(Conference conference, String rejectClient) {
        // Reject and disconnect events only log the conference; the window stays open.
        LogUtil.i(conference.toString());
    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {
        LogUtil.i(conference.toString());
    }

    @Override
    public void onInProgress(Session session) {

    }

    /**
     * 更新悬浮框状态
     */
    private void updateConferenceFloatStatue() {
        // Needs a shown window; the body sits in a try so a layout missing these views, or a null
        // mConference, is only logged instead of throwing out of a callback.
        if (floatView == null) {
            return;
        }

        try {
            ImageView ivIcon = (ImageView) floatView.findViewById(R.id.call_icon_iv);
            //如果有人进入了通话，需要把TextView设置为隐藏
            TextView tvInfo = (TextView) floatView.findViewById(R.id.call_info_tv);

            int memberCount = getJoinedMemberCount(mConference);
            // More than one joined member, for example 2 of 5, counts as connected: the label
            // hides and the timer shows; with one or none joined, the label shows the fixed
            // waiting text and the timer hides.
            if (memberCount > 1) {
                tvInfo.setVisibility(View.GONE);
                if (ch != null) {
                    ch.setVisibility(View.VISIBLE);
                }
                // Group video keeps the video ball icon in both cases; only group audio switches
                // between the answer icon and the dialing icon.
                if (ConferenceHandle.isGroupVideo(mConference)) {
                    ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_video_floating_ball));
                } else {
                    ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_group_call_answer_float_view));
                }
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("等待中");
                if (ch != null) {
                    ch.setVisibility(View.GONE);
                }
                if (ConferenceHandle.isGroupVideo(mConference)) {
                    ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_video_floating_ball));
                } else {
                    ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mycall));
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 通过callId，判断是不是当前点击的浮窗，如果是，那么直接拉起页面，not 重复拨打
     *
     * @param callId
     * @return
     */
    public boolean isConferenceReCall(String callId, ConferenceType type) {
        // For the same call id and conference type with a window showing, the window is clicked in
        // code, which reopens its screen and closes it, and true tells the caller not to start a
        // new call.
        if (!TextUtils.equals(mCallId, callId)) {
            return false;
        }
        if (mConference != null && mConference.getConferenceType().equals(type)) {
            if (floatView != null) {
                floatView.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * 是不是p2p的电话
     *
     * @param callId
     * @param type
     * @return
     */
    public boolean isP2pReCall(String callId, int type) {
        // Any conference or other id returns false; only an id that matches a peer-to-peer window
        // can reuse it.
        if (TextUtils.isEmpty(mCallId)) {
            return false;
        }
        //如果不是群组，callid相同
        if (!mCallId.equals(callId)) {
            return false;
        }
        if (mConference != null) {
            return false;
        }
        //如果的确是p2p通话，直接拉起页面
        if (type == 1 && mCallState.isP2pAudio() || type == 2 && mCallState.isP2pVideo()) {
            if (floatView != null) {
                floatView.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断通知是否不属于当前缓存的群组
     *
     * @return
     */
    private boolean isCurrentConference(String conferenceId) {
        // True means the event should be ignored: either nothing is tracked or the ids differ;
        // callers return early on true.
        if (mConference == null) {
            return true;
        }
        //不是当前群组通知
        if (!TextUtils.equals(conferenceId, mConference.getConferenceId())) {
            return true;
        }
        return false;
    }

    /**
     * ---------------------------------------唤醒锁相关操作---------------------------------------
     */
    private void acquireWakeLock() {
        // Only one lock is kept. PARTIAL_WAKE_LOCK keeps the CPU running, and ON_AFTER_RELEASE
        // resets the user-activity timer on release so the screen stays on a little longer.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    getClass().getCanonicalName());
            if (wakeLock != null) {
                LogUtil.i(TAG, "call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // The field is nulled only after a held lock is released, so the next acquireWakeLock
        // creates a fresh one.
        if (wakeLock != null && wakeLock.isHeld()) {
            LogUtil.i(TAG, "call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 停止浮窗显示
     *
     * @param id
     */
    public void stop(String id) {
        // Closes only when id matches the stored call id; TextUtils.equals treats two nulls as
        // equal, so a null id matches once no call is stored.
        if (TextUtils.equals(mCallId, id)) {
            stop();
        }
    }

    /**
     * 停止群电话
     *
     * @param conference
     */
    public void stop(Conference conference) {
        // A matching conference id closes the window and a null conference closes it
        // unconditionally; a different conference, or any conference when none is tracked, leaves
        // it open.
        if (mConference != null && conference != null && TextUtils.equals(mConference.getConferenceId(), conference.getConferenceId())) {
            mConference = null;
            stop();
        } else if (conference == null) {
            stop();
        }
    }

    /**
     * 停止服务
     */
    public synchronized void stop() {
        // Resets every field start set, back to the -1 timer sentinel and nulls, so isFloating
        // turns false and later checks on mCallId or mConference see no call.
        LogUtil.i(TAG, "悬浮窗服务销毁");
        FloatingViewManager.getInstance().removeFloatingView();
        floatView = null;
        ch = null;
        mCallId = null;
        mCallState = null;
        mCallTime = -1;
        mConference = null;

        // Released last, after the view is gone; the guard makes this do nothing when no lock is
        // held.
        releaseWakeLock();
    }
}
