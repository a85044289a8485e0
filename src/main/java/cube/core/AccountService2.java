/*
 * Runs the account side of the engine on Android: it logs a user into the "CubeMaster" endpoint
 * over the NucleusManager connection, keeps the account and engine state, tracks the user's online
 * devices and passes server replies to account and device listeners through UIHandler.run. login()
 * checks and stores the credentials, then doLogin() arms a timeout and checks the network and the
 * license. It then either starts or reconnects the connection, leaving reloginTask for onContacted
 * to run, or sends the "login" action. dialogue() routes each server action; "login-ack" sets the
 * state, stores server settings and starts the post-login sync. License events from onHostSet,
 * onError and the "license" action resume a pending attempt through licenseUpdateTask or start an
 * automatic login, and start() must run first so these callbacks are registered.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.CubeState;
import cube.service.DeviceInfo;
import cube.service.Version;
import cube.service.account.AccountListener;
import cube.service.account.AccountService;
import cube.service.account.AccountState;
import cube.service.account.DeviceListener;
import cube.utils.CubePreferences;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号服务。
 */
public class AccountService2 implements ServiceListener, ServiceLifecycle, ServerStateListener, AccountService, TalkListener {

    /**
     * Single log tag shared by every log line of this class, including those written from the
     * inner timeout task.
     */
    private final static String TAG = "AccountService";
    /**
     * Lower bound, 6000 ms, for the delay before a server-sent license is applied: a "wait" of
     * 1000 becomes 6000, while a "wait" of 9000 is kept.
     */
    private static long AUTO_LOGIN_WAIT_MIN_MS = 2000 * 3;

    /**
     * Credentials of the current attempt: doLogin sets them, cleanLogin clears cubeId and
     * password, and autoLogin refills empty ones from preferences. The relogin and license tasks
     * read these fields when they run, not when they are created.
     */
    private String cubeId = null;
    private String password = null;
    private String displayName = null;
    /**
     * cubeId of the last query-device request that was sent successfully; used when the ack's
     * device object has no "name".
     */
    private String queriedCubeId = null;
    private CubeLicense licenseManager = null;
    private Context context = null;
    private String licenseToken = null;
    // 是否为自动登录
    private volatile boolean autoLogin = false;
    // 登录超时时长（ms）
    private long loginTimeoutMs = 16000;
    // 服务连接建立后重新登录的任务
    private volatile Runnable reloginTask = null;
    // License更新后重新登录的任务
    private volatile Runnable licenseUpdateTask = null;

    /**
     * Only one device query can be pending: a second call replaces the callback, so only the
     * latest caller gets the reply, and each delivery sets it back to null.
     */
    private CubeCallback<List<DeviceInfo>> queryDevicesCallback = null;

    /**
     * Pending callback for the by-id query; it follows the same single-slot,
     * cleared-after-delivery rule as queryDevicesCallback.
     */
    private CubeCallback<DeviceInfo> queryDeviceByIdCallback = null;

    // 设备状态监听器集合
    private ArrayList<DeviceListener> deviceListeners = new ArrayList<>();

    // 账户状态监听器集合
    private ArrayList<AccountListener> accountListeners = new ArrayList<>();

    // 本地设备状态信息
    private DeviceInfo localDevice = null;

    // 当前在线的设备状态集合
    private List<DeviceInfo> onlineDevices = new ArrayList<>();

    // 引擎对象
    private LicenseHandler engine = null;

    // 登录超时监测任务
    private LoginTimeoutTask loginTimeoutTask = null;

    // 登录成功后的自动同步任务
    private Runnable autoSyncTask = null;

    // 主动登录后需通知账号监听器的标记
    private volatile boolean notifyOnLogin = false;

    // License下发后延迟更新的任务
    private Runnable licenseWaitTask = null;

    /**
     * Only keeps the context; listener registration waits for start().
     */
    public AccountService2(Context context){
        this.context = context;
        LogUtil.i(TAG, "AccountService:new");
    }

    @Override
    public void setLicenseManager(CubeLicense licenseManager) {
        this.licenseManager = licenseManager;
    }

    /**
     * Registers this object with the nucleus, license and server-state sources, takes the engine
     * singleton as LicenseHandler so onHostSet can forward license changes, and adds a default
     * account listener.
     */
    @Override
    public void start() {
        NucleusManager.getInstance().addListener2(this);

        // 指定监听器
        CubeLicense.getInstance().addListener(this);
        NucleusManager.getInstance().addServerStateListener(this);

        setEngine((LicenseHandler)CubeEngine.getInstance());

        // 添加默认的账号服务监听器
        addAccountListener(new DefaultAccountListener());
    }

    /**
     * Undoes start(): unregisters from all three sources and empties both listener lists, the
     * default listener included. With engine null, onHostSet no longer forwards license changes.
     */
    @Override
    public void stop() {
        NucleusManager.getInstance().removeListener2(this);

        CubeLicense.getInstance().removeListener(this);
        NucleusManager.getInstance().removeServerStateListener(this);

        this.engine = null;
        this.accountListeners.clear();
        this.deviceListeners.clear();
    }

    /**
     * Null and already-present listeners (by equals) are ignored, so adding one listener twice
     * still gives one callback per event.
     */
    @Override
    public void addAccountListener(AccountListener listener) {
        if(null != listener && !this.accountListeners.contains(listener)){
            this.accountListeners.add(listener);
        }
    }

    /**
     * Null is ignored, and removing a listener that is not in the list has no effect.
     */
    @Override
    public void removeAccountListener(AccountListener listener) {
        if(null != listener){
            this.accountListeners.remove(listener);
        }
    }


    /**
     * Same null and duplicate rules as addAccountListener, applied to device listeners.
     */
    @Override
    public void addDeviceListener(DeviceListener listener) {
        if(null != listener && !this.deviceListeners.contains(listener)){
            this.deviceListeners.add(listener);
        }
    }

    @Override
    public void removeDeviceListener(DeviceListener listener) {
        if(null != listener){
            this.deviceListeners.remove(listener);
        }
    }

    /**
     * The engine set here is what onHostSet notifies through onLicenseChanged; start() sets it to
     * the engine singleton.
     */
    public void setEngine(LicenseHandler engine) {
        this.engine = engine;
    }

    /**
     * Only writes a log line: it creates no account and calls no callback.
     */
    @Override
    public void register(final String cubeId,final String license,final String password,final String licenseToken) {
        LogUtil.e(TAG,"go to portal.example get user account");
    }

    /**
     * Needs a non-empty cubeId and licenseToken, otherwise account listeners get InvalidAccount.
     * It then has three outcomes: an attempt already in progress is left alone, the same logged-in
     * identity on a ready connection just replays onLogin, and anything else starts a fresh
     * doLogin. The password may be empty here, but doLogin then rejects it.
     */
    @Override
    public void login(String cubeId, String password, String licenseToken, String displayName) {
        LogUtil.i(TAG, "login --> cubeId:" + cubeId + " displayName:" + displayName);
        //参数异常
        if(TextUtils.isEmpty(cubeId) || TextUtils.isEmpty(licenseToken)){
            LogUtil.e(TAG, "login: params is has empty values! cubeId:"+cubeId);
            notifyAccountFailed(new CubeError(CubeErrorCode.InvalidAccount.getCode(),"login: params is has empty values! cubeId:"+cubeId+" cubeToken:"+licenseToken));
            return;
        }
        // Set before branching so that the login-ack which ends the current or pending attempt
        // notifies listeners even when that attempt began as an automatic login.
        notifyOnLogin = true;
        // An empty displayName becomes cubeId, the same default doLogin uses, so the comparison
        // with the stored display name matches.
        displayName = TextUtils.isEmpty(displayName)? cubeId:displayName;
        AccountState accountState = CubeEngine.getInstance().getSession().getAccountState();
        // Nothing else happens here; because notifyOnLogin is now true, the pending attempt's
        // login-ack will notify listeners.
        if(accountState == AccountState.LoginProgress){
            LogUtil.i(TAG, "login --> 当前账号登录中···");
        } else if (TextUtils.equals(cubeId, CubePreferences.getCubeId())
                && TextUtils.equals(licenseToken, CubePreferences.getLicenseToken())
                && TextUtils.equals(displayName, CubePreferences.getDisplayName())
                && accountState == AccountState.LoginSucceed
                && NucleusManager.getInstance().isCubeReady()){
            LogUtil.i(TAG, "login --> 当前账号已登录");
            // No server round trip: listeners get onLogin with the current session. notifyOnLogin
            // stays true until a later login-ack clears it.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if(accountListeners.size()>0) {
                        for (int i = 0; i < accountListeners.size(); i++) {
                            accountListeners.get(i).onLogin(CubeEngine.getInstance().getSession());
                        }
                    }
                }
            });
        } else {
            this.licenseToken = licenseToken;
            //设置用户信息
            CubePreferences.initUser(cubeId, password, displayName);
            //token变化重设loginTime
            if(!TextUtils.equals(licenseToken, CubePreferences.getLicenseToken())){
                CubePreferences.setLicenseTokenTime(System.currentTimeMillis());
                CubePreferences.setLicenseToken(licenseToken);
            }
            // Passes false so the resulting login-ack counts as a manual login.
            doLogin(cubeId, password, displayName, false);
        }
    }

    /**
     * Synchronized, and a non-null loginTimeoutTask marks an attempt in flight, so a second call
     * during an attempt returns at once. The timer is armed before any check, and each path ends
     * in notifyAccountFailed (which cancels it), a login-ack, a relogin or license task (which
     * cancel it and retry), or the timeout. Only the credential and network checks fail without
     * setting LoginProgress.
     */
    private synchronized void doLogin(String cubeId, String password, String displayName, boolean autoLogin) {
        LogUtil.i(TAG, "login --> cubeId:" + cubeId + " displayName:" + displayName + " autoLogin:" + autoLogin);
        if(loginTimeoutTask != null){
            LogUtil.i(TAG, "login --> loginTimeoutTask is not null.");
            return;
        }
        ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.START);
        // The timer fires after loginTimeoutMs, 16000 ms by default, unless cancelLoginTimer runs
        // first.
        loginTimeoutTask = new LoginTimeoutTask();
        ThreadUtil.schedule(loginTimeoutTask,loginTimeoutMs);
        // Empty credentials fail at once; notifyAccountFailed cancels the timer that was just
        // armed, which releases the guard.
        if(TextUtils.isEmpty(cubeId) || TextUtils.isEmpty(password)){
            notifyAccountFailed(new CubeError(CubeErrorCode.InvalidAccount.getCode(),"InvalidAccount null"));
            return;
        }
        // Kept for processLoginAck, which uses it with notifyOnLogin to decide whether account
        // listeners hear onLogin.
        this.autoLogin = autoLogin;
        this.cubeId = cubeId;
        this.password = password;
        this.displayName = TextUtils.isEmpty(displayName)? cubeId:displayName;
        CubeEngine.getInstance().getSession().setCubeId(this.cubeId);
        CubeEngine.getInstance().getSession().setDisplayName(this.displayName);
        CubePreferences.initUser(this.cubeId, this.password, this.displayName);
        // When preferences report a different database for this cubeId, the database is renamed to
        // cubeId and reinitialised before any login traffic, so later reads use this user's data.
        if(CubePreferences.isDBChanged(this.cubeId)){
            CubePreferences.setDBName(this.cubeId);
            DatabaseHelper2.init(context);
        }
        // Without network the attempt fails before the state becomes LoginProgress, so a later
        // login() or autoLogin() is not blocked.
        if(!Network.isConnectedOrConnecting(context)) {
            notifyAccountFailed(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
            return;
        }
        // From here the state is LoginProgress, which makes login() and autoLogin() skip new
        // attempts until the attempt ends.
        CubeEngine.getInstance().getSession().setAccountState( AccountState.LoginProgress);
        //License检查
        if(licenseUpdateTask == null){
            licenseUpdateTask = new Runnable() {
                @Override
                public void run() {
                    cancelLoginTimer();
                    doLogin(AccountService2.this.cubeId,AccountService2.this.password,AccountService2.this.displayName,false);
                    licenseUpdateTask = null;
                }
            };
            CubeLicense.getInstance().checkLicenseUpdate();
        }
        //无效不继续
        if(!CubeLicense.getInstance().isLicenseValid()){
            return;
        }
        // An expired license ends the attempt as LoginFailed with the LicenseOutDate code.
        if (CubeLicense.getInstance().isLicenseExpired()) {
            LogUtil.i(TAG, "LicenseOutDate");
            CubeEngine.getInstance().getSession().setAccountState(AccountState.LoginFailed);
            notifyAccountFailed(new CubeError(CubeErrorCode.LicenseOutDate.getCode(), "LicenseOutDate"));
        } else {
            // Connection not ready: reloginTask is kept for onContacted, which cancels the timer
            // and repeats doLogin once CubeMaster is contacted. Startup runs only if the
            // connection was never started, but reconnect is always requested.
            if(!NucleusManager.getInstance().isCubeReady()){
                //连接
                if(reloginTask == null) {
                    reloginTask = new Runnable() {
                        @Override
                        public void run() {
                            cancelLoginTimer();
                            doLogin(AccountService2.this.cubeId,AccountService2.this.password,AccountService2.this.displayName,false);
                            reloginTask = null;
                        }
                    };
                }
                if(!NucleusManager.getInstance().isStarted3()) {
                    NucleusManager.getInstance().startup2(context);
                }
                NucleusManager.getInstance().reconnect();
            } else {
                //账号登录
                if(TalkService.getInstance().isCalled("CubeMaster")){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", this.cubeId);
                        if(!TextUtils.isEmpty(CubePreferences.getLicenseToken())){
                            jsonObject.put("token", CubePreferences.getLicenseToken());
                        }
                        jsonObject.put("password", this.password);
                        jsonObject.put("displayName", this.displayName);
                        jsonObject.put("version", Version.getDescription());
                        jsonObject.put("nettype", Network.getNetworkType(context).value);
                        jsonObject.put("device",  CubeEngine.getInstance().getDeviceInfo(context).toJSON());
                    } catch (JSONException e) {
                        // A JSON error is only logged, and the partly filled object is still sent.
                        LogUtil.i(TAG, "register:" + e.getMessage());
                    }
                    // On a successful send the attempt waits for login-ack or the timer. Otherwise
                    // a reconnect is requested with the timer still running, and no reloginTask is
                    // created on this path.
                    if (NucleusManager.getInstance().sendAction("CubeMaster", "login", jsonObject)) {
                        return;
                     }
                }
                NucleusManager.getInstance().reconnect();
                LogUtil.i(TAG, "login talk fail.");
            }
        }
    }

    /*
     * licenseToken过期通知
     */
    public void notifyTokenTimeout() {
        // Reports TokenTimeout to every account listener; going through notifyAccountFailed also
        // cancels any running login timer.
        LogUtil.i(TAG, "licenceToken 过期:" + CubeErrorCode.TokenTimeout.code + " " + CubeErrorCode.TokenTimeout.message);
        notifyAccountFailed(new CubeError(CubeErrorCode.TokenTimeout.code, CubeErrorCode.TokenTimeout.message));
    }

    @Override
    public void logout() {
        // Order matters: calls are ended and the logout action is sent while the connection is
        // still up, then the state becomes None and the engine PAUSE, stored login data is
        // cleared, and listeners are told last. No ack is awaited; processLogoutAck only logs.
        LogUtil.i(TAG, "logout", 2);
        endCallsBeforeLogout();
        if(TalkService.getInstance().isCalled("CubeMaster")){
            // cubeId may already be null after an earlier cleanLogin, so the stored id is used for
            // the logout request.
            if (null == cubeId) {
                cubeId = CubePreferences.getCubeId();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", cubeId);
            } catch (JSONException e){
                e.printStackTrace();
            }
            NucleusManager.getInstance().sendAction("CubeMaster", "logout", jsonObject);
        }
        CubeEngine.getInstance().getSession().setAccountState( AccountState.None);
        ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.PAUSE);
        cleanLogin();
        //通知UI
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                //通知UI
                for(int i=0;i<accountListeners.size();i++){
                    AccountListener accountListener = accountListeners.get(i);
                    accountListener.onLogout(CubeEngine.getInstance().getSession());
                }
                // After onLogout, each JSON listener gets onReady.
                for (JsonListener listener: JsonListenerManager.getInstance().getListeners() ) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * Clears the credential fields and drops the loginTimeoutTask reference so the next doLogin is
     * not stopped by the in-flight guard. It also removes the stored user, license update time and
     * license server. displayName is kept, and autoLogin only refills fields that are empty.
     */
    private void cleanLogin(){
        cubeId = null;
        password = null;
        loginTimeoutTask = null;
        CubePreferences.removeUser();
        CubePreferences.setLicenseUpdateTime(0);
        CubePreferences.removeLicenseServer();
        ThreadUtil.releaseSchedules();
        CubeConnectionScheduler.getInstance().reset();
        NucleusManager.getInstance().clearCheckLoginTask();
        ((CubeMessageService)CubeEngine.getInstance().getMessageService()).restartReceipt();
    }

    /**
     * The talk check is made once, before the background job is queued. The cached location is
     * reused unless the IP changed or the cache is invalid. A fresh lookup that comes back invalid
     * falls back to the cached value, even an invalid one, and only a valid lookup is saved. The
     * server's reply arrives as location-ack and is only logged.
     */
    private void uploadLocation(final String ip){
        LogUtil.i(TAG, "uploadLocation --> ip:" + ip);
        if(TalkService.getInstance().isCalled("CubeMaster")){
            ThreadUtil.request(new Runnable() {
                @Override
                public void run() {
                    try {
                        LocationInfo locationJson = new LocationInfo(CubePreferences.getLocation());
                        if(CubePreferences.isIPChanged(ip) || !locationJson.isValid()){
                            locationJson = new LocationInfo(fetchLocation(ip));
                            LogUtil.i(TAG, "location2:"+locationJson.toJson());
                            if(locationJson.isValid()) {
                                CubePreferences.saveLocation(locationJson.toJson().toString());
                            } else {
                                locationJson = new LocationInfo(CubePreferences.getLocation());
                            }
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", cubeId);
                        jsonObject.put("location", locationJson.toJson());
                        NucleusManager.getInstance().sendAction("CubeMaster", "location", jsonObject);
                    } catch (JSONException e) {
                        LogUtil.i(TAG, "L:"+ e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Asks an HTTP IP-lookup service about the URL-encoded ip. Any exception or null response
     * yields "{}", so the caller always gets a JSON text to build LocationInfo from.
     */
    private String fetchLocation(String ip) {
        String result = "{}";
        try {
            String url = "http://ip.taobao.com/service/getIpInfo2.php?ip=" + URLEncoder.encode(ip, "UTF-8");
            HttpRequest locationRequest = new HttpRequest(url);
            HttpResponse httpResponse = HttpClient.execute(locationRequest);
            if(null != httpResponse){
                result = httpResponse.getBody();
            }
        }catch(Exception e){
            LogUtil.i(TAG, "location error："+e.toString());
        }
        return result;
    }

    /**
     * Does nothing, and never calls the callback, when CubeMaster is not called or cubeId is null.
     * A failed send reports NetworkNotReachable; queriedCubeId is updated only after a successful
     * send.
     */
    @Override
    public void queryOnlineDevice(String cubeId, CubeCallback<List<DeviceInfo>> callback) {
        if(TalkService.getInstance().isCalled("CubeMaster") && null != cubeId){
            queryDevicesCallback = callback;
            LogUtil.i(TAG, "queryOnlineDevice==>cubeId:" + cubeId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", cubeId);
                jsonObject.put("token", "<query-token>");
            } catch (JSONException e){
                LogUtil.e(TAG, "queryOnlineDevice:" + e.getMessage());
            }
            if (!NucleusManager.getInstance().sendAction("CubeMaster", "query-device", jsonObject)) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(null != queryDevicesCallback) {
                            queryDevicesCallback.onFailed(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
                            queryDevicesCallback = null;
                        }
                    }
                });
            } else {
                queriedCubeId = cubeId;
            }
        }
    }

    @Override
    public void queryOnlineDeviceById(String deviceId, CubeCallback<DeviceInfo> callback) {
        // Same rules as queryOnlineDevice: nothing happens when CubeMaster is not called or
        // deviceId is null, and a failed send reports NetworkNotReachable. No queried id is kept
        // for the reply.
        if(TalkService.getInstance().isCalled("CubeMaster") && null != deviceId){
            queryDeviceByIdCallback = callback;
            LogUtil.i(TAG, "queryOnlineDeviceById==>deviceId:" + deviceId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("token", "<query-token>");
            } catch (JSONException e){
                LogUtil.e(TAG, "queryOnlineDeviceById:" + e.getMessage());
            }
            if (!NucleusManager.getInstance().sendAction("CubeMaster", "query-device-by-id", jsonObject)) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(null != queryDeviceByIdCallback) {
                            queryDeviceByIdCallback.onFailed(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
                            queryDeviceByIdCallback = null;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dialogue(String identifier, Primitive primitive) {
        // Only CubeMaster traffic is handled, and only action dialects; any action name not in the
        // switch is ignored.
        if(!identifier.equals("CubeMaster")) {
            return;
        }

        if(primitive.isDialectal()){
            Dialect dialect = primitive.getDialect();
            if(dialect instanceof ActionDialect){
                ActionDialect actionDialect = (ActionDialect)dialect;
                String action = actionDialect.getAction();
                LogUtil.i(TAG, "账号服务指令:" + action);
                switch (action) {
                    case "login-ack":
                        processLoginAck(actionDialect);
                        break;
                    case "logout-ack":
                        processLogoutAck(actionDialect);
                        break;
                    case "login":
                        processLogin(actionDialect);
                        break;
                    case "logout":
                        processLogout(actionDialect);
                        break;
                    case "sleep-ack":
                        processSleepAck(actionDialect);
                        break;
                    case "wakeup-ack":
                        processWakeupAck(actionDialect);
                        break;
                    case "location-ack":
                        processLocationAck(actionDialect);
                        break;
                    case "query-device-ack":
                        processQueryOnlineDeviceAck(actionDialect);
                        break;
                    case "query-device-by-id-ack":
                        processQueryOnlineDeviceByIdAck(actionDialect);
                        break;
                    case "license":
                        processLicense(actionDialect);
                        break;
                    case "chb":
                        processCHB(actionDialect);
                        break;
                }
            }
        }
    }

    /**
     * Sleep and wakeup acks carry only a state object, which is logged; no state changes.
     */
    private void processSleepAck(ActionDialect actionDialect) {
        try {
            LogUtil.i(TAG, "processSleepAck:"+actionDialect.getParamAsJSON("state").toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processSleepAck:"+e.getMessage());
        }
    }

    private void processWakeupAck(ActionDialect actionDialect) {
        try {
            LogUtil.i(TAG, "processWakeupAck:"+actionDialect.getParamAsJSON("state").toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processWakeupAck:"+e.getMessage());
        }
    }

    //多端登录通知消息
    private void processLogin(ActionDialect actionDialect){
        // Another device of this user came online: localDevice and the online list are replaced
        // only when data.device has both "fromDevice" and "onlineDevices". Otherwise the message
        // is just logged.
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            JSONObject device = null;
            if(data!= null) {
                LogUtil.i(TAG, "data"+data);
                if(data.has("device")) {
                    device = data.getJSONObject("device");
                }
                if (device != null && device.has("fromDevice") && device.has("onlineDevices")) {
                    // Devices are stamped with the message's "name", or with the session's cubeId
                    // when it is absent.
                    String cubeId = device.has("name") ? device.getString("name") : CubeEngine.getInstance().getSession().getCubeId();
                    localDevice = new DeviceInfo(device.getJSONObject("fromDevice"));
                    if(null != localDevice){
                        localDevice.setCubeId(cubeId);
                    }
                    // A new list is created instead of clearing the old one, so a list handed to
                    // listeners earlier keeps its contents.
                    onlineDevices = new ArrayList<>();
                    JSONArray onlineDevicesArray = device.getJSONArray("onlineDevices");
                    for(int i=0;i<onlineDevicesArray.length();i++){
                        DeviceInfo deviceInfo = new DeviceInfo(onlineDevicesArray.getJSONObject(i));
                        deviceInfo.setCubeId(cubeId);
                        onlineDevices.add(deviceInfo);
                    }
                    //通知deviceLitener
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if(deviceListeners.size() >0) {
                                for (int i = 0;i<deviceListeners.size();i++){
                                    DeviceListener deviceListener = deviceListeners.get(i);
                                    deviceListener.onDeviceOnline(localDevice, onlineDevices);
                                }
                            }
                        }
                    });
                }
                LogUtil.i(TAG, "processLogin" +" device:" + device);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processLogin:"+e.getMessage());
        }
    }

    // 处理登录回执的指令
    private void processLoginAck(ActionDialect actionDialect) {
        // The timer is cancelled first, so the in-flight guard is released on success and failure
        // alike. A missing "code" counts as 0 and goes to the failure branch; success needs 200
        // and a data object. A success payload missing version, token, timestamp or device throws,
        // and the final catch only logs it.
        try {
            cancelLoginTimer();
            JSONObject state = actionDialect.getParamAsJSON("state");
            String desc = state.has("desc")?state.getString("desc"):"";
            int code = state.has("code")?state.getInt("code"):0;
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (code == 200 && data != null) {
                String version = data.getString("version");
                String token = data.getString("token");
                long timestamp = data.getLong("timestamp");
                JSONObject device = data.getJSONObject("device");
                if (device != null && device.has("fromDevice") && device.has("onlineDevices")) {
                    // The existing list is cleared in place, unlike processLogin, which builds a
                    // new one.
                    this.onlineDevices.clear();
                    String cubeId = device.has("name")?device.getString("name"):CubeEngine.getInstance().getSession().getCubeId();
                    localDevice = new DeviceInfo(device.getJSONObject("fromDevice"));
                    if(null != localDevice){
                        localDevice.setCubeId(cubeId);
                    }
                    JSONArray jsonArray = device.getJSONArray("onlineDevices");
                    for(int i=0;i<jsonArray.length();i++){
                        DeviceInfo deviceInfo = new DeviceInfo(jsonArray.getJSONObject(i));
                        deviceInfo.setCubeId(cubeId);
                        this.onlineDevices.add(deviceInfo);
                    }
                }
                if (data.has("tag")) {
                    String tag = data.getString("tag");
                    CubePreferences.setTag(tag);
                    LogUtil.i(TAG, "processLoginAck --> tag:"+tag);
                }
                // "ICEServers" may be missing; the stored ICE servers are then kept.
                String iceServers = data.optString("ICEServers", null);
                if(iceServers != null){
                    CubePreferences.setICEServer(iceServers);
                }
                // Token and server timestamp are saved for later sessions. In the initUser call,
                // cubeId is the field, because the device-name variable above only exists inside
                // that if block.
                CubePreferences.setToken(token);
                CubePreferences.setLastLoginTimestamp(timestamp);
                CubePreferences.initUser(cubeId, password, displayName);
                // The state becomes LoginSucceed and the engine READY before any listener is
                // notified, so listeners see the session as ready.
                CubeEngine.getInstance().getSession().setAccountState( AccountState.LoginSucceed);
                ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.READY);
                HistoryMessageSync.getInstance().updateSyncTime();
                //通知UI
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if(accountListeners.size()>0 && (notifyOnLogin || !autoLogin)) {
                            for (int i = 0;i<accountListeners.size();i++){
                                AccountListener accountListener = accountListeners.get(i);
                                accountListener.onLogin(CubeEngine.getInstance().getSession());
                            }
                            // Cleared only inside the branch, so with no account listeners the
                            // flag stays true for the next ack.
                            notifyOnLogin = false;
                        }
                        for (JsonListener listener: JsonListenerManager.getInstance().getListeners() ) {
                            listener.onJson(data);
                        }
                        LogUtil.i(TAG, "loginDevice:"+localDevice+" deviceListeners:"+deviceListeners.size()+" onlineDevices:"+onlineDevices.size());
                        if(null != localDevice && onlineDevices.size() > 0 && deviceListeners.size() > 0){
                            for(int i=0;i<deviceListeners.size();i++){
                                DeviceListener deviceListener = deviceListeners.get(i);
                                deviceListener.onDeviceOnline(localDevice, onlineDevices);
                            }
                        }
                    }
                });
                // A reported client IP starts the background location upload.
                if(data.has("ip")){
                    String ip = data.getString("ip");
                    uploadLocation(ip);
                }
                // "FSServer" holds a JSON text that is parsed again. "Host" is required, "Prefix"
                // defaults to "6666" and "TlsPort" to 5061. With a host, the SIP worker is
                // restarted only when isAccountChanged reports a change, register2 always runs in
                // the background, and prefix and raw value are stored. Without a host, or without
                // the key, both stored values are cleared.
                if(data.has("FSServer")){
                    String fsUrl = data.getString("FSServer");
                    JSONObject json = new JSONObject(data.getString("FSServer"));
                    String url = json.has("Host")?(json.getString("Host")):null;
                    String prefix = json.has("Prefix")?(json.getString("Prefix")):"6666";
                    LogUtil.i(TAG, "login:FS:"+url +" prefix:"+prefix);
                    final int port = json.has("TlsPort")?(json.getInt("TlsPort")):5061;
                    if(!TextUtils.isEmpty(url)) {
                        final String hostName = url;
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                if (SignalingAgent.getInstance().getSipWorker().isAccountChanged(hostName, cubeId)) {
                                    SignalingAgent.getInstance().getSipWorker().restart(hostName, port);
                                }
                                SignalingAgent.getInstance().getSipWorker().register2(cubeId, "<sip-password>");
                            }
                        });
                        CubePreferences.setCiscoPrefix(prefix);
                        CubePreferences.setFSServer(fsUrl);
                    } else {
                        CubePreferences.setCiscoPrefix(null);
                        CubePreferences.setFSServer(null);
                        LogUtil.e(TAG, "sip===>:" + json);
                    }
                } else {
                    CubePreferences.setCiscoPrefix(null);
                    CubePreferences.setFSServer(null);
                }
                // Starts the post-login sync only after state, preferences and listeners are
                // updated.
                syncAfterLogin();
                LogUtil.i(TAG, "processLoginAck --> version:" + version + " device:" + device);

            } else {
                // Any non-success code sets LoginFailed and PAUSE. A TokenTimeout code also
                // disconnects and deletes the license before the listeners hear about the error.
                CubeEngine.getInstance().getSession().setAccountState(AccountState.LoginFailed);
                ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.PAUSE);
                CubeError error = new CubeError(code, desc);
                if (code == CubeErrorCode.TokenTimeout.code) {
                    LogUtil.w(TAG, "\u767B\u5F55cubetoken\u8FC7\u671F");
                    NucleusManager.getInstance().disconnect();
                    CubeLicense.getInstance().deleteLicense();
                }
                notifyAccountFailed(error);
                LogUtil.e(TAG, "login failed, code: " + code + "desc: " + state);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "processLoginAck:"+e.getMessage(),e);
        }
    }

    //登录失败通知
    private void notifyAccountFailed(final CubeError error){
        // The timer is cancelled before listeners are told, so a listener that calls login() again
        // is not stopped by the in-flight guard. Used for login, timeout and license failures
        // alike.
        cancelLoginTimer();
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<accountListeners.size();i++){
                    AccountListener accountListener = accountListeners.get(i);
                    accountListener.onAccountFailed(error);
                }
            }
        });
    }

    //多端登出消息
    private void processLogout(ActionDialect actionDialect){
        // With device details this is another device logging out, and listeners get
        // onDeviceOffline. Without them it is a server-issued logout: the connection is checked
        // with a 5000 ms limit and reconnected if CubeMaster is not called. Neither branch changes
        // the local account state.
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            if(data!= null) {
                LogUtil.i(TAG, data.toString());
                JSONObject device = data.optJSONObject("device");
                if (device != null && device.has("fromDevice") && device.has("onlineDevices")) {
                    String cubeId = device.has("name")?device.getString("name"):CubeEngine.getInstance().getSession().getCubeId();
                    // The shared online list is cleared in place and refilled with the devices
                    // still online.
                    this.onlineDevices.clear();
                    DeviceInfo fromDevice = new DeviceInfo(device.getJSONObject("fromDevice"));
                    fromDevice.setCubeId(cubeId);
                    final DeviceInfo finalFromDevice = fromDevice;
                    JSONArray jsonArray = device.getJSONArray("onlineDevices");
                    for(int i=0;i<jsonArray.length();i++){
                        DeviceInfo deviceInfo = new DeviceInfo(jsonArray.getJSONObject(i));
                        deviceInfo.setCubeId(cubeId);
                        this.onlineDevices.add(deviceInfo);
                    }
                    //通知UI层
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                        // Listeners hear about it only when at least one device is still online,
                        // so the last device going offline produces no callback.
                        if (onlineDevices.size() > 0 && deviceListeners.size() > 0) {
                            for (int i=0; i<deviceListeners.size();i++){
                                DeviceListener deviceListener = deviceListeners.get(i);
                                deviceListener.onDeviceOffline(finalFromDevice, onlineDevices);
                          }
                        }
                    }});
                } else {
                    LogUtil.e(TAG, "processLogout --> 服务器下发的登出");
                    if(!NucleusManager.getInstance().isCubeMasterCalled(5000l)){
                        LogUtil.e(TAG, "processLogout --> CC连接已断开，重新连接服务器");
                        //重连
                        NucleusManager.getInstance().reconnect();
                    }
                }
                LogUtil.i(TAG, "processLogout device:" + device);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processLogout:"+e.getMessage());
        }
    }

    //登出结果返回
    private void processLogoutAck(ActionDialect actionDialect) {
        // Only the state is logged; logout() already finished all local work without waiting for
        // this ack.
        try {
            LogUtil.i(TAG, "processLogoutAck:"+actionDialect.getParamAsJSON("state").toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processLogoutAck:"+e.getMessage());
        }
    }

    //位置信息上传结果返回
    private void processLocationAck(ActionDialect actionDialect) {
        // The location upload result is only logged.
        try {
            LogUtil.i(TAG, "processLocationAck:"+actionDialect.getParamAsJSON("state").toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processLocationAck:"+e.getMessage());
        }
    }

    //查询在线设备消息返回
    private  void processQueryOnlineDeviceAck(ActionDialect actionDialect) {
        // A missing state or code counts as 0, which takes the failure branch. On success the
        // callback gets the devices only when the reply holds an "onlineDevices" array; otherwise
        // it stays pending. The callback is checked again inside the runnable because it may be
        // cleared before the runnable runs.
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = 0;
            if(state!= null && state.has("code")) {
                code = state.getInt("code");
            }
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (code == BaseDialect.STATUS_OK) {
                LogUtil.i(TAG, data.toString());
                if (data != null) {
                    JSONObject device = data.getJSONObject("device");
                    // The device list is stamped with the reply's "name", or with the cubeId of
                    // the last query that was sent.
                    String cubeId = device.has("name")?device.getString("name"):queriedCubeId;
                    if (device != null && device.has("onlineDevices")) {
                        JSONArray onlineDevicesArray = device.getJSONArray("onlineDevices");
                        if (onlineDevicesArray != null) {
                            final List<DeviceInfo> devices = new ArrayList<>();
                            for (int i = 0; i < onlineDevicesArray.length(); i++) {
                                DeviceInfo deviceInfo = new DeviceInfo(onlineDevicesArray.getJSONObject(i));
                                deviceInfo.setCubeId(cubeId);
                                devices.add(deviceInfo);
                            }
                            //通知UI层
                            if(null != queryDevicesCallback) {
                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                    if(null != queryDevicesCallback) {
                                        queryDevicesCallback.onSucceed(devices);
                                        queryDevicesCallback = null;
                                    }
                                }});
                            }
                        }
                    }
                }
            } else {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                    if(null != queryDevicesCallback) {
                        queryDevicesCallback.onFailed(new CubeError(0, "QueryOnlineDevice error"));
                        queryDevicesCallback = null;
                    }
                }});
                LogUtil.i(TAG, "processQueryOnlineDeviceAck:" + state.toString() +" "+ actionDialect.getParamNames().toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processQueryOnlineDeviceAck:"+e.getMessage());
        }
    }

    //根据设备ID查询设备回执
    private  void processQueryOnlineDeviceByIdAck(ActionDialect actionDialect) {
        // Same code handling as processQueryOnlineDeviceAck. On success, the one device from
        // data.device is delivered as it is, without a cubeId stamp, and the callback is cleared
        // after the first delivery.
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = 0;
            if(state!= null && state.has("code")) {
                code = state.getInt("code");
            }
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (code == BaseDialect.STATUS_OK) {
                LogUtil.i(TAG, data.toString());
                if (data != null) {
                    final DeviceInfo device = new DeviceInfo(data.getJSONObject("device"));
                    //通知UI层
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if(null != queryDeviceByIdCallback) {
                                queryDeviceByIdCallback.onSucceed(device);
                                queryDeviceByIdCallback = null;
                            }
                        }
                    });
                }
            } else {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                    if(null != queryDeviceByIdCallback) {
                        queryDeviceByIdCallback.onFailed(new CubeError(0, "processQueryOnlineDeviceByIdAck error"));
                        queryDeviceByIdCallback = null;
                    }
                }});
                LogUtil.i(TAG, "processQueryOnlineDeviceByIdAck:" + state.toString() +" "+ actionDialect.getParamNames().toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processQueryOnlineDeviceByIdAck:"+e.getMessage());
        }
    }

    //接收license通知并更新
    private void processLicense(ActionDialect actionDialect) {
        // Needs a "data" parameter. A new license server is stored at once, even while an update
        // is already waiting. The license or check then runs after max(wait, 6000) ms; while a
        // wait task is pending, later license actions set no new task, so their license and wait
        // are not used.
        LogUtil.i(TAG, "processLicense distribution:"+actionDialect.getParamNames());
        if(actionDialect.existParam("data")) {
            final String license;
            long wait = 0;
            try {
                JSONObject data = actionDialect.getParamAsJSON("data");
                if(data.has("server")){
                    LogUtil.i(TAG, "updateServer"+data.getString("server"));
                    CubePreferences.setLicenseServer(data.getString("server"));
                }
                if(data.has("wait")){
                    LogUtil.i(TAG, "processLicense wait:"+actionDialect.getParamNames());
                    wait = data.getLong("wait");
                }
                license = data.has("license")?data.getString("license"):null;

                if(licenseWaitTask == null) {
                    // Calls end right away, when the action arrives, not when the delayed update
                    // runs.
                    endCallsBeforeLogout();
                    licenseWaitTask = new Runnable() {
                        @Override
                        public void run() {
                            // The guard is cleared first so later license actions can schedule
                            // again. autoLogin is set to true so the login that follows the
                            // license change does not count as manual.
                            licenseWaitTask = null;
                            autoLogin = true;
                            if(!TextUtils.isEmpty(license)) {
                                LogUtil.i(TAG, "processLicense update:"+license);
                                CubeLicense.getInstance().updateLicense(license);
                            } else {
                                CubeLicense.getInstance().checkLicenseUpdate();
                            }
                        }
                    };

                    ThreadUtil.schedule(licenseWaitTask,wait<AUTO_LOGIN_WAIT_MIN_MS?AUTO_LOGIN_WAIT_MIN_MS:wait);
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, ""+e.getMessage());
            }
        }
    }
    //响应服务器的chb指令，发送失败则重连
    private void processCHB(ActionDialect actionDialect) {
        // Keep-alive reply: answers chb-ack with code 200, and a failed send triggers a reconnect.
        // When CubeMaster is not called, nothing is sent or reconnected.
        LogUtil.i(TAG, "processCHB:"+actionDialect.getParamNames());
        if(TalkService.getInstance().isCalled("CubeMaster")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", 200);
                jsonObject.put("desc", "im online");
            } catch (JSONException e) {
                LogUtil.i(TAG, "chb:"+e.getMessage());
            }
            if(!NucleusManager.getInstance().sendAction("CubeMaster", "chb-ack", jsonObject)){
                 NucleusManager.getInstance().reconnect();
            }
        }
    }

    /**
     * Cancels the pending timeout and releases the doLogin in-flight guard; calling it with no
     * timer does nothing.
     */
    private void cancelLoginTimer(){
        if(null != loginTimeoutTask) {
            LogUtil.i(TAG, "releaseLoginTimer");
            ThreadUtil.cancelSchedule(loginTimeoutTask);
            loginTimeoutTask = null;
        }
    }

    /**
     * Runs when loginTimeoutMs passes with no ack, failure or retry. It drops the relogin and
     * license tasks so a late contact or license event does not restart this attempt, sets the
     * state to None and the engine to START, and reports RegisterTimeout. That report also clears
     * loginTimeoutTask, releasing the guard.
     */
    class LoginTimeoutTask implements Runnable {

        private LoginTimeoutTask() {
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "Login timeout");
            reloginTask = null;
            licenseUpdateTask = null;
            CubeEngine.getInstance().getSession().setAccountState( AccountState.None);
            ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.START);
            notifyAccountFailed(new CubeError(CubeErrorCode.RegisterTimeout.getCode(), "Login timeout"));
        }
    }

    @Override
    public void onContacted(String identifier, String tag) {
        if (identifier != null && identifier.equals("CubeMaster")) {
            LogUtil.i(TAG, "onNucleusConnected:"+identifier+" tag:"+tag);
            if(reloginTask != null) {
                ThreadUtil.request(reloginTask);
            } else {
                autoLogin();
            }
        }
    }

    @Override
    public void onQuitted(List<String> identifiers, String tag) {
        // Losing CubeMaster sets the state to None, so a later autoLogin is no longer skipped as
        // in progress. The login timer is not touched.
        if(identifiers != null && identifiers.contains("CubeMaster")){
            LogUtil.i(TAG, "onNucleusDisConnected:");
            CubeEngine.getInstance().getSession().setAccountState(AccountState.None);
        }
    }

    @Override
    public void onHostSet(CubeLicense license) {
        LogUtil.i(TAG, "onLicenseUpdated:");
        if(!CubePreferences.isLicenseChange()){
            LogUtil.i(TAG, "onLicenseUpdated --> license未变化");
            licenseUpdateTask = null;
            return;
        }
        if (engine != null && license != null) {
            engine.onLicenseChanged(license);
        }
        AccountState accountState = CubeEngine.getInstance().getSession().getAccountState();
        if(NucleusManager.getInstance().isCubeReady() && accountState == AccountState.LoginSucceed){
            LogUtil.i(TAG, "onLicenseUpdated --> cc已连接且已登录");
            licenseUpdateTask = null;
            return;
        }
        //license变更后结束当前通话
        NucleusManager.getInstance().hangUpCall();
        CubeEngine.getInstance().getSession().setAccountState(AccountState.None);
        if(licenseUpdateTask !=null) {
            LogUtil.i(TAG, "onLicenseUpdated --> 主动登录");
            ThreadUtil.request(licenseUpdateTask);
        } else {
            LogUtil.i(TAG, "onLicenseUpdated --> 自动登录");
            autoLogin();
        }
        CubePreferences.setLicenseChange(false);
    }

    @Override
    public void onError(CubeError error) {
        LogUtil.e(TAG, "onLicenseFailed --> code:"+error.code+" desc:"+error.desc);
        licenseUpdateTask = null;
        notifyAccountFailed(error);
        //如果License无效，再次向后台申请license
        if(!CubeLicense.getInstance().isLicenseValid()) {
            CubeLicense.getInstance().checkLicenseUpdate();
        }
    }

    /**
     * The four TalkListener callbacks are left empty.
     */
    @Override
    public void contacted(String identifier, String tag) {

    }

    @Override
    public void quitted(String identifier, String tag) {

    }

    @Override
    public void failed(String identifier, TalkServiceFailure failure) {

    }

    @Override
    public void talked(String identifier, Primitive primitive) {

    }

    /**
     * Runs only when the config is always-online and a user is stored. Empty credential fields are
     * filled from preferences. It skips while an attempt is in progress and needs non-empty cubeId
     * and password. It passes true, so the login-ack notifies listeners only if a manual login set
     * notifyOnLogin.
     */
    public void autoLogin() {
        LogUtil.i(TAG, "autoLogin --> isAlwaysOnline:"+CubeEngine.getInstance().getCubeConfig().isAlwaysOnline());
        if(CubeEngine.getInstance().getCubeConfig().isAlwaysOnline() && CubePreferences.isInitUser()) {
            LogUtil.i(TAG, "autoLogin --> NetworkStatus:"+Network.isConnectedOrConnecting(context));
            if(TextUtils.isEmpty(cubeId)){
                cubeId = CubePreferences.getCubeId();
            }
            if(TextUtils.isEmpty(password)){
                password = CubePreferences.getPassword();
            }
            if(TextUtils.isEmpty(displayName)){
                displayName = CubePreferences.getDisplayName();
            }
            if(CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginProgress){
                LogUtil.i(TAG, "account login1:LoginProgress");
            } else if(!TextUtils.isEmpty(cubeId) && !TextUtils.isEmpty(password)){
                doLogin(cubeId, password, displayName, true);
            }
        }
    }

    /**
     * 登录成功后自动同步消息
     */
    private void syncAfterLogin(){
        // One sync task at a time. The task clears its own field as its first step, so a login-ack
        // that arrives during a sync schedules another. Retry work runs only if the engine is
        // started, a user is stored and the connection is still ready when the task runs.
        if(autoSyncTask == null) {
            autoSyncTask = new Runnable() {
                @Override
                public void run() {
                    autoSyncTask = null;
                    LogUtil.i(TAG, "isAutoSyncMsg:" + CubeEngine.getInstance().getCubeConfig().isAutoSyncMsg());
                    if (CubeEngine.getInstance().getCubeConfig().isAutoSyncMsg()) {
                        CubeEngine.getInstance().getMessageService().syncMessages();
                    }
                    if (CubeEngine.getInstance().isStarted() && CubePreferences.isInitUser() && NucleusManager.getInstance().isCubeReady()) {
                        AccountService2.this.reinviteSessions();//重连所有存在的通话或会议
                        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).autoSendFailedMessages();//补发失败的消息
                        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).autoDownloadFailedMessages();//补下载失败的附件
                        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).receiptOfflineMessages(); // 回执离线消息
                    }
                }
            };
            ThreadUtil.request(autoSyncTask);
        }
    }

    private void reinviteSessions(){
        // The same JSON object goes to the two signaling reinvite actions, and actionId is added
        // only after both have been sent, before the conference reinvite.
        JSONObject jsonObject = new JSONObject();
        NucleusManager.getInstance().sendAction("CubeSignaling", "try-reinvite", jsonObject);
        NucleusManager.getInstance().sendAction("CubeSignaling", "try-reinvite-conference", jsonObject);
        try{
            jsonObject.put("actionId", "actionId");
        }catch(Exception e){

        }
        String instruct = "reinvite";
        NucleusManager.getInstance().sendAction("SmartConference", instruct, jsonObject);
    }

    /**
     * 登出或更新License前结束通话
     */
    private void endCallsBeforeLogout(){
        // Used before logout and when a license arrives: a conference in progress is quit by its
        // id, any other call is ended with code 1400. Does nothing without a session or a call.
        LogUtil.i(TAG, "beforeLogoutDo...");
        if(null != CubeEngine.getInstance().getSession() && CubeEngine.getInstance().getSession().isCalling()){
            if(CubeEngine.getInstance().getSession().isConference()){
                //会议
                CubeEngine.getInstance().getConferenceService().
                        quit(CubeEngine.getInstance().getSession().getConference().getConferenceId());
            } else {
                //单聊
                CubeEngine.getInstance().getCallService().terminateCall(1400, "用户离线");
            }
        }
    }
}
