/*
 * Shows a KefuFragment for a URL passed as an Intent extra, together with Base.token, under a
 * header that shows the activity title. Back presses and every touch event are passed to the
 * fragment.
 */
package com.solbevex.kefu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.solbevex.base.Base

class KefuActivity : AppCompatActivity() {

    companion object {
        /**
         * Starts the activity from Base.application with FLAG_ACTIVITY_NEW_TASK, so the context
         * argument only builds the Intent.
         */
        @JvmStatic
        fun start(context: Context, url: String, dartFont: Boolean) {
            val intent = Intent(context, KefuActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("url", url)
            intent.putExtra("dartFont", dartFont)
            Base.application?.startActivity(intent)
        }
    }

    lateinit var taskFragment: KefuFragment
    lateinit var url: String
    var dartFont = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_activity)
        KeyboardUtils.fixAndroidBug5497(this)
        url = intent.getStringExtra("url").toString()
        dartFont = intent.getBooleanExtra("dartFont", false)
        // When dartFont is true, ImmersionBar gives the status bar dark text and icons.
        ImmersionBar.with(this).run {
            statusBarDarkFont(dartFont)
            init() }
        findViewById<TextView>(R.id.news_title_text).text = title
        taskFragment = KefuFragment.newInstance(Base.token, url)
        supportFragmentManager.beginTransaction()
            .replace(R.id.task_content, taskFragment).commit()
        findViewById<ImageView>(R.id.news_back).setOnClickListener {
            finish()
        }
    }

    /**
     * super is not called, so the fragment alone decides what back does; the header back button
     * finishes the activity directly.
     */
    override fun onBackPressed() {
        taskFragment?.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment sees each touch before normal dispatch, and its result does not change the
        // return value.
        taskFragment?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
