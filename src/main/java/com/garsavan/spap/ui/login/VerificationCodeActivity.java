/*
 * Reads the code the user typed and rejects it here unless it is a non-empty run of digits. A
 * valid code goes, with the signed-in user's token, to LoginRepository.setInviteCode. Only when
 * the server accepts it is the same code stored in LoginSP under the user's id; then a success
 * toast shows and the screen closes. On an error the server's message is shown and the screen
 * stays open for another try. There is no presenter, so submit makes the request itself.
 */
package com.garsavan.spap.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;

/**
 * Entry of the recommender's code: sent to the server with the user's token and, once accepted, stored for
 * the signed-in account so that the mine page shows it. type tells where it was opened from (1: mine page).
 */
public class VerificationCodeActivity extends BaseActivity<BasePresenter> {

    private EditText mCodeEt;
    private int mType;

    /**
     * Launches the screen with type as the "type" extra; initView reads it back and uses 0 when it
     * is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VerificationCodeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        mCodeEt = findViewById(R.id.invite_code_et);
        findViewById(R.id.invite_code_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.invite_code_confirm_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed, so surrounding spaces neither fail the digit check nor reach the server.
        String code = mCodeEt.getText().toString().trim();
        // Both checks are needed because TextUtils.isDigitsOnly returns true for an empty string,
        // so "" would pass it alone. Inputs such as "12a" or "1 2" fail the digit check.
        if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) {
            ToastUtil.showToast(this, 0, getString(R.string.wrong_check_code));
            return;
        }
        // io_main runs the request off the main thread and delivers the callbacks on it, so the
        // toasts and finish below run on the main thread.
        LoginRepository.getInstance().setInviteCode(UserSP.getInstance().getToken(), code)
                .compose(RxSchedulers.<LoginData>io_main())
                .subscribe(new ApiSubscriber<LoginData>(this) {
                    @Override
                    protected void _onNext(LoginData data) {
                        // The key is the user's id as a string and the value is the parsed number.
                        // For example, id 1024 with code "0815" stores key "1024" and value 815;
                        // the leading zero is dropped.
                        LoginSP.getInstance().setInviteCode(String.valueOf(UserSP.getInstance().getSpapID()), Integer.parseInt(code));
                        ToastUtil.showToast(VerificationCodeActivity.this, 0, getString(R.string.set_success));
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        // On failure LoginSP is not written, so any earlier stored code stays as
                        // it was.
                        ToastUtil.showToast(VerificationCodeActivity.this, 0, message);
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
