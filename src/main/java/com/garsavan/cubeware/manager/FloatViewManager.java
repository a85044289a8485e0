/*
 * Wraps the call floating-window service behind static helpers. Callers use them to check whether
 * the floating view is shown and whether a one-to-one call or conference can be reopened from it,
 * to start or stop the service, and to ask for the overlay permission. The permission flow runs
 * from a dialog to a settings screen, and the result comes back to the calling activity under
 * OVERLAY_PERMISSION_REQUEST_CODE. mayBeTerminateCall links the two halves by ending the active
 * call when no floating view can keep it going.
 */
package com.garsavan.cubeware.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rensavio.rx.RxManager;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.service.CallFloatingViewService;
import com.garsavan.cubeware.utils.FloatViewPermissionUtil;

import cube.service.CubeEngine;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceType;

public class FloatViewManager {

    // 悬浮窗权限请求code
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 100;

    static {
        // Runs once, when the class is first initialised, so the listener exists only after some
        // code has touched FloatViewManager; from then on an "event_no_conference" post stops the
        // floating service.
        new RxManager().on("event_no_conference", o -> {
            CallFloatingViewService.getInstance().stop();
        });
    }

    /******************************************** 以下为悬浮窗逻辑部分 ********************************************/

    /**
     * 是否显示悬浮窗
     */
    public static boolean isShowFloatingView() {
        return CallFloatingViewService.getInstance().isFloating();
    }

    /**
     * 音视频会议是否可以返回会议界面
     *
     * @param callId     会议callId
     * @param createType 会议类型
     * @return 是否可以返回会议界面
     */
    public static boolean isConferenceCanReOpen(String callId, ConferenceType createType) {
        // Reopening is only possible while the floating view is shown; otherwise the service is
        // not asked and the answer is false.
        if (isShowFloatingView()) {
            return CallFloatingViewService.getInstance().isConferenceReCall(callId, createType);
        }
        return false;
    }

    /**
     * 1v1音视频是否可以返回通话界面
     *
     * @param cubeId    对方cubeId
     * @param cubeVideo 是否视频通话
     * @return 是否可以返回通话界面
     */
    public static boolean isP2pCanReOpen(String cubeId, int cubeVideo) {
        boolean canReCall = false;
        // Short-circuit: isP2pReCall is consulted only while the floating view is shown, so a
        // hidden window yields false.
        if (isShowFloatingView() && CallFloatingViewService.getInstance().isP2pReCall(cubeId, cubeVideo)) {
            canReCall = true;
        }
        return canReCall;
    }

    /**
     * 开启悬浮窗服务
     */
    public static void startFloatingViewService(String selfCubeId, CallStatus status, long callTime) {
        CallFloatingViewService.getInstance().start(selfCubeId, status, callTime);
    }

    public static void startFloatingViewService(String selfCubeId, Conference conference, CallStatus status, long callTime) {
        // Conference variant: passes the conference to the service together with the caller id,
        // status and elapsed call time.
        CallFloatingViewService.getInstance().start(selfCubeId, conference, status, callTime);
    }

    /**
     * 关闭悬浮窗服务
     */
    public static void stopFloatingViewService(String selfCubeId) {
        CallFloatingViewService.getInstance().stop(selfCubeId);
    }

    /**
     * 关闭悬浮窗服务
     */
    public static void stopFloatingViewService() {
        CallFloatingViewService.getInstance().stop();
    }

    /**
     * 弹出悬浮窗权限提示
     */
    public static void showFloatingViewPermissionDialog(Activity activity) {
        // Devices whose Build.MODEL contains the checked model string get a text-only instruction
        // dialog instead of one with a button that opens settings.
        if (Build.MODEL.contains("OPPO R11")) {
            showOPPOR11PermissionDialog(activity);
        } else {
            showPermissionDialog(activity);
        }
    }

    /**
     * 提示打开oppo悬浮窗权限
     */
    private static void showOPPOR11PermissionDialog(Activity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = (TextView) dialogView.findViewById(R.id.negative_tv);
        // Only the positive button stays visible; with the non-cancelable settings below, tapping
        // it is the only way to close this dialog.
        negativeTv.setVisibility(View.GONE);
        TextView positiveTv = (TextView) dialogView.findViewById(R.id.positive_tv);
        positiveTv.setText("确定");
        TextView contenTv = (TextView) dialogView.findViewById(R.id.content_tv);
        contenTv.setText("悬浮窗权限未打开\n1. 打开oppo手机管家\n2. 打开权限隐私\n3. 打开悬浮窗管理\n4. 打开“司派”悬浮窗权限");
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static void showPermissionDialog(Activity activity) {
        LogUtil.i("zzx_float:弹出悬浮窗权限提示界面");
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = (TextView) dialogView.findViewById(R.id.negative_tv);
        negativeTv.setText(activity.getString(R.string.cancel));
        TextView positiveTv = (TextView) dialogView.findViewById(R.id.positive_tv);
        positiveTv.setText(activity.getString(R.string.start_up));
        TextView contenTv = (TextView) dialogView.findViewById(R.id.content_tv);
        contenTv.setText(activity.getString(R.string.floating_view_permission_tips));

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(dialogView);
        // With back and outside taps blocked, the user must pick cancel or start, so the settings
        // page is reached only through the positive button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is no longer showing when the user comes back
                // from the settings page.
                dialog.dismiss();
                //去开启悬浮窗权限页面
                gotoFloatingViewPermissionSettingPage(activity);
            }
        });
        dialog.show();
    }

    /**
     * 尝试挂断通话
     */
    public static void mayBeTerminateCall(Activity activity) {
        // Acts only during an active call and on API 23 or higher, where Settings.canDrawOverlays
        // exists; on older versions nothing is ended.
        if (CubeEngine.getInstance().getSession().isCalling()) {
            if (Build.VERSION.SDK_INT > 22) {
                // The call is ended when it cannot continue in the background: either overlay
                // permission is missing, or it is granted but no floating view is shown. Example:
                // permission granted and floating view showing leaves the call running.
                if (!Settings.canDrawOverlays(activity) || !isShowFloatingView()) {
                    // A conference is left by its id; a one-to-one call is terminated instead.
                    if (CubeEngine.getInstance().getSession().isConference()) {
                        CubeEngine.getInstance().getConferenceService().quit(CubeEngine.getInstance().getSession().getConference().getConferenceId());
                    } else {
                        CubeEngine.getInstance().getCallService().terminateCall();
                    }
                }
            }
        }
    }

    /**
     * 去开启悬浮窗权限页面
     */
    public static void gotoFloatingViewPermissionSettingPage(Activity activity) {
        // Below API 23 this block is skipped and the standard overlay settings intent at the
        // bottom is used.
        if (Build.VERSION.SDK_INT > 22) {
            if (FloatViewPermissionUtil.isFlyme()) {
                // First vendor branch: returns only if the vendor-specific page opened; a false
                // result falls through to the standard intent.
                if (FloatViewPermissionUtil.manageDrawOverlaysForFlyme(activity)) {
                    return;
                }
            } else if (FloatViewPermissionUtil.isEmui() && Build.VERSION.SDK_INT > 27) {
                // EMUI 在 API 27 以上使用系统设置页
            } else {
                // Any other device on API 23 or higher gets the utility's generic overlay page and
                // returns; the second vendor branch on API 28 or higher instead falls through to
                // the standard intent.
                FloatViewPermissionUtil.manageDrawOverlays(activity);
                return;
            }
        }
        // The package URI points the system overlay page at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, FloatViewManager.OVERLAY_PERMISSION_REQUEST_CODE);
    }
    /******************************************** 以上为悬浮窗逻辑部分 ********************************************/
}
