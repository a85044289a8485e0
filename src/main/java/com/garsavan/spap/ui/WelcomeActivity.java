/*
 * Guide screen: a three-page ViewPager of guide images with a skip link. The start button appears
 * only on the last page. Either control marks the welcome screen as shown and routes to login or
 * the main screen. On creation it also shows a modal privacy dialog unless it was already
 * accepted. Agreeing stores that acceptance, and declining offers to reopen the dialog or exit the
 * app. getResources caps the font scale at 1.1.
 */
package com.garsavan.spap.ui;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    // 引导图片资源
    private static int[] mResDatas = new int[] {R.mipmap.guide1_bg, R.mipmap.guide2_bg, R.mipmap.guide3_bg};
    // 滑动ViewPager
    private ViewPager mViewPager;
    // 适配器
    private WelcomeAdapter mAdapter;
    // 开启按钮
    private TextView mGuideBtn;
    // 跳过按钮
    private TextView mJumpTv;
    /**
     * Kept in a field so the decline prompt's "查看" action can show the same dialog again.
     */
    private AlertDialog argumentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        hideBottomUIMenu();
        initView();//初始化ViewPager
        ActivityManager.getInstance().addActivity(this);
        showPrivacyGuideDialog();
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same handling, so skipping and starting behave alike.
        switch (v.getId()) {
            case R.id.guideBtn:
            case R.id.jumpTv:
                ConfigSP.setIsShowWelcome(false);//开启按钮点击，设置已经展示过欢迎界面
                // An empty token opens login at once; otherwise goToPage also checks the login
                // status before choosing.
                if (TextUtils.isEmpty(UserSP.getInstance().getToken())) {
                    LoginActivity.start(WelcomeActivity.this);
                    finish();
                } else {
                    goToPage();
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.guideViewPager);
        mGuideBtn = (TextView) findViewById(R.id.guideBtn);
        mJumpTv = findViewById(R.id.jumpTv);

        // INVISIBLE keeps the button's layout space; the page listener below reveals it only on
        // the last page.
        mGuideBtn.setVisibility(View.INVISIBLE);
        mJumpTv.setOnClickListener(this);
        mGuideBtn.setOnClickListener(this);

        // 每张引导图对应一个ImageView
        List<ImageView> datas = new ArrayList<ImageView>();
        // One LayoutParams instance is shared by every guide ImageView.
        ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
        // The ImageViews start empty; instantiateItem loads each image when its page is created.
        for (int i = 0; i < mResDatas.length; i++) {
            ImageView mImage = new ImageView(this);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImage.setLayoutParams(mParams);
            datas.add(mImage);
        }
        mAdapter = new WelcomeAdapter(datas);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // With three images only position 2 shows the button, and swiping back to 0 or 1 hides
            // it again.
            @Override
            public void onPageSelected(int position) {
                //判断是否是最后一页，若是则显示按钮
                if (mGuideBtn != null && mResDatas.length > 0)
                    mGuideBtn.setVisibility(position == mResDatas.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void goToPage() {
        String loginToken = UserSP.getInstance().getToken();
        int nnStatus = LoginSP.getInstance().getnnStatus();
        // Needs both a token and a true login status, unlike the splash screen's goToPage, which
        // checks only the token. A token with a false status opens login without clearing UserSP.
        if (!TextUtils.isEmpty(loginToken) && LoginSP.getInstance().getLoginStatus()) {
            //已经登录
            if (nnStatus == 0) {
                //走首页
                MainActivity.start(WelcomeActivity.this, true);
            } else {
                //重新登录
                UserSP.getInstance().clear();
                LoginActivity.start(WelcomeActivity.this);
            }
        } else {
            //首次登录
            LoginActivity.start(WelcomeActivity.this);
        }
        // Runs in every branch, so the guide screen leaves the back stack.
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
     * ViewPager的适配器
     */
    public static class WelcomeAdapter extends PagerAdapter {

        //Adapter持有的集合对象
        private List<ImageView> mDatas;

        /**
         * Keeps the caller's list; pages are its ImageViews by position.
         */
        public WelcomeAdapter(List<ImageView> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return (mDatas == null) ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return arg0 == arg1;
        }

        //实现真正的展示和View创建相关设置
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //将图片添加进来
            ImageView mImageView = mDatas.get(position);
            ((ViewPager) container).addView(mImageView);

            // Reads the static mResDatas by the same position, so the list must not have more
            // entries than mResDatas.
            GlideUtil.loadGif(mResDatas[position], container.getContext(), mImageView, -1);
            return mImageView;
        }

        //销毁某一个值
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mDatas.get(position));
        }
    }

    /**
     * 显示用户隐私指引
     */
    private void showPrivacyGuideDialog() {
        // Already accepted, so no dialog is shown.
        if (ConfigSP.isUserAgreementAlert()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_user_info_guide, null);
        argumentDialog = new AlertDialog.Builder(this).create();
        argumentDialog.setView(view);
        // Neither back nor an outside tap closes the dialog; only its two buttons do.
        argumentDialog.setCancelable(false);
        argumentDialog.setCanceledOnTouchOutside(false);
        // Dims the screen to 0.4 and clears the window background, so only the inflated layout is
        // drawn.
        argumentDialog.getWindow().setDimAmount(0.4f);
        argumentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView agreeTv = view.findViewById(R.id.agree_tv);
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);

        titleTv.setText("个人信息保护指引");
        // Without LinkMovementMethod, the clickable spans below would not receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        String str = getString(R.string.user_privacy_guide);
        SpannableString sp = new SpannableString(str);

        // Each marker, brackets included, is six characters, hence indexStart + 6. The string
        // resource must contain both markers, since a missing one gives -1 and setSpan rejects
        // that range.
        int indexStart = str.indexOf("《用户协议》");
        UserTipsSpan agreementSpan = new UserTipsSpan(AppManager.getAgreementUrl());
        sp.setSpan(agreementSpan, indexStart, indexStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cube_primary)), indexStart, indexStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        indexStart = str.indexOf("《隐私政策》");
        UserTipsSpan secretSpan = new UserTipsSpan(AppManager.getPersionalPolicyUrl());
        sp.setSpan(secretSpan, indexStart, indexStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cube_primary)), indexStart, indexStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentTv.setText(sp);

        // 同意并继续
        agreeTv.setOnClickListener(view1 -> {
            // Stored before dismissing, so later launches skip the dialog at the check above.
            ConfigSP.setUserAgreementAlert(true);
            argumentDialog.dismiss();
        });

        // 不同意
        cancelTv.setOnClickListener(view12 -> {
            // The dialog is dismissed before the prompt opens. "查看" shows it again if it is not
            // already showing, and "退出应用" ends the process with System.exit(0).
            argumentDialog.dismiss();
            ToastUtil.showCommonDialog("你需要同意《个人信息保护指引》，才能使用司派", "查看", "退出应用", null, view13 -> {
                if (argumentDialog != null && !argumentDialog.isShowing()) {
                    argumentDialog.show();
                }
            }, view14 -> System.exit(0));
        });
        argumentDialog.show();
    }

    /**
     * Opens its URL in TbsWebView on tap; the link color comes from the separate
     * ForegroundColorSpan.
     */
    private class UserTipsSpan extends ClickableSpan {
        private String mUrl;
        UserTipsSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            TbsWebView.start(WelcomeActivity.this, mUrl);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the underline and leaves the color to the ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Same cap as in SplashActivity: a scale above 1.1 is lowered to 1.1, and smaller scales
        // are left unchanged.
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
