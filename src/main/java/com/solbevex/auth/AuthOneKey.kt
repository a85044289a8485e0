/*
 * Wraps the Umeng one-key phone login SDK as a process-wide singleton. init must run first,
 * because it creates the helper and stores the context that later calls depend on. Each
 * oneKeyLogin call rebuilds the auth page through configAuthXml, registers this object as the
 * token listener and requests a token. The SDK's onTokenSuccess and onTokenFailed results then go
 * to every listener added with addListener. release detaches the callbacks and page configs, and
 * the SIM helpers let callers check the device before offering one-key login.
 */
package com.solbevex.auth

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.solbevex.auth.api.AuthApi
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 接入友盟的一键登录
 */
object AuthOneKey : UMTokenResultListener {
    private var mActivity: Activity? = null

    /**
     * Set only by init and passed as the context to getLoginToken.
     */
    private var mContext: Context? = null

    /**
     * Null until init runs. configAuthXml and oneKeyLogin assert that it is non-null and throw
     * before init, while the other methods skip their call quietly through safe calls.
     */
    private var mAuthHelper: UMVerifyHelper? = null

    /**
     * Receives every token result. It is shared by all callers of this singleton, and addListener
     * keeps it free of duplicates.
     */
    private val mListener: MutableList<OneKeyLoginListener> = ArrayList()

    /**
     * Time of the last accepted oneKeyLogin call, used to drop repeat taps within two seconds.
     */
    private var mClickTime: Long = 0

    /**
     * 初始化友盟一键登录
     * @param authKey 友盟一键登录的秘钥
     */
    @JvmStatic
    fun init(context: Context, authKey: String): UMVerifyHelper {
        mContext = context
        // This object is handed to the SDK as the token listener when the helper is obtained.
        mAuthHelper = UMVerifyHelper.getInstance(context, this)
        mAuthHelper?.setAuthSDKInfo(authKey)
        // 检测环境
        mAuthHelper?.checkEnvAvailable(2)
        return mAuthHelper!!
    }

    @JvmStatic
    fun addListener(listener: OneKeyLoginListener) {
        // Adding the same listener twice does nothing, so each listener is called once per result.
        if (!mListener.contains(listener)) {
            mListener.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: OneKeyLoginListener) {
        mListener.remove(listener)
    }

    /**
     * 配置授权界面
     */
    @JvmStatic
    fun configAuthXml(title: String) {
        // Replaces any earlier click listener. JSON that fails to parse is swallowed with no
        // action, and codes other than the four matched here are ignored.
        mAuthHelper!!.setUIClickListener { code, context, jsonString ->
            try {
                val data = JSONObject(jsonString)
                when (code) {
                    "700000" -> {
                        //用户点击授权页返回按钮
                        Log.e("fldy", "点击了授权页默认返回按钮")
                        //退出授权页
                        mAuthHelper!!.quitLoginPage()
                    }
                    "700003" -> {
                        //checkbox状态改变
                        Log.e("fldy", "checkbox状态变为" + data.getBoolean("isChecked"))
                    }
                    "700004" -> {
                        //点击协议
                        Log.e(
                            "fldy",
                            "点击协议，name: " + data.getString("name") + ", url: " + data.getString("url")
                        )
                    }
                    "700002" -> {
                        // When the payload's isChecked flag is false, the user is told to accept
                        // the terms first. Nothing happens when it is true.
                        if (!data.getBoolean("isChecked")) {
                            ToastUtils.showLong("请先勾选同意服务条款")
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
        //登录授权页自定义
        mAuthHelper?.removeAuthRegisterXmlConfig()
        // Both earlier configs are cleared before new ones are added, so repeated calls do not
        // stack layouts or keep a stale title.
        mAuthHelper?.removeAuthRegisterViewConfig()


        //竖屏  7
        //横屏  6
        //跟随系统 2
        var orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The orientation switches to follow the activity behind only on API level 26 exactly.
        // Every other level stays sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
        mAuthHelper?.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.auth_login_custom,
                    object : UMAbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            // The back arrow in the custom layout closes the page the same way the
                            // 700000 branch does.
                            view.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
                                mAuthHelper
                                    ?.quitLoginPage()
                            }
                            val tvTitle: TextView = view.findViewById(R.id.auth_one_key_title)
                            // The title is captured when the page is configured, so a new title
                            // needs another configAuthXml call. oneKeyLogin makes that call on
                            // every accepted tap.
                            tvTitle.text = title
                            val tvTips: TextView = view.findViewById(R.id.auth_tips)
                            tvTips.setOnClickListener {
                                // Tapping the tips text opens the help page in the in-app web
                                // view, using the URL and title from AuthApi.
                                AuthWebViewActivity.start(
                                    context = it.context,
                                    url = AuthApi.qa,
                                    title = AuthApi.qaTitle
                                )
                            }
                        }
                    }).build()
        )
        mAuthHelper?.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", AuthApi.userAgreement)
                .setAppPrivacyTwo("《隐私政策》", AuthApi.privacyAgreement)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNumberSize(20)
                .setNumberColor(-0x1000000)
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setPageBackgroundPath("auth_background_color")
                .setLogBtnBackgroundPath(AuthApi.loginBtn)
                .setLogBtnHeight(42)
                .setScreenOrientation(orientation)
                .create()
        )
    }

    /**
     * 开始一键登录
     * @param activity 根Activity
     * @param title  授权页标题
     */
    @JvmStatic
    fun oneKeyLogin(activity: Activity, title: String) {
        // Debounce. With mClickTime at 10000, a call at 11500 differs by 1500 and is ignored,
        // while a call at 12001 proceeds. The first call always passes because mClickTime starts
        // at 0.
        if (System.currentTimeMillis() - mClickTime > 2000) {
            mActivity = activity
            mClickTime = System.currentTimeMillis()
            // The page is rebuilt and the auth listener re-registered on every accepted call,
            // which also restores what an earlier release removed.
            configAuthXml(title)
            mAuthHelper!!.setAuthListener(this)
            mAuthHelper!!.getLoginToken(mContext, 2000)
        }
    }

    /**
     * 退出一键登录界面
     */
    @JvmStatic
    fun quitLoginPage() {
        mAuthHelper?.quitLoginPage()
    }

    @JvmStatic
    fun hideLoginLoading() {
        mAuthHelper?.hideLoginLoading()
    }

    /**
     * 在一键登录不用的时候释放资源
     */
    @JvmStatic
    fun release() {
        // Only the callbacks and page configs are dropped. The helper, the stored context and the
        // listener list remain, so a later oneKeyLogin works again without init.
        mAuthHelper?.setAuthListener(null)
        mAuthHelper?.setUIClickListener(null)
        mAuthHelper?.removeAuthRegisterViewConfig()
        mAuthHelper?.removeAuthRegisterXmlConfig()
    }

    private fun dp2px(context: Context, dipValue: Float): Int {
        try {
            val scale = context.resources.displayMetrics.density
            // Rounds to the nearest pixel: at density 3.0, 10dp gives 30.5, which truncates to 30.
            // If reading the density throws, the dp value is returned unscaled.
            return (dipValue * scale + 0.5f).toInt()
        } catch (e: Exception) {
        }

        return dipValue.toInt()
    }

    /**
     * 检测是否有 sim 卡
     */
    @JvmStatic
    fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        var result = true
        // Only ABSENT and UNKNOWN count as no SIM. Every other state, including locked or
        // not-ready ones, returns true.
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> result = false // 没有SIM卡
            TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        }
        Log.d("try", if (result) "有SIM卡" else "无SIM卡")
        return result
    }

    @JvmStatic
    fun hasSim(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName = tm.simOperator
        // True only when the operator code is non-null and non-empty. This differs from the SIM
        // state check in hasSimCard.
        return !(operatorName == null || operatorName.isEmpty())
    }

    /**
     * Both callbacks have empty defaults, so implementers override only the ones they need. Each
     * receives the SDK's raw result string without parsing.
     */
    interface OneKeyLoginListener {
        /**
         * 获取成功回调
         * @param success
         */
        fun onSuccess(success: String) {

        }

        /**
         * 获取失败回调
         * @param failed
         */
        fun onFailed(failed: String) {

        }
    }

    /**
     * Called by the SDK. The result is logged and then passed unchanged to each registered
     * listener, in the order the listeners were added.
     */
    override fun onTokenSuccess(success: String) {
        LogUtils.e("success", success)
        for (listener in mListener) {
            listener.onSuccess(success)
        }
    }

    /**
     * Uses the same fan-out as onTokenSuccess, so the failure string reaches each listener
     * unchanged.
     */
    override fun onTokenFailed(failed: String) {

        LogUtils.e("failed", failed)
        for (listener in mListener) {
            listener.onFailed(failed)
        }
    }
}
