/*
 * Recreates an app restart around a paused applet download: the progress is saved and marked
 * paused with its file on disk, the in-memory task and helper are dropped, and then downloadApplet
 * for the same URL must report the existing file's path.
 */
package com.drasalia.download;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import standin.Waits;

// Job: downloading an applet package (DownloadFileApi.downloadApplet).
@RunWith(RobolectricTestRunner.class)
public class DownloadFileApiTest {

    /** A download paused in an earlier run, its file still there, reports its finish to the caller. */
    @Test
    public void pausedDownloadRestoredAfterRestartReportsItsFinish() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("applet package"));
        server.start();
        try {
            String url = server.url("/applet.zip").toString();
            DownloadFileApi.getInstance("applet/");
            // the earlier run: saved, then paused with its file on disk
            GetRequest<File> request = OkGo.get(url);
            // save() stores the task's progress in OkGo's download database, and that record is
            // what outlives the restart.
            DownloadTask earlier = OkDownload.request(url, request).fileName("applet.zip").save();
            File file = new File(earlier.progress.filePath);
            file.getParentFile().mkdirs();
            // The file must exist on disk, and the finish is expected to carry this path.
            file.createNewFile();
            earlier.progress.status = Progress.PAUSE;
            DownloadManager.getInstance().update(earlier.progress);
            // the restart: the task is gone, its saved progress stays
            OkDownload.getInstance().removeTask(url);
            // Clearing the singleton makes the next getInstance build a new helper, as a restarted
            // app would.
            ReflectionHelpers.setStaticField(DownloadFileApi.class, "mDownloadFile", null);

            // A one-element array lets the anonymous listener hand the path back to the test
            // thread.
            String[] finished = new String[1];
            DownloadFileApi.DownloadFileListener listener = new DownloadFileApi.DownloadFileListener(url) {
                @Override
                public void onFinish(String path) {
                    finished[0] = path;
                }
            };
            DownloadFileApi.getInstance("applet/").downloadApplet(url, listener);
            // The finish is reported asynchronously, so the test polls instead of asserting right
            // away.
            Waits.waitFor("download finished", () -> finished[0] != null);
            assertEquals(file.getAbsolutePath(), finished[0]);
            assertEquals(url, listener.getUrl());
        } finally {
            // This runs in finally so the mock server's port is released even when an assertion
            // fails.
            server.shutdown();
        }
    }
}
