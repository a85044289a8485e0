/*
 * Process-wide holder of the Retrofit ApiService for the main backend. On first access it builds,
 * in order, an OkHttp client, a Retrofit instance on that client, and the service proxy. Each step
 * reads the field the step before it set. The client has a disk cache, timeouts, a connection pool
 * and the system-default TLS trust. Any exception in this chain is printed and swallowed, which
 * leaves the later fields null, so getApiService can return null.
 */
package com.garsavan.spap.data.api;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.application.SpapApplication;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * ApiManager （retrofit初始化操作）
 */
public class ApiManager {
    private ApiService mApiService;

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private static final int CONNECT_TIME_OUT = 25;
    private static final int READ_TIME_OUT = 25;

    private Context mContext;
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, a 20 MiB HTTP response cache.
     */
    private static final long CACHE_SIZE = 1024 * 1024 * 20;
    private static final int mMaxIdleConnections = 10;//okhttp 最大空闲 keep-alive 的连接数
    /**
     * The ConnectionPool below reads this value as seconds.
     */
    private static final int mKeepAliveDuration = 5;//okhttp 最大空闲 keep-alive 的连接数 保持多长时间

    //静态单例
    public static ApiManager getInstance() {
        return ApiManagerHolder.mInstance;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the manager and its
     * network stack are built lazily and only once.
     */
    private static class ApiManagerHolder {
        private static ApiManager mInstance = new ApiManager();
    }

    private ApiManager() {
        init();
    }

    private void init() {
        LogUtil.i("zzzz", "初始化网络请求");
        // SpapApplication must already have a context here, since the constructor runs on the
        // first getInstance call.
        mContext = SpapApplication.getContext();
        try {
            initOkHttp();
            initRetrofit();
            initApiService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置缓存地址
        builder.cache(new Cache(new File(SpapApplication.getContext().getCacheDir(), "cache"), CACHE_SIZE));
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        // OkHttp may silently retry requests that run into a connectivity problem.
        builder.retryOnConnectionFailure(true);

        // Keeps up to 10 idle keep-alive connections and evicts each one after it has been idle
        // for 5 seconds.
        builder.connectionPool(new ConnectionPool(mMaxIdleConnections, mKeepAliveDuration, TimeUnit.SECONDS));
        //设置ssl校验
        setSSL(builder);
        mOkHttpClient = builder.build();
        LogUtil.i("zzzz", "初始化OKHTTP");

    }


    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppManager.getBaseUrl());
        builder.client(mOkHttpClient);
        // Retrofit tries converters in the order they were added: scalars handle String and
        // primitive bodies, and Gson handles everything else.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        // Lets ApiService methods return RxJava Observables.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mRetrofit = builder.build();
    }

    private void initApiService() {
        mApiService = mRetrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return mApiService;
    }


    /**
     * 使用系统默认证书校验的SSL设置
     */
    private void setSSL(OkHttpClient.Builder builder) {
        //获取系统默认的TrustManager
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is used. It is cast to X509TrustManager, which OkHttp
            // needs alongside the socket factory.
            X509TrustManager xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            //使用TrustManager来初始化我们的SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
            //利用我们的sslContext来获取SSLSocketFactory
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, xtm);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On failure the builder keeps OkHttp's own default TLS setup.
            LogUtil.e("====设置忽略ssl证书验证=====" + e.getMessage());
        }
    }


}
