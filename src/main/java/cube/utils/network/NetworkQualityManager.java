/*
 * Turns cumulative per-stream packet counters into a debounced quality rating and reports
 * confirmed changes to registered listeners. addSample keeps a SampleRecord per stream key and
 * turns the difference since the previous call into a loss ratio. It passes that ratio to
 * addBandwidth, which feeds a score into a per-stream ExponentialGeometricAverage and classifies
 * the average. A new quality is committed only after several consecutive samples agree with it.
 * Both per-stream maps are filled lazily by key and nothing here removes entries; callers reach
 * the single instance through getInstance.
 */
package cube.utils.network;

import android.os.SystemClock;
import android.text.TextUtils;

import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkQualityManager {

    /**
     * Receives the stream key and its newly committed quality, from the runnable posted in
     * notifyListeners.
     */
    public interface NetworkQualityListener {
        void onNetworkQualityChange(String streamKey, NetworkQuality quality);
    }

    private static final String TAG = "ConnectionClassManager";

    /**
     * Score thresholds on the 500 to 1000 scale built in addBandwidth; getCurrentBandwidthQuality
     * checks the average against EXCELLENT 995, GOOD 980, MODERATE 950 and WORSE 800, from the top
     * down.
     */
    private static final long DEFAULT_GOOD_BANDWIDTH = 980;

    private static final long DEFAULT_EXCELLENT_BANDWIDTH = 995;

    private static final long DEFAULT_MODERATE_BANDWIDTH = 950;

    private static final long DEFAULT_WORSE_BANDWIDTH = 800;

    private static final long DEFAULT_POOR_BANDWIDTH = 500;

    /**
     * Number of agreeing samples needed before a pending quality change is committed; see the
     * counter trace in addBandwidth.
     */
    private static final double DEFAULT_SAMPLES_TO_QUALITY_CHANGE = 5;

    private static final long DEFAULT_HYSTERESIS_PERCENT = 20;

    private static final double DEFAULT_DECAY_CONSTANT = 0.05;

    private static final double HYSTERESIS_TOP_MULTIPLIER = 100.0 / (100 - DEFAULT_HYSTERESIS_PERCENT);

    private static final double HYSTERESIS_BOTTOM_MULTIPLIER = 1 - DEFAULT_HYSTERESIS_PERCENT / 100.0;

    /**
     * Running average of the scores for each stream, created on the first scored sample for a key.
     */
    private Map<String, ExponentialGeometricAverage> lostRateAverageMap = new ConcurrentHashMap<>();

    /**
     * Counters, timestamp and debouncing state for each stream, created by the first addSample
     * call for a key.
     */
    private Map<String, SampleRecord> sampleRecordMap = new ConcurrentHashMap<>();

    /**
     * Plain list; notifyListeners loops over a copy of it.
     */
    private List<NetworkQualityListener> mListenerList = new ArrayList<>();

    /**
     * The JVM initializes this holder, and so builds the instance, on the first getInstance call.
     */
    static class ConnectionClassManagerHolder {
        public final static NetworkQualityManager instance = new NetworkQualityManager();

        private ConnectionClassManagerHolder() {}
    }

    public static NetworkQualityManager getInstance() {
        return ConnectionClassManagerHolder.instance;
    }

    private NetworkQualityManager() {

    }

    /**
     * Counts are cumulative totals for the stream; empty keys and non-positive totals are ignored,
     * and the first call for a key only stores a baseline without producing a score.
     */
    public void addSample(String streamKey, long packetsLost, long packetsTransport) {
        if(TextUtils.isEmpty(streamKey) || packetsTransport <= 0) {
            return;
        }

        SampleRecord sampleRecord = null;
        if(sampleRecordMap.containsKey(streamKey)) {
            sampleRecord = sampleRecordMap.get(streamKey);

            long lastTime = sampleRecord.getLastRecodeTime();
            long lostSample = packetsLost - sampleRecord.getPacketsLost();
            long transportSample = packetsTransport - sampleRecord.getPacketsTransport();
            // No new packets since the stored totals, so it returns before the baseline and
            // timestamp are overwritten; the next sample is measured against the same totals and
            // time.
            if(transportSample <= 0) {
                return;
            }

            long nowTime = SystemClock.elapsedRealtime();
            long downloadTimeMs = nowTime - lastTime;

            // Example: stored totals of 10 lost out of 200, then new totals of 13 out of 300, give
            // 3 / 100 = 0.03.
            double lostRate = (lostSample * 1.0) / (transportSample * 1.0);
            this.addBandwidth(sampleRecord, lostRate, downloadTimeMs);

            // The timestamp advances even when addBandwidth drops the sample, so the next interval
            // starts here.
            sampleRecord.setLastRecodeTime(nowTime);
        } else {
            sampleRecord = new SampleRecord();
            sampleRecord.setCurrentQuality(NetworkQuality.UNKNOWN);
            sampleRecord.setNextQuality(NetworkQuality.UNKNOWN);
            sampleRecord.setLastRecodeTime(SystemClock.elapsedRealtime());
            sampleRecordMap.put(streamKey, sampleRecord);
        }

        // Stores the new totals as the baseline for the next call; on the first call this also
        // sets the key that addBandwidth later uses for its map lookup.
        sampleRecord.setStreamKey(streamKey);
        sampleRecord.setPacketsLost(packetsLost);
        sampleRecord.setPacketsTransport(packetsTransport);
    }

    private void addBandwidth(SampleRecord sampleRecord, double lostRate, long downloadTimeMs) {
        // A sample with no elapsed time is dropped before it reaches the average.
        if (downloadTimeMs == 0) {
            return;
        }

        ExponentialGeometricAverage lostRateAverage = lostRateAverageMap.get(sampleRecord.getStreamKey());
        if(lostRateAverage == null) {
            lostRateAverage = new ExponentialGeometricAverage(DEFAULT_DECAY_CONSTANT);
            lostRateAverageMap.put(sampleRecord.getStreamKey(), lostRateAverage);
        }

        // Score is the delivered share times 1000, floored at 500: a loss ratio of 0.03 gives 970,
        // inside the MODERATE band, and any ratio above 0.5 gives 500.
        long bandwidthEstimate = Math.round((1.0 - lostRate) * 1000);
        if(bandwidthEstimate < 500) {
            bandwidthEstimate = 500;
        }

        lostRateAverage.addMeasurement(bandwidthEstimate);


        // Classification uses the updated average, not this sample's score alone.
        NetworkQuality currentPoint = getCurrentBandwidthQuality(sampleRecord);
        int samples = sampleRecord.getSampleCounter();

        //是否发起状态改变过了
        if (sampleRecord.isInitiateStateChange()) {

            // A new record's counter starts at 0, so the first change needs five more agreeing
            // samples after the one that opened it; commits and cancels reset the counter to 1, so
            // later changes need four.
            samples += 1;
            sampleRecord.setSampleCounter(samples);

            //发起变化后，下一个状态又变了，计数器重置
            if(currentPoint != sampleRecord.getNextQuality()) {
                // The cancelling sample does not open a new pending change; the next sample may.
                sampleRecord.setInitiateStateChange(false);
                sampleRecord.setSampleCounter(1);
                return;
            }

            //达到多个采样点，则确定变化
            if (samples >= DEFAULT_SAMPLES_TO_QUALITY_CHANGE) {
                // Commit: clear the pending flag, reset the counter, promote the candidate and
                // notify listeners.
                sampleRecord.setInitiateStateChange(false);
                sampleRecord.setSampleCounter(1);
                sampleRecord.setCurrentQuality(sampleRecord.getNextQuality());

                notifyListeners(sampleRecord);
            }

            return;
        }

        //原状态和现采样点不一致，记录当前采样点
        if(sampleRecord.getCurrentQuality() != currentPoint) {
            // Opening sample for a change; the counter is not advanced here.
            sampleRecord.setInitiateStateChange(true);
            sampleRecord.setNextQuality(currentPoint);
        }


    }

    private boolean significantlyOutsideCurrentBand(SampleRecord sampleRecord) {
        NetworkQuality current = sampleRecord.getCurrentQuality();

        double top = 0;
        double bottom = 0;
        switch(current) {
            case POOR:
                bottom = DEFAULT_POOR_BANDWIDTH;
                top = Float.MAX_VALUE;
                break;
            case WORSE:
                bottom = DEFAULT_WORSE_BANDWIDTH;
                top = DEFAULT_POOR_BANDWIDTH;
                break;
            case MODERATE:
                bottom = DEFAULT_MODERATE_BANDWIDTH;
                top = DEFAULT_POOR_BANDWIDTH;
                break;
            case GOOD:
                bottom = DEFAULT_GOOD_BANDWIDTH;
                top = DEFAULT_MODERATE_BANDWIDTH;
                break;
            case EXCELLENT:
                bottom = 0;
                top = DEFAULT_GOOD_BANDWIDTH;
                break;
            case UNKNOWN:
            default:
                return true;
        }

        ExponentialGeometricAverage lostRateAverage = lostRateAverageMap.get(sampleRecord.getStreamKey());
        double average = lostRateAverage.getAverage();
        return ((average > (top * HYSTERESIS_TOP_MULTIPLIER))
                || (average < (bottom * HYSTERESIS_BOTTOM_MULTIPLIER)));
    }

    /**
     * Maps the average onto the thresholds from the top down, and a negative average reads as
     * UNKNOWN; for example, 985 is below 995 but at least 980, so it is GOOD.
     */
    private NetworkQuality getCurrentBandwidthQuality(SampleRecord sampleRecord) {

        ExponentialGeometricAverage lostRateAverage = lostRateAverageMap.get(sampleRecord.getStreamKey());
        double average = lostRateAverage.getAverage();
        if(average < 0) {
            return NetworkQuality.UNKNOWN;
        }

        if(average >= DEFAULT_EXCELLENT_BANDWIDTH) {
            return NetworkQuality.EXCELLENT;
        }

        if(average >= DEFAULT_GOOD_BANDWIDTH) {
            return NetworkQuality.GOOD;
        }

        if(average >= DEFAULT_MODERATE_BANDWIDTH) {
            return NetworkQuality.MODERATE;
        }

        if(average >= DEFAULT_WORSE_BANDWIDTH) {
            return NetworkQuality.WORSE;
        }

        return NetworkQuality.POOR;
    }

    /**
     * Null is ignored; a listener added twice is called twice per change.
     */
    public void register(NetworkQualityListener listener) {
        if(listener != null) {
            mListenerList.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void remove(NetworkQualityListener listener) {
        if(listener != null) {
            mListenerList.remove(listener);
        }
    }

    /**
     * The runnable reads the record's quality when it executes rather than capturing it here, so
     * listeners see the value at that moment.
     */
    private void notifyListeners(SampleRecord sampleRecord) {
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "网络质量变化：" + sampleRecord.getCurrentQuality());
                // The copy keeps register or remove calls made inside a callback from disturbing
                // this loop.
                List<NetworkQualityListener> listeners = new ArrayList<>(mListenerList);
                int size = listeners.size();
                for(int i = 0; i < size; ++i) {
                    NetworkQualityListener listener = listeners.get(i);
                    listener.onNetworkQualityChange(sampleRecord.getStreamKey(), sampleRecord.getCurrentQuality());
                }
            }
        });
    }

}
