/*
 * Base activity for call and conference screens. It registers itself for call, conference and
 * media events in onCreate and removes itself in onDestroy, so it gets events only while it
 * exists. Leaving the screen hands over to a floating view that subclasses supply through
 * showFloatingView. The needFloatingView flag lets a back press open that view without the
 * following onPause opening it again. All listener callbacks are empty defaults for subclasses to
 * override.
 */
package com.garsavan.cubeware.ui.call;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.base.BasePresenter;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.manager.FloatViewManager;
import com.garsavan.cubeware.service.call.CallHandle;
import com.garsavan.cubeware.service.call.CallStateListener;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.service.conference.ConferenceStateListener;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.MemberAction;
import cube.service.media.MediaListener;
import cube.service.media.MediaQuality;
import cube.service.media.MediaService;

import java.util.List;

/**
 * 视频通话界面的基类，各个音视频类型的界面均需要继承该类
 */
public abstract class BaseCallActivity<P extends BasePresenter> extends CubeBaseActivity<P> implements CallStateListener,MediaListener,ConferenceStateListener {
    //是否需要悬浮窗
    protected boolean needFloatingView = true;


    protected void onPause() {
        super.onPause();

        // When the flag is true and the engine session reports an active call, pausing shows the
        // floating view. When onBackPressed has set it false, this pause skips the view and resets
        // the flag to true, so only that one pause is affected.
        if (needFloatingView) {
            if (CubeEngine.getInstance().getSession().isCalling()) {
                showFloatingView();
            }
        } else {
            needFloatingView = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //添加cube通话状态监听
        CallHandle.getInstance().addCallStateListener(this);
        //添加cube会议状态监听
        ConferenceHandle.getInstance().addConferenceStateListener(this);
        CubeEngine.getInstance().getMediaService().addMediaListener(this);

        // Listeners are added before super.onCreate, and each add here has a matching remove in
        // onDestroy; the two lists must be kept in step.
        super.onCreate(savedInstanceState);

        //设置点亮屏幕，通知栏等标志
        final Window win = getWindow();
        // These flags keep the screen on during the call, turn it on when the window shows, and
        // let the window appear over a non-secure lock screen, so an incoming call is visible on a
        // locked device.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //移除cube通话状态监听
        CallHandle.getInstance().removeCallStateListener(this);
        //移除cube会议状态监听
        ConferenceHandle.getInstance().removeConferenceStateListener(this);
        CubeEngine.getInstance().getMediaService().removeMediaListener(this);

    }

    //视频的frame引流信息
    @Override
    public void onRemoteVideoFPS(MediaService service, int videoWidth, int videoHeight, int max, int avg) {
        // Only logs the values; the max argument is printed under the curFPS label.
        LogUtil.d("call video - > onRemoteVideoFPS - > videoWidth : " + videoWidth + ";videoHeight : " + videoHeight + ";curFPS : " + max + ";avgFPS : " + avg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult:" + requestCode);
        // Only the overlay permission request is handled; other request codes do nothing here.
        if (requestCode == FloatViewManager.OVERLAY_PERMISSION_REQUEST_CODE) {
            // The permission is rechecked only from API 23 on, where Settings.canDrawOverlays
            // exists; on older versions the floating view is shown directly.
            if (Build.VERSION.SDK_INT > 22) {
                boolean canDrawOverlays = Settings.canDrawOverlays(this);
                LogUtil.i("zzx_float:重新判断是否获取悬浮窗权限：" + canDrawOverlays);
                if (!canDrawOverlays) {
                    ToastUtil.showToast(getApplication(), 0, "您未开启悬浮窗权限，将无法回到通话界面");
                    //结束通话
                    FloatViewManager.mayBeTerminateCall(this);

                    // Calls the platform back handling directly, skipping this class's
                    // onBackPressed, so no floating view is attempted without the permission.
                    super.onBackPressed();

                    return;
                }
            }

            //显示悬浮窗
            showFloatingView();
            // With the permission granted, the floating view takes over and this activity closes.
            finish();
        }
    }


    //重写返回键，处理弹出悬浮窗
    @Override
    public void onBackPressed() {
        // The flag stops the next onPause from opening the floating view a second time. super is
        // not called, so the default back action of finishing does not run here.
        needFloatingView = false;

        showFloatingView();
    }

    //唤醒锁
    private PowerManager.WakeLock wakeLock = null;

    //申请设备不休眠
    private void acquireWakeLock() {
        // Creates and acquires the lock only when none exists, so repeated calls take it once; the
        // tag is the runtime subclass name.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    //解除设备不休眠
    private void releaseWakeLock() {
        // Releases only a held lock and then clears the field, so a later acquireWakeLock creates
        // a fresh one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    //打开悬浮窗
    protected abstract void showFloatingView();

    //关闭悬浮窗
    protected abstract void dismissFloatingView();


    /**
     * Call events are empty defaults; subclasses override the ones they react to.
     */
    @Override
    public void onCallRinging(Session session) {

    }

    @Override
    public void onCallConnected(Session session) {

    }

    @Override
    public void onInProgress(Session session) {

    }

    @Override
    public void onCallEnded(Session session, CallAction callAction) {

    }

    @Override
    public void onCallFailed(Session session, CubeErrorCode errorCode) {

    }

    @Override
    public void onVideoOpen() {

    }

    @Override
    public void onVideoClose() {

    }

    @Override
    public void onSpeakerChange(boolean b, boolean b1) {

    }

    /**
     * Conference events are likewise no-ops here.
     */
    @Override
    public void onConferenceApplied(Conference conference) {

    }

    @Override
    public void onConferenceInvite(Conference conference, String s) {

    }

    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> list, List<String> list1, List<String> list2, List<String> list3) {

    }

    @Override
    public void onConferenceJoined(Conference conference, String s) {

    }

    @Override
    public void onConferenceQuited(Conference conference, String s) {

    }


    @Override
    public void onConferenceCallConnected(Conference conference) {

    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError cubeError) {

    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> list) {

    }

    @Override
    public void onConferenceClosed(Conference conference) {

    }

    @Override
    public void onConferenceReject(Conference conference, String s) {

    }

    @Override
    public void onConferenceFailed(String error, CubeError cubeError) {

    }

    @Override
    public void onConferenceAddStream(ConferenceStream conferenceStream) {

    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream conferenceStream) {

    }

    @Override
    public void onConferenceStateChanged(ConferenceState state) {

    }


    /**
     * Frame rate and media quality events are ignored unless a subclass overrides them.
     */
    @Override
    public void onFrameRateRecovering(MediaService mediaService, int i, int i1, int i2) {

    }

    @Override
    public void onFrameRateWarning(MediaService mediaService, int i, int i1, int i2) {

    }

    @Override
    public void onMediaQuality(MediaQuality mediaQuality) {

    }
}
