/*
 * A single entry point for every ad format. Each show or get method ignores its activity,
 * container and count and forwards to request, which hands UiHandler.run one callback pair:
 * onRequest, then onError(ERROR_NO_AD). Because providers is empty, isAd is false for every type,
 * and nothing here calls onLoaded, onExposed, onClosed or onRewardVerify. Callers must treat
 * onError as their normal path.
 */
package com.solbevex.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.solbevex.UiHandler
import com.solbevex.ad.data.AdType

/**
 * 应用的广告入口：开屏、横幅、信息流（模板）、全屏视频和激励视频。
 *
 * 广告来自广告 SDK（com.zalbetia.togetherad）的各个平台；本应用没有接入任何平台
 * （providers 为空），所以每次请求都在主线程依次回调 onRequest 和 onError(ERROR_NO_AD, ...)，
 * 调用方走自己的出错/关闭流程。
 */
object AdHelper {

    /** 没有可用的广告 */
    const val ERROR_NO_AD = -1

    private const val NO_AD_MSG = "没有可用的广告"

    /** 已接入的广告平台：没有 */
    private val providers: Set<AdType> = emptySet()

    /** 该平台是否已接入 */
    @JvmStatic
    fun isAd(type: AdType): Boolean = providers.contains(type)

    /** 按平台名（csj、gdt、baidu、mi、ms、ad）判断；未知的名字不算接入 */
    @JvmStatic
    fun isAd(type: String): Boolean = AdType.values().any { it.type == type } && isAd(AdType.parse(type))

    /** 开屏广告，显示在 container 中 */
    @JvmStatic
    fun showSplash(activity: Activity, container: ViewGroup, alias: String, listener: Listener) {
        request(alias, listener)
    }

    /** 横幅广告，显示在 container 中 */
    @JvmStatic
    fun showBanner(activity: Activity, container: ViewGroup, alias: String, listener: Listener) {
        request(alias, listener)
    }

    /** 请求 count 条信息流（模板）广告，成功时 onLoaded(ads) */
    @JvmStatic
    fun getExpressList(context: Context?, count: Int, alias: String, listener: Listener) {
        request(alias, listener)
    }

    /** 把 getExpressList 得到的一条广告显示在 container 中 */
    @JvmStatic
    fun showExpress(activity: Activity, alias: String, ad: Any?, container: ViewGroup, listener: Listener) {
        // A missing ad gets only onError, without the onRequest that every other path sends first.
        if (ad == null) {
            UiHandler.run(Runnable { listener.onError(ERROR_NO_AD, NO_AD_MSG) })
            return
        }
        request(alias, listener)
    }

    /** 全屏视频广告 */
    @JvmStatic
    fun showFullVideo(activity: Activity, alias: String, listener: Listener) {
        request(alias, listener)
    }

    /** 激励视频广告，看完后 onRewardVerify */
    @JvmStatic
    fun showReward(activity: Activity, alias: String, listener: Listener) {
        request(alias, listener)
    }

    /**
     * 在已接入的平台中为 alias 广告位找广告；没有接入平台时找不到广告。
     */
    private fun request(alias: String, listener: Listener) {
        UiHandler.run(Runnable {
            listener.onRequest()
            // With no providers the generic message is used; the alias-specific text applies only
            // once some platform is registered.
            val msg = if (providers.isEmpty()) NO_AD_MSG else "广告位 $alias 没有广告"
            listener.onError(ERROR_NO_AD, msg)
        })
    }
}
