/*
 * Final step of password recovery: it checks the two new-password fields and, if they pass, calls
 * LoginRepository.retrieveByMobile with the phone number, the code handed in through the intent
 * and the new password. The checks run in a fixed order: both fields filled, both equal, then at
 * least six characters and accepted by InputUtil. The first check that fails shows its own toast
 * and stops submit. On success the login screen opens and this one closes; on failure the server's
 * message is shown and the fields keep their text.
 */
package com.garsavan.spap.ui.login.forgetpwd.setnewpwd;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;

/**
 * Forgotten password, last step: the new password, set with the phone number and the code checked before.
 */
public class SetNewPwdActivity extends BaseActivity<BasePresenter> {
    /**
     * Lower bound on the password length; submit checks it before InputUtil.isPasswordLegal.
     */
    private static final int MIN_LENGTH_LIMIT = 6;

    private ClearEditText mNewPwdCet;
    private ClearEditText mNewPwdAgainCet;
    private String mPhoneNum;
    private String mCodeNum;

    /**
     * mobile and code come from the earlier verification step and are read back in initView; this
     * screen does not check them again.
     */
    public static void start(Context context, String mobile, String code) {
        Intent intent = new Intent(context, SetNewPwdActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        mPhoneNum = getIntent().getStringExtra("mobile");
        mCodeNum = getIntent().getStringExtra("code");
        ImageView backIv = findViewById(R.id.back_iv);
        mNewPwdCet = findViewById(R.id.input_new_pwd_cet);
        mNewPwdAgainCet = findViewById(R.id.input_new_pwd_again_cet);
        Button affirmBtn = findViewById(R.id.set_pwd_confirm_btn);
        backIv.setOnClickListener(v -> finish());
        affirmBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Not trimmed, so spaces count as part of the password and toward its length.
        String pwd = mNewPwdCet.getText().toString();
        String again = mNewPwdAgainCet.getText().toString();
        if (pwd.isEmpty() || again.isEmpty()) {
            ToastUtil.showToast(this, 0, "请输入新密码");
            return;
        }
        // Checked before the length, so a mismatch gets its own message even when both values are
        // too short.
        if (!pwd.equals(again)) {
            ToastUtil.showToast(this, 0, getString(R.string.please_input_new_pwd_forget2));
            return;
        }
        // For example, "abc12" has five characters and fails on length alone. A six-character
        // value must still be accepted by InputUtil.
        if (pwd.length() < MIN_LENGTH_LIMIT || !InputUtil.isPasswordLegal(pwd)) {
            ToastUtil.showToast(this, 0, getString(R.string.set_pwd_hint_tv));
            return;
        }
        LoginRepository.getInstance().retrieveByMobile(mPhoneNum, mCodeNum, pwd)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(this) {
                    @Override
                    protected void _onNext(BaseData data) {
                        ToastUtil.showToast(SetNewPwdActivity.this, 0, getString(R.string.modify_pwd_success));
                        // The login screen is opened before finish, so the user goes straight to
                        // signing in with the new password.
                        LoginActivity.start(SetNewPwdActivity.this);
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtil.showToast(SetNewPwdActivity.this, 0, message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    @Override
    public void onClick(android.view.View v) {
    }
}
