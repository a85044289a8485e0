package com.garsavan.cubeware.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasalia.utils.log.LogUtil;

/**
 * 耳机插拔与蓝牙耳机连接的广播
 * Keeps the last known state in isHeadSetOn (wired headset) and isBlueOn (Bluetooth headset).
 */
public class HeadsetReceiver extends BroadcastReceiver {

    private static final String TAG = HeadsetReceiver.class.getSimpleName();

    public static boolean isHeadSetOn = false;
    public static boolean isBlueOn = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // state: 0 拔出，1 插入
            isHeadSetOn = intent.getIntExtra("state", 0) == 1;
            LogUtil.i(TAG, "headset plug: " + isHeadSetOn);
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED);
            isBlueOn = state == BluetoothAdapter.STATE_CONNECTED;
            LogUtil.i(TAG, "bluetooth headset: " + isBlueOn);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_OFF) {
                isBlueOn = false;
            }
        }
    }
}
