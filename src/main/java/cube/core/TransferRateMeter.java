/*
 * Measures transfer speed in KB per second. Callers add byte counts as data moves and call
 * updateRate with the current time. At most once a second, updateRate turns the count into a rate,
 * keeps the last ten rates, and updates the average, the peak and the distance to a target.
 */
package cube.core;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public class TransferRateMeter {
    private long lastTime = 0;
    /**
     * 自上一次获取速率后到本次获取速率期间总传输量（字节）
     */
    private AtomicLong byteCounter = new AtomicLong(0);
    private int peakRate = 0;
    private int averageRate = 0;
    private int targetRate = 100;
    private int rateDelta = 0;
    private LinkedList<Float> rateHistory = new LinkedList<>();

    public TransferRateMeter() {
    }

    public void addBytes(int bytes) {
        byteCounter.addAndGet(bytes);
    }

    public float getLatestRate() {
        synchronized (rateHistory) {
            if (rateHistory.isEmpty()) {
                return 0.0f;
            }
            return rateHistory.getLast();
        }
    }

    public int getPeakRate() {
        return peakRate;
    }

    public int getAverageRate() {
        return averageRate;
    }

    public void setTargetRate(int rate) {
        this.targetRate = rate;
    }

    public int getTargetRate() {
        return targetRate;
    }

    public int getRateDelta() {
        return rateDelta;
    }

    public void updateRate(long time) {
        // The first call only sets the time base, so rates start from the second call at least
        // 1000 ms later.
        if (lastTime == 0) {
            lastTime = time;
            return;
        }
        long timeDelta = time - lastTime;
        if (timeDelta < 1000) {
            return; // 最小更新周期1秒钟
        }
        long bytes = byteCounter.get();
        byteCounter.set(0);
        // Bytes over seconds in KB/s, rounded to two decimals: 5120 bytes in 2000 ms gives 2.5.
        float rateF = Math.round((float) bytes / 1024.0f / ((float) timeDelta / 1000.0f) * 100) / 100.0f;
        synchronized (rateHistory) {
            rateHistory.add(rateF);
            if (rateHistory.size() > 10) {
                rateHistory.removeFirst();
            }
        }

        int rate = Math.round(rateF);
        // The average blends the old value and the new rate half and half, and restarts whenever
        // it is 0. A rate of 2.5 rounds to 3, and a prior average of 5 becomes round((5 + 3) *
        // 0.5) = 4.
        if (averageRate == 0) {
            averageRate = rate;
        } else {
            averageRate += rate;
            averageRate = Math.round((float) averageRate * 0.5f);
        }
        if (rate > peakRate) {
            peakRate = rate;
        }
        // Positive when below target and negative when above: a target of 100 and a rate of 3 give
        // 97.
        if (rate > targetRate) {
            rateDelta = targetRate - rate;
        } else if (rate < targetRate) {
            rateDelta = targetRate - rate;
        } else {
            rateDelta = 0;
        }
        lastTime = time;
    }
}
