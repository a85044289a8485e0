/*
 * Launch screen. It is skipped when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; otherwise
 * it goes full screen and requests a splash ad into its container. The screen only moves on when
 * the ad listener reports a close or an error. Then an empty token opens login directly, and
 * anything else goes through goToPage. goToPage checks nnStatus to choose between the main screen,
 * optionally with the gesture lock on top, and a fresh login. getResources caps the font scale at
 * 1.1.
 */
package com.garsavan.spap.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalia.utils.log.LogUtil;
import com.solbevex.ad.AdHelper;
import com.solbevex.ad.Listener;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.ui.mine.setting.gesturepsd.DefaultPatternCheckingActivity;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    FrameLayout mSplashContainer;
    String TAG = "SplashActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决部分设备从侧边或者系统后台点击切入此activity的问题
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returns before setContentView, so nothing is drawn for a re-entry.
            finish();
            return;
        }
        hideBottomUIMenu();
        initData();
    }

    private void initData() {
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Nothing else starts navigation, so the screen stays until the ad listener reports close
        // or error.
        loadSplashAd();
    }

    /**
     * 跳转页面
     */
    private void goToPage() {
        String loginToken = UserSP.getInstance().getToken();
        int nnStatus = LoginSP.getInstance().getnnStatus();
        long spapID = UserSP.getInstance().getSpapID();

        // Fetches the invite code only for a positive spapID.
        if (spapID > 0) {
            LoginSP.getInstance().getInviteCode(String.valueOf(spapID));
        }

        // With a token, nnStatus 0 opens the main screen, and any other value, for example 1,
        // clears UserSP and opens login; with no token, login opens as a first login.
        if (!TextUtils.isEmpty(loginToken)) {
            //已经登录
            if (nnStatus == 0) {
                //走首页
                MainActivity.start(this, true);
                //手势密码已开启：解锁页盖在首页之上
                if (NoticeSP.getInstance().getGesturpsd() && NoticeSP.getInstance().getSettingGesturpsd()) {
                    // Started after MainActivity so the unlock screen opens over it; it gets the
                    // stored getGestureFailed value.
                    DefaultPatternCheckingActivity.startAction(this, NoticeSP.getInstance().getGestureFailed());
                }
            } else {
                //重新登录
                UserSP.getInstance().clear();
                LoginActivity.start(this);
            }
        } else {
            //首次登录
            LoginActivity.start(this);
        }
        // Reached in every branch, so the splash screen does not stay in the back stack.
        finish();
    }

    /**
     * 全屏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 加载广告
     */
    private void loadSplashAd() {
        AdHelper.INSTANCE.showSplash(this, mSplashContainer, "splash", new Listener() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onLoaded(List<?> ads) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onLoaded() {
                // The clAppName bar turns white once the ad has loaded.
                RelativeLayout relativeLayout = findViewById(R.id.clAppName);
                relativeLayout.setBackgroundResource(R.color.white);
            }

            @Override
            public void onExposed() {
                LogUtil.d(TAG, "ad onExposed");
            }

            @Override
            public void onClicked() {
                LogUtil.d(TAG, "ad onClicked");
            }

            @Override
            public void onClosed() {
                LogUtil.d(TAG, "ad onClosed");
                // An empty token opens login directly and skips goToPage's invite-code lookup; a
                // stored token is routed by goToPage.
                if (TextUtils.isEmpty(UserSP.getInstance().getToken())) {
                    LoginActivity.start(SplashActivity.this);
                    finish();
                } else {
                    goToPage();
                }
            }

            @Override
            public void onError(int code,String msg) {
                LogUtil.e(TAG, "code"+code+msg);
                // Same routing as onClosed, so a failed ad still leads the user on.
                if (TextUtils.isEmpty(UserSP.getInstance().getToken())) {
                    LoginActivity.start(SplashActivity.this);
                    finish();
                } else {
                    goToPage();
                }
            }

            @Override
            public void onRewardVerify(boolean b) {

            }
        }
        );
    }

    /**
     * 限制字体大小不跟随系统字体大小变化
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only scales above 1.1 are lowered: 1.3 becomes 1.1, while 0.85 and 1.05 stay as they
        // are.
        if (resources.getConfiguration().fontScale != 1)//非默认值
        {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale > 1.1f) {
                configuration.fontScale = (float) 1.1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }
}
