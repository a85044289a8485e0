package cube.core;

/**
 * A form POST (REQUEST_METHOD) whose outcome goes to a CubeHttpListener; sent by
 * CubeHttpDispatcher.
 */
public class CubeHttpRequest extends HttpRequest {

    public static final String REQUEST_METHOD = METHOD_POST;

    private CubeHttpListener cubeListener;

    public CubeHttpRequest(String url, String method) {
        super(url, method);
    }

    public void setListener(CubeHttpListener listener) {
        this.cubeListener = listener;
    }

    public CubeHttpListener getCubeListener() {
        return cubeListener;
    }
}
