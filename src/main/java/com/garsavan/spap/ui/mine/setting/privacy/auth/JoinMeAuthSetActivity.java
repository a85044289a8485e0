/*
 * Shows a setting for whether anyone may add the user as a friend or each request needs
 * verification, with one of two check icons visible to mark the current choice. On start the
 * presenter fetches the current settings, and getSystemNotificationSucceed sets the icons from
 * isFriendVerify. Tapping the row that is not checked shows a loading dialog and asks the
 * presenter to update the "friendVerify" category. The success callback hides the dialog and moves
 * the icon, while the failure callback only hides the dialog, so the icons keep their previous
 * state.
 */
package com.garsavan.spap.ui.mine.setting.privacy.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * describe:(允许所有人添加我为好友 或者 需验证)
 */
public class JoinMeAuthSetActivity extends BaseActivity<JoinMeAuthSetPresenter> implements JoinMeAuthSetContact.View, View.OnClickListener {

    private ImageView mBackIv;
    private LinearLayout mAllowAllLayout, mNeedAuthLayout;
    private ImageView mAllowIv, mAuthIv;
    /**
     * Created in initLoadingView, reused for every request, and never cancelled by an outside
     * touch.
     */
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Plain launch with no extras, and no result is returned to the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JoinMeAuthSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_me_authset;
    }

    @Override
    protected JoinMeAuthSetPresenter createPresenter() {
        return new JoinMeAuthSetPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog is built before any view lookup, so it exists before the presenter can report
        // back.
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mAllowAllLayout = (LinearLayout) findViewById(R.id.allow_all_ll);
        mAllowIv = (ImageView) findViewById(R.id.allow_iv);
        mNeedAuthLayout = (LinearLayout) findViewById(R.id.need_auth_ll);
        mAuthIv = (ImageView) findViewById(R.id.auth_iv);

    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(this);
        mAllowAllLayout.setOnClickListener(this);
        mNeedAuthLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no stored user there is no request and no toast, so the icons stay as the layout
        // defines them.
        if (UserSP.getInstance().getUserInfo() == null) return;
        // Offline only shows a toast, and there is no retry.
        if (NetworkUtil.isNetAvailable(mContext)) {
            mPresenter.getSystemNofitication();
        } else {
            ToastUtil.showToast(getString(R.string.network_is_not_available));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.allow_all_ll:
                // The visible icon marks the current choice, so tapping the selected row again
                // sends no request and shows no dialog.
                if (mAllowIv.getVisibility() == View.VISIBLE) {
                    return;
                }
                showLoading();
                // false turns verification off, which means anyone may add the user, and the
                // interval argument is passed empty.
                mPresenter.updateSystemNotificationSucceed(false, "friendVerify", "");
                break;
            case R.id.need_auth_ll:
                if (mAuthIv.getVisibility() == View.VISIBLE) {
                    return;
                }
                showLoading();
                // true turns verification on.
                mPresenter.updateSystemNotificationSucceed(true, "friendVerify", "");
                break;
        }
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it is not already showing, so repeated calls do not stack it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide keeps the dialog object, so later calls to show can reuse it.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void getSystemNotificationSucceed(SystemNotificationViewModel viewModel) {
        // A null model leaves both icons as they were.
        if (viewModel != null) {
            // INVISIBLE rather than GONE keeps the hidden icon's space, so the rows do not shift.
            if (viewModel.isFriendVerify) {
                mAuthIv.setVisibility(View.VISIBLE);
                mAllowIv.setVisibility(View.INVISIBLE);
            } else {
                mAllowIv.setVisibility(View.VISIBLE);
                mAuthIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void getSystemNotificationFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void updateSystemNotificationSucceed(String name, boolean isChecked, String notDisturbInterval) {
        // The dialog is hidden for any category, before the name is checked.
        hideLoading();
        // The name is compared ignoring case, and any other category changes nothing on screen.
        if ("friendVerify".equalsIgnoreCase(name)) {
            // isChecked is the value this screen sent, which the presenter echoes back, not a
            // value read from the server.
            if (isChecked) {
                mAuthIv.setVisibility(View.VISIBLE);
                mAllowIv.setVisibility(View.INVISIBLE);
            } else {
                mAllowIv.setVisibility(View.VISIBLE);
                mAuthIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateSystemNotificationFailed(int errorCode, String errorMessage) {
        // The icons still show the choice from before the tap, and no message is shown.
        hideLoading();
    }
}
