package com.garsavan.spap.data.api;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.spap.AppManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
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
    private ApiService mApiService;

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private static final int CONNECT_TIME_OUT = 10;
    private static final int READ_TIME_OUT = 10;
    private static final int mMaxIdleConnections = 5;//okhttp 最大空闲 keep-alive 的连接数
    private static final int mKeepAliveDuration = 5;//okhttp 最大空闲 keep-alive 的连接数 保持多长时间

    //静态单例
    public static StatisticsApiManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static StatisticsApiManager mInstance = new StatisticsApiManager();
    }

    private StatisticsApiManager() {
        init();
    }

    private void init() {
        try {
            initOkHttp();
            initRetrofit();
            mApiService = mRetrofit.create(ApiService.class);
        } catch (Exception e) {
            // Init errors are only logged, leaving getApiService returning null.
            LogUtil.e("StatisticsApiManager init failed: " + e.getMessage());
        }
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.connectionPool(new ConnectionPool(mMaxIdleConnections, mKeepAliveDuration, TimeUnit.SECONDS));
        mOkHttpClient = builder.build();
    }

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(withSlash(AppManager.getStatisticsUrl()));
        builder.client(mOkHttpClient);
        // Scalars goes before Gson so String bodies are not passed to the JSON converter.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mRetrofit = builder.build();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
