/*
 * Single-method callback that hands its receiver one integer result.
 */
package cube.core;

public interface ResultCallback3 {
    void onResult(int result);
}
