/*
 * Warns before a download over mobile data. Each overload works out a byte size and delegates to
 * the six-argument showFluxDialog. That method passes through an Rx pipeline and, in onNext,
 * either runs the listener's onFluxProcess directly or shows a confirm dialog that runs it on
 * Continue. The dialog appears only when the network is up, the connection is not Wi-Fi and the
 * size exceeds 2 MB or equals -1. Nothing is shared between calls, and the listener is the only
 * channel back to the caller.
 */
package com.garsavan.cubeware.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 流量提醒弹窗工具类
 */

public class FluxUtils {

    /**
     * Called once the download may proceed: directly when no prompt is needed or forceNotShow is
     * set, or when the user taps Continue.
     */
    public interface OnFluxDialogDismissListener {
        void onFluxProcess();
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param fileSize              文件大小
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, String title, long fileSize, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        // The title argument becomes the dialog text, and the data_tips string becomes the title.
        showFluxDialog(context, context.getString(R.string.data_tips), title, fileSize, false, onFluxDialogDismissListener);
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param fileSize              文件大小
     * @param forceNotShow          强制不显示
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, String title, long fileSize, boolean forceNotShow, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        showFluxDialog(context, context.getString(R.string.data_tips), title, fileSize, forceNotShow, onFluxDialogDismissListener);
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param file                  文件
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, File file, String title, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        // A null or missing file returns silently, and the listener is never called.
        if (file == null || !file.exists()) {
            return;
        }
        showFluxDialog(context, context.getString(R.string.data_tips), title, file.length(), false, onFluxDialogDismissListener);
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param filePath              文件路径
     * @param text                  文本
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, String filePath, String text, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        // Empty paths and missing files end here without a callback.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        showFluxDialog(context, context.getString(R.string.data_tips), text, file.length(), false, onFluxDialogDismissListener);
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param filePaths             文件路径
     * @param text                  文本
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, List<String> filePaths, String text, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        // Null or empty lists return with no callback.
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }
        long fileSize = 0;
        // Missing files add nothing. If none exist the size is 0, which is below the threshold and
        // leads straight to onFluxProcess when the network is up.
        for (String filePath : filePaths) {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = fileSize + file.length();
            }
        }
        showFluxDialog(context, context.getString(R.string.data_tips), text, fileSize, false, onFluxDialogDismissListener);
    }

    /**
     * 显示流制弹窗，wifi下自动弹正常下载对话框
     *
     * @param title                 标题
     * @param text                  文本
     * @param fileSize              文件大小
     * @param forceNotShow          强制不显示
     * @param onFluxDialogDismissListener 下载回调
     */
    public static void showFluxDialog(Context context, String title, String text, long fileSize, boolean forceNotShow, OnFluxDialogDismissListener onFluxDialogDismissListener) {
        // Title and text travel as a two-element list, which onNext reads back by index 0 and 1.
        Observable.just(title)
                .flatMap(new Func1<String, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(String s) {
                        List<String> data = new ArrayList<>();
                        data.add(title);
                        data.add(text);
                        LogUtil.d("zzx_down", "title：" + title);
                        LogUtil.d("zzx_down", "text：" + text);
                        return Observable.just(data);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> data) {

                        final String title = data.get(0);
                        final String text = data.get(1);

                        // forceNotShow skips the prompt only when there is a listener. With a null
                        // listener the normal checks below still run, and a dialog may show.
                        if (forceNotShow && onFluxDialogDismissListener != null) {
                            onFluxDialogDismissListener.onFluxProcess();
                            LogUtil.d("zzx_down", "强制不显示对话框");
                            return;
                        }
                        if (context == null) {
                            LogUtil.d("zzx_down", "context为空");
                            return;
                        }
                        // A destroyed Activity gets no dialog and no callback.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            LogUtil.d("zzx_down", "activity销毁");
                            return;
                        }
                        // With no network the user gets a toast, and the listener is not called.
                        if (!NetworkUtil.isNetAvailable(context)) {
                            ToastUtil.showToast(context, "网络连接错误，请稍后重试");
                            return;
                        }
                        LogUtil.d("zzx_down", "是否wifi：" + NetworkUtil.isWifi(context));
                        LogUtil.d("zzx_down", "文件大小:" + (fileSize > 2 * 1024 * 1024));
                        LogUtil.d("zzx_down", "context:" + context.toString());
                        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, and -1 is treated as an
                        // unknown size that also needs a prompt. On mobile data a 3 MB file
                        // prompts and a 1 MB file goes straight to the listener; on Wi-Fi the
                        // listener always runs directly.
                        if (!NetworkUtil.isWifi(context) && (fileSize > 2 * 1024 * 1024 || fileSize == -1)) {

                            // An empty title or text falls back to a fixed title or to the
                            // flux_download string.
                            final String title1 = TextUtils.isEmpty(title) ? "流量提醒" : title;
                            final String text1 = TextUtils.isEmpty(text) ? context.getString(R.string.flux_download) : text;

                            View view = View.inflate(context, R.layout.dialog_group_file_flux, null);

                            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setView(view);
                            // Neither an outside touch nor Back closes it, so only the two buttons
                            // can end the dialog.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);

                            TextView tvTitle = (TextView) view.findViewById(R.id.dialog_flux_title_tv);
                            TextView tvMsg = (TextView) view.findViewById(R.id.dialog_flux_message_tv);
                            TextView tvCancel = (TextView) view.findViewById(R.id.dialog_flux_cancel_tv);
                            TextView tvContinue = (TextView) view.findViewById(R.id.dialog_flux_continue_tv);

                            tvTitle.setText(title1);
                            tvMsg.setText(text1);

                            // Cancel dismisses without calling the listener, so the download never
                            // starts.
                            tvCancel.setOnClickListener((View v) -> {
                                alertDialog.dismiss();
                            });
                            // Continue runs the listener before dismissing.
                            tvContinue.setOnClickListener((View v) -> {
                                if (onFluxDialogDismissListener != null) {
                                    onFluxDialogDismissListener.onFluxProcess();
                                }
                                alertDialog.dismiss();
                            });

                            alertDialog.show();

                        } else if (onFluxDialogDismissListener != null) {
                            onFluxDialogDismissListener.onFluxProcess();
                        }
                    }
                });
    }
}
