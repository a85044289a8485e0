package com.drasalia.utils.fetcher;

/**
 * 网页抓取结果：标题、描述、图标和第一张图片的地址
 */
public class FetcherResult {

    public String pageURL;
    public String pageTitle;
    public String pageDescription;
    public String pageIconURL;
    public String pageFirstImageURL;

    public FetcherResult(String pageURL) {
        this.pageURL = pageURL;
    }
}
