/*
 * Sets the app up once in onCreate, where the order matters. AppManager.init loads the settings
 * that the later calls read: app id and key, licence, welfare and auth URLs, and the debug flag.
 * The database and search engine come up before CubeUI starts. The chat customizations are
 * installed before startupCube, and the mail library, BlockCanary, MobSDK and the welfare, news
 * and auth modules follow.
 */
package com.garsavan.spap.application;

import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.CommonUtils;

import android.os.StrictMode;

import com.drasalia.receiver.NetworkStateReceiver;
import com.fsck.k9.mail.K9MailLib;
import com.garsavan.ftsengine.data.FTSEngine;
import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.fsck.k9.mail.ssl.LocalKeyStore;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.base.BaseApplication;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.provider.AppDataProvider;
import com.garsavan.spap.data.provider.FTSEngineDataProvider;
import com.garsavan.spap.manager.FTSBusinessEngineManager;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.handler.AppCrashHandler;
import com.garsavan.spap.manager.VerificationManager;
import com.garsavan.spap.service.AppService;
import com.garsavan.spap.service.EventHandleService;
import com.garsavan.spap.ui.message.chat.group.GroupChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.github.moduth.blockcanary.BlockCanary;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solbevex.BaseConfig;
import com.solbevex.auth.api.AuthApi;
import com.solbevex.news.api.NewsApi;
import com.solbevex.task.api.TaskApi;

import java.io.File;

/**
 * The application: runs the app-wide setup once, in the order that InternActivity.exitLogin() repeats it.
 */
public class SpapApplication extends BaseApplication {

    /** The welfare task tab is hidden when set. */
    public static boolean closeTask = false;
    /** The news tab is hidden when set. */
    public static boolean closeNews = false;

    /**
     * Null until onCreate sets it.
     */
    private static SpapApplication instance;

    static {
        //下拉刷新与加载更多的默认头部和底部，布局中没有自带时使用
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        // Runs when the class loads, before onCreate, so every SmartRefreshLayout without its own
        // header or footer already has these.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static SpapApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtils.init(this);
        ActivityManager.getInstance().init(this);
        // Set only after CommonUtils and ActivityManager init, so anything those calls run gets
        // null from getInstance.
        instance = this;
        // Must precede every AppManager getter below. If the asset cannot be read, the error is
        // logged and the getters return only the system-property overrides, or null.
        AppManager.init(this);
        AppCrashHandler.getInstance().init(this);
        //注册网络状态监听
        NetworkStateReceiver.getInstance().register(this);
        //注册数据库
        DatabaseHelper.getInstance().init(this);
        //全文检索
        FTSEngine.getInstance().init(this, new FTSEngineDataProvider());
        // Needs the engine initialised on the line above.
        FTSBusinessEngineManager.getInstance().synTempMetasToFTSDatabase();
        //初始化CubeUI
        CubeUI.getInstance().init(this, AppManager.getAppId(), AppManager.getAppKey(), AppManager.getLicenceUrl(),
                ConfigSP.getResourcePath(), new AppDataProvider());
        //添加群聊定制
        CubeUI.getInstance().setGroupChatCustomization(new GroupChatCustomization());
        //添加单聊定制
        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
        // Runs after both customizations are set, so the engine starts with them in place.
        CubeUI.getInstance().startupCube(this);
        //全局的好友、群操作通知，扫码与撤回的监听
        AppService.start(this);

        VerificationManager.getInstance().init();
        //应用内事件（用户设置变更等）与网络变化的处理
        EventHandleService.init();
        EventHandleService.registerNetworkListener();

        //初始化k9的mail
        BinaryTempFileBody.setTempDirectory(getCacheDir());
        // getDir creates the private folder when it is missing.
        File keystoreDir = getDir("KeyStore", MODE_PRIVATE);
        LocalKeyStore.setKeyStoreLocation(keystoreDir.toString());
        // parseBoolean is true only for "true", in any case, and a missing setting gives false.
        K9MailLib.setDebug(AppManager.isDebug());
        K9MailLib.setDebugSensitive(AppManager.isDebug());

        // Installed in every build; AppBlockCanaryContext limits notifications to debug.
        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        MobSDK.init(this);

        //福利中心、资讯和认证模块：服务器地址取自应用设置
        BaseConfig welfare = new BaseConfig();
        welfare.setUrl(AppManager.getWelfareUrl());
        // The URL is set before apply, so the applied config carries it.
        welfare.apply();
        TaskApi.init(this);
        NewsApi.init(this);
        AuthApi.init(this, AppManager.getAppKey(), AppManager.getOneKeyAuthKey());
        // Auth module server, set after AuthApi.init.
        AuthApi.url(AppManager.getAuthUrl());
        AuthApi.setQa(AppManager.getAuthStatementUrl());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        StrictMode.setVmPolicy(builder.build());
    }
}
