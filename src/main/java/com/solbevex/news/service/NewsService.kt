package com.solbevex.news.service

import com.solbevex.base.HttpResult
import com.solbevex.base.ResultData
import com.solbevex.news.model.News
import com.solbevex.news.model.NewsChannelData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 资讯接口（HttpInstance.newsService）
 */
interface NewsService {

    /** 用户的频道（myChannel）和全部频道（channel） */
    @GET("/blade-inspire/app/news/channel")
    @ResultData(NewsChannelData::class)
    fun getNewsChannel(@Query("userId") userId: String): Call<Any>

    /** 一页资讯：page、rows、channeType、city，可带 isRecommend */
    @GET("/blade-inspire/app/news/list")
    fun getNews(@QueryMap params: Map<String, String>): Call<HttpResult<List<News>>>
}
