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
 * UpdataFileManager （retrofit初始化操作）
 * <p>
 * Client of the group file record made after an upload (createGroupFile). It talks to the same
 * backend as ApiManager (AppManager.getBaseUrl()) but with longer timeouts, because the server
 * checks the uploaded file before it answers.
 */
public class UpdataFileManager {
    private ApiService mApiService;

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private static final int CONNECT_TIME_OUT = 30;
    private static final int READ_TIME_OUT = 60;
    private static final int mMaxIdleConnections = 5;//okhttp 最大空闲 keep-alive 的连接数
    private static final int mKeepAliveDuration = 5;//okhttp 最大空闲 keep-alive 的连接数 保持多长时间

    //静态单例
    public static UpdataFileManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    private static class ApiManagerHolder {
        private static UpdataFileManager mInstance = new UpdataFileManager();
    }

    private UpdataFileManager() {
        init();
    }

    private void init() {
        try {
            initOkHttp();
            initRetrofit();
            mApiService = mRetrofit.create(ApiService.class);
        } catch (Exception e) {
            // Init errors are only logged, leaving getApiService returning null.
            LogUtil.e("UpdataFileManager init failed: " + e.getMessage());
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

    public ApiService getApiService() {
        return mApiService;
    }
}
