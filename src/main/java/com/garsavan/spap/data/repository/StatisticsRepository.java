/*
 * Sends usage statistics to the server: app start counts and usage time per device, and open
 * counts and seconds used per app. Each call forwards its arguments to the shared ApiFactory and
 * returns that Observable unchanged. The class keeps only a lazily built singleton.
 */
package com.garsavan.spap.data.repository;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;

import rx.Observable;

/**
 * 统计操作
 */
public class StatisticsRepository {
    private static volatile StatisticsRepository mInstance;

    /**
     * Final and set when the instance is created, so every call uses the same ApiFactory.
     */
    private final ApiFactory mApiFactory = ApiFactory.getInstance();

    public static StatisticsRepository getInstance() {
        if (mInstance == null) {
            synchronized (StatisticsRepository.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * app启动次数
     */
    public Observable<BaseData> startNum(String deviceId) {
        return mApiFactory.startNum(deviceId);
    }

    /**
     * 统计使用时长
     */
    public Observable<BaseData> usageTime(String deviceId) {
        return mApiFactory.usageTime(deviceId);
    }

    /**
     * 按用户统计应用使用次数
     */
    public Observable<BaseData> analysisUsageCount(String appId, long appOpenCount) {
        return mApiFactory.analysisUsageCount(appId, appOpenCount);
    }

    /**
     * 按用户统计应用使用时长
     */
    public Observable<BaseData> analysisUsageTime(String appId, long secondsUsed) {
        return mApiFactory.analysisUsageTime(appId, secondsUsed);
    }
}
