/*
 * Lifecycle callbacks for an HTTP request, each keyed by the request's id.
 */
package cube.core;

public interface HttpRequestListener {

    void onStart(long id);

    void onError(long id, HttpRequest request, Exception e);

    void onResponse(long id, HttpResponse response);

    void onRetry(long id);

    void onFinish(long id);
}
