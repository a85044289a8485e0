/*
 * Hosts a TaskFragment that loads a URL for the current Base.token, under a header with a back
 * button and a themed status bar. start passes the URL and the dartFont flag as extras. onCreate
 * reads them, builds the fragment, and then forwards back presses and every touch to it.
 */
package com.solbevex.task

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

class TaskActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, url: String, dartFont: Boolean) {
            val starter = Intent(context, TaskActivity::class.java)
            // NEW_TASK lets callers start this activity from a non-Activity context, such as the
            // Application that TaskApi passes in.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.putExtra("url", "$url")
            starter.putExtra("dartFont", dartFont)
            context.startActivity(starter)
        }

    }

    lateinit var taskFragment: TaskFragment
    lateinit var url: String
    var dartFont: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_activity)
        KeyboardUtils.fixAndroidBug5497(this)
        // The string template turns a missing extra into the text "null", so url is never a Kotlin
        // null.
        url = "${intent.getStringExtra("url")}"
        dartFont = intent.getBooleanExtra("dartFont", false)

        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(dartFont)
        bar.init()
        findViewById<TextView>(R.id.news_title_text).text = title
        val token = Base.token
        taskFragment = TaskFragment.newInstance(token, url)
        supportFragmentManager.beginTransaction().replace(R.id.task_content, taskFragment)
            .commit()

        findViewById<ImageView>(R.id.news_back).setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity here and the fragment decides
        // what happens.
        taskFragment.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment sees each touch first; its result is ignored and normal dispatch still
        // runs.
        taskFragment.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

}
