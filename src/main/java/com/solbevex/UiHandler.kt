/*
 * Runs Runnables on the main thread, directly when the caller is already on it and otherwise
 * posted to the main looper.
 */
package com.solbevex

import android.os.Handler
import android.os.Looper

object UiHandler: Handler(Looper.getMainLooper()) {


    /**
     * 在主线程执行Runnable
     */
    fun run(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            post(r)
        }
    }

    /**
     * 在主线程执行Runnable，从子线程调用时延迟delay毫秒
     */
    fun run(r: Runnable, delay: Long) {
        // On the main thread the delay is ignored and r runs at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            postDelayed(r, delay)
        }
    }
}
