/*
 * Locks the app behind a gesture pattern: the user draws it, PatternHelper checks it, and the
 * message text and lock view show the outcome. When the helper reports it has finished, a correct
 * pattern closes the splash screen and this screen. A failed one records the failure in NoticeSP
 * and offers only password login. Password login, reached from the link, either dialog or the
 * failure path, runs exitLogin, which logs out and, on success, sets preference flags and opens
 * the login screen. A loading dialog covers the logout, and the back key is held both on the
 * screen and inside the dialog.
 */
package com.garsavan.spap.ui.mine.setting.gesturepsd;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.ui.SplashActivity;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.motionlaunch.OnPatternChangeListener;
import com.garsavan.spap.widget.motionlaunch.PatternLockerView;
import com.garsavan.spap.widget.motionlaunch.utils.PatternHelper;

import java.util.List;

/**
 * 描述：手势密码解锁
 */

public class DefaultPatternCheckingActivity extends BaseActivity {
    private TextView textMsg;
    private PatternLockerView patternLockerView;
    private PatternHelper patternHelper;
    private ImageView heardimg;
    private TextView pswLogin;
    private TextView gesture_remove_psd;
    private CustomLoadingDialog mLoadingDialog = null;
    /**
     * Set true whenever the unbind dialog is shown; while true, the dialog's key listener swallows
     * the back key.
     */
    private boolean isShowDialog;
    /**
     * Read from the launch intent; true means the user already failed the gesture and is sent
     * straight to password login.
     */
    private boolean isGestureFailed;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void startAction(Context mContext, boolean isGestureFailed) {
        Intent intent = new Intent(mContext, DefaultPatternCheckingActivity.class);
        intent.putExtra("isGestureFailed", isGestureFailed);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * No presenter; this screen calls LoginManager directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        isGestureFailed = getIntent().getBooleanExtra("isGestureFailed", false);
        patternLockerView = (PatternLockerView) findViewById(R.id.pattern_lock_view);
        textMsg = (TextView) findViewById(R.id.text_msg);
        heardimg = (ImageView) findViewById(R.id.avatar_iv);
        pswLogin = (TextView) findViewById(R.id.gesture_psd_info);
        gesture_remove_psd = (TextView) findViewById(R.id.gesture_remove_psd);
    }

    @Override
    protected void initListener() {
        super.initListener();
        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitList) {
                boolean isOk = isPatternOk(hitList);
                // updateStatus takes an error flag, hence the negation: a wrong pattern is drawn
                // in the error state.
                view.updateStatus(!isOk);
                updateMsg();
            }

            @Override
            public void onClear(PatternLockerView view) {
                // The outcome is acted on only when the lock view clears, after onComplete has
                // already validated the pattern and shown the message.
                finishIfNeeded();
            }
        });

        pswLogin.setOnClickListener(v -> {
            // exitLogin calls showLoading again, but the isShowing check makes the second call do
            // nothing. Disabling the link blocks repeat taps until an error turns it back on.
            showLoading();
            pswLogin.setEnabled(false);
            exitLogin();
        });

        // Opened by choice here, so the dialog keeps its cancel button.
        gesture_remove_psd.setOnClickListener(v -> showUnboundDialog(getString(R.string.gesture_remove_psd_text), true));

        patternHelper = new PatternHelper();

        // A launch marked as failed skips drawing: the failure is saved and a dialog without
        // cancel offers only password login.
        if (isGestureFailed) {
            NoticeSP.getInstance().setGestureFailed(true);
            showUnboundDialog(getString(R.string.gesture_info_psd_text), false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // Any exception, such as missing user info, falls back to the same call with an empty
            // address and the default head placeholder.
            GlideUtil.loadCircleImage(UserSP.getInstance().getUserInfo().realmGet$face(), DefaultPatternCheckingActivity.this, heardimg, R.drawable.default_head_user);
        } catch (Exception e) {
            GlideUtil.loadCircleImage("", DefaultPatternCheckingActivity.this, heardimg, R.drawable.default_head_user);
        }
    }

    /**
     * Validates in checking mode; the helper keeps the result, and updateMsg and finishIfNeeded
     * read it afterwards.
     */
    private boolean isPatternOk(List<Integer> hitList) {
        patternHelper.validateForChecking(hitList);
        return patternHelper.isOk();
    }

    private void updateMsg() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(patternHelper.isOk() ?
                getResources().getColor(R.color.primary) : getResources().getColor(R.color.gesture_text));
    }

    /**
     * Does nothing until the helper reports it has finished. A correct pattern then finishes both
     * SplashActivity and this screen; otherwise the failure is saved and a dialog appears that
     * allows only password login.
     */
    private void finishIfNeeded() {
        if (patternHelper.isFinish()) {
            if (patternHelper.isOk()) {
                ActivityManager.getInstance().finishActivity(SplashActivity.class);
                DefaultPatternCheckingActivity.this.finish();
            } else {
                NoticeSP.getInstance().setGestureFailed(true);
                showUnboundDialog(getString(R.string.gesture_info_psd_text), false);
            }
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reuses the dialog_change_email layout: the confirm button is relabelled for password login
     * and logs out before dismissing. isShowCancle switches the cancel button between visible and
     * gone.
     */
    private void showUnboundDialog(String mgs, boolean isShowCancle) {
        isShowDialog = true;
        View view = getLayoutInflater().inflate(R.layout.dialog_change_email, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvChangeEmailHint = (TextView) view.findViewById(R.id.tv_change_email_hint);
        tvChangeEmailHint.setText(mgs);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm.setText("密码登录");
        tvCancel.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        tvConfirm.setOnClickListener(v -> {
            exitLogin();
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        // Returning true consumes the back key while isShowDialog is set, so back cannot close the
        // dialog; other keys fall through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && isShowDialog) {
                return true;
            }
            return false;
        });
    }

    @Override
    public void showLoading() {
        // Shows only when not already showing and the activity is not destroyed, so repeated calls
        // have no effect.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }

    /**
     * On success, fromGesture is set for the next gesture-setting screen, the failure mark is
     * cleared and both gesture flags are set. The login screen then opens, and every other
     * activity ActivityManager tracks, apart from login, is finished. On error, local user data is
     * cleared anyway, the loading dialog is hidden and the link is re-enabled, and a non-empty
     * message is shown as a toast. Completion also hides the loading dialog.
     */
    private void exitLogin() {
        showLoading();
        LoginManager.getInstance().logout()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(this) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        LoginSP.getInstance().setFromGesture(true);
                        NoticeSP.getInstance().setGestureFailed(false);
                        NoticeSP.getInstance().setGesturpsd(true);
                        NoticeSP.getInstance().settSettingGesturpsd(true);
                        LoginActivity.start(DefaultPatternCheckingActivity.this);
                        ActivityManager.getInstance().finishActivityExcludeLogin();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LoginManager.getInstance().clearUserData();
                        hideLoading();
                        pswLogin.setEnabled(true);
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            Toast.makeText(DefaultPatternCheckingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_default_pattern_checking;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Asks ActivityManager to finish this activity before the base teardown runs.
        ActivityManager.getInstance().finishActivity(this);
        super.onDestroy();

    }

    // 不交给默认按键处理，返回键无法离开解锁页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        return false;
    }
}
