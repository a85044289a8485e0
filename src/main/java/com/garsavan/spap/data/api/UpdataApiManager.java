package com.garsavan.spap.data.api;

import com.garsavan.spap.AppManager;

import okhttp3.HttpUrl;

/**
 * UpdataApiManager （retrofit初始化操作）
 * <p>
 * Client of the app update check (getAppNewInfo / getAppNewInfoBete). Those ApiService methods
 * name a fixed release host in their annotation; this client sends every request to the backend
 * of the settings instead (AppManager.getBaseUrl(): scheme, host and port are replaced, the path
 * and the query stay), so no fixed address is ever called.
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
        mApiService = StatisticsApiManager.create("UpdataApiManager", AppManager.getBaseUrl(), CONNECT_TIME_OUT, READ_TIME_OUT,
                chain -> chain.proceed(chain.request().newBuilder().url(toSettingsHost(chain.request().url())).build()));
    }

    /**
     * The same address on the backend of the settings.
     */
    static HttpUrl toSettingsHost(HttpUrl url) {
        HttpUrl base = HttpUrl.get(StatisticsApiManager.withSlash(AppManager.getBaseUrl()));
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
