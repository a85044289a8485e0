/*
 * Static entry point for the task module; every method except redPackage is @JvmStatic for Java
 * callers. init stores the Application that open and redPackage use to launch activities, and
 * while Base.application is null both launches are skipped. auth stores the token, then either
 * reports the saved user to listeners or fetches one from the server first. redPackage fetches the
 * new-user award and opens TaskRedPackageActivity, and register sends device details. Outcomes
 * reach callers through the shared listeners list, which add fills and remove empties.
 */
package com.solbevex.task.api

import android.app.Application
import android.provider.Settings

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.solbevex.base.Base
import com.solbevex.base.HttpInstance
import com.solbevex.base.HttpResult
import com.solbevex.model.User
import com.solbevex.task.TaskActivity
import com.solbevex.task.TaskRedPackageActivity
import com.solbevex.task.service.TaskService

import java.net.HttpURLConnection

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TaskApi {
    var TAG: String = "TaskApi"
    /**
     * Listeners are notified in insertion order. Each notification loop is wrapped as a whole, so
     * an exception from one listener skips those after it: if the first of three throws, the other
     * two are not called.
     */
    var listeners: MutableList<TaskListener> = mutableListOf()


    @JvmStatic
    @JvmOverloads
    fun open(url: String? = null, dartFont: Boolean = false) {
        // A null or "" URL opens the default page from Base.h5url().
        if (url.isNullOrEmpty()) {
            Base.application?.let { TaskActivity.start(it, Base.h5url(), dartFont) }
        } else {
            Base.application?.let { TaskActivity.start(it, url, dartFont) }
        }
    }

    fun redPackage() {
        if (Base.isLogin()) {
            val map = mapOf(
                "platName" to "android",
                "deviceId" to DeviceUtils.getUniqueDeviceId(),
                "appCode" to Base.appCode
            )
            HttpInstance.taskService(TaskService::class.java)
                .rewardCash(map).enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        LogUtils.d(TAG, " 999999999==>" + response.body())
                        // Success needs two checks: the HTTP status must be 200, and the code
                        // inside the HttpResult body must also be 200. Otherwise the body's msg is
                        // shown.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            val code = (response.body() as HttpResult<*>?)?.code
                            val msg = (response.body() as HttpResult<*>?)?.msg
                            LogUtils.d(TAG, " 999999999==>" + (response.body() as HttpResult<*>?)?.data.toString())
                            if (code == null || code != HttpURLConnection.HTTP_OK) {
                                ToastUtils.showShort(msg)
                            } else {
                                val data = (response.body() as HttpResult<*>?)?.data
                                // data is turned into text and reparsed as JSON. newUserAwardCash
                                // is read as a double and stored as a float on the saved user,
                                // where TaskRedPackageActivity reads it for display.
                                val jsonObject =JSONObject(data.toString());
                                val user = Base.getUser() as User
                                user?.newUserAwardCash = jsonObject.getDouble("newUserAwardCash").toFloat()
                                Base.saveUser(user)
                                Base.application
                                    ?.let { TaskRedPackageActivity.start(it) }

                            }

                        } else {
                            ToastUtils.showShort("请求错误、请查看网络是否正常或联系开发者")
                        }
                    }

                    // Transport failures are only logged; listeners are not told.
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        LogUtils.e(TAG, " 1==>" + t.message)
                    }

                })
        } else {
            ToastUtils.showShort("未获取认证、无法领取红包")
        }
    }

    @JvmStatic
    fun url(url: String) {
        // An empty string is ignored, so the previous Base.url stays.
        if (url.isNotEmpty()) {
            Base.url = url
        }
    }
    @JvmStatic
    fun add(listener: TaskListener) {
        // The same listener is never added twice, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
    @JvmStatic
    fun remove(listener: TaskListener) {
        listeners.remove(listener)
    }
    @JvmStatic
    fun auth(appToken: String) {
        // The token is stored before either branch, so the request and later readers of Base.token
        // see the new value even when authentication fails.
        Base.token = appToken
        // A logged-in user whose token is unchanged is reported from the saved user with no
        // network call. Any other case re-authenticates with the server.
        if (Base.isLogin() && !Base.isTokenChanged(appToken)) {
            if (Base.isLogin()) {
                val user = Base.getUser() as User
                try {
                    for (listener in listeners) {
                        listener.onTaskAuth(user)
                    }
                } catch (ignore: java.lang.Exception) {
                }
            }
        } else {
            val map = mapOf(
                "platName" to "android",
                "deviceId" to DeviceUtils.getUniqueDeviceId(),
                "appSign" to Base.appSign(),
                "appToken" to appToken,
                "appCode" to Base.appCode
            )

            HttpInstance.taskService(TaskService::class.java)
                .getAuth(map).enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        LogUtils.d(TAG, " 1==>" + response.body())
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            val code = (response.body() as HttpResult<*>?)?.code
                            val msg = (response.body() as HttpResult<*>?)?.msg
                            if (code == null || code != HttpURLConnection.HTTP_OK) {
                                ToastUtils.showShort(msg)
                            } else {
                                // The body's data is cast to User. If data is null, the saved user
                                // and token stay untouched and no listener is notified.
                                val data = (response.body() as HttpResult<*>?)?.data as User?
                                data?.let {
                                    Base.saveUser(it)
                                    // The token is persisted only here, after a successful reply,
                                    // together with the user.
                                    Base.saveToken(appToken)
                                    try {
                                        for (listener in listeners) {
                                            listener.onTaskAuth(it)
                                        }
                                    } catch (ignore: java.lang.Exception) {
                                    }
                                }
                            }

                        } else {
                            ToastUtils.showShort("请求错误、请查看网络是否正常或联系开发者")
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        try {
                            for (listener in listeners) {
                                // Failures reach listeners with code 0 and the throwable's
                                // message, which reads "null" when the throwable has none.
                                listener.onTaskError(0, "${t.message}");
                            }
                        } catch (ignore: java.lang.Exception) {
                        }
                        LogUtils.e(TAG, " 1==>" + t.message)
                    }

                })
        }


    }
    @JvmStatic
    fun register() {
        // Any exception while reading the Bluetooth device name leaves deviceName empty.
        var name = ""
        try {
            name = Settings.Secure.getString(Utils.getApp().contentResolver, "bluetooth_name")
        } catch (ingnore: Exception) {
        }

        val map = mapOf(
            "imei" to DeviceUtils.getUniqueDeviceId(),
            "platName" to "android",
            "deviceName" to name,
            "brand" to DeviceUtils.getManufacturer(),
            "deviceId" to DeviceUtils.getUniqueDeviceId(),
            "appCode" to Base.appCode
        )
        HttpInstance.taskService(TaskService::class.java)
            .register(map).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The response is only logged; nothing is stored or reported to listeners.
                    LogUtils.d(TAG, " 1==>" + response.body())
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    try {
                        for (listener in listeners) {
                            listener.onTaskError(0, "${t.message}");
                        }
                    } catch (ignore: java.lang.Exception) {
                    }
                    LogUtils.e(TAG, " 1==>" + t.message)
                }
            })


    }
    @JvmStatic
    fun init(application: Application) {
        // This must be called before open or redPackage can launch anything, since both skip the
        // launch while this value is null.
        Base.application = application
    }
}
