/*
 * First step of password recovery: reads the typed account, checks it is non-empty and that the
 * network is up, then asks ForgetPwdPresenter to verify it. The presenter drives the loading
 * dialog through showLoading and hideLoading and answers through checkAccountSuccess or showTips.
 * On success the account saved by checkInfo, not anything from the response, is handed to
 * SecurityCardActivity, so that field must still hold the value from the last Next click.
 */
package com.garsavan.spap.ui.login.forgetpwd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.ui.login.forgetpwd.securitycard.SecurityCardActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {
    private ImageView mBackIv;
    private ClearEditText mAccountEt;
    private Button mNextBtn;
    /**
     * Created once in initView and only ever hidden by hideLoading, so the same instance is reused
     * across requests.
     */
    private CustomLoadingDialog mLoadingDialog = null;

    private String mAccount;
    /**
     * Account with every space removed; written by checkInfo and read later by checkAccountSuccess
     * for navigation.
     */
    private String account;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mBackIv = (ImageView) this.findViewById(R.id.back_iv);
        mNextBtn = (Button) this.findViewById(R.id.next_btn);
        mAccountEt = (ClearEditText) this.findViewById(R.id.spap_account_cet);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This activity is the listener for both views, so their clicks arrive in onClick and are
        // told apart by view id.
        mNextBtn.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.next_btn:
                checkInfo();
                break;
        }
    }

    private void checkInfo() {
        mAccount = mAccountEt.getText().toString().trim();
        // Removes inner spaces too, e.g. " ab c " trims to "ab c" and becomes "abc"; only this
        // stripped value is checked and sent.
        account = mAccount.replace(" ", "");

        if (!TextUtils.isEmpty(account)) {
            if (NetworkUtil.isNetAvailable(mContext)) {
                mPresenter.checkAccount(account);
            } else {
                ToastUtil.showToast(R.string.network_is_not_available);
            }

        } else {
            ToastUtil.showToast(mContext, getString(R.string.account_not_empty));
        }

    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already up or the activity is destroyed, so repeated
        // calls are harmless and a destroyed activity never shows it.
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
    public void showTips(String msg, int code) {
        checkUtil.showTips(this, msg, code);
    }

    @Override
    public void checkAccountSuccess(CheckBindData checkBindData) {
        // Passes the stripped account saved by checkInfo as the key for the next step.
        SecurityCardActivity.start(mContext, account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same fixed page name, so the two
        // statistics calls pair up.
        StatisticsUtil.onPageStart(this, "忘记密码页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "忘记密码页面");
    }

}
