/*
 * Implements the engine's lifecycle. Startup applies the configuration to preferences and sets up
 * logging. It then initialises the license, the connection receiver and the core session,
 * signaling and RTC layers, and builds each feature service by reflection from its registered
 * class name before starting it. Services live in a map keyed by class name, and the getters
 * create a missing one on demand while the engine is started. Engine state is static and is
 * assigned only inside changeState, which notifies registered listeners through the UI handler.
 * Database, license, transfer, server and mode callbacks feed back into the session, the license
 * and the state, and shutdown undoes startup and ends in STOP.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.impl.rtc.RTCService;
import cube.service.CacheType;
import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.CubeEngineListener;
import cube.service.CubeError;
import cube.service.CubeState;
import cube.service.DeviceInfo;
import cube.service.Session;
import cube.service.Version;
import cube.service.account.AccountService;
import cube.service.account.AccountState;
import cube.service.call.CallService;
import cube.service.conference.ConferenceService;
import cube.service.contact.ContactService;
import cube.service.file.FileManagerService;
import cube.service.group.GroupService;
import cube.service.instruction.InstructionService;
import cube.service.live.LiveChannelService;
import cube.service.media.MediaService;
import cube.service.message.MessageService;
import cube.service.remotedesktop.RemoteDesktopService;
import cube.service.setting.SettingService;
import cube.service.smartconference.SmartConferenceService;
import cube.service.whiteboard.WhiteboardService;
import cube.utils.CubePreferences;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.UIHandler;
import cube.utils.Utils;
import cube.utils.log.LogLevel;
import cube.utils.log.LogManager;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CubeEngineImpl extends CubeEngine implements EngineStateListener,LicenseHandler
,ResultCallback2,ResultCallback3,ServerStateListener {

    private static final String TAG = "EngineRoot";
    /**
     * Checked together with starting to reject a second startup. A failed start clears starting
     * but leaves started false, and shutdown clears both.
     */
    private boolean started;
    private boolean starting;
    /**
     * Started service instances keyed by fully qualified class name. It is a concurrent map
     * because getService reads it without holding the engine lock.
     */
    private Map<String, ServiceLifecycle> services;
    private static Context appContext;
    private static volatile Session session = new Session();
    private static volatile CubeConfig config = new CubeConfig();
    private static CubeLicense license;
    private static CubeState state = CubeState.STOP;
    /**
     * Listeners are called by index inside runnables passed to the UI handler.
     */
    private static List<CubeEngineListener> listeners = new ArrayList<>();
    private static DeviceInfo deviceInfo;
    /**
     * Feature services that initServices creates in this order. Each class must have a public
     * constructor that takes a Context.
     */
    private String[] serviceClassNames = new String[]{ClassNameRegistry.callServiceName,ClassNameRegistry.groupServiceName
            ,ClassNameRegistry.mediaServiceName,ClassNameRegistry.messageServiceName,ClassNameRegistry.conferenceServiceName
            ,ClassNameRegistry.whiteboardServiceName,ClassNameRegistry.fileManagerServiceName,ClassNameRegistry.liveChannelServiceName
            ,ClassNameRegistry.instructionServiceName,ClassNameRegistry.accountServiceName,ClassNameRegistry.remoteDesktopServiceName
            ,ClassNameRegistry.contactServiceName,ClassNameRegistry.settingServiceName,ClassNameRegistry.smartConferenceServiceName};

    @Override
    public void addCubeEngineListener(CubeEngineListener listener) {
        // Null and duplicate registrations are ignored, so each listener is held once.
        if(listener!=null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    @Override
    public void removeCubeEngineListener(CubeEngineListener listener){
        if(listener!=null){
            listeners.remove(listener);
        }
    }

    public CubeEngineImpl() {
        super();
        this.started = false;
        this.starting = false;
        this.services = new ConcurrentHashMap<>();
    }

    @Override
    public synchronized boolean startup(Context context) {
        // A repeated or overlapping call returns false and changes nothing, so shutdown must run
        // before the engine can start again.
        if (starting || started) {
            LogUtil.i(TAG, "already startup");
            return false;
        }
        try {
            starting = true;
            // The application context is kept rather than the caller's, so the static field does
            // not pin an Activity.
            appContext = context.getApplicationContext();
            // Preferences must be initialised before applyConfig, which returns early otherwise.
            CubePreferences.init(context);
            applyConfig();
            // Logging is on if either the config or the stored preference asks for debug;
            // otherwise every log handle is removed.
            if (config.isDebug() || CubePreferences.isDebug()) {
                String resourcePath = CubePreferences.getLogResourcePath();
                LogUtil.addCommonLogHandle();
                LogUtil.addDiskLogHandle(appContext,resourcePath);
                LogUtil.setLogTag("CubeEngine");
                LogUtil.setLoggable(true);
            } else {
                LogUtil.removeAllHandles();
                LogUtil.setLoggable(false);
            }
            LogUtil.i(TAG, "CubeEngine#Startup" + " Version:" + Version.getDescription() + " WB:12730 CC:"+net.norvatix.Version.getNumbers());
            Utils.logDeviceInfo("CubeEngine");
            TimeUtils.calculateOffsetTime();
            // The license is initialised before the services are built, so that a license that is
            // already valid can be handed to the new services by updateLicense below.
            CubeLicense.getInstance().init(appContext,config);
            ConnectionChangeReceiver.getInstance().register(appContext);
            initServices();
            if(CubeLicense.getInstance().isLicenseValid()){
                LogUtil.i(TAG, "init updateLicense" );
                license = CubeLicense.getInstance();
                updateLicense();
            }
            // started is set before the listeners and the state change, so callbacks that call
            // getService find a running engine instead of an exception.
            started = true;
            starting = false;
            LogUtil.i(TAG, "CubeEngine Started");
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < listeners.size(); index++) {
                        listeners.get(index).onStarted();
                    }
                }
            });
            changeState(CubeState.START);
            ConnectionMonitor.getInstance().start(appContext);
            NucleusManager.getInstance().wakeup2();
            return true;
        } catch (Exception e) {
            starting = false;
            LogUtil.e(TAG+" CubeEngine Started Failed",e);
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < listeners.size(); index++) {
                        listeners.get(index).onFailed(new CubeError(0, e.getMessage()+""));
                    }
                }
            });
        }
        return false;
    }

    @Override
    public synchronized void shutdown() {
        LogUtil.i(TAG, "CubeEngine#Shutdown");
        ConnectionChangeReceiver.getInstance().unregister(appContext);
        ConnectionMonitor.getInstance().stop(appContext);
        releaseServices();
        started = false;
        starting = false;
        ThreadUtil.releaseSchedules();
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < listeners.size(); index++) {
                    listeners.get(index).onStopped();
                }
            }
        });
        UIHandler.dispose();
        // The account state is cleared before STOP is set, so a later READY is refused until a new
        // login succeeds.
        CubeEngine.getInstance().getSession().setAccountState(AccountState.None);
        changeState(CubeState.STOP);
    }

    @Override
    public void pause() {
        if (started) {
            LogUtil.i(TAG, "pause()");
        }
    }

    @Override
    public void resume() {
        if (started) {
            LogUtil.i(TAG, "resume()");
        }
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void setDebug(boolean enabled) {
        // The stored flag is written only after startup has initialised preferences. The log level
        // is set either way: DEBUG when enabled, ERROR otherwise.
        if (CubePreferences.isInit()) {
            CubePreferences.setDebug(enabled);
        }

        LogManager.getInstance().setLevel(enabled?LogLevel.DEBUG:LogLevel.ERROR);
    }

    @Override
    public void setCubeConfig(String appId, String appKey) {
        // Both values must be non-empty, or the call does nothing. A fresh config is built, so
        // other settings from an earlier config are dropped.
        if(!TextUtils.isEmpty(appId)&&!TextUtils.isEmpty(appKey)){
            config = new CubeConfig();
            config.setAppId(appId);
            config.setAppKey(appKey);
            setCubeConfig(config);
        }
    }

    @Override
    public void setCubeConfig(CubeConfig config) {
        if (null == config) {
            return;
        }

        this.config = config;
        CubeLicense.getInstance().setConfig(this.config);
        applyConfig();
    }

    /**
     * Transport protocol and SIP support are always written. A null resource directory, codec or
     * license server, or a negative camera id, leaves the stored value unchanged.
     */
    private void applyConfig() {
        if (null == config || !CubePreferences.isInit()) {
            return;
        }
        CubePreferences.setTransportProtocol(config.getTransportProtocol());
        CubePreferences.setSupportSip(config.isSupportSip());
        if (null != config.getResourceDir()) {
            // A failed resource path is only logged, and the remaining settings are still applied.
            boolean success = CubePreferences.setResourcePath(config.getResourceDir());
            if (!success) {
                LogUtil.i(TAG, "资源目录设置失败");
            }
        }
        if (null != config.getAudioCodec()) {
            CubePreferences.setAudioCodec(config.getAudioCodec());
        }
        if (null != config.getVideoCodec()) {
            CubePreferences.setVideoCodec(config.getVideoCodec());
        }
        if (null != config.getLicenseServer()) {
            CubePreferences.setLicenseServer(config.getLicenseServer());
        }
        if (config.getCameraId() >= 0) {
            CubePreferences.setVideoId(config.getCameraId());
        }
    }

    @Override
    public CubeConfig getCubeConfig() {
        return config;
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    @Override
    public CubeState getCubeEngineState() {
        return state;
    }

    /**
     * Goes through changeState, so the same-value skip and the READY login check apply here too.
     */
    public void setState(CubeState state) {
        LogUtil.i(TAG, "setCubeEngineState:" + state);
        changeState(state);
    }

    /**
     * Earlier instances are released first, so a restart builds a fresh set. The database
     * listener, core session, signaling and RTC come up before the feature services.
     */
    private void initServices() {
        releaseServices();
        DatabaseHelper2.addListener(this);
        this.initSessionService();
        this.initGnService();
        this.initRtc();
        for(String name:serviceClassNames){
            createService(name);
        }
    }

    /**
     * Loads the named class, calls its Context constructor, stores the instance and starts it; a
     * name already in the map is skipped. Any reflection or start failure is logged and rethrown
     * as a RuntimeException, which aborts startup.
     */
    private synchronized void createService(String name) {
        if(!services.containsKey(name)){
            try {
                Class<?> clazz = Class.forName(name);
                java.lang.reflect.Constructor<?> constructor = clazz.getConstructor(Context.class);
                ServiceLifecycle service = (ServiceLifecycle) constructor.newInstance(appContext);
                services.put(name, service);
                service.start();
            } catch (Exception e) {
                LogUtil.e(TAG,e);
                throw new RuntimeException("引擎初始化服务异常！",e);
            }
        }
    }

    private synchronized void initSessionService() {
        // The server-state listener is added only together with a fresh start of the core session
        // layer.
        if(!NucleusManager.getInstance().isStarted3()) {
            NucleusManager.getInstance().startup2(appContext);
            NucleusManager.getInstance().addServerStateListener(this);
        }
    }

    private synchronized void initGnService() {
        if(!SignalingAgent.getInstance().isStarted()){
            SignalingAgent.getInstance().start(appContext);
            SignalingAgent.getInstance().addModeListener(this);
        }
    }

    private synchronized void initRtc() {
        RTCService.getInstance().init(appContext);
    }

    /**
     * Called from both startup and shutdown. The core layers stop before the feature services,
     * then the map is cleared so getService builds new instances if the engine is started.
     */
    private synchronized void releaseServices() {
        DatabaseHelper2.removeListener(this);
        this.stopSessionService();
        this.stopGnService();
        this.closeRtc();
        if(services.isEmpty()){
            return;
        }
        for(ServiceLifecycle service:services.values()){
            service.stop();
        }
        services.clear();
    }

    private synchronized void stopSessionService() {
        if(NucleusManager.getInstance().isStarted3()){
            NucleusManager.getInstance().stop();
        }
    }

    private synchronized void stopGnService() {
        if(SignalingAgent.getInstance().isStarted()){
            SignalingAgent.getInstance().removeModeListener(this);
            SignalingAgent.getInstance().stop();
        }
    }

    private synchronized void closeRtc() {
        // The close is passed to the UI handler rather than done inline.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                RTCService.getInstance().close();
            }
        });

    }

    @Override
    public AccountService getAccountService() {
        return this.getService(ClassNameRegistry.accountServiceName);
    }

    @Override
    public CallService getCallService() {
        return this.getService(ClassNameRegistry.callServiceName);
    }

    @Override
    public MessageService getMessageService() {
        return this.getService(ClassNameRegistry.messageServiceName);
    }

    @Override
    public GroupService getGroupService() {
        return this.getService(ClassNameRegistry.groupServiceName);
    }

    @Override
    public ConferenceService getConferenceService() {
        return this.getService(ClassNameRegistry.conferenceServiceName);
    }

    @Override
    public SmartConferenceService getSmartConferenceService() {
        return this.getService(ClassNameRegistry.smartConferenceServiceName);
    }


    @Override
    public MediaService getMediaService() {
        return this.getService(ClassNameRegistry.mediaServiceName);
    }

    @Override
    public WhiteboardService getWhiteboardService() {
        return this.getService(ClassNameRegistry.whiteboardServiceName);
    }

    @Override
    public LiveChannelService getLiveChannelService() {
        return this.getService(ClassNameRegistry.liveChannelServiceName);
    }

    @Override
    public InstructionService getInstructionService() {
        return this.getService(ClassNameRegistry.instructionServiceName);
    }

    @Override
    public RemoteDesktopService getRemoteDesktopService() {
        return this.getService(ClassNameRegistry.remoteDesktopServiceName);
    }

    @Override
    public FileManagerService getFileManagerService() {
        return this.getService(ClassNameRegistry.fileManagerServiceName);
    }

    @Override
    public SettingService getSettingService() {
        return this.getService(ClassNameRegistry.settingServiceName);
    }

    @Override
    public ContactService getContactService() {
        return this.getService(ClassNameRegistry.contactServiceName);
    }

    /**
     * Returns the cached instance. While started, a missing entry is created first; before
     * startup, a missing entry throws. The result is cast unchecked to the type the caller
     * expects.
     */
    private <T> T getService(String clazz) {
        if (!services.containsKey(clazz)) {
            if(started){
                createService(clazz);
            } else {
                throw new RuntimeException("CubeEngine is not startup");
            }
        }
        return (T) services.get(clazz);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Built once and cached. The cube id comes from the session, or from stored preferences
        // when the session has none. Before startup there is no context, so null is returned and
        // nothing is cached.
        if (deviceInfo == null) {
            if(getContext() != null){
                deviceInfo = Utils.getDevice(getContext());
                deviceInfo.setCubeId(session.getCubeId()!=null?session.getCubeId() : CubePreferences.getCubeId());
            }
        }
        return deviceInfo;
    }

    @Override
    public DeviceInfo getDeviceInfo(Context context) {
        // Same caching as the no-argument form, but it uses the given context and so works before
        // startup. Later calls return the first result whatever context they pass.
        if (deviceInfo == null) {
            deviceInfo = Utils.getDevice(context);
            deviceInfo.setCubeId(session.getCubeId()!=null?session.getCubeId() : CubePreferences.getCubeId());
        }
        return deviceInfo;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public String getLocation() {
        return CubePreferences.getLocation();
    }

    @Override
    public boolean cleanCache(CacheType type) {
        return CubePreferences.cleanCache(type);
    }

    @Override
    public String getCacheSize(CacheType type) {
        return CubePreferences.getCacheSize(type);
    }

    @Override
    public void onDatabaseReady(SyncEvent event) {
        DbManager.getInstance().setSession(event);
    }

    @Override
    public void onLicenseChanged(CubeLicense lc) {
        // Replaces the held license and pushes it to the core session and to each service
        // currently in the map.
        this.license = lc;
        this.updateLicense();
    }

    /**
     * The core session registers the license before any service is told. Services created
     * afterwards are not notified here.
     */
    public void updateLicense(){
        NucleusManager.getInstance().register(license);
        for(ServiceLifecycle service:services.values()){
            service.onLicenseChanged(license);
        }
    }

    @Override
    public void onResult(TransferState state) {
        if(state == TransferState.PULLING){
            changeState(CubeState.BUSY);
            LogUtil.i(TAG, "onStateChange1:" + state);
        }else if(state == TransferState.READY){
            changeState(CubeState.READY);
        }
    }

    @Override
    public void onContacted(String tag, String address) {
        LogUtil.i(TAG, "onNucleusConnected:"+tag+" tag:"+address);
    }

    @Override
    public void onQuitted(List<String> tagList, String address) {
        // Only a quit list that contains CubeMaster has an effect. The account state is cleared,
        // and the engine falls back to START if the network is connected or connecting, or to
        // PAUSE otherwise.
        if(tagList.contains("CubeMaster")){
            LogUtil.i(TAG, "onNucleusConnected:CubeMaster tag:"+address);
            session.setAccountState(AccountState.None);
            if(Network.isConnectedOrConnecting(appContext)){
                changeState(CubeState.START);
            }else{
                changeState(CubeState.PAUSE);
            }
        }
    }

    private void changeState(CubeState state){
        // Nothing happens when the state is unchanged. Example: going from STOP to READY while the
        // account state is None is refused, and the state stays STOP.
        if(this.state != state){
            LogUtil.i(TAG, "changeState:" + state+" = "+CubeEngine.getInstance().getSession().getAccountState());
            // READY is only accepted once the account has logged in
            if(state == CubeState.READY &&
                    CubeEngine.getInstance().getSession().getAccountState() != AccountState.LoginSucceed){
                return;
            }
            this.state = state;
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for(int index = 0;index < listeners.size();index ++){
                        // The static field is read when the runnable runs, so listeners see
                        // whatever state is current at that moment.
                        listeners.get(index).onStateChange(CubeEngineImpl.this.state);
                    }

                }
            });
        }
    }

    /**
     * Codes other than 1 and 2 leave both RTC flags as they are.
     */
    @Override
    public void onResult(int code) {
        // mode 2 keeps ICE with asynchronous candidates, mode 1 disables ICE
        if(code == 2){
            RTCService.getInstance().setAsyncCandidate(true);
            RTCService.getInstance().setIceDisabled(false);
        }else if(code == 1){
            RTCService.getInstance().setAsyncCandidate(false);
            RTCService.getInstance().setIceDisabled(true);
        }
    }
}
