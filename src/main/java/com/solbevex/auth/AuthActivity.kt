/*
 * Runs the sign-in screen: it either starts one-key login through AuthOneKey, whose results come
 * back to onSuccess or onFailed, or lets the user enter a phone number and password for
 * loginWithPassword. Both paths post a parameter map to AuthService through HttpInstance. When the
 * HTTP status and the body code are both 200, they save the User with Base.saveUser, notify every
 * AuthApi listener and finish. Agreement URLs arrive as intent extras and are copied into AuthApi,
 * where the protocol links and later relaunches read them. The activity registers with AuthOneKey
 * in onCreate and unregisters in onDestroy, and isTips gates the one-key error dialogs.
 */
package com.solbevex.auth

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.solbevex.auth.api.AuthApi
import com.solbevex.auth.api.PrivacyCallback
import com.solbevex.auth.service.AuthService
import com.solbevex.base.Base
import com.solbevex.base.HttpInstance
import com.solbevex.base.HttpResult
import com.solbevex.model.User
import com.umeng.umverify.model.UMTokenRet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class AuthActivity : AppCompatActivity(), View.OnClickListener, AuthOneKey.OneKeyLoginListener {
    /**
     * Loading dialog owned by showDialog and hideDialog; it is null whenever no loading dialog is
     * showing. The error alerts use their own local dialogs instead.
     */
    var dialog: AlertDialog? = null

    /**
     * True only between onResume and onPause; onFailed shows its error dialogs only while this is
     * true.
     */
    var isTips = false

    /**
     * When true, onCreate does not start one-key login by itself; the relaunch in onFailed for
     * code 700001 passes true.
     */
    var oneKey = false

    lateinit var authToOneKey: TextView
    lateinit var authAccountInput: EditText
    lateinit var authPasswordInput: TextView
    lateinit var authPasswordCb: CheckBox
    lateinit var authBtn: TextView
    lateinit var btnBack: ImageView
    lateinit var authProtocolCb: CheckBox
    lateinit var authProtocolTips: TextView
    var TAG = "AuthActivity"

    // 隐私协议地址
    var privacyAgreement: String = ""
    // 用户协议地址
    var userAgreement: String = ""

    /**
     * Always overwritten in onCreate from the intent, which defaults to false. False here together
     * with oneKey false makes onCreate start one-key login automatically.
     */
    var isPassword = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
        }.init()

        // start adds these extras only for non-empty URLs, so an absent extra leaves both the
        // field default and the AuthApi value unchanged.
        if (intent.hasExtra("privacyA")) {
            privacyAgreement = intent.getStringExtra("privacyA").toString()
            AuthApi.privacyAgreement = privacyAgreement
        }
        if (intent.hasExtra("userA")) {
            userAgreement = intent.getStringExtra("userA").toString()
            AuthApi.userAgreement = userAgreement
        }
        isPassword = intent.getBooleanExtra("isPassword",false)
        oneKey = intent.getBooleanExtra("oneKey",false)
        // Registered before any oneKeyLogin call, so the onSuccess and onFailed callbacks reach
        // this instance; onDestroy removes it again.
        AuthOneKey.addListener(this)
        // 非密码登录且未指定 oneKey 时，自动发起一键登录
        if (!isPassword) {
            if (!oneKey){
                // Without prior consent, one-key login starts only from the dialog's onAgree
                // callback; if the user never agrees, the password form is all that remains.
                if (!AuthApi.privacy()){
                    AuthApi.privacy(this@AuthActivity,AuthApi.title,object : PrivacyCallback{
                        override fun onAgree() {
                            AuthOneKey.oneKeyLogin(this@AuthActivity,AuthApi.title)
                        }
                    })
                } else {
                    AuthOneKey.oneKeyLogin(this@AuthActivity,AuthApi.title)
                }
            }
        }
        // Runs after the extras are read, so initProtocol builds its link spans from the URLs just
        // received.
        initView()
    }

    override fun onResume() {
        super.onResume()
        isTips = true
    }

    override fun onPause() {
        super.onPause()
        isTips = false
    }

    override fun onDestroy() {
        super.onDestroy()
        AuthOneKey.removeListener(this)
    }

    fun initView() {
        authToOneKey = findViewById(R.id.auth_to_one_key)
        authAccountInput = findViewById(R.id.auth_account_input)
        authPasswordInput = findViewById(R.id.auth_password_input)
        authPasswordCb = findViewById(R.id.auth_password_cb)
        authBtn = findViewById(R.id.auth_btn)
        // The background comes from a drawable named at runtime; see loginBtn.
        authBtn.setBackgroundResource(loginBtn())
        authProtocolCb = findViewById(R.id.auth_protocol_cb)
        authProtocolTips = findViewById(R.id.auth_protocol_tips)

        btnBack = findViewById(R.id.btn_back)

        authToOneKey.setOnClickListener(this)
        authBtn.setOnClickListener(this)
        btnBack.setOnClickListener(this)

        /**
         * 监听密码框是否显示密码
         */
        authPasswordCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 显示密码
                authPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                authPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        initProtocol()
    }

    /**
     * 电话号码密码登录   还是 一键登录
     */
    override fun onClick(v: View?) {
        // The nullable view is matched by id, so a null view or an unknown id does nothing.
        when (v?.id) {
            // 电话号码密码登录
            R.id.auth_btn -> {
                // 勾选服务条款
               if (!authProtocolCb.isChecked) {
                   ToastUtils.showShort("请先勾选同意服务条款")
               } else {
                   // Password login starts only after the protocol box is checked; the soft
                   // keyboard is hidden before the request.
                   KeyboardUtils.hideSoftInput(this)
                   loginWithPassword()
               }
            }
            R.id.btn_back -> {
                finish()
            }
            // 一键登录
            R.id.auth_to_one_key -> {
                // Starts one-key login directly, without checking authProtocolCb.
                AuthOneKey.oneKeyLogin(this,AuthApi.title)
            }
        }
    }

    /**
     * 一键登录
     */
    override fun onSuccess(success: String) {
        val result = UMTokenRet.fromJson(success)
        // Only result code "600000" leads to a server request; any other code that reaches
        // onSuccess is dropped without feedback.
        if ("600000" == result.code) {
            // The SDK token is sent together with a device id and the app's sign and code, which
            // Base supplies.
            val params = mapOf(
                "token" to result.token,
                "platName" to "android",
                "deviceId" to DeviceUtils.getUniqueDeviceId(),
                "appSign" to Base.appSign(),
                "appCode" to Base.appCode,
            )
            val service = HttpInstance.service(AuthApi.url, AuthService::class.java)
            val call = service?.login(params)
            call?.enqueue(object : Callback<HttpResult<User>> {
                override fun onResponse(
                    call: Call<HttpResult<User>>,
                    response: Response<HttpResult<User>>
                ) {
                    // Runs before any status check, so the loading state and login page are closed
                    // for every HTTP response, including errors.
                    AuthOneKey.hideLoginLoading()
                    AuthOneKey.quitLoginPage()
                    LogUtils.d(TAG, " 1==>${response.body()}")
                    // Two checks in a row: HTTP 200 with body code 500 shows the body's msg, while
                    // HTTP 401 shows the generic network toast.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body()?.code == HttpURLConnection.HTTP_OK) {
                            response.body()?.data?.let {
                                Base.saveUser(it)
                                try {
                                    AuthApi.listeners.forEach { listener ->
                                        listener.onAuth(it)
                                    }
                                    finish()
                                } catch (e: Exception) {

                                }
                            }
                        } else {
                            ToastUtils.showShort(response.body()?.msg)
                        }
                    } else {
                        ToastUtils.showShort("请求错误、请查看网络是否正常或联系开发者")
                    }

                }

                // Transport failures hide the loading state but do not call quitLoginPage; every
                // listener receives error 0 with the throwable's message.
                override fun onFailure(call: Call<HttpResult<User>>, t: Throwable) {
                    AuthOneKey.hideLoginLoading()
                    try {
                        AuthApi.listeners.forEach {
                            it.onAuthError(error = 0,message = t.message.toString())
                        }
                    } catch (e: Exception) {

                    }
                    LogUtils.e(TAG, " 1==>${t.message}")
                }

            })
        }
    }

    /**
     * 一键登录错误回调
     */
    override fun onFailed(failed: String) {
        LogUtils.e("failed", failed)
        val result = UMTokenRet.fromJson(failed)
        AuthOneKey.hideLoginLoading()
        // Codes are compared as strings. The dialog branches also need isTips, so a "600008" that
        // arrives while paused skips them and ends in the generic toast at the bottom.
        if ("700001" == result.code) {
            // 打开账号密码登录页，不再自动发起一键登录
            AuthApi.application?.let {
                // Uses the application context, which works because this start variant adds
                // FLAG_ACTIVITY_NEW_TASK; oneKey true keeps the new instance from starting one-key
                // login again.
                start(it,AuthApi.privacyAgreement,AuthApi.userAgreement,false,true)
            }
        } else if (("600007" == result.code || "600005" == result.code) && isTips) {
            // "600005" maps to alert 5 and "600007" to alert 4.
            if ("600005" == result.code) {
                loginErrorAlert(5)
            } else {
                loginErrorAlert(4)
            }
        } else if ("600008" == result.code && isTips) {
            loginErrorAlert(1)
        } else if ("600009" == result.code && isTips) {
            loginErrorAlert(3)
        } else if ("600015" == result.code && isTips) {
            loginErrorAlert(2)
        } else if ("700000" == result.code) {
            // Closes the one-key page without showing any message.
            AuthOneKey.quitLoginPage()
        } else {
            // Every other code shows the request id, code and msg joined by "=".
            ToastUtils.showShort("${result.requestId}=${result?.code}=${result?.msg}")
        }
    }

    fun initProtocol() {
        authProtocolTips.movementMethod = LinkMovementMethod.getInstance()
        // The HTML markup is stripped first, so the indexes found below refer to the displayed
        // text that the SpannableString copies.
        val htmlToSpanned = Html.fromHtml(getString(R.string.auth_protocol_text))
        val builder = SpannableString(htmlToSpanned)
        val privacy = "《隐私政策》"
        val user = "《用户协议》"
        var span: ClickableSpan
        // Precondition: auth_protocol_text must contain both bracketed titles. indexOf returns -1
        // otherwise, and setSpan would throw.
        var startIndex = htmlToSpanned.indexOf(privacy, 0, false)
        span = UserTipsSpan(privacyAgreement)
        // Each title gets its own UserTipsSpan holding the URL read in onCreate;
        // LinkMovementMethod above is needed for the clicks to register.
        builder.setSpan(
            span,
            startIndex,
            startIndex + privacy.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        startIndex = htmlToSpanned.indexOf(user, 0, false)
        span = UserTipsSpan(userAgreement)
        builder.setSpan(span, startIndex, startIndex + user.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        authProtocolTips.text = builder
    }

    /**
     * Clickable link that opens a URL in AuthWebViewActivity with a page title.
     */
    private class UserTipsSpan(private val mUrl: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The title is chosen by testing whether the URL contains AuthApi.privacyAgreement,
            // rather than by which span was clicked.
            if (mUrl.contains(AuthApi.privacyAgreement)) {
                AuthWebViewActivity.start(widget.context, mUrl, "隐私声明")
            } else {
                AuthWebViewActivity.start(widget.context, mUrl, "用户协议")
            }
        }

        /**
         * Only the underline is removed; the other paint settings of ClickableSpan are kept.
         */
        override fun updateDrawState(ds: TextPaint) {
            //不要下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * 登录
     */
    fun loginWithPassword() {
        // The loading dialog shows before validation, so each early return below must hide it
        // again.
        showDialog()
        val account = authAccountInput.text.toString()
        val password = authPasswordInput.text.toString()
        // Precondition for the request: an 11-digit number starting with 1 (see isPhoneNo) and a
        // non-empty password.
        if (account.isEmpty() || !isPhoneNo(account)) {
            ToastUtils.showShort("手机号格式不正确")
            hideDialog()
            return
        }
        if (password.isEmpty()) {
            ToastUtils.showShort("请输入密码")
            hideDialog()
            return
        }

        // Only the MD5 hex digest is sent, lowercased; the plain password never goes into the map.
        val passwordEncode = EncryptUtils.encryptMD5ToString(password)
        val passwordLowerCase = passwordEncode.lowercase()

        val params = mapOf(
            "account" to account,
            "password" to passwordLowerCase,
            "platName" to "android",
            "deviceId" to DeviceUtils.getUniqueDeviceId()
        )

        val service = HttpInstance.service(AuthApi.url, AuthService::class.java)
        val call = service?.loginWithPassword(params)
        call?.enqueue(object : Callback<HttpResult<User>> {
            override fun onResponse(
                call: Call<HttpResult<User>>,
                response: Response<HttpResult<User>>
            ) {
                // Success and error paths mirror the one-key handler, but here only the local
                // loading dialog is closed.
                hideDialog()
                LogUtils.d(TAG, " 1==>${response.body()}")
                // HTTP status and body code must both be 200 before the user is saved and the
                // screen finishes.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body()?.code == HttpURLConnection.HTTP_OK) {
                        response.body()?.data?.let {
                            Base.saveUser(it)
                            try {
                                AuthApi.listeners.forEach { listener ->
                                    listener.onAuth(it)
                                }
                                finish()
                            } catch (e: Exception) {

                            }
                        }
                    } else {
                        ToastUtils.showShort(response.body()?.msg)
                    }
                } else {
                    ToastUtils.showShort("请求错误、请查看网络是否正常或联系开发者")
                }

            }

            // Transport failure: the dialog is closed and listeners get error 0 with the
            // throwable's message.
            override fun onFailure(call: Call<HttpResult<User>>, t: Throwable) {
                hideDialog()
                try {
                    AuthApi.listeners.forEach {
                        it.onAuthError(error = 0,message = t.message.toString())
                    }
                } catch (e: Exception) {

                }
                LogUtils.e(TAG, " 1==>${t.message}")
            }

        })


    }



    /**
     * Shows a non-cancelable alert whose message is chosen by the number that onFailed maps from
     * each result code.
     */
    private fun loginErrorAlert(error: Int) {
        val inputView = layoutInflater.inflate(R.layout.auth_error_dialog, null)
        val dialog = AlertDialog.Builder(this)
                .setView(inputView)
                .show()
        dialog.setCancelable(false)
        // A transparent background lets the inflated layout provide the visible frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val tvCancel = inputView.findViewById<TextView>(R.id.inputDialogCancel)
        val tvError = inputView.findViewById<TextView>(R.id.inputDialogEt)
        // Numbers outside 1 to 5 keep the layout's own default text.
        when (error) {
            1 -> tvError.text = "请检查网络后重试，建议开启手机4G功能"

            2 -> tvError.text = "请求超时请稍后重试"

            3 -> tvError.text = "请启动移动数据网络或检查手机号业务是否停机"

            4 -> tvError.text = "手机未安装SIM卡"

            5 -> tvError.text = "手机存在风险异常"
        }

        // The cancel view is the only way to close the alert, since it cannot be cancelled.
        tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * 验证手机号是否正确
     */
    fun isPhoneNo(phoneNo: String): Boolean {
        // Regex.matches checks the whole string: "13800138000" passes, while "+8613800138000" and
        // the 10-digit "1380013800" fail.
        val regexString = "[1]\\d{10}"
        val regex = Regex(regexString)
        return if (TextUtils.isEmpty(phoneNo)) {
            false
        } else {
            regex.matches(phoneNo)
        }
    }

    /**
     *  账号脱敏
     */
    fun phoneHide(phone: String): String {
        val sf = StringBuilder()
        // Masks indexes 3 through 6, for example "13812345678" becomes "138****5678"; input of six
        // characters or fewer returns an empty string.
        if (!TextUtils.isEmpty(phone) && phone.length > 6) {
            for (i in phone.indices) {
                val c = phone[i]
                if (i in 3..6) {
                    sf.append('*')
                } else {
                    sf.append(c)
                }
            }
        }
        return sf.toString()
    }

    /**
     * 加载通用的加载页面
     */
    private fun showDialog() {
        // Creates a dialog only when none exists, so repeated calls never stack loading dialogs.
        dialog ?: let {
            val inflate = layoutInflater.inflate(R.layout.progress_dialog, null)
            dialog = AlertDialog.Builder(this)
                    .setView(inflate)
                    .show()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    private fun hideDialog() {
        // Clearing the field after dismissing lets the next showDialog create a fresh dialog.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    private fun loginBtn(): Int {
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then clears the background.
        return resources.getIdentifier(AuthApi.loginBtn, "drawable", AppUtils.getAppPackageName())
    }

    companion object {
        /**
         * Extras for empty URLs are left out, and onCreate then keeps its defaults.
         */
        fun start(context: Context,privacyAgreement: String,userAgreement: String,isPassword: Boolean,oneKey: Boolean) {
            val intent = Intent(context, AuthActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, such as the
            // application used in onFailed; NO_HISTORY keeps the screen off the back stack once
            // the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (privacyAgreement.isNotEmpty()) {
                intent.putExtra("privacyA",privacyAgreement)
            }
            if (userAgreement.isNotEmpty()) {
                intent.putExtra("userA",userAgreement)
            }
            intent.putExtra("isPassword",isPassword)
            intent.putExtra("oneKey",oneKey)
            context.startActivity(intent)
        }
        /**
         * Builds the same extras as the other variant but adds no flags, so the caller's context
         * must be able to start an activity without FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context,privacyAgreement: String,userAgreement: String,isPassword: Boolean,oneKey: Boolean,finish: Boolean) {
            val intent = Intent(context, AuthActivity::class.java)
            if (privacyAgreement.isNotEmpty()) {
                intent.putExtra("privacyA",privacyAgreement)
            }
            if (userAgreement.isNotEmpty()) {
                intent.putExtra("userA",userAgreement)
            }
            intent.putExtra("isPassword",isPassword)
            intent.putExtra("oneKey",oneKey)
            context.startActivity(intent)
        }
    }
}
