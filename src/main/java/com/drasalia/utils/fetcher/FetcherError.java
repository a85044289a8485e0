package com.drasalia.utils.fetcher;

/**
 * 网页抓取失败：出错的地址、错误码和描述
 */
public class FetcherError {

    private final String url;
    private final int code;
    private final String description;

    public FetcherError(String url, int code, String description) {
        this.url = url;
        this.code = code;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "FetcherError{url=" + url + ", code=" + code + ", description=" + description + "}";
    }
}
