/*
 * Shows the phone number a registration code was sent to, lets the user type a 4-character code or
 * ask for a new one, and runs a countdown on the resend label. initView reads the launch extras,
 * prepares the Intent for CodeTimerService and registers mUpdateReceiver, which turns the
 * broadcasts it gets into countdown text and re-enables the label on the stop action. A complete
 * code goes to the presenter, and on success the phone number and code are passed on to
 * SetPwdActivity.
 */
package com.garsavan.spap.ui.login.register.phonecode;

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
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.service.CodeTimerService;
import com.garsavan.spap.ui.login.register.setpwd.SetPwdActivity;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.MyVerificationCodeView;

public class PhoneCodeActivity extends BaseActivity<PhoneCodePresenter> implements PhoneCodeContract.View {
    private TextView mRegisterMobileTv;
    private TextView mGetVerificationCodeTv;
    private MyVerificationCodeView myVerificationCodeView;
    private ImageView mBack_Iv;

    /**
     * Created in initView before any presenter callback can ask for it; showLoading and
     * hideLoading reuse this one instance.
     */
    private CustomLoadingDialog mLoadingDialog = null;
    /**
     * Built once in initView and reused each time the timer service is started, from initData and
     * from the resend click.
     */
    private Intent mIntent;

    private String mPhoneNum;
    private boolean mIsSend = false;
    /**
     * Holds the last 4-character code sent for checking, so compareVerifyRegisterCodeSuccess can
     * pass it on to SetPwdActivity.
     */
    private String code;

    /**
     * The extra keys written here, "mobile" and "isSend", are the ones getArguments reads back; a
     * missing isSend reads as false.
     */
    public static void start(Context context, String phoneNum, boolean isSend) {
        Intent intent = new Intent(context, PhoneCodeActivity.class);
        intent.putExtra("mobile", phoneNum);
        intent.putExtra("isSend", isSend);
        context.startActivity(intent);
    }

    @Override
    protected PhoneCodePresenter createPresenter() {
        return new PhoneCodePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        initLoadingView();

        // Must run before the bundle below is built, since the bundle copies mPhoneNum; a null
        // number is stored as an empty string.
        getArguments();

        mIntent = new Intent(mContext, CodeTimerService.class);

        Bundle bundle = new Bundle();
        bundle.putString("mobile", TextUtils.isEmpty(mPhoneNum) ? "" : mPhoneNum);
        // This flag carries the same string as the countdown action that updateIntentFilter
        // registers.
        bundle.putString("flag", "PhoneCodeActivity.class");
        mIntent.putExtra("data", bundle);

        mRegisterMobileTv = findViewById(R.id.phone_tv);
        mGetVerificationCodeTv = findViewById(R.id.code_tv);
        myVerificationCodeView = findViewById(R.id.icv);
        mBack_Iv = findViewById(R.id.back_iv);
        // Registered for the whole life of the screen, so the stop broadcast is not missed while
        // it is paused.
        registerReceiver(mUpdateReceiver, updateIntentFilter());
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArguments() {
        mPhoneNum = getIntent().getStringExtra("mobile");
        mIsSend = getIntent().getBooleanExtra("isSend", false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mGetVerificationCodeTv.setOnClickListener(this);
        mBack_Iv.setOnClickListener(this);
        myVerificationCodeView.setInputCompleteListener(new MyVerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String contents = myVerificationCodeView.getInputContent();
                // Shorter input is ignored, so the request goes out only once the field holds
                // exactly 4 characters.
                if (contents.length() == 4) {
                    // Set before the request because the success callback reads this field rather
                    // than a parameter.
                    code = contents;
                    mPresenter.compareVerifyRegisterCode(mPhoneNum, code);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mRegisterMobileTv.setText(mPhoneNum);

        // When isSend is true the countdown starts on entry; otherwise no timer runs and the label
        // is set straight to the resend text in the primary color.
        if (mIsSend) {
            startService(mIntent);
        } else {
            mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
            mGetVerificationCodeTv.setText(getString(R.string.resend));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.code_tv) {
            // The timer service is started right after the request is issued, without waiting for
            // its result; if sending fails, showTips puts the resend text back.
            mPresenter.sendVerificationCode(mPhoneNum);
            startService(mIntent);
        }
    }

    @Override
    public void showLoading() {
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
                // hide() keeps the dialog object, so a later showLoading can show the same
                // instance again.
                mLoadingDialog.hide();
            }
        }
    }

    @Override
    public void showTips(String message, int code) {
        // Any error from the presenter restores the resend text on the label before the tips are
        // shown.
        mGetVerificationCodeTv.setText(getString(R.string.resend));
        checkUtil.showTips(PhoneCodeActivity.this, message, code);
    }

    /**
     * 短信发送成功
     */
    @Override
    public void sendVerificationCodeSucceed() {
        ToastUtil.showToast(PhoneCodeActivity.this, 0, getString(R.string.sent));
    }

    /**
     * 验证码校验成功
     */
    @Override
    public void compareVerifyRegisterCodeSuccess() {
        SetPwdActivity.start(mContext, mPhoneNum, code);
    }

    /**
     * 验证码校验失败
     */
    @Override
    public void compareVerifyRegisterCodeFailed(String message) {
        ToastUtil.showToast(mContext, "验证码错误或已过期");
    }

    //接受广播
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "PhoneCodeActivity.class":
                    // While counting down the label is disabled, so a tap cannot start a second
                    // send; the stop action enables it again.
                    mGetVerificationCodeTv.setEnabled(false);
                    String time = intent.getStringExtra("time");
                    // The "time" extra is shown as it arrives, followed by a grey suffix rendered
                    // through Html.fromHtml.
                    mGetVerificationCodeTv.setText(Html.fromHtml(time + "<font color='#999999'>秒后发送</font>"));
                    Log.e("lzx------>", "倒计时中(" + intent.getStringExtra("time") + ")");
                    break;
                case "PhoneCodeActivity.class_stop":
                    mGetVerificationCodeTv.setEnabled(true);
                    mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
                    mGetVerificationCodeTv.setText("重新发送");
                    break;
                default:
                    break;
            }
        }
    };

    private static IntentFilter updateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("PhoneCodeActivity.class");
        filter.addAction("PhoneCodeActivity.class_stop");
        return filter;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView, before super.onDestroy runs.
        unregisterReceiver(mUpdateReceiver);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authcode;
    }
}
