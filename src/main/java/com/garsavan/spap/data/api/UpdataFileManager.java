package com.garsavan.spap.data.api;

import com.garsavan.spap.AppManager;

/**
 * UpdataFileManager （retrofit初始化操作）
 * <p>
 * Client of the group file record made after an upload (createGroupFile). It talks to the same
 * backend as ApiManager (AppManager.getBaseUrl()) but with longer timeouts, because the server
 * checks the uploaded file before it answers.
 */
public class UpdataFileManager {
    private static final int CONNECT_TIME_OUT = 30;
    private static final int READ_TIME_OUT = 60;

    private final ApiService mApiService;

    //静态单例
    public static UpdataFileManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static UpdataFileManager mInstance = new UpdataFileManager();
    }

    private UpdataFileManager() {
        mApiService = StatisticsApiManager.create("UpdataFileManager", AppManager.getBaseUrl(), CONNECT_TIME_OUT, READ_TIME_OUT, null);
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
