package cube.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Helpers of the remote desktop view: tiles arrive as gzip-compressed images.
 */
public final class RemoteViewUtils {

    private RemoteViewUtils() {
    }

    /**
     * Unpacks gzip data and decodes the image in it; null when either fails.
     */
    public static Bitmap unGzip(byte[] data) {
        if (null == data) {
            return null;
        }
        byte[] raw;
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            raw = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(raw, 0, raw.length);
    }

    /**
     * The bytes up to the first zero byte (a C-style string in a packet field).
     */
    public static byte[] getByteString(byte[] b) {
        if (null == b) {
            return new byte[0];
        }
        int end = 0;
        while (end < b.length && b[end] != 0) {
            ++end;
        }
        byte[] out = new byte[end];
        System.arraycopy(b, 0, out, 0, end);
        return out;
    }
}
