/*
 * Turns bandwidth samples into a quality level. addBandwidth converts each sample to kbps, folds
 * it into an exponential moving average and maps the average through fixed thresholds. The current
 * level changes only after SAMPLES_TO_QUALITY_CHANGE consecutive samples agree on the same new
 * level. Sampling, reading and reset are synchronized on the single instance, and the listeners,
 * kept in a copy-on-write list, are called inside that lock when the level changes.
 */
package com.garsavan.cubeware.utils.networkquality;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 带宽等级计算
 * Keeps an exponential moving average of the sampled bandwidth and reports a new quality to the
 * listeners only after it has held for SAMPLES_TO_QUALITY_CHANGE samples in a row.
 */
public class ConnectionClassManager {

    /**
     * 等级变化监听
     */
    public interface ConnectionClassStateChangeListener {
        void onBandwidthStateChange(ConnectionQuality bandwidthState);
    }

    /**
     * Thresholds in kbps; each is the exclusive upper bound of its level.
     */
    private static final double DEFAULT_POOR_BANDWIDTH = 150;
    private static final double DEFAULT_MODERATE_BANDWIDTH = 550;
    private static final double DEFAULT_GOOD_BANDWIDTH = 2000;

    /**
     * 平滑系数：新采样的权重
     */
    private static final double DECAY_CONSTANT = 0.05;

    private static final int SAMPLES_TO_QUALITY_CHANGE = 5;

    private static final long BYTES_TO_BITS = 8;

    /**
     * 少于该字节数的采样不计入(太少的数据算不出带宽)
     */
    private static final long MINIMUM_BYTES = 20;

    private static final ConnectionClassManager instance = new ConnectionClassManager();

    private final List<ConnectionClassStateChangeListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * -1 marks that no sample has been taken yet, so the first sample seeds the average directly.
     */
    private double mAverageKbps = -1;
    /**
     * Number of consecutive samples that mapped to mNextQuality.
     */
    private int mSampleCounter;
    private ConnectionQuality mCurrentQuality = ConnectionQuality.UNKNOWN;
    /**
     * Candidate level waiting to replace mCurrentQuality; null when none is pending.
     */
    private ConnectionQuality mNextQuality;

    private ConnectionClassManager() {
    }

    public static ConnectionClassManager getInstance() {
        return instance;
    }

    public void register(ConnectionClassStateChangeListener listener) {
        // Duplicate registrations are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void remove(ConnectionClassStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public synchronized ConnectionQuality getCurrentBandwidthQuality() {
        return mCurrentQuality;
    }

    /**
     * 加入一次采样
     *
     * @param bytes  这段时间收到的字节数
     * @param timeMs 时长(毫秒)
     */
    public synchronized void addBandwidth(long bytes, long timeMs) {
        if (timeMs <= 0 || bytes < MINIMUM_BYTES) {
            return;
        }
        // Bits per millisecond equal kilobits per second, e.g. 10000 bytes in 100 ms gives 80000 /
        // 100 = 800 kbps. With bytes at least 20 and timeMs above 0 the value is positive, so the
        // average never maps to UNKNOWN here.
        double kbps = bytes * 1.0 * BYTES_TO_BITS / timeMs;
        if (mAverageKbps < 0) {
            mAverageKbps = kbps;
        } else {
            // e.g. an average of 800 and a 100 kbps sample give 0.95 × 800 + 0.05 × 100 = 765.
            mAverageKbps = (1 - DECAY_CONSTANT) * mAverageKbps + DECAY_CONSTANT * kbps;
        }
        ConnectionQuality quality = mapBandwidthQuality(mAverageKbps);
        // A sample agreeing with the current level cancels any pending change.
        if (quality == mCurrentQuality) {
            mNextQuality = null;
            mSampleCounter = 0;
            return;
        }
        // A different candidate restarts the count, so the samples must be consecutive and all map
        // to the same level.
        if (quality != mNextQuality) {
            mNextQuality = quality;
            mSampleCounter = 0;
        }
        mSampleCounter++;
        // e.g. current GOOD and five samples in a row whose average maps to MODERATE: the counter
        // reaches 5, the level becomes MODERATE and each listener is told once.
        if (mSampleCounter >= SAMPLES_TO_QUALITY_CHANGE) {
            mCurrentQuality = quality;
            mNextQuality = null;
            mSampleCounter = 0;
            for (ConnectionClassStateChangeListener listener : mListeners) {
                // Runs while this object's lock is held.
                listener.onBandwidthStateChange(quality);
            }
        }
    }

    /**
     * 清除采样记录
     */
    public synchronized void reset() {
        mAverageKbps = -1;
        mSampleCounter = 0;
        mNextQuality = null;
        // The level returns to UNKNOWN without notifying listeners.
        mCurrentQuality = ConnectionQuality.UNKNOWN;
    }

    static ConnectionQuality mapBandwidthQuality(double averageKbps) {
        if (averageKbps < 0) {
            return ConnectionQuality.UNKNOWN;
        }
        // e.g. 149.9 gives POOR, 150 gives MODERATE, and 2000 gives EXCELLENT.
        if (averageKbps < DEFAULT_POOR_BANDWIDTH) {
            return ConnectionQuality.POOR;
        }
        if (averageKbps < DEFAULT_MODERATE_BANDWIDTH) {
            return ConnectionQuality.MODERATE;
        }
        if (averageKbps < DEFAULT_GOOD_BANDWIDTH) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }
}
