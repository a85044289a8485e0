// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves: one picked item.
package com.ypx.imagepicker.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The content (or file) uri the picker returned. */
    public String uriPath;
    /** The file path when the media store knows it, else null. */
    public String path;
    public String mimeType;
    public String displayName;
    public long size;

    public Uri getUri() {
        if (!TextUtils.isEmpty(uriPath)) {
            return Uri.parse(uriPath);
        }
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
