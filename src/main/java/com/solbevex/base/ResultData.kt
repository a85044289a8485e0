package com.solbevex.base

import kotlin.reflect.KClass

/**
 * 用在返回 Call<Any> 的接口方法上：响应按 HttpResult 解析，其中 data 按 value 的类型解析。
 * 没有这个注解的 Call<Any> 方法，data 解析为 Gson 的 JsonElement（toString 为 JSON 文本）。
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResultData(val value: KClass<*>)
