// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the state of one download or upload.
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 6353658567594109891L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** Minimum time between two progress reports, in ms. */
    public static final int REFRESH_TIME = 300;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second. */
    public transient long speed;
    public int status = NONE;
    public int priority;
    public long date = System.currentTimeMillis();
    public Request<?, ? extends Request> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public Throwable exception;

    private transient long lastRefreshTime;
    private transient long tempSize;

    /** Adds written bytes; true when a progress report is due. */
    public boolean addWritten(long written, long total) {
        if (total > 0) {
            totalSize = total;
        }
        currentSize += written;
        tempSize += written;
        long now = System.nanoTime() / 1000000L;
        boolean due = now - lastRefreshTime >= REFRESH_TIME || (totalSize > 0 && currentSize >= totalSize);
        if (due) {
            long interval = now - lastRefreshTime;
            if (interval <= 0) interval = 1;
            // Speed is the bytes since the last report divided by the time since it; for example,
            // 60000 bytes in 300 ms gives 200000 bytes/s. OkGo's Progress averages recent speeds
            // instead.
            speed = tempSize * 1000 / interval;
            lastRefreshTime = now;
            tempSize = 0;
        }
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        return due;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return tag != null ? tag.equals(((Progress) o).tag) : ((Progress) o).tag == null;
    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + '}';
    }
}
