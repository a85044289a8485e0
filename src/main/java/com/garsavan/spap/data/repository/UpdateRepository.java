/*
 * Fetches the latest app version information from the server through the shared ApiFactory, held
 * by a lazily created singleton.
 */
package com.garsavan.spap.data.repository;

import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.model.response.AppVersionData;

import rx.Observable;

/**
 * 更新操作
 */
public class UpdateRepository {
    private static volatile UpdateRepository mInstance;

    private ApiFactory mApiFactory;

    private UpdateRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    public static UpdateRepository getInstance() {
        if (mInstance == null) {
            synchronized (UpdateRepository.class) {
                if (mInstance == null) {
                    mInstance = new UpdateRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取应用版本信息
     */
    public Observable<AppVersionData> getAppVersionInfo() {
        // Forwards to getNewVersionInfo and returns its Observable unchanged, with nothing cached
        // here.
        return mApiFactory.getNewVersionInfo();
    }
}
