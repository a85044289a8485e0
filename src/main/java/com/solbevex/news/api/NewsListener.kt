package com.solbevex.news.api

import android.view.View
import com.solbevex.model.User
import org.json.JSONObject

/**
 * 资讯模块的监听，用 NewsApi.add 注册
 */
interface NewsListener {

    /** 认证成功 */
    fun onNewsAuth(user: User)

    /** 资讯页中的点击，data 中的 type 说明点了什么（如 "task"） */
    fun onNewsClick(view: View, data: JSONObject)

    /** 出错 */
    fun onNewsError(code: Int, msg: String)
}
