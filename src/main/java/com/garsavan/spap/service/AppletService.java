/*
 * Downloads applet zip archives in a background service, unpacks them into a per-appId folder and
 * reports each stage as a ConnectStatus posted on the "sync_applet_download_status" RxManager
 * channel. start() packs aid, appId and URL into an Intent, and onStartCommand hands it to
 * downloadApplet. downloadApplet resumes, restarts or creates an OkDownload task keyed by the URL.
 * AppletDownloadListener relays the task's events and, on finish, passes the file to unZip, which
 * records the unpacked path in the applet table, deletes the archive and drops the task. onCreate
 * must run first so the download folder is set and saved tasks are restored.
 */
package com.garsavan.spap.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.rensavio.rx.RxManager;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.SDCardUtil;
import com.drasalia.utils.log.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.garsavan.expression.utils.ZipUtils;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.find.applet.AppletConstants;
import com.garsavan.spap.ui.find.applet.details.ConnectStatus;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * applet service
 */

public class AppletService extends Service {
    private static final String TAG = "appletService";
    private RxManager mRxManager = null;

    /**
     * The extra keys set here must match the ones read back in downLoadApplet; an aid of 0 or an
     * empty URL makes the request be ignored there.
     */
    public static void start(Context context,int aid ,String appId,String downloadUrl){
        Intent intent = new Intent(context, AppletService.class);
        intent.putExtra("aid",aid);
        intent.putExtra("appid",appId);
        intent.putExtra("downloadUrl",downloadUrl);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, before any start command, so every task created later
        // writes into the applet folder.
        initDownloadFile("applet/");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downLoadApplet(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void downLoadApplet(Intent intent){
        if(intent == null){
            return;
        }

        // 0 is the default for a missing aid and is treated below as no request.
        int aid = intent.getIntExtra("aid",0);
        String appId = intent.getStringExtra("appid");
        String downloadUrl = intent.getStringExtra("downloadUrl");

        if(aid != 0 && !TextUtils.isEmpty(downloadUrl)){
            LogUtil.i("--Service-->aid:"+aid+"  appId:"+appId+"  urL:"+downloadUrl);
            downloadApplet(aid, appId, downloadUrl);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始下载任务
     */
    public DownloadTask downloadApplet(int aid, String appId, String downloadUrl){
        // The URL is both the task tag and the key of the saved Progress, so one URL maps to at
        // most one task.
        DownloadTask downloadTask = OkDownload.getInstance().getTask(downloadUrl);
        Progress progress = DownloadManager.getInstance().get(downloadUrl);
        // A saved record that is neither finished nor failed is restored so its task can continue.
        // A finished or failed record whose file is gone has its task removed together with its
        // file, and the task is set to null so a fresh download is built below.
        if(progress != null){
            if(progress.status != Progress.FINISH && progress.status != Progress.ERROR){
                OkDownload.restore(progress);
            }else{
                //出错重新下载或者文件已经被删除
                if(!FileUtil.isFileExists(progress.filePath) && downloadTask != null){
                    downloadTask.remove(true);
                    downloadTask = null;
                }
            }
        }

        if(downloadTask == null){
            // New tasks get a random priority from 0 to 99 and are saved before the listener is
            // registered and the download started.
            GetRequest request = OkGo.get(downloadUrl).tag(downloadUrl);
            Random random = new Random();
            int priority = random.nextInt(100);
            OkDownload.request(downloadUrl, request)
                    .priority(priority)
                    .save();

            // The listener is registered on the task fetched back from OkDownload by the same URL
            // key.
            DownloadTask task = OkDownload.getInstance().getTask(downloadUrl);
            task.register(new AppletDownloadListener(aid, appId, downloadUrl));
            task.start();
            return task;
        }else{
            // A paused task whose partial file still exists is resumed from where it stopped and
            // keeps its existing listeners; in any other state it gets a new listener and restarts
            // from the beginning.
            if(progress.status == Progress.PAUSE && FileUtil.isFileExists(progress.filePath)){
                //allow breakpoint
                downloadTask.start();
            }else{
                downloadTask.register(new AppletDownloadListener(aid, appId, downloadUrl));
                downloadTask.restart();
            }
            return downloadTask;
        }
    }

    /**
     * Maps OkDownload callbacks to callbackStatus codes on one ConnectStatus reused for the whole
     * task: 0 start, 1 progress, 2 error, 3 downloaded, 5 removed; unZip later posts 4 with its
     * own object.
     */
    private class AppletDownloadListener extends DownloadListener{

        private ConnectStatus mStatus;

        private int aid;
        private String appId;
        private String mRequestTag;

        public AppletDownloadListener(int aid, String appId, String requestTag){
            super(requestTag);
            this.aid = aid;
            this.appId = appId;
            this.mRequestTag = requestTag;

            mStatus = new ConnectStatus(mRequestTag);
        }

        @Override
        public void onStart(Progress progress) {
            mStatus.callbackStatus = 0;
            getRxManager().post("sync_applet_download_status",mStatus);
        }

        @Override
        public void onProgress(Progress progress) {
            mStatus.callbackStatus = 1;
            // fraction runs from 0 to 1, so a fraction of 0.42 is posted as 42.
            mStatus.percent = progress.fraction * 100;
            getRxManager().post("sync_applet_download_status",mStatus);
        }

        @Override
        public void onError(Progress progress) {
            mStatus.callbackStatus = 2;
            mStatus.percent = progress.fraction * 100;
            getRxManager().post("sync_applet_download_status",mStatus);

            String msg = "";
            if(progress.exception != null){
                msg = progress.exception.getMessage();
            }
            // Only an error whose message contains "breakpoint" also removes the task and its file
            // through removeTask; other errors leave the task in place.
            if(!TextUtils.isEmpty(msg) && msg.contains("breakpoint")){
                removeTask(mRequestTag);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            mStatus.callbackStatus = 3;
            mStatus.percent = 1f;
            getRxManager().post("sync_applet_download_status", mStatus);

            // Unpacking starts only after the status 3 post, so subscribers see the download
            // complete before the unzip result arrives.
            unZip(aid,appId, progress.filePath, mRequestTag);
        }

        @Override
        public void onRemove(Progress progress) {
            mStatus.callbackStatus = 5;
            mStatus.percent = progress.fraction * 100;
            getRxManager().post("sync_applet_download_status",mStatus);
        }
    }

    private void initDownloadFile(String key) {
        SDCardUtil.creatSDDir(key);
        OkDownload.getInstance().setFolder(SDCardUtil.getFilePath(key, ""));
        // The download thread pool keeps three core threads.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        //restore all download task
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        // Reloads every saved record so unfinished tasks from earlier runs exist again before
        // downloadApplet looks them up.
        OkDownload.restore(progressList);
    }

    private void removeTask(String requestTag) {
        DownloadTask task = OkDownload.getInstance().getTask(requestTag);
        if(task != null){
            task.remove(true);
        }
    }

    /**
     * The target folder is APPLET_PATH followed by appId and is created if absent. Success and
     * failure come back through the ZipUtils callback, and an IOException during setup is reported
     * the same way as a failed unzip.
     */
    private void unZip(int aid,String appId,final String filePath, final String requestTag){
        try {
            File file = new File(AppletConstants.APPLET_PATH + appId);
            if(!file.exists()){
                file.mkdirs();
            }
            final String destPath = AppletConstants.APPLET_PATH + appId;

            ZipUtils.getInstance().init(new ZipUtils.ZipResult() {

                @Override
                public void zipOnSuccess() {
                    // The database update is started here and not awaited; the archive is deleted
                    // and the task dropped right after.
                    DatabaseFactory.getAppletDao().updateApplet(aid, destPath,true).subscribe();

                    File zipFile = new File(filePath);
                    if(zipFile.exists()){
                        zipFile.delete();
                    }

                    DownloadTask task = OkDownload.getInstance().getTask(requestTag);
                    if(task != null){
                        //删除内存中任务进度
                        task.remove(true);
                    }

                    //解压完毕
                    LogUtil.i(TAG,"==========unZip finish======================");
                    // Status 4 carries destPath so subscribers can locate the unpacked applet.
                    getRxManager().post("sync_applet_download_status",new ConnectStatus(4, 1f, requestTag, destPath));
                }

                @Override
                public void zipOnFail() {
                    postUnzipError(requestTag);
                }
            }).unzipFile(filePath, destPath);
        } catch (IOException e) {
            e.printStackTrace();
            postUnzipError(requestTag);
        }
    }

    /**
     * Uses a fresh ConnectStatus with code 2, the same code the listener uses for download errors,
     * so subscribers cannot tell the two failures apart by code alone.
     */
    private void postUnzipError(String requestTag) {
        ConnectStatus status = new ConnectStatus(requestTag);
        status.callbackStatus = 2;
        getRxManager().post("sync_applet_download_status", status);
    }

    /**
     * Created on first use and then shared by the service and every listener it creates.
     */
    private RxManager getRxManager() {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        return mRxManager;
    }
}
