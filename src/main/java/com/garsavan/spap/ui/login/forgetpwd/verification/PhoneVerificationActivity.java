/*
 * Runs the SMS-code step of password recovery. It shows the phone number with spaces removed and
 * waits for MyVerificationCodeView to hold four characters. It then asks SecurityCardPresenter to
 * compare the code, and on success opens SetNewPwdActivity with the number and code. The resend
 * countdown runs in CodeTimerService, whose start intent carries the flag
 * "PhoneVerificationActivity.class". The label is driven by mUpdateReceiver, which listens for
 * that action and for the same action with "_stop" appended. The receiver is registered in
 * initView and unregistered in onDestroy. The isSend launch extra decides whether codes may be
 * requested.
 */
package com.garsavan.spap.ui.login.forgetpwd.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.SDKVersionUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.service.CodeTimerService;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardContract;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardPresenter;
import com.garsavan.spap.ui.login.forgetpwd.setnewpwd.SetNewPwdActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.MyVerificationCodeView;

/**
 * description:手机验证码验证
 */

public class PhoneVerificationActivity extends BaseActivity<SecurityCardPresenter> implements SecurityCardContract.View {

    private TextView mMobileTv;
    private TextView mGetVerificationCodeTv;
    private ImageView mBack_Iv;
    private MyVerificationCodeView myVerificationCodeView;
    /**
     * num is the phone number without spaces, used for every presenter call and the next screen.
     * code keeps the last four-character input so compareVerifyCodeSuccess can forward it.
     */
    private String num,code;

    private CustomLoadingDialog mLoadingDialog = null;  //加载框

    private String mPhoneNum;
    private String mKey;

    /**
     * Set only by getArguments from the launch extras, with false as the default.
     */
    private Boolean mIsSend = false;    //是否可以发送验证码

    /**
     * Built once in initView and reused by both the initial start and every resend.
     */
    private Intent mIntent;

    /**
     * The two actions pick the branches in mUpdateReceiver; the first equals the flag placed in
     * the service intent.
     */
    private static IntentFilter updateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PhoneVerificationActivity.class");
        intentFilter.addAction("PhoneVerificationActivity.class_stop");
        return intentFilter;
    }


    /**
     * The values are packed in a Bundle under "data"; getArguments expects exactly this layout.
     */
    public static void start(Context context, String mobile, String key,boolean isSend) {
        Intent intent = new Intent(context, PhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("key", key);
        bundle.putBoolean("isSend", isSend);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authcode;
    }

    @Override
    protected SecurityCardPresenter createPresenter() {
        return new SecurityCardPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        getArguments();
        mIntent = new Intent(mContext, CodeTimerService.class);
        Bundle bundle = new Bundle();
        // Passes an empty string instead of a null or empty number to the service.
        bundle.putString("mobile", TextUtils.isEmpty(mPhoneNum) ? "" : mPhoneNum);
        bundle.putString("flag", "PhoneVerificationActivity.class");
        mIntent.putExtra("data", bundle);
        mMobileTv = (TextView) findViewById(R.id.phone_tv);
        mGetVerificationCodeTv = (TextView) findViewById(R.id.code_tv);
        mBack_Iv = (ImageView) findViewById(R.id.back_iv);
        myVerificationCodeView = (MyVerificationCodeView) findViewById(R.id.icv);
        // Registered for the whole life of the activity so that the stop broadcast is not missed
        // while the screen is paused.
        registerReceiver(mUpdateReceiver, updateIntentFilter());
    }

    @Override
    protected void initData() {
        super.initData();
        // Removes every space, for example "12 34 56" becomes "123456"; the number shown, compared
        // and forwarded is this form.
        num = mPhoneNum.replaceAll(" ", "");
        mMobileTv.setText(num); //手机号码
        //是否发送验证码
        if (mIsSend) {
            // From Android O on, a service started this way must be started with
            // startForegroundService, which requires the service to promote itself to foreground
            // shortly after.
            if (SDKVersionUtils.isAndroidOModeStart()) {
                startForegroundService(mIntent);
            } else {
                startService(mIntent);
            }
        } else {
            // When no code is sent on entry, the label shows the resend text in the primary colour
            // right away.
            mGetVerificationCodeTv.setText(getString(R.string.resend));
            mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
        }
    }

    private void getArguments() {
        // Reads the Bundle placed under "data" by start.
        Bundle bundle = getIntent().getBundleExtra("data");
        mPhoneNum = bundle.getString("mobile");
        mKey = bundle.getString("key");
        mIsSend = bundle.getBoolean("isSend",false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mGetVerificationCodeTv.setOnClickListener(this);
        mBack_Iv.setOnClickListener(this);
        myVerificationCodeView.setInputCompleteListener(new MyVerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String code = myVerificationCodeView.getInputContent();
                // Only an input of exactly four characters triggers a comparison. The code is
                // stored before the call so the success callback can pass it on.
                if (code.length() == 4) {
                    PhoneVerificationActivity.this.code = code;
                    mPresenter.compareVerifyCode(num,code);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    private void initLoadingView(){
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.code_tv:
                LogUtil.d("lzx------>","上级手机号" + mPhoneNum);
                LogUtil.d("lzx------>","一级手机号" + mKey);
                if(mIsSend){
                    // Requests a new code and restarts the timer service; this path uses plain
                    // startService, unlike initData.
                    mPresenter.getCheckCode(num,mKey);
                    startService(mIntent);
                }else {
                    // When the launch extra said not to send, a click only shows a too-frequent
                    // toast.
                    ToastUtil.showToast(this,"验证码发送太频繁");
                }
                break;
        }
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
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String tips) {
        ToastUtil.showToast(mContext, tips);
    }

    @Override
    public void sendEmailSuccess() {

    }

    @Override
    public void sendEmailError() {

    }

    @Override
    public void checkCodeSendOften(String tips, int state) {
        // Shows the presenter's message; state is not used.
        ToastUtil.showToast(mContext, tips);
    }

    @Override
    public void getCheckCodeSuccess() {
        ToastUtil.showToast(this,0,getString(R.string.sent));
    }

    @Override
    public void getCheckCodeError(String tips) {
        ToastUtil.showToast(mContext, tips);
    }

    @Override
    public void compareVerifyCodeSuccess() {
        // Hands the cleaned number and the matched code to the next screen.
        SetNewPwdActivity.start(mContext,num,code);
    }

    @Override
    public void compareVerifyCodeFailed(String tips) {
        // Shows a fixed message and ignores the presenter's tips.
        ToastUtil.showToast(mContext, "验证码错误或已过期");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(mUpdateReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "PhoneVerificationActivity.class":
                    mGetVerificationCodeTv.setEnabled(false);
                    String time = intent.getStringExtra("time");
                    // The time extra is prefixed to a grey suffix via Html.fromHtml; a time of
                    // "59" shows 59 followed by the grey text.
                    mGetVerificationCodeTv.setText(Html.fromHtml(time + "<font color='#999999'>秒后发送</font>"));
                    Log.e("lzx------>", "倒计时中(" + intent.getStringExtra("time") + ")");
                    break;

                case "PhoneVerificationActivity.class_stop":
                    // Enables the label again, recolours it with the primary colour and shows the
                    // resend text.
                    mGetVerificationCodeTv.setEnabled(true);
                    mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
                    mGetVerificationCodeTv.setText("重新发送");
                    break;
            }
        }
    };
}
