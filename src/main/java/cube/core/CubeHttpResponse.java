package cube.core;

/**
 * Status code and body text of a CubeHttpRequest.
 */
public class CubeHttpResponse {

    private final int code;
    private final String body;

    public CubeHttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
