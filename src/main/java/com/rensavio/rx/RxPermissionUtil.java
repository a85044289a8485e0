/*
 * Asks for Android runtime permissions and reports the outcome as an Observable<Boolean> that
 * emits true only when every permission in the group is granted. The public methods pick a
 * permission group and a refusal hint, then funnel into the private request. That method answers
 * at once when there is no activity or the permissions are already held. Otherwise, on the main
 * thread, it attaches a headless PermissionFragment that asks the system. The fragment keeps one
 * PublishSubject for the pending request and completes it from onRequestPermissionsResult. On
 * refusal, a dialog built from the hint can send the user to the app's settings page.
 */
package com.rensavio.rx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 运行时权限申请：每个 request 方法返回 Observable<Boolean>（全部授予为 true）。
 * 已授予时直接发出 true；否则在主线程经一个不可见的 Fragment 申请，被拒时按需弹出提示去系统设置开启。
 */
public class RxPermissionUtil {

    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public static final String[] RECORD_PERMISSION = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    public static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String FRAGMENT_TAG = "RxPermissionUtil";

    /** 被拒时给出提示文字（为空不提示） */
    public interface OnDenyAlertListener {
        String onDeny();
    }

    /**
     * Below Android 6.0 permissions are granted at install time, so every check passes. An empty
     * permissions array also gives true, since the loop finds nothing to reject.
     */
    public static boolean isGranted(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens the groups in order into one array sized by their summed lengths, keeping
     * duplicates; for example, CAMERA (1) + RECORD (1) + STORAGE (2) gives a 4-element array.
     */
    private static String[] concat(String[]... groups) {
        int n = 0;
        for (String[] g : groups) {
            n += g.length;
        }
        String[] all = new String[n];
        int i = 0;
        for (String[] g : groups) {
            for (String p : g) {
                all[i++] = p;
            }
        }
        return all;
    }

    /**
     * Wraps the feature name in the standard refusal hint that the request methods pass on.
     */
    private static String alert(String what) {
        return "使用该功能需要" + what + "权限，请前往系统设置开启权限。";
    }

    public static Observable<Boolean> requestStoragePermission(Activity activity) {
        return request(activity, alert("访问存储空间"), STORAGE_PERMISSION);
    }

    /** 登录页：不弹提示，结果照常发出 */
    public static Observable<Boolean> requestStoragePermissionInLogin(Activity activity) {
        // A null hint becomes a null listener, so a refusal still emits false but shows no dialog;
        // the cast selects the String overload.
        return request(activity, (String) null, STORAGE_PERMISSION);
    }

    /** 主页：不弹提示 */
    public static Observable<Boolean> requestStoragePermissionInMain(Activity activity) {
        return request(activity, (String) null, STORAGE_PERMISSION);
    }

    public static Observable<Boolean> requestCameraPermission(Activity activity) {
        return request(activity, alert("拍照"), CAMERA_PERMISSION);
    }

    public static Observable<Boolean> requestAudioPermission(Activity activity) {
        return request(activity, alert("麦克风"), RECORD_PERMISSION);
    }

    public static Observable<Boolean> requestRecordPermission(Activity activity) {
        return request(activity, alert("麦克风"), RECORD_PERMISSION);
    }

    public static Observable<Boolean> requestCameraAndAudioPermission(Activity activity) {
        return request(activity, alert("拍照、麦克风"), concat(CAMERA_PERMISSION, RECORD_PERMISSION));
    }

    /** use: what the permissions are for, said before the permissions in the refusal hint ("使用视频通话需要") */
    public static Observable<Boolean> requestCameraAndAudioPermission(Activity activity, String use) {
        // use is joined straight to the hint's tail, so it must carry its own "需要" wording, as in
        // the parameter's example.
        return request(activity, use + "拍照、麦克风权限，请前往系统设置开启权限。", concat(CAMERA_PERMISSION, RECORD_PERMISSION));
    }

    public static Observable<Boolean> requestCameraAndStroragePermission(Activity activity) {
        return request(activity, alert("拍照、访问存储空间"), concat(CAMERA_PERMISSION, STORAGE_PERMISSION));
    }

    public static Observable<Boolean> requestCameraAndAudioAndStroragePermission(Activity activity) {
        return request(activity, alert("拍照、麦克风、访问存储空间"), concat(CAMERA_PERMISSION, RECORD_PERMISSION, STORAGE_PERMISSION));
    }

    /** 被拒时的提示由 listener 给出 */
    public static Observable<Boolean> requestCameraAndAudioAndStroragePermission(Activity activity, OnDenyAlertListener listener) {
        return request(activity, listener, concat(CAMERA_PERMISSION, RECORD_PERMISSION, STORAGE_PERMISSION));
    }

    /** denyAlert：被拒时提示的文字 */
    public static Observable<Boolean> requestContactsPermission(Activity activity, String denyAlert) {
        return request(activity, denyAlert, CONTACTS_PERMISSION);
    }

    public static Observable<Boolean> requestGPSPermission(Activity activity) {
        return request(activity, alert("定位"), LOCATION_PERMISSION);
    }

    public static Observable<Boolean> requestLocationPermission(Activity activity) {
        return request(activity, alert("定位"), LOCATION_PERMISSION);
    }

    /**
     * Turns a fixed hint into a listener that returns it; null stays null, so no dialog is shown.
     */
    private static Observable<Boolean> request(Activity activity, final String denyAlert, String... permissions) {
        return request(activity, denyAlert == null ? null : () -> denyAlert, permissions);
    }

    private static Observable<Boolean> request(final Activity activity, final OnDenyAlertListener listener, final String... permissions) {
        // With no activity there is nothing to ask through, so the result is false at once.
        if (activity == null) {
            return Observable.just(false);
        }
        // If everything is already held, true is emitted immediately and no fragment is created.
        if (isGranted(activity, permissions)) {
            return Observable.just(true);
        }
        // defer postpones the finishing check, the fragment lookup and the system request until
        // subscription. subscribeOn makes that work run on the main thread, where fragment
        // transactions and permission requests belong.
        return Observable.defer(() -> {
            if (activity.isFinishing()) {
                return Observable.just(false);
            }
            PermissionFragment fragment = getFragment(activity);
            // The listener is consulted only on refusal. A null or empty message, or a finishing
            // activity, means no dialog. The boolean is passed on unchanged either way.
            return fragment.request(permissions).doOnNext(granted -> {
                if (!granted && listener != null) {
                    String msg = listener.onDeny();
                    if (msg != null && !msg.isEmpty() && !activity.isFinishing()) {
                        showDenyAlert(activity, msg);
                    }
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static PermissionFragment getFragment(Activity activity) {
        // Reuses the fragment stored under FRAGMENT_TAG, so repeated requests share one instance.
        // commitAllowingStateLoss avoids an exception after state is saved, and
        // executePendingTransactions attaches the fragment now, so requestPermissions can be
        // called on it straight away.
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private static void showDenyAlert(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens the system's details page for this app's package, where the user can
                    // grant the refused permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }

    /** 不可见的 Fragment，代替 Activity 接收权限申请结果 */
    public static class PermissionFragment extends Fragment {

        /**
         * Results carrying any other request code are ignored by onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x5a5;

        private PublishSubject<Boolean> mSubject;

        Observable<Boolean> request(String[] permissions) {
            // Only one subject is pending at a time. Subscribers of the replaced subject see
            // false, and the system's answer, when it arrives, goes to the new subject.
            if (mSubject != null) {
                // a request is already waiting for the user: finish it as refused first
                mSubject.onNext(false);
                mSubject.onCompleted();
            }
            final PublishSubject<Boolean> subject = PublishSubject.create();
            mSubject = subject;
            // The system dialog is started only on subscription, so a subscriber is listening
            // before the result comes. A PublishSubject drops values emitted while it has no
            // subscriber.
            return subject.doOnSubscribe(() -> requestPermissions(permissions, REQUEST_CODE));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as refused.
            // Otherwise one non-granted entry is enough to refuse; for example, [GRANTED, DENIED]
            // gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // mSubject is cleared before emitting, so a new request started from the onNext
            // callback gets a fresh subject that this method does not complete.
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
