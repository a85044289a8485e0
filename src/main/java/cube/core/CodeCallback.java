package cube.core;

/**
 * Result of an engine request: a code (200 for success) and a cause.
 */
public interface CodeCallback {

    void onResult(int code, String cause);
}
