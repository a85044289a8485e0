/*
 * Runs the phone-number step of SMS login. A confirm tap trims and checks the number, disables the
 * button and calls checkBind. Its success triggers sendVerificationCode, and a sent code opens
 * LoginByMobileCodeActivity with request code 100. If checkBind returns the account-not-exist
 * code, a dialog offers registration for that number instead of a toast. The button is enabled
 * again in showTips, in both send-code callbacks and from either dialog button, so a finished
 * request lets the user try again.
 */
package com.garsavan.spap.ui.login.smslogin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.ui.login.register.RegisterActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 验证码登录
 */
public class SmsLoginActivity extends BaseActivity<SmsLogPresenter> implements SmsLoginContract.View {

    private ClearEditText mClearEditText;
    private Button mConfirmBtn;
    private ImageView mBackIv;
    /**
     * Set from the field on each confirm tap; checkBindSuccess and the register dialog both read
     * this saved value.
     */
    private String mPhoneNum;

    private CustomLoadingDialog mLoadingDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, SmsLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SmsLogPresenter createPresenter() {
        return new SmsLogPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sms_login;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mClearEditText = (ClearEditText) findViewById(R.id.input_phone_cet);
        mConfirmBtn = (Button) findViewById(R.id.next_btn);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mConfirmBtn.setOnClickListener(view -> {
            mPhoneNum = mClearEditText.getText().toString().trim();
            if (checkInfo()) {
                // Disabled while the check and send requests run so repeat taps cannot start a
                // second chain.
                mConfirmBtn.setEnabled(false);
                mPresenter.checkBind(mPhoneNum);
            }
        });
        mBackIv.setOnClickListener(view -> finish());
    }

    /**
     * 是否可以提交
     */
    private boolean checkInfo() {
        // Empty input is checked first so it gets its own message before the format check runs.
        if (StringUtil.isEmpty(mPhoneNum)) {
            ToastUtil.showToast(this, 0, getString(R.string.please_input_mobile_number));
            return false;
        }

        if (!InputUtil.isMobileLegal(mPhoneNum)) {
            ToastUtil.showToast(this, 0, getString(R.string.phone_num_error));
            return false;
        }

        return true;
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Created once in initView and reused by showLoading and hideLoading, which skip it once
        // the activity is destroyed.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide keeps the dialog object so showLoading can show it again later.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String msg, int code) {
        mConfirmBtn.setEnabled(true);
        // A missing account leads to the register dialog; every other error code shows its message
        // as a toast.
        if (code == ResponseState.AccountNotExistError.getCode()) {
            showRegisterDialog();
        } else {
            ToastUtil.showToast(mContext, msg);
        }
    }

    @Override
    public void checkBindSuccess() {
        // A code is requested only after the number passed the bind check.
        mPresenter.sendVerificationCode(mPhoneNum);

    }

    @Override
    public void loginSucceed(LoginData mLoginDataBean) {

    }

    @Override
    public void loginFailure(String msg, int code) {

    }

    @Override
    public void sendVerificationCodeSucceed() {
        mConfirmBtn.setEnabled(true);
        // Reads and trims the field again to get the number handed to the next screen.
        LoginByMobileCodeActivity.start(this, mClearEditText.getText().toString().trim(), 100);
    }

    @Override
    public void sendVerificationCodeError(String msg, int code) {
        mConfirmBtn.setEnabled(true);
        // The message and code are handed on to checkUtil.showTips.
        checkUtil.showTips(this, msg, code);
    }

    @Override
    public void compareVerifyCodeSuccess() {

    }

    @Override
    public void compareVerifyCodeFailed(String msg) {

    }

    /**
     * 提示注册对话框
     */
    private void showRegisterDialog() {

        View contentView = getLayoutInflater().inflate(R.layout.register_tips_pop, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // A transparent window lets the inflated layout draw its own background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(contentView);
        // With outside taps ignored, the dialog's two buttons are the way to close it, and both
        // enable confirm again.
        dialog.setCanceledOnTouchOutside(false);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
        TextView messageTv = (TextView) contentView.findViewById(R.id.tips_tv);
        // The register_tips string is filled in with the number the user entered.
        messageTv.setText(getString(R.string.register_tips, mPhoneNum));

        cancelTv.setOnClickListener(view -> {
            dialog.dismiss();
            mConfirmBtn.setEnabled(true);
        });

        confirmTv.setOnClickListener(view -> {
            mConfirmBtn.setEnabled(true);
            // Passes the entered number on to the registration screen.
            RegisterActivity.start(this, mPhoneNum);
            dialog.dismiss();
        });

        dialog.show();
    }
}
