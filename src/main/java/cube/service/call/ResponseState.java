/*
 * Mutable holder for a response code and its description text.
 */
package cube.service.call;

/**
 * 响应状态码。
 */
public class ResponseState {

    public int code;

    public String desc;

}
