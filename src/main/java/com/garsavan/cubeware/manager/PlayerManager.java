package com.garsavan.cubeware.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;

/**
 * 语音播放与声音通道
 * Holds the player of voice messages and switches the audio route between loudspeaker, earpiece,
 * wired headset and Bluetooth (SCO) headset.
 */
public class PlayerManager {

    private static final String TAG = PlayerManager.class.getSimpleName();

    private static volatile PlayerManager instance;

    private MediaPlayer mMediaPlayer;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    private AudioManager getAudioManager() {
        Context context = CubeUI.getInstance().getContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void stop() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "stop:" + e);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 扬声器外放
     */
    public void changeToSpeakerMode() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 听筒
     */
    public void changeToEarpieceMode() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 有线耳机
     */
    public void changeToHeadsetMode() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 蓝牙耳机：打开 SCO 通道
     */
    public void changeToBleBox() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    /**
     * 通话结束后关闭蓝牙 SCO 通道
     */
    public void releaseBleBox() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
