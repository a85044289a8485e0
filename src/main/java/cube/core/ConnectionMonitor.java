package cube.core;

import android.content.Context;

import cube.service.CubeEngine;
import cube.utils.CubePreferences;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.log.LogUtil;

/**
 * While the engine runs and a user is set up (logged in once), checks every 30 s that the link
 * to the Cube server is up when the network is, and asks for a reconnect when it is not.
 */
public final class ConnectionMonitor {

    private static final String TAG = "ConnectionMonitor";
    public static final long CHECK_INTERVAL_MS = 30 * 1000L;

    private static final ConnectionMonitor instance = new ConnectionMonitor();

    private Context context;
    private Runnable task;

    private ConnectionMonitor() {
    }

    public static ConnectionMonitor getInstance() {
        return instance;
    }

    public synchronized void start(Context context) {
        this.context = context;
        if (null != task) {
            return;
        }
        task = new Runnable() {
            @Override
            public void run() {
                check();
            }
        };
        ThreadUtil.schedule(task, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS);
    }

    public synchronized void stop(Context context) {
        if (null != task) {
            ThreadUtil.cancelSchedule(task);
            task = null;
        }
    }

    private void check() {
        if (null == context || !Network.isConnectedOrConnecting(context)) {
            return;
        }
        if (!CubeEngine.getInstance().isStarted() || !NucleusManager.getInstance().isStarted3()
                || !CubePreferences.isInitUser()) {
            return;
        }
        if (!NucleusManager.getInstance().isCubeReady()) {
            LogUtil.i(TAG, "link down, reconnect");
            NucleusManager.getInstance().reconnect();
        }
    }
}
