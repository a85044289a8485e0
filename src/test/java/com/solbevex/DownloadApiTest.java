/*
 * Drives DownloadApi against files that the served program sends at the size its kb parameter asks
 * for. The tests check the listener callbacks, the written file and its bytes. The first test
 * follows one download to its end. The second copies a folder mid-download to mimic a killed
 * process, then downloads into that copy and expects a full file. Each test points DownloadApi.dir
 * at its own folder before calling download, and waits with AppRun.waitUntil while the download
 * runs in the background.
 */
package com.solbevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.SignedIn;

/**
 * Job: a file download with progress (DownloadApi -> DownloadThread -> HttpInstance progress client / ProgressManager),
 * from the app's start, of a file that the program serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadApiTest {

    /**
     * A fresh folder per test, removed after it, so one test's files never meet the other's.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadReportsProgressAndFinishesWithTheFile() throws Exception {
        SignedIn.startApp("13700000005", "secret-5");
        String url = AppRun.standIn().baseUrl() + "/download/app.apk?kb=2048";
        List<Integer> progress = new ArrayList<>();
        // One-element arrays let the listener write results that the waiting lambdas and the
        // asserts read afterward.
        String[] finished = new String[1];
        String[] failed = new String[1];
        DownloadApi.dir(tmp.getRoot().getAbsolutePath() + "/");
        DownloadApi.download(url, "app.apk", new DownloadApi.Listener() {
            @Override public void onStart() { }
            @Override public void onProgress(int p) { progress.add(p); }
            @Override public void onFinish(String path) { finished[0] = path; }
            @Override public void onFailure(int code, String msg) { failed[0] = msg; }
            @Override public void onCancel() { failed[0] = "cancelled"; }
        });
        File file = new File(tmp.getRoot(), "app.apk");
        // A failure ends the wait early so that the assert below reports its message. Otherwise
        // the wait needs both the finish callback and the full 2048 KiB on disk.
        AppRun.waitUntil("downloaded", () -> failed[0] != null || finished[0] != null && file.length() == 2048 * 1024);
        assertNull(failed[0]);
        assertEquals(file.getAbsolutePath(), finished[0]);
        assertTrue("progress " + progress, progress.size() >= 2);
        // Each report must be strictly greater than the one before it, so a repeated value fails.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue("progress " + progress, progress.get(i) > progress.get(i - 1));
        }
        assertTrue("progress " + progress, progress.get(0) > 0 && progress.get(progress.size() - 1) <= 100);
        Thread.sleep(200); // the copy thread closes the file just after the last read
        // A second fetch of the same URL supplies the bytes the file is compared with.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    /** A download cut short (the process killed mid-way) is fetched again at the next try, not reported finished. */
    @Test
    public void aDownloadCutShortIsFetchedAgain() throws Exception {
        SignedIn.startApp("13700000006", "secret-6");
        String url = AppRun.standIn().baseUrl() + "/download/big.apk?kb=4096";
        String[] finished = new String[1];
        DownloadApi.Listener listener = new DownloadApi.Listener() {
            @Override public void onStart() { }
            @Override public void onProgress(int p) { }
            @Override public void onFinish(String path) { finished[0] = path; }
            @Override public void onFailure(int code, String msg) { finished[0] = "failed: " + msg; }
            @Override public void onCancel() { }
        };
        File first = tmp.newFolder("first");
        DownloadApi.dir(first.getAbsolutePath() + "/");
        DownloadApi.download(url, "big.apk", listener);
        // the folder as a kill mid-way leaves it
        AppRun.waitUntil("part of it written", () -> bytesIn(first) > 0);
        File killed = tmp.newFolder("killed");
        for (File f : first.listFiles()) {
            Files.copy(f.toPath(), new File(killed, f.getName()).toPath());
        }
        // If the whole 4096 KiB were already written when copied, the snapshot would not show a
        // cut-short download.
        assertTrue("cut short: " + bytesIn(killed), bytesIn(killed) < 4096 * 1024);
        // The first run must end before the listener is reused, so that its callback cannot land
        // during the second run.
        AppRun.waitUntil("the first run ends", () -> finished[0] != null);

        // the next start downloads into that folder
        finished[0] = null;
        DownloadApi.dir(killed.getAbsolutePath() + "/");
        DownloadApi.download(url, "big.apk", listener);
        AppRun.waitUntil("downloaded", () -> finished[0] != null);
        Thread.sleep(200); // the copy thread closes the file just after the last read
        File file = new File(killed, "big.apk");
        assertEquals(file.getAbsolutePath(), finished[0]);
        // The full length shows that the partial bytes in the copied folder were not taken as a
        // finished file.
        assertEquals(4096 * 1024, file.length());
    }

    /**
     * Sums the lengths of the folder's direct entries and does not descend into subfolders.
     */
    private static long bytesIn(File folder) {
        long bytes = 0;
        for (File f : folder.listFiles()) {
            bytes += f.length();
        }
        return bytes;
    }
}
