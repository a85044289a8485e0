/*
 * Supplies the image picker's tip callback, showing non-empty messages as a short toast and
 * ignoring null or empty ones.
 */
package com.solbevex.task.util

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.ypx.imagepicker.data.IPickerPresenter

/**
 * 网页选图（ImagePicker.withMulti）的外观设置：提示用 ToastUtils 显示
 */
open class WeChatPresenter : IPickerPresenter {

    override fun tip(context: Context?, msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }
}
