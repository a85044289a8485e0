/*
 * Listeners are registered under an exact URL string. The interceptor copies that URL's listeners
 * and wraps the response body. The wrapper counts bytes as the caller reads them and reports at a
 * limited rate. When the transfer ends or fails, the wrapper drops the URL's registration through
 * the onDone callback, so each registration serves one transfer. with() must be applied to the
 * builder before the client is built.
 */
package com.solbevex.progress

import com.solbevex.progress.body.ProgressInfo
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

/**
 * 下载进度管理：with(builder) 给 OkHttpClient 加上拦截器，之后对注册了监听的 url，
 * 响应体被读取时把进度回调给该 url 的全部监听（在读取的线程上回调）。
 */
class ProgressManager private constructor() {

    // a list of listeners per url; dropped once that url's transfer has finished or failed
    private val responseListeners: MutableMap<String, MutableList<ProgressListener>> = HashMap()

    /**
     * Runs after the response arrives. The listener list is copied under the lock, so later add or
     * remove calls do not change the set this transfer reports to.
     */
    private val interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        // Matching uses the full URL text, including any query, so a registration must use the
        // exact same string.
        val key = request.url().toString()
        val listeners = synchronized(responseListeners) { responseListeners[key]?.toList() }
        val body = response.body()
        // Without listeners, or without a body, the response passes through unchanged.
        if (listeners.isNullOrEmpty() || body == null) {
            response
        } else {
            response.newBuilder().body(ProgressResponseBody(body, listeners) { removeResponseListener(key) }).build()
        }
    }

    companion object {
        /** 两次进度回调的最小间隔（毫秒） */
        const val REFRESH_TIME = 150L

        @Volatile
        private var instance: ProgressManager? = null

        @JvmStatic
        fun getInstance(): ProgressManager {
            // Double-checked locking on the volatile field creates exactly one instance, even when
            // threads race.
            return instance ?: synchronized(ProgressManager::class.java) {
                instance ?: ProgressManager().also { instance = it }
            }
        }
    }

    /** 给 builder 加上进度拦截器 */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.addNetworkInterceptor(interceptor)
    }

    /** 监听 url 的下载进度 */
    fun addResponseListener(url: String, listener: ProgressListener) {
        synchronized(responseListeners) {
            val list = responseListeners.getOrPut(url) { mutableListOf() }
            // The same listener object is registered at most once per URL.
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun removeResponseListener(url: String) {
        synchronized(responseListeners) { responseListeners.remove(url) }
    }

    /** 通知 url 的全部监听传输出错 */
    fun notifyOnErorr(url: String, e: Exception?) {
        // Listeners are removed before they are notified, so each is told once. The id passed is
        // -1, not a transfer's id.
        val listeners = synchronized(responseListeners) { responseListeners.remove(url) } ?: return
        for (listener in listeners) {
            listener.onError(-1, e)
        }
    }

    /** 读取时统计进度的响应体 */
    private class ProgressResponseBody(
        private val delegate: ResponseBody,
        private val listeners: List<ProgressListener>,
        private val onDone: () -> Unit
    ) : ResponseBody() {

        /**
         * The transfer's id is the wrapper's creation time in milliseconds.
         */
        private val info = ProgressInfo(System.currentTimeMillis())
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun source(): BufferedSource {
            // Built once and cached, so repeated source() calls share one counting stream and one
            // total.
            return bufferedSource ?: Okio.buffer(progressSource(delegate.source())).also { bufferedSource = it }
        }

        private fun progressSource(source: Source): Source = object : ForwardingSource(source) {
            private var total = 0L
            private var lastRefresh = 0L
            private var lastTotal = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read: Long
                try {
                    read = super.read(sink, byteCount)
                } catch (e: IOException) {
                    // A failed read drops the URL's registration and notifies listeners with this
                    // transfer's id, then rethrows the exception to the reader.
                    onDone()
                    for (listener in listeners) listener.onError(info.id, e)
                    throw e
                }
                // Filled on the first read; it stays -1 when the response gives no length.
                if (info.contentLength == -1L) {
                    info.contentLength = contentLength()
                }
                if (read != -1L) {
                    total += read
                }
                val now = System.currentTimeMillis()
                // Reports at end of stream, when the count reaches the known length, or when at
                // least 150 ms have passed since the last report. Example: the first read reports;
                // a read 60 ms later is skipped; a read 170 ms after the first reports with
                // intervalTime 170 and eachBytes covering both later reads.
                if (read == -1L || now - lastRefresh >= REFRESH_TIME || total == info.contentLength) {
                    info.eachBytes = total - lastTotal
                    info.intervalTime = now - lastRefresh
                    info.currentbytes = total
                    // When the total reaches the length first, a report goes out with isFinish
                    // false. The later -1 read reports again with eachBytes 0.
                    info.isFinish = read == -1L
                    lastRefresh = now
                    lastTotal = total
                    // The registration is dropped before listeners run, so a listener that
                    // registers the URL again keeps that new registration.
                    if (info.isFinish) onDone()
                    // Every call passes the same ProgressInfo object, which is changed in place
                    // between calls.
                    for (listener in listeners) listener.onProgress(info)
                }
                return read
            }
        }
    }
}
