/*
 * Verifies the signed-in account's phone number through one-key login. initData registers this
 * activity with OneKeyLogin, which also makes it the Activity that the SDK call uses, and then
 * starts the login at once. The verify button starts it again. A token result with code "600000"
 * is sent to LoginRepository.verify; any other code ends with no action. onDestroy removes the
 * listener.
 */
package com.garsavan.spap.ui.login;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.VerifyStatusData;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.umeng.umverify.model.UMTokenRet;

/**
 * Verifies the signed-in account's phone number through the carrier's one-key sign-in: the carrier token is
 * sent with the user's token; a failure of the carrier side is shown and the screen stays.
 */
public class OneKeyActivity extends BaseActivity<BasePresenter> implements OneKeyLogin.OneKeyLoginListener {

    private TextView mStateTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OneKeyActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_key;
    }

    @Override
    protected void initView() {
        super.initView();
        mStateTv = findViewById(R.id.one_key_state_tv);
        findViewById(R.id.one_key_back_iv).setOnClickListener(v -> finish());
        // Each tap starts a new one-key login request through the same singleton.
        findViewById(R.id.one_key_verify_tv).setOnClickListener(v -> OneKeyLogin.getInstance().oneKeyLogin());
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener must be added first: OneKeyLogin.oneKeyLogin does nothing while it holds no
        // Activity, and addListener stores this activity.
        OneKeyLogin.getInstance().addListener(this);
        OneKeyLogin.getInstance().oneKeyLogin();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener also clears OneKeyLogin's reference to this activity, so a later
        // oneKeyLogin call does nothing until another Activity registers.
        OneKeyLogin.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(String jsonObj) {
        UMTokenRet tokenRet = UMTokenRet.fromJson(jsonObj);
        // Results with any other code return here, without a verify call or a message.
        if (!"600000".equals(tokenRet.getCode())) {
            return;
        }
        // The stored user token and the carrier token are sent together.
        LoginRepository.getInstance().verify(UserSP.getInstance().getToken(), tokenRet.getToken())
                .compose(RxSchedulers.<VerifyStatusData>io_main())
                .subscribe(new ApiSubscriber<VerifyStatusData>(this) {
                    @Override
                    protected void _onNext(VerifyStatusData data) {
                        // After success, the carrier's loading is hidden before the toast and
                        // finish, so the activity closes only after the server accepts.
                        OneKeyLogin.getInstance().hideLoginLoading();
                        ToastUtil.showToast(OneKeyActivity.this, 0, getString(R.string.prompt_success));
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        OneKeyLogin.getInstance().hideLoginLoading();
                        // A server-side failure leaves the screen open and shows the message in
                        // the state text.
                        mStateTv.setText(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    @Override
    public void onFailed(String jsonObj) {
        // On a carrier failure the loading is hidden and the SDK's message is shown. If that
        // message is null, try_again_later is shown instead.
        OneKeyLogin.getInstance().hideLoginLoading();
        UMTokenRet tokenRet = UMTokenRet.fromJson(jsonObj);
        mStateTv.setText(tokenRet.getMsg() == null ? getString(R.string.try_again_later) : tokenRet.getMsg());
    }

    @Override
    public void onClick(android.view.View v) {
    }
}
