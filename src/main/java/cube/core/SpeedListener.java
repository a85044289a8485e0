/*
 * Receives the new SpeedLevel each time SpeedLimitManager.dispatchSpeed runs.
 */
package cube.core;

public interface SpeedListener {
    void onSpeedChanged(SpeedLevel speed);
}
