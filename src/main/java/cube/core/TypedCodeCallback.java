package cube.core;

/**
 * Result of an engine request that yields a value of type T: a code (200 for success) and a
 * cause.
 */
public interface TypedCodeCallback<T> {

    void onResult(int code, String cause);
}
