/*
 * Saved sync range holding a start time, an end time and the page cursor within that span.
 */
package cube.core;

public class SyncRange {

    public long startTime;
    public long endTime;
    public long timestamp;


    /**
     * HistoryMessageSync.toJson parses this text back, so its keys must match the ones fromJson
     * reads.
     */
    @Override
    public String toString() {
        return "{" +
                "\"startTime\":" + startTime +
                ",\"endTime\":" + endTime +
                ",\"timestamp\":" + timestamp +
                '}';
    }
}
