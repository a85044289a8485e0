/*
 * Runs the screen for a one-to-one voice or video call. The static start methods pack the call id,
 * a CallStatus and optional flags and start time into a "call_data" bundle, and getArguments
 * unpacks them into fields. mCallState decides which of six ViewStubs is inflated and shown.
 * Engine callbacks such as onCallConnected, onVideoOpen and onVideoClose update mCallState and go
 * through switchViewStub, which hides every stub, shows one and copies the speaker and mute state
 * onto the buttons. In a video call, one SurfaceView fills mBigVideoLayout and the other sits in a
 * movable mini window added through WindowManager. The screen closes either through
 * showFloatingView, which passes the call to a floating service, or through release, which tears
 * everything down and finishes.
 */
package com.garsavan.cubeware.ui.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.utils.BleUtils;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FloatViewPermissionUtil;
import com.garsavan.cubeware.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.media.MediaService;
import cube.service.message.CustomMessage;
import cube.service.message.MessageDirection;

/**
 * Every button and root layout is bound to this single listener, and onClick dispatches on the
 * view id.
 */
public class P2PCallActivity extends BaseCallActivity implements View.OnClickListener {
    private static final String TAG = P2PCallActivity.class.getSimpleName();

    private RelativeLayout mBigVideoLayout;
    private FrameLayout mCallVideoRootLayout;
    private RelativeLayout mCallAudioRootLayout;
    private ImageButton mCallZoomBtn;
    private ImageView mPeerHeadIv;
    private TextView mPeerNameTv;
    private TextView mCallHintTv;
    private TextView mCallQualityHintTv;
    private Button mCallCancelBtn;
    private WebView mCallWebView;
    private TextView mNetTipTv;
    private Button mCallSwitchSpeakerBtn;
    private Button mCallSwitchMuteBtn;
    /**
     * Filled from the "isKeepSpeakStatue" extra, which startFromFloatingView and the timed start
     * method set to true; onVideoClose also sets it to true.
     */
    public boolean isKeepSpeakStatue;
    private LinearLayout mCallControlLayout;
    private Button mCallHangUpBtn;
    private Button mCallRefuseBtn;
    private Button mCallAnswerBtn;
    private Button mCallSwitchAudioBtn;
    private Button mCallSwitchCameraBtn;
    private ViewStub mCallAudioOutgoingVs;
    private ViewStub mCallAudioIncomingVs;
    private ViewStub mCallAudioCallVs;
    private ViewStub mCallVideoOutgoingVs;
    private ViewStub mCallVideoIncomingVs;
    private ViewStub mCallVideoCallVs;
    private Chronometer mCallChronometer;
    private SurfaceView mMyVideoView;
    private SurfaceView mPeerVideoView;
    /**
     * Local asset page that is loaded into the WebView of each audio stub, with JavaScript on and
     * a transparent background.
     */
    public static final String WAVE_URL = "file:///android_asset/html/wave.html";
    /**
     * Selects the stub, decides what the video root tap does and whether the floating window may
     * be shown; reset() puts it back to NO_CALL.
     */
    private CallStatus mCallState = CallStatus.NO_CALL;

    private String mCallId;
    /**
     * Used as the Chronometer base, so it is on the SystemClock.elapsedRealtime clock; it is 0
     * when the intent carried no "call_time".
     */
    private long mCallTime = 0;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Lock object that guards creating, acquiring and releasing mWakeLock.
     */
    private final Object mWakeLockSync = new Object();
    /**
     * True while the own camera view is in the mini window and the peer view fills the big layout;
     * switchCamera reads it to decide which way to swap.
     */
    private boolean isMy = true;
    /**
     * Lets the answer button call answerCall only once; onCallFailed sets it back to true so the
     * user can try again.
     */
    private boolean isClicke = true;
    /**
     * Stored swap choice for this call, read in onCreate; true means the peer view goes in the
     * mini window and the own view goes in the big layout.
     */
    private boolean state = false;
    private WindowManager mWindowManager;
    /**
     * Mini window container, inflated once and then reused; videoLayout inside it holds exactly
     * one SurfaceView at a time.
     */
    private View miniViewContainer;
    private LinearLayout videoLayout;
    /**
     * Window-level wrapper for the mini window; releaseMiniVideoView sets it to null so the next
     * setMiniVideoWindow builds a new one.
     */
    private MiniVideoView miniVideoView;
    /**
     * Speaker and mute button selections captured in onCallConnected, so that the video-call stub
     * inflated afterwards starts with the same selection.
     */
    private boolean isSpeakSelect;
    private boolean isMutiSelect;
    /**
     * True when the screen is reopened from a floating window before the call connected; it skips
     * makeCall and the "call already ended" exit in onCreate.
     */
    private boolean isBeforeCall;


    /**
     * 从悬浮窗跳转
     */
    public static void startFromFloatingView(Context context, String callId, CallStatus state, boolean isBeforeCall) {
        // Unlike start, this passes isBeforeCall through and always sets isKeepSpeakStatue to
        // true.
        Intent intent = new Intent(context, P2PCallActivity.class);
        //悬浮窗跳转通话界面必须加该标记，显示界面，否则悬浮窗一直显示
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle data = new Bundle();
        data.putString("call_id", callId);
        data.putSerializable("call_state", state);
        data.putBoolean("isBeforeCall", isBeforeCall);
        data.putBoolean("isKeepSpeakStatue", true);
        intent.putExtra("call_data", data);
        // Request code 0 with flags 0 returns any existing matching PendingIntent with its old
        // extras, so the finally block cancels it to make the next call build one with the current
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtil.i("fldy", e.getMessage() + "");
            // If sending fails, the same intent is started directly, so the screen still opens.
            context.startActivity(intent);
        } finally {
            pendingIntent.cancel();
        }
    }

    /**
     * Plain launch for a new call: isBeforeCall stays false and call_time stays 0, so getArguments
     * reads the defaults.
     */
    public static void start(Context context, String callId, CallStatus state) {
        Intent intent = new Intent(context, P2PCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle data = new Bundle();
        data.putString("call_id", callId);
        data.putSerializable("call_state", state);
        intent.putExtra("call_data", data);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtil.i("fldy", e.getMessage() + "");
            context.startActivity(intent);
        } finally {
            pendingIntent.cancel();
        }
        // The no-animation transition is applied only when the caller is an Activity, because a
        // Service or application context has no transition to override.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Reopens an ongoing call; systemTime becomes mCallTime and therefore the chronometer base, so
     * the displayed duration continues instead of restarting.
     */
    public static void start(Context context, String callId, CallStatus state, long systemTime, boolean isBeforeCall) {
        Intent intent = new Intent(context, P2PCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle data = new Bundle();
        data.putString("call_id", callId);
        data.putBoolean("isBeforeCall", isBeforeCall);
        data.putBoolean("isKeepSpeakStatue", true);
        data.putSerializable("call_state", state);
        data.putLong("call_time", systemTime);
        intent.putExtra("call_data", data);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            LogUtil.i("fldy", e.getMessage() + "");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        } finally {
            pendingIntent.cancel();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_call;
    }

    /**
     * Expects the intent to carry a "call_data" bundle; missing booleans read as false and a
     * missing "call_time" reads as 0.
     */
    private void getArguments() {
        Bundle data = getIntent().getBundleExtra("call_data");
        mCallId = data.getString("call_id");
        mCallState = (CallStatus) data.getSerializable("call_state");
        mCallTime = data.getLong("call_time");
        isBeforeCall = data.getBoolean("isBeforeCall");
        isKeepSpeakStatue = data.getBoolean("isKeepSpeakStatue");

        LogUtil.i(TAG, "mCallId=" + mCallId + "mCallState=" + mCallState + "mCallTime=" + mCallTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "音视频通话 ====》 onCreate");

        // The key must match the one switchCamera writes (call id + "video_state"), so mCallId has
        // to be set by this point for the stored swap choice to be found.
        state = CubeSpUtil.getTemporaryState(mCallId + "video_state");
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The stub is shown before the ended-call check below, so the incoming ringtone may
        // already have started when release() runs.
        showViewStub();

        // Example: VIDEO_INCOMING with no active engine session and isBeforeCall false means the
        // caller hung up before this screen opened, so it closes at once.
        boolean isIncoming = false;
        if (mCallState == CallStatus.AUDIO_INCOMING || mCallState == CallStatus.VIDEO_INCOMING) {
            isIncoming = true;
        }
        boolean isCalling = CubeEngine.getInstance().getSession().isCalling();
        if (!isCalling && isIncoming && !isBeforeCall) {
            LogUtil.e("进入通话界面但通话已结束！ isIncoming：" + isIncoming + " isCalling：" + isCalling);
            release();
            return;
        } else {
            // Audio permission is requested for every call type; if it is denied, the screen is
            // released.
            RxPermissionUtil.requestAudioPermission(this)
                    .subscribe(new OnNextSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            if (!granted) {
                                release();
                            }
                        }
                    });
            // Camera permission is requested only for video states, so voice calls never ask for
            // the camera.
            if (mCallState.isP2pVideo()) {
                RxPermissionUtil.requestCameraPermission(this)
                        .subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {
                                if (!granted) {
                                    release();
                                }
                            }
                        });
            }
        }

        //注册响铃监听器,不管是否是语音通话都需要注册监听
        mRxManager.on("event_call_state_ringing", o -> {
            // On the ringing event the call is hung up and the screen closes, whatever the current
            // call state is.
            CubeEngine.getInstance().getCallService().terminateCall();
            release();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.i(TAG, "音视频通话 ====》 onNewIntent");
        super.onNewIntent(intent);
        // Only the fields are refreshed here; the visible stub is not redrawn, so a new state
        // shows up only when a later callback calls switchViewStub.
        if (intent != null) {
            Bundle data = intent.getBundleExtra("call_data");
            mCallId = data.getString("call_id");
            mCallState = (CallStatus) data.getSerializable("call_state");
            mCallTime = data.getLong("call_time");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回通话界面时，隐藏悬浮框
        dismissFloatingView();

        //TV 端延迟 2 秒后自动接听
        if (ScreenUtil.isTV(this)) {
            // The post is scheduled again on each resume and is not cancelled anywhere shown;
            // answerCall returning false shows a toast.
            UIHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //自动接听通话
                    if (!CubeEngine.getInstance().getCallService().answerCall()) {
                        ToastUtil.showToast("加入会话失败，请稍后再试！");
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void initView() {
        // Arguments are read here, so mCallState and mCallId are set before the outgoing check
        // below.
        getArguments();
        try {
            if (mCallState == CallStatus.AUDIO_OUTGOING || mCallState == CallStatus.VIDEO_OUTGOING) {//主动拨号
                //判断网络是否正常
                if (!NetworkUtil.isNetAvailable(this)) {
                    ToastUtil.showToast(this, 0, getString(R.string.network_is_not_available));
                    // With no network the outgoing call is never placed and the screen closes
                    // right away.
                    release();
                } else {
                    //当前状态是否是由接通前悬浮窗进入
                    if (isBeforeCall) {
                        LogUtil.i("由接通前悬浮窗进入");
                    } else {
                        // The second argument asks for video only when the state is
                        // VIDEO_OUTGOING; a false return means the call could not be placed.
                        boolean ret = CubeEngine.getInstance().getCallService().makeCall(mCallId, mCallState == CallStatus.VIDEO_OUTGOING);
                        if (!ret) {
                            ToastUtil.showToast(getString(R.string.call_failure_please_try_again_later));
                            release();
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            RxPermissionUtil.requestCameraAndAudioPermission(this)
                    .subscribe(new OnNextSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            if (!granted) {
                                release();
                            } else {
                                boolean ret = CubeEngine.getInstance().getCallService().makeCall(mCallId, mCallState == CallStatus.VIDEO_OUTGOING);
                                if (!ret) {
                                    ToastUtil.showToast(getString(R.string.call_failure_please_try_again_later));
                                    release();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The zoom button also comes here through onClick, so minimizing and pressing Back share one
     * path.
     */
    @Override
    public void onBackPressed() {
        //TV 端返回键直接结束通话并退出
        if (ScreenUtil.isTV(this)) {
            // On a TV, Back hangs up if a call is active and always closes the screen.
            if (CubeEngine.getInstance().getSession().isCalling()) {
                //挂断电话
                CubeEngine.getInstance().getCallService().terminateCall();
            }
            release();
            return;
        }

        super.onBackPressed();
        //视频呼出或来电时返回键释放资源
        if (mCallState == CallStatus.VIDEO_OUTGOING || mCallState == CallStatus.VIDEO_INCOMING) {
            release();
        }
    }

    /**
     * 显示不同的ViewStub
     */
    private void showViewStub() {
        // On first entry no stub has been inflated yet, so the zoom button is still null and this
        // does nothing.
        if (mCallZoomBtn != null) {
            mCallZoomBtn.setVisibility(View.VISIBLE);
        }

        //主动语音通话
        if (mCallState == CallStatus.AUDIO_OUTGOING) {
            showAudioOutgoingViewStub();
        }
        //接收语音通话
        else if (mCallState == CallStatus.AUDIO_INCOMING) {
            // The ringtone is played only for incoming states; stopping it is not done in this
            // class.
            RingtoneUtil.play(R.raw.ringing, CubeUI.getInstance().getContext());
            showAudioIncomingViewStub();
        }
        //语音通话中
        else if (mCallState == CallStatus.AUDIO_CALLING) {
            showAudioCallViewStub();
        }
        //主动视频通话
        else if (mCallState == CallStatus.VIDEO_OUTGOING) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
            // The status bar is turned black with dark mode for the two video pre-call states
            // only.
            StatusBarUtil.statusBarDarkMode(this, 3);
            showVideoOutgoingViewStub();
        }
        //接收视频通话
        else if (mCallState == CallStatus.VIDEO_INCOMING) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
            StatusBarUtil.statusBarDarkMode(this, 3);
            RingtoneUtil.play(R.raw.ringing, CubeUI.getInstance().getContext());
            showVideoIncomingViewStub();
        }
        //视频通话中
        else if (mCallState == CallStatus.VIDEO_CALLING) {
            showVideoCallViewStub();
        }

        // Mute and speaker buttons mirror the engine's current state instead of setting it.
        setMuteStatue();
        setSpeakerStatue();
    }

    /**
     * 显示“主动语音通话“ViewStub
     */
    private void showAudioOutgoingViewStub() {
        if (mCallAudioOutgoingVs == null) {
            mCallAudioOutgoingVs = findViewById(R.id.call_audio_outgoing_vs);
            View view = mCallAudioOutgoingVs.inflate();
            //头像
            mPeerHeadIv = view.findViewById(R.id.peer_head_iv);
            //昵称
            mPeerNameTv = view.findViewById(R.id.peer_name_tv);
            //提示
            mCallHintTv = view.findViewById(R.id.call_hint_tv);
            //取消
            mCallCancelBtn = view.findViewById(R.id.call_cancel_btn);
            //加载h5，实现水波纹
            mCallWebView = view.findViewById(R.id.call_webview);
            //声音
            mCallSwitchSpeakerBtn = view.findViewById(R.id.call_switch_speaker_btn);
            // Speaker and mute stay hidden while dialling out and become visible in the audio-call
            // stub.
            mCallSwitchSpeakerBtn.setVisibility(View.GONE);
            //开启或关闭麦克风
            mCallSwitchMuteBtn = view.findViewById(R.id.call_switch_mute_btn);
            mCallSwitchMuteBtn.setVisibility(View.GONE);
            //网络状态
            mNetTipTv = view.findViewById(R.id.call_net_tip);
            mCallZoomBtn = view.findViewById(R.id.call_zoom_btn);
            mCallWebView.getSettings().setJavaScriptEnabled(true);
            // A colour value of 0 is fully transparent, so the page's animation draws over the
            // layout behind it.
            mCallWebView.setBackgroundColor(0); // 设置背景色
            mCallWebView.loadUrl(WAVE_URL);
        } else {
            mCallAudioOutgoingVs.setVisibility(View.VISIBLE);
        }
        // Runs on every show, including the else branch, so the network tip, peer info and
        // listeners are refreshed each time.
        changeNetState();
        getCallUser(mCallId);
        initListener();
    }

    /**
     * 隐藏“主动语音通话”ViewStub
     */
    private void hideAudioOutgoingViewStub() {
        if (mCallAudioOutgoingVs != null) {
            mCallAudioOutgoingVs.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“接收语音通话”ViewStub
     */
    private void showAudioIncomingViewStub() {
        if (mCallAudioIncomingVs == null) {
            mCallAudioIncomingVs = findViewById(R.id.call_audio_incoming_vs);
            View view = mCallAudioIncomingVs.inflate();
            mPeerHeadIv = view.findViewById(R.id.peer_head_iv);
            mPeerNameTv = view.findViewById(R.id.peer_name_tv);
            mCallHintTv = view.findViewById(R.id.call_hint_tv);
            mCallRefuseBtn = view.findViewById(R.id.call_refuse_btn);
            mCallAnswerBtn = view.findViewById(R.id.call_answer_btn);

            mCallWebView = view.findViewById(R.id.call_webview);
            mNetTipTv = view.findViewById(R.id.call_net_tip);
            mCallZoomBtn = view.findViewById(R.id.call_zoom_btn);
            mCallWebView.getSettings().setJavaScriptEnabled(true);
            mCallWebView.setBackgroundColor(0); // 设置背景色
            mCallWebView.loadUrl(WAVE_URL);
        } else {
            mCallAudioIncomingVs.setVisibility(View.VISIBLE);
        }
        // The zoom button is hidden on an incoming voice call, so the ringing screen cannot be
        // minimized.
        if (mCallZoomBtn != null) {
            mCallZoomBtn.setVisibility(View.GONE);
        }
        changeNetState();
        getCallUser(mCallId);
        initListener();
    }

    /**
     * 隐藏“接收语音通话”ViewStub
     */
    private void hideAudioIncomingViewStub() {
        if (mCallAudioIncomingVs != null) {
            mCallAudioIncomingVs.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“语音通话中”ViewStub
     */
    private void showAudioCallViewStub() {
        if (mCallAudioCallVs == null) {
            mCallAudioCallVs = findViewById(R.id.call_audio_vs);
            View view = mCallAudioCallVs.inflate();
            mCallAudioRootLayout = view.findViewById(R.id.call_audio_root_layout);
            mCallZoomBtn = view.findViewById(R.id.call_zoom_btn);
            mPeerHeadIv = view.findViewById(R.id.peer_head_iv);
            mPeerNameTv = view.findViewById(R.id.peer_name_tv);
            mCallHintTv = view.findViewById(R.id.call_hint_tv);
            mCallQualityHintTv = view.findViewById(R.id.call_quality_hint_tv);
            mCallControlLayout = view.findViewById(R.id.call_control_layout);
            mCallHangUpBtn = view.findViewById(R.id.call_hang_up_btn);
            //扬声器
            mCallSwitchSpeakerBtn = view.findViewById(R.id.call_switch_speaker_btn);
            mCallSwitchSpeakerBtn.setVisibility(View.VISIBLE);
            //静音
            mCallSwitchMuteBtn = view.findViewById(R.id.call_switch_mute_btn);
            mCallSwitchMuteBtn.setVisibility(View.VISIBLE);
            mCallChronometer = view.findViewById(R.id.call_chronometer);
            mCallWebView = view.findViewById(R.id.call_webview);
            mNetTipTv = view.findViewById(R.id.call_net_tip);
            mCallWebView.getSettings().setJavaScriptEnabled(true);
            mCallWebView.setBackgroundColor(0); // 设置背景色
            mCallWebView.loadUrl(WAVE_URL);
        } else {
            mCallAudioCallVs.setVisibility(View.VISIBLE);
        }
        // The quality hint and the TV check need this stub's views, so they run after binding on
        // every show.
        mCallQualityHintTv.setVisibility(View.GONE);
        if (ScreenUtil.isTV(this)) {
            mCallControlLayout.setVisibility(View.GONE);
        } else {
            mCallControlLayout.setVisibility(View.VISIBLE);
        }
        getCallUser(mCallId);
        initListener();

        // The count starts from mCallTime; onCallConnected then resets the base to the current
        // time.
        mCallChronometer.setBase(mCallTime);
        mCallChronometer.start();
        mCallChronometer.setVisibility(View.VISIBLE);
    }

    /**
     * 从音频模式初始化通话的静音模式和扬声器设置
     */
    public void initSpeakerAndMuteStatue() {
        LogUtil.i("zzx_ble", "初始化录音和扬声器");
        try {
            if (BleUtils.isBleMode()) {
                // setMuteStatue(true) enables the microphone, and setSpeakerStatue(false) turns
                // the speaker off before audio is routed to the box.
                setMuteStatue(true);
                setSpeakerStatue(false);
                changeToBleMode();
                LogUtil.i("zzx_ble", "蓝牙模式");
            } else {


                // Nothing is changed while a Bluetooth headset is connected; only a disconnected
                // headset profile reaches the headset and default branches.
                if (BleUtils.bleAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    if (BleUtils.isHeadsetMode()) {
                        PlayerManager.getInstance().changeToHeadsetMode();
                        mCallSwitchSpeakerBtn.setEnabled(false);
                        // In headset mode the speaker button shows "off" (selected) and cannot be
                        // tapped.
                        mCallSwitchSpeakerBtn.setSelected(true);
                        setMuteStatue(true);
                        LogUtil.i("zzx_ble", "耳机模式");
                    } else {
                        LogUtil.i("zzx_ble", "默认模式");
                        // Passing the negated selection keeps the current state: selected means
                        // the speaker is off, so the call becomes setSpeakerStatue(false) and it
                        // stays off.
                        setSpeakerStatue(mCallSwitchSpeakerBtn != null ? !mCallSwitchSpeakerBtn.isSelected() : false);
                        setMuteStatue(mCallSwitchMuteBtn != null ? !mCallSwitchMuteBtn.isSelected() : false);
                        mCallSwitchSpeakerBtn.setEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeToBleMode() {
        //处理音频路由
        PlayerManager.getInstance().changeToBleBox();

        // The route switch above happens even when there is no speaker button yet; only the button
        // update is skipped.
        if (mCallSwitchSpeakerBtn != null) {
            mCallSwitchSpeakerBtn.setEnabled(false);
            mCallSwitchSpeakerBtn.setSelected(true);
        }
    }

    /**
     * b means speaker on, and the button stores the inverse; when the button is null, the engine
     * is not changed either.
     */
    public void setSpeakerStatue(boolean b) {
        //主动拨打语音电话，手动控制，统一也只能用回调控制
        if (mCallSwitchSpeakerBtn != null) {
            // Example: a tap passes isSelected() == true (speaker off), the speaker is enabled,
            // and the button becomes unselected.
            CubeEngine.getInstance().getMediaService().setSpeakerEnabled(b);
            mCallSwitchSpeakerBtn.setSelected(!b);
            //蓝牙或者耳机状态下扬声器按钮不可点击
            mCallSwitchSpeakerBtn.setEnabled(!BleUtils.isBleMode() && !BleUtils.isHeadsetMode());
        }
    }

    /**
     * b means microphone on, and the selected state means muted; a tap passes isSelected(), which
     * toggles the microphone.
     */
    public void setMuteStatue(boolean b) {
        if (mCallSwitchMuteBtn != null) {
            CubeEngine.getInstance().getMediaService().setAudioEnabled(b);
            mCallSwitchMuteBtn.setSelected(!b);
        }
    }


    /**
     * Reads the engine state and only mirrors it onto the button; the engine itself is not
     * changed.
     */
    public void setSpeakerStatue() {
        //主动拨打语音电话，手动控制，统一也只能用回调控制
        if (mCallSwitchSpeakerBtn != null) {
            boolean speakerEnabled = CubeEngine.getInstance().getMediaService().isSpeakerEnabled();
            mCallSwitchSpeakerBtn.setSelected(!speakerEnabled);
            //蓝牙或者耳机状态下扬声器按钮不可点击
            mCallSwitchSpeakerBtn.setEnabled(!BleUtils.isBleMode() && !BleUtils.isHeadsetMode());
        }
    }

    /**
     * Mirrors the engine's microphone state onto the button without changing it.
     */
    public void setMuteStatue() {
        if (mCallSwitchMuteBtn != null) {
            boolean mic = CubeEngine.getInstance().getMediaService().isAudioEnabled();
            mCallSwitchMuteBtn.setSelected(!mic);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "P2PCallActivity销毁");
    }

    /**
     * 隐藏“语音通话中”ViewStub
     */
    private void hideAudioCallViewStub() {
        if (mCallAudioCallVs != null) {
            mCallAudioCallVs.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“主动视频通话”ViewStub
     */
    private void showVideoOutgoingViewStub() {
        if (mCallVideoOutgoingVs == null) {
            mCallVideoOutgoingVs = findViewById(R.id.call_video_outgoing_vs);
            View view = mCallVideoOutgoingVs.inflate();
            mPeerHeadIv = view.findViewById(R.id.peer_head_iv);
            mPeerNameTv = view.findViewById(R.id.peer_name_tv);
            mCallHintTv = view.findViewById(R.id.call_hint_tv);
            mCallCancelBtn = view.findViewById(R.id.call_cancel_btn);
            mCallSwitchSpeakerBtn = view.findViewById(R.id.call_switch_speaker_btn);
            mCallSwitchMuteBtn = view.findViewById(R.id.call_switch_mute_btn);
            mNetTipTv = view.findViewById(R.id.call_net_tip);
        } else {
            mCallVideoOutgoingVs.setVisibility(View.VISIBLE);
        }
        changeNetState();
        getCallUser(mCallId);
        initListener();
    }

    /**
     * 隐藏“主动视频通话”ViewStub
     */
    private void hideVideoOutgoingViewStub() {
        if (mCallVideoOutgoingVs != null) {
            mCallVideoOutgoingVs.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“接收视频通话”ViewStub
     */
    private void showVideoIncomingViewStub() {
        if (mCallVideoIncomingVs == null) {
            mCallVideoIncomingVs = findViewById(R.id.call_video_incoming_vs);
            View view = mCallVideoIncomingVs.inflate();
            mPeerHeadIv = view.findViewById(R.id.peer_head_iv);
            mPeerNameTv = view.findViewById(R.id.peer_name_tv);
            mCallHintTv = view.findViewById(R.id.call_hint_tv);
            mCallRefuseBtn = view.findViewById(R.id.call_refuse_btn);
            mCallAnswerBtn = view.findViewById(R.id.call_answer_btn);
            mNetTipTv = view.findViewById(R.id.call_net_tip);
        } else {
            mCallVideoIncomingVs.setVisibility(View.VISIBLE);
        }
        changeNetState();
        getCallUser(mCallId);
        initListener();
    }

    /**
     * 隐藏“接收视频通话”ViewStub
     */
    private void hideVideoIncomingViewStub() {
        if (mCallVideoIncomingVs != null) {
            mCallVideoIncomingVs.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“视频通话中”ViewStub
     */
    private void showVideoCallViewStub() {
        // The stored speaker and mute selections are applied only on first inflation; when the
        // stub is shown again, the buttons keep their own state.
        if (mCallVideoCallVs == null) {
            mCallVideoCallVs = findViewById(R.id.call_video_vs);
            View view = mCallVideoCallVs.inflate();
            mCallVideoRootLayout = view.findViewById(R.id.call_video_root_layout);
            mCallZoomBtn = view.findViewById(R.id.call_zoom_btn);
            mCallQualityHintTv = view.findViewById(R.id.call_quality_hint_tv);
            mBigVideoLayout = view.findViewById(R.id.big_video_layout);
            //控制布局
            mCallControlLayout = view.findViewById(R.id.call_control_layout);
            //挂断
            mCallHangUpBtn = view.findViewById(R.id.call_hang_up_btn);
            //扬声器
            mCallSwitchSpeakerBtn = view.findViewById(R.id.call_switch_speaker_btn);
            //静音
            mCallSwitchMuteBtn = view.findViewById(R.id.call_switch_mute_btn);
            //切换音频
            mCallSwitchAudioBtn = view.findViewById(R.id.call_switch_audio_btn);
            //切换摄像头
            mCallSwitchCameraBtn = view.findViewById(R.id.call_switch_camera_btn);
            mCallChronometer = view.findViewById(R.id.call_chronometer);
            mCallSwitchSpeakerBtn.setSelected(isSpeakSelect);
            mCallSwitchMuteBtn.setSelected(isMutiSelect);
        } else {
            mCallVideoCallVs.setVisibility(View.VISIBLE);
        }
        initListener();
        mCallQualityHintTv.setVisibility(View.GONE);
        if (ScreenUtil.isTV(this)) {
            mCallControlLayout.setVisibility(View.GONE);
        } else {
            mCallControlLayout.setVisibility(View.VISIBLE);
        }
        // Both views must be SurfaceViews; otherwise the app returns to the main page and this
        // screen closes.
        View localView = CubeEngine.getInstance().getCallService().getLocalView();
        View remoteView = CubeEngine.getInstance().getCallService().getRemoteView();
        if (localView instanceof SurfaceView && remoteView instanceof SurfaceView) {
            mMyVideoView = (SurfaceView) (localView);
            mPeerVideoView = (SurfaceView) (remoteView);
            // The chronometer is started with mCallTime, so returning from voice to video keeps
            // the count going through the base copied in onVideoOpen.
            mCallChronometer.setBase(mCallTime);
            mCallChronometer.start();
            mCallChronometer.setVisibility(View.VISIBLE);
            // Views are cleared first because a SurfaceView can have only one parent, and adding
            // it again would throw.
            mBigVideoLayout.removeAllViews();
            // The view placed in the mini window is put on top in Z-order so that it draws over
            // the full-size surface.
            if (state) {
                mPeerVideoView.setZOrderOnTop(true);
                mPeerVideoView.setZOrderMediaOverlay(true);
                mMyVideoView.setZOrderOnTop(false);
                mMyVideoView.setZOrderMediaOverlay(false);
                mBigVideoLayout.addView(mMyVideoView, 0);
                setMiniVideoWindow(mPeerVideoView);
                isMy = false;
            } else {
                mMyVideoView.setZOrderOnTop(true);
                mMyVideoView.setZOrderMediaOverlay(true);
                mPeerVideoView.setZOrderOnTop(false);
                mPeerVideoView.setZOrderMediaOverlay(false);
                mBigVideoLayout.addView(mPeerVideoView, 0);
                setMiniVideoWindow(mMyVideoView);
                isMy = true;
            }

        } else {
            //返回到主界面
            CubeUI.getInstance().getCubeDataProvider().goMainPage(this);
            release();
        }
    }

    /**
     * 隐藏“视频通话中”ViewStub
     */
    private void hideVideoCallViewStub() {
        if (mCallVideoCallVs != null) {
            mCallVideoCallVs.setVisibility(View.GONE);
        }
    }

    /**
     * Called after every show, because the fields may now point at views of a newly inflated stub;
     * null fields are skipped.
     */
    @Override
    protected void initListener() {
        super.initListener();
        if (mCallZoomBtn != null) {
            mCallZoomBtn.setOnClickListener(this);
        }
        if (mCallCancelBtn != null) {
            mCallCancelBtn.setOnClickListener(this);
        }
        if (mCallHangUpBtn != null) {
            mCallHangUpBtn.setOnClickListener(this);
        }
        if (mCallRefuseBtn != null) {
            mCallRefuseBtn.setOnClickListener(this);
        }
        if (mCallAnswerBtn != null) {
            mCallAnswerBtn.setOnClickListener(this);
        }
        if (mCallSwitchAudioBtn != null) {
            mCallSwitchAudioBtn.setOnClickListener(this);
        }
        if (mCallSwitchSpeakerBtn != null) {
            mCallSwitchSpeakerBtn.setOnClickListener(this);
        }
        if (mCallSwitchMuteBtn != null) {
            mCallSwitchMuteBtn.setOnClickListener(this);
        }
        if (mCallSwitchCameraBtn != null) {
            mCallSwitchCameraBtn.setOnClickListener(this);
        }
        if (mCallAudioRootLayout != null) {
            mCallAudioRootLayout.setOnClickListener(this);
        }
        if (mCallVideoRootLayout != null) {
            mCallVideoRootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Minimizing reuses Back handling, so for video calls that have not connected the tap ends
        // the screen instead.
        if (id == R.id.call_zoom_btn) {//缩放按钮
            onBackPressed();
        } else if (id == R.id.call_cancel_btn) {//取消
            CubeEngine.getInstance().getCallService().terminateCall();
            release();
        } else if (id == R.id.call_hang_up_btn) {//挂断
            CubeEngine.getInstance().getCallService().terminateCall();
            release();
        } else if (id == R.id.call_refuse_btn) {//拒绝
            CubeEngine.getInstance().getCallService().terminateCall();
            release();
        } else if (id == R.id.call_answer_btn) {//接听
            // Only the first tap answers; later taps do nothing until onCallFailed resets the
            // flag.
            if (isClicke) {
                CubeEngine.getInstance().getCallService().answerCall();
                isClicke = false;
            }
        } else if (id == R.id.call_switch_audio_btn) {//切换为语音通话
            // Only the engine's video flag is changed in this branch; no stub is switched here.
            MediaService mediaService = CubeEngine.getInstance().getMediaService();
            if (mediaService != null && mediaService.isVideoEnabled()) {
                mediaService.setVideoEnabled(false);
            }
        } else if (id == R.id.call_switch_speaker_btn) {//扬声器
            // Example: if the button is selected (speaker off), this passes true, which turns the
            // speaker on and clears the selection.
            setSpeakerStatue(mCallSwitchSpeakerBtn.isSelected());
        } else if (id == R.id.call_switch_mute_btn) {//点击静音，设置或者取消静音状态
            setMuteStatue(mCallSwitchMuteBtn.isSelected());
        } else if (id == R.id.call_switch_camera_btn) {//切换摄像头
            MediaService mediaService = CubeEngine.getInstance().getMediaService();
            if (mediaService != null) {
                mediaService.switchCamera();
            }
        } else if (id == R.id.call_audio_root_layout) {//语音界面点击不做处理

        } else if (id == R.id.call_video_root_layout) {//显示或隐藏操作按钮布局（视频）
            //显示或隐藏操作布局
            if (mCallState == CallStatus.VIDEO_CALLING) {
                if (mCallControlLayout.getVisibility() == View.VISIBLE) {
                    mCallControlLayout.setVisibility(View.GONE);
                } else {
                    mCallControlLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.mini_video_window) {
            switchCamera();
        }
    }


    /**
     * Swaps which video fills the screen and which sits in the mini window; it does not change the
     * physical camera.
     */
    private void switchCamera() {
        if (isMy) {//对方头像
            mPeerVideoView.setZOrderOnTop(true);
            mPeerVideoView.setZOrderMediaOverlay(true);
            mMyVideoView.setZOrderOnTop(false);
            mMyVideoView.setZOrderMediaOverlay(false);
            // The big layout is cleared before either surface is re-added, because each surface
            // can have only one parent.
            mBigVideoLayout.removeAllViews();

            setMiniVideoWindow(mPeerVideoView);
            mBigVideoLayout.addView(mMyVideoView, 0);

            isMy = false;
            // Storing the choice per call id lets onCreate restore it when the screen is recreated
            // for the same call.
            CubeSpUtil.setTemporaryState(mCallId + "video_state", true);
        } else {//我的头像
            mMyVideoView.setZOrderOnTop(true);
            mMyVideoView.setZOrderMediaOverlay(true);
            mPeerVideoView.setZOrderOnTop(false);
            mPeerVideoView.setZOrderMediaOverlay(false);
            mBigVideoLayout.removeAllViews();

            setMiniVideoWindow(mMyVideoView);
            mBigVideoLayout.addView(mPeerVideoView, 0);
            isMy = true;
            CubeSpUtil.setTemporaryState(mCallId + "video_state", false);
        }
    }

    /**
     * Wi-Fi hides the tip and shows a toast; a non-Wi-Fi connection shows the call_phone_tip text;
     * no connection shows the unavailable text.
     */
    private void changeNetState() {
        // Some stubs do not bind a tip view, so this returns early only while nothing has bound
        // one yet.
        if (mNetTipTv == null) {
            return;
        }
        mNetTipTv.setVisibility(View.VISIBLE);
        if (NetworkUtil.isWifi(mContext)) {
            mNetTipTv.setVisibility(View.GONE);
            ToastUtil.showToast(mContext, "当前正在使用WIFI网络");
        } else if (NetworkUtil.isNetworkConnected(mContext)) {
            mNetTipTv.setText(getString(R.string.call_phone_tip));
        } else {
            mNetTipTv.setText(getString(R.string.network_is_not_available));
        }
    }

    @Override
    public void onInProgress(Session session) {
        LogUtil.i("P2PCallActivity ===> onInProgress");

    }

    @Override
    public void onCallRinging(Session session) {
        LogUtil.i("P2PCallActivity ===> onCallRinging");
    }

    @Override
    public void onCallConnected(Session session) {
        LogUtil.i("P2PCallActivity ===> onCallConnected");
        //当前状态是视频通话
        if (session.getVideoEnabled()) {
            // The selections are read from the pre-call buttons before switchViewStub rebinds them
            // to the video stub.
            isSpeakSelect = mCallSwitchSpeakerBtn != null && mCallSwitchSpeakerBtn.isSelected();
            isMutiSelect = mCallSwitchSpeakerBtn != null && mCallSwitchMuteBtn.isSelected();
            mCallState = CallStatus.VIDEO_CALLING;
            // switchViewStub must run before the chronometer line below, because it binds
            // mCallChronometer from the calling stub.
            switchViewStub(R.id.call_video_vs);
        } else {
            mCallState = CallStatus.AUDIO_CALLING;
            switchViewStub(R.id.call_audio_vs);
        }
        // Resetting the base makes the count start at zero; with mCallTime 0, the display would
        // otherwise show the time since boot.
        mCallChronometer.setBase(SystemClock.elapsedRealtime());
        // The wake lock is taken here and released in release() or when the call moves to the
        // floating window.
        keepScreenOn();

        // Routing is chosen after the switch, so the buttons it updates are the ones in the
        // calling stub.
        initSpeakerAndMuteStatue();
    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {
        super.onConferenceCallDisConnected(conference, error);
    }

    @Override
    public void onCallEnded(Session session, CallAction action) {
        //通话结束隐藏悬浮框
        dismissFloatingView();
        release();
    }

    @Override
    public void onConferenceStateChanged(ConferenceState conferenceState) {

    }

    @Override
    public void onCallFailed(Session session, CubeErrorCode errorCode) {
        // Re-enables the answer button, so a failed answer can be retried.
        isClicke = true;
        LogUtil.i("P2PCallActivity ===> onCallFailed，errorCode：" + errorCode);
        // The two masking errors show a dialog that records the failure before closing; every
        // other error closes at once.
        if (errorCode == CubeErrorCode.MaskingMessageError) {
            //已屏蔽对方
            showForbiddenDialog(session, "你已屏蔽该会话，不能语音通话");
        } else if (errorCode == CubeErrorCode.BeMaskedMessageError) {
            //被对方屏蔽
            showForbiddenDialog(session, "由于对方设置，不能语音通话");
        } else {
            release();
        }
    }

    @Override
    public void onSpeakerChange(boolean speaker, boolean bluetooth) {
    }

    /**
     * Loads the peer on an IO thread and delivers it on the main thread; a null user leaves the
     * views unchanged.
     */
    private void getCallUser(String userId) {
        CubeUserRepository.getInstance().queryUser(userId, false).compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<CubeUser>() {
            @Override
            public void onNext(CubeUser cubeUser) {
                if (cubeUser != null) {
                    String userFace = cubeUser.getUserFace();
                    //头像图片
                    GlideUtil.loadCircleImage(userFace, P2PCallActivity.this, mPeerHeadIv, R.drawable.default_head_user);
                    //昵称设置
                    mPeerNameTv.setText(TextUtils.isEmpty(cubeUser.getUserRemarkName()) ? cubeUser.getUserName() : cubeUser.getUserRemarkName());

                    // The hint text is set only for the two incoming states; outgoing and calling
                    // stubs keep their layout text.
                    if (mCallState == CallStatus.AUDIO_INCOMING) {//语音来电
                        mCallHintTv.setText(getResources().getString(R.string.someone_wanted_to_talk_to_you_voice_calls));
                    } else if (mCallState == CallStatus.VIDEO_INCOMING) {//视频来电
                        mCallHintTv.setText(getResources().getString(R.string.someone_wanted_to_talk_to_you_video_calls));
                    }
                }
            }
        });

    }


    /**
     * 显示不同的ViewStub
     *
     * @param resId
     */
    private void switchViewStub(int resId) {
        hideAudioOutgoingViewStub();
        hideAudioIncomingViewStub();
        hideAudioCallViewStub();
        hideVideoOutgoingViewStub();
        hideVideoIncomingViewStub();
        hideVideoCallViewStub();
        if (resId == R.id.call_audio_outgoing_vs) {
            showAudioOutgoingViewStub();
        } else if (resId == R.id.call_audio_incoming_vs) {
            showAudioIncomingViewStub();
        } else if (resId == R.id.call_audio_vs) {
            showAudioCallViewStub();
        } else if (resId == R.id.call_video_outgoing_vs) {
            showVideoOutgoingViewStub();
        } else if (resId == R.id.call_video_incoming_vs) {
            showVideoIncomingViewStub();
        } else if (resId == R.id.call_video_vs) {
            showVideoCallViewStub();
        }
        // After any switch, the buttons mirror the engine's current speaker and mute state.
        setMuteStatue();
        setSpeakerStatue();
    }

    @Override
    protected void showFloatingView() {
        LogUtil.i("zzx_float", "显示悬浮窗");
        //当前有通话悬浮窗不再显示
        if (FloatViewManager.isShowFloatingView()) {
            return;
        }
        //未通话状态、视频呼出或来电时不显示
        if (mCallState == CallStatus.NO_CALL || mCallState == CallStatus.VIDEO_OUTGOING || mCallState == CallStatus.VIDEO_INCOMING) {
            release();
            return;
        }

        //悬浮窗是否开启权限
        if (!FloatViewPermissionUtil.checkFloatPermission(this)) {
            LogUtil.i("zzx_float:未开启悬浮窗权限");
            // Without overlay permission, a dialog is shown; onActivityResult retries after the
            // user returns from settings.
            FloatViewManager.showFloatingViewPermissionDialog(this);
            return;
        }

        //启动悬浮窗服务，传入计时基准
        if (mCallChronometer == null) {
            // The chronometer base is passed so the floating view can continue the count; 0 is
            // passed when no calling stub has been inflated.
            FloatViewManager.startFloatingViewService(mCallId, mCallState, 0);
        } else {
            FloatViewManager.startFloatingViewService(mCallId, mCallState, mCallChronometer.getBase());
        }

        // The mini window and wake lock are dropped, but reset() is not called, so the engine call
        // continues while the floating view shows.
        releaseMiniVideoView();
        releaseScreenOn();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 释放资源
     */
    private void reset() {
        mCallState = CallStatus.NO_CALL;

        if (mCallChronometer != null) {
            mCallChronometer.stop();
            mCallChronometer.setVisibility(View.INVISIBLE);
        }
        releaseMiniVideoView();
        if (mBigVideoLayout != null) {
            // Only the peer view is removed here; the own view stays in the layout if it was the
            // big one.
            mBigVideoLayout.removeView(mPeerVideoView);
        }

        if (CubeEngine.getInstance().getSession().isCalling()) {
            CubeEngine.getInstance().getCallService().terminateCall();
        }
    }

    @Override
    public void onVideoClose() {
        super.onVideoClose();
        if (mCallChronometer != null) {
            // The running base is carried into mCallTime, so the voice stub's chronometer
            // continues the same count.
            mCallTime = mCallChronometer.getBase();
        }
        mCallState = CallStatus.AUDIO_CALLING;
        isKeepSpeakStatue = true;
        switchViewStub(R.id.call_audio_vs);
        // The mini window holds a video surface, so it is removed when the call drops to voice.
        releaseMiniVideoView();
    }

    @Override
    public void onVideoOpen() {
        super.onVideoOpen();
        if (mCallChronometer != null) {
            mCallTime = mCallChronometer.getBase();
        }
        // The base saved above is reapplied by showVideoCallViewStub through mCallTime.
        mCallState = CallStatus.VIDEO_CALLING;
        switchViewStub(R.id.call_video_vs);
    }

    /**
     * 保持屏幕常亮
     */
    private void keepScreenOn() {
        synchronized (mWakeLockSync) {
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().toString());
            }
            mWakeLock.acquire();
        }
    }

    /**
     * 释放屏幕常亮
     */
    private void releaseScreenOn() {
        synchronized (mWakeLockSync) {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Order: reset() hangs up and clears the views, then the wake lock and mini window are
     * dropped, and the screen finishes without animation.
     */
    private void release() {
        LogUtil.i("release", 2);
        reset();
        releaseScreenOn();
        releaseMiniVideoView();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 隐藏悬浮窗
     */
    @Override
    protected void dismissFloatingView() {
        // Stops the floating service for this call id; onResume and onCallEnded both call this.
        FloatViewManager.stopFloatingViewService(mCallId);
    }

    @Override
    public void onNetworkStateChanged(boolean network) {
        super.onNetworkStateChanged(network);
        changeNetState();
        // Losing the network ends the screen, and reset() inside release hangs up if the engine
        // still reports a call.
        if (!network) {
            //丢失网络时通话自动结束
            release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FloatViewManager.OVERLAY_PERMISSION_REQUEST_CODE) {
            //从悬浮窗权限设置返回后尝试开启悬浮窗
            showFloatingView();
        }
    }

    /**
     * 在小窗口中显示视频画面
     *
     * @param surfaceView
     */
    public void setMiniVideoWindow(SurfaceView surfaceView) {
        if (miniViewContainer == null) {
            miniViewContainer = LayoutInflater.from(this).inflate(R.layout.mini_video_view, null, false);
            miniViewContainer.setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            miniViewContainer.setLayoutParams(params);
        }
        if (videoLayout == null) {
            videoLayout = (LinearLayout) miniViewContainer.findViewById(R.id.video_layout);
        } else {
            videoLayout.removeAllViews();
        }
        videoLayout.addView(surfaceView);
        if (miniVideoView == null) {
            // Gets the display width minus the layout's current width, and 0; before layout the
            // width is 0, so on a 1080-wide display, 1080 is passed.
            miniVideoView = new MiniVideoView(mContext, ScreenUtil.getDisplayWidth() - videoLayout.getWidth(), 0);
            miniVideoView.setOverMargin(0);
            miniVideoView.setMoveDirection(0);
            miniVideoView.setAnimateInitialMove(true);
        } else {
            miniVideoView.removeAllViews();
            // An already attached window view is removed first, because adding a view that is
            // already in the WindowManager throws.
            mWindowManager.removeViewImmediate(miniVideoView);
        }
        miniVideoView.addView(miniViewContainer);
        WindowManager.LayoutParams layoutParams11 = miniVideoView.getWindowLayoutParams();
        // TYPE_APPLICATION is an ordinary app window, so unlike the floating service it needs no
        // overlay permission.
        layoutParams11.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowManager.addView(miniVideoView, layoutParams11);
    }

    /**
     * release MiniVideoView
     */
    private void releaseMiniVideoView() {
        if (videoLayout != null) {
            videoLayout.removeAllViews();
        }
        if (miniVideoView != null) {
            miniVideoView.removeAllViews();
            mWindowManager.removeViewImmediate(miniVideoView);
            miniVideoView = null;
        }

    }

    private void showForbiddenDialog(Session session, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_forbidden_layout, null);
        AlertDialog forbiddenDialog = new AlertDialog.Builder(mContext).create();
        // The dialog cannot be cancelled with Back, so it closes only through the confirm button
        // or the timer below.
        forbiddenDialog.setCancelable(false);
        forbiddenDialog.setView(view);
        TextView confirmTv = view.findViewById(R.id.confirmTv);
        TextView infoTv = view.findViewById(R.id.infoTv);
        infoTv.setText(content);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg(session);
                forbiddenDialog.dismiss();
                P2PCallActivity.this.release();
            }
        });
        forbiddenDialog.show();
        if (view != null) {
            // After 5 seconds, the same steps as confirm run unless the screen is already
            // finishing; a confirm tap calls release first, so the timer then does nothing.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && forbiddenDialog != null) {
                        sendMsg(session);
                        forbiddenDialog.dismiss();
                        P2PCallActivity.this.release();
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * Records a "call failed" custom message from the current user to the peer.
     */
    private void sendMsg(Session session) {
        if (session == null) {
            return;
        }
        // The session peer's id is used when present; otherwise mCallId, which is the peer id
        // passed to makeCall.
        String peerId = TextUtils.isEmpty(session.getCallPeer().getCubeId()) ? mCallId : session.getCallPeer().getCubeId();
        CustomMessage message = MessageManager.getInstance().buildCustomMessage(CubeSessionType.P2P, CubeSpUtil.getCubeUser().getCubeId(), peerId, "呼叫失败");
        // The message is tagged as a video call when the session had video or the call was dialled
        // as video; otherwise it is tagged as a voice call.
        if (session.getVideoEnabled() || mCallState == CallStatus.VIDEO_OUTGOING) {
            message.setHeader("operate", CubeCustomMessageType.VideoCall.type);
        } else {
            message.setHeader("operate", CubeCustomMessageType.AudioCall.type);
        }
        // The message is marked as sent and not received before it is handed to
        // MessageManager.addMessage.
        message.setReceived(false);
        message.setDirection(MessageDirection.Sent);
        MessageManager.getInstance().addMessage(message);
    }


}
