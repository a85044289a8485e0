/*
 * OkHttp interceptor that, only in debug mode, logs each request line, headers and readable body,
 * then the response status, timing, headers and body, passing the request on unchanged.
 * headerValue masks credential headers, bodyEncoded skips compressed bodies, and isPlainText and
 * isPlaintext decide from the media type and from the first bytes whether a body is printed as
 * text.
 */
package com.solbevex.base

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import java.io.EOFException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer

class CustomInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Outside debug mode nothing is logged and the request goes straight through.
        if (!Base.debug) {
            return chain.proceed(request)
        }
        val requestBody = request.body
        val connection = chain.connection()
        // When the chain has no connection, as for application interceptors, the start line falls
        // back to HTTP/1.1.
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        var requestStartMessage: String? =
            "--> " + request.method + ' '.toString() + request.url + ' '.toString() + protocol
        LogUtils.d(requestStartMessage)
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            if (contentType != null) {
                LogUtils.d("Content-Type: $contentType")
            }
            // A length of -1 means unknown, so it is not logged.
            if (requestBody.contentLength() != -1L) {
                LogUtils.d("Content-Length: " + requestBody.contentLength())
            }
        }
        val headers = request.headers
        run {
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type"
                        .equals(name, ignoreCase = true) && !"Content-Length"
                        .equals(name, ignoreCase = true)
                ) {
                    LogUtils.d(name + ": " + headerValue(headers, i))
                }
                i++
            }
        }
        // The closing request line depends on the body: none, compressed, readable text, or
        // another type such as multipart, where null suppresses the line.
        requestStartMessage = if (requestBody == null) {
            "--> 请求结束 " + request.method
        } else if (bodyEncoded(request.headers)) {
            "--> 请求结束 " + request.method + " (encoded body omitted)"
        } else if (isPlainText(requestBody.contentType())) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset = StandardCharsets.UTF_8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(StandardCharsets.UTF_8)!!
            }
            if (isPlaintext(buffer)) {
                val source = buffer.readString(charset)
                LogUtils.d("请求体 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓" )
                // Form bodies split on & so each key=value pair gets its own log line; a body
                // without & is logged whole.
                if (source.contains("&")) {
                    val sources = source.split("&".toRegex()).toTypedArray()
                    for (i in sources.indices) {
                        LogUtils.d(sources[i])
                    }

                } else {
                    LogUtils.d(source)
                }
                LogUtils.d("请求体 ↑↑↑↑↑↑↑↑↑↑↑↑↑↑")
                "--> 请求结束 " + request.method + " (" + requestBody.contentLength() + "-byte body)"
            } else {
                "--> 请求结束 " + request.method + " (binary " + requestBody.contentLength() + "-byte body omitted)"
            }
        } else {
            LogUtils.d("<-- 文件日志不打印 ")
            // Null here means no closing request line is logged.
            null
        }
        if (requestStartMessage != null) {
            LogUtils.d(requestStartMessage)
        }

        // Timing covers only the rest of the chain, not the logging above.
        val startNs = System.nanoTime()
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.e("<-- 请求失败: $e")
            // Any failure is logged and rethrown as an IOException carrying only the message,
            // which intercept declares.
            throw IOException(e.message)
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        LogUtils.d("<-- 响应内容：" + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + "ms" + ')')
        val responseHeaders = response.headers
        var i = 0
        val count = responseHeaders.size
        while (i < count) {
            LogUtils.d(responseHeaders.name(i) + ": " + headerValue(responseHeaders, i))
            i++
        }
        if (bodyEncoded(response.headers)) {
            LogUtils.d("<-- 响应结束 (encoded body omitted)")
        } else {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer
            // without consuming it, so the caller can still read it.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            var charset = StandardCharsets.UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(StandardCharsets.UTF_8)!!
                } catch (e: UnsupportedCharsetException) {
                    LogUtils.e("不能读取响应体; 不能识别字符集." + e.message)
                    // An unknown charset ends logging early but still returns the untouched
                    // response.
                    return response
                }
            }
            if (!isPlaintext(buffer)) {
                LogUtils.d("")
                LogUtils.d("<-- 响应结束 (binary " + buffer.size + "-byte body omitted)")
                return response
            }
            // Zero Content-Length skips printing; an unknown length of -1 still prints what was
            // buffered.
            if (contentLength != 0L) {
                LogUtils.d("")
                // Reading a clone leaves the buffered bytes in place for the caller.
                LogUtils.d(buffer.clone().readString(charset))
            }
            LogUtils.d("<-- 响应结束 (" + buffer.size + "-byte body)")
        }
        return response
    }

    /**
     * Samples at most 16 code points from the first 64 bytes; any control character that is not
     * whitespace, such as a NUL byte, marks the buffer binary. A 10-byte buffer copies all 10 and
     * checks code points until exhausted.
     */
    fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }

    /**
     * Matches by substring, so any type containing text, application/json or
     * application/x-www-form-urlencoded counts, while multipart or a null type does not.
     */
    fun isPlainText(mediaType: MediaType?): Boolean {
        LogUtils.i("请求类型", "===>$mediaType")
        if (mediaType != null){
            val string = mediaType.toString()
            if (!TextUtils.isEmpty(string)) {
                val lowerCase = string.lowercase()
                return lowerCase.contains("text") ||
                        lowerCase.contains("application/json") ||
                        lowerCase.contains("application/x-www-form-urlencoded")
            }
        }
        return false
    }

    private fun headerValue(headers: Headers, index: Int): String {
        val name = headers.name(index)
        // Authorization, Proxy-Authorization, Cookie and Set-Cookie values are masked, matched
        // case-insensitively.
        return if (name.equals("Authorization", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
        ) "██" else headers.value(index)
    }

    private fun bodyEncoded(headers: Headers): Boolean {
        // Any Content-Encoding other than identity, such as gzip, counts as encoded; a missing
        // header does not.
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }
}
