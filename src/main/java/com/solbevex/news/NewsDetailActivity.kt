/*
 * Shows a news article in a WebView with a banner ad and a timed reading reward. onCreate reads
 * the url and title extras, sets up and loads the WebView, registers the DETAIL task with
 * RewardTask and, at most once a day, downloads a page script. Every touch is passed to
 * RewardTask, and when it reports completion readNewsTask asks the task service for the award and
 * plays the timer animation. On each page title callback the downloaded script, or a bundled
 * asset, is run in the page. The preference keys task-js and task-js-path carry the download time
 * and file path from downloadJs to the chrome client.
 */
package com.solbevex.news

import com.garsavan.spap.AppManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.solbevex.DownloadApi
import com.solbevex.ad.AdHelper
import com.solbevex.ad.Listener
import com.solbevex.base.Base
import com.solbevex.base.HttpInstance
import com.solbevex.base.HttpResult
import com.solbevex.news.model.AwardList
import com.solbevex.news.service.TaskService
import com.solbevex.news.util.BridgeUtil
import com.solbevex.news.util.RewardTask

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsDetailActivity : AppCompatActivity(), View.OnClickListener, RewardTask.RewardTaskListener {

    private var mWebView: WebView? = null

    private var mBackIv: ImageView? = null

    private var adContainer: FrameLayout? = null

    private var tvCity: TextView? = null

    /**
     * The activity must be started with a "url" extra, because initData2 loads it with !!.
     */
    var url: String? = null

    var TAG = "NewsDetailActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_detail)
        //状态栏改色
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init()
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        var title_text = findViewById<TextView>(R.id.news_title_text)
        title_text.setText(getTitle())
        // Must follow setContentView, since initView looks up views in the inflated layout.
        initData()
        findViewById<ImageView>(R.id.news_back).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        createTask()
        downloadJs()
    }

    override fun onDestroy() {
        if (mWebView != null) {
            // The WebView is cleared and destroyed before super.onDestroy, and the reward is
            // released without resetting RewardTask state.
            mWebView?.clearHistory()
            mWebView?.destroy()
        }
        super.onDestroy()
        destroyTask(false)
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart, so the banner is requested again each time the activity becomes
        // visible, not only on creation.
        showBannerAd()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch feeds RewardTask's gesture detector and touch tracking before normal
        // dispatch, so reading activity is seen even when the WebView consumes the event.
        RewardTask.detector?.onTouchEvent(ev)
        RewardTask.touch()
        return super.dispatchTouchEvent(ev)
    }

    fun initData() {
        initView()
        initData2()
        initListener()
    }

    private fun initView() {
        adContainer = findViewById<FrameLayout>(R.id.adContainer)
        mWebView = findViewById<WebView>(R.id.tbs_webview)
        val color = Color.parseColor("#333333")
        tvCity?.setTextColor(color)
    }

    private fun initData2() {
        url = intent.getStringExtra("url")

        // The cast needs initView to have found the WebView; a null settings value would throw
        // here.
        val webSetting = mWebView?.settings as WebSettings
        webSetting.javaScriptEnabled = true

        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setAppCacheEnabled(true)
        webSetting.setSupportZoom(true)
        webSetting.setDomStorageEnabled(true)
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored under the app's
        // cache directory.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024)

        val appCachePath = cacheDir
        webSetting.setAppCachePath(appCachePath.absolutePath)
        webSetting.setPluginState(WebSettings.PluginState.ON)
        webSetting.setAllowFileAccess(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        mWebView?.webViewClient = object: WebViewClient() {
            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
            }

            // Non-http(s) schemes return true on Android 8.0+, so nothing loads, and false below
            // it, so the WebView handles them. For http(s) on 8.0+, a URL containing the
            // close-marker host finishes the activity and anything else loads in place. Below 8.0
            // the URL is loaded manually and true is returned.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        true
                    } else {
                        false
                    }
                }

                //注意VERSION_CODES.O这里，只对Android 8.0及以上处理
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!TextUtils.isEmpty(url) && url.contains("www.app-auth-close.example")) {
                        finish()
                        return true
                    }
                    false
                } else {
                    webView.loadUrl(url)
                    true
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any certificate error cancels the load, so pages with SSL errors are not shown.
                handler.cancel()
            }
        }
        mWebView?.webChromeClient = object: WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                try {
                    // The script is re-run on every title callback. If the saved path is missing
                    // or its file reads as empty, the bundled asset is injected instead and the
                    // task-js timestamp is removed. getLong then returns 0, so the next downloadJs
                    // call downloads again at once.
                    var jsString = FileIOUtils.readFile2String(SPUtils.getInstance().getString("task-js-path"))
                    if (jsString.isNullOrEmpty()) {
                        BridgeUtil.webViewLoadLocalJs(view, "mutation.v0.0.6.js")
                        SPUtils.getInstance().remove("task-js")
                    } else {
                        // A "javascript:" URL runs the file's text inside the current page.
                        view?.loadUrl("javascript:" + jsString)
                        LogUtils.i(TAG, "use download js")
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, e.message)
                }
                super.onReceivedTitle(view, title)
            }

            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                // Warnings and errors are logged at error level, and every message, including
                // those, is also logged at debug level.
                if (cm?.messageLevel() == ConsoleMessage.MessageLevel.WARNING || cm?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    LogUtils.e(TAG,"news ==" + cm?.message() + " -- From line "
                            + cm?.lineNumber()!! + " of "
                            + cm?.sourceId())
                }
                LogUtils.d(TAG,
                    cm?.message() + " -- From line "
                            + cm?.lineNumber() + " of "
                            + cm?.sourceId()
                )
                return super.onConsoleMessage(cm)
            }
        }
        mWebView?.loadUrl(this.url!!)
    }

    private fun initListener() {
        mBackIv?.setOnClickListener(this)
        tvCity?.setOnClickListener(this)
        tvCity?.requestFocus()
    }

    override fun onClick(v: View?) {}

    private fun showBannerAd() {
        // adContainer is set by initView during onCreate, which runs before onStart, so the !!
        // holds here.
        AdHelper.showBanner(this, adContainer!!, "news-detail-banner", object: Listener {
            override fun onLoaded(ads: List<Any>) {}
            override fun onExposed() {
                LogUtils.i(TAG, "新闻详情广告曝光了")
            }

            override fun onClicked() {

            }

            override fun onError(code: Int, msg: String) {
                if (null != adContainer) {
                    // On failure the container is hidden so no empty banner space stays on screen.
                    adContainer?.visibility = (View.GONE)
                }
                LogUtils.e(TAG, "新闻详情广告加载失败$msg")
            }
        });
    }

    fun createTask() {
        // The reward view and this listener are added only when RewardTask reports DETAIL is not
        // shown, so returning to the activity does not register them twice.
        if (!RewardTask.isShow(RewardTask.DETAIL)) {
            RewardTask.createReward(this, RewardTask.DETAIL, "read")
            RewardTask.addListener(RewardTask.DETAIL, this)
        }
    }

    fun destroyTask(reset: Boolean) {
        // The listener is removed before the reward is destroyed. RewardTask.reset runs only when
        // reset is true, and onDestroy passes false.
        RewardTask.removeListener(RewardTask.DETAIL);
        RewardTask.destroyReward(this, RewardTask.DETAIL)
        if (reset) {
            RewardTask.reset()
        }
    }

    override fun onRewardTaskCompleted(
        type: String,
        timerA: LottieAnimationView,
        timerTv: TextView
    ) {
        readNewsTask(timerA, timerTv)
    }

    fun readNewsTask(timerA: LottieAnimationView, timerTv: TextView) {
        // When not logged in, the method shows a toast and returns without calling
        // RewardTask.continued, which both network callbacks call.
        if(!Base.isLogin()) {
            ToastUtils.showShort("未登录无法获得金币奖励")
            return
        }
        Base.initAuth()
        val map = mapOf("sign" to "sign")
        HttpInstance.taskService(TaskService::class.java).readNewsTask(map).enqueue(object: Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                LogUtils.i(TAG, "readNewsTask:" + response.body())
                // Only HTTP 200 counts. The body's data is read as AwardList and the first award
                // is shown, so awardCount 10 displays "+10". RewardTask.count runs on any 200,
                // even when the list is empty.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    var data = (response.body() as HttpResult<*>?)?.data as AwardList?
                    if (data != null && data.awardList != null && data.awardList!!.size > 0) {
                        var info = data.awardList?.get(0)
                        timerTv.text = "+" + info?.awardCount
                        timerA.playAnimation()
                    }
                    RewardTask.count()
                }
                RewardTask.continued()
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.e(TAG, "readNewsTask:" + t.message)
                RewardTask.continued()
            }
        })
    }

    fun downloadJs() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. A download starts when the last saved success is
        // older than one day, or when none is saved, since the default is 0.
        if (System.currentTimeMillis() - SPUtils.getInstance().getLong("task-js", 0) > 24 * 60 * 60 * 1000) {
            DownloadApi.download(AppManager.getNewsScriptUrl(), "news-mutation.js", object: DownloadApi.Listener{
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onFinish(path: String?) {
                    // Time and path are saved together, and only for a non-empty path, so a failed
                    // download keeps the previous script and the next start retries.
                    if (!path.isNullOrEmpty()) {
                        LogUtils.i(TAG, "===>:" + path)
                        SPUtils.getInstance().put("task-js", System.currentTimeMillis())
                        SPUtils.getInstance().put("task-js-path", path)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    LogUtils.e(TAG, "===>:" + msg)
                }

                override fun onCancel() {
                }
            })
        }
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
