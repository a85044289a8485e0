package com.garsavan.expression.net;

import android.text.TextUtils;

import com.garsavan.spap.AppManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * ApiManager （表情模块的retrofit初始化）
 * The first getInstance call fixes the base URL (ExpressionUI.initServer makes that call); later
 * calls, such as ApiFactory's with an empty URL, return the same manager. The setting expression_url
 * (app.properties, read through AppManager) takes the place of the fixed URL.
 */
public class ApiManager {

    private static final int CONNECT_TIME_OUT = 25;
    private static final int READ_TIME_OUT = 25;

    private static volatile ApiManager mInstance;

    private final ApiService mApiService;

    private ApiManager(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Scalars first, so String bodies are not handed to the JSON converter.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public static ApiManager getInstance(String baseUrl) {
        if (mInstance == null) {
            synchronized (ApiManager.class) {
                if (mInstance == null) {
                    String url = TextUtils.isEmpty(AppManager.getExpressionUrl()) ? baseUrl : AppManager.getExpressionUrl();
                    if (TextUtils.isEmpty(url)) {
                        // Not set up through initServer: the official server, as initServer's default.
                        url = AppConstants.Official.BASE_URL;
                    }
                    mInstance = new ApiManager(url);
                }
            }
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
