/*
 * Shows a web page in its own activity with a back button and a title bar. start passes the
 * address and title as "url" and "title" extras, onCreate copies them into mUrl and mTitle after
 * setting up the status bar, and initView then wires the views and loads the page. Links tapped
 * inside the page load in the same WebView, so the user never leaves the activity until pressing
 * back.
 */
package com.solbevex.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar

/**
 * 用户协议和隐私政策
 * */
class AuthWebViewActivity : AppCompatActivity() {

    var TAG = "AuthWebViewActivity"

    lateinit var authWebView: WebView
    lateinit var authTitleText: TextView

    var mUrl = ""
    var mTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity_web_view)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        if (intent.hasExtra("url"))
            // The string template gives the field a non-null String whatever getStringExtra
            // returns.
            mUrl = "${intent.getStringExtra("url")}"

        if (intent.hasExtra("title"))
            mTitle = "${intent.getStringExtra("title")}"
        initView()
    }

    fun initView() {
        val backView = findViewById<ImageView>(R.id.auth_web_back)
        backView.setOnClickListener { finish() }
        authTitleText = findViewById(R.id.auth_web_title_text)
        // With no title passed, the title view keeps the text set in the layout.
        if (mTitle.isNotEmpty())
            authTitleText.text = mTitle
        authWebView = findViewById(R.id.auth_web_view)
        authWebView.webViewClient = object : WebViewClient() {
            // Loading the link itself and returning true keeps every navigation inside this
            // WebView instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { view?.loadUrl(it)}
                return true
            }
        }
        authWebView.loadUrl(mUrl)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, AuthWebViewActivity::class.java)
            // NEW_TASK lets callers start this from a non-activity context, such as the
            // Application that AuthApi passes in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Empty strings are left out of the intent, so the hasExtra checks in onCreate keep
            // the empty defaults.
            if (url.isNotEmpty()) intent.putExtra("url", url)
            if (title.isNotEmpty()) intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
