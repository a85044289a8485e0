/*
 * Loads images for ImageViews from URLs on one background worker thread and keeps the results as
 * soft references. load shows a cached drawable at once, or a placeholder resource while it queues
 * a Task. The worker downloads the Task, caches the result and posts it to the Handler h, whose
 * callback sets the image only if the view's tag still holds that URL. The queue, the drawable
 * cache and the worker's sleep all lock on r, so a task queued with its notify cannot slip in
 * between the worker's empty check and its wait.
 */
package com.solbevex.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ImageView
import com.solbevex.UiHandler
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.net.HttpURLConnection
import java.net.URL

object ImageLoader {

        /**
         * Bitmap cache keyed by URL, read only by the private bitmap lookup; the garbage collector
         * may clear an entry under memory pressure, and the next lookup then drops the key and
         * queues the URL again.
         */
        private val bitmaps: MutableMap<String, SoftReference<Bitmap>> = linkedMapOf()

        /**
         * Drawable cache keyed by URL; a failed download is stored as a reference to null, so the
         * next lookup treats it as a miss and queues the URL again.
         */
        private val drawables: MutableMap<String, SoftReference<BitmapDrawable?>> = linkedMapOf()

        /**
         * Pending requests, oldest first; it holds at most one Task per URL, because Task equality
         * compares only the path.
         */
        private val queues: MutableList<Task> = arrayListOf()

        /**
         * Set by the first load call, so only one worker thread is ever started.
         */
        private var running = false

        /**
         * Handler() binds to the Looper of the thread that first initializes ImageLoader, so the
         * callbacks run there and touch views from that thread.
         */
        val h : Handler = object : Handler() {
                override fun handleMessage(msg: Message) {
                        val task = msg.obj as Task
                        // The worker fills only drawable, so its tasks take the else branch; a
                        // failed download passes a null drawable.
                        if (task.bitmap != null) {
                                task.callback.bitmap(task.path, task.bitmap)
                        } else {
                                task.callback.drawable(task.path, task.drawable)
                        }
                }
        }

        val r: Runnable = object: Runnable {
                override fun run() {
                        while (running) {
                                // Inside this object, this is r itself, so these blocks share the
                                // lock that drawable(url, callback) takes.
                                while (synchronized(this) { queues.size > 0 }) {
                                        // Tasks are served oldest first; one slow URL delays every
                                        // later request, its connect and each wait for data by up to ten seconds.
                                        val task = synchronized(this) { queues.removeAt(0) }
                                        // The download runs outside the lock, so lookups and new
                                        // requests are not blocked while it runs.
                                        task.drawable = drawable(task.path)
                                        synchronized(this) { drawables[task.path] = SoftReference(task.drawable) }
                                        if (h != null) {
                                                val message = h.obtainMessage()
                                                message.obj = task
                                                h.sendMessage(message)
                                        }
                                }
                                // Sleep until a new task is queued
                                synchronized(this) {
                                        try {
                                                // The worker waits only when the queue is empty, and
                                                // the producer adds and notifies under this same
                                                // lock, so a task added after the inner loop ends is
                                                // not missed.
                                                if (queues.isEmpty()) (this as java.lang.Object).wait()
                                        } catch (e: InterruptedException) {
                                                // An interrupt is only logged; the outer loop goes
                                                // on and checks the queue again.
                                                Log.i("9999999", ":" + e.message)
                                        }
                                }
                        }
                }
        }

    /**
     * The tag is set before the lookup because the later callback compares it; once a recycled
     * view is rebound to another URL, the earlier result is dropped and the placeholder id is
     * shown instead.
     */
    @JvmStatic
    fun load(url: String, view: ImageView, id: Int) {
            synchronized(url) {
                    if (!running) {
                            running = true
                            Thread(r).start()
                    }
                    view.tag = url
                    // A hit returns the cached drawable; a miss queues the URL and returns null,
                    // so the placeholder id shows until the worker's callback arrives.
                    val bitmap = drawable(url, callback(view, id))
                    if (bitmap != null) {
                            view.setImageDrawable(bitmap)
                    } else {
                            view.setImageResource(id)
                    }
            }
        }

        /**
         * Bitmap counterpart of drawable(url, callback), using the bitmaps cache in the same way.
         */
        private fun bitmap(url: String, callback: ImageCallback): Bitmap? {
                if (bitmaps.containsKey(url)) {
                        val bitmap = bitmaps[url]?.get()
                        if (bitmap != null) {
                                return bitmap
                        }
                        bitmaps.remove(url)
                }

                val task = Task(url, null, null, callback)

                // contains uses Task.equals, so a URL already waiting is not queued again, and
                // only the first request's callback runs for it.
                if (queues.contains(task) == false) {
                        queues.add(task)
                        synchronized(r) {
                                (r as java.lang.Object).notify()
                        }
                }

                return null
        }

        private fun drawable(url: String, callback: ImageCallback): BitmapDrawable? {
                // The cache check, the queueing and the notify happen under one lock on r, which
                // the worker also holds while it checks for an empty queue and waits.
                synchronized(r) {
                if (drawables.containsKey(url)) {
                        val bitmap = drawables[url]?.get()
                        if (bitmap != null) {
                                return bitmap
                        }
                        drawables.remove(url)
                }

                val task = Task(url, null, null, callback)

                if (queues.contains(task) == false) {
                        queues.add(task)
                        synchronized(r) {
                                (r as java.lang.Object).notify()
                        }
                }
                }

                return null
        }



        /**
         * The returned callback holds the view and the placeholder id; for example, load("a", v,
         * p) and then load("b", v, p) leave v's tag as "b", so when the result for "a" arrives it
         * shows p.
         */
        fun callback(view: ImageView, id: Int) : ImageCallback {
                return object : ImageCallback{
                        override fun bitmap(path: String, bitmap: Bitmap?) {
                                if (path == view.tag) {
                                        view.setImageBitmap(bitmap)
                                } else {
                                        view.setImageResource(id)
                                }
                        }

                        override fun drawable(path: String, bitmap: BitmapDrawable?) {
                                if (path == view.tag) {
                                        view.setImageDrawable(bitmap)
                                } else {
                                        view.setImageResource(id)
                                }
                        }
                }
        }

        /**
         * Blocking network call; returns null on any IOException, including a malformed URL or a
         * server that sends nothing for ten seconds.
         */
        fun drawable(imageUri: String): BitmapDrawable? {
                try {
                        // 创建网络链接
                        val myFileUrl: URL? = URL(imageUri)
                        // Casting to HttpURLConnection limits this to http and https URLs.
                        val conn = myFileUrl?.openConnection() as HttpURLConnection
                        conn.run {
                                doInput = true
                                // Ten seconds to establish the connection, and for each wait for data.
                                connectTimeout = 10000
                                readTimeout = 10000
                                connect() }
                        // 获得返回的网络流
                        val inputStream = conn.inputStream
                        //解析获得的网络流
                        val drawable = BitmapDrawable(inputStream)
                        // 关闭网络流
                        inputStream.close()
                        // The stream is fully read while the BitmapDrawable is built, so closing
                        // it afterwards leaves the drawable usable.
                        return drawable
                } catch (e: IOException) {
                        e.printStackTrace()
                }
                return null
        }

        @JvmStatic
        fun local(uri: Uri, path: String, view: ImageView, id: Int) {
                // The view update is handed to UiHandler.run as a Runnable and is not applied
                // directly on the calling thread.
                UiHandler.run(Runnable {
                        if (uri != null) {
                                view.setImageURI(uri)
                        } else {
                                if (path.isNotEmpty()) {
                                        view.setImageURI(Uri.fromFile(File(path)))
                                }
                        }
                })
        }

        /**
         * Blocking network call like drawable(imageUri), so it must not run on the main thread,
         * where Android rejects network access.
         */
        fun bitmap(imageUri: String): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                        // 创建网络链接
                        val myFileUrl: URL? = URL(imageUri)
                        val conn = myFileUrl?.openConnection() as HttpURLConnection
                        conn.run {
                                doInput = true
                                connectTimeout = 10000
                                readTimeout = 10000
                                connect() }
                        // 获得返回的网络流
                        val inputStream = conn.inputStream
                        //解析获得的网络流
                        bitmap = BitmapFactory.decodeStream(inputStream)
                        // 关闭网络流
                        inputStream.close()
                } catch (e: IOException) {
                        e.printStackTrace()
                }
                // Null when an IOException occurred or when BitmapFactory could not decode the
                // stream.
                return bitmap
        }
}
