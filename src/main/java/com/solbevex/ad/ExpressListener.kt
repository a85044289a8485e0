package com.solbevex.ad

/**
 * 模板广告监听
 */
interface ExpressListener : Listener {

    /**
     * 广告关闭消息, 关闭广告界面
     */
    fun onClosed(ad: Any) {}

}
