/*
 * Loads remote images into ImageViews and caches the results as soft references keyed by URL. load
 * tags the view with its URL, then shows a cached drawable at once or queues a Task and shows a
 * placeholder resource. The first call to load starts one worker thread. That thread drains the
 * queue oldest first, downloads each drawable, caches it and hands the Task to a Handler, which
 * applies the image only if the view's tag still matches. The queue and the caches are guarded by
 * the lock on r, which is also the monitor the worker waits on and the lookups notify.
 */
package com.solbevex.news.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ImageView
import com.solbevex.image.ImageCallback
import com.solbevex.image.Task
import java.io.IOException
import java.lang.ref.SoftReference
import java.net.HttpURLConnection
import java.net.URL

/**
 * Easy android remote images. Add Internet permission in manifest.
 *
 *
 * 工具类，实现网络图片加载同步和异步方式。异步实现使用队列（先进先出）与后台线程，并通过视图 tag 避免图片错乱。
 */
object ImageLoader {

    /**
     * Nothing in this object sets this back to false, so once started the worker loops for the
     * life of the process.
     */
    private var running = false
    /**
     * A cache entry whose soft reference the runtime has cleared is removed and fetched again on
     * the next lookup.
     */
    private var bitmaps: MutableMap<String, SoftReference<Bitmap>> = mutableMapOf()
    private var drawables: MutableMap<String, SoftReference<BitmapDrawable>> = mutableMapOf()
    /**
     * Tasks are taken from index 0, so downloads run in request order.
     */
    private var queues: MutableList<Task> = mutableListOf()

    /**
     * Load image from url. If image in cache, will get the image object, or it will
     * queue it for the background thread to download asynchronously.
     */
    fun load(url: String, imageView: ImageView, resId: Int) {
        synchronized(url) {
            // Starts the worker only on the first load; later calls reuse it.
            if (!running) {
                running = true
                Thread(r).start()
            }

            // The tag is set before the lookup so that a finished download can be compared with it
            // later. A view that is reused for another URL then ignores the stale result.
            imageView.tag = url
            val cacheDrawable = ImageLoader.drawable(url, callback(imageView, resId))
            if (cacheDrawable != null) {
                imageView.setImageDrawable(cacheDrawable)
            } else {
                imageView.setImageResource(resId)
            }
        }
    }

    fun callback(imageView: ImageView, resId: Int): ImageCallback {
        return object : ImageCallback {
            override fun bitmap(path: String, bitmap: Bitmap?) {
                // Drops the result when the view has been retagged since the request was made.
                if (path == imageView.tag) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap)
                    } else {
                        imageView.setImageResource(resId)
                    }
                }
            }

            override fun drawable(path: String, drawable: BitmapDrawable?) {
                if (path == imageView.tag) {
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    } else {
                        imageView.setImageResource(resId)
                    }
                }
            }
        }
    }

    val h: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Prefers the bitmap and otherwise passes the drawable. That drawable is null after a
            // failed download, so the callback shows the placeholder.
            val task = msg.obj as Task

            if (task.bitmap != null) {
                task.callback.bitmap(task.path, task.bitmap)
            } else {
                task.callback.drawable(task.path, task.drawable)
            }
        }
    }

    val r: Runnable = object : Runnable {
        override fun run() {
            while (running) {
                while (true) {
                    // Pops the head of the queue under the lock and leaves the inner loop once the
                    // queue is empty.
                    val task = synchronized(r) { if (queues.size > 0) queues.removeAt(0) else null } ?: break
                    // The download runs outside the lock, so new requests can be queued while it
                    // is in progress.
                    task.drawable = drawable(task.path)
                    // A failed download stores a reference to null, which the next lookup treats
                    // as a miss and queues again.
                    synchronized(r) { drawables[task.path] = SoftReference(task.drawable) }

                    if (h != null) {
                        val message = h.obtainMessage()
                        message.obj = task
                        h.sendMessage(message)
                    }
                }
                synchronized(r) {
                    try {
                        // Waits only if the queue is still empty under the lock. Because adding
                        // and notifying also hold r, a request queued after draining is not
                        // missed.
                        if (queues.size == 0) (r as Object).wait()
                    } catch (e: InterruptedException) {
                        Log.i("9999999", ":" + e.message)
                    }
                }
            }
        }
    }

    private fun bitmap(url: String, callback1: ImageCallback): Bitmap? = synchronized(r) {
        if (bitmaps.containsKey(url)) {
            val reference = bitmaps[url]
            val result = reference?.get()

            if (result != null) {
                return result
            }

            bitmaps.remove(url)
        }

        val task = Task(url, null, null, callback1)
        // A request equal to one already queued is not queued twice; Task decides what counts as
        // equal.
        if (!queues.contains(task)) {
            queues.add(task)
            synchronized(r) {
                (r as Object).notify()
            }
        }
        return null
    }

    /**
     * Returns a live cached drawable. Otherwise it queues a download and returns null, so the
     * caller shows its placeholder.
     */
    private fun drawable(url: String, callback1: ImageCallback): BitmapDrawable? = synchronized(r) {
        if (drawables.containsKey(url)) {
            val reference = drawables[url]
            val result = reference?.get()

            if (result != null) {
                return result
            }

            drawables.remove(url)
        }

        val task = Task(url, null, null, callback1)
        if (!queues.contains(task)) {
            queues.add(task)
            synchronized(r) {
                (r as Object).notify()
            }
        }
        return null
    }

    /**
     * Downloads on the calling thread and blocks it. Any IOException is printed and turned into
     * null.
     */
    fun drawable(imageUri: String): BitmapDrawable? {
        try {
            val url = URL(imageUri)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            // Connecting, and each wait for data, gives up after 10000 ms, which then surfaces as an IOException.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()

            val `is` = connection.inputStream
            val drawable = BitmapDrawable(`is`)
            `is`.close()

            return drawable
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    fun bitmap(imageUri: String): Bitmap? {
        try {
            val url = URL(imageUri)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()

            val `is` = connection.inputStream
            // decodeStream returns null when the data is not a decodable image, so callers get
            // null both for that and for an IOException.
            val bitmap = BitmapFactory.decodeStream(`is`)
            `is`.close()

            return bitmap
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }
}
