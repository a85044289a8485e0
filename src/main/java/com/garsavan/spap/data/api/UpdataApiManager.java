package com.garsavan.spap.data.api;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.spap.AppManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * UpdataApiManager （retrofit初始化操作）
 * <p>
 * Client of the app update check (getAppNewInfo / getAppNewInfoBete). Those ApiService methods
 * name a fixed release host in their annotation; this client sends every request to the backend
 * of the settings instead (AppManager.getBaseUrl(): scheme, host and port are replaced, the path
 * and the query stay), so no fixed address is ever called.
 */
public class UpdataApiManager {
    private ApiService mApiService;

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private static final int CONNECT_TIME_OUT = 25;
    private static final int READ_TIME_OUT = 25;
    private static final int mMaxIdleConnections = 5;//okhttp 最大空闲 keep-alive 的连接数
    private static final int mKeepAliveDuration = 5;//okhttp 最大空闲 keep-alive 的连接数 保持多长时间

    //静态单例
    public static UpdataApiManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static UpdataApiManager mInstance = new UpdataApiManager();
    }

    private UpdataApiManager() {
        init();
    }

    private void init() {
        try {
            initOkHttp();
            initRetrofit();
            mApiService = mRetrofit.create(ApiService.class);
        } catch (Exception e) {
            // Init errors are only logged, leaving getApiService returning null.
            LogUtil.e("UpdataApiManager init failed: " + e.getMessage());
        }
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.connectionPool(new ConnectionPool(mMaxIdleConnections, mKeepAliveDuration, TimeUnit.SECONDS));
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(toSettingsHost(request.url())).build());
        });
        mOkHttpClient = builder.build();
    }

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(withSlash(AppManager.getBaseUrl()));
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

    /**
     * The same address on the backend of the settings.
     */
    static HttpUrl toSettingsHost(HttpUrl url) {
        HttpUrl base = HttpUrl.get(withSlash(AppManager.getBaseUrl()));
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
