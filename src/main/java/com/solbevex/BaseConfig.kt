/*
 * Holds the module settings with their defaults and copies them into Base when apply is called.
 * Until then Base keeps its own values.
 */
package com.solbevex

/**
 * 福利中心 / 资讯模块的配置：接口地址、渠道、应用编号、版本和调试开关。
 * apply() 把配置写入 Base。
 */
class BaseConfig(
    var url: String = "",
    var channel: String = "1",
    var appCode: String = "1001",
    var version: String = "1.0.0",
    var title: String = "福利中心",
    var debug: Boolean = false
) {

    /** 写入 Base；空的地址保持 Base 原来的地址 */
    fun apply() {
        com.solbevex.base.Base.config = this
        if (url.isNotEmpty()) com.solbevex.base.Base.url = url
        com.solbevex.base.Base.channel = channel
        com.solbevex.base.Base.appCode = appCode
        com.solbevex.base.Base.version = version
        com.solbevex.base.Base.title = title
        com.solbevex.base.Base.debug = debug
    }
}
