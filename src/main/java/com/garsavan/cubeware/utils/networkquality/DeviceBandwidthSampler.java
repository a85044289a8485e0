/*
 * Measures download bandwidth on its own HandlerThread: a self-reposting task reads TrafficStats'
 * total received bytes, and each reading after the first reports the byte and millisecond
 * differences to ConnectionClassManager.addBandwidth. mSamplingCounter is guarded by the object's
 * lock and counts open start calls. The first start resets the baseline and posts the task. The
 * last stop cancels the task, posts one final reading and then clears the baseline again.
 */
package com.garsavan.cubeware.utils.networkquality;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/**
 * 设备带宽采样
 * While sampling, reads the device's received byte counter once a second and hands the difference
 * to ConnectionClassManager. startSampling/stopSampling nest: sampling stops when every start has
 * been matched by a stop.
 */
public class DeviceBandwidthSampler {

    /**
     * Delay in milliseconds between two readings while sampling.
     */
    private static final long SAMPLE_TIME = 1000;

    private static final DeviceBandwidthSampler instance = new DeviceBandwidthSampler();

    private final HandlerThread mThread;
    private final Handler mHandler;
    private int mSamplingCounter;
    /**
     * -1 means there is no baseline yet, so the next reading is only stored and nothing is
     * reported.
     */
    private long mPreviousBytes = -1;
    private long mLastTimeReading;

    private final Runnable mSampleTask = new Runnable() {
        @Override
        public void run() {
            addSample();
            synchronized (DeviceBandwidthSampler.this) {
                if (mSamplingCounter > 0) {
                    // Removing any queued copy before reposting keeps at most one pending copy of
                    // the task on the handler.
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, SAMPLE_TIME);
                }
            }
        }
    };

    private DeviceBandwidthSampler() {
        mThread = new HandlerThread("ParseThread");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public static DeviceBandwidthSampler getInstance() {
        return instance;
    }

    public synchronized void startSampling() {
        if (mSamplingCounter++ == 0) {
            // A fresh baseline keeps bytes received while sampling was off from being reported as
            // one large burst.
            mPreviousBytes = -1;
            mHandler.post(mSampleTask);
        }
    }

    public synchronized void stopSampling() {
        // The counter > 0 test keeps extra stop calls from driving the count below zero.
        if (mSamplingCounter > 0 && --mSamplingCounter == 0) {
            mHandler.removeCallbacks(mSampleTask);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The closing reading still reports the bytes received since the last tick
                    // before the baseline is dropped.
                    addSample();
                    mPreviousBytes = -1;
                }
            });
        }
    }

    public synchronized boolean isSampling() {
        return mSamplingCounter != 0;
    }

    private void addSample() {
        long bytes = TrafficStats.getTotalRxBytes();
        // Devices without the counter return UNSUPPORTED; no sample is taken and the old baseline
        // is kept.
        if (bytes == TrafficStats.UNSUPPORTED) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (mPreviousBytes >= 0) {
            // For example, readings of 40,000 and then 65,000 bytes taken 1,000 ms apart call
            // addBandwidth(25000, 1000).
            ConnectionClassManager.getInstance().addBandwidth(bytes - mPreviousBytes, now - mLastTimeReading);
        }
        mPreviousBytes = bytes;
        mLastTimeReading = now;
    }
}
