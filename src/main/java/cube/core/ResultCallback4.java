/*
 * Extends ResultCallback with a typed onResult that delivers one result of type T.
 */
package cube.core;

public interface ResultCallback4<T> extends ResultCallback {

    void onResult(T result);
}
