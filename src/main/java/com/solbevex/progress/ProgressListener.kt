package com.solbevex.progress

import com.solbevex.progress.body.ProgressInfo

/**
 * 进度监听：按 url 注册到 ProgressManager
 */
interface ProgressListener {

    /** 进度变化；最后一次回调 isFinish 为 true */
    fun onProgress(progress: ProgressInfo)

    /** 传输出错，id 是这次传输的 ProgressInfo.id */
    fun onError(id: Long, e: Exception?)
}
