/*
 * The envelope that Call<Any> replies are parsed into; Gson fills fields by JSON name, and missing
 * keys keep these defaults.
 */
package com.solbevex.base

/**
 * 后台接口的统一返回：code 为 200 表示成功，msg 是说明，data 是数据
 */
class HttpResult<T> {

    var code: Int = 0

    var success: Boolean = false

    var msg: String? = null

    var data: T? = null

    override fun toString(): String {
        return "HttpResult(code=$code, success=$success, msg=$msg, data=$data)"
    }
}
