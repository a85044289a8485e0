/*
 * Second recovery step: takes the key passed by the previous screen and an email or phone number
 * typed by the user, and asks SecurityCardPresenter to send a code to it. Input that passes
 * InputUtil.isEmailLegal takes the email route, any other input the phone route. Next is disabled
 * while a request runs and comes back on success, on the errors routed to checkCodeSendOften, or
 * when the failure dialog closes. Success opens EmailVerificationActivity or
 * PhoneVerificationActivity with the typed value and the key.
 */
package com.garsavan.spap.ui.login.forgetpwd.securitycard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.login.forgetpwd.verification.EmailVerificationActivity;
import com.garsavan.spap.ui.login.forgetpwd.verification.PhoneVerificationActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.checkUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

public class SecurityCardActivity extends BaseActivity<SecurityCardPresenter> implements SecurityCardContract.View {
    private ImageView mBackIv;
    private ClearEditText mAccountEt;
    private Button mNextBtn;
    private CustomLoadingDialog mLoadingDialog = null;

    private String mAccount;
    /**
     * Value of the "key" extra set by start; sent with every request and masked in the failure
     * dialog.
     */
    private String mKey;

    /**
     * Failure dialog, rebuilt on every showDialog call.
     */
    private AlertDialog mErronDiaView;

    public static void start(Context context, String key) {
        Intent intent = new Intent(context, SecurityCardActivity.class);
        // The extra name must match the one read in getArguments.
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_security_card;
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
        mBackIv = (ImageView) this.findViewById(R.id.back_iv);
        mNextBtn = (Button) this.findViewById(R.id.next_btn);
        mAccountEt = (ClearEditText) this.findViewById(R.id.input_num_cet);


    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArguments() {
        mKey = getIntent().getStringExtra("key");
    }

    @Override
    protected void initListener() {
        super.initListener();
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

        LogUtil.d("lzx----------->", "上级页面" + mKey);
        mAccount = mAccountEt.getText().toString().trim();
        String account = mAccount.replace(" ", "");

        // Whitespace-only input counts as empty here because trim and the space removal leave
        // nothing.
        if (account.isEmpty()) {
            ToastUtil.showToast(mContext, getString(R.string.please_input_meail_or_phone));
        } else {
            if (InputUtil.isEmailLegal(account)) {
                // Next is disabled before either request so a second tap cannot send a duplicate
                // while one is pending.
                mNextBtn.setEnabled(false);
                mPresenter.sendEmail(account, mKey);
            } else {
                mNextBtn.setEnabled(false);
                mPresenter.getCheckCode(account, mKey);
            }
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
    public void showTips(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void getCheckCodeSuccess() {
        mNextBtn.setEnabled(true);
        // Passes the current field text, trimmed, together with the key.
        PhoneVerificationActivity.start(mContext, mAccountEt.getText().toString().trim(), mKey, true);
    }

    @Override
    public void getCheckCodeError(String msg) {
        // The button is not re-enabled here; it comes back when the dialog is closed.
        showDialog();
    }

    @Override
    public void checkCodeSendOften(String msg, int code) {
        mNextBtn.setEnabled(true);
        // Re-enables Next at once, since no dialog follows on this path, and hands message and
        // code to checkUtil.showTips.
        checkUtil.showTips(this, msg, code);
    }

    @Override
    public void sendEmailSuccess() {
        mNextBtn.setEnabled(true);
        EmailVerificationActivity.start(mContext, mAccountEt.getText().toString().trim(), mKey);
    }

    @Override
    public void sendEmailError() {
        // Every email failure, whatever its code, shows the same dialog as a phone mismatch.
        showDialog();

    }

    private void showDialog() {
        // Keeps the first three characters of the key and replaces the rest with asterisks, e.g.
        // "abcdefg" becomes "abc****", so only a prefix appears in the message.
        String substring = mKey.substring(0, 3);
        String mask = "";
        for (int i = 0; i < mKey.length() - 3; i++) {
            mask += "*";
        }
        substring += mask;

        View view = getLayoutInflater().inflate(R.layout.dialog_view, null);

        // A fresh dialog and inflated view are built on each failure, so nothing carries over from
        // an earlier one.
        mErronDiaView = new AlertDialog.Builder(this).create();

        mErronDiaView.setView(view);
        // The dialog closes through its button or the back key; either re-enables Next.
        mErronDiaView.setCanceledOnTouchOutside(false);
        mErronDiaView.setOnCancelListener(d -> mNextBtn.setEnabled(true));
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView left_tv = view.findViewById(R.id.negative_tv);
        TextView right_tv = view.findViewById(R.id.positive_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);

        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText("密保验证失败");
        // Hiding the negative button leaves a single action.
        left_tv.setVisibility(View.GONE);
        content_tv.setText(getString(R.string.fail_message) + substring + getString(R.string.fail_message1));

        right_tv.setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so Next has to be re-enabled here as
            // well.
            mErronDiaView.dismiss();
            mNextBtn.setEnabled(true);
        });
        mErronDiaView.show();
    }

    /**
     * Both verify-code callbacks are empty, so a compareVerifyCode result changes nothing here
     * beyond the presenter hiding the loader.
     */
    @Override
    public void compareVerifyCodeSuccess() {

    }

    @Override
    public void compareVerifyCodeFailed(String message) {

    }
}
