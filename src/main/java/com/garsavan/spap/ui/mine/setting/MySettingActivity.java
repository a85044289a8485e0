/*
 * Settings screen in the "mine" section. It binds the rows of activity_my_setting, records most
 * taps with StatisticsUtil before opening the matching screen, and shows the cache size, a
 * real-name certification tag and a banner ad. Certification state is read from UserSP when data
 * is first loaded and again on every resume. The presenter then queries the server and calls
 * queryCertificationSuccess to repaint the tag from the updated flag. Logout goes through a
 * confirm dialog to exitLogin, which calls LoginManager.logout and, on success, clears applet
 * data, closes all activities and opens the login screen. The loading dialog built in initView is
 * shared by logout and cache clearing.
 */
package com.garsavan.spap.ui.mine.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.solbevex.ad.AdHelper;
import com.solbevex.ad.Listener;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.mine.setting.helpcenter.HelpDetailWebActivity;
import com.garsavan.spap.ui.mine.setting.notification.SystemNotificationActivity;
import com.garsavan.spap.ui.mine.setting.privacy.PrivacyActivity;
import com.garsavan.spap.ui.mine.setting.settinglower.AboutSpapActivity;
import com.garsavan.spap.ui.mine.setting.settinglower.AccountSafeActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CacheUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MySettingActivity extends BaseActivity<MySettingPresenter> implements MySettingContract.View {

    private ImageView mBackIv;
    private LinearLayout mLlSafe;
    /**
     * 通用
     */
    private  LinearLayout mLlMultigeneral;
    /**
     * 隐私
     */
    private LinearLayout mPrivacyLayout;
    /**
     * 新消息提醒
     */
    private LinearLayout mLlNewMessageHint;
    /**
     * 关于私派
     */
    private LinearLayout ll_about_shixin;
    private LinearLayout mHelpLl;
    /**
     * 实名认证
     */
    private LinearLayout mCertificationLl;
    /**
     * 实名认证tag
     */
    private TextView mCertificationStateTv;
    /**
     * 清除缓存
     */
    private TextView mCacehTv;

    private Button mBtnExitLogin;
    /**
     * Holds the banner ad. It becomes visible only when the ad loads and is hidden on an ad error.
     */
    private FrameLayout adContainer;

    /**
     * Created once in initLoadingView and reused by showLoading, hideLoading and the cache-clear
     * flow.
     */
    private CustomLoadingDialog mLoadingDialog = null;


    /**
     * Opens this screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_setting;
    }
    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is built before the views are looked up, so showLoading and
        // hideLoading find it non-null from the start.
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mLlSafe = (LinearLayout) findViewById(R.id.ll_safe);
        mCertificationLl = (LinearLayout) findViewById(R.id.certification_ll);
        mCertificationStateTv = (TextView) findViewById(R.id.certification_state_tv);
        mLlMultigeneral = (LinearLayout) findViewById(R.id.ll_multi_general);
        mCacehTv=(TextView)findViewById(R.id.cachetv);
        try {
            // The cache size is computed once here. A failure only prints the stack trace and
            // leaves the label with its layout text.
            mCacehTv.setText(CacheUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPrivacyLayout = (LinearLayout) findViewById(R.id.ll_privacy);
        mLlNewMessageHint = (LinearLayout) findViewById(R.id.ll_new_message_hint);
        mBtnExitLogin = (Button) findViewById(R.id.btn_exit_login);
        ll_about_shixin=(LinearLayout)findViewById(R.id.ll_about_shixin);
        mHelpLl=(LinearLayout)findViewById(R.id.ll_help);
        adContainer = (FrameLayout) this.findViewById(R.id.adContainer);
    }
    @Override
    protected void initData() {
        super.initData();
        // Same check as queryCertificationSuccess, done with the locally stored flag before any
        // server reply.
        if(UserSP.getInstance().isCertification()){
            mCertificationStateTv.setVisibility(View.GONE);
        }else {
            mCertificationStateTv.setVisibility(View.VISIBLE);
        }
        // The banner request starts after the certification tag is painted.
        showBanner();
    }
    @Override
    protected void OnEventMainThread() {
        // Adds nothing to the base class behaviour.
        super.OnEventMainThread();
    }


    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(v -> {
            finish();
        });
        mLlSafe.setOnClickListener((v) -> {
            StatisticsUtil.onEvent(MySettingActivity.this, "A_C_Account_security", "93我的设置页-账号与安全");
            AccountSafeActivity.start(this);
        });
        //新消息提醒
        mLlNewMessageHint.setOnClickListener((v) -> {
            StatisticsUtil.onEvent(MySettingActivity.this,"A_C_Message_Alert","116我的页-新消息提醒");
            SystemNotificationActivity.start(this);
        });
        //退出登录
        mBtnExitLogin.setOnClickListener(v -> {
            StatisticsUtil.onEvent(MySettingActivity.this, "A_C_sign_out", "96我的页-退出登录");
            showExitLoginDialog();
        });
        //清除缓存
        mLlMultigeneral.setOnClickListener(view -> showClear());

        //关于私派
        ll_about_shixin.setOnClickListener(v -> {
            StatisticsUtil.onEvent(MySettingActivity.this, "A_C_About_spap", "94我的页-关于司派");
            AboutSpapActivity.start(this);
        });

        //帮助中心
        mHelpLl.setOnClickListener((View v) -> {
            StatisticsUtil.onEvent(this, "A_C_Help_center", "95我的页-帮助中心");
            HelpDetailWebActivity.start(this);
        });
        //隐私
        mPrivacyLayout.setOnClickListener(view -> {
            StatisticsUtil.onEvent(MySettingActivity.this,"A_C_Privacy","118我的页-隐私");
            PrivacyActivity.start(this);
        });
        //实名认证
        mCertificationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the token, user id and ticket stored in UserSP as query parameters. For
                // example, with base userAuthUrl A, a certified user is sent to
                // A/authentinfo.html?token=…&uid=…&ticket=….
                String urlParams = "?"+ "token="+UserSP.getInstance().getToken() + "&uid="+UserSP.getInstance().getUserID()+
                        "&ticket=" + UserSP.getInstance().getTicket();
                boolean certification = UserSP.getInstance().isCertification();
                String userAuthUrl = AppManager.getUserAuthUrl();
                // The stored certified flag picks the page. Certified users see the info page
                // under the real_name_info title; others see the authentication page under the
                // certification title. Only the uncertified branch records an analytics event.
                if(certification){//认证后 跳转到实名信息页
                    String certificationUrl = userAuthUrl+"/authentinfo.html" + urlParams;
                    LogUtil.i("zzx_realname","已认证"+userAuthUrl+"/authentinfo.html");
                    TbsWebView.start(MySettingActivity.this, getString(R.string.real_name_info), certificationUrl, false);
                }else {
                    StatisticsUtil.onEvent(MySettingActivity.this,"A_C_Name_Authentication","115我的页-实名认证");
                    String certificationUrl = userAuthUrl+"/authentication.html" + urlParams;//未认证 跳转到认证页面
                    LogUtil.i("zzx_realname","未认证"+userAuthUrl+"/authentication.html");
                    TbsWebView.start(MySettingActivity.this, getString(R.string.certification), certificationUrl, false);
                }

            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists, is not already visible, and the activity has not
        // been destroyed, since showing a dialog on a destroyed activity fails.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Uses hide() rather than dismiss(), so the same dialog instance can be shown again by
        // showLoading.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }


    private void exitLogin(){
        // The loading dialog goes up before the request and comes down only in _onCompleted.
        showLoading();
        //退出登录，执行退出登录操作，并清除本地的缓存数据;
        LoginManager.getInstance().logout().compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData result) {
                        //清除applet信息
                        AppletSp.getInstance().exitClear();
                        ActivityManager.getInstance().finishAllActivity();
                        LoginActivity.start(MySettingActivity.this);
                        MySettingActivity.this.finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // A failed logout is only logged; the user stays on this screen.
                        LogUtil.e("请求失败：errorMessage:"+message+"&&&&&& errorCode:"+code);
                    }

                    @Override
                    protected void _onCompleted() {
                        hideLoading();
                    }
                });
        // This removal runs as soon as the request is subscribed, without waiting for its result.
        // The stored verify key is therefore removed whether or not the logout request succeeds.
        SPUtils.getInstance().remove(UserSP.getInstance().getVerifyKey());//删除本地保存的 verifyKey
    }

    @Override
    public void modifyInviteGroupFail() {

    }
    private void showExitLoginDialog(){
        // Builds the confirm dialog from the dialog_common layout. Outside taps do not close it,
        // so the user picks one of its two buttons.
        View view = getLayoutInflater().inflate(R.layout.dialog_common,null);
        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setView(view);
        exitDialog.setCanceledOnTouchOutside(false);

        TextView negativeTv =  view.findViewById(R.id.negative_tv);
        TextView positiveTv = view.findViewById(R.id.positive_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(getString(R.string.confirm_exit_login));

        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        // Confirm closes the dialog first and then starts the logout request.
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                //退出登录，执行退出登录操作，并清除本地的缓存数据;
                exitLogin();


            }
        });
        exitDialog.show();
    }

    @Override
    protected MySettingPresenter createPresenter() {
        // The activity passes itself both as the Context and as the View the presenter reports to.
        return new MySettingPresenter(this,this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(mContext,0,message);
    }


    @Override
    public void queryCertificationSuccess() {
        if(UserSP.getInstance().isCertification()){
            mCertificationStateTv.setVisibility(View.GONE);
        }else {
            mCertificationStateTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name.
        StatisticsUtil.onPageStart(this,"设置页面");
        // The tag is first painted from the locally stored flag. It is refreshed again when the
        // server answer to queryCertification arrives and calls queryCertificationSuccess.
        queryCertificationSuccess();
        mPresenter.queryCertification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this,"设置页面");
    }

    private void showClear(){
            // The dialog holds a single option, so position 0 is the only clear-cache action and
            // is also the one drawn in red.
            final List<String> list = new ArrayList<>();
            list.add(mContext.getString(R.string.clear_cache_btn));
            final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, list);
            bottomPopupDialog.setTitleText(mContext.getString(R.string.clear_cache));
            bottomPopupDialog.showCancelBtn(true);
            bottomPopupDialog.setRedPosition(0);
            bottomPopupDialog.show();
            bottomPopupDialog.setCancelable(true);

            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int postition) {
                    if (postition == 0) {
                        // Shows the shared loading dialog and clears the cache 2000 ms later on a
                        // Handler tied to the current thread's looper. The option dialog is
                        // dismissed at once, before the delayed clear runs.
                        mLoadingDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CacheUtil.clearAllCache(mContext);
                                mLoadingDialog.hide();
                                // The label is set to a fixed "0.0M" instead of measuring the
                                // cache again.
                                mCacehTv.setText("0.0M");
                                ToastUtil.showToast(MySettingActivity.this.mContext, "清除完毕");
                            }
                        }, 2000);
                        bottomPopupDialog.dismiss();
                    }
                }
            });
            bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });


    }

    /**
     * 显示横幅广告
     */
    private void showBanner() {
        // Requests the "setting" banner into adContainer. Only the no-argument onLoaded and
        // onError change what the user sees; the other callbacks do nothing or only log.
        AdHelper.showBanner(this, adContainer, "setting", new Listener() {
            @Override
            public void onRequest() {
            }
            @Override
            public void onLoaded(List<?> list) {

            }
            @Override
            public void onLoaded() {
                // Only this no-argument onLoaded reveals the container; the list variant leaves it
                // unchanged.
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onExposed() {
                Log.i("999999", "onExposed =:");
            }
            @Override
            public void onError(int i, String s) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                Log.i("999999", "onError =:" + s);
            }

            @Override
            public void onClosed() {

            }
            @Override
            public void onClicked() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRewardVerify(boolean b) {

            }

        });
    }

}
