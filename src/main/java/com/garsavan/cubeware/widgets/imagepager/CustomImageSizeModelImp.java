/*
 * Holds a picture's url and local path; getFileUrl prefers the local file while it exists on disk,
 * otherwise the url, and falls back to the path again when the url is empty.
 */
package com.garsavan.cubeware.widgets.imagepager;

import android.text.TextUtils;

import java.io.File;

/**
 * A picture known by its url and, once downloaded, its local file.
 */
public class CustomImageSizeModelImp implements CustomImageSizeModel {
    private final String mUrl;
    private final String mFilePath;

    public CustomImageSizeModelImp(String url, String filePath) {
        this.mUrl = url;
        this.mFilePath = filePath;
    }

    @Override
    public String getFileUrl() {
        if (!TextUtils.isEmpty(mFilePath) && new File(mFilePath).exists()) {
            return mFilePath;
        }
        // E.g. an empty url with a path whose file is missing still returns that path; both empty
        // returns the path as given.
        return TextUtils.isEmpty(mUrl) ? mFilePath : mUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
