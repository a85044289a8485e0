package com.solbevex.base

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

/*
 * The Kotlin code of this package reads okhttp/okio values as properties (request.body, headers.size,
 * response.code, buffer.size ...), the okhttp 4 form. The build uses okhttp 3.14.9 / okio 1.x, where
 * they are methods; these extension properties give the property form over okhttp 3.
 */
internal val Request.body: RequestBody? get() = body()
internal val Request.method: String get() = method()
internal val Request.url: HttpUrl get() = url()
internal val Request.headers: Headers get() = headers()
internal val Headers.size: Int get() = size()
internal val Response.body: ResponseBody? get() = body()
internal val Response.code: Int get() = code()
internal val Response.message: String get() = message()
internal val Response.request: Request get() = request()
internal val Response.headers: Headers get() = headers()
internal val Buffer.size: Long get() = size()
internal val BufferedSource.buffer: Buffer get() = buffer()
