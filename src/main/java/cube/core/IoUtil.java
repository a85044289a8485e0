/*
 * Close and disconnect helpers that do nothing on null and swallow any Throwable, so they can run
 * in finally blocks without replacing an exception already thrown.
 */
package cube.core;

import android.database.Cursor;

import java.io.Closeable;
import java.net.HttpURLConnection;

/**
 * Closing helpers that swallow errors.
 */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    public static void closeQuietly(Cursor cursor) {
        if (null != cursor) {
            try {
                cursor.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Same as closeQuietly.
     */
    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void disconnect(HttpURLConnection connection) {
        if (null != connection) {
            try {
                connection.disconnect();
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
