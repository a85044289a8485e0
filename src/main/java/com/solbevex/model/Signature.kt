package com.solbevex.model

/**
 * 请求签名：request_id 为毫秒时间戳，sign 为 md5("{request_id:<request_id>}<secret>")，交给 H5 页面使用
 */
class Signature(val request_id: String, val sign: String) {

    override fun toString(): String {
        return "Signature(request_id=$request_id, sign=$sign)"
    }
}
