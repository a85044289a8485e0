package net.norvatix.core;

import android.content.Context;

import java.util.UUID;

import net.norvatix.talk.TalkService;
import net.norvatix.talk.dialect.DialectEnumerator;
import net.norvatix.util.logger.Logger;

/**
 * Root of the networking layer: holds this end's tag (sent to the server on every call) and
 * starts and stops the talk service.
 */
public final class Nucleus {

    private static volatile Nucleus instance = null;

    private final NucleusConfig config;
    private volatile String tag;
    private volatile boolean ready = false;
    private Context context;

    private Nucleus(NucleusConfig config) {
        this.config = config;
        this.tag = UUID.randomUUID().toString();
    }

    public static Nucleus getInstance() {
        return instance;
    }

    public static synchronized Nucleus createInstance(NucleusConfig config) {
        if (null == instance) {
            instance = new Nucleus(null == config ? new NucleusConfig() : config);
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        instance = null;
    }

    public NucleusConfig getConfig() {
        return config;
    }

    /**
     * This end's tag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * A new tag, so the server treats the next calls as a new endpoint.
     */
    public void resetTag() {
        this.tag = UUID.randomUUID().toString();
        Logger.i(Nucleus.class, "Reset tag: " + tag);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sets up logging and the dialect registry. True when the nucleus runs (also when it ran
     * already).
     */
    public synchronized boolean startup(Context context) {
        this.context = context;
        if (config.isDebug) {
            Logger.setLoggable(true);
            Logger.addCommonLogHandle();
            if (null != config.logDir) {
                Logger.addDiskLogHandle(context, config.logDir);
            }
        }
        DialectEnumerator.getInstance();
        TalkService.getInstance();
        Logger.i(Nucleus.class, "Nucleus startup, tag: " + tag);
        return true;
    }

    /**
     * True once the talk daemon runs.
     */
    public boolean isReady() {
        return ready && TalkService.getInstance().isDaemonRunning();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public synchronized void shutdown() {
        ready = false;
        TalkService.getInstance().shutdown();
        DialectEnumerator.getInstance().shutdownAll();
        Logger.i(Nucleus.class, "Nucleus shutdown");
    }
}
