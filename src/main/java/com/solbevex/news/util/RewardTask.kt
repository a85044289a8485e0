/*
 * One shared timer drives every page's countdown. Each page type has at most one timer view, and
 * all of them show the same progress count. While any view exists, a handler on the main thread
 * runs the ticker once a second. Scrolls and flings seen by the detector, and calls to touch(),
 * keep rounds advancing. When a round fills, only the listener of the most recently created page
 * is called. The expected order is createReward, then addListener, and after each completion count
 * and continued; destroyReward removes a page's view.
 */
package com.solbevex.news.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.solbevex.base.Base

/**
 * 阅读奖励计时：资讯页和详情页右下角的计时圈。
 *
 * 用户在页面上滑动（或点按）后的 IDLE_LIMIT 毫秒内算作在阅读，计时才前进；读满 READ_TIME 毫秒
 * 停下并回调 RewardTaskListener.onRewardTaskCompleted，调用方请求奖励后调 count()（记一次完成）和
 * continued()（开始下一轮）。每小时完成次数记在 SPUtils 的 prefix + "yyyy-MM-dd-HH" 中；
 * Base.isMax 为 true 时，一小时内完成 Base.max 次后不再计时。
 */
object RewardTask {

    /** 资讯列表 */
    const val NEWS = "news"

    /** 资讯详情 */
    const val DETAIL = "detail"

    /** 每小时完成次数的键的前缀 */
    const val prefix = "reward-task-"

    /** 一轮阅读的时长 */
    private const val READ_TIME = 30_000L

    /** 最后一次触摸之后仍算在阅读的时长 */
    private const val IDLE_LIMIT = 10_000L

    /**
     * One step of the timer. Each step that counts as reading adds this amount, so a round needs
     * 30 active steps.
     */
    private const val TICK = 1_000L

    /** 识别滑动、点按；页面在 dispatchTouchEvent 中把触摸交给它 */
    @JvmStatic
    var detector: GestureDetector? = null

    interface RewardTaskListener {
        /** 一轮读满；timerA、timerTv 是计时圈的动画和文字，可显示得到的奖励 */
        fun onRewardTaskCompleted(type: String, timerA: LottieAnimationView, timerTv: TextView)
    }

    /** 一个页面上的计时圈 */
    private class Reward(val type: String, val task: String, val root: FrameLayout,
                         val anim: LottieAnimationView, val text: TextView)

    /**
     * Bound to the main looper, so tick and the text updates run on the thread that may touch
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ordered by insertion, so the last entry is the most recently created timer; tick reports
     * completion through it.
     */
    private val rewards = LinkedHashMap<String, Reward>()
    /**
     * Holds one listener per page type; adding again for the same type replaces the earlier one.
     */
    private val listeners = HashMap<String, RewardTaskListener>()

    /**
     * Milliseconds of counted reading in the current round, shared by all pages.
     */
    private var elapsed = 0L
    /**
     * Set by createReward and touch(); lastReading is set by the detector's scroll and fling
     * callbacks.
     */
    private var lastTouch = 0L
    private var lastReading = 0L
    /**
     * True from the moment a round fills until continued() or reset(). While it is true, ticks do
     * not advance and the shown text is left as it is.
     */
    private var waiting = false

    /**
     * Reschedules itself only while some timer exists, so the loop ends by itself after the last
     * one is gone.
     */
    private val ticker = object : Runnable {
        override fun run() {
            tick()
            if (rewards.isNotEmpty()) {
                handler.postDelayed(this, TICK)
            }
        }
    }

    /** 该页面的计时圈是否在显示 */
    @JvmStatic
    fun isShow(type: String): Boolean = rewards.containsKey(type)

    /** 在 activity 右下角加上计时圈并开始计时；task 为奖励任务的类型（如 "read"） */
    @JvmStatic
    fun createReward(activity: Activity, type: String, task: String) {
        // A second call for the same page type leaves the existing timer running untouched.
        if (rewards.containsKey(type)) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val size = dp(activity, 56f)
        val root = FrameLayout(activity)
        root.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#CCFF7A00"))
        }
        val anim = LottieAnimationView(activity)
        root.addView(anim, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val text = TextView(activity)
        text.setTextColor(Color.WHITE)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        text.gravity = Gravity.CENTER
        root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val lp = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM)
        lp.setMargins(0, 0, dp(activity, 16f), dp(activity, 96f))
        content.addView(root, lp)
        rewards[type] = Reward(type, task, root, anim, text)
        // The detector is built only once and shared by all pages. Its callbacks return false so
        // gestures still reach the page.
        if (detector == null) {
            detector = GestureDetector(activity.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    lastReading = System.currentTimeMillis()
                    return false
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    lastReading = System.currentTimeMillis()
                    return false
                }
            })
        }
        // Counting creation as a touch lets the first ten seconds count as reading before any
        // gesture.
        lastTouch = System.currentTimeMillis()
        update()
        // Removing the ticker first keeps a single loop when another page's timer is already
        // running.
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, TICK)
    }

    @JvmStatic
    fun addListener(type: String, listener: RewardTaskListener) {
        listeners[type] = listener
    }

    @JvmStatic
    fun removeListener(type: String) {
        listeners.remove(type)
    }

    /** 去掉该页面的计时圈；没有计时圈时停止计时 */
    @JvmStatic
    fun destroyReward(activity: Activity, type: String) {
        // Unknown page types are ignored.
        val reward = rewards.remove(type) ?: return
        (reward.root.parent as? ViewGroup)?.removeView(reward.root)
        // Only the loop and the detector are dropped here. elapsed and waiting are kept, so a
        // later createReward resumes the same round.
        if (rewards.isEmpty()) {
            handler.removeCallbacks(ticker)
            detector = null
        }
    }

    /** 清空本轮进度 */
    @JvmStatic
    fun reset() {
        elapsed = 0
        waiting = false
        update()
    }

    /** 用户触摸了页面 */
    @JvmStatic
    fun touch() {
        lastTouch = System.currentTimeMillis()
    }

    /** 记一次完成（本小时） */
    @JvmStatic
    fun count() {
        // The key ends with the current date and hour, so the count starts over each hour; a
        // missing key reads as 0 and each call adds 1.
        val key = hourKey()
        SPUtils.getInstance().put(key, SPUtils.getInstance().getInt(key, 0) + 1)
    }

    /** 奖励请求结束，开始下一轮 */
    @JvmStatic
    fun continued() {
        elapsed = 0
        waiting = false
        update()
    }

    private fun hourKey(): String = prefix + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd-HH")

    /**
     * The cap applies only when Base.isMax is set. It compares this hour's completions with
     * Base.max.
     */
    private fun reachedMax(): Boolean = Base.isMax && SPUtils.getInstance().getInt(hourKey(), 0) >= Base.max

    private fun tick() {
        // While waiting for the caller, or once capped, time does not advance, but the text is
        // still refreshed.
        if (waiting || reachedMax()) {
            update()
            return
        }
        val now = System.currentTimeMillis()
        // Example: the last touch was 12 s ago but the last scroll was 4 s ago; 4 s is within 10
        // s, so this tick counts. When both are over 10 s, the round pauses instead of ending.
        if (now - maxOf(lastTouch, lastReading) <= IDLE_LIMIT) {
            elapsed += TICK
        }
        // After 30 counted ticks, elapsed is 30000 and the round is complete.
        if (elapsed >= READ_TIME) {
            waiting = true
            update()
            // the newest page's timer shows the reward
            val reward = rewards.values.lastOrNull() ?: return
            val listener = listeners[reward.type]
            // When the newest page has no listener, the round restarts at once, with no count
            // recorded.
            if (listener == null) {
                continued()
            } else {
                listener.onRewardTaskCompleted(reward.type, reward.anim, reward.text)
            }
            return
        }
        update()
    }

    private fun update() {
        // Example: elapsed 12000 shows (30000 - 12000) / 1000 = "18s". The cap text takes
        // precedence. While waiting, a null text keeps whatever the listener wrote into the view.
        val text = when {
            reachedMax() -> "已达上限"
            waiting -> null
            else -> "${((READ_TIME - elapsed) / 1000).coerceAtLeast(0)}s"
        }
        if (text != null) {
            for (reward in rewards.values) reward.text.text = text
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 3, 56 dp becomes 168 px.
     */
    private fun dp(activity: Activity, value: Float): Int =
        (value * activity.resources.displayMetrics.density + 0.5f).toInt()
}
