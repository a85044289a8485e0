/*
 * Process-wide singleton holding app settings and the signed-in user, persisted through SPUtils.
 * saveUser writes the user JSON, its expiry and the Authorization value also held in
 * HttpInstance.token. getUser and initAuth reload them, and removeUser clears them together.
 * signature and appSign derive MD5 and Base64 strings from the stored secret and the app's signing
 * certificates.
 */
package com.solbevex.base

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.solbevex.BaseConfig
import com.solbevex.model.Signature
import com.solbevex.model.User

object Base {

    private var user: User? = null
    lateinit var gson: Gson

    // 是否是debug模式
    var debug: Boolean = false
    /**
     * Initializers run top to bottom while debug is still false, so url always gets the second
     * string; setting debug later leaves url unchanged.
     */
    var url = if (debug) "http://203.0.113.10:58083/gold" else "https://web.example"
    var token = ""
    var application: Application? = null
    var config: BaseConfig? = null
    var title: String = "福利中心"
    var channel = "1"
    var appCode = "1001"
    var deviceId: String = "deviceId"
    var max: Int = 100
    var version = "1.0.0"
    var appKey = ""
    var sign = ""
    var isMax = false

    init {
        gson = Gson()
    }

    fun initAuth(){
        if (getUser() != null) {
            // The header value is token_type, a space, then access_token, matching what saveUser
            // builds.
            HttpInstance.token = "${user?.token_type} ${user?.access_token}"
        }
    }

    fun exitUser():Boolean{
       return  SPUtils.getInstance().contains("task-user")
    }
    fun removeUser(){
        SPUtils.getInstance().remove("task-user")
        SPUtils.getInstance().remove("user-info")
        SPUtils.getInstance().remove("task-user-expired")
        HttpInstance.token = ""
        user = null
    }

    fun getUser(): User? {
        // Refreshes the cache from stored JSON; if the key is missing or empty the cached user is
        // returned, which only removeUser resets to null.
        val user = SPUtils.getInstance().getString("task-user")
        if (!user.isNullOrEmpty()) {
            this.user = gson.fromJson(user, User::class.java)
        }
        return this.user
    }

    fun saveToken(token: String) {
        SPUtils.getInstance().put("task-token", token)
    }

    fun isTokenChanged(token: String): Boolean {
        if (SPUtils.getInstance().contains("task-token")) {
            return !TextUtils.equals(token, SPUtils.getInstance().getString("task-token"))
        }
        return true
    }

    fun saveUser(user: User) {
        HttpInstance.token = "${user.token_type} ${user.access_token}"
        if (HttpInstance.token.trim().isNotEmpty()) {
            SPUtils.getInstance().put("task-auth", HttpInstance.token)
        }
        // Expiry ends one day early: expires_in 604800 gives now + (604800 − 86400) × 1000 = now +
        // 518,400,000 ms; under 86400 it lands in the past, so isLogin is false at once.
        user.expired = System.currentTimeMillis() + (user.expires_in - 60 * 60 * 24) * 1000
        user.channel = channel
        user.version = version
        SPUtils.getInstance().put("task-user", gson.toJson(user))
        SPUtils.getInstance().put("task-user-expired", user.expired)
    }

    fun signature(): Signature {
        val request_id = System.currentTimeMillis().toString()
        var secret = ""
        if (this.user == null) {
            getUser()
        }
        if (this.user != null && !this.user?.secret.isNullOrEmpty()) {
            secret = this.user?.secret!!
        }
        var str = ""
        // Always true for a millisecond timestamp, so the hashed text is {request_id:<millis>}
        // followed by the secret, or nothing when no secret is stored.
        if (request_id.isNotEmpty()) {
            str = "{request_id:${request_id}}${secret}"
        }
        val md5 = EncryptUtils.encryptMD5ToString(str.trim()).lowercase()
        return Signature(request_id, md5)
    }

    fun isLogin(): Boolean {
        // Depends only on the stored expiry, not on the user JSON still being present.
        return SPUtils.getInstance().getLong("task-user-expired", 0)>System.currentTimeMillis()
    }

    fun appSign(): String {
        // Computed once and cached; the certificate MD5 list loses colons and brackets and is
        // lowercased before being wrapped and Base64-encoded.
        if (sign.isEmpty()) {
            val appPackageName = AppUtils.getAppPackageName()
            val sign1 = AppUtils.getAppSignaturesMD5()?.toString()?.replace(":", "")?.replace("[", "")?.replace("]", "")?.lowercase()
            LogUtils.i("sign", "$sign1")
            val str = "{package:${appPackageName}}${sign1}"
            val encodeToString = EncodeUtils.base64Encode2String(str.toByteArray())
            sign = encodeToString
        }
        return sign
    }

    fun h5url(): String {
        return url
    }

}
