/*
 * Shows a screen for another platform's session (desktop or web) in one of two modes chosen by the
 * type extra: SCAN confirms or cancels a scanned login, and MESSAGE offers to log that platform
 * out remotely. initView reads the extras into mPlat and mType, which initData and the click
 * handlers then branch on. Clicks go to the presenter, and it answers through the View callbacks
 * below. Most of these callbacks close the screen. The isScanError flag changes what the main
 * button does after a failed scan login.
 */
package com.garsavan.spap.ui.message.otherplat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OtherPlatLoginActivity extends BaseActivity<OtherPlatLoginPresenter> implements OtherPlatLoginContract.View {
    private TextView mCloseTv;
    private ImageView mPlatIv;
    private TextView mPlatTv;
    private TextView mErrorTv;
    private Button mExitBtn;
    private TextView mCancelTv;
    private String mPlat;
    private int mType;
    /**
     * Null until initLoadingView runs; showLoading and hideLoading check for that.
     */
    private CustomLoadingDialog mLoadingDialog = null;

    private static final int SCAN = 0;
    private static final int MESSAGE = 1;

    private BottomPopupDialog mBottomPopupDialog;
    /**
     * showDialog clears this list and refills it with a single exit entry before each show.
     */
    private List<String> mBottomDialogContents = new ArrayList<>();

    /**
     * Set only when loginError receives code 10013 and never cleared, so from then on the main
     * button closes the screen instead of retrying the login.
     */
    private boolean isScanError = false;

    /**
     * Wraps plat and type in a nested Bundle under "data". The type should be SCAN (0) or MESSAGE
     * (1). Any other value gets no texts in initData, and its close click is handled like SCAN.
     */
    public static void start(Context context, String plat, int type) {
        Intent intent = new Intent(context, OtherPlatLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("plat", plat);
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Expects the intent to carry the "data" bundle that start builds.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mPlat = bundle.getString("plat");
        mType = bundle.getInt("type");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_plat_login;
    }

    @Override
    protected OtherPlatLoginPresenter createPresenter() {
        return new OtherPlatLoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        //初始化Loading视图
        initLoadingView();

        getArguments();

        mCloseTv = (TextView) findViewById(R.id.other_plat_close);
        mPlatIv = (ImageView) findViewById(R.id.other_plat_iv);
        mPlatTv = (TextView) findViewById(R.id.other_plat_tv);
        mErrorTv = (TextView) findViewById(R.id.scan_error_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mExitBtn = (Button) findViewById(R.id.other_plat_exit_btn);

        mBottomPopupDialog = new BottomPopupDialog(this, mBottomDialogContents);
        mBottomPopupDialog.showCancelBtn(true);

        // The cancel link appears only in SCAN mode; loginError hides it again after a 10013
        // error.
        mCancelTv.setVisibility(mType == SCAN ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        if (mType == SCAN) {
            mPlatIv.setImageResource(R.drawable.ic_phone_computer);
            // isMac tests the raw plat string, because only the MESSAGE branch lowercases it.
            mPlatTv.setText(isMac() ? R.string.plat_login_macOS_verify : R.string.plat_login_windows_verify);
            mExitBtn.setText(R.string.verify_login);
        } else if (mType == MESSAGE) {
            // Lowercasing lets "Windows" or "WEB" match, so plat must be non-null in this mode. An
            // unmatched value leaves the layout's default texts.
            mPlat = mPlat.toLowerCase();
            if (mPlat.equals("windows")) {
                mPlatTv.setText(R.string.plat_login_windows);
                mExitBtn.setText(R.string.plat_login_windows_exit);
            } else if (mPlat.equals("mac")) {
                mPlatTv.setText(R.string.plat_login_mac);
                mExitBtn.setText(R.string.plat_login_mac_exit);
            } else if (mPlat.equals("web")) {
                mPlatTv.setText(R.string.plat_login_web);
                mExitBtn.setText(R.string.plat_login_web_exit);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCloseTv.setOnClickListener(this);
        mPlatIv.setOnClickListener(this);
        mPlatTv.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        mBottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the only entry, the exit item that showDialog adds.
                if (position == 0) {
                    mPresenter.remotelyLogout(mPlat);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // On the scan page both the cancel link and the close control cancel the login. The
            // screen closes only on cancelSuccess; on failure a tip is shown and it stays open.
            // On the online-device page (MESSAGE) the close control just closes it.
            case R.id.cancel_tv:
            case R.id.other_plat_close: {
                if (mType == MESSAGE) {
                    finish();
                } else {
                    mPresenter.cancelLogin(mPlat);
                }
            }
            break;
            case R.id.other_plat_exit_btn: {
                // In SCAN mode the button first confirms the login. After a 10013 error it has
                // been relabelled and just finishes.
                if (mType == SCAN) {
                    if (isScanError) {
                        finish();
                    } else {
                        mPresenter.login(mPlat);
                    }
                } else if (mType == MESSAGE) {
                    showDialog();
                }
            }
        }
    }

    /**
     * Matches by substring. For example, "macOS" and "MacBook" return true, while "windows"
     * matches none of the checks and gets the Windows text.
     */
    private boolean isMac() {
        return mPlat.contains("macos") || mPlat.contains("macOS") || mPlat.contains("mac") ||
                mPlat.contains("Mac") || mPlat.contains("MAC");
    }

    private void showDialog() {
        mBottomDialogContents.clear();
        mBottomDialogContents.add(getString(R.string.exit));
        mBottomPopupDialog.setTitleText("是否退出 " + AppManager.getPlat(mPlat) + "端?");
        mBottomPopupDialog.setRedPosition(0);
        mBottomPopupDialog.show();
    }

    @Override
    public void remotelyLogout() {
        // In MESSAGE mode mPlat has already been lowercased by initData, so the toast shows, for
        // example, "web".
        ToastUtil.showToast(mContext, "已退出 " + mPlat + " 端");
        finish();
    }

    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    public void loginError(String errorMessage, int code) {
        // Only code 10013 changes the screen. It shows the error text, relabels the button for a
        // rescan and hides the cancel link. The presenter sends other codes to showTips instead.
        if (code == 10013) {
            mErrorTv.setVisibility(View.VISIBLE);
            mExitBtn.setText("重新扫码登录");
            mCancelTv.setVisibility(View.GONE);
            isScanError = true;
        }
    }

    @Override
    public void cancelSuccess() {
        finish();
    }

    @Override
    public void showTips(String message) {
        ToastUtil.showToast(mContext, message);
    }

    /**
     * 初始化加载框
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Skips the call if the dialog is already visible or the activity is destroyed;
        // hideLoading uses the mirror-image checks.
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
}
