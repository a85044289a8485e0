/*
 * Holds process-wide settings for a login module: SDK key and secret, agreement addresses, the API
 * base address, the login button resource and a list of listeners. init stores the Application and
 * credentials but starts the Umeng SDK and AuthOneKey only once the "privacy" flag in SPUtils is
 * true. Until then, privacy(activity, title) shows a consent dialog whose agree button does the
 * same startup and sets the flag. The login and web-view launchers need the stored Application, so
 * they do nothing before init. Registered listeners hear about consent, refusal and taps on
 * agreement links.
 */
package com.solbevex.auth.api

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.solbevex.auth.AuthActivity
import com.solbevex.auth.AuthOneKey
import com.solbevex.auth.AuthWebViewActivity
import com.solbevex.auth.R
import com.solbevex.base.Base
import com.solbevex.model.User
import com.umeng.commonsdk.UMConfigure

import org.json.JSONObject

/**
 * 认证管理
 * */
object AuthApi {

    var application:Application? = null
    var key:String? = null
    var secret:String? = null
    var title:String = ""
    var privacyAgreement = ""
    var userAgreement = ""
    var privacyTips = ""
    /**
     * Listeners are called in the order they were added.
     */
    var listeners = mutableListOf<AuthListener>()
    /**
     * Chosen once, when the object is first used, from Base.debug; url(u) can replace it later.
     */
    var url = if (Base.debug) "http://203.0.113.10:8088" else "https://api.vendor.example"
    var loginBtn = "auth_btn_bg"
    @JvmStatic
    var qa = "https://www.vendor.example/source/auth-statement.html"
    @JvmStatic
    var qaTitle = "一键登录说明"

    /** 登录监听添加 **/
    @JvmStatic
    fun add(listener: AuthListener) {
        // contains uses equals, so adding the same listener twice still gives it one callback per
        // event.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    /** 登录监听删除 **/
    @JvmStatic
    fun remove(listener: AuthListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun init(application:Application, key:String, secret:String) {
        this.application = application
        this.key = key
        this.secret = secret
        // SDKs start here only when both credentials are non-empty and the user has already
        // agreed. Otherwise startup waits for the agree button in the privacy dialog.
        if (key.isNotEmpty() && secret.isNotEmpty()) {
            if (privacy()) {
                if (key.isNotEmpty()) UMConfigure.init(this.application, key, Base.channel, UMConfigure.DEVICE_TYPE_PHONE, null)
                if (this.application != null && this.secret != null && this.secret!!.isNotEmpty()) {
                    AuthOneKey.init(this.application!!, this.secret!!)
                }
            }
        }
    }

    @JvmStatic
    fun privacy(url: String) {
        // This setter and the title, user, url and loginBtn setters all ignore empty strings, so
        // earlier values or defaults stay.
        if (url.isNotEmpty()) privacyAgreement = url
    }

    @JvmStatic
    fun title(title: String) {
        if (title.isNotEmpty())
        AuthApi.title = title
    }

    @JvmStatic
    fun user(url: String) {
        if (url.isNotEmpty()) userAgreement = url
    }

    @JvmStatic
    fun url(u: String) {
        if (u.isNotEmpty()) AuthApi.url = u
    }

    @JvmStatic
    fun login() {
        login(privacyAgreement, userAgreement, false)
    }

    @JvmStatic
    fun login(isPassword: Boolean) {
        login(privacyAgreement, userAgreement, isPassword)
    }

    @JvmStatic
    fun login(privacyAgreement: String, userAgreement: String, isPassword: Boolean) {
        // Before init sets application, this returns without starting anything.
        if (application != null)
        AuthActivity.start(application!!, privacyAgreement, userAgreement, isPassword, false)
    }

    @JvmStatic
    fun openWebView(url:String, title:String) {
        if (application != null) AuthWebViewActivity.start(application!!, url, title)
    }

    @JvmStatic
    fun isLogin(): Boolean {
        return Base.isLogin()
    }

    @JvmStatic
    fun getUser(): User? {
        return Base.getUser()
    }

    @JvmStatic
    fun logout() {
        Base.removeUser()
    }

    @JvmStatic
    fun loginBtn(path:String) {
        if (path.isNotEmpty()) loginBtn = path
    }

    /** 隐私协议 **/
    @JvmStatic
    fun privacy(activity:Activity, title:String) {
        privacy(activity, title, null)
    }

    @JvmStatic
    fun privacy(activity:Activity, title:String, callback: PrivacyCallback?) {
        // The dialog appears only while the flag is false. SPUtils returns false for a missing
        // key, so it shows on first run and never again after agreeing.
        if (!SPUtils.getInstance().getBoolean("privacy")) {
            val inflate = activity.layoutInflater?.inflate(R.layout.auth_privacy, null)
            val baseTitle = inflate!!.findViewById<TextView>(R.id.base_title)
            val baseExit = inflate.findViewById<TextView>(R.id.base_exit)
            val baseAgree = inflate.findViewById<TextView>(R.id.base_agree)
            val baseCb = inflate.findViewById<CheckBox>(R.id.base_protocol_cb)
            baseTitle.text = title
            initPrivacy(inflate)
            var dialog: AlertDialog? = null
            // show() returns the dialog, and it is stored before any click can happen, so both
            // buttons can dismiss it.
            dialog = AlertDialog.Builder(activity).setView(inflate)?.show()
            // Not cancelable, so the user can only leave through one of the two buttons.
            dialog?.setCancelable(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            baseAgree.setOnClickListener {
                // Agreeing requires the checkbox to be ticked; otherwise a toast appears and the
                // dialog stays open.
                if (baseCb.isChecked) {
                    if (!TextUtils.isEmpty(key)) {
                        UMConfigure.init(application, key, Base.channel, UMConfigure.DEVICE_TYPE_PHONE, null)
                    }
                    if (this.application != null && secret != null && secret!!.isNotEmpty())
                        AuthOneKey.init(this.application!!, secret!!)
                    // Once the flag is stored, a later init call starts the SDKs directly without
                    // showing the dialog.
                    SPUtils.getInstance().put("privacy", true)
                    callback?.onAgree()
                    for (listener in listeners) listener.onPrivacyAgree()
                    dialog?.dismiss()
                } else ToastUtils.showShort("请勾选同意")
            }
            // Declining closes the calling activity and exits the whole app.
            baseExit.setOnClickListener {
                callback?.onCancel()
                for (listener in listeners) listener.onPrivacyCancel()
                dialog?.dismiss()
                activity.finish()
                AppUtils.exitApp()
            }
        }
    }

    /** 隐私描述 **/
    private fun initPrivacy(v: View) {
        val protocolTips = v.findViewById<TextView>(R.id.base_protocol_tips)
        val baseInfo = v.findViewById<TextView>(R.id.base_info)
        protocolTips.movementMethod = LinkMovementMethod.getInstance()
        // The resource is parsed as HTML, so the indexes below count characters of the rendered
        // text, not the markup.
        val tips = v.context?.getString(R.string.base_protocol_tips)
        @Suppress("DEPRECATION")
        val info: Spanned = Html.fromHtml(tips)
        // With no custom tips, baseInfo keeps its layout text.
        if (privacyTips.isNotEmpty()) baseInfo.text = privacyTips
        val spanInfo: SpannableString = SpannableString(info)
        // Each title is six characters long, brackets included. If the text were "请阅读《隐私政策》", the
        // index would be 3 and the span would cover 3 to 9.
        val privacyIndex = info.indexOf("《隐私政策》")
        val userIndex = info.indexOf("《用户协议》")
        // A title that is missing gives -1 and gets no span; the check also skips a title at index
        // 0.
        if (privacyIndex > 0) {
            spanInfo.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page opens only when an address is set, but listeners are told about the
                    // tap either way, with type "privacy".
                    if (!TextUtils.isEmpty(privacyAgreement)) {
                        AuthWebViewActivity.start(v.context, privacyAgreement, "《隐私政策》")
                    }
                    val obj = JSONObject()
                    obj.put("type", "privacy")
                    for (listener in listeners) listener.onAuthClick(widget, obj)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the link text free of underlines.
                    ds.isUnderlineText = false
                }
            }, privacyIndex, privacyIndex + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (userIndex > 0) {
            spanInfo.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!TextUtils.isEmpty(userAgreement)) {
                        AuthWebViewActivity.start(v.context, userAgreement, "《用户协议》")
                    }
                    val obj = JSONObject()
                    obj.put("type", "user")
                    for (listener in listeners) listener.onAuthClick(widget, obj)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, userIndex, userIndex + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        // The text is set after all spans are attached. The LinkMovementMethod set earlier is what
        // makes the spans respond to taps.
        protocolTips.text = spanInfo
    }

    /** 是否同意隐私政策 **/
    @JvmStatic
    fun privacy(): Boolean {
        // Stays false until the dialog's agree button stores true.
        return SPUtils.getInstance().getBoolean("privacy")
    }

    /** 描述 **/
    @JvmStatic
    fun privacyTips(tips: String) {
        // Unlike the other setters, this accepts an empty string, which makes initPrivacy fall
        // back to the layout text.
        privacyTips = tips
    }

}
