/*
 * Runs the email step of password recovery. It reads the address and a key from its launch intent,
 * colours the address inside a hint sentence, and starts a countdown that keeps the button
 * disabled. Pressing the button asks the shared SecurityCardPresenter to send the email again and
 * restarts the countdown. The finish link closes this screen and then calls
 * finishActivityExcludeLogin on the ActivityManager singleton. The email-send result callbacks and
 * the code callbacks do nothing here.
 */
package com.garsavan.spap.ui.login.forgetpwd.verification;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardContract;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardPresenter;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * description: 邮箱 验证
 */

public class EmailVerificationActivity extends BaseActivity<SecurityCardPresenter> implements SecurityCardContract.View {
    private ImageView mBackIv;
    private TextView mFinishTv;
    private Button mBtn;
    private TextView mEmailTv;
    /**
     * Created in initData, so it is null before then; the resend handler checks for that before
     * restarting it.
     */
    private MyCountDownTimer mCountDownTimer;
    private CustomLoadingDialog mLoadingDialog = null;  //加载框

    private String mEmailText;
    private String mKey;

    /**
     * The extra names "email" and "key" must match the ones getArguments reads back.
     */
    public static void start(Context context, String emailText, String key) {
        Intent intent = new Intent(context, EmailVerificationActivity.class);
        intent.putExtra("email", emailText);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected SecurityCardPresenter createPresenter() {
        return new SecurityCardPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_email_verification;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mEmailText and mKey, which the hint text and the resend call both use.
        initLoadingView();
        getArguments();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mFinishTv = (TextView) findViewById(R.id.finish_tv);
        mBtn = (Button) findViewById(R.id.confirm_btn);
        mEmailTv = (TextView) findViewById(R.id.email_hint_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        // Passes the whole sentence, the address as the part to dye, and the primary colour, so
        // only the address stands out.
        SpannableStringBuilder hintText = StringUtil.DyeText(getString(R.string.check_email_hint_1) + mEmailText + getString(R.string.check_email_hint_2),
                mEmailText, getResources().getColor(R.color.primary));
        mEmailTv.setText(hintText);
        // Runs 121000 ms with a tick every 1000 ms. Integer division in onTick shows about 121 or
        // 120 at first, then counts down each second.
        mCountDownTimer = new MyCountDownTimer(121000, 1000,mBtn);
        mCountDownTimer.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtn.setOnClickListener(this);
        mFinishTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.finish_tv:
                finish();
                // Finishes this screen first, then asks the manager to close the remaining
                // activities other than login.
                ActivityManager.getInstance().finishActivityExcludeLogin();
                break;
            case R.id.confirm_btn:
                //重新发送
                mPresenter.sendEmail(mEmailText,mKey);
                // Restarts from the full 121 seconds whatever the send result, because
                // sendEmailSuccess and sendEmailError are empty.
                if(mCountDownTimer != null){
                    mCountDownTimer.start();
                }
                break;
        }
    }

    private void getArguments() {
        mEmailText = getIntent().getStringExtra("email");
        mKey = getIntent().getStringExtra("key");
    }

    private void initLoadingView(){
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void sendEmailSuccess() {

    }

    @Override
    public void sendEmailError() {

    }

    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from being shown on the window of an activity
        // that has already been torn down; the isShowing check avoids a second show.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing() && ! isDestroyed()){
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing() && ! isDestroyed()){
            // Uses hide rather than dismiss, so the same dialog instance can be shown again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String tips) {
        ToastUtil.showToast(mContext,tips);
    }

    @Override
    public void checkCodeSendOften(String tips, int state) {

    }

    @Override
    public void getCheckCodeSuccess() {

    }

    @Override
    public void getCheckCodeError(String tips) {

    }

    @Override
    public void compareVerifyCodeSuccess() {

    }

    @Override
    public void compareVerifyCodeFailed(String tips) {

    }

    /**
     * Inner class, so it can call the activity's getString and getDrawable while updating the
     * button.
     */
    private class MyCountDownTimer extends CountDownTimer {

        private Button mButton;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.mButton = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division; for example, 45800 ms left gives 45.
            String s = String.format(getString(R.string.x_seconds),millisUntilFinished / 1000);
            mButton.setEnabled(false);
            mButton.setText(s);
            // Sets the common selector background on every tick while the button is disabled.
            mButton.setBackground(getDrawable(R.drawable.selector_common_btn));
        }

        @Override
        public void onFinish() {
            // Only onFinish enables the button again, so resending becomes possible only after the
            // countdown ends.
            mButton.setEnabled(true);
            mButton.setText(getString(R.string.resend_email));
        }
    }
}
