package com.solbevex.news.service

import com.solbevex.base.ResultData
import com.solbevex.news.model.AwardList
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 资讯模块的任务接口（HttpInstance.taskService）
 */
interface TaskService {

    /** 阅读资讯计时完成，领取金币 */
    @FormUrlEncoded
    @POST("/blade-inspire/app/task/read/news")
    @ResultData(AwardList::class)
    fun readNewsTask(@FieldMap map: Map<String, String>): Call<Any>
}
