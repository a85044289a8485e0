/*
 * Builds and caches Retrofit services for the backend. retrofit adds a trailing slash to the base
 * URL and keeps one Retrofit per URL in a concurrent map. All of them share one lazily built
 * OkHttpClient, which adds the Authorization header and CustomInterceptor.
 * HttpResultConverterFactory handles Call<Any> methods, and Gson handles every other return type.
 * A separate progress client, without the auth and custom interceptors, serves downloads.
 */
package com.solbevex.base

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.solbevex.progress.ProgressManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 网络请求：按地址缓存 Retrofit 实例，请求带上 Authorization 头（token 不为空时）。
 * 任务和资讯接口都走 Base.url；返回 Call<Any> 的方法按 HttpResult 解析（见 ResultData）。
 */
object HttpInstance {

    /** 认证头："<token_type> <access_token>"，由 Base.saveUser / initAuth 写入 */
    @JvmStatic
    var token: String = ""

    private const val TIMEOUT = 30L

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * token is read on each request, so a token set after the client was built applies to later
     * calls; a blank token sends no header.
     */
    private val authInterceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        if (token.isNotBlank()) {
            builder.header("Authorization", token)
        }
        chain.proceed(builder.build())
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(CustomInterceptor())
            .build()
    }

    private val progressClient: OkHttpClient by lazy {
        ProgressManager.getInstance().with(
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        ).build()
    }

    /** 下载用的客户端：带进度拦截器，不记录日志（响应体不能被日志读走） */
    @JvmStatic
    fun progressOkHttpClient(): OkHttpClient = progressClient

    private fun retrofit(baseUrl: String): Retrofit {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // Two threads missing the cache together may each build a Retrofit, but the map keeps one
        // and later calls reuse it.
        return retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                // replies reach the callers' callbacks on the main thread, as Retrofit does on Android
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(HttpResultConverterFactory(Base.gson))
                .addConverterFactory(GsonConverterFactory.create(Base.gson))
                .build()
        }
    }

    /** baseUrl 上的接口；地址无效时为 null */
    @JvmStatic
    fun <T> service(baseUrl: String, service: Class<T>): T? {
        // Returns null when Retrofit throws IllegalArgumentException, either from baseUrl for an
        // unparsable address or from create. taskService and newsService do not catch this, so a
        // bad Base.url throws there.
        return try {
            retrofit(baseUrl).create(service)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** 任务（福利中心）接口 */
    @JvmStatic
    fun <T> taskService(service: Class<T>): T = retrofit(Base.url).create(service)

    /** 资讯接口 */
    @JvmStatic
    fun <T> newsService(service: Class<T>): T = retrofit(Base.url).create(service)

    /**
     * 返回类型为 Any 的接口方法：把响应解析成 HttpResult，data 的类型取自方法上的 ResultData，
     * 没有注解时为 JsonElement。其它返回类型交给后面的 Gson 转换器。
     */
    private class HttpResultConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // Only Call<Any> methods are handled here. Returning null lets Retrofit try the next
            // registered factory, the Gson one, which is why this factory is added first.
            if (type != Any::class.java) {
                return null
            }
            // For example, @ResultData(User::class) makes resultType HttpResult<User>; without the
            // annotation it is HttpResult<JsonElement>.
            val dataClass: Type = annotations.filterIsInstance<ResultData>().firstOrNull()?.value?.java
                ?: JsonElement::class.java
            val resultType = TypeToken.getParameterized(HttpResult::class.java, dataClass).type
            // use closes the response body once parsing ends, even when Gson throws.
            return Converter<ResponseBody, Any> { body ->
                body.use { gson.fromJson<HttpResult<*>>(it.charStream(), resultType) }
            }
        }
    }
}
