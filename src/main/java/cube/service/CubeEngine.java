package cube.service;

import android.content.Context;

import cube.core.CubeEngineImpl;
import cube.service.account.AccountService;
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

/**
 * CUBE engine API.
 */
public abstract class CubeEngine {

    /**
     * The holder is initialized only on first access to INSTANCE, so the engine is created lazily,
     * once, with class-loading thread safety.
     */
    static class EngineHolder {
        /**
         * The singleton is always a CubeEngineImpl, so every getInstance call returns the same
         * object.
         */
        private static final CubeEngine INSTANCE = new CubeEngineImpl();

        private EngineHolder() {
        }
    }

    /**
     * Constructor.
     */
    protected CubeEngine() {
    }

    /**
     * Get the instance.
     *
     * @return Returns the instance.
     */
    public static CubeEngine getInstance() {
        // The first call triggers creation of the engine, and later calls reuse it.
        return EngineHolder.INSTANCE;
    }

    /**
     * Get cube configuration.
     */
    public abstract CubeConfig getCubeConfig();

    /**
     * Set cube configuration.
     */
    public abstract void setCubeConfig(CubeConfig config);

    public abstract void setDebug(boolean enable);

    /**
     * This sets a single configuration entry by key, unlike the overload that replaces the whole
     * configuration object.
     */
    public abstract void setCubeConfig(String key, String value);

    /**
     * Is the engine started?
     *
     * @return Returns the engine stared state.
     */
    public abstract boolean isStarted();

    /**
     * Get cube state.
     *
     * @return Returns the state of cube.
     */
    public abstract CubeState getCubeEngineState();

    /**
     * Startup the engine.
     */
    public abstract boolean startup(Context context);

    /**
     * Pause engine.
     */
    @Deprecated
    public abstract void pause();

    /**
     * Resume engine after pause.
     */
    @Deprecated
    public abstract void resume();

    /**
     * Shutdown the engine.
     */
    public abstract void shutdown();

    public abstract Session getSession();

    public abstract Context getContext();

    public abstract DeviceInfo getDeviceInfo();

    /**
     * This overload takes an explicit Context, so device info can be read before startup supplies
     * one.
     */
    public abstract DeviceInfo getDeviceInfo(Context context);

    /**
     * Getting cache size takes a CacheType, so ALL reports every category together.
     */
    public abstract String getLocation();

    /**
     * Get cache size.
     */
    public abstract String getCacheSize(CacheType type);

    /**
     * Clean cache.
     */
    public abstract boolean cleanCache(CacheType type);

    /**
     * Registered listeners receive onStarted, onStopped, onFailed and onStateChange events from
     * the engine.
     */
    public abstract void addCubeEngineListener(CubeEngineListener listener);

    public abstract void removeCubeEngineListener(CubeEngineListener listener);

    /**
     * Get account service API.
     */
    public abstract AccountService getAccountService();

    /**
     * Get message service API.
     */
    public abstract MessageService getMessageService();

    /**
     * Get contact service API.
     */
    public abstract ContactService getContactService();

    /**
     * Get group service API.
     */
    public abstract GroupService getGroupService();

    /**
     * Get file manager service API.
     */
    public abstract FileManagerService getFileManagerService();

    public abstract SettingService getSettingService();

    public abstract CallService getCallService();

    /**
     * Get media service API.
     */
    public abstract MediaService getMediaService();

    public abstract ConferenceService getConferenceService();

    public abstract SmartConferenceService getSmartConferenceService();

    public abstract WhiteboardService getWhiteboardService();

    public abstract InstructionService getInstructionService();

    public abstract RemoteDesktopService getRemoteDesktopService();

    public abstract LiveChannelService getLiveChannelService();
}
