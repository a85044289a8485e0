/*
 * Sends a CubeHttpRequest through HttpClient by putting an HttpRequestListener on it. That
 * listener forwards each callback to the request's CubeHttpListener, passing the current
 * wall-clock time in place of the request id and wrapping the response.
 */
package cube.core;

/**
 * Sends CubeHttpRequests through HttpClient, turning its callbacks into CubeHttpListener calls
 * (timestamps in ms).
 */
public final class CubeHttpDispatcher {

    private CubeHttpDispatcher() {
    }

    public static void sendAsync(final CubeHttpRequest request) {
        // The CubeHttpListener is looked up at each callback rather than captured here, so one set
        // or replaced after sending is still used, and a null one simply drops the events.
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long id) {
                CubeHttpListener l = request.getCubeListener();
                if (null != l) {
                    l.onStart(System.currentTimeMillis());
                }
            }

            @Override
            public void onError(long id, HttpRequest r, Exception e) {
                CubeHttpListener l = request.getCubeListener();
                if (null != l) {
                    // onFinish follows onError directly, so the CubeHttpListener gets a finish
                    // event for a failed request too.
                    l.onError(System.currentTimeMillis(), request, e);
                    l.onFinish(System.currentTimeMillis());
                }
            }

            @Override
            public void onResponse(long id, HttpResponse response) {
                CubeHttpListener l = request.getCubeListener();
                if (null != l) {
                    // A null body becomes an empty string, and any other body is trimmed before
                    // the listener sees it.
                    l.onResponse(System.currentTimeMillis(),
                            new CubeHttpResponse(response.getCode(), null == response.getBody() ? "" : response.getBody().trim()));
                }
            }

            @Override
            public void onRetry(long id) {
                CubeHttpListener l = request.getCubeListener();
                if (null != l) {
                    l.onRetry(System.currentTimeMillis());
                }
            }

            @Override
            public void onFinish(long id) {
                CubeHttpListener l = request.getCubeListener();
                if (null != l) {
                    l.onFinish(System.currentTimeMillis());
                }
            }
        });
        // The listener must be in place before the request is handed to HttpClient, or early
        // callbacks would not be forwarded.
        HttpClient.sendAsync(request);
    }
}
