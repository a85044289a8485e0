package com.garsavan.spap.data.api;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.spap.AppManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * StatisticsApiManager （retrofit初始化操作）
 * <p>
 * Client of the usage statistics calls (analysisUsageCount / analysisUsageTime). Those calls
 * give the full address themselves (AppManager.getStatisticsUrl() + path), so the base URL here
 * is the statistics setting too. Short timeouts: a lost statistics report is not worth a wait.
 */
public class StatisticsApiManager {
    private static final int CONNECT_TIME_OUT = 10;
    private static final int READ_TIME_OUT = 10;
    private static final int mMaxIdleConnections = 5;//okhttp 最大空闲 keep-alive 的连接数
    private static final int mKeepAliveDuration = 5;//okhttp 最大空闲 keep-alive 的连接数 保持多长时间

    private final ApiService mApiService;

    //静态单例
    public static StatisticsApiManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static StatisticsApiManager mInstance = new StatisticsApiManager();
    }

    private StatisticsApiManager() {
        mApiService = create("StatisticsApiManager", AppManager.getStatisticsUrl(), CONNECT_TIME_OUT, READ_TIME_OUT, null);
    }

    /**
     * An ApiService on its own okhttp client (the given timeouts, retry, a small keep-alive pool, the interceptor
     * when not null) and base URL; the managers of this package that are not ApiManager share it. Init errors are
     * only logged, leaving null.
     */
    static ApiService create(String name, String baseUrl, int connectTimeout, int readTimeout, Interceptor interceptor) {
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            client.readTimeout(readTimeout, TimeUnit.SECONDS);
            client.writeTimeout(readTimeout, TimeUnit.SECONDS);
            client.retryOnConnectionFailure(true);
            client.connectionPool(new ConnectionPool(mMaxIdleConnections, mKeepAliveDuration, TimeUnit.SECONDS));
            if (interceptor != null) {
                client.addInterceptor(interceptor);
            }
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(withSlash(baseUrl));
            builder.client(client.build());
            // Scalars goes before Gson so String bodies are not passed to the JSON converter.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            return builder.build().create(ApiService.class);
        } catch (Exception e) {
            LogUtil.e(name + " init failed: " + e.getMessage());
            return null;
        }
    }

    static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
