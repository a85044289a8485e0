package com.garsavan.spap.data.api;

import com.garsavan.spap.AppManager;


/**
 * UpdataApiManager （retrofit初始化操作）
 * <p>
 * Client of the app update check (getAppNewInfo / getAppNewInfoBete); ApiFactory gives those
 * calls the full URL of the release host of the settings.
 */
public class UpdataApiManager {
    private static final int CONNECT_TIME_OUT = 25;
    private static final int READ_TIME_OUT = 25;

    private final ApiService mApiService;

    //静态单例
    public static UpdataApiManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static UpdataApiManager mInstance = new UpdataApiManager();
    }

    private UpdataApiManager() {
        mApiService = StatisticsApiManager.create("UpdataApiManager", AppManager.getBaseUrl(), CONNECT_TIME_OUT, READ_TIME_OUT, null);
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
