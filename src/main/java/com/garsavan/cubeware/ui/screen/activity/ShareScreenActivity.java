/*
 * Runs a screen-sharing conference on screen, from an incoming one-to-one or group invitation or a
 * prompt to join a running share through to the connected view that shows the remote shared
 * screen. The call state from the launch intent picks one of four lazily inflated ViewStubs, and
 * switchViewStub swaps between them when the user answers or the conference service reports a
 * join. Conference callbacks replace mConference and refresh the member lists through showData.
 * hasVideo and setScreenShareVideo decide whether the remote view, a muted overlay or a waiting
 * layout is visible. Reject, hang-up, failure, disconnect and closing paths call release, which
 * stops the ringtone, the timers and the auto-hide handler before finishing.
 */
package com.garsavan.cubeware.ui.screen.activity;

import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.RingtoneUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.scale.GestureViewBinder;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.BasePresenter;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.ConferenceManager;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.manager.GroupManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.ui.call.BaseCallActivity;
import com.garsavan.cubeware.ui.call.group.adapter.GroupCallInAdapter;
import com.garsavan.cubeware.ui.call.group.addgroupcall.AddGroupCallActivity;
import com.garsavan.cubeware.ui.screen.adapter.ScreenMembersAdapter;
import com.garsavan.cubeware.utils.BleUtils;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.tencent.smtt.sdk.WebView;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceType;
import cube.service.conference.ControlAction;
import cube.service.conference.MemberAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Func1;

/**
 * 屏幕共享 界面
 */
public class ShareScreenActivity extends BaseCallActivity<BasePresenter> {

    private static final String TAG = "ShareScreenActivity";
    /**
     * What code of the only message ViewHandler handles; it is sent delayed to hide the top and
     * bottom control bars.
     */
    private static final int EMPTY_WHAT = 1001;
    /**
     * Delay before the control bars auto-hide: 10 * 1000 = 10000 ms, so the bars go away ten
     * seconds after they were last shown.
     */
    private static final long SPACE_TIME = 10 * 1000;
    /**
     * True while the top and bottom bars are hidden. Only switchViewsVisible writes it, after the
     * views change. onClick reads it to toggle the bars and onConfigurationChanged reads it to
     * redraw the sharer strip.
     */
    private boolean isFuncHided;
    /**
     * Starts false, so the screen counts as portrait until the first onConfigurationChanged says
     * otherwise; the sharer name strip is shown only in portrait.
     */
    private boolean isLandscape;//是否横屏状态
    /**
     * Set in getArguments when the conference ID equals its bound group ID. When true, the
     * one-to-one layouts are chosen and the group member queries, the add-member button and the
     * sharer strip are skipped.
     */
    private boolean isP2P;


    /**
     * Bound to the looper of the thread that creates it in showP2PGroupConnectVs. An EMPTY_WHAT
     * message hides the control bars, and the topFuncRl check skips this when the connected layout
     * was never inflated.
     */
    class ViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EMPTY_WHAT:
                    if (topFuncRl != null) {
                        switchViewsVisible(true);
                    }
                    break;

            }
        }
    }

    /**
     * Created only when the connected layout is first inflated and cleared in reset, so it is null
     * before answering and after release.
     */
    private ViewHandler handler;
    //点对点来电界面
    private ViewStub mShareScreenP2PComingVs;
    //群组来电界面
    private ViewStub mGetShareScreenGroupComingVs;
    //拨通界面
    private ViewStub mShareScreenP2PGroupConnectVs;
    //中途加入界面
    private ViewStub mShareScreenGroupJoinVs;

    //共享屏幕布局
    private FrameLayout mScreenFl;
    //显示共享画面的控件
    private LinearLayout showViewLl;
    //正在等待布局
    private LinearLayout waitVideoLl;
    //隐藏视频布局
    private LinearLayout videoMuteLl;
    //显示共享者
    private LinearLayout screenSharerLl;
    //共享者名称
    private TextView sharerNameTv;
    //共享时间
    private Chronometer shareTimeCr;
    /**
     * Second call timer, shown in the connected layout's title. Its base is handed to the floating
     * view so the elapsed time carries over.
     */
    private Chronometer mCallGroupTime;
    //顶部功能布局
    private RelativeLayout topFuncRl;
    //底部功能布局
    private LinearLayout bottomFuncLl;
    //对方头像
    private ImageView mPeerHeadIv;
    //对方名称
    private TextView mPeerNameTv;
    //网络状态提示
    private TextView mNetTipTv;
    //来电提醒
    private TextView mCallHintTv;
    /**
     * Hidden each time the one-to-one incoming layout is shown.
     */
    private ImageButton mCallZoomBtn;

    private ImageView groupPeerHeadIv;
    private TextView groupPeerNameTv;
    private TextView callGroupHintTv;

    private TextView mCallGroupName;

    private TextView numTv;
    private RecyclerView groupMemberFaceRv;

    private TextView networkTv;
    private TextView callGroupTip;

    private RecyclerView mHeadIconRv;

    /**
     * Adapter for the invitation and join layouts; a new one is created each time one of those
     * layouts is shown.
     */
    private GroupCallInAdapter mInviteAdapter;
    /**
     * Adapter for the horizontal member strip in the connected layout. It is null until that
     * layout is shown, and onClick's add-member path reads its data list.
     */
    private ScreenMembersAdapter mGroupCallingAdapter;

    private Button mSwitchMuteBtn;
    private Button mSwitchSpeakerBtn;

    /**
     * Decides which layout is shown and how showData, onBackPressed and showFloatingView behave.
     * It moves from INCOMING or JOIN to CALLING on answer or join, and to NO_CALL in reset.
     */
    private CallStatus mCallState;
    private String mCallId;

    private String mInviteId;
    /**
     * Chronometer base on the elapsedRealtime clock, or -1 when the launch intent carried no start
     * time.
     */
    private long mCallTime;
    /**
     * Replaced by each conference callback for this conference. Most member, video and size checks
     * read it, so it must be non-null from getArguments on.
     */
    private Conference mConference;

    /**
     * Gesture binding for the remote view; it is created the first time video is shown and then
     * kept.
     */
    private GestureViewBinder viewBinder;

    /**
     * Opens the screen for an invitation or join prompt. No start time is stored, so getArguments
     * falls back to -1 and the timers start when the connected layout opens. NEW_TASK is set
     * because the context may not be an activity.
     */
    public static void start(Context context, String callId, Conference conference, String inviteId, CallStatus callState) {
        Intent intent = new Intent(context, ShareScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", callId);
        bundle.putString("call_group_inviteId", inviteId);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putSerializable("call_group_state", callState);
        intent.putExtra("call_group_data", bundle);
        context.startActivity(intent);
    }

    /**
     * Reopens the screen for a share already under way. The chronometer base goes along so the
     * timers keep counting, as showFloatingView does with mCallGroupTime's base.
     */
    public static void start(Context context, String callId, Conference conference, CallStatus callState, long startTime) {
        Intent intent = new Intent(context, ShareScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("call_group_id", callId);
        bundle.putSerializable("call_group_state", callState);
        bundle.putSerializable("call_conference_info", conference);
        bundle.putLong("call_group_time", startTime);
        intent.putExtra("call_group_data", bundle);
        // The intent is sent through a PendingIntent. If that send is cancelled, the intent is
        // started directly, and the PendingIntent is cancelled in finally either way.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtil.e(TAG, e);
            context.startActivity(intent);
        } finally {
            pendingIntent.cancel();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_screen;
    }

    /**
     * getArguments must run first, because showViewStub reads the call state and isP2P that it
     * sets. The two event subscriptions re-apply audio routing whenever a Bluetooth or headset
     * connection changes.
     */
    @Override
    protected void initView() {
        getArguments();
        showViewStub();

        mRxManager.on("action_ble_connect_state", o -> {
            initSpeakerAndMuteStatue();
        });

        mRxManager.on("action_headset_connect_state", o -> {
            initSpeakerAndMuteStatue();
        });
    }

    /**
     * Reads the bundle put by either start method. The bundle and the conference are both
     * required, since both are dereferenced without checks.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("call_group_data");
        mCallId = bundle.getString("call_group_id");
        mConference = (Conference) bundle.getSerializable("call_conference_info");
        mInviteId = bundle.getString("call_group_inviteId");
        mCallTime = bundle.getLong("call_group_time", -1);
        mCallState = (CallStatus) bundle.getSerializable("call_group_state");

        // A conference bound to its own ID counts as one-to-one: a conference ID equal to its
        // bound group ID gives isP2P true, and any other value gives false.
        isP2P = TextUtils.equals(mConference.getConferenceId(),mConference.getBindGroupId());
        ConferenceManager.getInstance().setConference(mConference);
    }

    //显示组件
    private void showViewStub() {
        // An incoming invite starts the ringtone and picks the one-to-one or group invitation
        // layout. JOIN shows the join prompt and CALLING goes straight to the connected layout.
        // Any other state inflates nothing.
        if (mCallState == CallStatus.REMOTE_DESKTOP_INCOMING) {
            RingtoneUtil.play(R.raw.ringing, this);
            if (isP2P) {
                showP2PComingVs();
            } else {
                showGroupComingVs();
            }
        } else if (mCallState == CallStatus.REMOTE_DESKTOP_JOIN) {
            showGroupJoinVs();
        } else if (mCallState == CallStatus.REMOTE_DESKTOP_CALLING) {
            showP2PGroupConnectVs();
        }
    }

    /**
     * Only the connected layout reacts, because showViewLl is non-null only after that layout has
     * been inflated. The video area and the sharer strip are then redrawn for the new orientation,
     * keeping the bars' current hidden state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (showViewLl != null) {
            setScreenShareVideo(hasVideo());
            setScreenSharer(isFuncHided);
        }
    }

    //设置点对点来电
    private void showP2PComingVs() {
        // A ViewStub can be inflated only once, so the first call inflates it and wires the views
        // and later calls just make it visible again. After inflation, setVisibility on the stub
        // applies to the inflated layout, which the hide helpers rely on.
        if (mShareScreenP2PComingVs == null) {
            mShareScreenP2PComingVs = findViewById(R.id.share_screen_p2p_incoming_vs);
            View inflate = mShareScreenP2PComingVs.inflate();
            mPeerHeadIv = (ImageView) inflate.findViewById(R.id.peer_head_iv);
            mPeerNameTv = (TextView) inflate.findViewById(R.id.peer_name_tv);
            mCallHintTv = (TextView) inflate.findViewById(R.id.call_hint_tv);
            Button mCallRefuseBtn = (Button) inflate.findViewById(R.id.call_refuse_btn);
            Button mCallAnswerBtn = (Button) inflate.findViewById(R.id.call_answer_btn);
            WebView mCallWebview = (WebView) inflate.findViewById(R.id.call_webview);
            mNetTipTv = (TextView) inflate.findViewById(R.id.call_net_tip);
            mCallZoomBtn = (ImageButton) inflate.findViewById(R.id.call_zoom_btn);
            // The WebView gets JavaScript and a transparent background before it loads the bundled
            // asset page.
            mCallWebview.getSettings().setJavaScriptEnabled(true);
            mCallWebview.setBackgroundColor(0);
            mCallWebview.loadUrl("file:///android_asset/html/wave.html");

            mCallRefuseBtn.setOnClickListener(this);
            mCallAnswerBtn.setOnClickListener(this);
        } else {
            mShareScreenP2PComingVs.setVisibility(View.VISIBLE);
        }
        // The zoom button is hidden on every showing of this layout, not only the first.
        if (mCallZoomBtn != null) {
            mCallZoomBtn.setVisibility(View.GONE);
        }

        // The network tip and the caller's details are refreshed on every showing.
        changeNetState();
        getCallUser(mCallId);
    }

    //改变网络状态
    private void changeNetState() {
        // Returns early unless the one-to-one incoming layout has been inflated, since only that
        // layout owns mNetTipTv. Wi-Fi is checked before general connectivity, so a Wi-Fi
        // connection never gets the mobile tip.
        if (mNetTipTv == null) {
            return;
        }
        if (NetworkUtil.isWifi(mContext)) {
            mNetTipTv.setText(getString(R.string.call_wifi_tip));
        } else if (NetworkUtil.isNetworkConnected(mContext)) {
            mNetTipTv.setText(getString(R.string.call_phone_tip));
        } else {
            mNetTipTv.setText(getString(R.string.network_is_not_available));
        }
    }

    //获取用户头像和昵称
    private void getCallUser(String callId) {
        // Looks the user up on an IO thread and applies the result on the main thread. A non-empty
        // remark name takes priority over the user name.
        CubeUserRepository.getInstance().queryUser(callId, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<CubeUser>() {
                    @Override
                    public void onNext(CubeUser cubeUser) {
                        if (cubeUser != null) {
                            String userName;
                            if (TextUtils.isEmpty(cubeUser.getUserRemarkName())) {
                                userName = cubeUser.getUserName();
                            } else {
                                userName = cubeUser.getUserRemarkName();
                            }
                            //设置对方头像和名称
                            if (mPeerNameTv != null) {
                                // mPeerHeadIv and mCallHintTv are bound in the same inflation as
                                // mPeerNameTv, so the null check on the name covers all three
                                // views.
                                GlideUtil.loadCircleImage(cubeUser.getUserFace(), ShareScreenActivity.this, mPeerHeadIv,
                                        R.drawable.default_head_user);
                                mPeerNameTv.setText(userName);
                                mCallHintTv.setText(R.string.someone_invited_you_join_share_screen);
                            }
                            //设置群聊名称
                            if (mCallGroupName != null) {
                                // In the connected one-to-one layout this puts the peer's name in
                                // the title, because mCallGroupName is bound there as well.
                                mCallGroupName.setText(userName);
                            }
                        }
                    }
                });
    }

    //群组来电界面
    private void showGroupComingVs() {
        // Inflated once, like the other stubs; only the refuse and answer buttons get click
        // handlers.
        if (mGetShareScreenGroupComingVs == null) {
            mGetShareScreenGroupComingVs = findViewById(R.id.share_screen_group_incoming_vs);
            View inflate = mGetShareScreenGroupComingVs.inflate();
            groupPeerHeadIv = (ImageView) inflate.findViewById(R.id.group_peer_head_iv);
            groupPeerNameTv = (TextView) inflate.findViewById(R.id.group_peer_name_tv);
            callGroupHintTv = (TextView) inflate.findViewById(R.id.call_group_hint_tv);
            mCallGroupName = (TextView) inflate.findViewById(R.id.call_group_name);
            groupMemberFaceRv = inflate.findViewById(R.id.group_member_face);
            callGroupTip = inflate.findViewById(R.id.call_group_tip);
            LinearLayout callGroupControlLayout = (LinearLayout) inflate.findViewById(R.id.call_group_control_layout);
            Button callGroupRefuseBtn = (Button) inflate.findViewById(R.id.call_group_refuse_btn);
            Button callGroupAnswerBtn = (Button) inflate.findViewById(R.id.call_group_answer_btn);

            callGroupRefuseBtn.setOnClickListener(this);
            callGroupAnswerBtn.setOnClickListener(this);
        } else {
            mGetShareScreenGroupComingVs.setVisibility(View.VISIBLE);
        }

        // A new adapter with the small face layout is made on every showing and laid out four per
        // row. Its data arrives later through showData.
        mInviteAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_small_face, null);
        if (groupMemberFaceRv != null) {
            groupMemberFaceRv.setLayoutManager(new GridLayoutManager(this, 4));
            groupMemberFaceRv.setAdapter(mInviteAdapter);
        }
        if (callGroupHintTv != null) {
            callGroupHintTv.setText("邀请您参与屏幕分享");
        }
        if (callGroupTip != null) {
            // The tip gives Wi-Fi or mobile advice and is hidden when neither network type is
            // detected.
            if (NetworkUtil.isWifi(this)) {
                callGroupTip.setVisibility(View.VISIBLE);
                callGroupTip.setText(R.string.call_wifi_tip);
            } else if (NetworkUtil.isMobile(this)) {
                callGroupTip.setVisibility(View.VISIBLE);
                callGroupTip.setText(R.string.call_phone_tip);
            } else {
                callGroupTip.setVisibility(View.GONE);
            }
        }

        showData();
    }

    //通话中界面
    private void showP2PGroupConnectVs() {
        // Lets the connected layout follow device rotation, which onConfigurationChanged then
        // handles.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (mShareScreenP2PGroupConnectVs == null) {
            mShareScreenP2PGroupConnectVs = findViewById(R.id.share_screen_p2p_connect_vs);
            View inflate = mShareScreenP2PGroupConnectVs.inflate();
            mScreenFl = inflate.findViewById(R.id.screen_fl);
            showViewLl = inflate.findViewById(R.id.show_view_ll);
            waitVideoLl = inflate.findViewById(R.id.screen_share_waiting_ll);
            videoMuteLl = inflate.findViewById(R.id.video_mute_ll);
            screenSharerLl = inflate.findViewById(R.id.screen_sharer_ll);
            sharerNameTv = inflate.findViewById(R.id.screen_share_name_tv);
            shareTimeCr = inflate.findViewById(R.id.screen_share_time_cr);
            topFuncRl = inflate.findViewById(R.id.screen_share_top_func_rl);
            LinearLayout mWindowIv = inflate.findViewById(R.id.screen_zoom_ll);
            mCallGroupName = (TextView) inflate.findViewById(R.id.call_group_name);
            mCallGroupTime = (Chronometer) inflate.findViewById(R.id.call_group_time);
            mHeadIconRv = (RecyclerView) inflate.findViewById(R.id.head_icon_rv);
            bottomFuncLl = inflate.findViewById(R.id.call_group_control_layout);
            mSwitchSpeakerBtn = inflate.findViewById(R.id.call_group_switch_speaker_btn);
            Button empty = inflate.findViewById(R.id.call_group_hang_up_btn);
            mSwitchMuteBtn = inflate.findViewById(R.id.call_group_switch_mute_btn);
            LinearLayout mAddUserLl = (LinearLayout) inflate.findViewById(R.id.screen_share_add_ll);
            // Inviting more members is offered only in group shares.
            mAddUserLl.setVisibility(isP2P ? View.GONE : View.VISIBLE);

            mAddUserLl.setOnClickListener(this);
            mScreenFl.setOnClickListener(this);
            showViewLl.setOnClickListener(this);
            mWindowIv.setOnClickListener(this);
            mSwitchSpeakerBtn.setOnClickListener(this);
            empty.setOnClickListener(this);
            mSwitchMuteBtn.setOnClickListener(this);
            // The auto-hide handler exists only once this layout has been inflated.
            handler = new ViewHandler();
        } else {
            mShareScreenP2PGroupConnectVs.setVisibility(View.VISIBLE);
        }
        // -1 means the intent brought no start time. A value from the second start method is an
        // earlier elapsedRealtime base, so both timers show the time since the share began.
        if (mCallTime != -1) {
            shareTimeCr.setBase(mCallTime);
            mCallGroupTime.setBase(mCallTime);
        } else {
            //未传入开始时间时以当前时间为起点
            long time = SystemClock.elapsedRealtime();
            shareTimeCr.setBase(time);
            mCallGroupTime.setBase(time);
        }

        // A selected speaker button means the speaker is off. The button is disabled while audio
        // goes to Bluetooth or a wired headset.
        if (mSwitchSpeakerBtn != null) {
            mSwitchSpeakerBtn.setSelected(!CubeEngine.getInstance().getMediaService().isSpeakerEnabled());
            mSwitchSpeakerBtn.setEnabled(!BleUtils.isBleMode() && !BleUtils.isHeadsetMode());
        }

        if (mSwitchMuteBtn != null) {
            // In the same way, a selected mute button means audio capture is off.
            mSwitchMuteBtn.setSelected(!CubeEngine.getInstance().getMediaService().isAudioEnabled());
        }
        shareTimeCr.start();
        mCallGroupTime.start();
        mCallGroupTime.setVisibility(View.VISIBLE);

        mHeadIconRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mGroupCallingAdapter = new ScreenMembersAdapter();
        mHeadIconRv.setAdapter(mGroupCallingAdapter);
        // Shows the remote screen or an overlay. switchViewsVisible(false) then shows the bars and
        // schedules them to hide after SPACE_TIME.
        setScreenShareVideo(hasVideo());
        switchViewsVisible(false);
        showData();
    }

    /**
     * Shown to a group member while a share is already running. The join button sends a join
     * request, and the back text only closes the screen.
     */
    private void showGroupJoinVs() {
        if (mShareScreenGroupJoinVs == null) {
            mShareScreenGroupJoinVs = findViewById(R.id.share_screen_group_join_vs);
            View inflate = mShareScreenGroupJoinVs.inflate();
            TextView groupCallBackTv = (TextView) inflate.findViewById(R.id.call_group_back);
            numTv = (TextView) inflate.findViewById(R.id.share_screen_num_tv);
            groupMemberFaceRv = inflate.findViewById(R.id.group_member_face);
            networkTv = (TextView) inflate.findViewById(R.id.share_screen_network_tip);
            Button startBtn = (Button) inflate.findViewById(R.id.call_group_join_btn);

            groupCallBackTv.setOnClickListener(this);
            startBtn.setOnClickListener(this);
        } else {
            mShareScreenGroupJoinVs.setVisibility(View.VISIBLE);
        }

        // Big face items here, four per row; the adapter is made anew on each showing.
        mInviteAdapter = new GroupCallInAdapter(R.layout.item_group_call_in_big_face, null);
        if (groupMemberFaceRv != null) {
            groupMemberFaceRv.setLayoutManager(new GridLayoutManager(this, 4));
            groupMemberFaceRv.setAdapter(mInviteAdapter);
        }
        if (numTv != null) {
            // The count is taken from mConference's member size when the layout is shown.
            numTv.setText(getString(R.string.call_screen_share_now_num, mConference.getMemberSize()));
        }

        if (networkTv != null) {
            if (NetworkUtil.isWifi(this)) {
                networkTv.setVisibility(View.VISIBLE);
                networkTv.setText(R.string.call_wifi_tip);
            } else if (NetworkUtil.isMobile(this)) {
                networkTv.setVisibility(View.VISIBLE);
                networkTv.setText(R.string.call_phone_tip);
            } else {
                networkTv.setVisibility(View.GONE);
            }
        }

        showData();
    }

    /**
     * Each hide helper does nothing for a stub that was never inflated; for an inflated one it
     * hides the inflated layout.
     */
    private void hideP2PComingViewStub() {
        if (mShareScreenP2PComingVs != null) {
            mShareScreenP2PComingVs.setVisibility(View.GONE);
        }
    }

    private void hideGroupComingViewStub() {
        if (mGetShareScreenGroupComingVs != null) {
            mGetShareScreenGroupComingVs.setVisibility(View.GONE);
        }
    }

    private void hideP2PGroupConnectViewStub() {
        if (mShareScreenP2PGroupConnectVs != null) {
            mShareScreenP2PGroupConnectVs.setVisibility(View.GONE);
        }
    }

    private void hideGroupJoinViewStub() {
        if (mShareScreenGroupJoinVs != null) {
            mShareScreenGroupJoinVs.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all four layouts before showing the requested one, so at most one is visible. An
     * unknown id leaves all of them hidden.
     */
    private void switchViewStub(int id) {
        hideP2PComingViewStub();
        hideGroupComingViewStub();
        hideP2PGroupConnectViewStub();
        hideGroupJoinViewStub();
        if (id == R.id.share_screen_p2p_incoming_vs) {
            showP2PComingVs();
        } else if (id == R.id.share_screen_group_incoming_vs) {
            showGroupComingVs();
        } else if (id == R.id.share_screen_p2p_connect_vs) {
            showP2PGroupConnectVs();
        } else if (id == R.id.share_screen_group_join_vs) {
            showGroupJoinVs();
        }
    }

    /**
     * A one-to-one share only refreshes the peer's name and face. For a group, the conference
     * members are gathered into a map by cube ID, where a repeated ID keeps the last member. Their
     * group profiles are then queried, and each profile gets the joined flag and join time of its
     * conference member before it is shown on the main thread.
     */
    private void showData() {
        LogUtil.i("showData --> CallStatus: " + mCallState);
        if (isP2P) {
            getCallUser(mCallId);
        } else {
            Map<String,Conference.Member> memberMap = new ConcurrentHashMap<>();
            for(Conference.Member m:mConference.getAllMember()){
                memberMap.put(m.cubeId,m);
            }
            // The map's keys are the member IDs passed to the query, and the map is read again
            // inside the mapping step to copy joined and joinTime.
            GroupManager.getInstance().queryGroupMembers(mCallId, new ArrayList<>(memberMap.keySet()))
                    .map(new Func1<List<CubeGroupMemberViewModel>, List<CubeGroupMemberViewModel>>() {
                        @Override
                        public List<CubeGroupMemberViewModel> call(List<CubeGroupMemberViewModel> groupMemberList) {
                            for (CubeGroupMemberViewModel vm:groupMemberList) {
                                Conference.Member m = memberMap.get(vm.getCubeId());
                                if (m != null) {
                                    vm.joined = m.joined;
                                    vm.joinTime = m.joinTime;
                                }
                            }
                            return groupMemberList;
                        }
                    })
                    .compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<List<CubeGroupMemberViewModel>>() {
                @Override
                public void onNext(List<CubeGroupMemberViewModel> groupMemberList) {
                    // In a call, every member goes to the horizontal strip. Otherwise the inviter
                    // is dropped from the face grid, because the invitation layout shows the
                    // inviter on their own. In JOIN state all members are kept.
                    if (mCallState == CallStatus.REMOTE_DESKTOP_CALLING) {
                        sortMember(groupMemberList);
                        if (mGroupCallingAdapter != null) {
                            mGroupCallingAdapter.refreshDataList(groupMemberList);
                        }
                    } else {
                        List<CubeGroupMemberViewModel> list = new ArrayList<>();
                        for (CubeGroupMemberViewModel item:groupMemberList) {
                            if(mCallState != CallStatus.REMOTE_DESKTOP_JOIN
                                    && TextUtils.equals(mInviteId,item.getCubeId())){
                                continue;
                            }
                            list.add(item);
                        }
                        sortMember(list);
                        if (mInviteAdapter != null) {
                            mInviteAdapter.refreshDataList(list);
                        }
                    }
                }
            });
            // The inviter's face and remark load only before the call starts and only when an
            // inviter ID was passed, which only the first start method does.
            if (mCallState != CallStatus.REMOTE_DESKTOP_CALLING && mInviteId != null) {
                GroupManager.getInstance().queryGroupMember(mCallId, mInviteId)
                        .compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<CubeGroupMemberViewModel>() {
                    @Override
                    public void onNext(CubeGroupMemberViewModel groupMemberVM) {
                        if (groupPeerHeadIv != null) {
                            GlideUtil.loadCircleImage(groupMemberVM.getUserFace(), mContext, groupPeerHeadIv,
                                    R.drawable.default_head_user);
                        }
                        if (groupPeerNameTv != null) {
                            groupPeerNameTv.setText(groupMemberVM.getRemark());
                        }
                    }
                });
            }
            // The group name lookup runs on every refresh and writes to the title of whichever
            // layout bound mCallGroupName.
            setGroupName();
        }
    }

    /**
     * Sorts in place. The base order puts others before the current user (false sorts before
     * true), then orders by target and then by remark; the joined flag then overrides that result.
     * For example, a joined current user compared with an unjoined other starts at 1 but ends at
     * -1, so joined members come first whatever the other keys say.
     */
    private void sortMember(List<CubeGroupMemberViewModel> list){
        Collections.sort(list, new Comparator<CubeGroupMemberViewModel>() {
            @Override
            public int compare(CubeGroupMemberViewModel o1, CubeGroupMemberViewModel o2) {
                int ret = 0;
                //自己放在后面
                ret = Boolean.valueOf(o1.isMy()).compareTo(o2.isMy());
                if(ret == 0) {
                    // getTarget and getRemark are compared directly, so both must be non-null for
                    // every member in the list.
                    ret = o1.getTarget().compareTo(o2.getTarget());
                    if (ret == 0) {
                        ret = o1.getRemark().compareTo(o2.getRemark());
                    }
                }
                //已加入会议的成员排在前面
                if(o1.joined && !o2.joined){
                    ret = -1;
                }else if(!o1.joined && o2.joined){
                    ret = 1;
                }
                return ret;
            }
        });
    }

    private void setGroupName() {
        CubeGroupRepository.getInstance().queryGroup(mCallId, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<CubeGroup>() {
                    @Override
                    public void onNext(CubeGroup cubeGroup) {
                        if (mCallGroupName != null) {
                            mCallGroupName.setText(cubeGroup.getGroupName());
                        }
                    }
                });
    }

    /**
     * Every click in the four layouts comes here. The conference ID is read up front, so
     * mConference must be set. Refuse rejects the conference and closes the screen; answer joins
     * it and switches layouts.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        String conferenceId = mConference.getConferenceId();
        LogUtil.i("onClick --> conferenceId=" + conferenceId);
        if (id == R.id.call_refuse_btn) {
            CubeEngine.getInstance().getConferenceService().rejectConference(conferenceId);
            release();
        } else if (id == R.id.call_answer_btn) {
            answerConference(conferenceId);
        } else if (id == R.id.call_group_refuse_btn) {
            CubeEngine.getInstance().getConferenceService().rejectConference(conferenceId);
            release();
        } else if (id == R.id.call_group_answer_btn) {
            answerConference(conferenceId);
        } else if (id == R.id.screen_fl || id == R.id.show_view_ll) {
            // Tapping the shared screen toggles the control bars.
            switchViewsVisible(!isFuncHided);
        } else if (id == R.id.screen_zoom_ll) {
            // The zoom control takes the back path; in CALLING state, onBackPressed here neither
            // rejects nor quits.
            onBackPressed();
        } else if (id == R.id.screen_share_add_ll) {
            // A click within 2000 ms of the previous one on this view is ignored, and a conference
            // with 16 or more members takes no more.
            if (!ClickUtil.isValidClick(view, 2000)) {
                return;
            }
            if (mConference.getMemberSize() >= 16) {
                ToastUtil.showToast("参与成员已满，请稍后再试");
                return;
            }
            // Clears the inherited needFloatingView flag before opening the invite screen. The
            // current member IDs and a copy of the strip's list are passed along to it.
            needFloatingView = false;
            List<Conference.Member> allMember = mConference.getAllMember();
            ArrayList<String> others = new ArrayList<>();
            for (Conference.Member member : allMember) {
                others.add(member.cubeId);
            }
            ArrayList<CubeGroupMemberViewModel> dataList = new ArrayList<>(mGroupCallingAdapter.getDataList());
            AddGroupCallActivity.start(mContext, mCallId, ConferenceType.ShareScreen.type, others, dataList, false);
        } else if (id == R.id.call_group_switch_speaker_btn) {
            // Selected means the speaker is off, so passing the selected state toggles it: a
            // selected (off) button passes true, which turns the speaker on, and setSpeakerStatue
            // then clears the selection.
            setSpeakerStatue(mSwitchSpeakerBtn.isSelected());
        } else if (id == R.id.call_group_switch_mute_btn) {
            // The same toggle for audio: a selected button means audio is off, so true is passed
            // to turn it back on.
            setMuteStatue(mSwitchMuteBtn.isSelected());
        } else if (id == R.id.call_group_hang_up_btn) {
            // Hang-up quits the conference before closing the screen.
            CubeEngine.getInstance().getConferenceService().quit(conferenceId);
            release();
        } else if (id == R.id.call_group_join_btn) {//加入
            // Joining is refused with 16 or more members, or while the session already has a call.
            // Otherwise a join request is sent, and the layout switches only when
            // onConferenceJoined arrives.
            if (mConference.getMemberSize() >= 16) {
                ToastUtil.showToast(getString(R.string.group_call_is_full));
                return;
            }
            if (CubeEngine.getInstance().getSession().isCalling()) {
                ToastUtil.showToast(getString(R.string.audio_calling));
                return;
            }
            applyConference(conferenceId);
        } else if (id == R.id.call_group_back) {
            release();
        }
    }

    /**
     * 接受会议
     * @param conferenceId
     */
    private void answerConference(String conferenceId) {
        // A false return from join closes the screen with a toast. On success the state becomes
        // CALLING at once and the connected layout is shown without waiting for
        // onConferenceJoined, which then skips its own switch.
        if (!CubeEngine.getInstance().getConferenceService().join(conferenceId, false)) {
            ToastUtil.showToast("加入会话失败，请稍后再试！");
            release();
            return;
        }
        mCallState = CallStatus.REMOTE_DESKTOP_CALLING;
        switchViewStub(R.id.share_screen_p2p_connect_vs);
    }

    /**
     * 申请加入会议
     * @param conferenceId
     */
    private void applyConference(String conferenceId) {
        // Only a failed request is reported here, and on failure the screen stays on the join
        // prompt. Success is handled in onConferenceJoined.
        if (!CubeEngine.getInstance().getConferenceService().applyJoin(conferenceId, false)) {
            ToastUtil.showToast("加入会话失败，请稍后再试！");
            return;
        }
    }

    //控制扬声器状态
    public void setSpeakerStatue(boolean isSpeakerEnabled) {
        // Does nothing until the connected layout is inflated. The button shows the inverse of the
        // flag, so enabling the speaker deselects it.
        if (mSwitchSpeakerBtn != null) {
            CubeEngine.getInstance().getMediaService().setSpeakerEnabled(isSpeakerEnabled);
            mSwitchSpeakerBtn.setSelected(!isSpeakerEnabled);
        }
    }

    //控制麦克风状态
    public void setMuteStatue(boolean isMute) {
        // The flag goes straight to setAudioEnabled, so true turns audio capture on and deselects
        // the button.
        if (mSwitchMuteBtn != null) {
            CubeEngine.getInstance().getMediaService().setAudioEnabled(isMute);
            mSwitchMuteBtn.setSelected(!isMute);
        }
    }

    //切换布局状态
    private void switchViewsVisible(boolean isFuncHided) {
        // true hides both bars. false shows them and restarts the SPACE_TIME countdown, first
        // removing any pending hide so only one is queued. The sharer strip is updated before the
        // bars, and the field is written last. Nothing happens before the connected layout exists.
        if (topFuncRl != null) {
            setScreenSharer(isFuncHided);
            if (isFuncHided) {
                topFuncRl.setVisibility(View.GONE);
                bottomFuncLl.setVisibility(View.GONE);
            } else {
                topFuncRl.setVisibility(View.VISIBLE);
                bottomFuncLl.setVisibility(View.VISIBLE);
            }
            if (!isFuncHided) {
                handler.removeMessages(EMPTY_WHAT);
                handler.sendEmptyMessageDelayed(EMPTY_WHAT, SPACE_TIME);
            }
            this.isFuncHided = isFuncHided;
        }
    }

    /**
     * The sharer strip appears only in group shares, in portrait, with the bars hidden and a known
     * sharer ID. The sharer's name is then looked up again every time.
     */
    private void setScreenSharer(boolean isFuncHided) {
        if(isP2P){
            return;
        }
        String sharerId = getSharerCubeId();
        if (!isLandscape && isFuncHided && sharerId != null) {
            screenSharerLl.setVisibility(View.VISIBLE);
            querySharer(sharerId);
        } else {
            screenSharerLl.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same remark-name-first rule as getCallUser and writes the result to the sharer
     * strip.
     */
    private void querySharer(String id) {
        CubeUserRepository.getInstance().queryUser(id, false)
                .compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<CubeUser>() {
            @Override
            public void onNext(CubeUser cubeUser) {
                if (cubeUser != null) {
                    if (sharerNameTv != null) {
                        String sharerName;
                        if (TextUtils.isEmpty(cubeUser.getUserRemarkName())) {
                            sharerName = cubeUser.getUserName();
                        } else {
                            sharerName = cubeUser.getUserRemarkName();
                        }
                        sharerNameTv.setText(sharerName);
                    }
                }
            }
        });
    }

    /**
     * Updates for other conferences are ignored. For this one, the stored conference is replaced
     * before the actions are handled, so hasVideo sees the new members, and then the lists are
     * refreshed.
     */
    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> actions) {
        if (isCurrent(conference.getConferenceId())) {
            mConference = conference;
            handleMemberAction(conference, actions);
            showData();
        }
    }

    /**
     * Only share-screen conferences are handled. Each action is checked for a video mute first,
     * and a QUIT is looked at only when the action has no VMUTE. In a one-to-one share, any quit
     * ends the screen.
     */
    private void handleMemberAction(Conference conference,List<MemberAction> actions){
        if(conference.getConferenceType() != ConferenceType.ShareScreen){
            return;
        }
        for(MemberAction action:actions){
            if(action.actions.contains(ControlAction.VMUTE)){
                setScreenShareVideo(hasVideo());
            }else if(action.actions.contains(ControlAction.QUIT)){
                if(isP2P){
                    release();
                }else{
                    // In a group, a quit by someone other than the current user switches to the
                    // muted overlay when no member is still sharing.
                    if(!TextUtils.equals(CubeSpUtil.getCubeId(),action.cubeId)
                            && !hasVideo()) {
                        //当前没人共享就关闭分享
                        setScreenShareVideo(false);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the connected layout exists. If the conference service's remote view is
     * not a SurfaceView, which includes null, the waiting layout shows. Otherwise the waiting
     * layout hides and isOpen picks between showing the view and showing the muted overlay.
     */
    private void setScreenShareVideo(boolean isOpen) {
        if(showViewLl == null){
            return;
        }
        View view = CubeEngine.getInstance().getConferenceService().getRemoteView();
        if (view instanceof SurfaceView) {
            waitVideoLl.setVisibility(View.GONE);
            if (isOpen) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                // The rotation is reset every time the view is shown.
                view.setRotation(0);
                // The remote view is added only when it is not already in this container. A view
                // that is held by another parent is detached from that parent first.
                if (view.getParent() != showViewLl) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    showViewLl.addView(view, params);
                }
                videoMuteLl.setVisibility(View.GONE);
                // The gesture binder is bound once, to the first remote view shown.
                if(viewBinder == null) {
                    viewBinder = GestureViewBinder.bind(this, showViewLl, view);
                    viewBinder.setFullGroup(true);
                }
            } else {
                videoMuteLl.setVisibility(View.VISIBLE);
            }
        } else {
            //显示正在等待布局
            waitVideoLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请加入会话成功
     * @param conference
     * @param reqId
     */
    @Override
    public void onConferenceJoined(Conference conference, String reqId) {
        // Stores the joined conference for this screen and for the shared manager. Layouts change
        // only when coming from another state, so a join after answerConference has already set
        // CALLING does not run showP2PGroupConnectVs again.
        mConference = conference;
        ConferenceManager.getInstance().setConference(mConference);
        if (mCallState != CallStatus.REMOTE_DESKTOP_CALLING) {
            mCallState = CallStatus.REMOTE_DESKTOP_CALLING;
            switchViewStub(R.id.share_screen_p2p_connect_vs);
        }
    }

    /**
     * 媒体链接建立
     */
    @Override
    public void onConferenceCallConnected(Conference conference) {
        // Once media connects, the speaker is forced on and both buttons are re-synced.
        // initSpeakerAndMuteStatue runs last, so a Bluetooth or headset route overrides that
        // default.
        mConference = conference;
        ConferenceManager.getInstance().setConference(mConference);

        CubeEngine.getInstance().getMediaService().setSpeakerEnabled(true);
        if (mSwitchSpeakerBtn != null) {
            mSwitchSpeakerBtn.setSelected(!CubeEngine.getInstance().getMediaService().isSpeakerEnabled());
        }

        if (mSwitchMuteBtn != null) {
            mSwitchMuteBtn.setSelected(!CubeEngine.getInstance().getMediaService().isAudioEnabled());
        }

        setScreenShareVideo(hasVideo());

        //通话连接成功后 初始化扬声器和录音
        initSpeakerAndMuteStatue();
    }

    /**
     * 媒体链接断开
     *  @param conference
     * @param error
     */
    @Override
    public void onConferenceCallDisConnected(Conference conference,CubeError error) {
        // If the session still reports a call, the conference for mCallId is quit before the
        // screen closes.
        super.onConferenceCallDisConnected(conference,error);
        if (CubeEngine.getInstance().getSession().isCalling()) {
            CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
        }
        release();
    }

    @Override
    public void onConferenceClosed(Conference conference) {
        // Closes only for this screen's conference; a null conference or null ID is ignored.
        if (conference != null && conference.getConferenceId() != null && isCurrent(conference.getConferenceId())) {
            release();
        }
    }

    @Override
    public void onConferenceFailed(String conferenceId,CubeError error) {
        LogUtil.i("onConferenceFailed:" + error.code + error.desc);
        // The error code is mapped to a toast, and an answer timeout stays silent. For any
        // unlisted code, the conference is quit only when the session still has a call, and only
        // then are the raw code and description shown. The screen closes in every case.
        CubeErrorCode t = CubeErrorCode.convert(error.code);
        if(t == CubeErrorCode.ConferenceRejectByOther){
            ToastUtil.showToast("您已在其他终端拒绝通话！");
        }else if (t == CubeErrorCode.ApplyConferenceFailed) {
            ToastUtil.showToast("创建通话失败，请稍后再试！");
        } else if (t == CubeErrorCode.ConferenceJoinFromOther
                || t == CubeErrorCode.Declined) {
            ToastUtil.showToast("其他设备已接听，请稍后再试");
        } else if (t == CubeErrorCode.ApplyJoinConferenceFailed) {
            ToastUtil.showToast("加入通话失败，请稍后再试");
        } else if (t == CubeErrorCode.OverMaxNumber) {
            ToastUtil.showToast("人数超过最大限制");
        } else if (t == CubeErrorCode.AlreadyInCalling) {
            ToastUtil.showToast("您当前有一端设备已在通话中！");
        } else if (t == CubeErrorCode.ConferenceExist) {
            ToastUtil.showToast("群组已存在多人通话");
        } else if(t == CubeErrorCode.AnswerTimeout){
            //应答超时不提示
        }else{
            if (CubeEngine.getInstance().getSession().isCalling()) {
                //会话冲突
                CubeEngine.getInstance().getConferenceService().quit(CallManager.getInstance().getConferenceId(mCallId));
                ToastUtil.showToast(error.code+": "+error.desc);
            }
        }
        release();
    }

    //显示悬浮窗
    @Override
    protected void showFloatingView() {
        LogUtil.i("showFloatingView");
        // Only a connected share without a floating window is moved into one. On API 23 and above,
        // if overlay permission is missing, a permission dialog is shown and the screen stays
        // open. Otherwise the floating service starts with the timer base and this screen closes.
        if (!FloatViewManager.isShowFloatingView() && mCallState == CallStatus.REMOTE_DESKTOP_CALLING) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        FloatViewManager.showFloatingViewPermissionDialog(this);
                        return;
                    }
                }
            }
            FloatViewManager.startFloatingViewService(mCallId, mConference, mCallState, mCallGroupTime.getBase());
            release();
        }
    }

    @Override
    protected void dismissFloatingView() {
        // Stops the floating service for this call ID.
        FloatViewManager.stopFloatingViewService(mCallId);
    }

    /**
     * disabled greys out the button, and the selected state is the inverse of enabled, matching
     * the other speaker code.
     */
    @Override
    public void onSpeakerChange(boolean enabled, boolean disabled) {
        if (mSwitchSpeakerBtn != null) {
            mSwitchSpeakerBtn.setEnabled(!disabled);
            mSwitchSpeakerBtn.setSelected(!enabled);
        }
    }

    /**
     * Resets local state before finishing.
     */
    private void release() {
        reset();
        finish();
    }

    //网络状态发生变化
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // The tip is refreshed first; losing the connection closes the screen.
        super.onNetworkStateChanged(isConnected);
        changeNetState();
        if (!isConnected) {
            release();
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first. An unanswered invite is rejected, and a join prompt quits
        // the conference looked up for mCallId; in CALLING nothing more happens here.
        super.onBackPressed();
        if (mCallState == CallStatus.REMOTE_DESKTOP_INCOMING) {
            CubeEngine.getInstance().getConferenceService().rejectConference(
                    CallManager.getInstance().getConferenceId(mCallId));
            release();
        } else if (mCallState == CallStatus.REMOTE_DESKTOP_JOIN) {
            CubeEngine.getInstance().getConferenceService().quit(
                    CallManager.getInstance().getConferenceId(mCallId));
            release();
        }
    }

    /**
     * mConference must be non-null, and TextUtils.equals treats two nulls as equal.
     */
    private boolean isCurrent(String conferenceId) {
        return TextUtils.equals(conferenceId, mConference.getConferenceId());
    }

    /**
     * Video counts as on when any member is both the speaker and watchable; an empty member list
     * gives false.
     */
    private boolean hasVideo() {
        for(Conference.Member member: mConference.getAllMember()){
            if(member.isSpeaker && member.canWatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sharer is the speaker ID held by the shared conference manager; setScreenSharer hides
     * the strip when it is null.
     */
    private String getSharerCubeId(){
        return ConferenceManager.getInstance().getSpeakerId();
    }

    private String shortStr(String str, int maxLen) {
        if(TextUtils.isEmpty(str)){
            return str;
        }
        if(str.length() <= maxLen){
            return str;
        }
        return str.substring(0,maxLen)+"…";
    }

    /**
     * Sets NO_CALL so later back presses and floating-view checks do nothing. It also stops both
     * timers and drops every pending hide message before clearing the handler.
     */
    private void reset() {
        RingtoneUtil.release();
        mCallState = CallStatus.NO_CALL;
        if (mCallGroupTime != null) {
            mCallGroupTime.stop();
        }
        if (shareTimeCr != null) {
            shareTimeCr.stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    //初始化扬声器、录音状态 ,点对点 群组视频和会议都显示
    public void initSpeakerAndMuteStatue() {
        // Re-applies audio routing after media connects and on Bluetooth or headset events.
        // Bluetooth mode enables audio, turns the speaker off and locks the button. Otherwise,
        // changes apply only when the headset profile reports disconnected: wired headset mode
        // locks the button and enables audio, while the default mode re-syncs both buttons from
        // the media service and unlocks the speaker. Any exception is caught and printed.
        LogUtil.i("zzx_ble", "初始化录音和扬声器");
        try {
            if (BleUtils.isBleMode()) {
                //开启麦克风
                setMuteStatue(true);
                //设置扬声器为关闭
                setSpeakerStatue(false);
                //切换为蓝牙模式
                changeToBleMode();
                LogUtil.i("zzx_ble", "蓝牙模式");
            } else {

                // With the headset profile in any other state, nothing is changed here.
                if (BleUtils.bleAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) { //说明耳机link断开,默认模式
                    if (BleUtils.isHeadsetMode()) {
                        //耳机模式
                        PlayerManager.getInstance().changeToHeadsetMode();

                        mSwitchSpeakerBtn.setEnabled(false);
                        mSwitchSpeakerBtn.setSelected(true);
                        //开启麦克风
                        setMuteStatue(true);
                        LogUtil.i("zzx_ble", "耳机模式");
                    } else {
                        //默认模式
                        LogUtil.i("zzx_ble", "默认模式");
                        //设置扬声器默认状态
                        if (mSwitchSpeakerBtn != null) {
                            mSwitchSpeakerBtn.setSelected(!CubeEngine.getInstance().getMediaService().isSpeakerEnabled());
                        }
                        //设置麦克风默认状态
                        if (mSwitchMuteBtn != null) {
                            mSwitchMuteBtn.setSelected(!CubeEngine.getInstance().getMediaService().isAudioEnabled());
                        }
                        mSwitchSpeakerBtn.setEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes playback to the Bluetooth device, then shows the speaker as off and disables its
     * button.
     */
    private void changeToBleMode() {
        PlayerManager.getInstance().changeToBleBox();
        mSwitchSpeakerBtn.setSelected(true);
        mSwitchSpeakerBtn.setEnabled(false);
    }
}
