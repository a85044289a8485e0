/*
 * Builds and shows custom toasts and alert dialogs. Most toast helpers go through the private
 * makeText, which inflates the toast_hud layout from the application context held in app. It hides
 * the icon when the resource id is 0, centres the toast vertically and stores it in the shared
 * mToast, so Cancel can dismiss the last one built. The dialog helpers wrap AlertDialog.Builder,
 * while showCommonDialog inflates its own layout into a dialog hosted by the activity that
 * ActivityManager reports. The collect helpers build toasts from their own layouts and leave
 * mToast untouched.
 */
package com.drasalia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.manager.ActivityManager;
import com.runningboys.commonutils.R;

/**
 * 显示提示框
 */
public class ToastUtil {

    /**
     * Holds the last toast built by makeText. Every makeText call overwrites it, so Cancel only
     * reaches the most recent one, and toasts from showCollectText or showCollectToast are never
     * held here.
     */
    private static Toast mToast;
    /**
     * Read once when the class is first loaded, so CommonUtils must already hold a context by
     * then; toast views and string resources in the context-free overloads come from it.
     */
    public static Context app = CommonUtils.getContext();

    public static Toast makeText(int resId, CharSequence text, int duration) {

        // Passes a null context, which the private overload accepts because it builds everything
        // from app.
        return makeText(null, resId, text, duration);
    }

    /**
     * 标准文本toast
     *
     * @param context  上下文context
     * @param resId    提示图片id
     * @param text     文字内容
     * @param duration 显示时长
     */
    @Deprecated
    private static Toast makeText(Context context, int resId, CharSequence text, int duration) {
        // The context parameter is not read: both the Toast and its inflated view come from app,
        // whatever context the public overloads pass in.
        mToast = new Toast(app);
        LayoutInflater inflate = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_hud, null);
        ImageView iconIv = (ImageView) v.findViewById(R.id.ImageView);
        TextView messageTv = (TextView) v.findViewById(R.id.message_tv);
        // A resId of 0 means no icon, so the ImageView is removed from the layout with GONE; any
        // other value shows that drawable.
        if (resId == 0) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            iconIv.setImageResource(resId);
        }
        mToast.setView(v);
        // CENTER_VERTICAL with zero x and y offsets places the toast in the vertical middle of the
        // screen.
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(duration);
        messageTv.setText(text);
        return mToast;
    }

    /***
     * 标准文本toast
     *
     * @param context 上下文对象
     * @param reId    图标资源id
     * @param content 提示内容
     */
    @Deprecated
    public static void showToast(Context context, int reId, String content) {
        makeText(context, reId, content, 3000).show();
    }

    /***
     * 标准文本toast
     *
     * @param context  上下文
     * @param resdefId 资源id
     */
    @Deprecated
    public static void showToast(Context context, int resdefId) {
        // The string is resolved through the caller's context, but the toast view itself still
        // comes from app.
        mToast = makeText(context, 0, context.getResources().getString(resdefId), 3000);
        mToast.show();
    }

    @Deprecated
    public static void showToast(Context context, int resId, int resdefId) {
        makeText(context, resId, context.getResources().getString(resdefId), 3000).show();
    }

    public static void showToast(int resId, String content) {
        makeText(resId, content, 3000).show();
    }

    @Deprecated
    public static void showToast(Context context, String content) {
        mToast = makeText(context, 0, content, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(String content) {
        mToast = makeText(0, content, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(String content, int time) {
        mToast = makeText(0, content, time);
        mToast.show();
    }

    /**
     * Cancels and forgets only the toast last stored in mToast; a second call, or a call before
     * any toast was built, does nothing.
     */
    public static void Cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /**
     * Returns the shown toast so the caller can keep its own handle; makeText has also left it in
     * mToast.
     */
    public static Toast getToastAndShow(String toast, int time) {
        Toast makeText = makeText(0, toast, time);
        makeText.show();
        return makeText;
    }

    /**
     * 标准文本toast
     *
     * @param resId    提示图片id
     * @param resdefId 显示内容id
     */
    public static void showToast(int resId, int resdefId) {
        makeText(resId, app.getResources().getString(resdefId), 3000).show();
    }

    /**
     * 文本toast
     *
     * @param resdefId 显示内容id
     */
    public static void showToast(int resdefId) {
        mToast = makeText(0, app.getResources().getString(resdefId), 3000);
        mToast.show();
    }

    public static void showToastTime(int resdefId, int time) {
        mToast = makeText(0, app.getResources().getString(resdefId), time);
        mToast.show();
    }

    public static void showSingleDialog(Context context, String title, String content, String positiveButtonText, DialogInterface.OnClickListener listener) {
        createSingleDialog(context, title, content, positiveButtonText, listener).show();
    }

    public static void showDoubleDialog(Context context, String title, String content, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        createDoubleDialog(context, title, content, positiveButtonText, negativeButtonText, listener).show();
    }

    /**
     * Tapping outside does not close this dialog, so it stays up until the button or another
     * dismissal path closes it.
     */
    public static AlertDialog createSingleDialog(Context context, String title, String content, String positiveButtonText, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveButtonText, listener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * One listener serves both buttons and tells them apart by its which argument,
     * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. Unlike the single-button form, outside
     * touches keep the builder's default behaviour.
     */
    public static AlertDialog createDoubleDialog(Context context, String title, String content, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveButtonText, listener)
                .setNegativeButton(negativeButtonText, listener)
                .create();
    }

    /**
     * 公共对话框 confirmTitle为"" 则不显示
     * CancelTitle為空則不显示
     */
    public static AlertDialog showCommonDialog(String confirmTitle, String CancelTitle, String content, View.OnClickListener listener) {
        // Passes an empty title, so the title view is hidden, and a null cancel listener, so the
        // cancel button only dismisses the dialog.
        return showCommonDialog("", confirmTitle, CancelTitle, content, listener, null);
    }

    public static AlertDialog showCommonDialog(String title, String confirmTitle, String CancelTitle, String content, View.OnClickListener listener, View.OnClickListener onCancelClickListener) {
        // The dialog needs a live activity as its host. If ActivityManager reports none, a
        // RuntimeException is thrown before anything is inflated.
        Activity activity = ActivityManager.getInstance().currentActivity();
        if (activity == null) {
            throw new RuntimeException("当前Activity为空，请检查ActivityManager管理");
        }
        View v = View.inflate(activity, R.layout.dialog_common, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setView(v);
        // Unlike createSingleDialog, a tap outside closes this dialog without calling either
        // listener.
        alertDialog.setCanceledOnTouchOutside(true);
        TextView negativeTv = v.findViewById(R.id.negative_tv);
        TextView titleTv = v.findViewById(R.id.title_tv);
        TextView positiveTv = v.findViewById(R.id.positive_tv);
        TextView contentTv = v.findViewById(R.id.content_tv);
        // Null or empty text hides the matching view. For example, CancelTitle "" with
        // confirmTitle "OK" gives a dialog with only the confirm button, while the content text is
        // set without such a check.
        if (TextUtils.isEmpty(CancelTitle)) {
            negativeTv.setVisibility(View.GONE);
        } else {
            negativeTv.setText(CancelTitle);
        }
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        if (TextUtils.isEmpty(confirmTitle)) {
            positiveTv.setVisibility(View.GONE);
        } else {
            positiveTv.setText(confirmTitle);
        }
        contentTv.setText(content);
        // Each button dismisses the dialog first and then calls its listener only if one was
        // given, so null listeners are allowed.
        positiveTv.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (listener != null) {
                listener.onClick(positiveTv);
            }
        });
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(positiveTv);
                }
            }
        });
        // The dialog is shown before it is returned, so the caller receives an already visible
        // dialog it can dismiss later.
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 带背景的图文toast
     */
    public static Toast showCollectText(Context context, int resId,
                                        CharSequence text, int duration) {
        // Unlike makeText, this uses the caller's context, is not stored in mToast and is not
        // shown here; the caller must call show on the returned toast.
        Toast result = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_collect, null);
        ImageView iconIv = (ImageView) v.findViewById(R.id.ImageView);
        TextView messageTv = (TextView) v.findViewById(R.id.message_tv);
        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.toast_parent_rl);
        // The parent layout is fixed to a 115 by 115 dp square, converted to pixels through
        // ScreenUtil.dip2px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(115.0F), ScreenUtil.dip2px(115.0F));
        rl.setLayoutParams(layoutParams);
        rl.setBackgroundResource(R.drawable.toast_collect_back);
        if (resId == 0) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setImageResource(resId);
        }
        messageTv.setText(text);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    public static void showCollectToast(Toast toast, Context context, int resId, String toastStr) {
        // The context is cast to Activity for its inflater, so any other kind of context throws
        // ClassCastException here.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_emoji_head1, null);
        // The banner spans ScreenUtil.screenWidth and is 50 dp tall; with the TOP gravity below,
        // it sits across the top of the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.screenWidth, ScreenUtil.dip2px(50.0F));
        view.findViewById(R.id.parent_ll).setLayoutParams(layoutParams);
        ImageView imageViewTag = view.findViewById(R.id.icon_iv);
        imageViewTag.setImageResource(resId);
        TextView textViewframe = view.findViewById(R.id.title_tv);
        textViewframe.setText(toastStr);
        // A passed toast is reused. One created here is neither returned nor stored, so the caller
        // gets no handle to cancel it.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
