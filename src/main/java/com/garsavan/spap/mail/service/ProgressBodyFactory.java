/*
 * Copies a fetched body as DefaultBodyFactory does, while reporting the running byte count to a
 * ProgressListener about every 200 ms.
 */
package com.garsavan.spap.mail.service;

import com.fsck.k9.mail.DefaultBodyFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.output.CountingOutputStream;

/**
 * A BodyFactory implementation that reports progress.
 */
public class ProgressBodyFactory extends DefaultBodyFactory {

    /**
     * Reports current download progress.
     */
    public interface ProgressListener {
        /**
         * @param bytesDownloaded Number of bytes written so far
         */
        void updateProgress(int bytesDownloaded);
    }


    private final ProgressListener progressListener;

    public ProgressBodyFactory(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected void copyData(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Counts the bytes that pass through to outputStream. getCount throws ArithmeticException
        // once the count passes Integer.MAX_VALUE.
        final CountingOutputStream countingOutputStream = new CountingOutputStream(outputStream);

        Timer timer = new Timer();
        try {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    progressListener.updateProgress(countingOutputStream.getCount());
                }
            };

            // The first report comes at once, with no delay. Reports run on the Timer's own
            // thread, not on the caller's thread.
            timer.scheduleAtFixedRate(task, 0, 200);

            super.copyData(inputStream, countingOutputStream);
        } finally {
            // Cancelled in finally, so the timer thread stops even when the copy throws.
            timer.cancel();
        }
    }

}
