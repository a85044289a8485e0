/*
 * A process-wide BroadcastReceiver, once registered with a Context, receives connectivity-change
 * and minute-tick broadcasts and turns them into TimeTickListener calls. Connectivity broadcasts
 * are checked against the last known state, which register seeds, so listeners hear only real
 * changes. Minute ticks are counted, and listeners get onTimeTick with a running count once every
 * tickInterval minutes. Callbacks run outside the lock over a copy-on-write list, so listeners may
 * add or remove themselves while being notified.
 */
package cube.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cube.utils.Network;
import cube.utils.log.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity changes and the minute tick of the system. Listeners hear of a change of
 * connectivity (not of repeats of the same state) and get onTimeTick every tickInterval minutes.
 */
public final class ConnectionChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectionChangeReceiver";

    /**
     * Created eagerly. register and unregister guard against double calls, so every caller can
     * share this one receiver.
     */
    private static final ConnectionChangeReceiver instance = new ConnectionChangeReceiver();

    /**
     * Iteration walks a snapshot, so a listener that removes itself inside a callback causes no
     * ConcurrentModificationException.
     */
    private final List<TimeTickListener> listeners = new CopyOnWriteArrayList<TimeTickListener>();
    /**
     * Volatile because setTickInterval writes it without the lock while tick reads it inside the
     * lock.
     */
    private volatile int tickInterval = 1;
    /**
     * Minutes counted since the last onTimeTick; tick sets it back to 0 when it fires.
     */
    private int minutes = 0;
    private int tickCount = 0;
    /**
     * Null means the state is not yet known, so the first report always passes through to the
     * listeners.
     */
    private Boolean lastConnected = null;
    private boolean registered = false;

    private ConnectionChangeReceiver() {
    }

    public static ConnectionChangeReceiver getInstance() {
        return instance;
    }

    public synchronized void register(Context context) {
        // A repeated register call does nothing, so the receiver is never added twice; a null
        // context is ignored as well.
        if (registered || null == context) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(this, filter);
        // Seeding the state means a broadcast that repeats the current state right after
        // registering is not passed on as a change.
        lastConnected = Network.isConnectedOrConnecting(context);
        registered = true;
    }

    public synchronized void unregister(Context context) {
        if (!registered || null == context) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            LogUtil.w(TAG, "not registered");
        }
        registered = false;
    }

    public void addListener(TimeTickListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimeTickListener listener) {
        listeners.remove(listener);
    }

    /**
     * Minutes between two onTimeTick calls (at least 1).
     */
    public void setTickInterval(int minutes) {
        // For example, 0 or -5 become 1, which means a tick every minute.
        this.tickInterval = Math.max(1, minutes);
    }

    public int getTickInterval() {
        return tickInterval;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null == intent ? null : intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean connected = Network.isConnectedOrConnecting(context);
            notifyConnection(connected);
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            tick();
        }
    }

    /**
     * Reports a connectivity state; listeners hear of it only when it differs from the last one.
     */
    public void notifyConnection(boolean connected) {
        synchronized (this) {
            // Checking for null first keeps the unboxing of lastConnected from throwing; from then
            // on only a flip true/false reaches the listeners.
            if (null != lastConnected && lastConnected == connected) {
                return;
            }
            lastConnected = connected;
        }
        LogUtil.i(TAG, "connection change: " + connected);
        for (TimeTickListener l : listeners) {
            l.onConnectionChange(connected);
        }
    }

    /**
     * One minute passed.
     */
    public void tick() {
        int count;
        synchronized (this) {
            // With tickInterval 3, minutes goes 1 and 2 (return), then at 3 it resets and
            // tickCount becomes 1. If the interval is lowered below the current count, the next
            // tick fires at once.
            if (++minutes < tickInterval) {
                return;
            }
            minutes = 0;
            // The count is read inside the lock, so each listener in one round gets the same value
            // even while ticks race.
            count = ++tickCount;
        }
        for (TimeTickListener l : listeners) {
            l.onTimeTick(count);
        }
    }
}
