/*
 * Keeps, per stream key, the two newest stats samples and a callback, and derives rates from the
 * difference between them. report() moves the newest held sample into previous and stores the new
 * one, so each tick compares the two most recent reports however often they arrive. analyze()
 * registers or drops a callback. It starts the shared one-second schedule when the first callback
 * appears and cancels it when the last one leaves. Samples of a stream are removed only by
 * analyze(false, ...), so a stream that is reported but never registered keeps its two samples.
 */
package cube.impl.stats;

import cube.service.CubeCallback;
import cube.utils.ThreadUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the raw WebRTC statistics of conference streams into per-stream network figures. The
 * media layer feeds each stream's stats with report(); for every stream under analysis (see
 * analyze) the figures are computed once a second from the last two reports and handed to the
 * stream's callback.
 *
 * Keys read from a report: bytesSent, bytesReceived, packetsSent, packetsReceived, packetsLost,
 * framesSent, framesDecoded (or framesReceived), frameWidthSent/frameHeightSent,
 * frameWidthReceived/frameHeightReceived, audioInputLevel, audioOutputLevel, rtt.
 */
public final class NetworkQuality {

    /** Low-bandwidth samples in a row tolerated before a stream is lowered. */
    public static final int times = 3;

    /**
     * Both the first delay and the interval of the scheduled tick, in milliseconds.
     */
    public static final long PERIOD_MS = 1000L;

    /**
     * Figures of one stream over the last period; bandwidth in kbit/s, lost rates 0..1.
     */
    public static class AnalyzeData {
        public String key;
        public double audioLevelSent;
        public double audioLevelReceive;
        public long widthSent;
        public long heightSent;
        public long widthReceive;
        public long heightReceive;
        public long upBandwidth;
        public long downBandwidth;
        public double upLostRate;
        public double downLostRate;
        public long framesSent;
        public long framesReceive;
        public long rtt;
    }

    /**
     * One stats report with its arrival time in wall-clock milliseconds; the values stay strings
     * and are parsed on each read.
     */
    private static final class Sample {
        final long time;
        final Map<String, String> values;

        Sample(long time, Map<String, String> values) {
            this.time = time;
            this.values = values;
        }

        /**
         * Reads a counter as a whole number: a missing or unparsable value gives 0, and a decimal
         * such as "12.7" is parsed as a double and truncated to 12.
         */
        long get(String key) {
            String v = values.get(key);
            if (null == v) {
                return 0;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Same as get but keeps the fraction, which the audio levels need.
         */
        double getDouble(String key) {
            String v = values.get(key);
            if (null == v) {
                return 0;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final NetworkQuality instance = new NetworkQuality();

    /**
     * Stream key to its consumer; only streams present here get figures from tick().
     */
    private final Map<String, CubeCallback<AnalyzeData>> callbacks = new ConcurrentHashMap<String, CubeCallback<AnalyzeData>>();
    /**
     * Newest sample per stream.
     */
    private final Map<String, Sample> last = new ConcurrentHashMap<String, Sample>();
    /**
     * The sample that was newest before the latest report; together with last it spans one
     * interval.
     */
    private final Map<String, Sample> previous = new ConcurrentHashMap<String, Sample>();
    /**
     * The scheduled tick while any callback is registered, null otherwise; the same object is
     * needed to cancel the schedule.
     */
    private Runnable task;

    private NetworkQuality() {
    }

    public static NetworkQuality getInstance() {
        return instance;
    }

    /**
     * Starts (isAdd) or stops analysing the stream.
     */
    public synchronized void analyze(boolean isAdd, String streamKey, CubeCallback<AnalyzeData> callback) {
        if (null == streamKey) {
            return;
        }
        if (isAdd) {
            callbacks.put(streamKey, callback);
        } else {
            // Removing also drops the held samples, so a stream added again waits for two fresh
            // reports before its first figures.
            callbacks.remove(streamKey);
            last.remove(streamKey);
            previous.remove(streamKey);
        }
        // The schedule follows the map: the first registration starts it and removing the last one
        // cancels it; adding an existing key again only replaces its callback.
        if (!callbacks.isEmpty() && null == task) {
            task = new Runnable() {
                @Override
                public void run() {
                    tick();
                }
            };
            ThreadUtil.schedule(task, PERIOD_MS, PERIOD_MS);
        } else if (callbacks.isEmpty() && null != task) {
            ThreadUtil.cancelSchedule(task);
            task = null;
        }
    }

    /**
     * A new stats report of the stream.
     */
    public void report(String streamKey, Map<String, String> stats) {
        if (null == streamKey || null == stats) {
            return;
        }
        // put returns the replaced sample, which becomes previous; the first report of a stream
        // has none, so tick skips the stream until a second report arrives.
        Sample old = last.put(streamKey, new Sample(System.currentTimeMillis(), stats));
        if (null != old) {
            previous.put(streamKey, old);
        }
    }

    private void tick() {
        for (Map.Entry<String, CubeCallback<AnalyzeData>> e : callbacks.entrySet()) {
            Sample now = last.get(e.getKey());
            Sample before = previous.get(e.getKey());
            // Skips streams without two samples, and pairs whose times are equal or reversed,
            // which would divide by zero or give negative rates; with no new report since the last
            // tick, the same pair is computed and delivered again.
            if (null == now || null == before || now.time <= before.time) {
                continue;
            }
            e.getValue().onSucceed(compute(e.getKey(), before, now));
        }
    }

    private static AnalyzeData compute(String key, Sample a, Sample b) {
        AnalyzeData d = new AnalyzeData();
        d.key = key;
        // Example: samples 1000 ms apart with bytesSent 50000 then 175000 give 125000 * 8 / 1000 /
        // 1.0 = 1000 kbit/s.
        double seconds = (b.time - a.time) / 1000.0;
        // A counter that went down gives 0 rather than a negative bandwidth.
        d.upBandwidth = Math.max(0, Math.round((b.get("bytesSent") - a.get("bytesSent")) * 8 / 1000.0 / seconds));
        d.downBandwidth = Math.max(0, Math.round((b.get("bytesReceived") - a.get("bytesReceived")) * 8 / 1000.0 / seconds));
        // The same packetsLost delta feeds both lost rates; for example, 90 sent and 10 lost gives
        // an up rate of 10 / (90 + 10) = 0.1.
        long lost = Math.max(0, b.get("packetsLost") - a.get("packetsLost"));
        long sent = Math.max(0, b.get("packetsSent") - a.get("packetsSent"));
        long received = Math.max(0, b.get("packetsReceived") - a.get("packetsReceived"));
        // When no packets moved at all, the rate is 0 instead of a division by zero.
        d.upLostRate = sent + lost == 0 ? 0 : (double) lost / (sent + lost);
        d.downLostRate = received + lost == 0 ? 0 : (double) lost / (received + lost);
        // Frame counts, sizes, audio levels and rtt are the newest sample's values, not deltas
        // over the interval.
        d.framesSent = b.get("framesSent");
        // framesDecoded wins whenever the key is present, even if its value is unparsable and so
        // reads as 0.
        d.framesReceive = b.values.containsKey("framesDecoded") ? b.get("framesDecoded") : b.get("framesReceived");
        d.widthSent = b.get("frameWidthSent");
        d.heightSent = b.get("frameHeightSent");
        d.widthReceive = b.get("frameWidthReceived");
        d.heightReceive = b.get("frameHeightReceived");
        d.audioLevelSent = b.getDouble("audioInputLevel");
        d.audioLevelReceive = b.getDouble("audioOutputLevel");
        d.rtt = b.get("rtt");
        return d;
    }
}
