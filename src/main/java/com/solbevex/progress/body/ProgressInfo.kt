/*
 * A mutable record of one transfer's progress, updated in place by the reader and handed to
 * listeners. percent uses integer division, so 999 of 1000 bytes gives 99.
 */
package com.solbevex.progress.body

/**
 * 一次上传或下载的进度：已传字节数、总长度（未知时为 -1）、是否已结束
 */
class ProgressInfo(val id: Long) {

    /** 已传输的字节数 */
    var currentbytes: Long = 0

    /** 总字节数，服务器没给出长度时为 -1 */
    var contentLength: Long = -1

    /** 距上次回调新传输的字节数 */
    var eachBytes: Long = 0

    /** 距上次回调经过的毫秒数 */
    var intervalTime: Long = 0

    /** 传输是否已完成 */
    var isFinish: Boolean = false

    /** 百分比 0..100，总长度未知时为 0 */
    val percent: Int
        get() = if (contentLength <= 0) 0 else (currentbytes * 100 / contentLength).toInt()

    override fun toString(): String {
        return "ProgressInfo(id=$id, currentbytes=$currentbytes, contentLength=$contentLength, isFinish=$isFinish)"
    }
}
