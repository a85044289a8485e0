/*
 * Holds one local image or video: its path, size, modification time in milliseconds, type and, for
 * videos, length in milliseconds. Two instances are equal when their paths are equal, whatever
 * their other fields, which lets tick lists find a file again after a reload.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A picture (type 1) or video (type 2) file of the phone.
 */
public class LocalMedia implements Serializable {
    /**
     * The type codes are plain ints that nothing here checks; LocalMediaLoader reuses them as its
     * own constants.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String path;
    private long duration;
    private long lastUpdateAt;
    private long size;
    private int type;

    public LocalMedia() {
    }

    /**
     * Argument order differs from field order: duration comes after the time, and size comes last.
     */
    public LocalMedia(String path, long lastUpdateAt, long duration, int type, long size) {
        this.path = path;
        this.lastUpdateAt = lastUpdateAt;
        this.duration = duration;
        this.type = type;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** video length in ms */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** last change of the file, ms */
    public long getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(long lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The same file.
     */
    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null paths as equal, which matches hashCode returning 0 for
        // a null path.
        return this == o || (o instanceof LocalMedia && TextUtils.equals(path, ((LocalMedia) o).path));
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
