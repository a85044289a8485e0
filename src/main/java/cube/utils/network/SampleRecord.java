/*
 * Holds mutable per-stream state used by NetworkQualityManager: the last cumulative packet totals
 * and when they were stored, plus the fields that debounce quality changes. All fields are plain
 * and unsynchronized, with getters and setters that do no checks.
 */
package cube.utils.network;

public class SampleRecord {

    private String streamKey;

    private long packetsLost;

    private long packetsTransport;

    /**
     * Agreeing samples counted for a pending change; starts at 0 and is set back to 1 after a
     * commit or a cancel.
     */
    private int sampleCounter;

    /**
     * SystemClock.elapsedRealtime value of the last call that found new packets; each interval is
     * measured from it.
     */
    private long lastRecodeTime;

    /**
     * True while nextQuality is waiting for confirmation.
     */
    private boolean isInitiateStateChange;

    /**
     * Committed quality reported to listeners; UNKNOWN from creation until the first commit.
     */
    private NetworkQuality currentQuality;

    /**
     * Candidate quality being confirmed, compared with each new classification.
     */
    private NetworkQuality nextQuality;


    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public void setPacketsLost(long packetsLost) {
        this.packetsLost = packetsLost;
    }

    public long getPacketsTransport() {
        return packetsTransport;
    }

    public void setPacketsTransport(long packetsTransport) {
        this.packetsTransport = packetsTransport;
    }

    public int getSampleCounter() {
        return sampleCounter;
    }

    public void setSampleCounter(int sampleCounter) {
        this.sampleCounter = sampleCounter;
    }

    public long getLastRecodeTime() {
        return lastRecodeTime;
    }

    public void setLastRecodeTime(long lastRecodeTime) {
        this.lastRecodeTime = lastRecodeTime;
    }

    public boolean isInitiateStateChange() {
        return isInitiateStateChange;
    }

    public void setInitiateStateChange(boolean initiateStateChange) {
        isInitiateStateChange = initiateStateChange;
    }

    public NetworkQuality getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(NetworkQuality currentQuality) {
        this.currentQuality = currentQuality;
    }

    public NetworkQuality getNextQuality() {
        return nextQuality;
    }

    public void setNextQuality(NetworkQuality nextQuality) {
        this.nextQuality = nextQuality;
    }

}
