/*
 * Three speed levels, Max, Middle and Min, which SpeedLimitManager.dispatchSpeed passes to each
 * registered SpeedListener.
 */
package cube.core;

public enum SpeedLevel {
    Max,Middle,Min
}
