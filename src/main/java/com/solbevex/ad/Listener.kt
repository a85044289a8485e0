package com.solbevex.ad

/**
 * 广告回调。Kotlin 调用方只重写需要的方法（其余为空实现）。
 * 没有广告时只会收到 onRequest 和 onError。
 */
interface Listener {

    /** 开始请求广告 */
    fun onRequest() {}

    /** 信息流广告加载完成，ads 为广告对象 */
    fun onLoaded(ads: List<Any>) {}

    /** 视频广告缓存完成 */
    fun onVideoCached() {}

    /** 广告加载完成 */
    fun onLoaded() {}

    /** 广告曝光 */
    fun onExposed() {}

    /** 广告被点击 */
    fun onClicked() {}

    /** 广告关闭 */
    fun onClosed() {}

    /** 没有广告或加载失败 */
    fun onError(code: Int, msg: String) {}

    /** 激励视频奖励校验结果 */
    fun onRewardVerify(verify: Boolean) {}
}
