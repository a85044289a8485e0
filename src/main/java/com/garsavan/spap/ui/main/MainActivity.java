package com.garsavan.spap.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.AppUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.LogIMUtils;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.VersionUtil;
import com.drasalia.utils.log.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.solbevex.ad.AdHelper;
import com.solbevex.ad.data.AdType;
import com.solbevex.model.User;
import com.solbevex.news.NewsMainFragment;
import com.solbevex.news.api.NewsApi;
import com.solbevex.news.api.NewsListener;
import com.solbevex.task.TaskFragment;
import com.solbevex.task.api.TaskApi;
import com.solbevex.task.api.TaskListener;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.RecentShowingSessionCache;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.ArgumentUpdate;
import com.garsavan.spap.data.model.response.AutoLookData;
import com.garsavan.spap.data.model.response.License;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.RegisterUsers;
import com.garsavan.spap.data.model.viewmodel.FileInfo;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.find.DiscoverFragment;
import com.garsavan.spap.ui.find.schedule.ui.main.ScheduleMainFragment;
import com.garsavan.spap.ui.login.OneKeyActivity;
import com.garsavan.spap.ui.main.addorinvite.AddOrInviteDialogActivity;
import com.garsavan.spap.ui.main.auto.AutoRun;
import com.garsavan.spap.ui.main.extend.ExtendPopWindowManager;
import com.garsavan.spap.ui.message.chat.group.GroupChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.garsavan.spap.ui.message.recent.RecentFragment;
import com.garsavan.spap.ui.mine.MineFragment;
import com.garsavan.spap.ui.mine.setting.gesturepsd.DefaultPatternSettingActivity;
import com.garsavan.spap.utils.DownloadUtil;
import com.garsavan.spap.utils.PhoneContactsUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.tabbar.NavigateTabBar;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面入口
 */

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, ExtendPopWindowManager.OnDismissListener, UnreadMessageCountListener, NetworkStateReceiver.NetworkStateChangedListener, TaskListener, NewsListener {
    /**
     * Set by nothing in this class; read by nothing here either.
     */
    boolean isContact = false;
    private static final String MAIN_TAB1 = "日历";
    private static final String MAIN_TAB2 = "福利";
    private static final String MAIN_TAB3 = "看看";
    private static final String MAIN_TAB4 = "我的";
    /**
     * Static so any screen can reach it; onDestroy dismisses it only if it is still showing.
     */
    public static AlertDialog dialog;
    /**
     * fragment组件管理类
     */
    private FragmentManager mFragmentManager;
    /**
     * 首页扩展页PopupWindow管理类
     */
    private ExtendPopWindowManager mPopWindowManager;
    /**
     * 当前fragment
     */
    private Fragment mCurrentFragment;
    private ScheduleMainFragment mScheduleMainFragment;
    private NewsMainFragment mNewsMainFragment;
    private TaskFragment mTaskFragment;
    private MineFragment mPersonalFragment;
    private RecentFragment mRecentFragment;
    private DiscoverFragment mDiscoverFragment;


    /**
     * The "automatic" extra is read by connectToCubeEngine to decide whether to log in to the Cube
     * engine from the stored user and license.
     */
    public static void start(Context mContext, boolean automatic) {
        Intent I = new Intent(mContext, MainActivity.class);
        I.putExtra("automatic", automatic);
        mContext.startActivity(I);
    }

    /**
     * Also sets "isfromNickname", so onCreate asks the presenter for the phone contacts after
     * start-up.
     */
    public static void startFromNickname(Context mContext) {
        Intent I = new Intent(mContext, MainActivity.class);
        I.putExtra("automatic", true);
        I.putExtra("isfromNickname", true);
        mContext.startActivity(I);
    }

    public static void start(Context mContext, boolean automatic, boolean news) {
        Intent I = new Intent(mContext, MainActivity.class);
        I.putExtra("automatic", automatic);
        I.putExtra("news", news);
        mContext.startActivity(I);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar text, applied before any tab content is shown.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        LogIMUtils.logIM("elapsed-time", " - > Application Start");
        // If the last login came from the gesture flow, the gesture reset screen opens on top of
        // this one.
        checkGusture();
        if (getIntent().getBooleanExtra("isfromNickname", false)) {
            mPresenter.requestContact(this);
        }
        RxPermissionUtil.requestStoragePermissionInMain(this).subscribe();
        // Lets a launch intent carrying "type" open the news or task tab at once.
        toTab(getIntent());
        //福利、资讯模块的事件（认证结果、页面里的点击）回到这里
        TaskApi.add(this);
        NewsApi.add(this);
        //消息未读总数的角标
        CubeUI.getInstance().addUnreadMessageCountListener(this);

        autoLook();

    }


    /**
     * 来自于通知的处理
     */
    private void fromNotifacation() {

        String sender = getIntent().getStringExtra("sender");
        String displayName = getIntent().getStringExtra("displayName");
        boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
        // Needs both sender and displayName; if either is empty, the notification opens only the
        // main screen.
        if (!TextUtils.isEmpty(sender) && !TextUtils.isEmpty(displayName)) {
            if (isGroup) {
                CubeUI.getInstance().setGroupChatCustomization(new GroupChatCustomization());
                // The customization is set before starting the chat so the chat screen picks it
                // up. The -1 is passed as given.
                CubeUI.getInstance().startGroupChat(this, sender, displayName, -1);

                // Only group chats refresh their details here; one-to-one chats do not.
                SyncDataTask.syncGroupDetail(sender);
            } else {
                CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
                CubeUI.getInstance().startP2PChat(this, sender, displayName, -1);
            }
        }
    }

    private void checkGusture() {
        boolean fromGusture = LoginSP.getInstance().isFromGesture();
        if (fromGusture) {
            DefaultPatternSettingActivity.startAction(this, "重置手势密码");
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    View topView;

    @Override
    protected void initView() {
        super.initView();
        topView = findViewById(R.id.top_bar);
        mFragmentManager = getSupportFragmentManager();
        mNavigateTabBar = findViewById(R.id.navigate_tabbar);
    }

    @Override
    protected void initData() {
        super.initData();
        mPopWindowManager = new ExtendPopWindowManager(mContext, this);
        //页面重建时，保证重建前选中的页面重建后依然保持选中
        mNavigateTabBar.onRestoreInstanceState(mSavedInstanceState);
        mNavigateTabBar.addTab(new NavigateTabBar.TabParam(R.drawable.main_tab1, R.drawable.main_tab11, MAIN_TAB1, 0));
        // Tab indexes are packed: when the welfare or news tab is closed, later tabs shift down.
        // With both open, the indexes are 0,1,2,3. With task closed they are 0,1,2 (news 1, mine
        // 2). toTab must match this layout.
        if (!SpapApplication.closeTask) {
            mNavigateTabBar.addTab(new NavigateTabBar.TabParam(R.drawable.main_tab2, R.drawable.main_tab22, MAIN_TAB2, 1));
        }
        if (!SpapApplication.closeNews) {
            mNavigateTabBar.addTab(new NavigateTabBar.TabParam(R.drawable.main_tab3, R.drawable.main_tab33, MAIN_TAB3, SpapApplication.closeTask ? 1 : 2));
        }
        // The mine tab takes index 2 if either optional tab is closed, else 3. If both are closed
        // it is still 2, which leaves a gap at 1.
        mNavigateTabBar.addTab(new NavigateTabBar.TabParam(R.drawable.main_tab4, R.drawable.main_tab44, MAIN_TAB4, (SpapApplication.closeTask || SpapApplication.closeNews) ? 2 : 3));


        mScheduleMainFragment = ScheduleMainFragment.newFragment();
        // The calendar tab is always shown first. mCurrentIndex is reset to 0 to match.
        selectFragment(mScheduleMainFragment, MAIN_TAB1);


        setStatistics();
        mCurrentIndex = 0;


        // A non-positive activation time means a first run. All guide flags are set, and the time
        // is stored so this runs only once.
        if (UserSP.getInstance().getActivationTime() <= 0) {
            isGuide = true;
            ConfigSP.setInitRecentGuide(true);
            ConfigSP.setInitDiscoverGuide(true);
            ConfigSP.setInitMainGuide(true);
            ConfigSP.setInitMineGuide(true);
            ConfigSP.setInitScheduleGuide(true);
            UserSP.getInstance().setActivationTime(System.currentTimeMillis());
        }
        // The news guide flag is set on every start, unlike the others.
        ConfigSP.setInitNewsGuide(true);
        //是否第一次登陆
        if (LoginSP.getInstance().isFirstLogin()) {
            LoginSP.getInstance().setFirstLogin(false);
            mPresenter.getNoDisturbingList();
        }
        //查询未读邮件和日程
        mPresenter.queryUnreadEmailAndSchedule();

        long currentTime = ConfigSP.getNewVersionAppTime();
        // Checks again only when the check has never run or more than 8 hours have passed:
        // 1000*60*60*8 = 28,800,000 ms. The time is stored only when the user declines an update.
        if (currentTime == 0 || System.currentTimeMillis() - currentTime > 1000 * 60 * 60 * 8) {//从未检查过  或 距上次超过8小时
            mPresenter.getNewVersion();
        }


    }

    //拉取免打扰列表
    @Override
    public void refreshToken(RefreshTokenData data) {
        mPresenter.getNoDisturbingList();
    }

    @Override
    public void queryUnreadEmailAndScheduleSuccess(int unreadCount) {
        // Index 3 is hard-coded as the badge slot for unread mail and schedule, whatever the tab
        // layout is.
        if (unreadCount == 0)
            mNavigateTabBar.cancelRedIMg(3);
        else
            mNavigateTabBar.setRedIMg(3, unreadCount);
    }

    @Override
    public void queryUnreadEmailError() {
        mNavigateTabBar.cancelRedIMg(3);
    }

    @Override
    public void setUnreadMessageCount(int count, boolean needToUpdateMainTab) {
        // Badge slot 0 is the calendar tab.
        if (count == 0)
            mNavigateTabBar.cancelRedNumt(0);
        else
            mNavigateTabBar.setRedNum(0, count);
    }

    /**
     * Not called from within this class. It would throw if "automatic" is true and no user info is
     * stored.
     */
    private void connectToCubeEngine() {
        boolean automatic = getIntent().getBooleanExtra("automatic", false);
        if (automatic) {
            UserDBModel user = UserSP.getInstance().getUserInfo();
            License license = UserSP.getInstance().getLicense();
            CubeUser cubeUser = new CubeUser(user.realmGet$cube(), user.realmGet$face(), user.realmGet$nickname(), user.realmGet$nickname());
            CubeUserRepository.getInstance().addOrUpdateUser(cubeUser).subscribe(new OnNoneSubscriber());
            // With no usable token, a new license is requested. Otherwise the stored token is used
            // to log in directly.
            if (license == null || TextUtils.isEmpty(license.token)) {
                LoginManager.getInstance().getLicense(user.realmGet$cube(), user.realmGet$face(), user.realmGet$nickname());
            } else {
                CubeSpUtil.setFirstSync(CubeSpUtil.getCubeUser().getCubeId(), false);//更新状态
                CubeUI.getInstance().loginCube(cubeUser, license.token);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mNavigateTabBar.setTabSelectListener(new NavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NavigateTabBar.ViewHolder newSelect) {
                toTab(newSelect.tabIndex);
            }
        });
        findViewById(R.id.top_plus_tv).setOnClickListener(view -> mPopWindowManager.openPopupWindow(isGuide));
        findViewById(R.id.top_message_tv).setOnClickListener(view -> {
            if (mRecentFragment == null) {
                mRecentFragment = RecentFragment.newInstance();
            }
            selectFragment(mRecentFragment, "消息");
        });
        findViewById(R.id.top_discover_tv).setOnClickListener(view -> {
            if (mDiscoverFragment == null) {
                mDiscoverFragment = DiscoverFragment.newFragment(mContext);
            }
            selectFragment(mDiscoverFragment, "发现");
        });
    }


    private long lastClickTimeStamp = 0;

    /**
     * The index follows the tab bar layout set up in initData, so each case depends on the
     * closeTask and closeNews flags.
     */
    private void toTab(int index) {
        AutoRun.getInstance().hideTips();
        AutoRun.getInstance().local(index);
        // The top bar is hidden only for index 1.
        changeTop(index != 1);
        //福利页在此不切换选中图标
        if (index != 1)
            mNavigateTabBar.selectIcon(index);
        // Set even for the welfare tab, where the shown fragment does not change.
        mCurrentIndex = index;
        switch (index) {
            case 0:
                if (mScheduleMainFragment == null) {
                    mScheduleMainFragment = ScheduleMainFragment.newFragment();
                }
                selectFragment(mScheduleMainFragment, MAIN_TAB1);
                break;
            case 1:
                // When task is closed, index 1 is the news tab. The icon is then selected here,
                // since the general branch above skipped it.
                if (!SpapApplication.closeTask) {
                    //福利
                    TaskApi.open();
                } else {
                    mNavigateTabBar.selectIcon(index);
                    if (mNewsMainFragment == null) {
                        mNewsMainFragment = NewsMainFragment.newInstance();
                    }
                    selectFragment(mNewsMainFragment, MAIN_TAB2);
                }
                break;
            case 2:
                // When task is closed, index 2 is the mine tab. The tag is MAIN_TAB3 here but
                // MAIN_TAB4 elsewhere. The fragment is added only once, so whichever tag is used
                // first stays.
                if (SpapApplication.closeTask) {
                    if (mPersonalFragment == null) {
                        mPersonalFragment = MineFragment.newFragment(mContext);
                    }
                    selectFragment(mPersonalFragment, MAIN_TAB3);
                } else {
                    if (!SpapApplication.closeNews) {
                        if (mNewsMainFragment == null) {
                            mNewsMainFragment = NewsMainFragment.newInstance();
                        }
                        selectFragment(mNewsMainFragment, MAIN_TAB3);
                    } else {
                        if (mPersonalFragment == null) {
                            mPersonalFragment = MineFragment.newFragment(mContext);
                        }
                        selectFragment(mPersonalFragment, MAIN_TAB4);
                    }
                }
                break;
            case 3:
                if (mPersonalFragment == null) {
                    mPersonalFragment = MineFragment.newFragment(mContext);
                }
                selectFragment(mPersonalFragment, MAIN_TAB4);
                break;
        }
    }


    private void toTab(Intent intent) {
        // 根据跳转来源的类型切换页面
        String type = intent.getStringExtra("type");
        // Checks "news" and "task" one after another. At most one can match, since type is a
        // single value.
        if ("news".equals(type)) {
            toTab(2);
        }
        if ("task".equals(type)) {
            toTab(1);
        }
    }

    private int autoClick = 0;

    /**
     * Not called from within this class. Each tap within 2000 ms of the first tap of a streak
     * counts up; the 6th such tap (count 5) runs AutoRun. A slower tap restarts the window.
     * autoTime is not updated inside a streak, so all taps must fall within 2 s of the first one.
     */
    private void showAuto() {
        if (System.currentTimeMillis() - autoTime < 2000) {
            if (autoClick == 5) {
                AutoRun.getInstance().auto(this);
            }
            if (autoClick >= 5) {
                autoClick = 0;
            }
            autoClick++;
        } else {
            autoClick = 0;
            autoTime = System.currentTimeMillis();
        }
    }

    private void setStatistics() {
        StatisticsUtil.onEvent(this, "A_C_MESSAGE", "消息页面");
        StatisticsUtil.setStartCount("1");
    }


    /**
     * Fragments are hidden and shown, never replaced, so each tab keeps its state. Re-selecting
     * the current fragment does nothing.
     */
    private void selectFragment(Fragment targetFragment, String tag) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (targetFragment != mCurrentFragment) {
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.main_container, targetFragment, tag);
            }

            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // Allows state loss because a tab may switch after onSaveInstanceState, for example
            // from a callback.
            transaction.show(targetFragment).commitAllowingStateLoss();
        }

        mCurrentFragment = targetFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskApi.remove(this);
        NewsApi.remove(this);
        CubeUI.getInstance().removeUnreadMessageCountListener(this);
        CubeUI.getInstance().cancelLoginListener(this);
        RecentShowingSessionCache.clear();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AutoRun.getInstance().destroy();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public <T> void onMessageEvent(String s, T o) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopWindowManager.isShowing()) {
                mPopWindowManager.closePopupWindow();
                return true;
            }
            // Back sends the app to the home screen instead of finishing, so this activity and its
            // tabs stay alive. An open extend popup is closed first.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        LogUtil.i("从后台切换到前台 -->mainActivity==onStart");
        super.onStart();
        redPackageTips();
    }

    @Override
    protected void onStop() {
        LogUtil.i("从后台切换到前台 -->mainActivity==onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        LogUtil.i("从后台切换到前台 -->mainActivity==onPause");
        StatisticsUtil.onPageEnd(this, "主页面");
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.i("从后台切换到前台 -->mainActivity==OnResume");
        CubeUI.getInstance().setLoginListener(this);
        // Unread counts are fetched again on each resume, not only at start.
        mPresenter.queryUnreadEmailAndSchedule();
        // Fetched from the server on every resume.
        showUserAgreementDialog();
        mPresenter.uploadLog();
        StatisticsUtil.onPageStart(this, "主页面");

        super.onResume();
    }

    @Override
    public void queryAppVersion(AppVersionData versionData) {
        // versionData.data is assumed to be non-null; only update is checked.
        if (versionData != null && versionData.data.update != null) {
            String data = versionData.data.update.version;
            String version = AppUtil.getVersionName(mContext);
            boolean forceUpdate = false;
            try {
                // The update is forced when mustMaxVersion is newer than the installed version,
                // for example "2.3.0" against an installed "2.2.9". A parse error leaves it
                // optional.
                int verify = VersionUtil.compareVersion(versionData.data.update.mustMaxVersion, version);
                if (verify > 0) {
                    forceUpdate = true;
                }
            } catch (Exception e) {
                LogUtil.e("999", "强制升级" + e.getMessage());
            }
            try {
                if (!(TextUtils.isEmpty(data) || TextUtils.isEmpty(version))) {
                    int code = VersionUtil.compareVersion(data, version);
                    // The dialog appears only if the server version is newer than the installed
                    // one.
                    if (code > 0) {
                        showAppUpdateDialog(versionData, forceUpdate);
                    }
                }
            } catch (NumberFormatException e) {
                LogUtil.e("999", "升级" + e.getMessage());
            }
        }
    }

    private void showAppUpdateDialog(AppVersionData versionData, boolean forceUpdate) {
        View view = getLayoutInflater().inflate(R.layout.dialog_main_app_update, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        // A forced update cannot be dismissed with Back. Its "no" button only shows a toast.
        dialog.setCancelable(!forceUpdate);

        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView updateTv = view.findViewById(R.id.update_tv);
        TextView noUpdateTv = view.findViewById(R.id.no_update_tv);

        if (!EmptyUtil.isEmpty(versionData.data.update.changelog)) {
            String updateLog = "";
            Iterator<String> iterator = versionData.data.update.changelog.iterator();
            while (iterator.hasNext()) {
                String value = iterator.next();
                // Each changelog entry goes on its own line, with a trailing newline after the
                // last one.
                updateLog = updateLog + value + "\n";
            }
            contentTv.setText(updateLog);
        }

        updateTv.setOnClickListener(view1 -> {
            dialog.dismiss();
            downloadNewApp(versionData);
        });

        noUpdateTv.setOnClickListener(view1 -> {
            if (forceUpdate) {
                ToastUtil.showToast("当前版本过低，请升级后继续使用");
            } else {
                // Storing the time starts the 8-hour quiet period that initData checks.
                ConfigSP.setNewVersionAppTime();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 展示用户协议提示框
     */
    private void showUserAgreementDialog() {
        ApiFactory.getInstance().getArgumentUpdate()
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<ArgumentUpdate>() {
                    @Override
                    public void onNext(ArgumentUpdate argumentUpdate) {
                        ArgumentUpdate.DataBean data = argumentUpdate.getData();
                        //用户协议更新信息不为空
                        if (data != null) {
                            String preVersion = ConfigSP.getArgumentVersion();
                            // The stored key joins the app version and update time, so a change in
                            // either shows the dialog again.
                            String nowVersion = data.getAppVersion() + data.getUpdateTime();
                            //如果之前没有存储过versioncode，则存入versioncode
                            if (!TextUtils.isEmpty(preVersion)) {
                                //如果和本地versioncode 一致，则不显示，不一致则显示
                                if (preVersion.equals(nowVersion)) {
                                    // Writes back the same value. This has no visible effect.
                                    ConfigSP.setArgumentVersion(nowVersion);
                                } else {
                                    //显示弹框
                                    View view = getLayoutInflater().inflate(R.layout.dialog_user_agreement_update, null);
                                    AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                                    dialog.setView(view);
                                    // The dialog cannot be dismissed; only the agree button closes
                                    // it, and it stores the key.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getWindow().setDimAmount(0.4f);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    TextView agreeAndGoTv = view.findViewById(R.id.agree_and_go_tv);
                                    TextView titleTv = view.findViewById(R.id.title_tv);
                                    TextView contentTv = view.findViewById(R.id.content_tv);
                                    contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                                    String description = getString(R.string.user_agreement_description);
                                    SpannableString spannableString = new SpannableString(description);
                                    // The length 6 covers the whole 《用户协议》 token including its
                                    // brackets. If the string resource lacks the token, indexOf
                                    // returns -1 and setSpan throws.
                                    int userIndex = description.indexOf("《用户协议》");
                                    UserTipsSpan userSpan = new UserTipsSpan(AppManager.getAgreementUrl());
                                    spannableString.setSpan(userSpan, userIndex, userIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ForegroundColorSpan userFcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.cube_primary));
                                    spannableString.setSpan(userFcs, userIndex, userIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    int policyIndex = description.indexOf("《隐私政策》");
                                    UserTipsSpan policySpan = new UserTipsSpan(AppManager.getPersionalPolicyUrl());
                                    spannableString.setSpan(policySpan, policyIndex, policyIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ForegroundColorSpan policyFcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.cube_primary));
                                    spannableString.setSpan(policyFcs, policyIndex, policyIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    contentTv.setText(spannableString);
                                    agreeAndGoTv.setOnClickListener(view1 -> {
                                        ConfigSP.setArgumentVersion(nowVersion);
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }
                            } else {
                                ConfigSP.setArgumentVersion(nowVersion);
                            }
                        }
                    }
                });

    }

    /**
     * Opens the given link in the in-app web view. The underline is removed so only the color
     * marks the link.
     */
    private class UserTipsSpan extends ClickableSpan {

        private String mUrl;

        UserTipsSpan(String url) {
            this.mUrl = url;
        }

        @Override
        public void onClick(View view) {
            TbsWebView.start(MainActivity.this, mUrl);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because fromNotifacation reads getIntent().
        setIntent(intent);
        fromNotifacation();
        toTab(intent);
    }

    /***
     * app升级
     * @param appVersionData 版本信息
     */
    private void downloadNewApp(AppVersionData appVersionData) {
        View downLoadView = getLayoutInflater().inflate(R.layout.dialog_app_download, null);
        AlertDialog downLoalDialog = new AlertDialog.Builder(this).create();
        downLoalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        downLoalDialog.setView(downLoadView);
        downLoalDialog.setCanceledOnTouchOutside(false);
        downLoalDialog.setCancelable(false);
        downLoalDialog.show();

        ProgressBar progressSb = downLoadView.findViewById(R.id.progress_sb);
        TextView percentageTv = downLoadView.findViewById(R.id.percentage_tv);
        TextView progressTv = downLoadView.findViewById(R.id.progress_tv);
        TextView totalTv = downLoadView.findViewById(R.id.total_tv);

        String path = appVersionData.data.update.fullInstall;
        String filePath = ConfigSP.getResourcePath();
        String fileName = "spap_v" + appVersionData.data.update.version + ".apk";
        String fileMD5 = appVersionData.data.update.fileMD5;
        boolean isExist = false;
        // A cached APK is reused only when external storage is mounted and its MD5 matches.
        // Otherwise it is downloaded again.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File download = new File(filePath, fileName);
            if (download.exists()) {

                // This check is case-sensitive; installApk compares ignoring case.
                String md5 = MD5Util.getStreamMD5(download.getPath());
                isExist = md5.equals(fileMD5);
                if (isExist) {
                    progressSb.setProgress(100);
                    downLoalDialog.dismiss();
                    installApk(appVersionData, download);
                    return;
                }
            }
        }
        FileInfo info = new FileInfo();
        info.url = (path);
        info.path = (filePath);
        info.name = (fileName);

        final NumberFormat numberFormat = NumberFormat.getInstance();
        //精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        DownloadUtil.getInstance().downloadApp(info, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(long currentProgress, long total) {
                // Progress is cast to int, so files over about 2 GB would overflow the bar.
                progressSb.setMax((int) total);
                progressSb.setProgress((int) currentProgress);
                String currentProgressTv = FileUtil.byte2FitMemorySize(currentProgress);
                progressTv.setText(currentProgressTv);
                String totalTips = " / " + FileUtil.byte2FitMemorySize(total);
                totalTv.setText(totalTips);
                // Example: 5,242,880 of 20,971,520 bytes gives 0.25, shown as "25%" with no
                // decimals.
                float ratio = (float) currentProgress / total;
                String percentageTips = numberFormat.format(ratio * 100) + "%";
                percentageTv.setText(percentageTips);
            }

            @Override
            public void onDownloadSuccess(File saveFile) {
                downLoalDialog.dismiss();
                installApk(appVersionData, saveFile);
            }

            @Override
            public void onDownloadFailed(Exception errorMsg) {
                downLoalDialog.dismiss();
                ToastUtil.showToast(mContext, "下载新版本失败");
            }

            @Override
            public void onDownloadPause(long currentProgress, long total) {
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloadCancel(File partFile) {
            }
        });
    }

    private void installApk(AppVersionData appVersionData, File saveFile) {
        // Run on the UI thread because the download callback may arrive on another thread.
        runOnUiThread(() -> {
            if (saveFile != null && saveFile.exists()) {
                if (appVersionData == null || appVersionData.data.update == null || appVersionData.data.update.fileMD5 == null) {
                    ToastUtil.showToast("下载新版本失败");
                    return;
                }
                String md5 = MD5Util.getStreamMD5(saveFile.getPath());
                // The MD5 is checked again before installing, so a corrupted or changed file shows
                // a toast instead.
                if (!appVersionData.data.update.fileMD5.equalsIgnoreCase(md5)) {
                    ToastUtil.showToast("下载新版本失败");
                    return;
                }
                String name = saveFile.getName();
                if (name.endsWith(".apk")) {
                    try {
                        Intent install = new Intent();
                        Uri apkUri;
                        install.setAction(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            apkUri = FileProvider.getUriForFile(SpapApplication.getInstance(), SpapApplication.getInstance().getPackageName() + ".fileprovider", saveFile);
                        } else {
                            apkUri = Uri.fromFile(saveFile);
                        }
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        // Needs NEW_TASK because it starts from the application context.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SpapApplication.getInstance().startActivity(install);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static final int INSTALL_PERMISS_CODE = 222;

    private List<PhoneContactViewModel> phoneContactViewModels = new ArrayList<>();

    private boolean isDiscoverGuide = true;
    private boolean isMineGuide = true;

    @Override
    public void getContact() {
        // Nothing happens if no contacts pass the filter, so no server lookup is made.
        List<PhoneContactViewModel> phContacts = PhoneContactsUtil.phoneFiltration(PhoneContactsUtil.loadPhoneContacts(mContext));
        if (phContacts != null && !phContacts.isEmpty()) {
            LogUtil.d("zzx_guide", "查询通讯录成功" + phContacts.toString());
            phoneContactViewModels = phContacts;
            mPresenter.getServerPhContacts(phContacts);
        }
    }

    @Override
    public void servesMobileSuccess(List<RegisterUsers> registerUsersList) {
        if (registerUsersList != null) {
            for (RegisterUsers registerUsers : registerUsersList) {
                for (PhoneContactViewModel phoneContactViewModel : phoneContactViewModels) {
                    // Matches only on each contact's first phone number, which is assumed to exist
                    // here. The null check comes later, below.
                    if (registerUsers.mobile.equals(phoneContactViewModel.phones.get(0))) {
                        phoneContactViewModel.register = true;
                        phoneContactViewModel.name = registerUsers.nickname;
                        phoneContactViewModel.isFriend = registerUsers.isFriend;
                        phoneContactViewModel.face = registerUsers.face;
                        phoneContactViewModel.uid = registerUsers.uid;
                    }
                }
            }
        }
        // The user's own number is left out of both lists. Contacts with no usable first number
        // are kept.
        List<PhoneContactViewModel> isUser = new ArrayList<>();
        List<PhoneContactViewModel> notUser = new ArrayList<>();
        for (PhoneContactViewModel phoneContactViewModel : phoneContactViewModels) {
            if (phoneContactViewModel.register) {
                if (phoneContactViewModel.phones != null && phoneContactViewModel.phones.size() > 0 && phoneContactViewModel.phones.get(0) != null) {
                    if (!phoneContactViewModel.phones.get(0).equals(UserSP.getInstance().getMobile())) {
                        isUser.add(phoneContactViewModel);
                    }
                } else {
                    isUser.add(phoneContactViewModel);
                }
            } else {
                if (phoneContactViewModel.phones != null && phoneContactViewModel.phones.size() > 0 && phoneContactViewModel.phones.get(0) != null) {
                    if (!phoneContactViewModel.phones.get(0).equals(UserSP.getInstance().getMobile())) {
                        notUser.add(phoneContactViewModel);
                    }
                } else {
                    notUser.add(phoneContactViewModel);
                }
            }
        }

        // Registered contacts are shown in preference to unregistered ones. Only one list is ever
        // shown.
        if (!isUser.isEmpty()) {
            AddOrInviteDialogActivity.start(mContext, isUser, 1);//展示已注册手机号
        } else if (!notUser.isEmpty()) {
            AddOrInviteDialogActivity.start(mContext, notUser, 2);//展示未注册手机号
        }
    }

    private boolean isGuide = false;

    public static void startFromNocification(Context mContext, String sender, String displayName, boolean isGroup) {
        Intent I = new Intent(mContext, MainActivity.class);
        I.putExtra("automatic", true);
        I.putExtra("sender", sender);
        I.putExtra("displayName", displayName);
        I.putExtra("isGroup", isGroup);
        // NEW_TASK is needed because the caller may be a non-activity context, such as a
        // notification handler.
        I.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(I);
    }

    /**
     * 视图模块布局
     */
    private NavigateTabBar mNavigateTabBar;
    private long autoTime = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch to the news fragment before normal dispatch, whichever tab is shown.
        if (mNewsMainFragment != null) {
            mNewsMainFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void changeTop(boolean is) {
        if (is) {
            // The bar takes the height of its "+" control. No requestLayout is called, so the change
            // shows on the next layout pass.
            topView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            topView.getLayoutParams().height = 0;
        }
    }

    public void redPackageTips() {
        String adName = "";
        if (AdHelper.INSTANCE.isAd(AdType.CSJ)) {
            adName = "穿山甲";
        } else if (AdHelper.INSTANCE.isAd(AdType.GDT)) {
            adName = "广点通";
        } else {
            adName = "未知广告";
        }
        LogUtil.i("999999999", "广告商：" + adName);

        // Task auth is only attempted when a login token exists. onTaskAuth reports the result.
        String token = UserSP.getInstance().getToken();

        if (!TextUtils.isEmpty(token)) {
            TaskApi.INSTANCE.auth(token);
        }
    }

    /**
     * Not called from within this class. The dialog cannot be cancelled; the user must verify or
     * log out.
     */
    private void verifyTips() {
        View v = getLayoutInflater().inflate(R.layout.verify_tips_dialog, null);
        AlertDialog customDialog = new AlertDialog.Builder(this).setView(v)
                .show();
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        customDialog.setCancelable(false);
        v.findViewById(R.id.verify_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                OneKeyActivity.start(MainActivity.this);
            }
        });
        v.findViewById(R.id.verify_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                exitLogin();
            }
        });
    }

    /**
     * Not called from within this class. It shows at most once per day per mobile number, using
     * the key mobile + "yyyy-MM-dd".
     */
    private void fraudTips() {
        String currentDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String dateKey = UserSP.getInstance().getMobile() + currentDate;
        boolean isFirst = SPUtils.getInstance().getBoolean(dateKey, false);
        if (isFirst) {
            return;
        }
        View v = getLayoutInflater().inflate(R.layout.fraud_tips_dialog, null);
        AlertDialog customDialog = new AlertDialog.Builder(this).setView(v)
                .show();
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        v.findViewById(R.id.inputDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        SPUtils.getInstance().put(dateKey, true);
    }

    private void exitLogin() {
        showLoading();
        LoginManager.getInstance().logout()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {
                        hideLoading();
                    }
                });

        // Local state is cleared and the app exits right away, without waiting for the logout
        // request to finish.
        SPUtils.getInstance().remove(UserSP.getInstance().getVerifyKey());
        UserSP.getInstance().clear();
        //标记登陆状态
        LoginSP.getInstance().setLoginStatus(false);
        AppletSp.getInstance().exitClear();
        ActivityManager.getInstance().finishAllActivity();
        AppUtils.exitApp();
    }

    private void redPackage() {
        LogUtil.i("999999999", "32u:");
        String currentDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The daily key gets a "red" suffix so it stays separate from the fraud-tips key.
        String dateKey = UserSP.getInstance().getMobile() + currentDate + "red";
        boolean isFirst = SPUtils.getInstance().getBoolean(dateKey, false);
        if (!isFirst) {
            try {
                View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.main_red_package_dialog, null);
                AlertDialog customDialog = new AlertDialog.Builder(this).setView(v)
                        .create();
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                v.findViewById(R.id.mainInvitePackage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        TaskApi.INSTANCE.redPackage();
                    }
                });
                customDialog.show();
            } catch (Exception e) {
                LogUtil.i("999999999", "52u:" + e.getMessage());
            }
            // Marked as shown even if building the dialog threw, so it is not retried that day.
            SPUtils.getInstance().put(dateKey, true);
        }
        LogUtil.i("999999999", "52u:");
    }

    @Override
    public void onTaskAuth(User user) {
        LogUtil.i("999999999", "u:" + user.isReceiveAwardCash());
        //认证后上报本机信息
        TaskApi.register();
        // The float field is compared with 0.0: zero means the cash award has not been received,
        // and the red packet dialog is offered.
        if (user.isReceiveAwardCash() == 0.0F) {
            LogUtil.i("999999999", "2u:" + user.isReceiveAwardCash());
            redPackage();
        }
    }

    @Override
    public void onNewsAuth(User user) {

    }

    @Override
    public void onTaskClick(View view, JSONObject data) {
        // 点击福利
        try {
            String type = data.getString("type");
            if ("news".equals(type)) {
                // Uses index 2 as the news tab. This holds only when the task tab is open.
                toTab(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewsClick(View view, JSONObject data) {
        try {
            String type = data.getString("type");
            if ("task".equals(type)) {
                // Uses index 1, which is the welfare tab only when the task tab is open.
                toTab(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskError(int code, String msg) {
        LogUtil.e("999999999", "e:" + msg);
    }

    @Override
    public void onNewsError(int code, String msg) {
        LogUtil.e("999999999", "e:" + msg);
    }

    private int mCurrentIndex;

    public void toTask() {
    }


    public void autoLook() {
        LoginRepository.getInstance().autoLook()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AutoLookData>(this) {
                    @Override
                    protected void _onNext(AutoLookData data) {
                        if (data != null) {
                            Log.i("999999999", " " + data);
                            // The server rule decides whether AutoRun starts automatically at
                            // launch.
                            if (data.rule.autoButtonShow) {
                                AutoRun.getInstance().auto(MainActivity.this);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("99999999", errorMessage + " " + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
