/*
 * Hosts a web page in a JsBridge WebView, exposes native handlers that the page's JavaScript calls
 * by name, and shows banner and reward ads around it. The factories put the token and url into
 * arguments, and onCreate copies them into fields. onCreateView then calls initView, initData and
 * toWebView, which configure the WebView, register the handlers and load mUrl. When the device is
 * offline the empty view is shown, and a tap on it or a reconnect (heard only between onResume and
 * onPause) runs initData again. The openAd handler stores taskType, which the reward-ad callbacks
 * later pass to rewardTask.
 */
package com.solbevex.kefu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.solbevex.ad.AdHelper
import com.solbevex.ad.Listener
import com.solbevex.base.Base
import com.solbevex.task.util.WeChatPresenter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

class KefuFragment : Fragment(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Copied from the "url" argument in onCreate; toWebView asserts it non-null, and isTrustedPage
     * uses it as the reference origin.
     */
    var mUrl: String? = null
    var mToken: String? = null
    var TAG = "TaskFragment"
    var mWebView: BridgeWebView? = null
    var mEditText: EditText? = null
    var mButton: Button? = null
    lateinit var emptyView: ConstraintLayout
    lateinit var emptyBack: ImageView
    /**
     * Held across the ad flow: openAd sets taskType, and the reward callbacks read it later
     * through taskType.toString(), which gives "null" if it was never set.
     */
    var gold = 0
    var resume = false
    var boolean = false
    var adContainer: FrameLayout? = null
    var taskType: String? = null
    /**
     * Time of the last accepted openAd call, used for its 3000 ms throttle; 0 means the first call
     * always passes.
     */
    var openAdTime: Long = 0
    /**
     * Set when a reward ad reports onLoaded; onClosed measures the viewing time from here.
     */
    var loadTime: Long = 0
    /**
     * Minimum time in milliseconds between reward-ad load and close for the reward to count.
     */
    var loadValid = 5000

    companion object {
        /**
         * Puts the given token and url into the arguments Bundle so that onCreate can read them
         * back.
         */
        @JvmStatic
        fun newInstance(
            token: String,
            url: String
        ): KefuFragment {
            val fragment = KefuFragment()
            val args = Bundle()
            args.putString("token", token)
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }

        /**
         * Reads Base.token and Base.h5url() at call time, so later changes to them do not reach an
         * instance that already exists.
         */
        @JvmStatic
        fun newInstance(): KefuFragment {
            val fragment = KefuFragment()
            val args = Bundle()
            args.putString("token", Base.token)
            args.putString("url", Base.h5url())
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to its previous value when loadRewardAd gets a type other than the two it maps.
     */
    var rewardKey = "task-limit"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, and toWebView would then fail on mUrl!!.
        if (arguments != null) {
            mUrl = arguments!!.getString("url")
            mToken = arguments!!.getString("token")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val contentView = inflater.inflate(R.layout.task_fragment, container, false)
        initView(contentView)
        return contentView
    }

    override fun onDestroy() {
        if (mWebView != null) {
            // Loads an empty document and clears history before destroy, so the current page is
            // replaced before the WebView is torn down.
            mWebView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView!!.clearHistory()
            mWebView!!.destroy()
        }
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
        mWebView?.resumeTimers()

        // Paired with the unregister call in onPause, so onConnected only fires while the fragment
        // is resumed.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // After the first resume this always leaves resume true.
        if (!resume || isVisible) {
            resume = true
        }
    }

   fun dispatchTouchEvent(ev: MotionEvent): Boolean {
       return false
   }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
        mWebView?.pauseTimers()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    /**
     * Not an override; the host activity has to call this. It steps back through the WebView
     * history, and only when there is none does it finish the activity.
     */
    fun onBackPressed() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack() // goBack()表示返回WebView的上一页面
        } else {
            activity?.finish()
        }
    }

    fun initView(rootView: View) {
        emptyBack = rootView.findViewById(R.id.task_empty_btn_back)
        emptyView = rootView.findViewById(R.id.task_empty_view)
        mWebView = rootView.findViewById(R.id.webview)
        adContainer = rootView.findViewById(R.id.adContainer)
        mEditText = rootView.findViewById(R.id.input)
        mButton = rootView.findViewById(R.id.button)
        // Loads whatever the input holds, exactly as typed; an empty field is ignored.
        mButton?.setOnClickListener {
            val address = mEditText?.text.toString()
            if (address.isNotEmpty()) {
                mWebView!!.loadUrl(address)
            }
        }
        // A tap retries only when the device is online and the empty view is showing. It hides the
        // view first and then runs initData again.
        emptyView.setOnClickListener { v ->
            if (NetworkUtils.isConnected()) {
                if (emptyView.visibility == View.VISIBLE) {
                    emptyView.visibility = View.GONE
                    initData()
                }
            } else {
                ToastUtils.showShort("网络不可用")
            }
        }
        emptyBack.setOnClickListener {
            activity?.finish()
        }
        initData()
    }

    /**
     * Only the logged-in branch reaches toWebView. A user who is not logged in is stopped by a
     * toast when the token is empty; otherwise the code only builds and logs a parameter map.
     */
    fun initData() {

        if (!Base.isLogin()) {
            if (mToken.isNullOrEmpty()) {
                ToastUtils.showShort("未获取认证，请先获取认证")
                LogUtils.e(TAG, "token is null")
                return
            }
            val params1 = mapOf(
                    "platName" to "android",
                    "deviceId" to Base.deviceId,
                    "appSign" to Base.appSign(),
                    "appToken" to mToken.toString(),
                    "appCode" to Base.appCode)
            LogUtils.i(TAG, " ==>$params1")
        } else {
            toWebView()
        }
    }

    /**
     * Handlers are registered before loadUrl so that they exist when the page's scripts start
     * calling them. This can run more than once (empty-view tap, reconnect), and each run sets up
     * the settings and handlers again.
     */
    fun toWebView() {
        initWebView()
        registerBridgeHandler()
        if (NetworkUtils.isConnected()) {
            LogUtils.i(TAG, "加载任务：$mUrl")
            mWebView!!.loadUrl(mUrl!!)
        } else {
            emptyView.visibility = View.VISIBLE
        }
    }

    private fun initWebView() {
        if (mWebView!=null) {
            // A custom client is installed only when mWebView exists, but the settings code below
            // asserts it non-null either way, so initView must run first.
            val client = object : BridgeWebViewClient(mWebView) {
                override fun onLoadResource(view: WebView?, url: String?) {
                    // Only resources under this path affect the banner. The two friend endpoints
                    // hide it, and every other such path shows it. Example: loading
                    // /blade-inspire/friend/list hides the container, and a later
                    // /blade-inspire/task/x makes it visible and calls showBannerAd. Another
                    // matching request after that does nothing, because the visibility already
                    // matches.
                    if (url?.contains("/blade-inspire/") == true) {
                        LogUtils.i(TAG, "adapter:$url")
                        if (url.contains("/blade-inspire/friend/base/info") == true || url.contains("/blade-inspire/friend/list") == true) {
                            if (this@KefuFragment.adContainer!!.visibility != View.GONE) {
                                adContainer!!.visibility = View.GONE
                                LogUtils.i(TAG, "adapter:$url")
                            }
                        } else {
                            if (this@KefuFragment.adContainer!!.visibility != View.VISIBLE) {
                                adContainer!!.visibility = View.VISIBLE
                                showBannerAd()
                                LogUtils.i(TAG, "adapter:$url")
                            }
                        }
                    }
                    super.onLoadResource(view, url)
                }
            }
            mWebView!!.webViewClient = client
        }
        var webSettings = mWebView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true // 允许访问文件
        webSettings.setBuiltInZoomControls(true) // 设置显示缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) webSettings.pluginState =
            WebSettings.PluginState.ON // 支持插件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) webSettings.displayZoomControls =
            false // 隐藏缩放按钮
        webSettings.setSupportZoom(true) // 支持缩放？
        webSettings.domStorageEnabled = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH) // 提高渲染的优先级
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) webSettings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webSettings.blockNetworkImage = false

        // 设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        /**
         * 设置字体默认缩放大小
         */
        mWebView!!.settings.textZoom = 100
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setAllowFileAccess(true)

        mWebView!!.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                // Warnings and errors are logged twice: once at error level and again at debug
                // level below.
                if (cm?.messageLevel() == ConsoleMessage.MessageLevel.WARNING||cm?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    LogUtils.e(TAG,"==${cm?.message()} -- From line ${cm?.lineNumber()} of ${cm?.sourceId()}" )
                }
                LogUtils.d(TAG, "${cm?.message()} -- From line ${cm?.lineNumber()} of ${cm?.sourceId()}")
                return super.onConsoleMessage(cm)
            }


            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A mode of 1 is FileChooserParams.MODE_OPEN_MULTIPLE, which allows up to 9
                // images; any other mode, or null params, allows 1.
                val maxSelectSize = if (fileChooserParams != null && fileChooserParams.mode == 1) 9 else 1
                ImagePicker.withMulti(object : WeChatPresenter() {})//指定presenter
                    .setMaxCount(maxSelectSize) //设置选择的最大数
                    .setColumnCount(4) //设置列数
                    .setOriginal(false) //设置原图按钮是否默认选中
                    .mimeTypes(MimeType.ofImage()) //按需加载MimeType，不需要的不加。不加时，默认加载全部格式
                    .setSelectMode(0) //设置选择模式：0多选、1单选
                    .setDefaultOriginal(false) //设置默认原图勾选。方便设置默认原图按钮状态
                    .setPreviewVideo(false) //设置预览视频和图片时，视频是否可以播放
                    .showCamera(true) //设置是否显示拍摄按钮
                    .showCameraOnlyInAllMediaSet(true) //设置拍摄按钮只在全部按钮集下显示
                    .setPreview(true)
                    .setVideoSinglePick(false)//设置视频单选时也显示可选框
                    .setSinglePickWithAutoComplete(true)//设置单选模式，点击图片或视频直接回调
                    .setSinglePickImageOrVideoType(false)//设置单选时，true：视频、false：图片，false为默认
                    .setMaxVideoDuration(2 * 60 * 1000L) //设置视频最大时长，毫秒为单位
                    .setMinVideoDuration(5 * 1000L) //设置视频最小时长，毫秒为单位
                    .setSingleCropCutNeedTop(true) //设置裁剪截取区域是否靠上，不设置默认居中
                    .pick(requireActivity(), object : OnImagePickCompleteListener2 {
                        override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                            // An empty selection is reported as null rather than an empty array.
                            // Example: three picked items become an array of their three URIs.
                            val uris: Array<Uri>? = if (items.size > 0) Array(items.size) { items[it].uri } else null
                            filePathCallback!!.onReceiveValue(uris)
                        }

                        override fun onPickFailed(error: PickerError) {
                            LogUtils.i("[WebView->ImageChooser]", error.message)
                            filePathCallback!!.onReceiveValue(null)
                        }
                    })

                // Returning true tells the WebView that this code will deliver the result, so each
                // path above must call onReceiveValue, including on failure.
                return true
            }
        }
    }

    private fun registerBridgeHandler() {
        // The page calls these by the string names, so renaming one breaks the matching JavaScript
        // call.
        mWebView?.registerHandler("getSecretKey", getSecretKey)
        mWebView?.registerHandler("getSystemInfo", getSystemInfo)
        mWebView?.registerHandler("getUserInfo", getUserInfo)
        mWebView?.registerHandler("shareTo", shareTo)
        mWebView?.registerHandler("closeWebView", closeWebView)
        mWebView?.registerHandler("openInformationPage", openInformationPage)
        mWebView?.registerHandler("openAd", openAd)
        mWebView?.registerHandler("openGame", openGame)

    }


    /**
     * Reads the pixel size from the default display's metrics of the given activity.
     */
    fun getScreenWidth(activity: Activity): Int {
        val metric = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metric)
        return metric.widthPixels
    }

    fun getScreenHeight(activity: Activity): Int {
        val metric = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metric)
        return metric.heightPixels
    }

    /**
     * Sends a log line to the page's "toConsole" handler; the page's reply is only logged.
     */
    private fun console(log: String) {
        mWebView?.callHandler("toConsole",
            log,
            CallBackFunction { data -> LogUtils.d(TAG, "console$data") })
    }

    /**
     * Builds the JSON sent to the page's "onShowWebView" handler. Example: gold 50, tips true and
     * taskType "limit_time" give type, awardTotal 50, title and event "TOAST". Android's
     * JSONObject.put removes the key when the value is null, so a null taskType leaves out "type".
     */
    private fun onShowWebView(gold: Int, tips:Boolean) {
        val awardTotal = JSONObject()
        awardTotal.put("type", taskType)
        awardTotal.put("awardTotal", gold)
        awardTotal.put("title", "看视频奖励金币")
        if (tips) {
            awardTotal.put("event", "TOAST")
        }
        mWebView?.callHandler("onShowWebView",
            awardTotal.toString(),
            CallBackFunction { data -> LogUtils.d(TAG, "console：onShowWebView==>$data") })
    }

    /**
     * Passes only when the WebView's current URL has the same scheme, host and port as mUrl; the
     * path is ignored. Uri.getPort returns -1 when no port is written, so an https page at
     * host:443 does not match a base URL written without a port. A null mUrl, a null current URL
     * or a base without a host gives false.
     */
    private fun isTrustedPage(): Boolean {
        val base = Uri.parse(mUrl ?: return false)
        val current = Uri.parse(mWebView?.url ?: return false)
        return base.host != null && base.scheme == current.scheme &&
            base.host == current.host && base.port == current.port
    }

    var getSecretKey =
        BridgeHandler { data, function ->
            if (!isTrustedPage()) {
                LogUtils.e(TAG, "getSecretKey: page not allowed")
                return@BridgeHandler
            }
            val signature = Base.signature()
            function.onCallBack(Base.gson.toJson(signature))
        }
    var getUserInfo =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "获取用户信息:")
            if (!isTrustedPage()) {
                LogUtils.e(TAG, "getUserInfo: page not allowed")
                return@BridgeHandler
            }
            // When there is no user, nothing is sent back, just as for a rejected page.
            val user = Base.getUser()
            if (user != null) {
                val signature = Base.gson.toJson(user)
                function.onCallBack(signature)
            }else{
                LogUtils.e(TAG, "用户未登录" )
            }
        }
    var getSystemInfo =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "获取系统信息:")
            val obj = JSONObject()
            // If a put throws, the fields added before it remain and the partial object is still
            // returned below.
            try {
                obj.put("operator", PhoneUtils.getSimOperatorByMnc())
                obj.put("channel", Base.channel)
                obj.put("version", AppUtils.getAppVersionName())
                obj.put("networkType", "" + NetworkUtils.getNetworkType().name)
                obj.put("appCode", Base.appCode)
                obj.put("platform", "android")
                obj.put("system", Build.VERSION.RELEASE)
                obj.put("statusBarHeight", BarUtils.getStatusBarHeight())
                obj.put("brand", Build.BRAND)
                obj.put("model", Build.MODEL)
                obj.put("screenWidth", ScreenUtils.getScreenWidth())
                obj.put("screenHeight", ScreenUtils.getScreenHeight())
                obj.put("UUID", DeviceUtils.getUniqueDeviceId())
            } catch (e: JSONException) {
                LogUtils.e(TAG, "系统信息:${e.message}")
            }
            LogUtils.i(TAG, "获取系统信息:$obj")
            function.onCallBack(obj.toString())
        }
    var shareTo =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "分享$data")
        }
    var closeWebView =
        BridgeHandler { data, function ->
            if (data != null) {
                // Non-null data must be valid JSON, because the JSONObject constructor throws
                // JSONException otherwise, and then finish is never reached.
                val obj = JSONObject(data)
                if (obj.has("type")) {
                    if (obj.getString("type").equals("DESTROY_ACCOUNT")) {
                    }
                }
            }
            activity?.finish()
        }
    var openInformationPage =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "openInformationPage$data")
            View(context)
        }
    var openAd =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "openAd" + data)
            // Calls within 3000 ms of the last accepted one are dropped. The timestamp is updated
            // before the data is checked, so an accepted call with empty data still starts a new
            // window. Example: calls at t, t+1000 and t+3500 ms are accepted, ignored and
            // accepted.
            if (System.currentTimeMillis() - openAdTime > 3000) {
                openAdTime = System.currentTimeMillis()
                if (!data.isNullOrEmpty()) {
                    val obj = JSONObject(data)
                    // The type is lowercased, and a missing "type" key defaults to "limit_time".
                    // Data that is not JSON throws here.
                    taskType = if (obj.has("type")) {
                        obj.getString("type").lowercase(Locale.getDefault())
                    } else {
                        "limit_time"
                    }
                    taskType = taskType?.lowercase(Locale.getDefault())
                    taskType?.let { loadRewardAd(it) }
                }
            }
        }
    var openGame =
        BridgeHandler { data, function ->
            LogUtils.i(TAG, "openGame" + data)
        }

    private fun loadFullVideoAd() {
        activity?.let {
            // Calls rewardTask on onRewardVerify whatever the value of verify is.
            AdHelper.showFullVideo(it, "full-video", object : Listener {
                override fun onLoaded() {
                    LogUtils.i(TAG, "onLoaded")
                }

                override fun onClicked() {
                    ToastUtils.showShort("点击了广告")
                    LogUtils.i(TAG, "onClicked")
                }

                override fun onRewardVerify(verify: Boolean) {
                    LogUtils.i(TAG, "onRewardVerify")
                    rewardTask(taskType.toString())
                }

                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort("广告加载失败")
                    LogUtils.e(TAG, "全屏广告加载失败$msg")
                }
            })
        }
    }

    private fun loadRewardAd(type: String) {
        LogUtils.i(TAG, "reward:$type")
        // Maps the lowercased type to an ad key: "limit_time" gives "task-limit" and
        // "ad_daily_check" gives "task-check".
        if (type == "limit_time") {
            rewardKey = "task-limit"
        } else if (type == "ad_daily_check") {
            rewardKey = "task-check"
        }
        activity?.let {
            AdHelper.showReward(it, rewardKey!!, object : Listener {
                override fun onLoaded() {
                    loadTime = System.currentTimeMillis()
                    LogUtils.i(TAG, "loadRewardAdonLoaded")
                }

                override fun onRewardVerify(verify: Boolean) {
                    LogUtils.i(TAG, "loadRewardAdonRewardVerify")
                }

                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort("广告加载失败")
                    LogUtils.e(TAG, "loadRewardAd广告加载失败$msg")
                }

                override fun onClosed() {
                    // Rewards only if the ad stayed open for at least loadValid ms. Example:
                    // loaded at 10,000 and closed at 14,000 is 4,000 < 5,000, so a toast is shown;
                    // closed at 15,000 pays. If onLoaded did not fire for this ad, loadTime keeps
                    // its older value (0 at first), and the difference passes.
                    if (System.currentTimeMillis() - loadTime >= loadValid) {
                        rewardTask(taskType.toString())
                    } else {
                        ToastUtils.showShort("时间太短、无效激励、请重试！")
                    }
                    LogUtils.i(TAG, "loadRewardAdonClosed")
                }
            })
        }
    }

    fun rewardTask(type: String) {
        // Without a login this returns before Base.initAuth is called.
        if (!Base.isLogin()) {
            ToastUtils.showShort("未登录无法获得金币奖励")
            return
        }
        Base.initAuth()
        val params = mapOf<String, Any>("sign" to "sign", "taskType" to type)
    }

    private fun shareToQQ(text: String) {
        // Both share helpers check that the package is installed, copy the text to the clipboard
        // so that the user can paste it, and then start that app's launcher activity by its
        // explicit component. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtils.showShort("尚未安装QQ")
            return
        }
        val utilsApp = Utils.getApp()
        val clip = utilsApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", text)
        clip.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.SplashActivity")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        startActivity(intent)
    }

    private fun shareToWeChat(text: String) {
        // Same flow as shareToQQ; only the package and the launcher class differ.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("尚未安装微信")
            return
        }
        val utilsApp = Utils.getApp()
        val clip = utilsApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", text)
        clip.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        startActivity(intent)
    }

    private fun tips(gold: Int) {
        //布局文件
        val toastView = layoutInflater.inflate(R.layout.task_custom_toast, null)
        //内容
        val textView = toastView.findViewById<TextView>(R.id.h5ToastText)
        val text = "看视频奖励金币\n金币+$gold"
        textView.text = text
        ToastUtils.showShort(R.layout.task_custom_toast)
    }

    private fun showBannerAd() {
        // Requires adContainer, which initView sets. When loading fails, the container is hidden,
        // so the next matching resource in onLoadResource shows it again and requests a new
        // banner.
        activity?.let { AdHelper.showBanner(it ,adContainer!! ,"task-banner" ,object :Listener{
            override fun onExposed() {
                LogUtils.i(TAG, "H5广告曝光了")
            }
            override fun onError(code: Int, msg: String) {
                if (adContainer != null) {
                    adContainer!!.setVisibility(View.GONE)
                }
            }

            override fun onClicked() {
            }

            override fun onLoaded(ads: List<Any>) {
            }

        }) }
    }

    /**
     * Acts like a tap on the empty view, but without the toast: it reloads only if the empty view
     * is showing.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        if (emptyView.visibility == View.VISIBLE) {
            emptyView.visibility = View.GONE
            initData()
        }
    }

    override fun onDisconnected() {

    }
}
