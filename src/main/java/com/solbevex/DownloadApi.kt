/*
 * Downloads a URL into a file on a background thread and reports start, progress, finish, failure
 * and cancel to a Listener on the main thread. download(url, listener) derives a file name from
 * the URL and passes it to download(url, name, listener). That overload resolves the directory,
 * gets storage permission, reports a non-empty existing file as finished and otherwise starts a
 * DownloadThread. The directory and the cancel flag live in this singleton and are shared by every
 * download; cancel() sets the flag, and the running thread reads it between chunks and clears it.
 */
package com.solbevex

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

object DownloadApi {
    private var mThread: Thread? = null

    private var mVideoPath: String? = null

    private var mCall: Call<ResponseBody>? = null

    private var mDir = ""

    /**
     * Internal so that DownloadThread can read and reset it; whichever loop sees it true first
     * clears it.
     */
    internal var mCancel = false

    /**
     * Uses the app-specific external files directory when external storage is mounted or not
     * removable, otherwise the internal filesDir; the result has no trailing slash, so callers
     * append "/download/".
     */
    fun path(): String {
        var path: String? = ""
        if (TextUtils.isEmpty(path)) {
            path =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                    Utils.getApp().getExternalFilesDir(null)?.absolutePath
                } else {
                    Utils.getApp().filesDir?.absolutePath
                }
        }
        return path.toString()
    }

    /**
     * 定义对ResponseBody的回调处理接口
     */
    interface Listener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onFinish(path: String?)
        fun onFailure(code: Int, msg: String)
        fun onCancel()
    }


    interface DownService {
        @Streaming
        @GET
        fun download(@Url url: String): Call<ResponseBody>
    }

    @JvmStatic
    fun dir(dir:String){
        // The value is joined to the file name with no separator added, so it must end with one:
        // "/x/dl/" + "a.apk" gives "/x/dl/a.apk". It affects only downloads started after this
        // call.
        mDir = dir
    }

    /**
     * @param url
     * @param name 下载的文件名
     * @param listener
     */
    @JvmStatic
    fun download(url: String, name:String, listener: Listener) {
        if (TextUtils.isEmpty(mDir)){
            mDir = path()+"/download/"
        }
        // Without storage permission the request is made and, once granted, this method runs again
        // with the same arguments; on denial only a toast is shown and the listener gets no
        // callback.
        if (!PermissionUtils.isGranted("STORAGE")) {
            PermissionUtils.permission("STORAGE")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            download(url, name,listener)
                        }

                        override fun onDenied() {
                            ToastUtils.showShort("没有权限无法下载更新")
                        }
                    }).request()
            return
        }
        mVideoPath = mDir + name
        if (TextUtils.isEmpty(mVideoPath)) {
            Log.e("DownloadUtil.TAG", "downloadVideo: 存储路径为空了")
            return
        }
        val file = File(mVideoPath)
        // A non-empty existing file is treated as already downloaded and reported finished without
        // fetching; an interrupted run leaves its bytes in name.part (DownloadThread), which does not count.
        if (FileUtils.isFileExists(file) && file.length() != 0L) {
            UiHandler.run(Runnable { listener.onFinish(mVideoPath) })
            return
        }
        // Also creates any missing parent directories, leaving an empty file at the target path.
        var created = FileUtils.createOrExistsFile(file)
        if (!created) {
            UiHandler.run(Runnable { listener.onFinish(mVideoPath) })
            return
        }
        val thread = DownloadThread(listener = listener, url = url, mFile = file)
        mThread = thread
        thread.start()
    }

    /**
     * 根据url生成文件名后下载
     */
    @JvmStatic
    fun download(url: String, listener: Listener) {
        if (TextUtils.isEmpty(mDir)){
            mDir = path()+"/download/"
        }
        // Clears any earlier cancel request so the new download is not stopped at its first chunk;
        // the overload taking a name does not do this.
        mCancel = false
        val index = url.lastIndexOf('/')
        var fileName = url

        // 判断是否创建成功
        val isMk = FileUtils.createOrExistsDir(mDir)
        if (isMk && index > 0) {
            fileName = url.substring(index + 1)
            if (fileName.length > 60) {
                val md5Name = EncryptUtils.encryptMD5ToString(url)
                fileName = md5Name.substring(0, 10)
            }
        }
        download(url, fileName, listener)
    }




    @JvmStatic
    fun cancel() {
        // The running thread acts on the flag before writing its next chunk by deleting the
        // partial file and calling onCancel.
        mCall?.cancel()
        mCancel = true
    }

    /**
     * 将下载的文件写进磁盘
     *
     * @param response
     * @param file
     */
    private fun writeFile2Disk(response: Response<ResponseBody>, file: File, listener: Listener) {
        var currentLength: Long = 0
        var os: OutputStream? = null
        val responseBody = response.body()
        if (responseBody == null) {
            UiHandler.run(Runnable { listener.onFailure(0, "资源错误！") })
            return
        }
        val `is`: InputStream = responseBody.byteStream()
        // This can be -1 when the server sends no length.
        val totalLength = responseBody.contentLength()
        try {
            os = FileOutputStream(file)
            val buff = ByteArray(1024)
            var len = -1
            while (`is`.read(buff).also { len = it } != -1) {
                // Checked after each read and before that chunk is written; the partial file is
                // deleted and the flag is reset for the next download.
                if (mCancel) {
                    mCancel = false
                    file.delete()
                    UiHandler.run(Runnable { listener.onCancel() })
                    break
                }
                os.write(buff, 0, len)
                currentLength += len.toLong()
                Log.e("DownloadUtil.TAG", "当前进度: $currentLength")
                // Reports on every 1 KB chunk; for example, 512 of 2048 bytes gives 25.
                UiHandler.run(Runnable { listener.onProgress((100 * currentLength / totalLength).toInt()) })
                // onFinish fires from inside the loop once the byte count reaches the declared
                // length.
                if ((100 * currentLength / totalLength).toInt() == 100 && currentLength == totalLength) {
                    UiHandler.run(Runnable { listener.onFinish(file.absolutePath) })
                }
            }
        } catch (e: FileNotFoundException) {
            // The partial file is deleted so that a later download does not treat it as complete.
            file.delete()
            UiHandler.run(Runnable { listener.onFailure(0, "未找到文件！") })
            e.printStackTrace()
        } catch (e: IOException) {
            file.delete()
            UiHandler.run(Runnable { listener.onFailure(0, "IO错误！") })
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
