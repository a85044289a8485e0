/*
 * Hosts a JsBridge WebView that loads a task page and lets that page call into native code for
 * user data, device data, sharing, ads and navigation. When the view is created, initView wires
 * the widgets and calls initData. initData either authenticates the argument token first or goes
 * straight to toWebView, which configures the WebView, registers the bridge handlers and loads
 * mUrl, or shows the empty view when offline. A page request to openAd starts a reward ad, and the
 * ad's close callback may call rewardTask, whose server answer is pushed back to the page through
 * onShowWebView. The fields taskType, loadTime, openAdTime and gold carry state between these
 * asynchronous callbacks. A network listener lives only between onResume and onPause and retries
 * loading when the connection returns while the empty view is showing.
 */
package com.solbevex.task

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import com.blankj.utilcode.util.EncryptUtils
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
import com.solbevex.DownloadApi
import com.solbevex.ad.AdHelper
import com.solbevex.ad.Listener
import com.solbevex.base.Base
import com.solbevex.base.HttpInstance
import com.solbevex.base.HttpResult
import com.solbevex.model.User
import com.solbevex.task.api.TaskApi
import com.solbevex.task.model.AwardList
import com.solbevex.task.model.ShareInfo
import com.solbevex.task.util.ShareFileUtils
import com.solbevex.task.util.WeChatPresenter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection
import java.util.Locale

/**
 * Implementing the network listener lets onConnected retry a load that was skipped for lack of
 * network, but only while the listener is registered between onResume and onPause.
 */
class TaskFragment: Fragment(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Read from the "url" argument in onCreate; it is both the page loaded by toWebView and the
     * origin that isTrustedPage compares the current page against.
     */
    var mUrl: String? = null
    /**
     * Sent as appToken to the auth request; when the user is not logged in and this is null or
     * empty, initData stops before any page is loaded.
     */
    var mToken: String? = null
    var mWebView: BridgeWebView? = null
    var mEditText: EditText? = null
    var mButton: Button? = null
    var resume: Boolean = false //监听是否第一次进入这个页面
    var adContainer: FrameLayout? = null
    /**
     * Set by openAd from the page's "type" value, lowercased, or "limit_time" when absent; read
     * later by the ad callbacks for rewardTask and by onShowWebView.
     */
    var taskType:String? = null
    /**
     * Time at which the current reward ad reported onLoaded; onClosed subtracts it from the close
     * time and compares the result with loadValid.
     */
    var loadTime:Long = 0
    /**
     * Time of the last accepted openAd call; a new call is accepted only when more than 3000 ms
     * have passed since this value.
     */
    var openAdTime:Long = 0
    /**
     * Award count taken from the first entry of the last reward response.
     */
    var gold:Int = 0
    companion object {
        /**
         * Stores token and url in the arguments Bundle, so onCreate can read them back, including
         * after the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
                token: String,
                url: String
        ) = TaskFragment().apply {
            arguments = Bundle().apply {
                putString("token", token)
                putString("url", url)
            }
        }



        /**
         * Same as the other factory, but takes the token and the h5 URL from Base at call time
         * instead of from the caller.
         */
        @JvmStatic
        fun newInstance (
                ):TaskFragment{
            val fragment = TaskFragment();
            val bundle = Bundle();
            bundle.putString("token", Base.token);
            bundle.putString("url", Base.h5url());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    var TAG = "TaskFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mUrl=it.getString("url")
            mToken=it.getString("token")
        }
    }

    /**
     * initView runs on the inflated view before it is returned, so the auth request or the page
     * load already starts while the view is being created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return   inflater.inflate(R.layout.task_fragment, container, false).apply {
            initView(this)
        }
    }

    override fun onDestroy() {
        //先载入一个空的网页，来替换这个webView
        if (mWebView!=null){
            mWebView?.loadDataWithBaseURL(null,"", "text/html", "utf-8", null)
            mWebView?.clearHistory();
            mWebView?.destroy()
        }
        super.onDestroy()

    }
    /**
     * Undoes onPause. pauseTimers acts on every WebView in the process, so resumeTimers must run
     * here or all pages stay frozen. The listener registration pairs with the unregister call in
     * onPause.
     */
    override fun onResume() {   //切换到前台时调用
        super.onResume()
        mWebView?.onResume()
        mWebView?.resumeTimers()
        NetworkUtils.registerNetworkStatusChangedListener(this);
        if (!resume || isVisible) {
            resume = true
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }
    override fun onPause() {
        super.onPause()
        mWebView?.onPause() // 暂停当前WebView，调用mWebView.onResume()恢复。

        mWebView?.pauseTimers() //当应用程序（存在webview）被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview，它会暂停所有的webview的定时器，执行图形绘制和事件解析。

        // Unregistering stops onConnected from reloading the page while the fragment is in the
        // background.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    /**
     * 重写按键事件，点击返回键返回上个页面
     */
    fun onBackPressed() {
        if (mWebView?.canGoBack()==true) {
            mWebView?.goBack()
        }else {
            activity?.finish()
        }
    }


    /**
     * 控件
     *
     * @param v 视图
     */
    fun initView(v: View) {
        emptyBack=v.findViewById(R.id.task_empty_btn_back)
        emptyView=v.findViewById(R.id.task_empty_view)
        mWebView = v.findViewById(R.id.webview);
        adContainer=v.findViewById(R.id.adContainer);
        mEditText = v.findViewById(R.id.input)
        mButton=v.findViewById(R.id.button)
        // Loads any non-empty text typed into the input field straight into the WebView.
        mButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = mEditText?.text.toString()
                if (!url.isNullOrEmpty()) {
                    mWebView!!.loadUrl(url)
                }
            }
        })

        // Retries only when the network is up and the empty view is still visible. Hiding it
        // before calling initData means a second tap cannot start a second load.
        emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //点击空界面重新连接、刷新
                if (NetworkUtils.isConnected()){
                    if(emptyView.visibility==View.VISIBLE){
                        emptyView.visibility=View.GONE
                        initData()
                    }
                }else{
                    ToastUtils.showShort("网络不可用")
                }

            }
        })
        emptyBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        initData()
    }

    /**
     * 获取认证
     */
    fun initData() {
        if (!Base.isLogin()){
            if (mToken.isNullOrEmpty()){
                ToastUtils.showShort("未获取认证，请先获取认证")
                LogUtils.e(TAG, "token is null");
                for (listener in TaskApi.listeners) {
                    listener.onTaskError(HttpURLConnection.HTTP_BAD_REQUEST ,"token is null")
                }
               return
           }
            // mToken is known to be non-empty here, so toString passes the real token.
            val map = mapOf(
                "platName" to "android",
                "deviceId" to Base.deviceId,
                "appSign" to Base.appSign(),
                "appToken" to mToken.toString(),
                "appCode" to Base.appCode);
            LogUtils.i(TAG, " ==>" + map)
            HttpInstance.taskService(com.solbevex.task.service.TaskService::class.java).
            getAuth(map).enqueue(object : Callback<Any> {
                // Any HTTP 200 reply loads the page, whatever the body code. Only a body code of
                // 200 saves the returned User. For example, HTTP 200 with body code 401 shows the
                // server message and still loads the page without a saved user. A non-200 HTTP
                // status only shows a toast and leaves the page unloaded.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    LogUtils.i(TAG, " 1==>" + response?.body())
                    if (response.code() ==HttpURLConnection.HTTP_OK){
                        val code=(response?.body() as HttpResult<*>?)?.code
                        val msg=(response?.body() as HttpResult<*>?)?.msg
                        if (code == HttpURLConnection.HTTP_OK){
                            val user = (response?.body() as HttpResult<*>?)?.data as User?
                            if(user!=null){
                                Base.saveUser(user)
                            }
                        }else{
                            //认证失败
                            ToastUtils.showShort(msg)
                        }
                        //成功、失败都继续
                        toWebView()
                    }else{
                       ToastUtils.showShort("请求错误、请查看网络是否正常或联系开发者")
                    }
                }
                // A transport failure is only logged. The empty view is not shown, so the user has
                // nothing to tap to retry.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    LogUtils.e(TAG, " 1==>" + t.message);
                }
            })
        }else{
            toWebView()
        }

    }

    /**
     * 显示webview
     */
    fun toWebView() {
        initWebView()
        registerBridgeHandler()
        if (NetworkUtils.isConnected()){
            //控制台加载任务
            LogUtils.i(TAG, "加载任务：" + mUrl)
            mWebView!!.loadUrl(mUrl!!)
        }else{
            emptyView.visibility=View.VISIBLE
        }

    }

    /**
     * 配置webview
     * h5加载/blade-inspire/资源时显示或隐藏横幅广告
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        mWebView?.let {
            // Subclassing BridgeWebViewClient instead of a plain WebViewClient keeps the bridge's
            // own message handling; the super call below keeps its resource behaviour too.
            it.webViewClient =  object :BridgeWebViewClient(it){
                // Only resource URLs containing "/blade-inspire/" change the banner. Friend info
                // and friend list URLs hide it, and any other such URL shows it. The banner is
                // requested only on a change from hidden to visible. For example, after a friend
                // list resource hides it, the next task resource shows it and calls showBannerAd
                // once, and later resources load no new banner.
                override fun onLoadResource(view: WebView?, url: String?) {
                    url?.let {
                        if (it.contains("/blade-inspire/")) {
                            LogUtils.i(TAG, "adapter:" + it);
                            if (it.contains("/blade-inspire/friend/base/info")||it.contains("/blade-inspire/friend/list")){
                                //好友相关页面隐藏广告
                                if (adContainer!!.visibility !=View.GONE){
                                    adContainer!!.visibility = View.GONE
                                    LogUtils.i(TAG, "adapter:" + it);
                                }
                            }else{
                                if (adContainer!!.visibility !=View.VISIBLE){
                                    adContainer!!.visibility = View.VISIBLE
                                    showBannerAd()
                                    LogUtils.i(TAG, "adapter:" + it);
                                }
                            }
                        }
                    }
                    super.onLoadResource(view, url)
                }
            }
        }
        val webSettings = mWebView!!.settings
        // JavaScript is required for the bridge handlers and the page's calls into them to work.
        webSettings.javaScriptEnabled = true
        webSettings.setAllowFileAccess(true);
        webSettings.builtInZoomControls = true
        //不显示webview缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.displayZoomControls = false
        }
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.domStorageEnabled = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        }
        //允许加载网络图片
        webSettings.blockNetworkImage = false;
        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed text zoom of 100 keeps the page layout independent of the system font size
        // setting.
        mWebView!!.settings.textZoom=100;
        webSettings.pluginState = WebSettings.PluginState.ON

        webSettings.setAllowFileAccess(true)

        mWebView!!.webChromeClient = object : WebChromeClient() {

            // Warnings and errors are logged at error level and again at debug level, so those
            // messages appear twice in the log.
            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                if (cm?.messageLevel() == ConsoleMessage.MessageLevel.WARNING||cm?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    LogUtils.e(
                        TAG,  "==" + cm?.message().toString()+ " -- From line "
                                + cm?.lineNumber() + " of "
                                + cm?.sourceId())
                }
                LogUtils.d(
                    TAG,  cm?.message().toString()+ " -- From line "
                            + cm?.lineNumber() + " of "
                            + cm?.sourceId())

                return super.onConsoleMessage(cm);
            }

            // Replaces the system file picker with an image-only picker: up to 9 images when the
            // page asks for multiple files, otherwise 1. Returning true obliges the code to answer
            // filePathCallback, and both picker outcomes do so exactly once.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                val imageMultiI = if (fileChooserParams != null && fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) 9 else 1
                ImagePicker.withMulti(object : WeChatPresenter() {})//指定presenter
                        .setMaxCount(imageMultiI)
                        .setColumnCount(4)
                        .setOriginal(false)
                        .mimeTypes(MimeType.ofImage())
                        .setSelectMode(0)
                        .setDefaultOriginal(false)
                        .setPreviewVideo(false)
                        .showCamera(true)
                        .showCameraOnlyInAllMediaSet(true)
                        .setPreview(true)
                        .setVideoSinglePick(false)
                        .setSinglePickWithAutoComplete(true)
                        .setSinglePickImageOrVideoType(false)
                        .setMaxVideoDuration(120000L)
                        .setMinVideoDuration(5000L)
                        .setSingleCropCutNeedTop(true)
                        .pick(requireActivity(), object : OnImagePickCompleteListener2 {
                            override fun onPickFailed(e: PickerError) {
                                LogUtils.i("[WebView->ImageChooser]", e.message)
                                // Passing null tells the page that the choice was cancelled.
                                filePathCallback!!.onReceiveValue(null)
                            }

                            // An empty selection leaves result null, which the page also reads as
                            // a cancel. Otherwise the URIs are passed in pick order; three picked
                            // images give an array of three.
                            override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                                var result: Array<Uri?>? = null
                                if (items.size > 0) {
                                    result = arrayOfNulls(items.size)
                                    for (i in items.indices) {
                                        result[i] = items[i].uri
                                    }
                                }
                                // arrayOfNulls yields Array<Uri?>, so an unchecked cast is needed
                                // to hand it to a callback typed for Array<Uri>.
                                @Suppress("UNCHECKED_CAST")
                                filePathCallback!!.onReceiveValue(result as Array<Uri>?)
                            }
                        })
                return true
            }


        }
    }


    /**
     * h5与客户端注册交互注册
     */
    private fun registerBridgeHandler() {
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
     * Treats the current page as trusted only when its scheme, host and port match mUrl, and never
     * when either URL is missing or mUrl has no host. Uri.getPort returns -1 when no port is
     * written, so an explicit 443 on one URL and none on the other fail the check. The same host
     * served over http while mUrl is https also fails.
     */
    private fun isTrustedPage(): Boolean {
        val base = Uri.parse(mUrl ?: return false)
        val current = Uri.parse(mWebView?.url ?: return false)
        return base.host != null && base.scheme == current.scheme &&
            base.host == current.host && base.port == current.port
    }

    var getSecretKey: BridgeHandler = BridgeHandler { _, _ -> }
    /**
     * Returns the stored User as JSON only to a page that passes isTrustedPage. On an untrusted
     * page or with no stored user the callback is never invoked, so the page gets no reply at all.
     */
    var getUserInfo: BridgeHandler = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "获取用户信息:" )
            if (!isTrustedPage()) {
                LogUtils.e(TAG, "getUserInfo: page not allowed")
                return
            }
            //将用户信息返回
            val user: User? = Base.getUser();
            if (user != null) {
                function.onCallBack(Base.gson.toJson(user));
            } else {
                LogUtils.e(TAG,  "用户未登录");
            }
        }
    }
    /**
     * Collects operator, channel, app version, network type, OS, screen and device ID values into
     * one JSON object. A JSONException stops the remaining puts but is caught, so whatever was
     * added before it is still sent.
     */
    var getSystemInfo: BridgeHandler = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "获取系统信息:" )
            //将系统信息返回
            val jsonObject = JSONObject();
            try {
                jsonObject.put("operator",  PhoneUtils.getSimOperatorByMnc())
                jsonObject.put("channel",  Base.channel)
                jsonObject.put("version",  AppUtils.getAppVersionName())
                jsonObject.put("networkType",  "${ NetworkUtils.getNetworkType().name}")
                jsonObject.put("appCode",  Base.appCode)
                jsonObject.put("platform",  "android")
                jsonObject.put("system",  android.os.Build.VERSION.RELEASE)
                jsonObject.put("statusBarHeight",  BarUtils.getStatusBarHeight())
                jsonObject.put("brand",  android.os.Build.BRAND)
                jsonObject.put("model",  android.os.Build.MODEL)
                jsonObject.put("screenWidth", ScreenUtils.getScreenWidth())
                jsonObject.put("screenHeight", ScreenUtils.getScreenHeight())
                jsonObject.put("UUID",  DeviceUtils.getUniqueDeviceId())
            } catch ( e:JSONException) {
                LogUtils.e(TAG,  "系统信息:" + e.message)
            }
            LogUtils.i(TAG, "获取系统信息:" + jsonObject.toString())
            function.onCallBack(jsonObject.toString())
        }
    }
    /**
     * The payload is parsed into ShareInfo, and provider and type pick the path. For the three
     * named providers, type 1 shares the text or link and type 2 goes through share for an image;
     * any other type shows "not supported". An unnamed provider shares content for type 1 and
     * imageUrl as a link for every other type. The page receives no callback.
     */
    var shareTo = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "分享"+data)
            data?.let {
                if (it.isNotEmpty()) {
                    val shareToWxRequest = Base.gson.fromJson<ShareInfo>(it, ShareInfo::class.java)
                    if (shareToWxRequest.provider == "weixin") {
                        if (shareToWxRequest.type == 1) {
                            shareToWeChat(shareToWxRequest.content)
                        } else if (shareToWxRequest.type == 2) {
                            share(shareToWxRequest)
                        }else{
                            ToastUtils.showShort("暂不支持")
                        }
                    }else if(shareToWxRequest.provider == "qq") {
                        //qq分享
                        if (shareToWxRequest.type == 1) {
                            shareToQQ(shareToWxRequest.content)
                        } else if (shareToWxRequest.type == 2) {
                            share(shareToWxRequest)
                        }else{
                            ToastUtils.showShort("暂不支持")
                        }
                    }else if(shareToWxRequest.provider == "sinaweibo") {
                        //微博分享
                        if (shareToWxRequest.type == 1){
                            ShareFileUtils.shareUrl(requireContext(),shareToWxRequest.content)}
                        else if (shareToWxRequest.type == 2){
                            share(shareToWxRequest)
                        }else {
                            ToastUtils.showShort("暂不支持")
                        }
                    }else{
                        if(shareToWxRequest.type == 1){
                            ShareFileUtils.shareUrl(requireContext(),shareToWxRequest.content)}
                        else {
                            ShareFileUtils.shareUrl(requireContext(),shareToWxRequest.imageUrl)
                        }

                    }
                }
            }
        }
    }
    /**
     * Finishes the host activity whenever it runs, with or without data. The "type" value is read,
     * but the DESTROY_ACCOUNT branch adds nothing.
     */
    var closeWebView = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            data?.let {
                val jsonObject  = JSONObject(data)
                val type=if(jsonObject.has("type")) jsonObject.getString("type") else null
                type?.let{
                    if (it.equals("DESTROY_ACCOUNT")){
                        // 注销账号暂不做额外处理
                    }
                }
            }

            activity?.finish()
        }
    }
    /**
     * 打开信息页
     */
    var openInformationPage = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "openInformationPage"+data)
            val v = View(context)

            if (!data.isNullOrEmpty()) {
                var jsonObject  = JSONObject(data)
                for (listener in TaskApi.listeners) {
                    listener.onTaskClick(v, jsonObject);
                }
            }else{
                //没有参数时默认打开资讯
              val   jsonObject  = JSONObject()
                    jsonObject.put("type","news")
                for (listener in TaskApi.listeners) {
                    listener.onTaskClick(v, jsonObject);
                }
            }

        }
    }

    /**
     * 金币广告
     * 1.倒计时金币-广告
     * 2.签到任务-广告
     */
    var openAd = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "openAd"+data)
            if (System.currentTimeMillis()-openAdTime>3000){
                openAdTime=System.currentTimeMillis()
                data?.let {
                    if (it.isNotEmpty()) {
                        var jsonObject  = JSONObject(data)
                        taskType=if(jsonObject.has("type")) jsonObject.getString("type").lowercase(Locale.getDefault()) else "limit_time"//签到、限时
                        taskType=taskType?.lowercase(Locale.getDefault())
                        taskType?.let {
                            loadRewardAd(it)
                        }
                    }
                }
            }


        }
    }

    /**
     * 开始游戏
     */
    var openGame = object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            LogUtils.i(TAG, "openGame"+data)
        }
    }


    /**
     * 横向宽度
     */
    fun getScreenWidth(activity: Activity): Int {
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
    /**
     * 竖向高度
     */
    fun getScreenHeight(activity: Activity): Int {
        val metrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }
    /**
     * 调用h5方法
     * @param log
     */
    private fun console(log:String){
        mWebView?.callHandler("toConsole", log,object : CallBackFunction {
            override fun onCallBack(data: String?) {
                LogUtils.d(TAG, "console"+data)
            }
        });

    }

    /**
     * 展示金币
     * @param gold
     */
    private fun onShowWebView(gold:Int,tips:Boolean){
        val jsonObject = JSONObject();
        jsonObject.put("type", taskType)
        jsonObject.put("awardTotal", gold)
        jsonObject.put("title", "看视频奖励金币")
        if (tips) {
            jsonObject.put("event", "TOAST")
        }
        mWebView?.callHandler("onShowWebView", jsonObject.toString(),object : CallBackFunction {
            override fun onCallBack(data: String?) {
                LogUtils.d(TAG, "console："+"onShowWebView==>"+data)
            }
        });

    }

    var boolean = false

    /**
     * 加载全屏广告
     */
    private fun loadFullVideoAd() {
        activity?.let {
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
                    LogUtils.e(TAG,"全屏广告加载失败" + msg)
                }
            })

        }
    }

 /**
  * Ad key passed to AdHelper.showReward. Only "ad_daily_check" and "limit_time" change it, so any
  * other type reuses the previous key; "other" after "ad_daily_check" still uses "task-check".
  */
 var rewardKey:String="task-limit"

    /**
     * Minimum number of milliseconds between a reward ad's onLoaded and onClosed for the reward to
     * be claimed.
     */
    var loadValid=5000
    /**
     * 加载激励广告
     */
    private fun loadRewardAd(t:String) {
        LogUtils.i(TAG, "reward:"+t)
        when(t){
            "ad_daily_check"-> rewardKey="task-check"
            "limit_time"-> rewardKey="task-limit"
        }
        activity?.let {
            AdHelper.showReward(it , rewardKey,
                    object : Listener {


                        override fun onClosed() {

                            if (System.currentTimeMillis()-loadTime>=loadValid){
                                rewardTask(taskType.toString())
                            }else{
                                ToastUtils.showShort("时间太短、无效激励、请重试！")
                            }
                            LogUtils.i(TAG, "loadRewardAdonClosed")
                        }
                        override fun onLoaded() {
                            loadTime=System.currentTimeMillis()
                            LogUtils.i(TAG, "loadRewardAdonLoaded")
                        }
                        override fun onRewardVerify(verify: Boolean) {
                            LogUtils.i(TAG, "loadRewardAdonRewardVerify")

                        }

                        override fun onError(code: Int, msg: String) {
                            ToastUtils.showShort("广告加载失败")
                            LogUtils.e(TAG, "loadRewardAd广告加载失败" + msg)
                        }
                    })

        }
    }

    /**
     * 广告激励奖励
     * 签到、广告
     */
    fun rewardTask(type:String){
        if (!Base.isLogin()){
            ToastUtils.showShort("未登录无法获得金币奖励")
            return
        }
        Base.initAuth()
        val map = mapOf("sign" to "sign",
             "taskType" to type);
        HttpInstance.taskService(com.solbevex.task.service.TaskService::class.java).
        rewardTask(map).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                LogUtils.i(TAG, "readNewsTask:" + response?.body())
                if (response.code() ==HttpURLConnection.HTTP_OK) {
                    val data = (response?.body() as HttpResult<*>?)?.data as AwardList?
                    data?.let{
                        if (data != null&&data.awardList!=null) {
                            if( data.awardList!!.size>0){
                                //奖励列表
                                val award = data.awardList!!.get(0)
                                gold = award.awardCount
                                onShowWebView(gold,true)
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.e(TAG, "ask:" + t.message);
            }
        })
    }


    /**
     * Copies the text to the clipboard and then launches the target app's launcher activity in a
     * new task, so the user pastes the text there by hand. If the app is missing, the method
     * returns before the clipboard is touched.
     */
    private fun shareToQQ(text: String) {
        val isAppInstalled = AppUtils.isAppInstalled("com.tencent.mobileqq")
        if (!isAppInstalled) {
            ToastUtils.showShort("尚未安装QQ")
            return
        }
        //获取剪贴板管理器：
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val clipData = ClipData.newPlainText("Label", text)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        startActivity(intent)
    }

    /**
     * Same flow as shareToQQ, with a different package and launcher activity.
     */
    private fun shareToWeChat(text: String) {
        val isAppInstalled = AppUtils.isAppInstalled("com.tencent.mm")
        if (!isAppInstalled) {
            ToastUtils.showShort("尚未安装微信")
            return
        }
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", text)
        cm.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        startActivity(intent)
    }

    /**
     * 提示
     * 自定义提示
     */
    private fun tips(gold: Int) {
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.task_custom_toast, null)
        var messageText = layout.findViewById<View>(R.id.h5ToastText) as TextView

        messageText.text="看视频奖励金币"+"\n"+"金币+"+gold

        ToastUtils.showShort(R.layout.task_custom_toast)
    }

    /**
     * 横幅广告
     */
    private fun showBannerAd() {
        activity?.let {
            AdHelper.showBanner(it, adContainer as ViewGroup, "task-banner",
                    object : Listener {
                        override fun onExposed() {
                            LogUtils.i(TAG, "H5广告曝光了")
                        }

                        override fun onClicked() {

                        }
                        override fun onError(code: Int, msg: String) {
                            adContainer?.visibility =View.GONE
                        }

                        override fun onLoaded(ads: List<Any>) {

                        }
                    })
        }

    }

    /**
     * Acts only when the empty view is visible, which means an earlier load was skipped for lack
     * of network; it hides the view and restarts the sequence through initData.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        if (emptyView.visibility==View.VISIBLE){
            emptyView.visibility=View.GONE
            initData()
        }
    }

    override fun onDisconnected() {

    }

    /**
     * Assigned in initView. onResume runs after onCreateView, so both are set by the time the
     * network listener can fire.
     */
    lateinit var emptyView: ConstraintLayout
    lateinit var emptyBack: ImageView
    /**
     * Works only for type 2 with a non-empty imageUrl. The download file name is the first 10 of
     * the 32 hex characters of the URL's MD5, plus ".jpg", so the same image URL always maps to
     * the same file name. After the download, provider and sceneType choose the share target:
     * sceneType 1 picks the first target of a provider and any other value the second. An unknown
     * provider falls back to a generic image share.
     */
    fun share(info: ShareInfo){
        if (info!=null &&info.type==2){
            if (!TextUtils.isEmpty(info.imageUrl)){
                var md5=  EncryptUtils.encryptMD5ToString(info.imageUrl)
                var md5Str=md5.substring(0,10)
                DownloadApi.download(info.imageUrl, "${md5Str}" + ".jpg", object : DownloadApi.Listener{
                    override fun onStart() {
                    }

                    override fun onProgress(progress: Int) {
                    }

                    override fun onFinish(path: String?) {
                        LogUtils.e("TAG","分享："+path)

                        when(info.provider){
                            "weixin"->{
                                if (info.sceneType==1){
                                    ShareFileUtils.shareImageToWeChat(requireContext(), path)
                                }else{
                                    ShareFileUtils.shareImageToWeChatFriend(requireContext(), path)
                                }}
                            "qq"->{
                                if (info.sceneType==1){
                                    ShareFileUtils.shareImageToQQ(requireContext(), path)
                                }else{
                                    ShareFileUtils.shareImageToQZone(requireContext(), path)
                                }
                            }
                            "sinaweibo"->{
                                ShareFileUtils.shareImageToWeibo(requireContext(), path)
                            }
                            else-> {
                                LogUtils.e("TAG","分享5："+path)
                                ShareFileUtils.shareImage(requireContext(), path)
                            }
                        }


                    }

                    override fun onFailure(code: Int, msg: String) {
                        ToastUtils.showShort("分享失败，图片下载失败")
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }



}
