package cube.core;

/**
 * Callbacks of a CubeHttpRequest (licence requests), on the main thread.
 */
public interface CubeHttpListener {

    void onStart(long timestamp);

    void onFinish(long timestamp);

    void onResponse(long timestamp, CubeHttpResponse response);

    void onRetry(long timestamp);

    void onError(long timestamp, CubeHttpRequest request, Exception error);
}
