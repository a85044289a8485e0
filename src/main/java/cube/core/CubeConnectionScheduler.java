package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.log.LogUtil;

import java.net.InetSocketAddress;

/**
 * Connects the engine's cellets to the Cube server that the licence names (CubeServer: IP, or
 * else host, and TCP port) and keeps trying every retry interval until CubeMaster is contacted.
 * When an attempt gets no contact within the connect timeout the next attempt goes to the
 * licence's backup server (if it has one), then back to the main one.
 */
public final class CubeConnectionScheduler {

    private static final String TAG = "CubeConnectionScheduler";

    private static final CubeConnectionScheduler instance = new CubeConnectionScheduler();

    private String[] serviceTags = new String[0];
    private long retryInterval = 8000L;
    private long connectTimeout = 5000L;

    private volatile CubeLicense license;
    private volatile boolean useBackup = false;
    private volatile boolean connecting = false;
    private volatile boolean forced = false;
    private volatile int attempts = 0;
    private volatile String contactedTag = null;
    private Runnable connectTask;

    private CubeConnectionScheduler() {
    }

    public static CubeConnectionScheduler getInstance() {
        return instance;
    }

    public synchronized void init(String[] tags, long retryInterval, long connectTimeout) {
        this.serviceTags = null == tags ? new String[0] : tags.clone();
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
    }

    public void updateLicense(CubeLicense license) {
        this.license = license;
        this.useBackup = false;
    }

    public CubeLicense getLicense() {
        return license;
    }

    /**
     * The address of the next attempt; null when the licence names no server.
     */
    public InetSocketAddress getServerAddress() {
        CubeLicense lic = license;
        if (null == lic) {
            return null;
        }
        CubeLicense.CubeServer server = lic.getCubeServer();
        if (useBackup && null != lic.getBackupServer()) {
            server = lic.getBackupServer();
        }
        if (null == server || server.getTcpPort() <= 0) {
            return null;
        }
        String host = !TextUtils.isEmpty(server.getIp()) ? server.getIp() : server.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return InetSocketAddress.createUnresolved(host, server.getTcpPort());
    }

    public boolean isConnecting() {
        return connecting;
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Starts connecting after delay ms. Without force nothing is done while the cellets are
     * called already; with force the cellets are called again anyway.
     */
    public synchronized void connect(long delay, boolean force) {
        forced = forced || force;
        if (null != connectTask) {
            if (force) {
                ThreadUtil.cancelSchedule(connectTask);
            } else {
                return;
            }
        }
        connecting = true;
        connectTask = new Runnable() {
            @Override
            public void run() {
                attempt();
            }
        };
        ThreadUtil.schedule(connectTask, Math.max(0L, delay), retryInterval);
    }

    private void attempt() {
        if (!connecting) {
            return;
        }
        if (!forced && NucleusManager.getInstance().isCubeReady()) {
            LogUtil.i(TAG, "already connected");
            stopConnect();
            return;
        }
        if (null != CubeEngine.getInstance().getContext()
                && !Network.isConnectedOrConnecting(CubeEngine.getInstance().getContext())) {
            LogUtil.i(TAG, "network not available, wait");
            return;
        }
        InetSocketAddress unresolved = getServerAddress();
        if (null == unresolved) {
            LogUtil.e(TAG, "licence names no Cube server");
            return;
        }
        attempts++;
        forced = false;
        InetSocketAddress address = new InetSocketAddress(unresolved.getHostString(), unresolved.getPort());
        LogUtil.i(TAG, "connect #" + attempts + " to " + address);
        boolean called = NucleusManager.getInstance().call2(serviceTags, address);
        if (!called || !NucleusManager.getInstance().isCubeMasterCalled(connectTimeout)) {
            LogUtil.w(TAG, "no contact with " + address);
            if (null != license && null != license.getBackupServer()) {
                useBackup = !useBackup;
            }
        }
    }

    /**
     * CubeMaster was contacted: the connect loop ends.
     */
    public void onContacted(String identifier, String tag) {
        contactedTag = tag;
        attempts = 0;
        stopConnect();
    }

    public String getContactedTag() {
        return contactedTag;
    }

    public synchronized void stopConnect() {
        connecting = false;
        if (null != connectTask) {
            ThreadUtil.cancelSchedule(connectTask);
            connectTask = null;
        }
    }

    /**
     * Forgets the state of earlier attempts (logout).
     */
    public synchronized void reset() {
        stopConnect();
        attempts = 0;
        useBackup = false;
        forced = false;
        contactedTag = null;
    }
}
