/*
 * Runs one group video call screen on top of the conference service. Each static starter records
 * in the launch intent why the screen opens, and initView reads those extras and picks one of
 * three lazily inflated layouts (calling, incoming, join) through switchViewStub. With no
 * conference in the intent, it shows the calling layout and applies for a new SFU conference, then
 * joins and invites the given members once onConferenceApplied arrives; otherwise it answers,
 * joins or shows the existing streams of the conference it was given. Most conference callbacks
 * are filtered by isCurrent against groupId and update mConference. They either hand work to the
 * presenter, whose results come back through the query*Succeed, joinSuccess and
 * updateConferenceSuccess methods, or change videoAdapter tiles directly. mCallState, set by
 * switchViewStub and cleared by reset, decides back-press, floating-window and tip behaviour, and
 * release is the common exit that resets it and finishes.
 */
package com.garsavan.cubeware.ui.call.group.sfu;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.RingtoneUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.ui.call.BaseCallActivity;
import com.garsavan.cubeware.ui.call.group.adapter.GroupCallInAdapter;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallContract;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallPresenter;
import com.garsavan.cubeware.utils.BleUtils;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FloatViewPermissionUtil;
import com.garsavan.cubeware.utils.networkquality.ConnectionClassManager;
import com.garsavan.cubeware.utils.networkquality.ConnectionQuality;
import com.garsavan.cubeware.utils.networkquality.DeviceBandwidthSampler;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceConfig;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;
import cube.service.media.MediaService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群视频通话
 */
public class GroupVideoCallActivity extends BaseCallActivity<GroupCallPresenter> implements GroupCallContract.View, GroupCallVideoAdapter.OnVideoAdapterListener, ConnectionClassManager.ConnectionClassStateChangeListener, GroupCallInAdapter.OnFaceAdapterListener {

    /**
     * Request code that every static starter passes to startActivityForResult when it is given an
     * Activity context, so the caller can recognise this screen in its result callback.
     */
    private static final int ACTION_CONFERENCE_FAILD = 105;
    //是否从悬浮窗回来
    private boolean isFromFloat = false;
    //是否从提示进入
    private boolean isFromTip = false;
    //是否重新加入
    private boolean isRejoin = false;
    //是否呼入
    private boolean isIncomming = false;

    /**
     * Inflated only with the calling layout. Its base comes from getCallTime, so the timer shows
     * the time elapsed since the conference was created rather than since this screen opened.
     */
    private Chronometer mCallTimeTip;
    //会议
    private Conference mConference;
    //群聊ID
    private String groupId;
    //当前状态
    private CallStatus mCallState;

    /**
     * Member list passed by start() for a new outgoing call. It is null for the other starters,
     * and it seeds both the video tiles and the face grid until the presenter returns a fresh
     * list.
     */
    List<CubeGroupMemberViewModel> groupMemberViewModels;
    /**
     * Created the first time the calling layout is inflated and null before that, which is why
     * most callbacks check it before adding, removing or refreshing tiles.
     */
    private GroupCallVideoAdapter videoAdapter;
    /**
     * Grid of video tiles. It starts with one column, and onReLayout later sets its span from the
     * tile count.
     */
    private RecyclerView groupMemberRv;

    //通话中
    private ViewStub mCallVideoCallVs;
    /**
     * The fields from here to the hang-up button belong to the calling layout and stay null until
     * showVideoCallingViewStub inflates it; initListener binds only the ones that exist.
     */
    private FrameLayout mCallVideoRootLayout;
    private LinearLayout mCallVideoControlLayout;
    private ImageButton mCallZoomBtn;
    /**
     * Assigned by each of the three show methods, so it points to the grid of whichever layout was
     * inflated last. The face adapter and setFaceViewRowCount act on that instance.
     */
    private RecyclerView mCallMemberRv;
    private Button mCallSwitchSpeakerBtn;
    private Button mCallSwitchMuteBtn;
    private Button mCallHangUpBtn;

    /**
     * Camera buttons of the calling layout. They are bound with a method reference and routed to
     * openCamera and switchCamera in onClick.
     */
    private Button switchCameraBtn;
    private Button openCameraBtn;

    /**
     * The join, incoming and calling layouts each overwrite this field, so setTipText writes to
     * the tip of the layout inflated most recently.
     */
    private TextView mCallTip;

    private ImageButton mCallAddMemberBtn;

    //来电
    private ViewStub mCallIncomingCallVs;
    /**
     * Caller avatar and name on the incoming layout, filled in queryGroupMemberListSucceed from
     * the conference founder's member entry.
     */
    private ImageView mPeerHeadIv;
    private TextView mPeerNameTv;
    private TextView mCallHintTv;

    /**
     * Set by both the incoming and calling layouts; getGroupInfo writes the group name into it
     * once the group query returns.
     */
    private TextView mCallNameTv;
    private Button mCallRefuseBtn;
    private Button mCallAnswerBtn;

    //进入
    private ViewStub mCallJoinCallVs;
    /**
     * Join-layout label showing how many people are in the call, first from the conference member
     * count and later from the face list size.
     */
    private TextView mCallNum;
    private Button mCallJoinBtn;
    private TextView mCallBack;

    /**
     * Face grid adapter for the join layout (large faces, three columns) or the incoming layout
     * (small faces, up to four columns), whichever was inflated.
     */
    private GroupCallInAdapter mGroupCallInAdapter;

    /**
     * Public static flag set to true in onConferenceFailed when the server reports that the
     * conference already exists, so other screens can read it after this one closes.
     */
    public static boolean isConferenceFaild = false;

    /**
     * Starts a new outgoing group call for groupId. The list is cast to Serializable, so the
     * caller must pass a serializable list implementation such as ArrayList.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and an Activity context
     * goes through startActivityForResult.
     */
    public static void start(Context context, String groupId, List<CubeGroupMemberViewModel> groupMemberViewModel) {
        Intent starter = new Intent(context, GroupVideoCallActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("groupMemberViewModels", (Serializable) groupMemberViewModel);
        starter.putExtra("groupId", groupId);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(starter, ACTION_CONFERENCE_FAILD);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Opens the screen for a call ringing in. The conference extra supplies groupId through its
     * bound group id, and isIncomming makes initMemberFace play the ringtone and show the incoming
     * layout.
     */
    public static void startIncomming(Context context, Conference conference) {
        Intent starter = new Intent(context, GroupVideoCallActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("conference", conference);
        starter.putExtra("isIncomming", true);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(starter, ACTION_CONFERENCE_FAILD);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Opens the screen to rejoin an existing conference; isRejoin makes initMemberFace call
     * joinCalling straight away instead of showing a choice.
     */
    public static void startReJoin(Context context, Conference conference) {
        Intent starter = new Intent(context, GroupVideoCallActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("conference", conference);
        starter.putExtra("isRejoin", true);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(starter, ACTION_CONFERENCE_FAILD);
        } else {
            context.startActivity(starter);
        }
    }


    /**
     * Opens the screen from a call tip. isFromTip selects the join layout and also stops onResume
     * from dismissing the floating window.
     */
    public static void startFromTip(Context context, Conference conference) {
        Intent starter = new Intent(context, GroupVideoCallActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("conference", conference);
        starter.putExtra("isFromTip", true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(starter, ACTION_CONFERENCE_FAILD);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Opens the screen when returning from the floating window. The isFromFloat extra is read into
     * the field and cleared again by release.
     */
    public static void startFromFloat(Context context, Conference conference) {
        Intent starter = new Intent(context, GroupVideoCallActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("conference", conference);
        starter.putExtra("isFromFloat", true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(starter, ACTION_CONFERENCE_FAILD);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Chronometer shows elapsedRealtime minus its base, so the base is now minus the wall-clock
     * age of the conference. For example, a conference created 90,000 ms ago gives base = elapsed
     * - 90000, and the timer reads 01:30. A negative age, as when the creation time is ahead of
     * this device's clock, is clamped to 0 so the timer starts at 00:00. With no conference the
     * base is now, which also starts at 00:00.
     */
    private long getCallTime() {
        long start = SystemClock.elapsedRealtime();
        if (mConference == null) {
            return start;
        }
        long time = System.currentTimeMillis();
        long chronometerBase = time - mConference.getCreated();
        if (chronometerBase < 0) {
            chronometerBase = 0;
        }
        return start - chronometerBase;
    }

    @Override
    protected GroupCallPresenter createPresenter() {
        return new GroupCallPresenter(this, this);
    }

    /**
     * Asks for camera and microphone first; a refusal shows a toast and releases the screen,
     * because a video call cannot go on without them.
     */
    @Override
    protected void initData() {
        super.initData();
        RxPermissionUtil.requestCameraAndAudioPermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtil.showToast(getString(R.string.request_camera_permission));
                            release();
                        }
                    }
                });

        // Bluetooth and wired-headset connection events both re-run initSpeakerAndMuteStatue, so
        // audio routing and the speaker button follow the device that is plugged in or paired.
        mRxManager.on("action_ble_connect_state", o -> initSpeakerAndMuteStatue());
        mRxManager.on("action_headset_connect_state", o -> initSpeakerAndMuteStatue());
        // Registers for bandwidth-quality callbacks and starts sampling; onDestroy reverses both
        // in the same pair.
        ConnectionClassManager.getInstance().register(this);
        DeviceBandwidthSampler.getInstance().startSampling();
        // Applies the session's current conference state right away, so a reconnect that is
        // already under way shows its tip without waiting for the next state change.
        Session session = CubeEngine.getInstance().getSession();
        if (session != null) {
            changeReconncetState(session.getConferenceState());
        }

        // Sets the selected state of the speaker, mute and camera buttons from the media service's
        // current settings. Each setter does nothing for a button that is not inflated yet.
        setSpeakerStatue();
        setMuteStatue();
        setOpenCamera();
    }

    /**
     * Applies for a new SFU video conference bound to groupId, capped at 9 members, the same limit
     * isConferenceFull checks. The result arrives in onConferenceApplied, and a failure arrives in
     * onConferenceFailed's ApplyConferenceFailed branch.
     */
    private void createConference() {
        ConferenceConfig config = new ConferenceConfig();
        config.conferenceType = ConferenceType.SFU_VIDEO_CALL;
        config.maxMember = 9;
        config.groupId = groupId;
        config.force = true;
        CubeEngine.getInstance().getConferenceService().applyConference(config);
    }

    /**
     * Stops bandwidth sampling and unregisters the listener before the base teardown, pairing with
     * initData.
     */
    @Override
    protected void onDestroy() {
        DeviceBandwidthSampler.getInstance().stopSampling();
        ConnectionClassManager.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Every resume, except one opened from a tip, stops this group's floating window so the call
     * is not shown both there and on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromTip) {
            dismissFloatingView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called after createConference succeeds. Stores the conference, restarts the timer from its
     * creation time, joins it, and invites every member passed to start().
     */
    @Override
    public void onConferenceApplied(Conference conference) {
        super.onConferenceApplied(conference);
        this.mConference = conference;
        mCallTimeTip.setBase(getCallTime());
        mCallTimeTip.start();

        //邀请在线人员通话
        List<String> cubeIds = new ArrayList<>();
        // A null or empty member list leaves cubeIds empty, so the invite call is made with no
        // ids.
        if (groupMemberViewModels != null && groupMemberViewModels.size() > 0) {
            for (CubeGroupMemberViewModel memberViewModel : groupMemberViewModels) {
                cubeIds.add(memberViewModel.getCubeId());
            }
        }
        // The second argument turns video on only when the applied conference is of SFU_VIDEO_CALL
        // type.
        CubeEngine.getInstance().getConferenceService().join(conference.getConferenceId(), ConferenceType.SFU_VIDEO_CALL == conference.getConferenceType());
        CubeEngine.getInstance().getConferenceService().inviteConference(conference.getConferenceId(), cubeIds);
    }

    /**
     * Reads the launch extras into the mode flags. A conference extra wins over the groupId extra,
     * because groupId is then taken from the conference's bound group id; the unchecked cast
     * yields null when start() was not used.
     */
    private void getArguments() {
        Intent intent = getIntent();
        groupMemberViewModels = (List<CubeGroupMemberViewModel>) intent.getSerializableExtra("groupMemberViewModels");
        isFromFloat = intent.getBooleanExtra("isFromFloat", false);
        isFromTip = intent.getBooleanExtra("isFromTip", false);
        isRejoin = intent.getBooleanExtra("isRejoin", false);
        isIncomming = intent.getBooleanExtra("isIncomming", false);
        mConference = (Conference) intent.getSerializableExtra("conference");
        if(mConference != null){
            groupId = mConference.getBindGroupId();
        }else {
            groupId = intent.getStringExtra("groupId");
        }

        CubeUI.getInstance().getCubeDataProvider().syncGroupInfo(groupId);
    }

    /**
     * ViewStub.inflate may be called only once, so the views are looked up on the first call only,
     * and later calls just make the stub visible again. After inflation, setVisibility on the stub
     * is forwarded to the inflated view, which is what lets the hide methods toggle this layout.
     */
    private void showJoinViewStub() {
        if (mCallJoinCallVs == null) {
            mCallJoinCallVs = findViewById(R.id.call_video_group_join_vs);
            View inflateView = mCallJoinCallVs.inflate();
            mCallNum = inflateView.findViewById(R.id.group_member_num_tv);
            mCallTip = inflateView.findViewById(R.id.call_group_tip);
            mCallMemberRv = inflateView.findViewById(R.id.group_member_face);
            mCallMemberRv.setLayoutManager(new GridLayoutManager(this, 3));
            mCallJoinBtn = inflateView.findViewById(R.id.call_group_join_btn);
            mCallBack = inflateView.findViewById(R.id.call_group_back);
            mGroupCallInAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_big_face, groupMemberViewModels);
            mCallMemberRv.setAdapter(mGroupCallInAdapter);
        }
        mCallJoinCallVs.setVisibility(View.VISIBLE);
        changeNetState();

        if (mConference != null) {
            // Shows the member count from the conference when one exists;
            // queryGroupMemberListSucceed later replaces it with the size of the face list.
            mCallNum.setText(getString(R.string.call_video_now_num, mConference.getAllMember().size()));
        }
        // initListener runs again because this inflation has just created buttons that had no
        // click listener yet.
        initListener();
        getGroupInfo();
    }

    /**
     * Wi-Fi is tested first because a Wi-Fi network also counts as connected; otherwise the tip
     * says whether mobile data is in use or no network is available.
     */
    private void changeNetState() {
        if (NetworkUtil.isWifi(mContext)) {
            setTipText(getString(R.string.call_wifi_tip));
        } else if (NetworkUtil.isNetworkConnected(mContext)) {
            setTipText(getString(R.string.call_phone_tip));
        } else {
            setTipText(getString(R.string.network_is_not_available));
        }
    }

    /**
     * Inflates the incoming layout once, with a four-column small-face grid whose adapter reports
     * its item count back through onFaceReLayout. The hint calls isVideoCall on mConference, so
     * this layout needs a non-null conference, which initMemberFace ensures by showing it only in
     * its conference branch.
     */
    private void showIncomingViewStub() {
        if (mCallIncomingCallVs == null) {
            mCallIncomingCallVs = findViewById(R.id.call_video_group_incoming_vs);
            View inflateView = mCallIncomingCallVs.inflate();
            mPeerHeadIv = inflateView.findViewById(R.id.group_peer_head_iv);
            mPeerNameTv = inflateView.findViewById(R.id.group_peer_name_tv);
            mCallHintTv = inflateView.findViewById(R.id.call_group_hint_tv);
            mCallNameTv = inflateView.findViewById(R.id.call_group_name);
            mCallTip = inflateView.findViewById(R.id.call_group_tip);
            mCallMemberRv = inflateView.findViewById(R.id.group_member_face);
            mCallRefuseBtn = inflateView.findViewById(R.id.call_group_refuse_btn);
            mCallAnswerBtn = inflateView.findViewById(R.id.call_group_answer_btn);

            mGroupCallInAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_small_face, groupMemberViewModels);
            mGroupCallInAdapter.setOnFaceAdapterListener(this);
            mCallMemberRv.setLayoutManager(new GridLayoutManager(this, 4));
            mCallMemberRv.setAdapter(mGroupCallInAdapter);
        }

        mCallIncomingCallVs.setVisibility(View.VISIBLE);
        if (isVideoCall(mConference)) {
            mCallHintTv.setText(getString(R.string.someone_wanted_to_talk_to_you_video_calls));
        } else {
            mCallHintTv.setText(getString(R.string.someone_wanted_to_talk_to_you_calls));
        }
        changeNetState();
        initListener();
        getGroupInfo();
    }

    /**
     * Inflates the calling layout once, creates the tile adapter with no data and a one-column
     * grid, and restarts the visible timer on every show, so it stays tied to the conference's
     * creation time.
     */
    private void showVideoCallingViewStub() {
        if (mCallVideoCallVs == null) {
            mCallVideoCallVs = findViewById(R.id.call_video_group_vs);
            View inflateView = mCallVideoCallVs.inflate();
            mCallVideoRootLayout = inflateView.findViewById(R.id.call_video_root_layout);
            mCallVideoControlLayout = inflateView.findViewById(R.id.call_group_control_layout);
            mCallZoomBtn = inflateView.findViewById(R.id.call_group_zoom_btn);
            mCallMemberRv = inflateView.findViewById(R.id.call_group_member_view);
            mCallSwitchSpeakerBtn = inflateView.findViewById(R.id.call_group_switch_speaker_btn);
            mCallSwitchMuteBtn = inflateView.findViewById(R.id.call_group_switch_mute_btn);
            mCallHangUpBtn = inflateView.findViewById(R.id.call_group_hang_up_btn);
            mCallTip = inflateView.findViewById(R.id.call_group_tip);
            mCallAddMemberBtn = inflateView.findViewById(R.id.call_group_add_btn);
            mCallTimeTip = inflateView.findViewById(R.id.call_group_time);
            signelIv = inflateView.findViewById(R.id.signel_iv);
            mCallNameTv = inflateView.findViewById(R.id.call_group_name);
            groupMemberRv = inflateView.findViewById(R.id.call_group_view);
            BaseRecyclerViewAdapter.closeRecyclerViewAnimator(groupMemberRv);
            videoAdapter = new GroupCallVideoAdapter(null);
            videoAdapter.setOnVideoAdapterListener(this);

            openCameraBtn = inflateView.findViewById(R.id.call_group_camera_btn);
            switchCameraBtn = inflateView.findViewById(R.id.call_group_switch_camera_btn);
            GridLayoutManager memberLayoutManager = new GridLayoutManager(this, 1);
            groupMemberRv.setLayoutManager(memberLayoutManager);
            groupMemberRv.setAdapter(videoAdapter);
            mNoNetworkTipTv = inflateView.findViewById(R.id.no_network_tip_tv);
        }

        mCallVideoCallVs.setVisibility(View.VISIBLE);
        changeNetState();

        // On a TV the call controls are hidden, and only the tiles, name and timer stay on screen.
        if (ScreenUtil.isTV(this)) {
            mCallVideoControlLayout.setVisibility(View.GONE);
        } else {
            mCallVideoControlLayout.setVisibility(View.VISIBLE);
        }

        initListener();
        //显示时间
        mCallTimeTip.setBase(getCallTime());
        mCallTimeTip.start();
        mCallTimeTip.setVisibility(View.VISIBLE);
        getGroupInfo();
    }

    /**
     * getArguments must run first because initMemberFace chooses the layout from the flags and
     * conference it reads.
     */
    @Override
    protected void initView() {
        getArguments();
        initMemberFace();
    }

    /**
     * Without a conference, the calling layout is inflated before videoAdapter is used, since the
     * adapter is created by that inflation; then a conference is applied for. With a conference,
     * the checks run in this order: tip, rejoin, incoming, then existing streams or a conference
     * this user started. If none of them matches, no layout is shown, but the member query still
     * runs.
     */
    private void initMemberFace() {
        if (null == mConference) {
            switchViewStub(CallStatus.GROUP_VIDEO_CALLING);
            videoAdapter.refreshMembers(groupMemberViewModels);
            createConference();
        } else {
            Map<String, ConferenceStream> participants = ConferenceHandle.getInstance().getStreams();
            if (isFromTip) {//从提示进入
                switchViewStub(CallStatus.GROUP_VIDEO_JOINNING);
            } else if (isRejoin) {//重新加入
                joinCalling();
            } else if (isIncomming) {//来电
                // The ringtone keeps playing until the answer button, reset or release calls
                // RingtoneUtil.release.
                RingtoneUtil.play(R.raw.ringing, this);
                switchViewStub(CallStatus.GROUP_VIDEO_INCOMMING);
            } else if (!participants.isEmpty() || ConferenceHandle.isMineConference(mConference)) {//通话 or 发起邀请
                switchViewStub(CallStatus.GROUP_VIDEO_CALLING);
                videoAdapter.refreshStreams(participants.values());
            }

            mPresenter.queryGroupMembers(mConference, groupId);
        }
    }

    /**
     * Needs the calling layout to be inflated, because it casts the tile grid's layout manager.
     * getRowCount turns the tile count into the column count.
     */
    private void setRecyclerViewRowCount(int count) {
        ((GridLayoutManager) groupMemberRv.getLayoutManager()).setSpanCount(getRowCount(count));
    }

    /**
     * The face grid exists only after the join or incoming layout is inflated, so a call before
     * that is ignored. The column count is the face count capped at 4; for example, 2 faces give 2
     * columns and 6 faces give 4.
     */
    private void setFaceViewRowCount(int count){
        if(mCallMemberRv == null){
            return;
        }
        ((GridLayoutManager)mCallMemberRv.getLayoutManager()).setSpanCount(getFaceRowCount(count));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_call;
    }

    /**
     * After the base handling, an incoming call is rejected by the conference id that CallManager
     * records for this group, and the screen is released; on the join layout the screen only
     * closes. The calling state takes no further action here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (isCallIncomming()) {
            String conferenceId = CallManager.getInstance().getConferenceId(groupId);
            CubeEngine.getInstance().getConferenceService().rejectConference(conferenceId);
            release();
        } else if (isJoining()) {
            finish();
        }
    }

    /**
     * Only states other than NO_CALL, VIDEO_OUTGOING, incoming and joining hand over to a floating
     * window; every other state simply releases. Without overlay permission it shows the
     * permission dialog and returns, so the activity stays open.
     */
    @Override
    protected void showFloatingView() {
        LogUtil.i("zzx_float", "显示悬浮窗");
        if (FloatViewManager.isShowFloatingView()) {
            return;
        }

        if (mCallState != CallStatus.NO_CALL && mCallState != CallStatus.VIDEO_OUTGOING && mCallState != CallStatus.GROUP_VIDEO_INCOMMING && mCallState != CallStatus.GROUP_VIDEO_JOINNING) {
            if (!FloatViewPermissionUtil.checkFloatPermission(this)) {
                LogUtil.i("zzx_float:未开启悬浮窗权限");
                FloatViewManager.showFloatingViewPermissionDialog(this);
                return;
            }
            // -1 is passed when the calling layout, and so the timer, was never inflated.
            // Otherwise the floating window receives the chronometer base so its timer continues
            // from the same point.
            long time = -1;
            if(mCallTimeTip != null){
                time = mCallTimeTip.getBase();
            }
            FloatViewManager.startFloatingViewService(groupId, mConference, CallStatus.GROUP_VIDEO_CALLING, time);
            // Finishing with a zero transition makes the switch from this screen to the floating
            // window appear instant.
            finish();
            //去除activity间切换
            overridePendingTransition(0, 0);
        } else {
            release();
        }
    }

    @Override
    protected void dismissFloatingView() {
        FloatViewManager.stopFloatingViewService(groupId);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The single exit path for ending the call screen: stops the ringtone, sets NO_CALL, stops the
     * timer, finishes, and clears the floating-return flag.
     */
    private void release() {
        reset();
        finish();
        isFromFloat = false;
    }

    /**
     * The conference id is looked up from CallManager by group before the branch, so the refuse
     * and answer branches act on the conference recorded for this group.
     */
    @Override
    public void onClick(View view) {
        String conferenceId = CallManager.getInstance().getConferenceId(groupId);
        int viewId = view.getId();
        if(viewId == R.id.call_group_zoom_btn){
            onBackPressed();
        }else if(viewId == R.id.call_group_switch_speaker_btn){
            // A selected speaker button means the speaker is off, so passing isSelected toggles
            // it: a selected button passes true, which turns the speaker on and clears the
            // selection. The mute branch below works the same way, with a selected button meaning
            // the microphone is off.
            setSpeakerStatue(mCallSwitchSpeakerBtn.isSelected());
        }else if(viewId == R.id.call_group_switch_mute_btn){
            setMuteStatue(mCallSwitchMuteBtn.isSelected());
        }else if(viewId == R.id.call_group_hang_up_btn){
            // Posts the group id on the event bus, quits the conference, then releases. With no
            // conference it only releases.
            if (mConference != null) {
                LogUtil.d("zzx_group_video_bang_up", "调用挂断");
                RxBus.getInstance().post("event_unread_group_call", groupId);
                CubeEngine.getInstance().getConferenceService().quit(mConference.getConferenceId());
            }
            release();
        }else if(viewId == R.id.call_group_add_btn){
            if (mConference == null){
                finish();
                return;
            }

            if(isConferenceFull()){
                ToastUtil.showToast("参与成员已满，请稍后再试");
                return ;
            }
            // Clears the base-class needFloatingView flag before opening the member picker, then
            // passes the current tile members so they can be shown as already in the call.
            needFloatingView = false;
            SelectGroupMemberActivity.start(mContext, mConference, videoAdapter.getMembers());
        }else if(viewId == R.id.call_group_refuse_btn){
            CubeEngine.getInstance().getConferenceService().rejectConference(conferenceId);
            release();
        }else if(viewId == R.id.call_group_answer_btn){
            LogUtil.i("fldy", "join conferenceId=" + conferenceId);
            RingtoneUtil.release();
            // The calling layout is shown before the join request is sent, and join turns video on
            // exactly when isVideoCall accepts the conference type.
            switchViewStub(CallStatus.GROUP_VIDEO_CALLING);
            //sdk返回会议 true 开启视频
            CubeEngine.getInstance().getConferenceService().join(mConference.getConferenceId(), isVideoCall(mConference));
        }else if(viewId == R.id.call_group_back){
            release();
        }else if(viewId == R.id.call_group_join_btn){
            if (mConference == null) {
                finish();
            }
            // checkConference runs the network and permission checks and the conflict dialogs
            // before any join.
            checkConference(groupId);
        }else if(viewId == R.id.call_group_camera_btn){
            openCamera();
        }else if(viewId == R.id.call_group_switch_camera_btn){
            switchCamera();
        }
    }

    //加入视频
    private boolean replyJoin(String conferenceId) {
        // applyJoin returning false means the request was not sent: the user gets a toast and the
        // caller stays on its current layout.
        boolean isVideoEnable = isVideoCall(mConference);
        if (!CubeEngine.getInstance().getConferenceService().applyJoin(conferenceId, isVideoEnable, true)) {
            ToastUtil.showToast("加入会话失败，请稍后再试！");
            return false;
        }
        return true;
    }

    /**
     * Runs again after each layout inflation, so the null checks skip views of layouts not
     * inflated yet. Setting a listener a second time just replaces the first one.
     */
    @Override
    protected void initListener() {
        super.initListener();

        if(mCallZoomBtn != null){
            mCallZoomBtn.setOnClickListener(this);
        }
        if(mCallAddMemberBtn != null){
            mCallAddMemberBtn.setOnClickListener(this);
        }
        if(mCallHangUpBtn != null){
            mCallHangUpBtn.setOnClickListener(this);
        }
        if(mCallSwitchSpeakerBtn != null){
            mCallSwitchSpeakerBtn.setOnClickListener(this);
        }
        if(mCallSwitchMuteBtn != null){
            mCallSwitchMuteBtn.setOnClickListener(this);
        }
        if(mCallRefuseBtn != null){
            mCallRefuseBtn.setOnClickListener(this);
        }
        if(mCallAnswerBtn != null){
            mCallAnswerBtn.setOnClickListener(this);
        }
        if(mCallJoinBtn != null){
            mCallJoinBtn.setOnClickListener(this);
        }
        if(mCallBack != null){
            mCallBack.setOnClickListener(this);
        }
        if (mCallVideoRootLayout != null) {
            mCallVideoRootLayout.setOnClickListener(this);
        }
        if (switchCameraBtn != null) {
            switchCameraBtn.setOnClickListener(this::onClick);
        }
        if (openCameraBtn != null) {
            openCameraBtn.setOnClickListener(this::onClick);
        }
    }

    /**
     * The state is stored before any show method runs, because the show methods call
     * changeNetState, and setTipText reads mCallState to decide whether the tip hides itself. All
     * three layouts are hidden first, so at most one is visible; states other than the three
     * group-video ones leave all of them hidden.
     */
    private void switchViewStub(CallStatus state) {
        mCallState = state;
        hideVideoCallingViewStub();
        hideIncomingViewStub();
        hideJoinViewStub();
        if (mCallState == CallStatus.GROUP_VIDEO_CALLING) {
            showVideoCallingViewStub();
        } else if (mCallState == CallStatus.GROUP_VIDEO_INCOMMING) {//呼叫
            showIncomingViewStub();
        } else if (mCallState == CallStatus.GROUP_VIDEO_JOINNING) {//加入
            showJoinViewStub();
        }
    }

    /**
     * State predicates used by back-press handling and by setTipText's auto-hide rule.
     */
    private boolean isCallIncomming() {
        return mCallState == CallStatus.GROUP_VIDEO_INCOMMING;
    }

    private boolean isVideoCalling() {
        return mCallState == CallStatus.GROUP_VIDEO_CALLING;
    }

    private boolean isJoining() {
        return mCallState == CallStatus.GROUP_VIDEO_JOINNING;
    }

    /**
     * The hide methods do nothing for a layout that was never inflated, so switchViewStub can call
     * all three every time.
     */
    private void hideJoinViewStub() {
        if (mCallJoinCallVs != null) {
            mCallJoinCallVs.setVisibility(View.GONE);
        }
    }

    private void hideIncomingViewStub() {
        if (mCallIncomingCallVs != null) {
            mCallIncomingCallVs.setVisibility(View.GONE);
        }
    }

    private void hideVideoCallingViewStub() {
        if (mCallVideoCallVs != null) {
            mCallVideoCallVs.setVisibility(View.GONE);
        }
    }


    /**
     * Setting NO_CALL makes later showFloatingView calls release instead of starting a floating
     * window, and it ends the incoming and joining checks.
     */
    private void reset() {
        RingtoneUtil.release();
        mCallState = CallStatus.NO_CALL;

        if (mCallTimeTip != null) {
            mCallTimeTip.stop();
            mCallTimeTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Six conference types count as video; every other type, such as audio-only calls, returns
     * false and changes the incoming hint and the join flags.
     */
    private boolean isVideoCall(Conference conference) {
        return conference.getConferenceType() == ConferenceType.VideoCall ||
                conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL ||
                conference.getConferenceType() == ConferenceType.SFU_VIDEO_CONFERENCE ||
                conference.getConferenceType() == ConferenceType.ShareScreen ||
                conference.getConferenceType() == ConferenceType.VideoConference ||
                conference.getConferenceType() == ConferenceType.VideoCiscoConference;
    }

    /**
     * Ignores joins for other groups, keeps the newest conference, and asks the presenter about
     * the joined member; joinSuccess is the view callback that adds or updates that member's tile.
     */
    @Override
    public void onConferenceJoined(Conference conference, String cubeId) {
        LogUtil.i("zzx_group_video", "加入会议：" + conference.toString());
        if (!isCurrent(conference.getBindGroupId())) return;
        this.mConference = conference;
        conference.getAllMember();
        mPresenter.joinGroupMember(groupId, cubeId);
    }

    /**
     * Audio routing is re-applied on connect before the group check, so it runs for any conference
     * that connects.
     */
    @Override
    public void onConferenceCallConnected(Conference conference) {
        initSpeakerAndMuteStatue();
        if (!isCurrent(conference.getBindGroupId())) return;
    }

    /**
     * The id received here is handled as a conference id: it is quit at once and compared with the
     * group's conference id from CallManager. A failed application releases the screen but does
     * not return, so the later checks still run; an empty id stops processing.
     */
    @Override
    public void onConferenceFailed(String cubeId, CubeError error) {
        LogUtil.e("zzx_group_video_error:" + error.code + error.desc);
        CubeEngine.getInstance().getConferenceService().quit(cubeId);

        if(error.code == CubeErrorCode.ApplyConferenceFailed.getCode()){
            ToastUtil.showToast("创建通话失败，请稍后再试！");
            release();
        }

        if (TextUtils.isEmpty(cubeId)) return;

        // An already-existing conference sets the public static flag and closes this screen.
        if (error.code == CubeErrorCode.ConferenceExist.getCode()) {
            isConferenceFaild = true;
            release();
            return;
        }

        // The remaining codes are handled only for this group's conference: busy or answered
        // elsewhere and declines release the screen, too many members only shows a toast unless
        // the state is GROUP_CALL_JOIN, and any other code releases after an optional toast.
        if (cubeId.equals(CallManager.getInstance().getConferenceId(groupId))) {
            if (error.code == CubeErrorCode.WorkerStateException.getCode()) {
                ToastUtil.showCommonDialog("我知道了", "", "音量过低，请提高音量", null);
            } else if (error.code == CubeErrorCode.ConferenceRejectByOther.getCode()) {
                ToastUtil.showToast("您已在其他终端拒绝通话！");
                release();
            } else if (error.code == CubeErrorCode.ConferenceJoinFromOther.getCode()) {
                release();
            } else if (error.code == CubeErrorCode.OverMaxNumber.getCode()) {
                ToastUtil.showToast("人数超过最大限制");
                if(mCallState == CallStatus.GROUP_CALL_JOIN){
                    release();
                }
            } else if (error.code == CubeErrorCode.OtherTerminalsAnswered.getCode()
                    || error.code == CubeErrorCode.AlreadyInCalling.getCode()
                    || error.code == CubeErrorCode.Declined.getCode()) {
                release();
            } else if(error.code == CubeErrorCode.ConferenceExist.getCode()){
                Intent intent = new Intent();
                intent.putExtra("isRejoin", true);
                setResult(Activity.RESULT_OK, intent);
            } else {
                // While the session is still calling, a 404 also removes the conference from
                // CallManager's records before the "closed" toast.
                Session session = CubeEngine.getInstance().getSession();
                if(session.isCalling()){
                    if(error.code == 404){
                        CallManager.getInstance().removeConference(cubeId);
                    }
                    ToastUtil.showToast("当前会议已关闭");
                }
                release();
            }
        }
    }

    /**
     * A quit for a conference other than the one CallManager records for this group leaves the
     * screen open.
     */
    @Override
    public void onConferenceQuited(Conference conference, String cubeId) {
        if (conference == null){
            return;
        }

        if (conference.getConferenceId().equals(CallManager.getInstance().getConferenceId(groupId))){
            release();
        }
    }

    /**
     * When the session still reports a call, the group's conference is quit before the screen is
     * released.
     */
    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {
        super.onConferenceCallDisConnected(conference, error);
        if (!isCurrent(conference.getBindGroupId())) return;
        if (CubeEngine.getInstance().getSession().isCalling()) {
            CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(groupId));
        }
        release();
    }

    /**
     * Clearing the shared stream map matters because initMemberFace treats any remaining streams
     * as a call in progress and would reopen the calling layout with stale tiles.
     */
    @Override
    public void onConferenceClosed(Conference conference) {
        if (conference == null || conference.getConferenceId() == null) return;
        if (!isCurrent(conference.getBindGroupId())) return;
        ConferenceHandle.getInstance().getStreams().clear();
        release();
    }

    /**
     * Queries the group on an I/O thread and delivers the result on the main thread, then writes
     * the group name only when the current layout has a name view; the join layout does not.
     */
    private void getGroupInfo() {
        CubeGroupRepository.getInstance().queryGroup(groupId, false)
                .compose(RxSchedulers.<CubeGroup>io_main())
                .subscribe(new OnNextSubscriber<CubeGroup>() {
                    @Override
                    public void onNext(CubeGroup cubeGroup) {
                        if (mCallNameTv != null) {
                            mCallNameTv.setText(cubeGroup.getGroupName());
                        }
                    }
                });
    }

    /**
     * Both ids must be non-empty; for example, "g1" and "g1" match, while a null or empty id on
     * either side returns false, so callbacks without a bound group are ignored.
     */
    private boolean isCurrent(String groupId) {
        if (TextUtils.isEmpty(this.groupId) || TextUtils.isEmpty(groupId)) {
            return false;
        }
        return this.groupId.equals(groupId);
    }

    /**
     * Refreshes the network tip text on every connectivity change.
     */
    @Override
    public void onNetworkStateChanged(boolean bAvailabel) {
        super.onNetworkStateChanged(bAvailabel);
        changeNetState();
    }

    /**
     * Updates both adapters with the fresh member list. For an incoming call, the conference
     * founder is taken out of the face grid and shown as the caller's avatar and name, so the
     * count shown afterwards excludes the founder.
     */
    @Override
    public void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> members) {
        if (videoAdapter != null) {
            videoAdapter.refreshMembers(members);
        }

        CubeGroupMemberViewModel memberViewModel = null;
        if(mGroupCallInAdapter != null){
            mGroupCallInAdapter.refreshDataList(members);
            if(isCallIncomming()){
                int inviterIndex = mGroupCallInAdapter.find(mConference.getFounder());
                if(inviterIndex != -1){
                    memberViewModel = mGroupCallInAdapter.getData(inviterIndex);
                    mGroupCallInAdapter.removeData(inviterIndex);
                }
            }

            if(mCallNum != null){
                mCallNum.setText(getString(R.string.call_video_now_num, mGroupCallInAdapter.getDataList().size()));
            }
        }

        if(mPeerNameTv != null && mPeerHeadIv != null && memberViewModel != null){
            mPeerNameTv.setText(memberViewModel.getRemark());
            GlideUtil.loadCircleImage(memberViewModel.getUserFace(), mContext, mPeerHeadIv, R.drawable.default_head_user);
        }
    }

    /**
     * Builds one busy message: a name is the remark when it is set, otherwise the user name. One
     * or two members are named in full, and more than two name the first two plus the total; for
     * example, five members give "A、B...等5人…". A null or empty list shows nothing.
     */
    @Override
    public void queryFailureMembersSucceed(List<CubeGroupMemberViewModel> members) {
        if (members != null && !members.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            if (members.size() == 1) {
                String memberName = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                nameBuilder.append(memberName + "正在忙，请稍后再试");
            } else if (members.size() == 2) {
                String memberName1 = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(members.get(1).getRemark()) ? members.get(1).getUserName() : members.get(1).getRemark();
                nameBuilder.append(memberName1 + "、" + memberName2 + "正在忙，请稍后再试");
            } else if (members.size() > 2) {
                String memberName1 = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(members.get(1).getRemark()) ? members.get(1).getUserName() : members.get(1).getRemark();
                nameBuilder.append(memberName1 + "、" + memberName2 + "..." + "等" + members.size() + "人正在忙，请稍后再试");
            }
            ToastUtil.showToast(nameBuilder.toString());
        }
    }

    /**
     * Same naming rules as the busy message, but for members whose client version is too old; for
     * example, three members give "A、B...等3人…".
     */
    @Override
    public void queryVersionLowMembersSucceed(List<CubeGroupMemberViewModel> members) {
        if (members != null && !members.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            if (members.size() == 1) {
                String memberName = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                nameBuilder.append(memberName + "版本过低，请升级版本");
            } else if (members.size() == 2) {
                String memberName1 = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(members.get(1).getRemark()) ? members.get(1).getUserName() : members.get(1).getRemark();
                nameBuilder.append(memberName1 + "、" + memberName2 + "版本过低，请升级版本");
            } else if (members.size() > 2) {
                String memberName1 = TextUtils.isEmpty(members.get(0).getRemark()) ? members.get(0).getUserName() : members.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(members.get(1).getRemark()) ? members.get(1).getUserName() : members.get(1).getRemark();
                nameBuilder.append(memberName1 + "、" + memberName2 + "..." + "等" + members.size() + "人版本过低，请升级版本");
            }
            ToastUtil.showToast(nameBuilder.toString());
        }
    }

    /**
     * Adds or updates the joined member's tile; a null model or a tile adapter that does not exist
     * yet is ignored.
     */
    @Override
    public void joinSuccess(CubeGroupMemberViewModel cubeAccountViewModel) {
        if (cubeAccountViewModel == null) return;
        if (videoAdapter != null) {
            videoAdapter.addOrUpdateMember(cubeAccountViewModel);
        }
    }

    /**
     * Reconciles the tiles with the new member list first, then turns each member's actions into a
     * tip: quit and reject also remove that member's tile, while join only shows a tip. Names are
     * cut to 10 characters plus "...", so a 12-character remark shows its first 10.
     */
    @Override
    public void updateConferenceSuccess(List<CubeGroupMemberViewModel> members, List<MemberAction> memberActions) {
        if (videoAdapter != null) {
            videoAdapter.updateOrRemoveMembers(members);

            for (MemberAction memberAction : memberActions) {
                String cubeId = memberAction.cubeId;
                CubeGroupMemberViewModel cubeAccountViewModel = findModelFromList(members, cubeId);
                if (cubeAccountViewModel == null || CubeSpUtil.getCubeId().equals(cubeAccountViewModel.getCubeId())) {
                    break;
                }
                String memberName = cubeAccountViewModel.getRemark();
                if (memberName.length() > 10) {
                    memberName = memberName.substring(0, 10) + "...";
                }

                for (ControlAction action : memberAction.actions) {
                    LogUtil.i("onConferenceUpdated:MemberAction:" + action);


                    if (action == ControlAction.QUIT) {//离开
                        setTipText(getString(R.string.quit_conference, memberName));
                        videoAdapter.removeData(memberAction.cubeId);
                    } else if (action == ControlAction.REJECT) {//拒绝
                        videoAdapter.removeData(memberAction.cubeId);
                        setTipText(getString(R.string.group_call_is_busy, memberName));
                    } else if (action == ControlAction.JOIN) {//加入
                        setTipText(getString(R.string.join_group_call, memberName));
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first member whose cube id matches, or null for an empty id, a
     * null list or no match.
     */
    private static CubeGroupMemberViewModel findModelFromList(List<CubeGroupMemberViewModel> source, String cubeId) {
        if (TextUtils.isEmpty(cubeId) || source == null) {
            return null;
        }
        for (CubeGroupMemberViewModel memberViewModel : source) {
            if (memberViewModel.getCubeId().equals(cubeId)) {
                return memberViewModel;
            }
        }
        return null;
    }

    //根据蓝牙/耳机/默认模式初始化扬声器和麦克风
    public void initSpeakerAndMuteStatue() {
        // Bluetooth mode has priority: microphone on, speaker off, audio routed to Bluetooth,
        // speaker button locked. Otherwise it acts only when the headset profile is disconnected,
        // choosing wired-headset routing or, by default, re-applying the current button state. Any
        // exception, including one raised while the calling layout's buttons are not inflated yet,
        // is caught and printed.
        LogUtil.i("zzx_ble", "初始化录音和扬声器");
        try {
            if (BleUtils.isBleMode()) {
                setMuteStatue(true);
                setSpeakerStatue(false);
                changeToBleMode();
                LogUtil.i("zzx_ble", "蓝牙模式");
                return;
            }
            if (BleUtils.bleAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                if (BleUtils.isHeadsetMode()) {
                    PlayerManager.getInstance().changeToHeadsetMode();
                    mCallSwitchSpeakerBtn.setEnabled(false);
                    mCallSwitchSpeakerBtn.setSelected(true);
                    setMuteStatue(true);
                    LogUtil.i("zzx_ble", "耳机模式");
                    return;
                }
                LogUtil.i("zzx_ble", "默认模式");
                // Passing the negated selection re-applies the current setting instead of toggling
                // it: an unselected speaker button passes true and keeps the speaker on.
                setSpeakerStatue(mCallSwitchSpeakerBtn != null && !mCallSwitchSpeakerBtn.isSelected());
                setMuteStatue(mCallSwitchMuteBtn != null && !mCallSwitchMuteBtn.isSelected());
                mCallSwitchSpeakerBtn.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the speaker button as selected, the speaker-off look, and disables it, so the user
     * cannot take audio away from the Bluetooth device.
     */
    private void changeToBleMode() {
        PlayerManager.getInstance().changeToBleBox();
        mCallSwitchSpeakerBtn.setSelected(true);
        mCallSwitchSpeakerBtn.setEnabled(false);
    }

    /**
     * Writes the speaker setting only when the calling layout exists; selected marks speaker off,
     * so enabled true leaves the button unselected.
     */
    public void setSpeakerStatue(boolean enabled) {
        if (mCallSwitchSpeakerBtn != null) {
            CubeEngine.getInstance().getMediaService().setSpeakerEnabled(enabled);
            mCallSwitchSpeakerBtn.setSelected(!enabled);
        }
    }

    /**
     * Reads the speaker setting back into the button, and disables the button while Bluetooth or
     * headset mode owns the audio route.
     */
    public void setSpeakerStatue() {
        if (mCallSwitchSpeakerBtn != null) {
            MediaService mediaService = CubeEngine.getInstance().getMediaService();
            mCallSwitchSpeakerBtn.setSelected(!mediaService.isSpeakerEnabled());
            mCallSwitchSpeakerBtn.setEnabled(!BleUtils.isBleMode() && !BleUtils.isHeadsetMode());
        }
    }

    /**
     * enabled means the microphone sends audio; selected marks muted, so setMuteStatue(false)
     * mutes and selects the button.
     */
    public void setMuteStatue(boolean enabled) {
        if (mCallSwitchMuteBtn != null) {
            CubeEngine.getInstance().getMediaService().setAudioEnabled(enabled);
            mCallSwitchMuteBtn.setSelected(!enabled);
        }
    }

    /**
     * Reads the media service's audio setting back into the mute button without changing it.
     */
    public void setMuteStatue() {
        if (mCallSwitchMuteBtn != null) {
            MediaService mediaService = CubeEngine.getInstance().getMediaService();
            mCallSwitchMuteBtn.setSelected(!mediaService.isAudioEnabled());
        }
    }

    /**
     * Toggles video from its current state; for example, video on becomes off, and the button
     * becomes selected to mark the camera as off.
     */
    public void openCamera() {
        MediaService mediaService = CubeEngine.getInstance().getMediaService();
        boolean videoEnabled = !mediaService.isVideoEnabled();
        mediaService.setVideoEnabled(videoEnabled);
        if (openCameraBtn != null) {
            openCameraBtn.setSelected(!videoEnabled);
        }
    }

    /**
     * Reads the camera setting back into the button without changing it.
     */
    public void setOpenCamera() {
        boolean videoEnabled = CubeEngine.getInstance().getMediaService().isVideoEnabled();
        if (openCameraBtn != null) {
            openCameraBtn.setSelected(!videoEnabled);
        }
    }

    public void switchCamera() {
        CubeEngine.getInstance().getMediaService().switchCamera();
    }

    /**
     * A stream counts only when its conference is bound to this group. Audio routing is applied
     * again after each added stream.
     */
    @Override
    public void onConferenceAddStream(ConferenceStream stream) {
        super.onConferenceAddStream(stream);
        if (!isCurrent(stream.getConference().getBindGroupId())) return;
        LogUtil.i("zzx_group_video", "接入视频：" + stream.toString());
        if (videoAdapter != null) {
            videoAdapter.addStream(stream);
        }
        initSpeakerAndMuteStatue();
    }

    /**
     * Removes the tile for a stream of this group's conference when the tile adapter exists.
     */
    @Override
    public void onConferenceRemoveStream(ConferenceStream stream) {
        super.onConferenceRemoveStream(stream);
        if (!isCurrent(stream.getConference().getBindGroupId())) return;
        LogUtil.d("zzx_group_video", "移除群视频" + stream.toString());
        if (videoAdapter != null) {
            videoAdapter.removeStream(stream);
        }
    }

    /**
     * Every conference state change goes through changeReconncetState, the same method initData
     * uses for the session's state at start-up.
     */
    @Override
    public void onConferenceStateChanged(ConferenceState state) {
        changeReconncetState(state);
    }

    /**
     * Reconnecting updates videoAdapter and the tip view only once the calling stub has inflated
     * them.
     */
    private void changeReconncetState(ConferenceState state) {
        if (state == ConferenceState.RECONNECTING) {
            if (mNoNetworkTipTv != null) {
                showNetWorkStateTip("遇到问题，尝试重连…");
            }
            if (videoAdapter != null) {
                videoAdapter.reconnect();
            }
        } else if (state == ConferenceState.RECONNECTED) {
            // RECONNECTED only hides the tip and makes no matching call on the adapter; any other
            // state changes nothing.
            if (mNoNetworkTipTv != null) {
                mNoNetworkTipTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * synchronized keeps two updates from interleaving their mConference writes and presenter
     * calls; the presenter's result comes back through updateConferenceSuccess.
     */
    @Override
    public synchronized void onConferenceUpdated(Conference conference, List<MemberAction> memberActions) {
        if (conference != null && isCurrent(conference.getBindGroupId())) {
            this.mConference = conference;
            mPresenter.updateConference(conference, memberActions);
        }
    }

    /**
     * Removes the tile of the member who rejected, for this group's conference only.
     */
    @Override
    public void onConferenceReject(Conference conference, String cubeId) {
        if (!isCurrent(conference.getBindGroupId())) return;
        if (videoAdapter != null) {
            videoAdapter.removeData(cubeId);
        }
    }

    /**
     * Members who accepted are queried to refresh the tiles. Failed and offline members both
     * produce the busy message, and members with an old version produce the upgrade message. All
     * three failure lists then have their tiles removed.
     */
    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> successIds, List<String> failedIds, List<String> versionLowIds, List<String> offLineMembers) {
        LogUtil.e("zzx_group_video_invite", "onConferenceInviteResponded");

        if (!isCurrent(conference.getBindGroupId())) return;
        LogUtil.e("zzx_group_video_invite", "onConferenceInviteResponded: failurelist:" + failedIds + versionLowIds + offLineMembers);
        this.mConference = conference;
        mPresenter.queryGroupMembers(groupId, successIds);
        mPresenter.queryFailureMembers(groupId, failedIds);
        mPresenter.queryFailureMembers(groupId, offLineMembers);
        mPresenter.queryVersionLowMembers(groupId, versionLowIds);
        videoAdapter.removeDatas(failedIds);
        videoAdapter.removeDatas(versionLowIds);
        videoAdapter.removeDatas(offLineMembers);
    }

    /**
     * Any pending hide is cancelled first, so each new tip gets a full 2 seconds. On the join and
     * incoming layouts the tip stays until replaced, because it carries the network hint there.
     */
    private void setTipText(String tipText) {
        if (mCallTip != null) {
            mCallTip.removeCallbacks(tipAction);
            mCallTip.setText(tipText);
            mCallTip.setVisibility(View.VISIBLE);
            if (!isJoining() && !isCallIncomming()) {
                mCallTip.postDelayed(tipAction, 2000);
            }
        }
    }

    /**
     * A single shared Runnable, so removeCallbacks in setTipText can cancel the previous hide.
     */
    Runnable tipAction = new Runnable() {
        @Override
        public void run() {
            mCallTip.setVisibility(View.GONE);
        }
    };

    /**
     * Exposes the latest conference, refreshed by the applied, joined, updated and invite-response
     * callbacks.
     */
    @Override
    public Conference getConference() {
        return mConference;
    }

    /**
     * Called by the tile adapter with its item count. Exactly two tiles get a 134 dp top margin,
     * moving the pair down from the top edge; for example, count 2 gives two columns and the
     * margin, while count 5 gives three columns and no margin.
     */
    @Override
    public void onReLayout(int count) {
        LogUtil.i("zzx_group_video", "item个数：" + count);
        setRecyclerViewRowCount(count);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) groupMemberRv.getLayoutParams();
        if (count == 2) {
            layoutParams.topMargin = ScreenUtil.dip2px(134);
        } else {
            layoutParams.topMargin = 0;
        }
        groupMemberRv.setLayoutParams(layoutParams);
    }

    @Override
    public void onSpeakerChange(boolean masterCube, boolean myself) {
    }

    /**
     * Bandwidth callbacks may arrive off the main thread, so the views are changed inside
     * runOnUiThread. A missing signal icon means the calling layout is not inflated, and the
     * update is dropped.
     */
    @Override
    public void onBandwidthStateChange(final ConnectionQuality bandwidthState) {
        LogUtil.i("onNetworkQualityChange --> bandwidthState:" + bandwidthState);
        if (signelIv == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Excellent, good and moderate hide the network tip and show signal levels 1 to 3;
                // poor shows level 4 with the unstable-network tip; any other value leaves both
                // unchanged.
                switch (bandwidthState) {
                    case EXCELLENT:
                        mNoNetworkTipTv.setVisibility(View.GONE);
                        signelIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_group_signal1));
                        break;
                    case GOOD:
                        signelIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_group_signal2));
                        mNoNetworkTipTv.setVisibility(View.GONE);
                        break;
                    case MODERATE:
                        signelIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_group_signal3));
                        mNoNetworkTipTv.setVisibility(View.GONE);
                        break;
                    case POOR:
                        signelIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_group_signal4));
                        showNetWorkStateTip("当前网络不稳定");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Both views are inflated with the calling layout and stay null until then.
     */
    private ImageView signelIv;
    private TextView mNoNetworkTipTv;

    /**
     * Callers must make sure the tip view is inflated; changeReconncetState and the bandwidth
     * handler check this before calling.
     */
    private void showNetWorkStateTip(String tip){
        mNoNetworkTipTv.setText(tip);
        mNoNetworkTipTv.setVisibility(View.VISIBLE);
    }

    //判断会议进入人员是否满
    private boolean isConferenceFull(){
        // Full as soon as any of four counts reaches 9, matching createConference's maxMember: the
        // conference's member size, all members, the face list, or the video tiles. A null adapter
        // does not count. For example, 8 tiles with 9 members in the conference is full.
        if(mConference.getMemberSize() < 9 && mConference.getAllMember().size() < 9 ){
            if( mGroupCallInAdapter == null ||  mGroupCallInAdapter.getDataList().size() < 9){
                if(videoAdapter == null || videoAdapter.getDataList().size() < 9){
                    return false;
                }
            }
        }

        return true;
    }

    //检查会议状态,呼入/呼出
    public void checkConference(final String groupId) {
        // Checks the network, then requests camera and microphone, and only after both succeed
        // decides how to join this group's conference.
        if (!NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext())) {
            ToastUtil.showToast(R.string.network_is_not_available);
            return;
        }
        RxPermissionUtil.requestCameraAndAudioPermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            String str = null;
                            // This local shadows the field: it only supplies the dialog text and
                            // the full check, while joinCalling still uses the field's conference.
                            // A full conference returns silently.
                            Conference mConference = CallManager.getInstance().queryConference(groupId);
                            if (mConference != null) {
                                if(CallManager.isConferenceMemberFull(mConference)){
                                    return;
                                }
                                boolean isConferenceVideoExist = mConference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL;
                                boolean isConferenceScreenShareExist = mConference.getConferenceType() == ConferenceType.ShareScreen;

                                if (isConferenceVideoExist) {
                                    str = getString(R.string.conference_video_exist_add);
                                } else if (isConferenceScreenShareExist) {
                                    str = getString(R.string.conference_screen_shareing);
                                } else {
                                    str = getString(R.string.conference_audio_exist_add);
                                }
                            }

                            // The routes are checked in order: a call already on this group joins
                            // directly; a screen share on this group shows an information dialog;
                            // a call in another group or one that conflicts with this group asks
                            // for confirmation, then quits the current conference and any
                            // one-to-one call before joining; otherwise it joins directly.
                            if (CallManager.isCurrentPcCalling(groupId)) {//当前通话页面
                                joinCalling();
                            } else if (CallManager.isCurrentGroupScreenShare(groupId)) {
                                ToastUtil.showCommonDialog("我知道了", null, str, null);
                            } else if (CallManager.isOtherGroupCalling(groupId)) {
                                ToastUtil.showCommonDialog("继续", "取消", getString(R.string.calling_exist_open_other), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CallManager.quiteCurrentConference();
                                        CallManager.quiteP2p();
                                        joinCalling();
                                    }
                                });
                            } else if (CallManager.isOtherGroupCallingAndCurrentGroupExist(groupId)) {
                                ToastUtil.showCommonDialog("加入", "取消", getString(R.string.calling_exist_open_current), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CallManager.quiteCurrentConference();
                                        CallManager.quiteP2p();
                                        joinCalling();
                                    }
                                });
                            } else {
                                joinCalling();
                            }
                        } else {
                            ToastUtil.showToast(R.string.request_camera_audio_permission);
                        }
                    }
                });
    }

    /**
     * Switches to the calling layout only when the join request was sent; on failure the current
     * layout stays after the toast.
     */
    private void joinCalling() {
        boolean isJoining = replyJoin(mConference.getConferenceId());
        if (isJoining) {
            switchViewStub(CallStatus.GROUP_VIDEO_CALLING);
        }
    }

    /**
     * Called by the face adapter with its item count; the count becomes the face grid's column
     * count.
     */
    @Override
    public void onFaceReLayout(int count) {
        setFaceViewRowCount(count);
    }

    /**
     * Caps the face columns at 4, so 3 faces give 3 columns and 7 faces give 4.
     */
    private int getFaceRowCount(int count){
        if(count >= 4){
            return 4;
        }
        return count;
    }

    /**
     * Maps the tile count to columns: 1 tile gives 1 column, 2 to 4 tiles give 2, and any other
     * count, including 0 or 5 to 9, gives 3.
     */
    private int getRowCount(int count) {
        int spanCount = 3;
        switch (count) {
            case 1:
                spanCount = 1;
                break;
            case 2:
            case 3:
            case 4:
                spanCount = 2;
                break;
            default:
                break;
        }
        return spanCount;
    }
}
