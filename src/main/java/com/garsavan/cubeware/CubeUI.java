/*
 * Acts as the one process-wide entry point of the chat component. It stores the engine
 * configuration and the host's data provider, starts the engine and its service handles, logs in
 * and out, and opens the chat activities. It registers itself as the engine listener, keeps the
 * last engine state and forwards each engine callback to a single worker listener. Account data
 * goes into CubeSpUtil at login, so later calls such as updateDisplayName can log in again with
 * the stored token.
 */
package com.garsavan.cubeware;

import com.garsavan.cubeware.data.provider.CubeExpressionDataProvider;
import com.garsavan.expression.ExpressionUI;
import com.garsavan.expression.net.ServerEnum;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.custom.DefaultAnonymousChatCustomization;
import com.garsavan.cubeware.common.custom.DefaultGroupChatCustomization;
import com.garsavan.cubeware.common.custom.DefaultNonRegistrationChatCustomization;
import com.garsavan.cubeware.common.custom.DefaultP2PChatCustomization;
import com.garsavan.cubeware.common.custom.ServiceChatCustomization;
import com.garsavan.cubeware.common.listener.FriendOperationListener;
import com.garsavan.cubeware.common.listener.GroupOperationListener;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.common.listener.LoginListener;
import com.garsavan.cubeware.common.listener.OnMessageReCallListener;
import com.garsavan.cubeware.common.listener.StateListener;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.provider.CubeDataProvider;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.service.account.AccountHandle;
import com.garsavan.cubeware.service.call.CallHandle;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.service.contact.ContactHandle;
import com.garsavan.cubeware.service.engine.CubeEngineWorkerListener;
import com.garsavan.cubeware.service.group.GroupHandle;
import com.garsavan.cubeware.service.message.IMessageSyncListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.service.remotedesktop.RemoteDesktopHandle;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.ChatEventListener;
import com.garsavan.cubeware.ui.chat.WriteEventListener;
import com.garsavan.cubeware.ui.chat.activity.anonymous.AnonymousChatActivity;
import com.garsavan.cubeware.ui.chat.activity.group.GroupChatActivity;
import com.garsavan.cubeware.ui.chat.activity.noregistration.NonRegistrationChatActivity;
import com.garsavan.cubeware.ui.chat.activity.p2p.HistoryMessageActivity;
import com.garsavan.cubeware.ui.chat.activity.p2p.P2PChatActivity;
import com.garsavan.cubeware.ui.chat.activity.servisenumber.ServiseNumberActivity;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.HeadsetReceiver;

import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.CubeEngineListener;
import cube.service.CubeError;
import cube.service.CubeState;
import cube.service.Session;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 魔方聊天组件入口
 * The host app calls init once (configuration and data provider), then startupCube to start the
 * engine and the service handles, and loginCube with the Cube licence token. The chat screens are
 * opened through the start*Chat methods; listeners for chat, unread count, typing and sync events
 * are kept here for the handles and managers that fire them.
 */
public class CubeUI implements CubeEngineListener {

    private static final String TAG = CubeUI.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CubeUI instance;

    /**
     * Application context from init, or from startupCube when init has not stored one.
     */
    private Context mContext;
    private String mAppId;
    private String mAppKey;
    private String mLicenceUrl;
    private String mAppResourcePath;
    /**
     * The host's data provider from init; null until init runs.
     */
    private CubeDataProvider mCubeDataProvider;

    /**
     * 引擎状态，引擎回调 onStateChange 时更新
     */
    private CubeState mCubeWorkerState = CubeState.STOP;

    /**
     * 各服务的处理者是否已关注引擎
     */
    private boolean mHandlesStarted;

    private HeadsetReceiver mHeadsetReceiver;

    /**
     * The only receiver of forwarded engine callbacks; setting another one replaces it.
     */
    private CubeEngineWorkerListener mCubeEngineWorkerListener;
    private LoginListener mLoginListener;
    /**
     * Weak so that this long-lived singleton doesn't keep the main Activity after it is destroyed;
     * cancelLoginListener compares against it.
     */
    private WeakReference<Activity> mMainActivity;
    /**
     * Each of these holds one listener; setting another replaces the previous one.
     */
    private FriendOperationListener mFriendOperationListener;
    private GroupOperationListener mGroupOperationListener;
    private IdentifyQRCodeListener mIdentifyQRCodeListener;

    /**
     * Null means the matching start*Chat method passes a new default customization.
     */
    private ChatCustomization mP2PChatCustomization;
    private ChatCustomization mGroupChatCustomization;
    private ChatCustomization mNonRegistrationChatCustomization;
    private ChatCustomization mServiceNumChatCustomization;
    private ChatCustomization mOnlineServiceChatCustomization;

    /**
     * Copy-on-write lists let listeners be added or removed while another thread iterates; their
     * iterators walk a snapshot and don't support remove.
     */
    private final List<OnMessageReCallListener> mOnMessageReCallListeners = new CopyOnWriteArrayList<>();
    // callers walk this list and take listeners out through the iterator, so it must allow Iterator.remove
    private final List<ChatEventListener> mChatEventListeners = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private final List<StateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<UnreadMessageCountListener> mUnreadMessageCountListeners = new CopyOnWriteArrayList<>();
    private final List<WriteEventListener> mWriteEventListeners = new CopyOnWriteArrayList<>();
    private final List<IMessageSyncListener> mMessageSyncListeners = new CopyOnWriteArrayList<>();

    private CubeUI() {
    }

    /**
     * The unsynchronized first check keeps later calls lock-free, and the second check inside the
     * lock stops two threads from both creating an instance.
     */
    public static CubeUI getInstance() {
        if (instance == null) {
            synchronized (CubeUI.class) {
                if (instance == null) {
                    instance = new CubeUI();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化：保存上下文、数据提供者和引擎配置
     *
     * @param context      上下文(保存其 ApplicationContext)
     * @param appId        魔方 appId
     * @param appKey       魔方 appKey
     * @param licenceUrl   授权服务地址
     * @param resourcePath 资源存储目录
     * @param provider     宿主应用的数据提供者
     */
    public void init(Context context, String appId, String appKey, String licenceUrl, String resourcePath, CubeDataProvider provider) {
        // Fails at once, since the context is needed for the receiver registration and for engine
        // startup.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        Context appContext = context.getApplicationContext();
        // The application context outlives any Activity passed in; the given context is kept only
        // when it has none.
        this.mContext = appContext == null ? context : appContext;
        this.mAppId = appId;
        this.mAppKey = appKey;
        this.mLicenceUrl = licenceUrl;
        this.mAppResourcePath = resourcePath;
        this.mCubeDataProvider = provider;

        CubeConfig config = new CubeConfig();
        config.setAppId(appId);
        config.setAppKey(appKey);
        config.setLicenseServer(licenceUrl);
        config.setResourceDir(resourcePath);
        // Hands the config to the engine singleton, which startupCube later starts.
        CubeEngine.getInstance().setCubeConfig(config);
        LogUtil.i(TAG, "init appId=" + appId + " resourcePath=" + resourcePath);
        // 最近会话管理在主线程加载：其静态 Handler 绑定首先加载它的线程
        RecentSessionManager.getInstance();

        // 自定义表情：数据来自聊天的表情库
        ExpressionUI.getInstance().init(mContext, new CubeExpressionDataProvider());
        // The server is chosen by the enum constant's name.
        ExpressionUI.getInstance().initServer(ServerEnum.OFFICIAL.name());

        // 耳机插拔、蓝牙耳机连接的状态供通话界面选择声音通道(耳机插拔广播只能动态注册)
        if (mHeadsetReceiver == null) {
            // Reached only while no receiver exists, so a repeated init doesn't register a second
            // one.
            mHeadsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mHeadsetReceiver, filter);
        }
    }

    /**
     * 启动引擎，并让各服务的处理者关注引擎事件
     */
    public void startupCube(Context context) {
        // Gives startupCube a context even if init never ran; a context already stored by init is
        // kept.
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        // Removing before adding keeps repeated startups from registering this object twice.
        CubeEngine.getInstance().removeCubeEngineListener(this);
        CubeEngine.getInstance().addCubeEngineListener(this);
        boolean started = CubeEngine.getInstance().startup(mContext);
        LogUtil.i(TAG, "startupCube started=" + started);
        // The engine creates its services on each startup (LoginManager starts it again after it was stopped);
        // the handles register with the new ones.
        if (!started) {
            // When startup fails the handles are not started and mHandlesStarted keeps its
            // previous value.
            return;
        }
        mHandlesStarted = true;

        AccountHandle.getInstance().start();
        MessageHandle.getInstance().start();
        CallHandle.getInstance().start();
        ConferenceHandle.getInstance().start();
        GroupHandle.getInstance().start();
        ContactHandle.getInstance().start();
        RemoteDesktopHandle.getInstance().start();
    }

    public boolean isStarted() {
        return CubeEngine.getInstance().isStarted();
    }

    /**
     * 登录魔方引擎
     *
     * @param cubeUser 当前用户
     * @param token    魔方授权 token
     */
    public void loginCube(CubeUser cubeUser, String token) {
        // Nothing is stored or sent without a cube id.
        if (cubeUser == null || TextUtils.isEmpty(cubeUser.getCubeId())) {
            LogUtil.e(TAG, "loginCube: cubeUser is empty");
            return;
        }
        // Stored before login, so updateDisplayName and other readers of CubeSpUtil have the
        // account even while the login is pending.
        CubeSpUtil.setCubeUser(cubeUser);
        CubeSpUtil.setCubeId(cubeUser.getCubeId());
        CubeSpUtil.setToken(token);
        // Falls back to the cube id when the user has no name; because the cube id was checked
        // above, the engine gets a non-empty display name.
        String displayName = TextUtils.isEmpty(cubeUser.getUserName()) ? cubeUser.getCubeId() : cubeUser.getUserName();
        // The licence token is both the credential and the licence of the login.
        CubeEngine.getInstance().getAccountService().login(cubeUser.getCubeId(), token, token, displayName);
    }

    /**
     * 退出魔方引擎，清除本地账号信息
     */
    public void logoutCube() {
        // Engine logout is skipped when the engine isn't running, and any exception is only
        // logged, so the local cleanup below still runs.
        try {
            if (CubeEngine.getInstance().isStarted()) {
                CubeEngine.getInstance().getAccountService().logout();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "logoutCube error:" + e);
        }
        // Local state is cleared whether or not the engine logout succeeded.
        MessageManager.getInstance().logout();
        CubeSpUtil.setCubeUser(null);
        CubeSpUtil.setCubeId(null);
        CubeSpUtil.setToken(null);
    }

    /**
     * 修改当前用户的显示名称
     */
    public void updateDisplayName(String name) {
        CubeUser cubeUser = CubeSpUtil.getCubeUser();
        // Returns without change when no account id is stored.
        if (TextUtils.isEmpty(cubeUser.getCubeId())) {
            return;
        }
        cubeUser.setUserName(name);
        CubeSpUtil.setCubeUser(cubeUser);
        // The new name reaches the engine by logging in again with the stored token; when the
        // engine is stopped or no token is stored, only the local copy changes.
        if (isStarted() && !TextUtils.isEmpty(CubeSpUtil.getToken())) {
            CubeEngine.getInstance().getAccountService().login(cubeUser.getCubeId(), CubeSpUtil.getToken(), CubeSpUtil.getToken(), name);
        }
    }

    /**
     * 清空全部聊天消息和最近会话
     */
    public void clearAllMessage() {
        // Deletes first, then re-reads the recent sessions so they match the emptied message
        // store.
        MessageManager.getInstance().deleteAllMessages();
        RecentSessionDataCenter.getInstance().queryAll();
    }

    // ---------------- 打开聊天界面 ----------------

    public void startP2PChat(Context context, String chatId, String chatName, long messageSn) {
        // Opens the chat as not coming from search and not fuzzy.
        startP2PChat(context, chatId, chatName, messageSn, false, false);
    }

    /**
     * @param messageSn     定位的消息，-1 表示不定位
     * @param isSearch      是否从消息检索打开
     * @param isFuzzySearch 是否为模糊检索
     */
    public void startP2PChat(Context context, String chatId, String chatName, long messageSn, boolean isSearch, boolean isFuzzySearch) {
        // When no customization was set, each call creates a new default one.
        startChat(context, P2PChatActivity.class, CubeSessionType.P2P, chatId, chatName, messageSn, isSearch, isFuzzySearch,
                mP2PChatCustomization != null ? mP2PChatCustomization : new DefaultP2PChatCustomization());
    }

    public void startGroupChat(Context context, String chatId, String chatName, long messageSn) {
        startGroupChat(context, chatId, chatName, messageSn, false, false);
    }

    public void startGroupChat(Context context, String chatId, String chatName, long messageSn, boolean isSearch, boolean isFuzzySearch) {
        startChat(context, GroupChatActivity.class, CubeSessionType.Group, chatId, chatName, messageSn, isSearch, isFuzzySearch,
                mGroupChatCustomization != null ? mGroupChatCustomization : new DefaultGroupChatCustomization());
    }

    public void startNonRegistrationChat(Context context, String chatId, String chatName, long messageSn) {
        startNonRegistrationChat(context, chatId, chatName, messageSn, false, false);
    }

    /**
     * 与非好友聊天
     */
    public void startNonRegistrationChat(Context context, String chatId, String chatName, long messageSn, boolean isSearch, boolean isFuzzySearch) {
        // Uses the P2P session type but its own activity and customization.
        startChat(context, NonRegistrationChatActivity.class, CubeSessionType.P2P, chatId, chatName, messageSn, isSearch, isFuzzySearch,
                mNonRegistrationChatCustomization != null ? mNonRegistrationChatCustomization : new DefaultNonRegistrationChatCustomization());
    }

    /**
     * 服务号聊天
     */
    public void startServiceChat(Context context, String chatId, String chatName, long messageSn) {
        // Search flags are always false for service chats.
        startChat(context, ServiseNumberActivity.class, CubeSessionType.P2P, chatId, chatName, messageSn, false, false,
                mServiceNumChatCustomization != null ? mServiceNumChatCustomization : new ServiceChatCustomization());
    }

    /**
     * 在线客服聊天
     */
    public void startOnlineServiceChat(Context context, String chatId, String chatName, long messageSn) {
        // Shares the P2P activity but takes its own customization slot, so online service chats
        // can be customized apart from ordinary ones.
        startChat(context, P2PChatActivity.class, CubeSessionType.P2P, chatId, chatName, messageSn, false, false,
                mOnlineServiceChatCustomization != null ? mOnlineServiceChatCustomization : new DefaultP2PChatCustomization());
    }

    /**
     * 密聊
     *
     * @param lastReadTime 最后阅读时间
     */
    public void startSecretChat(Context context, String chatId, String chatName, long lastReadTime) {
        // Bypasses startChat, so its context and chatId checks don't apply, and a new anonymous
        // customization is made on each call.
        AnonymousChatActivity.start(context, chatId, chatName, new DefaultAnonymousChatCustomization(), lastReadTime);
    }

    /**
     * 查看合并转发的聊天记录
     */
    public void startShowHistoryMsg(Context context, String chatId, String title, CubeMessage message) {
        HistoryMessageActivity.start(context, chatId, title, message);
    }

    private void startChat(Context context, Class<?> activityClass, CubeSessionType sessionType, String chatId, String chatName,
                           long messageSn, boolean isSearch, boolean isFuzzySearch, ChatCustomization customization) {
        // A null context or an empty chat id is logged and nothing is opened.
        if (context == null || TextUtils.isEmpty(chatId)) {
            LogUtil.e(TAG, "startChat: context or chatId is empty");
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chat_type", sessionType);
        intent.putExtra("chat_message", messageSn);
        intent.putExtra("message_search", isSearch);
        intent.putExtra("fuzzy_search", isFuzzySearch);
        intent.putExtra("chat_customization", customization);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------- 状态 ----------------

    public Context getContext() {
        return mContext;
    }

    public CubeDataProvider getCubeDataProvider() {
        return mCubeDataProvider;
    }

    public String getAppResourcePath() {
        return mAppResourcePath;
    }

    /**
     * STOP until the engine reports a state; onStateChange sets it and onStopped resets it to
     * STOP.
     */
    public CubeState getCubeWorkerState() {
        return mCubeWorkerState;
    }

    public String getLocation() {
        return CubeEngine.getInstance().getLocation();
    }

    /**
     * 当前设备是否在单聊通话中
     */
    public boolean isCalling() {
        return CallHandle.getInstance().isCalling();
    }

    /**
     * 当前通话中自己是否为被叫方
     */
    public boolean isCalled() {
        Session session = CubeEngine.getInstance().getSession();
        // False when there is no active session.
        return session != null && session.isCalled();
    }

    /**
     * 群的 cubeId 以 "g" 开头
     */
    public boolean isGroupCube(String cubeId) {
        // Null or empty ids are not groups; e.g. "g1001" counts as a group and "1001" does not.
        return !TextUtils.isEmpty(cubeId) && cubeId.startsWith("g");
    }

    /**
     * 记录引擎错误
     */
    public void reportError(CubeError cubeError) {
        // Logs the error and also keeps a record under the "cube_error" key.
        LogUtil.e(TAG, "reportError:" + cubeError);
        LogUtil.addRecord("cube_error", String.valueOf(cubeError));
    }

    public void reportError(String conferenceId, CubeError cubeError) {
        LogUtil.e(TAG, "reportError conferenceId=" + conferenceId + " error:" + cubeError);
        // Uses the same record key, with the conference id prefixed.
        LogUtil.addRecord("cube_error", "conferenceId=" + conferenceId + " " + cubeError);
    }

    // ---------------- 引擎回调 ----------------

    @Override
    public void onStarted() {
        LogUtil.i(TAG, "CubeEngine onStarted");
        // Only forwards; the state field changes through onStateChange.
        if (mCubeEngineWorkerListener != null) {
            mCubeEngineWorkerListener.onStarted();
        }
    }

    @Override
    public void onStopped() {
        LogUtil.i(TAG, "CubeEngine onStopped");
        // Sets STOP here too, so getCubeWorkerState reads STOP even if no state change arrives
        // with the stop.
        mCubeWorkerState = CubeState.STOP;
        if (mCubeEngineWorkerListener != null) {
            mCubeEngineWorkerListener.onStopped();
        }
    }

    @Override
    public void onFailed(CubeError error) {
        LogUtil.e(TAG, "CubeEngine onFailed:" + error);
        // Forwards first, then records the error whether or not a worker listener is set.
        if (mCubeEngineWorkerListener != null) {
            mCubeEngineWorkerListener.onFailed(error);
        }
        reportError(error);
    }

    @Override
    public void onStateChange(CubeState state) {
        LogUtil.i(TAG, "CubeEngine onStateChange:" + state);
        // Stored before forwarding, so the listener reads the new state from getCubeWorkerState.
        mCubeWorkerState = state;
        if (mCubeEngineWorkerListener != null) {
            mCubeEngineWorkerListener.onStateChange(state);
        }
    }

    // ---------------- 定制 ----------------

    public void setP2PChatCustomization(ChatCustomization customization) {
        this.mP2PChatCustomization = customization;
    }

    public ChatCustomization getP2PChatCustomization() {
        // Returns a new default on each call when none is set, without storing it.
        return mP2PChatCustomization != null ? mP2PChatCustomization : new DefaultP2PChatCustomization();
    }

    public void setGroupChatCustomization(ChatCustomization customization) {
        this.mGroupChatCustomization = customization;
    }

    public ChatCustomization getGroupChatCustomization() {
        return mGroupChatCustomization != null ? mGroupChatCustomization : new DefaultGroupChatCustomization();
    }

    public void setNonRegistrationChatCustomization(ChatCustomization customization) {
        this.mNonRegistrationChatCustomization = customization;
    }

    public void setServiceNumChatCustomization(ChatCustomization customization) {
        this.mServiceNumChatCustomization = customization;
    }

    public void setOnlineServiceChatCustomization(ChatCustomization customization) {
        this.mOnlineServiceChatCustomization = customization;
    }

    // ---------------- 监听 ----------------

    public void setCubeEngineWorkerListener(CubeEngineWorkerListener listener) {
        this.mCubeEngineWorkerListener = listener;
    }

    public CubeEngineWorkerListener getCubeEngineWorkerListener() {
        return mCubeEngineWorkerListener;
    }

    /**
     * Clears whichever listener is set, whoever set it.
     */
    public void removeCubeEngineWorkerListener() {
        this.mCubeEngineWorkerListener = null;
    }

    /**
     * 登记主界面：它实现 LoginListener 时接收登录状态回调
     */
    public void setLoginListener(Activity mainActivity) {
        this.mMainActivity = new WeakReference<>(mainActivity);
        // Only an Activity that implements LoginListener receives login callbacks; any other
        // Activity clears a previously set listener.
        this.mLoginListener = mainActivity instanceof LoginListener ? (LoginListener) mainActivity : null;
    }

    public LoginListener getLoginListener() {
        return mLoginListener;
    }

    public void cancelLoginListener(Activity mainActivity) {
        // Clears only when this same Activity is registered, so an old screen being torn down
        // can't remove a newer screen's registration.
        if (mMainActivity != null && mMainActivity.get() == mainActivity) {
            mMainActivity = null;
            mLoginListener = null;
        }
    }

    public void setFriendOperationListener(FriendOperationListener listener) {
        this.mFriendOperationListener = listener;
    }

    public FriendOperationListener getFriendOperationListener() {
        return mFriendOperationListener;
    }

    public void setGroupOperationListener(GroupOperationListener listener) {
        this.mGroupOperationListener = listener;
    }

    public GroupOperationListener getGroupOperationListener() {
        return mGroupOperationListener;
    }

    public void setIdentifyQRCodeListener(IdentifyQRCodeListener listener) {
        this.mIdentifyQRCodeListener = listener;
    }

    public IdentifyQRCodeListener getIdentifyQRCodeListener() {
        return mIdentifyQRCodeListener;
    }

    /**
     * 登记撤回监听(多个界面/服务可同时登记)
     */
    public void setOnMessageReCallListener(OnMessageReCallListener listener) {
        // Adds instead of replacing; null and an already registered listener are ignored.
        if (listener != null && !mOnMessageReCallListeners.contains(listener)) {
            mOnMessageReCallListeners.add(listener);
        }
    }

    public List<OnMessageReCallListener> getOnMessageReCallListener() {
        // Returns the live list, not a copy, so callers see later registrations.
        return mOnMessageReCallListeners;
    }

    public void addChatEventListener(ChatEventListener listener) {
        // Null and an already added listener are ignored.
        if (listener != null && !mChatEventListeners.contains(listener)) {
            mChatEventListeners.add(listener);
        }
    }

    public void removeChatEventListener(ChatEventListener listener) {
        // Removing a listener that was never added does nothing.
        mChatEventListeners.remove(listener);
    }

    public List<ChatEventListener> getChatEventListeners() {
        // Each single call on this list is synchronized, but a caller that iterates it must hold
        // the list's own lock for the whole walk.
        return mChatEventListeners;
    }

    public List<StateListener> getStateListeners() {
        // Returns the live list itself.
        return mStateListeners;
    }

    public void addUnreadMessageCountListener(UnreadMessageCountListener listener) {
        if (listener != null && !mUnreadMessageCountListeners.contains(listener)) {
            mUnreadMessageCountListeners.add(listener);
        }
    }

    public void removeUnreadMessageCountListener(UnreadMessageCountListener listener) {
        mUnreadMessageCountListeners.remove(listener);
    }

    public List<UnreadMessageCountListener> getUnreadMessageCountListeners() {
        // Iteration walks a snapshot, so a listener removed during a dispatch may still receive
        // that one event.
        return mUnreadMessageCountListeners;
    }

    public void addWriteEventListener(WriteEventListener listener) {
        if (listener != null && !mWriteEventListeners.contains(listener)) {
            mWriteEventListeners.add(listener);
        }
    }

    public void removeWriteEventListener(WriteEventListener listener) {
        mWriteEventListeners.remove(listener);
    }

    public List<WriteEventListener> getWriteEventListeners() {
        // Live list; iteration walks a snapshot, as with the other copy-on-write lists.
        return mWriteEventListeners;
    }

    public void addMessageSyncListener(IMessageSyncListener listener) {
        if (listener != null && !mMessageSyncListeners.contains(listener)) {
            mMessageSyncListeners.add(listener);
        }
    }

    public void removeMessageSyncListener(IMessageSyncListener listener) {
        mMessageSyncListeners.remove(listener);
    }

    public List<IMessageSyncListener> getMessageSyncListeners() {
        // Live list; a listener added during a dispatch first receives the next event.
        return mMessageSyncListeners;
    }
}
