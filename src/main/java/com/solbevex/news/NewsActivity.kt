/*
 * Hosts NewsMainFragment under a title bar. start builds the intent with city and title extras,
 * and onCreate reads them to set the title and choose the fragment variant. Every touch on the
 * activity is also shown to the fragment before normal dispatch.
 */
package com.solbevex.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garsavan.spap.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 资讯页：标题栏加 NewsMainFragment（city 为本地频道的城市）
 */
class NewsActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, city: String, title: String) {
            val starter = Intent(context, NewsActivity::class.java)
            // callers pass the application context
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.putExtra("city", city)
            starter.putExtra("title", title)
            context.startActivity(starter)
        }
    }

    private lateinit var newsFragment: NewsMainFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_activity)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val city = intent.getStringExtra("city")
        // A missing title extra falls back to "实时新闻".
        findViewById<TextView>(R.id.news_title_text).text = intent.getStringExtra("title") ?: "实时新闻"
        findViewById<ImageView>(R.id.news_back).setOnClickListener { finish() }
        // A missing or empty city selects the no-argument instance instead of the city one.
        newsFragment = if (city.isNullOrEmpty()) NewsMainFragment.newInstance() else NewsMainFragment.newInstance(city)
        // replace removes any fragment restored into news_content after recreation, so only the
        // new instance stays.
        supportFragmentManager.beginTransaction().replace(R.id.news_content, newsFragment).commit()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // reading time of the reward task counts only while the user touches the screen
        newsFragment.dispatchTouchEvent(ev)
        // The fragment's result is ignored, so it only observes events, and dispatch to the views
        // is unchanged.
        return super.dispatchTouchEvent(ev)
    }
}
