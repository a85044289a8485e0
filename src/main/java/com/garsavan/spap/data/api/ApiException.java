/*
 * Runtime exception raised when a server result code is not OK. It holds the code, the server's
 * description, optional response data, and a readable message looked up from the code.
 */
package com.garsavan.spap.data.api;

import com.garsavan.spap.base.BaseData;

/**
 *
 * 自定义异常类
 */
public class ApiException extends RuntimeException {
    private int errorCode;
    private String errorMessage;
    private String desc;
    private BaseData data;

    public ApiException(int errorCode, String desc) {
        super(new StringBuilder("ApiException: ")
                .append("code=")
                .append(errorCode)
                .append(", ")
                .append("desc=\'")
                .append(desc)
                .toString());
        this.errorCode = errorCode;
        // Resolved once, at construction. A later setDesc changes desc but changes neither this
        // message nor the exception message.
        this.errorMessage = getErrorMessage(errorCode);
        this.desc = desc;
    }

    public ApiException(BaseData data, int errorCode, String desc) {
        super(new StringBuilder("ApiException: ")
                .append("code=")
                .append(errorCode)
                .append(", ")
                .append("data=")
                .append(data)
                .append(", ")
                .append("desc=\'")
                .append(desc)
                .toString());
        this.errorCode = errorCode;
        this.errorMessage = getErrorMessage(errorCode);
        // Keeps the payload so that subscribers can inspect it, for example a token-refresh
        // result.
        this.data = data;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BaseData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Looks the code up in ResponseStateMap. If there is no entry for, say, 9999, it returns
     * "未知异常（9999）".
     */
    public static String getErrorMessage(int errorCode) {
        String message = ResponseStateMap.getErrorMessage(errorCode);
        if (message == null) {
            return "未知异常（" + errorCode + "）";
        } else {
            return message;
        }
    }
}
