/*
 * Shows the new-user red packet once. On the first visit it displays the award amount stored on
 * the saved user. Every visit then marks the award as received, so later visits show the
 * already-claimed message. onCreate must run initView before initUser, because initUser writes
 * into the views that initView finds.
 */
package com.solbevex.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.solbevex.base.Base
import com.solbevex.model.User
import com.solbevex.task.api.TaskApi

class TaskRedPackageActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, TaskRedPackageActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

    }

    var TAG = "TaskRedPackageActivity"
    var tips: TextView? = null
    var count: TextView? = null
    var countLl: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_red_package_activity)
        val bar = ImmersionBar.with(this)
        bar.init()
        initView()
        initUser()
        initListener()
    }

    fun initView() {
        tips = findViewById(R.id.red_package_tips)
        count = findViewById(R.id.red_package_count)
        countLl = findViewById(R.id.red_package_count_ll)
    }

    fun initUser() {
        val user = Base.getUser() as User
        // 0 means the award has not been received yet; for example, a newUserAwardCash of 1.5 is
        // shown as "1.50".
        if (user?.isReceiveAwardCash == 0f) {
            tips?.text = "恭喜您获得新用户红包"
            val format = String.format("%.2f", user.newUserAwardCash)
            count?.text = format
            countLl?.visibility = View.VISIBLE
            user.setFirst(0) //false 非首次进入
            Base.saveUser(user)
        } else {
            tips?.text = "您已经领取过红包了哦"
            countLl?.visibility = View.GONE
        }
        // This runs after both branches: the user_id key is set to true and isReceiveAwardCash to
        // 1, so the next visit takes the else branch.
        user?.user_id?.let { SPUtils.getInstance().put(it, true) }
        user?.isReceiveAwardCash = 1f
        Base.saveUser(user)
    }

    fun initListener() {

        findViewById<ImageView>(R.id.mineBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.red_package_more).setOnClickListener {
            // An empty URL makes open fall back to Base.h5url().
            TaskApi.open("")
            finish()
        }

    }
}
