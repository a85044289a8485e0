/*
 * Keeps app-wide news settings in one singleton: a listener list, a bar height and a maximum value
 * written into Base. Opening the news screen goes through Base.application, so nothing starts
 * while that is null. Reset clears one stored preference key and the RewardTask state.
 */
package com.solbevex.news.api

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.solbevex.base.Base
import com.solbevex.news.NewsActivity
import com.solbevex.news.util.RewardTask

/**
 * App 设置相关属性
 */
object NewsApi {

    @JvmStatic
    fun init(application: Application) {
    }

    var listeners = mutableListOf<NewsListener>()

    /**
     * 添加新闻监听器
     */
    @JvmStatic
    fun add(listener: NewsListener) {
        // The contains check keeps each listener at most once, so adding the same one twice does
        // not register it twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 删除指定的新闻监听器
     */
    @JvmStatic
    fun remove(listener: NewsListener) {
        listeners.remove(listener)
    }

    /**
     * 设置最大值并启用
     */
    @JvmStatic
    fun max(max: Int) {
        Base.max = max
        Base.isMax = true
    }

    /**
     * 打开新闻界面
     */
    @JvmStatic
    fun open() {
        // Passes an empty title, which the overload below replaces with its fixed heading.
        open("北京市", "")
    }

    @JvmStatic
    fun open(city: String = "北京市", title: String?) {
        // A null title and an empty title both fall back to the fixed heading.
        if (title.isNullOrEmpty()) {
            Base.application?.let { NewsActivity.start(it, city, "实时新闻") }
        } else {
            Base.application?.let { NewsActivity.start(it, city, title) }
        }

    }

    var h = 0
    /**
     * 设置新闻栏高度
     */
    @JvmStatic
    fun newsBar(h: Int) {
        this.h = h
    }


    /**
     * 重置设置
     */
    @JvmStatic
    fun reset() {
        // 重置弹框
        SPUtils.getInstance().remove("tips-time")
        // 重置奖励任务
        RewardTask.reset()
    }


}
