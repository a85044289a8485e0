/*
 * A Serializable payload for one sync request: which kind of sync it is (apiKey), the time range
 * to cover, and a force flag. SyncScheduleDataTask carries it in a Handler message to the worker.
 */
package com.garsavan.spap.ui.find.schedule.sync;

import java.io.Serializable;

/**
 * 同步数据的Model
 */
public class SyncScheduleDataModel implements Serializable {

    public String apiKey;
    public long startTime;
    public long endTime;
    public boolean isForceSync = false;//true 强制同步 false 不强制同步

    public SyncScheduleDataModel(String apiKey, long startTime, long endTime, boolean isForceSync) {
        this.apiKey = apiKey;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isForceSync = isForceSync;
    }

    @Override
    public String toString() {
        return "SyncScheduleDataModel{" +
                "apiKey='" + apiKey + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", isForceSync=" + isForceSync +
                '}';
    }

    /**
     * apiKey must not be null, because the equals call is made on it.
     */
    public boolean isSyncScheduleMessage() {
        return apiKey.equals(SyncScheduleDataApiKey.SCHEDULE_MESSAGE);
    }
}
