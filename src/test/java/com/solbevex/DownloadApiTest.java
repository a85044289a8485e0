package com.solbevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Job: file download with progress (DownloadApi -> DownloadThread -> HttpInstance progress client / ProgressManager). */
@RunWith(RobolectricTestRunner.class)
public class DownloadApiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadReportsProgressAndFinishesWithTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] content = new byte[64 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        MockWebServer server = new MockWebServer();
        // 16 KB every 200 ms, so progress is reported more than once
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).throttleBody(16 * 1024, 200, TimeUnit.MILLISECONDS));
        server.start(InetAddress.getByName("127.0.0.1"), 0);

        List<Integer> progress = new ArrayList<>();
        String[] finished = new String[1];
        String[] failed = new String[1];
        DownloadApi.dir(tmp.getRoot().getAbsolutePath() + "/");
        try {
            DownloadApi.download(server.url("/pkg/app.apk").toString(), "app.apk", new DownloadApi.Listener() {
                @Override public void onStart() { }
                @Override public void onProgress(int p) { progress.add(p); }
                @Override public void onFinish(String path) { finished[0] = path; }
                @Override public void onFailure(int code, String msg) { failed[0] = msg; }
                @Override public void onCancel() { failed[0] = "cancelled"; }
            });
            File file = new File(tmp.getRoot(), "app.apk");
            long end = System.currentTimeMillis() + 15000;
            while ((finished[0] == null || file.length() < content.length) && failed[0] == null
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNull(failed[0]);
            assertEquals(file.getAbsolutePath(), finished[0]);
            assertEquals("/pkg/app.apk", server.takeRequest(1, TimeUnit.SECONDS).getPath());
            assertTrue("progress " + progress, progress.size() >= 2);
            for (int i = 1; i < progress.size(); i++) {
                assertTrue("progress " + progress, progress.get(i) > progress.get(i - 1));
            }
            assertTrue("progress " + progress, progress.get(0) > 0 && progress.get(progress.size() - 1) <= 100);
            Thread.sleep(200); // the copy thread closes the file just after the last read
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        } finally {
            server.shutdown();
        }
    }
}
