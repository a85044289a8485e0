/*
 * Gives the request callbacks empty bodies, so a subclass overrides only the events it handles and
 * the others pass without effect.
 */
package cube.core;

/**
 * HttpRequestListener with empty callbacks; subclasses override what they need.
 */
public abstract class MyHttpRequestListener implements HttpRequestListener {

    @Override
    public void onStart(long id) {
    }

    /**
     * An error that reaches this default is neither logged nor rethrown.
     */
    @Override
    public void onError(long id, HttpRequest request, Exception e) {
    }

    @Override
    public void onResponse(long id, HttpResponse response) {
    }

    @Override
    public void onRetry(long id) {
    }

    @Override
    public void onFinish(long id) {
    }
}
