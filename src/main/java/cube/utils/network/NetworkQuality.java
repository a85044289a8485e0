/*
 * Ranked stream quality levels, worst to best, plus UNKNOWN when nothing is committed.
 */
package cube.utils.network;

public enum NetworkQuality {

    POOR,
    WORSE,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN

}
