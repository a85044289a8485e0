/*
 * Singleton broadcast receiver that watches connectivity broadcasts and tells listeners when the
 * connected state changes. register and unregister attach it to the application context at most
 * once. onReceive asks NetworkUtil for the current state and compares it with the last one under
 * the instance lock. Only on a change does it call every listener, outside the lock.
 */
package com.drasalia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drasalia.utils.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态广播接收者：register 后监听网络变化，连通状态改变时通知所有监听者
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateChangedListener {
        /** @param isConnected 当前是否有可用网络 */
        void onNetworkStateChanged(boolean isConnected);
    }

    private static final NetworkStateReceiver INSTANCE = new NetworkStateReceiver();

    /**
     * Copy-on-write, so onReceive can iterate while listeners are added or removed, including a
     * listener removing itself during its callback.
     */
    private final List<NetworkStateChangedListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first broadcast, so the first one always notifies. unregister does not reset
     * it, so after registering again a broadcast with the same state stays silent.
     */
    private Boolean mLastState;
    private boolean mRegistered;

    public static NetworkStateReceiver getInstance() {
        return INSTANCE;
    }

    /** 注册网络变化广播（只注册一次） */
    public synchronized void register(Context context) {
        if (mRegistered) {
            return;
        }
        // The application context is used so that the registration outlives the component passed
        // in; unregister must use the same path.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mRegistered = true;
    }

    public synchronized void unregister(Context context) {
        if (mRegistered) {
            context.getApplicationContext().unregisterReceiver(this);
            mRegistered = false;
        }
    }

    public void addNetworkStateChangedListener(NetworkStateChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeNetworkStateChangedListener(NetworkStateChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkUtil.isNetAvailable(context);
        synchronized (this) {
            // the sticky broadcast on register and repeated broadcasts carry no change
            if (mLastState != null && mLastState == connected) {
                return;
            }
            mLastState = connected;
        }
        // Listeners run outside the lock, on whatever thread delivers the broadcast.
        for (NetworkStateChangedListener listener : mListeners) {
            listener.onNetworkStateChanged(connected);
        }
    }
}
