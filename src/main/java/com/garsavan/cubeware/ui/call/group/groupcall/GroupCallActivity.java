/*
 * Runs one group audio or video conference screen and switches it between three layouts: incoming
 * call, join prompt and in call. Each layout is inflated lazily from a ViewStub and selected
 * through switchViewStub. The launch bundle picks the first layout. Engine callbacks then replace
 * mConference, fill the member cache cubeGroupMemberViewModelHashMap and update whichever adapter
 * exists, and a join moves the screen to the calling layout. Member view models are looked up per
 * cube id through GroupManager on an IO thread and applied on the main thread. Short tips go
 * through GroupCallHandler, and every exit path funnels into release(), which resets state and
 * calls finish().
 */
package com.garsavan.cubeware.ui.call.group.groupcall;

import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.RingtoneUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.UIHandler;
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
import com.garsavan.cubeware.manager.GroupManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.ui.call.BaseCallActivity;
import com.garsavan.cubeware.ui.call.group.adapter.GroupCallAudioAdapter;
import com.garsavan.cubeware.ui.call.group.adapter.GroupCallInAdapter;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallActivity;
import com.garsavan.cubeware.utils.BleUtils;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.utils.FloatViewPermissionUtil;
import com.garsavan.cubeware.widgets.CubeLoadingDialog;
import com.garsavan.cubeware.widgets.WeakReferenceHandler;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;
import cube.service.media.MediaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements both adapter callbacks so that either member grid can ask the activity to change its
 * span count when its item count changes.
 */
public class GroupCallActivity extends BaseCallActivity<GroupCallPresenter> implements GroupCallContract.View, GroupCallAudioAdapter.OnItemCountChangeListener, GroupCallInAdapter.OnFaceAdapterListener {

    /**
     * Message codes handled by GroupCallHandler; NONE is passed to upDateView when a member change
     * should show no tip at all.
     */
    private static final int NONE = -1;
    private static final int SHOW_JOIN_TIP = 0;
    private static final int SHOW_QUIT_TIP = 1;
    private static final int SHOW_REJECT_TIP = 2;
    private static final int HIDE_TIP = 3;
    private static final int JOIN_SUCCESS = 4;

    private String mCallId;
    private String mInviteId;
    private Conference mConference;
    private CallStatus mCallState;
    private long mCallTime;
    /**
     * Set before handing the call to the floating window; finish() checks it and skips quitting
     * the conference while it is true.
     */
    private boolean isShowFloatingView = false;
    /**
     * True from a successful applyJoin until the join is confirmed or release() runs;
     * onBackPressed uses it to quit a join still in progress.
     */
    private boolean isApplyJoining = false;//是否正在加入会议
    private CubeLoadingDialog mLoadingDialog;
    /**
     * Set by onConferenceClosed; onResume checks it, releases again and clears it.
     */
    private boolean isClosed = false;//会议是否结束

    private FrameLayout mCallAudioRootLayout;
    private TextView mCallNameTv;
    private Chronometer mCallTimeTip;
    private Button mCallSwitchSpeakerBtn;
    private Button mCallSwitchMuteBtn;
    private Button mCallHangUpBtn;

    private LinearLayout mCallAudioControlLayout;

    private ImageButton mCallZoomBtn;
    private ImageButton mCallAddMemberBtn;

    /**
     * Read only in initView, where the ids are invited if the current user founded the conference.
     */
    private ArrayList<String> mNeedInvitingMems;//需要邀请的群成员id列表

    private ViewStub mCallIncomingCallVs;
    private TextView mCallHintTv;
    private Button mCallRefuseBtn;
    private Button mCallAnswerBtn;

    private ViewStub mCallAudioCallVs;

    private ViewStub mCallJoinCallVs;
    private TextView mCallNum;
    /**
     * Each layout assigns its own tip view here, so after a switch this points at the tip of the
     * most recently inflated layout; mCallMemberRv below is shared the same way.
     */
    private TextView mCallTip;
    private RecyclerView mCallMemberRv;
    private Button mCallJoinBtn;
    private TextView mCallBack;

    private TextView mPeerNameTv;//邀请人名字
    private ImageView mPeerHeadIv;//邀请人头像

    private GroupCallAudioAdapter mGroupCallAudioAdapter;//通话中adapter
    private GroupCallInAdapter mGroupCallInAdapter;//来电/加入页面adapter
    /**
     * Cache of member view models keyed by cube id, filled by getMemberList and by the queries in
     * onConferenceUpdated; showData(false) and upDateView read it, and nothing in this class
     * removes entries.
     */
    private HashMap<String, CubeGroupMemberViewModel> cubeGroupMemberViewModelHashMap = new HashMap<>();
    /**
     * Handler that holds the activity weakly; onDestroy clears its queue and sets it to null.
     */
    private GroupCallHandler mHandler = new GroupCallHandler(this);
    private boolean isFromFloat = false;//是否从悬浮球跳转
    private boolean isInitiativeJoin;//主动点击加入会议（针对从群聊列表点击过来的，不需要判断会议是否存在的场景）

    /**
     * Adapter callback that resizes the grid through getRowCount and moves it down when there are
     * two items. For example, param 2 gives span 2 and a 134dp top margin; any other value gives a
     * margin of 0.
     */
    @Override
    public void onReLayout(int param) {
        setRecyclerViewRowCount(param);
        // The cast requires the grid's parent to be a RelativeLayout in every layout that supplies
        // mCallMemberRv.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCallMemberRv.getLayoutParams();
        if (param == 2) {
            params.topMargin = ScreenUtil.dip2px(134);
        } else {
            params.topMargin = 0;
        }
        mCallMemberRv.setLayoutParams(params);
    }

    private void setRecyclerViewRowCount(int rowCount) {
        GridLayoutManager layoutManager = (GridLayoutManager) mCallMemberRv.getLayoutManager();
        layoutManager.setSpanCount(getRowCount(rowCount));
    }

    /**
     * Face-adapter counterpart of setRecyclerViewRowCount; it uses the getFaceRowCount mapping
     * instead of getRowCount.
     */
    private void setFaceViewRowCount(int rowCount) {

        //mCallMemberRv 可能尚未初始化
        if (mCallMemberRv == null) {
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) mCallMemberRv.getLayoutManager();
        layoutManager.setSpanCount(getFaceRowCount(rowCount));
    }

    @Override
    public void onFaceReLayout(int param) {
        setFaceViewRowCount(param);
    }

    /**
     * Runs tip and join messages on the handler's thread, so tip text changes and delayed hiding
     * are queued after the callback that caused them.
     */
    private class GroupCallHandler extends WeakReferenceHandler<GroupCallActivity> {

        GroupCallHandler(GroupCallActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(GroupCallActivity reference, Message msg) {

            switch (msg.what) {
                case SHOW_JOIN_TIP:
                    // A new tip cancels any pending HIDE_TIP, so it stays visible for its full
                    // second instead of being hidden by the previous tip's timer.
                    if (msg.obj instanceof String) {
                        removeMessages(HIDE_TIP);
                        String memberName = (String) msg.obj;
                        mCallTip.setText(getString(R.string.join_group_call, memberName));
                        mCallTip.setVisibility(View.VISIBLE);
                    }
                    // The hide is scheduled even when obj is not a String, so a malformed message
                    // still clears any visible tip after one second.
                    sendEmptyMessageDelayed(HIDE_TIP, 1000);
                    break;
                case SHOW_QUIT_TIP:
                    if (msg.obj instanceof String) {
                        removeMessages(HIDE_TIP);
                        String memberName = (String) msg.obj;
                        mCallTip.setText(getString(R.string.quit_group_call, memberName));
                        mCallTip.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessageDelayed(HIDE_TIP, 1000);
                    break;
                case SHOW_REJECT_TIP:
                    if (msg.obj instanceof String) {
                        removeMessages(HIDE_TIP);
                        String memberName = (String) msg.obj;
                        mCallTip.setText(getString(R.string.group_call_is_busy, memberName));
                        mCallTip.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessageDelayed(HIDE_TIP, 1000);
                    break;
                case HIDE_TIP:
                    mCallTip.setVisibility(View.GONE);
                    break;
                // Repeats the joined handling from the queue: it is ignored for other groups and
                // otherwise clears the joining state and switches to the video or audio calling
                // layout.
                case JOIN_SUCCESS:
                    Conference conference = (Conference) msg.obj;
                    if (!isCurrent(conference.getBindGroupId())) {
                        return;
                    }

                    isApplyJoining = false;
                    hideLoading();
                    if (isVideo()) {
                        mCallState = CallStatus.GROUP_VIDEO_CALLING;
                        switchViewStub(R.id.call_video_group_vs);
                    } else {
                        mCallState = CallStatus.GROUP_AUDIO_CALLING;
                        switchViewStub(R.id.call_audio_group_vs);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected GroupCallPresenter createPresenter() {
        return new GroupCallPresenter(this, this);
    }

    /**
     * For video the screen is forced to landscape when the current screen is taller than it is
     * wide.
     */
    @Override
    protected void initData() {
        super.initData();
        if (isVideo()) {
            if (ScreenUtil.screenWidth < ScreenUtil.screenHeight) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        LogUtil.i("多人音视频通话 ====》 onCreate");
        // The layout is chosen before the permission result arrives; a denial later releases the
        // screen.
        showViewStub();
        RxPermissionUtil.requestCameraAndAudioPermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean permission) {
                        if (!permission) {
                            release();
                        }
                    }
                });

        //监听蓝牙连接状态
        mRxManager.on("action_ble_connect_state", o -> {
            initSpeakerAndMuteStatue();
        });

        //监听耳机状态
        mRxManager.on("action_headset_connect_state", o -> {
            initSpeakerAndMuteStatue();
        });

        // Syncs the speaker and mute buttons with the media service's current state; both calls do
        // nothing unless the calling layout has been inflated.
        setSpeakerStatue();
        setMuteStatue();
    }

    @Override
    protected void onDestroy() {
        // Removing queued messages keeps a delayed HIDE_TIP or JOIN_SUCCESS from running after the
        // activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A conference closed while the screen was paused is released here and the flag is cleared
        // so it fires only once.
        if (isClosed) {
            release();
            isClosed = false;
            return;
        }

        // On TV, two seconds after each resume, the screen tries to join automatically, provided
        // CallManager knows a conference id for the group and no other call is active.
        if (ScreenUtil.isTV(this)) {
            UIHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String conferenceId = CallManager.getInstance().getConferenceId(mCallId);
                    if (TextUtils.isEmpty(conferenceId)) {
                        return;
                    }

                    //检测是否用终端处于音视频状态
                    if (CubeEngine.getInstance().getSession().isCalling()) {
                        ToastUtil.showToast(getString(R.string.audio_calling));
                        return;
                    }

                    // On success the loading dialog stays up until the joined callback hides it;
                    // on failure only a toast is shown and the screen stays open.
                    if (CubeEngine.getInstance().getConferenceService().applyJoin(conferenceId, isVideo(), true)) {
                        isApplyJoining = true;
                        showLoading();
                    } else {
                        ToastUtil.showToast("加入会话失败，请稍后再试！");
                    }
                }
            }, 2000);
        }

        // Returning to any layout except the join prompt removes the floating window, because the
        // call is shown full screen again.
        if (mCallState != CallStatus.GROUP_CALL_JOIN) {
            dismissFloatingView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Assumes the intent carries the call_group_data bundle, as every start method here puts it.
     * mCallTime defaults to -1. The one start overload that sets isInitiativeJoin stores it with
     * putSerializable, and because the value is a Boolean, getBoolean reads it.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("call_group_data");
        mCallId = bundle.getString("call_group_id");
        mInviteId = bundle.getString("call_group_inviteId");
        isFromFloat = bundle.getBoolean("isFromFloat");
        mCallTime = bundle.getLong("call_group_time", -1);
        mCallState = (CallStatus) bundle.getSerializable("call_group_state");
        mConference = (Conference) bundle.getSerializable("call_conference_info");
        isInitiativeJoin = bundle.getBoolean("isInitiativeJoin", false);

        // Stays null when the launcher passed no invite list, which makes initView skip the
        // invite.
        mNeedInvitingMems = bundle.containsKey("need_invited_list")
                ? bundle.getStringArrayList("need_invited_list") : null;
    }

    /**
     * isInitiativeJoin forces the calling layout even when the state is incoming or join, because
     * that layout sends the join request itself. A video call in progress shows the same calling
     * layout.
     */
    private void showViewStub() {
        if (mCallState == CallStatus.GROUP_AUDIO_CALLING || mCallState == CallStatus.GROUP_VIDEO_CALLING || isInitiativeJoin) {
            showAudioCallingViewStub();
        } else if (mCallState == CallStatus.GROUP_CALL_INCOMING) {
            RingtoneUtil.play(R.raw.ringing, this);
            showIncomingViewStub();
        } else if (mCallState == CallStatus.GROUP_CALL_JOIN) {
            showJoinViewStub();
        }
    }

    /**
     * A ViewStub can be inflated only once, so later calls just make the inflated layout visible
     * again, and the view fields keep pointing at the first inflation.
     */
    private void showJoinViewStub() {
        if (mCallJoinCallVs == null) {
            mCallJoinCallVs = (ViewStub) findViewById(R.id.call_video_group_join_vs);
            View root = mCallJoinCallVs.inflate();
            mCallNum = (TextView) root.findViewById(R.id.group_member_num_tv);
            mCallTip = (TextView) root.findViewById(R.id.call_group_tip);
            mCallMemberRv = (RecyclerView) root.findViewById(R.id.group_member_face);
            mCallJoinBtn = (Button) root.findViewById(R.id.call_group_join_btn);
            mCallBack = (TextView) root.findViewById(R.id.call_group_back);
        } else {
            mCallJoinCallVs.setVisibility(View.VISIBLE);
        }
        // The tip, member count, grid and listeners are set up after the view fields exist;
        // showData(true) needs mCallMemberRv to be assigned first.
        changeNetState();
        if (mConference != null) {
            // The count comes from the conference snapshot passed at launch; onConferenceUpdated
            // refreshes it later.
            mCallNum.setText(getString(R.string.call_now_num, mConference.getAllMember().size()));
        }
        showData(true);
        initListener();
        getGroupInfo();
    }

    /**
     * Wi-Fi is tested first so that it takes priority over the general connected case; with no
     * network the tip says the network is unavailable.
     */
    private void changeNetState() {
        if (NetworkUtil.isWifi(mContext)) {
            mCallTip.setText(getString(R.string.call_wifi_tip));
        } else if (NetworkUtil.isNetworkConnected(mContext)) {
            mCallTip.setText(getString(R.string.call_phone_tip));
        } else {
            mCallTip.setText(getString(R.string.network_is_not_available));
        }
    }

    /**
     * Inflates the incoming-call layout once, sets a video or audio prompt, and then loads the
     * members, the inviter's face and the group name.
     */
    private void showIncomingViewStub() {
        if (mCallIncomingCallVs == null) {
            mCallIncomingCallVs = (ViewStub) findViewById(R.id.call_video_group_incoming_vs);
            View root = mCallIncomingCallVs.inflate();
            mPeerHeadIv = (ImageView) root.findViewById(R.id.group_peer_head_iv);
            mPeerNameTv = (TextView) root.findViewById(R.id.group_peer_name_tv);
            mCallHintTv = (TextView) root.findViewById(R.id.call_group_hint_tv);
            mCallNameTv = (TextView) root.findViewById(R.id.call_group_name);
            mCallTip = (TextView) root.findViewById(R.id.call_group_tip);
            mCallMemberRv = (RecyclerView) root.findViewById(R.id.group_member_face);
            mCallRefuseBtn = (Button) root.findViewById(R.id.call_group_refuse_btn);
            mCallAnswerBtn = (Button) root.findViewById(R.id.call_group_answer_btn);
        } else {
            mCallIncomingCallVs.setVisibility(View.VISIBLE);
        }

        if (isVideo()) {
            mCallHintTv.setText(getString(R.string.someone_wanted_to_talk_to_you_video_calls));
        } else {
            mCallHintTv.setText(getString(R.string.someone_wanted_to_talk_to_you_calls));
        }

        changeNetState();
        showData(true);
        initListener();
        getGroupInfo();
    }

    /**
     * With isfirst true it builds a new GroupCallInAdapter from getMemberList. With false it
     * rebuilds the list from mConference using cached view models and pushes it into whichever
     * adapter exists.
     */
    private void showData(boolean isfirst) {
        if (isfirst) {
            getMemberList()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new OnNextSubscriber<List<CubeGroupMemberViewModel>>() {
                        @Override
                        public void onNext(List<CubeGroupMemberViewModel> viewModels) {

                            // The join prompt shows every member with big faces. Other states use
                            // small faces and keep a member only if mInviteId is non-empty and the
                            // member is not the inviter. In this branch the state is never
                            // GROUP_CALL_JOIN, so the third condition removes no one. Example:
                            // members A (inviter), B and C give a list of B and C and a span of
                            // getRowCount(2) = 2; an empty mInviteId gives an empty list.
                            if (mCallState == CallStatus.GROUP_CALL_JOIN) {
                                mGroupCallInAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_big_face, viewModels);
                                GridLayoutManager layoutManager = new GridLayoutManager(GroupCallActivity.this, getRowCount(viewModels.size()));
                                mCallMemberRv.setLayoutManager(layoutManager);
                            } else {
                                List<CubeGroupMemberViewModel> list = new ArrayList<>();
                                for (CubeGroupMemberViewModel viewModel : viewModels) {
                                    if (!TextUtils.isEmpty(mInviteId)
                                            && !mInviteId.equals(viewModel.getCubeId())
                                            && !(mCallState == CallStatus.GROUP_CALL_JOIN &&
                                            TextUtils.equals(viewModel.getCubeId(), CubeSpUtil.getCubeUser().getCubeId()))) {

                                        list.add(viewModel);
                                    }
                                }
                                mGroupCallInAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_small_face, list);
                                GridLayoutManager layoutManager = new GridLayoutManager(GroupCallActivity.this, getRowCount(list.size()));
                                mCallMemberRv.setLayoutManager(layoutManager);
                            }

                            mGroupCallInAdapter.setOnFaceAdapterListener(GroupCallActivity.this);
                            mCallMemberRv.setAdapter(mGroupCallInAdapter);
                        }
                    });

            // Only the incoming layout assigns the inviter's name and head views, so the inviter
            // lookup runs only there.
            if (mPeerNameTv != null && mPeerHeadIv != null) {
                GroupManager.getInstance().queryGroupMember(mCallId, mInviteId)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new OnNextSubscriber<CubeGroupMemberViewModel>() {
                            @Override
                            public void onNext(CubeGroupMemberViewModel viewModel) {
                                mPeerNameTv.setText(viewModel.getRemark());
                                GlideUtil.loadCircleImage(viewModel.getUserFace(), mContext, mPeerHeadIv, R.drawable.default_head_user);
                            }
                        });
            }
        } else {
            // The order follows mConference.getAllMember(). A member not yet in the cache gets a
            // placeholder model whose remark and user name are the cube id, until a query fills
            // the cache and a later refresh shows the real data.
            List<CubeGroupMemberViewModel> list = new ArrayList<>();
            for (Conference.Member member : mConference.getAllMember()) {
                CubeGroupMemberViewModel mm = cubeGroupMemberViewModelHashMap.get(member.cubeId);
                if (mm != null) {
                    convertMemberStatusToViewModel(member, mm);
                    list.add(mm);
                } else {
                    mm = new CubeGroupMemberViewModel();
                    mm.setCubeId(member.cubeId);
                    mm.setGroupCubeId(mCallId);
                    mm.setRemark(member.cubeId);
                    mm.setUserName(member.cubeId);

                    convertMemberStatusToViewModel(member, mm);
                    list.add(mm);
                }
            }

            // Once the calling layout exists its adapter takes the refresh; the incoming or join
            // adapter is used only before that.
            if (mGroupCallAudioAdapter != null) {
                mGroupCallAudioAdapter.refreshDataList(list);
            } else if (mGroupCallInAdapter != null) {
                mGroupCallInAdapter.refreshDataList(list);
            }
        }

    }

    /**
     * Used for both audio and video calls, since switchViewStub maps both ids here. Each call
     * creates a fresh audio adapter on a 3-column grid, which the adapter's count callback later
     * resizes.
     */
    private void showAudioCallingViewStub() {
        if (mCallAudioCallVs == null) {
            mCallAudioCallVs = (ViewStub) findViewById(R.id.call_audio_group_vs);
            View root = mCallAudioCallVs.inflate();
            mCallAudioRootLayout = (FrameLayout) root.findViewById(R.id.call_audio_root_layout);
            mCallAudioControlLayout = (LinearLayout) root.findViewById(R.id.call_group_control_layout);
            mCallZoomBtn = (ImageButton) root.findViewById(R.id.call_group_zoom_btn);
            mCallMemberRv = (RecyclerView) root.findViewById(R.id.call_group_member_view);
            mCallSwitchSpeakerBtn = (Button) root.findViewById(R.id.call_group_switch_speaker_btn);
            mCallSwitchMuteBtn = (Button) root.findViewById(R.id.call_group_switch_mute_btn);
            mCallHangUpBtn = (Button) root.findViewById(R.id.call_group_hang_up_btn);
            mCallTip = (TextView) root.findViewById(R.id.call_group_tip);
            mCallAddMemberBtn = (ImageButton) root.findViewById(R.id.call_group_add_btn);
            mCallTimeTip = (Chronometer) root.findViewById(R.id.call_group_time);
            mCallNameTv = (TextView) root.findViewById(R.id.call_group_name);
        } else {
            mCallAudioCallVs.setVisibility(View.VISIBLE);
        }

        //如果是电视，不显示工具栏
        if (ScreenUtil.isTV(this)) {
            mCallAudioControlLayout.setVisibility(View.GONE);
        } else {
            mCallAudioControlLayout.setVisibility(View.VISIBLE);
        }

        changeNetState();
        mGroupCallAudioAdapter = new GroupCallAudioAdapter(null);
        mGroupCallAudioAdapter.setOnItemCountChangeListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mCallMemberRv.setLayoutManager(layoutManager);
        mCallMemberRv.setAdapter(mGroupCallAudioAdapter);
        // The adapter starts empty and is filled when the member lookups finish on the main
        // thread.
        getMemberList()
                .compose(RxSchedulers.io_main())
                .subscribe(viewModels -> {
                    mGroupCallAudioAdapter.refreshDataList(viewModels);
                });

        getGroupInfo();
        initListener();

        // For an initiative join this layout sends the join request itself. A full conference
        // shows a toast but keeps the screen. An active call elsewhere returns early and skips
        // starting the timer, and a failed applyJoin closes the screen.
        if (isInitiativeJoin) {
            String conferenceId = CallManager.getInstance().getConferenceId(mCallId);
            if (isConferenceFull()) {
                ToastUtil.showToast(R.string.group_call_is_full);
            } else {
                //检测是否用终端处于音视频状态
                if (CubeEngine.getInstance().getSession().isCalling()) {
                    ToastUtil.showToast(getString(R.string.audio_calling));
                    return;
                }

                if (CubeEngine.getInstance().getConferenceService().applyJoin(conferenceId, isVideo(), true)) {
                    isApplyJoining = true;
                    showLoading();
                } else {
                    ToastUtil.showToast(this, Toast.LENGTH_SHORT, "加入会话失败，请稍后再试！");
                    release();
                }
            }
        }

        // The chronometer base is moved back by the conference's age, so the timer shows time
        // since creation rather than since this screen opened.
        mCallTimeTip.setBase(getCallTime());
        mCallTimeTip.start();
        mCallTimeTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Arguments must be read before anything else, because the founder check, the layouts and
        // every callback depend on mCallId, mCallState and mConference.
        getArguments();
        initLoadingView(this);
        // Only the founder sends the pending invites, using the conference id from the launch
        // snapshot.
        if (mConference != null && mConference.getFounder() != null && mConference.getFounder().equals(CubeSpUtil.getCubeUser().getCubeId())) {
            if (mNeedInvitingMems != null) {
                CubeEngine.getInstance().getConferenceService().inviteConference(mConference.getConferenceId(), mNeedInvitingMems);
            }
        }

        // An event_no_conference broadcast closes the screen.
        mRxManager.on("event_no_conference", new Action1<Object>() {
            @Override
            public void call(Object o) {
                release();
            }
        });
    }

    /**
     * 加载正在加入视图
     */
    public void initLoadingView(Context mContext) {
        mLoadingDialog = new CubeLoadingDialog(mContext);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setLoadingText(mContext.getString(R.string.group_call_login));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_call;
    }

    /**
     * On TV the base back handling is skipped and the screen always closes: an incoming call is
     * rejected and a join in progress is quit first.
     */
    @Override
    public void onBackPressed() {
        if (ScreenUtil.isTV(this)) {
            if (mCallState == CallStatus.GROUP_CALL_INCOMING) { //来电状态，页面关闭时拒绝来电
                CubeEngine.getInstance().getConferenceService().rejectConference(CallManager.getInstance().getConferenceId(mCallId));
                release();
            } else if (mCallState == CallStatus.GROUP_CALL_JOIN) { //加入的页面关闭时，判断是否是人为中途加入
                //正在加入会议中，需要退出会议
                if (isApplyJoining) {
                    CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
                }
                release();
            } else {
                release();
            }
            return;
        }

        // Off TV the base implementation runs first. The incoming state then rejects and a join in
        // progress quits; other states do nothing further here.
        super.onBackPressed();

        if (mCallState == CallStatus.GROUP_CALL_INCOMING) { //来电状态，页面关闭时拒绝来电
            CubeEngine.getInstance().getConferenceService().rejectConference(CallManager.getInstance().getConferenceId(mCallId));
            release();
        } else if (mCallState == CallStatus.GROUP_CALL_JOIN) { //加入的页面关闭时，判断是否是人为中途加入
            //正在加入会议中，需要退出会议
            if (isApplyJoining) {
                CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
            }
            release();
        }

    }

    /**
     * The flag is set first so that finish() will not quit the conference. Only the audio and
     * video calling states move to the floating window. On API levels above 22 the overlay
     * permission must be granted first, or a permission dialog is shown and the screen stays. The
     * timer base, or -1 if no timer exists, is passed on so the floating view keeps counting.
     */
    @Override
    protected void showFloatingView() {
        isShowFloatingView = true;
        if (FloatViewManager.isShowFloatingView()) {
            return;
        }
        if (mCallState == CallStatus.GROUP_AUDIO_CALLING
                || mCallState == CallStatus.GROUP_VIDEO_CALLING) {
            if (Build.VERSION.SDK_INT > 22) {
                if (!FloatViewPermissionUtil.checkFloatPermission(this)) {
                    FloatViewManager.showFloatingViewPermissionDialog(this);
                    return;
                }
            }

            FloatViewManager.startFloatingViewService(mCallId, mConference, mCallState, mCallTimeTip == null ? -1 : mCallTimeTip.getBase());
            finish();
        }
    }

    /**
     * After the window closes, the engine conference is quit only when no floating window took
     * over and the session's current conference is the one mapped to this group.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isShowFloatingView && CubeEngine.getInstance().getSession().isConference()) {
            String conferenceId = CallManager.getInstance().getConferenceId(mCallId);
            Conference conference = CubeEngine.getInstance().getSession().getConference();

            //只有退出的是当前会话时才退出会话，否则只退出Activity
            if (!TextUtils.isEmpty(conferenceId) && conference != null && conference.getConferenceId().equals(conferenceId)) {
                CubeEngine.getInstance().getConferenceService().quit(conferenceId);
            }
        }
    }

    /**
     * Clears the flag so that a later finish() quits the conference again.
     */
    @Override
    protected void dismissFloatingView() {
        isShowFloatingView = false;
        FloatViewManager.stopFloatingViewService();
    }

    /**
     * The joining flag and loading dialog are cleared and reset() runs before finish(), so the
     * call state is already NO_CALL by the time finish() checks the session.
     */
    private void release() {
        isApplyJoining = false;
        hideLoading();
        reset();
        finish();
        isFromFloat = false;
    }

    @Override
    public void onClick(View v) {
        // The conference id is looked up from CallManager on every click rather than cached, so it
        // follows any change CallManager records for the group.
        String conferenceId = CallManager.getInstance().getConferenceId(mCallId);
        int id = v.getId();
        // Zoom goes through onBackPressed, so it gets the same per-state handling as the back key.
        if (id == R.id.call_group_zoom_btn) {
            onBackPressed();
        } else if (id == R.id.call_group_switch_speaker_btn) { //切换扬声器
            // A selected speaker button means the speaker is off, so passing isSelected() toggles
            // it. For example, selected true enables the speaker and the button becomes
            // unselected.
            setSpeakerStatue(mCallSwitchSpeakerBtn.isSelected());
        } else if (id == R.id.call_group_switch_mute_btn) { //静音
            // Same toggle for the microphone: selected means audio is disabled, so passing
            // isSelected() turns audio back on and unselects the button.
            setMuteStatue(mCallSwitchMuteBtn.isSelected());
        } else if (id == R.id.call_group_hang_up_btn) { //挂断
            CubeEngine.getInstance().getConferenceService().quit(conferenceId);
            release();
        } else if (id == R.id.call_group_add_btn) { //添加
            // Clicks within 2000 ms of the previous one are ignored, so AddGroupCallActivity is
            // not opened twice.
            if (FastClickUtils.isFastClick2000()) {
                return;
            }

            if (isConferenceFull()) {
                ToastUtil.showToast("参与成员已满，请稍后再试");
                return;
            }

            getOldMemberIdList()
                    .subscribe(new OnNextSubscriber<List<String>>() {
                        @Override
                        public void onNext(List<String> strings) {
                            needFloatingView = false;
                            ArrayList<String> ids = new ArrayList<>();
                            ids.addAll(strings);
                            ArrayList<CubeGroupMemberViewModel> models = new ArrayList<>();
                            // The add button exists only in the calling layout, where
                            // mGroupCallAudioAdapter is always created.
                            models.addAll(mGroupCallAudioAdapter.getDataList());
                            AddGroupCallActivity.start(mContext, mCallId, null, ids, models, false);
                        }
                    });
        } else if (id == R.id.call_group_refuse_btn) { //拒绝
            CubeEngine.getInstance().getConferenceService().rejectConference(conferenceId);
            release();
        } else if (id == R.id.call_group_answer_btn) { //接听
            // Answering calls join directly rather than applyJoin; the loading dialog stays until
            // the joined or failed callback.
            LogUtil.i("fldy", "join conferenceId=" + conferenceId);
            showLoading();
            CubeEngine.getInstance().getConferenceService().join(conferenceId, isVideo());
        } else if (id == R.id.call_group_back) {
            release();
        } else if (id == R.id.call_group_join_btn) {
            replyJoin(conferenceId);
        }
    }

    /**
     * 申请加入
     */
    private boolean replyJoin(String conferenceId) {
        if (!NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext())) {
            ToastUtil.showToast(R.string.network_is_not_available);
            return false;
        }
        //检测是否用终端处于音视频状态
        if (CubeUI.getInstance().isCalling()) {
            CallManager.showKnownDialog();
            return false;
        }
        if (isConferenceFull()) {
            ToastUtil.showToast(getString(R.string.group_call_is_full));
            return false;
        }
        if (!CubeEngine.getInstance().getConferenceService().applyJoin(conferenceId, isVideo(), true)) {
            ToastUtil.showToast("加入会话失败，请稍后再试！");
            return false;
        }
        isApplyJoining = true;
        showLoading();
        return true;
    }

    /**
     * Each button belongs to one layout and is null until that layout is inflated, so listeners
     * are attached only to views that exist. Calling this again after a switch simply re-sets the
     * same listener.
     */
    @Override
    protected void initListener() {
        super.initListener();
        if (mCallZoomBtn != null) {
            mCallZoomBtn.setOnClickListener(this);
        }

        if (mCallAddMemberBtn != null) {
            mCallAddMemberBtn.setOnClickListener(this);
        }

        if (mCallHangUpBtn != null) {
            mCallHangUpBtn.setOnClickListener(this);
        }

        if (mCallSwitchSpeakerBtn != null) {
            mCallSwitchSpeakerBtn.setOnClickListener(this);
        }

        if (mCallSwitchMuteBtn != null) {
            mCallSwitchMuteBtn.setOnClickListener(this);
        }

        if (mCallAudioRootLayout != null) {
            mCallAudioRootLayout.setOnClickListener(this);
        }

        if (mCallRefuseBtn != null) {
            mCallRefuseBtn.setOnClickListener(this);
        }

        if (mCallAnswerBtn != null) {
            mCallAnswerBtn.setOnClickListener(this);
        }

        if (mCallJoinBtn != null) {
            mCallJoinBtn.setOnClickListener(this);
        }

        if (mCallBack != null) {
            mCallBack.setOnClickListener(this);
        }
    }

    /**
     * 切换不同状态页面
     *
     * @param viewId
     */
    private void switchViewStub(int viewId) {
        hideAudioCallingViewStub();
        hideIncomingViewStub();
        hideJoinViewStub();
        if (viewId == R.id.call_audio_group_vs || viewId == R.id.call_video_group_vs) {
            showAudioCallingViewStub();
        } else if (viewId == R.id.call_video_group_incoming_vs) {
            showIncomingViewStub();
        } else if (viewId == R.id.call_video_group_join_vs) {
            showJoinViewStub();
        }
    }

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

    private void hideAudioCallingViewStub() {
        if (mCallAudioCallVs != null) {
            mCallAudioCallVs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // A dialog cannot be shown on a destroyed activity, so the dialog is shown only while the
        // activity is alive and not already showing it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Replaces mConference with CallManager's copy when one exists, otherwise keeps the launch
     * snapshot, which must then be non-null. Each member is looked up, given its call status,
     * cached and collected. flatMap merges results as they arrive, so the list order can differ
     * from the member order.
     */
    private Observable<List<CubeGroupMemberViewModel>> getMemberList() {
        Conference conference = CallManager.getInstance().getConference(mCallId);
        if (conference != null) {
            mConference = conference;
        }
        return Observable.from(mConference.getAllMember())
                .flatMap(new Func1<Conference.Member, Observable<CubeGroupMemberViewModel>>() {
                    @Override
                    public Observable<CubeGroupMemberViewModel> call(Conference.Member member) {
                        return GroupManager.getInstance().queryGroupMember(mCallId, member.cubeId)
                                .map(new Func1<CubeGroupMemberViewModel, CubeGroupMemberViewModel>() {
                                    @Override
                                    public CubeGroupMemberViewModel call(CubeGroupMemberViewModel cubeGroupMemberViewModel) {
                                        // The status is first copied from the matching member of
                                        // the current mConference. The member captured when the
                                        // stream started is applied last, and its values are what
                                        // remain on the view model.
                                        for (Conference.Member conferenceMember : mConference.getAllMember()) {
                                            if (member.cubeId.equals(conferenceMember.cubeId)) {
                                                convertMemberStatusToViewModel(conferenceMember, cubeGroupMemberViewModel);
                                                break;
                                            }
                                        }

                                        convertMemberStatusToViewModel(member, cubeGroupMemberViewModel);
                                        cubeGroupMemberViewModelHashMap.put(cubeGroupMemberViewModel.getCubeId(), cubeGroupMemberViewModel);
                                        return cubeGroupMemberViewModel;
                                    }
                                });
                    }
                }).toList();
    }

    /**
     * 成员状态与视图状态是否不一致
     */
    private boolean isMemberChanged(Conference.Member member, CubeGroupMemberViewModel viewModel) {
        if (member.call != viewModel.joined) {
            return true;
        }
        return false;
    }


    /**
     * Emits the cube ids of every member in mConference as one list. Observable.just is
     * synchronous, so the ids keep the member order.
     */
    private Observable<List<String>> getOldMemberIdList() {
        return Observable.from(mConference.getAllMember())
                .flatMap(new Func1<Conference.Member, Observable<String>>() {
                    @Override
                    public Observable<String> call(Conference.Member member) {
                        return Observable.just(member.cubeId);
                    }
                }).toList();
    }

    /**
     * After this mCallState is NO_CALL, so state-based branches such as those in onBackPressed no
     * longer treat the screen as an active call.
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
     * Screen sharing counts as video; with no conference or no type the screen is treated as
     * audio.
     */
    private boolean isVideo() {
        return mConference != null
                && mConference.getConferenceType() != null
                && (mConference.getConferenceType() == ConferenceType.VideoCall
                || mConference.getConferenceType() == ConferenceType.ShareScreen);
    }

    /**
     * 通话连接成功
     *
     * @param conference
     */
    @Override
    public void onConferenceJoined(Conference conference, String member) {
        // A join for this group switches the layout immediately. The same message is also sent to
        // mHandler even for another group's conference; handleMessage filters it by group id and
        // repeats the switch.
        if (isCurrent(conference.getBindGroupId())) {
            isApplyJoining = false;
            mConference = conference;
            hideLoading();
            if (isVideo()) {
                mCallState = CallStatus.GROUP_VIDEO_CALLING;
                switchViewStub(R.id.call_video_group_vs);
            } else {
                mCallState = CallStatus.GROUP_AUDIO_CALLING;
                switchViewStub(R.id.call_audio_group_vs);
            }
        }

        Message message = mHandler.obtainMessage();
        message.what = JOIN_SUCCESS;
        message.obj = conference;
        mHandler.sendMessage(message);
    }

    /**
     * 通话被接受
     */
    @Override
    public void onConferenceApplied(Conference conference) {
        // Restarts the timer with the conference-age base. It needs the calling layout, because
        // mCallTimeTip is assigned only there.
        super.onConferenceApplied(conference);
        mCallTimeTip.setBase(getCallTime());
        mCallTimeTip.start();
    }

    /**
     * 更新通话人员
     *
     * @param conference
     * @param actions
     */
    @Override
    public synchronized void onConferenceUpdated(Conference conference, List<MemberAction> actions) {
        // Synchronized so that overlapping update callbacks apply their member changes one at a
        // time.
        if (conference == null) {
            return;
        }

        if (!isCurrent(conference.getBindGroupId())) {
            return;
        }

        // Members not yet in the cache are fetched in one query and cached, then the list is
        // rebuilt; with no new members the list is rebuilt at once from the cache and
        // placeholders.
        ArrayList<String> newMemberIds = new ArrayList<>();
        mConference = conference;
        ArrayList<Conference.Member> allMember = conference.getAllMember();
        for (Conference.Member member : allMember) {
            if (!cubeGroupMemberViewModelHashMap.containsKey(member.cubeId)) {
                newMemberIds.add(member.cubeId);
            }
        }

        if (newMemberIds.size() > 0) {
            GroupManager.getInstance().queryGroupMembers(mCallId, newMemberIds)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new OnNextSubscriber<List<CubeGroupMemberViewModel>>() {
                        @Override
                        public void onNext(List<CubeGroupMemberViewModel> viewModels) {
                            if (viewModels != null && viewModels.size() > 0) {
                                for (CubeGroupMemberViewModel viewModel : viewModels) {
                                    cubeGroupMemberViewModelHashMap.put(viewModel.getCubeId(), viewModel);
                                }
                            }
                            showData(false);
                        }
                    });
        } else {
            showData(false);
        }


        if (mCallNum != null) {
            mCallNum.setText(getString(R.string.call_now_num, mConference.getAllMember().size()));
        }

        // The action loop runs without waiting for that query. upDateView reads the cache
        // synchronously, so an action for a member whose model is still being fetched has no
        // effect there. QUIT and REJECT remove the member with a quit or busy tip, CALL adds one
        // with a join tip, INVITE adds one without a tip, and UPDATE refreshes the talking flags
        // of all members.
        for (MemberAction action : actions) {
            for (ControlAction m : action.actions) {
                LogUtil.i("onConferenceUpdated:MemberAction:" + m);
                if (m == ControlAction.QUIT) { //删除成员
                    upDateView(conference, action.cubeId, false, SHOW_QUIT_TIP);
                } else if (m == ControlAction.REJECT) {
                    upDateView(conference, action.cubeId, false, SHOW_REJECT_TIP);
                } else if (m == ControlAction.CALL) { //添加成员
                    upDateView(conference, action.cubeId, true, SHOW_JOIN_TIP);
                } else if (m == ControlAction.INVITE) {
                    upDateView(conference, action.cubeId, true, NONE);
                } else if (m == ControlAction.UPDATE) {
                    for (Conference.Member member : allMember) {
                        updateTheSoundSource(member);
                    }
                }
            }
        }
    }

    /*更新谁在说话*/
    private void updateTheSoundSource(Conference.Member member) {
        //判断谁在讲话
        boolean talk = member.talking;
        // Only the in-call grid shows who is talking; the first entry with a matching cube id gets
        // the member's talking flag, and the whole list is then pushed back so the change is
        // drawn.
        if (mGroupCallAudioAdapter != null) {
            //找到要修改的数据
            List<CubeGroupMemberViewModel> cubeGroupMemberViewModels = mGroupCallAudioAdapter.getDataList();
            for (int i = 0; i < cubeGroupMemberViewModels.size(); i++) {
                CubeGroupMemberViewModel model = cubeGroupMemberViewModels.get(i);
                if (TextUtils.equals(member.cubeId, model.getCubeId())) {
                    model.setTalking(talk);
                    cubeGroupMemberViewModels.set(i, model);
                    break;
                }
            }
            mGroupCallAudioAdapter.refreshDataList(cubeGroupMemberViewModels);
        }
    }

    /**
     * The view model's talking flag is taken from the member's audioEnabled value, not from
     * member.talking.
     */
    private void convertMemberStatusToViewModel(Conference.Member member, CubeGroupMemberViewModel viewModel) {
        viewModel.joined = member.joined;
        viewModel.setTalking(member.audioEnabled);
    }

    /**
     * Does nothing for members not in the cache. In the calling layout an add only shows the join
     * tip, because showData refreshes the list. A removal shows the quit tip only for a member who
     * had joined and always shows the busy tip. Before the call, members are added if absent or
     * removed directly. If the removed member is the current user, the screen closes.
     */
    private void upDateView(Conference conference, String cubeId, boolean isadd, int type) {
        CubeGroupMemberViewModel viewModel = cubeGroupMemberViewModelHashMap.get(cubeId);
        if (viewModel == null) {
            return;
        }

        if (isadd) {
            if (mGroupCallAudioAdapter != null) {
                if (type == SHOW_JOIN_TIP) {
                    Message message = Message.obtain(mHandler, type, viewModel.getRemark());
                    mHandler.sendMessage(message);
                }
            } else if (mGroupCallInAdapter != null) {
                //当前列表中没该成员才能添加
                if (!mGroupCallInAdapter.have(cubeId)) {
                    mGroupCallInAdapter.addOrUpdateItem(viewModel);
                }
            }

        } else {
            if (mGroupCallAudioAdapter != null) {
                if (type == SHOW_QUIT_TIP && viewModel.joined == true) {
                    Message message = Message.obtain(mHandler, type, viewModel.getRemark());
                    mHandler.sendMessage(message);
                } else if (type == SHOW_REJECT_TIP) {
                    Message message = Message.obtain(mHandler, type, viewModel.getRemark());
                    mHandler.sendMessage(message);
                }
            } else if (mGroupCallInAdapter != null) {
                mGroupCallInAdapter.removeData(cubeId);
            }

            if (cubeId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                release();
            }
        }
    }

    /**
     * 拒绝通话
     *
     * @param conference
     */
    @Override
    public void onConferenceReject(Conference conference, String cubeId) {
        // Only the join prompt removes the rejecting member; other layouts rely on
        // onConferenceUpdated.
        if (isCurrent(conference.getBindGroupId())) {
            if (mCallState == CallStatus.GROUP_CALL_JOIN) {
                if (mGroupCallInAdapter != null) {
                    mGroupCallInAdapter.removeData(cubeId);
                }
            }
        }
    }

    /**
     * 邀请响应
     *
     * @param conference
     * @param accepted
     * @param failed
     * @param rejected
     * @param left
     */
    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> accepted, List<String> failed, List<String> rejected, List<String> left) {
        // Accepted members are looked up and added to the in-call grid. Failed and left ids are
        // both passed to queryFailureMembers.
        if (isCurrent(conference.getBindGroupId())) {
            mConference = conference;
            if (mGroupCallAudioAdapter != null) {
                Observable.from(accepted)
                        .flatMap(new Func1<String, Observable<CubeGroupMemberViewModel>>() {
                            @Override
                            public Observable<CubeGroupMemberViewModel> call(String cubeId) {
                                return GroupManager.getInstance().queryGroupMember(mCallId, cubeId);
                            }
                        })
                        .compose(RxSchedulers.io_main())
                        .subscribe(new OnNextSubscriber<CubeGroupMemberViewModel>() {
                            @Override
                            public void onNext(CubeGroupMemberViewModel viewModel) {
                                mGroupCallAudioAdapter.addOrUpdateItem(viewModel);
                            }
                        });
            }

            //处理失败成员相关逻辑
            mPresenter.queryFailureMembers(mCallId, failed);

            //处理离开成员相关逻辑
            mPresenter.queryFailureMembers(mCallId, left);
        }
    }

    @Override
    public void queryFailureMembersSucceed(List<CubeGroupMemberViewModel> model) {
        if (model != null && !model.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            if (model.size() == 1) {
                String memberName = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                builder.append(memberName + "正在忙，请稍后再试");
            } else if (model.size() == 2) {
                String memberName1 = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(model.get(1).getRemark()) ? model.get(1).getUserName() : model.get(1).getRemark();
                builder.append(memberName1 + "、" + memberName2 + "正在忙，请稍后再试");
            } else if (model.size() > 2) {
                String memberName1 = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(model.get(1).getRemark()) ? model.get(1).getUserName() : model.get(1).getRemark();
                builder.append(memberName1 + "、" + memberName2 + "..." + "等" + model.size() + "人正在忙，请稍后再试");
            }

            ToastUtil.showToast(builder.toString());
        }
    }

    @Override
    public void queryVersionLowMembersSucceed(List<CubeGroupMemberViewModel> model) {
        if (model != null && !model.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            if (model.size() == 1) {
                String memberName = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                builder.append(memberName + "版本过低暂不支持该功能");
            } else if (model.size() == 2) {
                String memberName1 = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(model.get(1).getRemark()) ? model.get(1).getUserName() : model.get(1).getRemark();
                builder.append(memberName1 + "、" + memberName2 + "版本过低暂不支持该功能");
            } else if (model.size() > 2) {
                String memberName1 = TextUtils.isEmpty(model.get(0).getRemark()) ? model.get(0).getUserName() : model.get(0).getRemark();
                String memberName2 = TextUtils.isEmpty(model.get(1).getRemark()) ? model.get(1).getUserName() : model.get(1).getRemark();
                builder.append(memberName1 + "、" + memberName2 + "..." + "等" + model.size() + "人版本过低暂不支持该功能");
            }

            ToastUtil.showToast(builder.toString());
        }
    }

    @Override
    public void onConferenceFailed(String id, CubeError error) {
        // ApplyConferenceFailed closes the screen whatever the id. For this group's conference
        // each known code gets its own toast. OverMaxNumber returns without closing, and every
        // other code closes the screen. For an unknown code the engine's call is quit first if it
        // is still running.
        LogUtil.i("onConferenceFailed:" + error.code + error.desc);
        if (error.code == CubeErrorCode.ApplyConferenceFailed.getCode()) {
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, "创建通话失败，请稍后再试！");
            release();
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (id.equals(CallManager.getInstance().getConferenceId(mCallId))) {
            if (error.code == CubeErrorCode.ConferenceRejectByOther.getCode()) {
                ToastUtil.showToast(this, Toast.LENGTH_SHORT, "您已在其他终端拒绝通话！");
            } else if (error.code == CubeErrorCode.ConferenceJoinFromOther.getCode()) {
                ToastUtil.showToast(this, Toast.LENGTH_SHORT, "其他设备已接听，请稍后再试");
            } else if (error.code == CubeErrorCode.OverMaxNumber.getCode()) {
                ToastUtil.showToast("人数超过最大限制");
                return;
            } else if (error.code == CubeErrorCode.OtherTerminalsAnswered.getCode()
                    || error.code == CubeErrorCode.AlreadyInCalling.getCode()
                    || error.code == CubeErrorCode.Declined.getCode()) {
                ToastUtil.showToast(this, Toast.LENGTH_SHORT, "其他设备已接听，请稍后再试");
            } else if (error.code == CubeErrorCode.ConferenceExist.getCode()) {
                ToastUtil.showToast(this, Toast.LENGTH_SHORT, "群组已存在多人通话");
            } else {
                if (CubeEngine.getInstance().getSession().isCalling()) {
                    CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
                    ToastUtil.showToast(this, Toast.LENGTH_SHORT, "当前网络差,请稍后加入");
                }
            }
            release();
        }
    }

    /**
     * 退出通话
     *
     * @param conference
     */
    @Override
    public void onConferenceQuited(Conference conference, String cubeId) {
        // Any quit event for this group's conference closes the screen, whatever cubeId left.
        if (conference == null) {
            return;
        }
        if (conference.getConferenceId().equals(CallManager.getInstance().getConferenceId(mCallId))) {
            release();
        }
    }

    /**
     * 通话断开连接
     *
     * @param conference
     * @param error
     */
    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {
        // A dropped connection always closes the screen, with no group check, after quitting the
        // engine's call if it is still active.
        super.onConferenceCallDisConnected(conference, error);
        if (CubeEngine.getInstance().getSession().isCalling()) {
            CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
        }
        release();
    }

    /**
     * 会议关闭
     *
     * @param conference
     */
    @Override
    public void onConferenceClosed(Conference conference) {
        // Marks the close so that onResume also releases, and closes the screen now.
        if (conference != null && conference.getConferenceId() != null && isCurrent(conference.getBindGroupId())) {
            isClosed = true;
            release();
        }
    }

    /**
     * Shows the group name on whichever layout has a name view; the join prompt has none, so it is
     * skipped there.
     */
    private void getGroupInfo() {
        CubeGroupRepository.getInstance().queryGroup(mCallId, false)
                .compose(RxSchedulers.io_main())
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
     * groupId must be non-null; it is compared with the group id passed at launch.
     */
    private boolean isCurrent(String groupId) {
        return groupId.equals(mCallId);
    }

    @Override
    public void hideLoading() {
        // Uses hide() so the same dialog instance can be shown again by showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onNetworkStateChanged(boolean avaliable) {
        super.onNetworkStateChanged(avaliable);
        // Refreshes the network tip text whenever connectivity changes.
        changeNetState();
    }

    /**
     * This and the following contract callbacks have empty bodies and have no effect on the
     * screen.
     */
    @Override
    public void onSpeakerChange(boolean enable, boolean auto) {

    }

    @Override
    public void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> viewModels) {

    }

    @Override
    public void joinSuccess(CubeGroupMemberViewModel model) {

    }

    @Override
    public void updateConferenceSuccess(List<CubeGroupMemberViewModel> viewModels, List<MemberAction> memberActions) {

    }

    @Override
    public void onConferenceStateChanged(ConferenceState state) {

    }

    @Override
    public void onConferenceCallConnected(Conference conference) {
        super.onConferenceCallConnected(conference);
        // Audio routing is set up once the call is connected, so speaker and mute match the
        // connected devices.
        initSpeakerAndMuteStatue();
    }

    /**
     * 连接蓝牙设置
     */
    public void initSpeakerAndMuteStatue() {

        // Three cases. In Bluetooth box mode the microphone is enabled, the speaker disabled,
        // audio is routed to the box and the speaker button is locked. If the headset profile is
        // disconnected, a wired headset gets headset routing with the speaker button locked and
        // the microphone on; otherwise the current button states are re-applied. If the headset
        // profile is connected, nothing changes. Any exception is printed and swallowed.
        LogUtil.i("zzx_ble", "初始化录音和扬声器");

        try {
            //当前是蓝牙连接模式，不能设置扬声器
            if (BleUtils.isBleMode()) {
                setMuteStatue(true);
                setSpeakerStatue(false);
                changeToBleMode();
                LogUtil.i("zzx_ble", "蓝牙模式");
            } else {
                int a2dpState = BleUtils.bleAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                if (a2dpState == BluetoothHeadset.STATE_DISCONNECTED) {
                    if (BleUtils.isHeadsetMode()) {
                        PlayerManager.getInstance().changeToHeadsetMode();
                        mCallSwitchSpeakerBtn.setEnabled(false);
                        mCallSwitchSpeakerBtn.setSelected(true);
                        setMuteStatue(true);
                        LogUtil.i("zzx_ble", "耳机模式");
                    } else {
                        LogUtil.i("zzx_ble", "默认模式");
                        // Passing the inverse of isSelected re-applies the state the button
                        // already shows. Example: selected true means speaker off, so
                        // setSpeakerEnabled(false) is sent and the button stays selected.
                        setSpeakerStatue(mCallSwitchSpeakerBtn != null && !mCallSwitchSpeakerBtn.isSelected());
                        setMuteStatue(mCallSwitchMuteBtn != null && !mCallSwitchMuteBtn.isSelected());
                        mCallSwitchSpeakerBtn.setEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeToBleMode() {
        //切换到蓝牙盒子模式
        PlayerManager.getInstance().changeToBleBox();

        // The speaker button is shown selected (speaker off) and disabled, so the user cannot move
        // audio off the Bluetooth box.
        mCallSwitchSpeakerBtn.setSelected(true);
        mCallSwitchSpeakerBtn.setEnabled(false);
    }

    /**
     * illegal is passed straight to setSpeakerEnabled; the button is selected exactly when it is
     * false.
     */
    public void setSpeakerStatue(boolean illegal) {
        if (mCallSwitchSpeakerBtn != null) {
            CubeEngine.getInstance().getMediaService().setSpeakerEnabled(illegal);
            mCallSwitchSpeakerBtn.setSelected(!illegal);
        }
    }

    /**
     * Reads the engine state rather than setting it, and locks the button while Bluetooth or
     * headset mode is active.
     */
    public void setSpeakerStatue() {
        if (mCallSwitchSpeakerBtn != null) {
            MediaService service = CubeEngine.getInstance().getMediaService();
            mCallSwitchSpeakerBtn.setSelected(!service.isSpeakerEnabled());
            mCallSwitchSpeakerBtn.setEnabled(!BleUtils.isBleMode() && !BleUtils.isHeadsetMode());//蓝牙或耳机连接时不允许切换扬声器
        }
    }

    /**
     * illegal is passed straight to setAudioEnabled; the mute button is selected exactly when
     * audio is off.
     */
    public void setMuteStatue(boolean illegal) {
        if (mCallSwitchMuteBtn != null) {
            CubeEngine.getInstance().getMediaService().setAudioEnabled(illegal);
            mCallSwitchMuteBtn.setSelected(!illegal);
        }
    }

    public void setMuteStatue() {
        if (mCallSwitchMuteBtn != null) {
            MediaService service = CubeEngine.getInstance().getMediaService();
            mCallSwitchMuteBtn.setSelected(!service.isAudioEnabled());
        }
    }

    private boolean isConferenceFull() {
        // Replaces mConference with CallManager's copy, which must be non-null. The conference is
        // full when any of four counts reaches 25: the member size, the member list, or either
        // adapter's list. Example: 24 members but 25 items in the incoming adapter counts as full.
        mConference = CallManager.getInstance().getConference(mCallId);
        if (mConference.getMemberSize() < 25
                && mConference.getAllMember().size() < 25
                && (mGroupCallInAdapter == null || mGroupCallInAdapter.getDataList().size() < 25)
                && (mGroupCallAudioAdapter == null || mGroupCallAudioAdapter.getDataList().size() < 25)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a Chronometer base in the elapsedRealtime timebase. Example: elapsedRealtime is
     * 1,000,000 ms and the conference was created 90,000 ms ago, giving 910,000, so the timer
     * shows 01:30. A negative age is clamped to 0, and a null conference returns the current time,
     * so the timer starts at 00:00.
     */
    private long getCallTime() {
        long currentTime = SystemClock.elapsedRealtime();
        if (mConference == null) {
            return currentTime;
        }
        long cost = System.currentTimeMillis() - mConference.getCreated();
        if (cost < 0) {
            cost = 0;
        }
        currentTime = currentTime - cost;
        return currentTime;
    }

    /**
     * Span count for the face grid: above 9 gives 5, 4 to 9 gives 4, and smaller sizes return the
     * size itself. Example: 3 gives 3, 7 gives 4, 12 gives 5.
     */
    private int getFaceRowCount(int size) {
        if (size > 9) {
            return 5;
        }
        if (size >= 4) {
            return 4;
        }
        return size;
    }

    /**
     * Span count for the member grid: 1 gives 1, 2 to 4 give 2, 5 to 9 give 3, and every other
     * value, including 0 and anything above 9, gives 5.
     */
    private int getRowCount(int size) {
        switch (size) {
            case 1:
                return 1;
            case 2:
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return 3;
            default:
                return 5;
        }
    }

    public static void start(Context context, String groupId, Conference conference, String inviteId, CallStatus state) {
        LogUtil.i("GroupCallActivity ===> " + groupId + " ---" + state);
        Intent intent = new Intent(context, GroupCallActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a non-activity context such as a
        // service or receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", groupId);
        bundle.putString("call_group_inviteId", inviteId);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putSerializable("call_group_state", state);
        intent.putExtra("call_group_data", bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the basic start but also sets isInitiativeJoin, which makes the calling layout send
     * the join request itself.
     */
    public static void start(Context context, String groupId, Conference conference, String inviteId, CallStatus state, boolean isInitiative) {
        LogUtil.i("GroupCallActivity ===> " + groupId + " ---" + state);
        Intent intent = new Intent(context, GroupCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", groupId);
        bundle.putString("call_group_inviteId", inviteId);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putSerializable("call_group_state", state);
        bundle.putSerializable("isInitiativeJoin", isInitiative);
        intent.putExtra("call_group_data", bundle);
        context.startActivity(intent);
    }

    /**
     * Reopens the screen from the floating window with the timer value and isFromFloat set. It
     * sends through a PendingIntent, falls back to startActivity if the intent was canceled, and
     * always cancels the PendingIntent afterwards.
     */
    public static void startFromFloat(Context context, String groupId, Conference conference, CallStatus state, long timer) {
        Intent intent = new Intent(context, GroupCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", groupId);
        bundle.putSerializable("call_group_state", state);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putLong("call_group_time", timer);
        bundle.putBoolean("isFromFloat", true);
        intent.putExtra("call_group_data", bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            // 执行 pendingIntent
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e1) {
            LogUtil.i("fldy", e1.getMessage() + "");
            context.startActivity(intent);
        } finally {
            pendingIntent.cancel();// 释放资源
        }
    }

    /**
     * Adds the list of members to invite, which initView sends only when the current user is the
     * conference founder.
     */
    public static void start(Context context, String groupId, Conference conference, String inviteId, CallStatus state, ArrayList<String> needInvitedMems) {
        LogUtil.i("GroupCallActivity ===> " + groupId + " ---" + state);
        Intent intent = new Intent(context, GroupCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", groupId);
        bundle.putString("call_group_inviteId", inviteId);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putSerializable("call_group_state", state);
        bundle.putStringArrayList("need_invited_list", needInvitedMems);
        intent.putExtra("call_group_data", bundle);
        context.startActivity(intent);
    }

}
