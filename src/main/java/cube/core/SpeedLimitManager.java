/*
 * A singleton registry of SpeedListener objects that fans each SpeedLevel out to them.
 * Registration skips null and anything already contained, and removal ignores null. dispatchSpeed
 * calls the listeners in registration order, on the caller's thread.
 */
package cube.core;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitManager {

    private static final String TAG = "LimitSpeedManager";
    private static final SpeedLimitManager INSTANCE = new SpeedLimitManager();

    private List<SpeedListener> listeners;

    private SpeedLimitManager() {
        this.listeners = new ArrayList<>();
    }

    public static SpeedLimitManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SpeedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(SpeedListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    public void dispatchSpeed(SpeedLevel speed) {
        if (!this.listeners.isEmpty()) {
            // If a listener adds or removes a listener from inside onSpeedChanged, the list
            // changes during this for-each loop, and ArrayList's iterator can throw
            // ConcurrentModificationException.
            for (SpeedListener listener : this.listeners) {
                listener.onSpeedChanged(speed);
            }
        }
    }
}
