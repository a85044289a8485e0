/*
 * Image sharing to a named app goes through shareImageTo. It first checks that the app is
 * installed, then imageUri turns the path into a shareable URI. imageIntent builds the send
 * intent, and the target's activity is set explicitly. Every share ends in start(), which makes
 * launching work from any context and turns launch failures into a toast. Text sharing and plain
 * image sharing skip the install check and let a chooser pick the app.
 */
package com.solbevex.task.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * 用系统分享把文字或本地图片交给微信、QQ、QQ空间、微博或任意应用。
 * 图片经 TaskFileProvider（authority 为 "<包名>.task.fileprovider"）给出 content:// 地址；
 * 目标应用未安装时提示，不发起分享。
 */
object ShareFileUtils {

    /**
     * Package names used both for the install check and for the explicit target component.
     */
    private const val WECHAT = "com.tencent.mm"
    private const val QQ = "com.tencent.mobileqq"
    private const val QZONE = "com.qzone"
    private const val WEIBO = "com.sina.weibo"

    /** 分享文字或链接，由用户选择应用 */
    @JvmStatic
    fun shareUrl(context: Context, text: String?) {
        // Null or empty text shows a toast and shares nothing.
        if (text.isNullOrEmpty()) {
            ToastUtils.showShort("分享内容为空")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(intent, "分享到"))
    }

    /** 分享图片给微信好友 */
    @JvmStatic
    fun shareImageToWeChat(context: Context, path: String?) {
        shareImageTo(context, path, WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", "微信")
    }

    /** 分享图片到微信朋友圈 */
    @JvmStatic
    fun shareImageToWeChatFriend(context: Context, path: String?) {
        shareImageTo(context, path, WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信")
    }

    /** 分享图片给 QQ 好友 */
    @JvmStatic
    fun shareImageToQQ(context: Context, path: String?) {
        shareImageTo(context, path, QQ, "com.tencent.mobileqq.activity.JumpActivity", "QQ")
    }

    /** 分享图片到 QQ 空间 */
    @JvmStatic
    fun shareImageToQZone(context: Context, path: String?) {
        shareImageTo(context, path, QZONE, "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "QQ空间")
    }

    /** 分享图片到微博 */
    @JvmStatic
    fun shareImageToWeibo(context: Context, path: String?) {
        shareImageTo(context, path, WEIBO, "com.sina.weibo.composerinde.ComposerDispatchActivity", "微博")
    }

    /** 分享图片，由用户选择应用 */
    @JvmStatic
    fun shareImage(context: Context, path: String?) {
        val uri = imageUri(context, path) ?: return
        start(context, Intent.createChooser(imageIntent(uri), "分享到"))
    }

    private fun shareImageTo(context: Context, path: String?, pkg: String, cls: String, appName: String) {
        // The app check comes before the file check, so when the app is missing only that message
        // appears, even if the path is also bad.
        if (!AppUtils.isAppInstalled(pkg)) {
            ToastUtils.showShort("尚未安装$appName")
            return
        }
        val uri = imageUri(context, path) ?: return
        val intent = imageIntent(uri)
        // Naming the component sends the intent straight to that screen without a chooser. If that
        // activity cannot be started, start() shows a failure toast.
        intent.component = ComponentName(pkg, cls)
        start(context, intent)
    }

    private fun imageIntent(uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /** 本地图片的分享地址；文件不存在时提示并返回 null */
    private fun imageUri(context: Context, path: String?): Uri? {
        if (path.isNullOrEmpty() || !File(path).isFile) {
            ToastUtils.showShort("分享失败，图片不存在")
            return null
        }
        val file = File(path)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".task.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    private fun start(context: Context, intent: Intent) {
        // Needed so startActivity works from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort("分享失败")
        }
    }
}
