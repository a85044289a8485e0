/*
 * Serializable holder for a finished HTTP exchange: header map, URL, status code and body text.
 * HttpClient builds it from the connection's header fields and a body read as UTF-8 lines, each
 * ending in \r\n. The constructor stores the map as given, and the setters let every field be
 * replaced afterwards.
 */
package cube.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HttpResponse implements Serializable {
    private static final long serialVersionUID = 1877234646552064027L;
    private Map<String, List<String>> headers;
    private String url;
    private int code;
    private String body;

    public HttpResponse(Map<String, List<String>> headers, String url, int code, String body) {
        this.headers = headers;
        this.url = url;
        this.code = code;
        this.body = body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
