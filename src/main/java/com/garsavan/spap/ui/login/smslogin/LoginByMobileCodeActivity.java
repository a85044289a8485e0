/*
 * Runs the code-entry step of SMS login: it shows the phone number passed in under the "mobile"
 * extra, starts a 60-second resend countdown on the code label and waits for a full code. A
 * four-character input is first checked through compareVerifyCode, and only
 * compareVerifyCodeSuccess goes on to registerByMobileNum with the same number and saved code. A
 * successful login opens LoginAnimationActivity and closes this screen. A disabled-account failure
 * posts a "user_disable" event and closes both this screen and SmsLoginActivity. Tapping the label
 * asks for a new code and restarts the countdown.
 */
package com.garsavan.spap.ui.login.smslogin;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.KeyBoardUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.ui.login.LoginAnimationActivity;
import com.garsavan.spap.widget.MyVerificationCodeView;

/**
 * 手机号登录输入验证码界面
 */
public class LoginByMobileCodeActivity extends BaseActivity<SmsLogPresenter> implements SmsLoginContract.View {

    private String mPhoneNum;
    /**
     * Holds the last complete input, saved before compareVerifyCode is called, because
     * compareVerifyCodeSuccess reads it back to log in.
     */
    private String code;

    private TextView mRegisterMobileTv;
    private TextView mGetVerificationCodeTv;
    private ImageView mBack_Iv;
    private MyVerificationCodeView myVerificationCodeView;

    private MyCountDownTimer mCountDownTimer;

    /**
     * Puts the number under the "mobile" key, the same key getArguments reads, and starts for a
     * result so the caller gets the request code back.
     */
    public static void start(Activity activity, String phoneNum, int requestCode) {
        Intent intent = new Intent(activity, LoginByMobileCodeActivity.class);
        intent.putExtra("mobile", phoneNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected SmsLogPresenter createPresenter() {
        return new SmsLogPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authcode;
    }


    @Override
    protected void initView() {
        super.initView();
        getArguments();
        getArguments();
        mRegisterMobileTv = (TextView) findViewById(R.id.phone_tv);
        mGetVerificationCodeTv = (TextView) findViewById(R.id.code_tv);
        mBack_Iv = (ImageView) findViewById(R.id.back_iv);
        myVerificationCodeView = (MyVerificationCodeView) findViewById(R.id.icv);
    }

    @Override
    protected void initData() {
        super.initData();
        mRegisterMobileTv.setText(mPhoneNum);
        // 60000 ms with 1000 ms ticks makes the label count down in whole seconds from about 60 to
        // the resend text.
        mCountDownTimer = new MyCountDownTimer(60000, 1000, mGetVerificationCodeTv);
        mCountDownTimer.start();
    }

    private void getArguments() {
        Intent intent = getIntent();
        mPhoneNum = intent.getStringExtra("mobile");
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBack_Iv.setOnClickListener(this);
        mGetVerificationCodeTv.setOnClickListener(this);
        // The listener is the only path to a login: nothing happens on this screen until the code
        // view reports its input is complete.
        myVerificationCodeView.setInputCompleteListener(new MyVerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String inputContent = myVerificationCodeView.getInputContent();
                // Input of any other length is ignored, so neither code nor a request is touched
                // until exactly four characters are entered.
                if (inputContent.length() == 4) {
                    code = inputContent;
                    //对比输入的验证码
                    mPresenter.compareVerifyCode(mPhoneNum, code);
                }

            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.code_tv:
                // The countdown restarts at once, before the send result returns; since onTick
                // disables the label, a new tap is only possible after onFinish.
                mPresenter.sendVerificationCode(mPhoneNum);
                if (mCountDownTimer != null) {
                    mCountDownTimer.start();
                }
                break;
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTips(String msg, int code) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void sendVerificationCodeSucceed() {
        ToastUtil.showToast(this, 0, getString(R.string.sent));
    }

    @Override
    public void sendVerificationCodeError(String msg, int code) {
        ToastUtil.showToast(this, 0, msg);
    }

    @Override
    public void loginSucceed(LoginData mLoginDataBean) {
        // The user id is turned into a string before it is passed on, with request code 100 at the
        // end.
        LoginAnimationActivity.start(this, mLoginDataBean.user.lface, mLoginDataBean.user.nickname, String.valueOf(mLoginDataBean.user.spapId), "", mLoginDataBean.nnStatus, true, 100);
        finish();
        // Called after finish with zero animations so this screen closes without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void loginFailure(String msg, int code) {
        // Only the disabled-account code leaves the login flow; every other failure code just
        // shows its message and keeps the screen open.
        if (code == ResponseState.UserDisable.getCode()) {
            KeyBoardUtil.closeKeyboard(myVerificationCodeView);
            //账号被禁用时发出通知并关闭登录相关界面
            mRxManager.post("user_disable", code);
            ActivityManager.getInstance().finishActivity(SmsLoginActivity.class);
            finish();
        } else {
            ToastUtil.showToast(mContext, msg);
        }
    }

    @Override
    public void compareVerifyCodeSuccess() {
        // Uses the code saved in inputComplete, so a login always pairs the number with the code
        // that was just checked.
        mPresenter.registerByMobileNum(mPhoneNum, code);
    }

    @Override
    public void compareVerifyCodeFailed(String msg) {
        // Shows a fixed text in place of the message the presenter passed in.
        ToastUtil.showToast(mContext, ("验证码错误或已过期"));
    }

    @Override
    public void checkBindSuccess() {

    }

    /**
     * 倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * The resend label that the timer both disables and rewrites.
         */
        private TextView mTextView;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);

            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59400 ms left shows as 59.
            String time = String.format(getString(R.string.sms_time), millisUntilFinished / 1000);
            mTextView.setEnabled(false);
            mTextView.setText(time);
        }

        @Override
        public void onFinish() {
            // Re-enabling here is what lets onClick send a new code again.
            mTextView.setEnabled(true);
            mTextView.setTextColor(getResources().getColor(R.color.primary));
            mTextView.setText(getString(R.string.resend));
        }
    }
}
