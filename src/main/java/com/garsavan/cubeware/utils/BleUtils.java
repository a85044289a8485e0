package com.garsavan.cubeware.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.garsavan.cubeware.CubeUI;

/**
 * 蓝牙/耳机状态
 */
public class BleUtils {

    /**
     * 本机蓝牙适配器，不支持蓝牙时为 null
     */
    public static BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();

    private BleUtils() {
    }

    /**
     * 是否连接了蓝牙耳机
     */
    public static boolean isBleMode() {
        if (bleAdapter == null || !bleAdapter.isEnabled()) {
            return false;
        }
        return bleAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 是否插入了有线耳机
     */
    public static boolean isHeadsetMode() {
        if (HeadsetReceiver.isHeadSetOn) {
            return true;
        }
        Context context = CubeUI.getInstance().getContext();
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }
}
