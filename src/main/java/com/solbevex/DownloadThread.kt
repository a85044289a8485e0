/*
 * Runs one download on its own thread. It fetches the URL with a progress-tracking OkHttp client
 * and copies the body in 4 KB chunks into a ".part" file. A ProgressManager listener keyed by the
 * same URL turns byte counts into percent callbacks, and when the body is finished it renames the
 * part file to the target and calls onFinish. DownloadApi.mCancel is polled between chunks. An
 * IOException deletes the part file and is handed to ProgressManager.notifyOnErorr for the URL.
 */
package com.solbevex

import com.solbevex.base.HttpInstance
import com.solbevex.progress.ProgressListener
import com.solbevex.progress.ProgressManager
import com.solbevex.progress.body.ProgressInfo
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Request

internal class DownloadThread(private val listener: DownloadApi.Listener, private val url: String, private val mFile: File) : Thread() {

    // The bytes go to a ".part" file that takes mFile's name once the body has ended, so a run cut short (the process
    // killed) leaves no file that DownloadApi counts as downloaded.
    private val mPart = File(mFile.path + ".part")

    override fun run() {
        super.run()
        try {
            UiHandler.run(Runnable { listener.onStart() })
            // Registered before the request is executed so that progress on the body's first bytes
            // has a listener to reach.
            ProgressManager.getInstance().addResponseListener(url, object : ProgressListener {
                // The last percent sent. onProgress fires only when the whole-number percent
                // changes; at 100000 bytes, 1000 and 1040 both give 1, so the second is dropped.
                private var last = 0

                override fun onProgress(progress: ProgressInfo) {
                    if (progress.isFinish) {
                        mPart.renameTo(mFile)
                        UiHandler.run(Runnable { listener.onFinish(mFile.absolutePath) })
                    } else {
                        val percent = (100 * progress.currentbytes / progress.contentLength).toInt()
                        if (last != percent) {
                            last = percent
                            UiHandler.run(Runnable { listener.onProgress(percent) })
                        }
                    }
                }

                override fun onError(id: Long, e: Exception?) {
                    UiHandler.run(Runnable { listener.onFailure(0, "" + e?.message) })
                }
            })
            val request = Request.Builder().url(url).build()
            val call = HttpInstance.progressOkHttpClient().newCall(request)
            val body = call.execute().body()!!
            val inputStream = body.byteStream()
            val outputStream = FileOutputStream(mPart)
            val bis = BufferedInputStream(inputStream)
            val bytes = ByteArray(1024 * 4)
            var len: Int
            while (bis.read(bytes).also { len = it } != -1) {
                // On cancel the call is cancelled so the connection stops, the part file is
                // removed and the shared flag is cleared.
                if (DownloadApi.mCancel) {
                    DownloadApi.mCancel = false
                    call.cancel()
                    mPart.delete()
                    UiHandler.run(Runnable { listener.onCancel() })
                    break
                }
                outputStream.write(bytes, 0, len)
            }
            outputStream.flush()
            outputStream.close()
            bis.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            mPart.delete()
            ProgressManager.getInstance().notifyOnErorr(url, e)
        }

    }
}
