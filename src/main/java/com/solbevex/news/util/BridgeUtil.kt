/*
 * Runs a script file from the app's assets inside a WebView by reading the whole file as UTF-8
 * text and loading it as a javascript: URL.
 */
package com.solbevex.news.util

import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import java.io.IOException

/**
 * 向网页注入脚本
 */
object BridgeUtil {

    private const val TAG = "BridgeUtil"

    /**
     * 读取 assets 中的脚本 path 并在 view 中执行；文件不存在时只记日志
     */
    @JvmStatic
    fun webViewLoadLocalJs(view: WebView?, path: String) {
        if (view == null) return
        val js = try {
            view.context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            LogUtils.e(TAG, "no script $path: ${e.message}")
            // Leaving here means the page receives nothing when the asset is missing or cannot be
            // read.
            return
        }
        view.loadUrl("javascript:$js")
    }
}
