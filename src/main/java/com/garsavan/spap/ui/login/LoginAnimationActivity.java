/*
 * Shows a short transition screen with the user's avatar and name, then either logs in or routes
 * straight on. start packs the head url, nickname, account, password, type and a register flag
 * into a "data" Bundle. 200 ms after initData loads the avatar, it calls the presenter's login
 * when type is -1, or otherwise routes at once with the given account. After a login, nnStatus
 * decides between MainActivity and the nickname screen. Each outcome then closes this screen
 * through onBackPressed with no transition animation.
 */
package com.garsavan.spap.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.ui.login.nickname.InputNicknameActivity;
import com.garsavan.spap.ui.main.MainActivity;

public class LoginAnimationActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private ImageView mHeadIv;
    private TextView mNickTv;

    private String mHeadUrl;
    private String mNickName;
    private String mAccount;
    private String mPwd;
    private boolean isRegister;
    /**
     * A value of -1 means log in with mAccount and mPwd. Any other value, including the default 0
     * when the key is missing, skips the request.
     */
    private int mType;

    public static void start(Activity activity, String headUrl, String nickName, String account, String pwd, int type, boolean isRegister, int requestCode) {
        Intent intent = new Intent(activity, LoginAnimationActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("url", headUrl);
        bundle.putString("nickName", nickName);
        bundle.putString("account", account);
        bundle.putString("pwd", pwd);
        bundle.putInt("type", type);
        bundle.putBoolean("isRegister", isRegister);
        intent.putExtra("data", bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_animation_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        mHeadIv = findViewById(R.id.head_iv);
        mNickTv = findViewById(R.id.nick_name_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        GlideUtil.loadHeadImage(mHeadUrl, this, mHeadIv, R.drawable.default_head_user, true);
        // Registered users see their nickname, or the account when the nickname is empty. Other
        // users see a blank label.
        if (isRegister) {
            if (!TextUtils.isEmpty(mNickName)) {
                mNickTv.setText(mNickName);
            } else {
                mNickTv.setText(mAccount);
            }
        } else {
            mNickTv.setText("");
        }

        // Runs on the main thread 200 ms after initData, through the avatar view's postDelayed.
        mHeadIv.postDelayed(() -> {
            if (mType != -1) {
                gotoWhere(mAccount);
                onBackPressed();
            } else {
                mPresenter.login(mAccount, mPwd);
            }
        }, 200);
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mHeadUrl = bundle.getString("url");
        mNickName = bundle.getString("nickName");
        mAccount = bundle.getString("account");
        mPwd = bundle.getString("pwd");
        isRegister = bundle.getBoolean("isRegister");
        mType = bundle.getInt("type", 0);
    }

    @Override
    public void loginSucceed(LoginData data) {
        // Stored before routing, because gotoWhere reads the status back from LoginSP.
        int nnStatus = data.nnStatus;
        LoginSP.getInstance().setnnStatus(nnStatus);
        AppletSp.reInit();
        // Routes with the server's spapId as the account, so 1024 becomes "1024".
        gotoWhere(String.valueOf(data.user.spapId));
        onBackPressed();
    }

    @Override
    public void loadHeadSucceed(CheckBindData checkBindViewModel) {
        GlideUtil.loadHeadImage(checkBindViewModel.user.face, this, mHeadIv, R.drawable.default_head_user, true);
    }

    @Override
    public void showTips(String msg, int code) {
        if (code == ResponseState.MessageVerificationCodeInputError.getCode()) { //验证码错误:获取验证码的业务出错
            ToastUtil.showToast(mContext, "验证码错误或已过期");

        } else if (code == ResponseState.UsernameOrPasswordError.getCode()) {
            ToastUtil.showToast(mContext, ResponseState.UsernameOrPasswordError.getMessage());

        } else if (code == ResponseState.AccountNotExistError.getCode()) {
            ToastUtil.showToast(mContext, ResponseState.AccountNotExistError.getMessage());

        } else if (code == ResponseState.UserDisable.getCode()) {
            // A disabled account is reported to the caller as RESULT_OK with the error code under
            // "code", and no toast is shown.
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(RESULT_OK, intent);
        } else {
            ToastUtil.showToast(mContext, msg);
        }
        // Every branch, including the plain toasts, closes the screen afterwards.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling, and overridePendingTransition(0, 0) removes
        // the exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    private void gotoWhere(String account) {
        LoginSP.getInstance().getInviteCode(account);
        int status = LoginSP.getInstance().getnnStatus();
        // Status 0 opens MainActivity and closes the LoginActivity behind it. Any other status
        // opens InputNicknameActivity.
        if (status == 0) {
            MainActivity.start(mContext, false);
            ActivityManager.getInstance().finishActivity(LoginActivity.class);
        } else {
            InputNicknameActivity.start(this);
        }
    }

    @Override
    public void refreshTokenError(RefreshTokenData data) {
    }
}
