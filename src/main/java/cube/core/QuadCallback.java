/*
 * Result callback that receives four typed values in one accept call.
 */
package cube.core;

public interface QuadCallback<T1, T2, T3, T4> extends ResultCallback {
    void accept(T1 first, T2 second, T3 third, T4 fourth);
}
