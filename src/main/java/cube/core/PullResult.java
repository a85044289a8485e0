/*
 * Holds one page's outcome: whether more pages follow and the cursor to resume from.
 */
package cube.core;

public class PullResult {
    public boolean hasNext;
    public long lastTimestamp;
}
