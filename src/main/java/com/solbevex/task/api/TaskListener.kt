package com.solbevex.task.api

import android.view.View
import com.solbevex.model.User
import org.json.JSONObject

/**
 * 福利中心的监听，用 TaskApi.add 注册
 */
interface TaskListener {

    /** 认证成功，user 为当前用户 */
    fun onTaskAuth(user: User)

    /** 福利页中的点击，data 中的 type 说明点了什么（如 "news"） */
    fun onTaskClick(view: View, data: JSONObject)

    /** 出错 */
    fun onTaskError(code: Int, msg: String)
}
