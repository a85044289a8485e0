// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: media types.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    /**
     * Matisse also has THREEGPP2 and TS and keeps file extensions for each type; this stub has
     * neither.
     */
    AVI("video/avi");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** The type of a mime type name, or null. */
    public static MimeType of(String mimeTypeName) {
        if (mimeTypeName != null) {
            for (MimeType type : values()) {
                if (type.mMimeTypeName.equalsIgnoreCase(mimeTypeName)) return type;
            }
            if ("image/jpg".equalsIgnoreCase(mimeTypeName)) return JPEG;
            if ("image/bmp".equalsIgnoreCase(mimeTypeName)) return BMP;
        }
        return null;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
