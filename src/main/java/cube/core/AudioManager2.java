/*
 * Lifecycle: create, then start, which saves the current audio state, switches to communication
 * mode and listens for headset plugging. Every plug change or device selection rebuilds the set of
 * available devices in updateDevices, picks one, routes audio to it and tells the device listener.
 * stop restores the saved state and clears the selection. Voice activity is handed straight to the
 * event listener.
 */
package cube.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import cube.utils.log.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing of a call: puts the device into communication mode while started, lists the
 * usable outputs (speaker phone, earpiece, wired headset, Bluetooth) and switches between them.
 * A plugged-in wired headset is chosen automatically.
 */
public class AudioManager2 {

    private static final String TAG = "AudioManager2";

    /**
     * NONE means no device is selected, or the user has made no choice.
     */
    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
    }

    /**
     * The selected device or the set of available devices changed.
     */
    public interface AudioDeviceListener {
        void onDevicesChanged(AudioDevice selectedDevice, Set<AudioDevice> availableDevices);
    }

    /**
     * Who is speaking changed (local and remote voice activity).
     */
    public interface AudioEventListener {
        void notifySpeakerChange(boolean localSpeaking, boolean remoteSpeaking);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioDeviceListener deviceListener;
    private AudioEventListener eventListener;
    private boolean running = false;
    /**
     * The mode, speaker and mute values are read in start and written back in stop.
     */
    private int savedMode = AudioManager.MODE_NORMAL;
    private boolean savedSpeakerOn = false;
    private boolean savedMicMute = false;
    private boolean wiredHeadset = false;
    private AudioDevice selectedDevice = AudioDevice.NONE;
    /**
     * The user's choice is kept across updates, so it takes effect again whenever that device
     * becomes available.
     */
    private AudioDevice userSelectedDevice = AudioDevice.NONE;
    private final Set<AudioDevice> devices = new HashSet<AudioDevice>();

    /**
     * A "state" extra of 1 means plugged in; any other value, or a missing extra, counts as
     * unplugged.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            wiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateDevices();
        }
    };

    private AudioManager2(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioManager2 create(Context context) {
        return new AudioManager2(context);
    }

    public void start(AudioDeviceListener deviceListener, AudioEventListener eventListener) {
        // A second start is ignored, so the state saved by the first start is not overwritten with
        // communication mode.
        if (running) {
            return;
        }
        this.deviceListener = deviceListener;
        this.eventListener = eventListener;
        running = true;
        if (null != audioManager) {
            savedMode = audioManager.getMode();
            savedSpeakerOn = audioManager.isSpeakerphoneOn();
            savedMicMute = audioManager.isMicrophoneMute();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMicrophoneMute(false);
            wiredHeadset = audioManager.isWiredHeadsetOn();
        }
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the current state arrives right after
        // registering and runs updateDevices again.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateDevices();
        LogUtil.d(TAG, "started");
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // The exception is caught so stop completes and restores the audio state even if the
        // receiver is not registered.
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        if (null != audioManager) {
            // The SCO link is torn down only when Bluetooth was the route, before the saved values
            // are restored.
            if (selectedDevice == AudioDevice.BLUETOOTH) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.setSpeakerphoneOn(savedSpeakerOn);
            audioManager.setMicrophoneMute(savedMicMute);
            audioManager.setMode(savedMode);
        }
        selectedDevice = AudioDevice.NONE;
        userSelectedDevice = AudioDevice.NONE;
        devices.clear();
        deviceListener = null;
        LogUtil.d(TAG, "stopped");
    }

    /**
     * Routes the audio to the device (when it is available).
     */
    public void selectDevice(AudioDevice device) {
        // Stored even when the device is absent now; passing NONE clears the choice.
        userSelectedDevice = device;
        updateDevices();
    }

    public AudioDevice getSelectedDevice() {
        return selectedDevice;
    }

    public Set<AudioDevice> getAudioDevices() {
        // Returns a copy, so callers cannot change the internal set.
        return new HashSet<AudioDevice>(devices);
    }

    /**
     * Hands on a change of voice activity.
     */
    public void onSpeakingChanged(boolean localSpeaking, boolean remoteSpeaking) {
        if (null != eventListener) {
            eventListener.notifySpeakerChange(localSpeaking, remoteSpeaking);
        }
    }

    private boolean hasEarpiece() {
        // A device with the telephony feature is treated as having an earpiece.
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    private boolean hasBluetoothHeadset() {
        // An active SCO link counts on its own. Before API 23 nothing else is checked; from API 23
        // on, any Bluetooth SCO output counts.
        if (audioManager.isBluetoothScoOn()) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    private void updateDevices() {
        devices.clear();
        // The speaker phone is always available. The wired headset and the earpiece never appear
        // together.
        devices.add(AudioDevice.SPEAKER_PHONE);
        if (wiredHeadset) {
            devices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            devices.add(AudioDevice.EARPIECE);
        }
        if (null != audioManager && hasBluetoothHeadset()) {
            devices.add(AudioDevice.BLUETOOTH);
        }
        AudioDevice next;
        // Example: the user picked BLUETOOTH but none is connected and nothing is plugged in. A
        // phone with telephony gets EARPIECE, while a device without it gets SPEAKER_PHONE. A user
        // choice of EARPIECE with a headset plugged in falls through to WIRED_HEADSET, because the
        // earpiece is then absent.
        if (userSelectedDevice != AudioDevice.NONE && devices.contains(userSelectedDevice)) {
            next = userSelectedDevice;
        } else if (wiredHeadset) {
            next = AudioDevice.WIRED_HEADSET;
        } else if (userSelectedDevice == AudioDevice.EARPIECE || userSelectedDevice == AudioDevice.BLUETOOTH) {
            next = devices.contains(AudioDevice.EARPIECE) ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE;
        } else {
            next = AudioDevice.SPEAKER_PHONE;
        }
        if (null != audioManager) {
            // The speaker is switched off for every route except SPEAKER_PHONE.
            audioManager.setSpeakerphoneOn(next == AudioDevice.SPEAKER_PHONE);
            if (next == AudioDevice.BLUETOOTH) {
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            } else if (audioManager.isBluetoothScoOn()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        }
        selectedDevice = next;
        // Called on every update, even when neither the selection nor the set of devices changed.
        if (null != deviceListener) {
            deviceListener.onDevicesChanged(selectedDevice, getAudioDevices());
        }
    }
}
