package com.solbevex.task.service

import com.solbevex.base.ResultData
import com.solbevex.model.User
import com.solbevex.task.model.AwardList
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 福利中心接口（HttpInstance.taskService）。返回 Call<Any>，响应体为 HttpResult，data 的类型见 ResultData。
 */
interface TaskService {

    /** 用应用的登录 token 换取福利中心的用户 */
    @FormUrlEncoded
    @POST("/blade-inspire/app/oauth/getAuth")
    @ResultData(User::class)
    fun getAuth(@FieldMap map: Map<String, String>): Call<Any>

    /** 上报设备信息 */
    @FormUrlEncoded
    @POST("/blade-inspire/app/client_info/upload")
    fun register(@FieldMap map: Map<String, String>): Call<Any>

    /** 领取新人红包；data 中 newUserAwardCash 为金额 */
    @FormUrlEncoded
    @POST("/blade-inspire/app/task/reward/cash")
    fun rewardCash(@FieldMap map: Map<String, String>): Call<Any>

    /** 完成一次任务（签到、看广告等，taskType 说明类型）领取金币 */
    @FormUrlEncoded
    @POST("/blade-inspire/app/task/reward")
    @ResultData(AwardList::class)
    fun rewardTask(@FieldMap map: Map<String, String>): Call<Any>
}
