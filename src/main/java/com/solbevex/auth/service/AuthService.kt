/*
 * Retrofit declarations for four form-encoded POST endpoints, each taking its fields as a string
 * map. The login, password login and getAuth calls parse a User inside HttpResult, while register
 * returns an untyped payload.
 */
package com.solbevex.auth.service

import com.solbevex.base.HttpResult
import com.solbevex.model.User
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {

    @FormUrlEncoded
    @POST("/blade-inspire/app/oauth/quick/login")
    fun login(@FieldMap map: Map<String, String>): Call<HttpResult<User>>

    @FormUrlEncoded
    @POST("/blade-inspire/app/account/login")
    fun loginWithPassword(@FieldMap map: Map<String, String>): Call<HttpResult<User>>

    @FormUrlEncoded
    @POST("/blade-inspire/app/oauth/getAuth")
    fun getAuth(@FieldMap map: Map<String, String>): Call<HttpResult<User>>

    @POST("/blade-inspire/app/client_info/upload")
    @FormUrlEncoded
    fun register(@FieldMap map: Map<String, String>): Call<HttpResult<Any>>
}
