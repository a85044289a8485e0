/*
 * Collects a mobile number, optionally prefilled from the "mobile" extra, and starts registration
 * only after checkInfo accepts it. Registration is a chain of presenter callbacks: checkAccount
 * first, then sendVerificationCode on the account-not-exist error code, then PhoneCodeActivity on
 * success. An existing account ends the chain with a toast, and any other check error shows its
 * message. A single onClick switch handles back, next, login-now and both agreement links.
 */
package com.garsavan.spap.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.ui.login.register.phonecode.PhoneCodeActivity;
import com.garsavan.spap.ui.login.smslogin.SmsLoginActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    private ClearEditText mAccountCtv;
    private Button mNextBtn;//发送验证码
    /**
     * Prefill read from the launching intent; null when the screen is started through
     * start(Context).
     */
    private String mMobile;
    /**
     * The trimmed, validated number that checkInfo stores and the later presenter calls reuse.
     */
    private String mAccount;
    private TextView mServiceAgreementTv;
    private TextView mLogin_now_Tv;

    private CustomLoadingDialog mLoadingDialog = null;
    private CheckBox mAgreeCb;
    private ImageView mBackIv;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动注册界面并预填手机号
     *
     * @param account 手机号
     */
    public static void start(Context context, String account){
        Intent intent = new Intent(context, RegisterActivity.class);
        // The key must match the one read in getArgument.
        intent.putExtra("mobile",account);
        context.startActivity(intent);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    //初始化布局界面
    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        //读取传入的手机号
        getArgument();

        mAccountCtv = (ClearEditText) findViewById(R.id.account_et);

        //发送手机验证码
        mNextBtn = (Button) findViewById(R.id.next_btn);

        //已有账号，立即登录
        mLogin_now_Tv = (TextView) findViewById(R.id.account_have_tv);

        //勾选同意注册使用服务条例和隐私条例
        mAgreeCb = (CheckBox) findViewById(R.id.agree_cb);

        //用户服务和用户和隐私协议
        mServiceAgreementTv = (TextView) findViewById(R.id.service_agreement_tv);

        mBackIv = (ImageView) findViewById(R.id.back_iv);
    }

    private void getArgument() {
        mMobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initData() {
        super.initData();

        //预填手机号
        mAccountCtv.setText(mMobile);

    }

    private void initLoadingView() {
        //加载动画界面
        mLoadingDialog = new CustomLoadingDialog(this);
        // The dialog cannot be dismissed by touching outside it, so it stays until hideLoading
        // runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    //各控件，文本框，按钮的监听事件
    @Override
    protected void initListener() {
        super.initListener();

        //下一步
        mNextBtn.setOnClickListener(this);

        //已有账号，立即登录
        mLogin_now_Tv.setOnClickListener(this);

        //查看服务协议
        mServiceAgreementTv.setOnClickListener(this);

        //返回
        mBackIv.setOnClickListener(this);

        //查看隐私条例
        findViewById(R.id.service_personal).setOnClickListener(this);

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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_btn://开始注册

                // No request is made unless checkInfo accepts the number and the agreement box.
                if (checkInfo()) {
                    startRegister();
                }
                break;
            case R.id.account_have_tv://已有账号，立即登录
                // Closes this screen and also asks ActivityManager to finish SmsLoginActivity.
                finish();
                ActivityManager.getInstance().finishActivity(SmsLoginActivity.class);
                break;
            case R.id.service_agreement_tv://查看服务条例
                TbsWebView.start(this, AppManager.getAgreementUrl());
                break;
            case R.id.service_personal: //查看隐私条例
                TbsWebView.start(this,AppManager.getPersionalPolicyUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入的信息

     */
    private boolean checkInfo() {
        //验证手机号

            mAccount = mAccountCtv.getText().toString().trim();
            // Checks run in order and stop at the first failure, each with its own toast: empty
            // number, illegal number, unchecked agreement.
            if (StringUtil.isEmpty(mAccount)) {
                ToastUtil.showToast(this, 0, getString(R.string.mobile_not_empty));
                return false;
            }
            if (!InputUtil.isMobileLegal(mAccount)) {
                ToastUtil.showToast(this, 0, getString(R.string.validation_mobile_hint));
                return false;
            }
        //检查是否同意服务条例和隐私协议
        if (!mAgreeCb.isChecked()){
            ToastUtil.showToast(this,0,getString(R.string.service_agreementtv));
            return false;
        }

        return true;
    }

    /**
     * 开始注册
     *
     */
    private void startRegister() {
            //检查手机号是否已注册
            mPresenter.checkAccount(mAccount);
    }

    /**
     * A successful binding check means the number is already registered, so the chain stops here.
     */
    @Override
    public void checkAccountSuccess(CheckBindData data) {
            //手机号已存在
            ToastUtil.showToast(this, getString(R.string.register_account_exist_error));
    }

    /**
     * Only the AccountNotExistError code continues, by requesting an SMS code for mAccount; any
     * other code is shown as a plain toast.
     */
    @Override
    public void checkAccountError(String tips, int code) {
        //账号不存在时才能注册
        if (code == ResponseState.AccountNotExistError.getCode()) {

                //发送手机验证码
                mPresenter.sendVerificationCode(mAccount);

        } else {
            //其他错误
            ToastUtil.showToast(this, tips);
        }
    }

    /**
     * The chain leaves this screen here, passing the field's text and true to the code entry
     * screen.
     */
    @Override
    public void sendVerificationCodeSucceed() {
        //跳转到手机验证码界面
        PhoneCodeActivity.start(mContext, mAccountCtv.getText().toString(), true);
    }

    /**
     * Left empty; this screen's flow ends at sendVerificationCodeSucceed.
     */
    @Override
    public void loginSucceed(LoginData data) {

    }

    @Override
    public void mobileRegisterSucceed(LoginData data) {

    }

    @Override
    public void mobileRegisterError(String tips) {
        ToastUtil.showToast(mContext, tips);
    }

    /**
     * Receives the error path of sendVerificationCode; checkUtil decides how the message and code
     * are shown.
     */
    @Override
    public void showTips(String tips, int code) {
        checkUtil.showTips(this, tips, code);
    }

    //页面统计开始
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end events pair up.
        StatisticsUtil.onPageStart(this, "注册页面");
    }

    //页面统计结束
    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "注册页面");
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

}
