/*
 * Callback interface for delay results, one method with a loss rate.
 */
package cube.core;

public interface DelayListener {
    void onDelay(long to, long from);
    void onDelayWithLoss(long to, long from, float loss);
}
