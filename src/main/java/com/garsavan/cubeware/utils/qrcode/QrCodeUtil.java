/*
 * Reads QR codes only (through QRCodeReader) from an image file or a Bitmap, and turns every
 * decode failure into null. Each decode builds a luminance source from the bitmap, wraps it in a
 * binarizer and passes it with hints() to the reader. scanningImageForPath shrinks the file first
 * and then hands the result to scanningImageForBitmap. recode is a separate helper for text that
 * was decoded under the wrong charset.
 */
package com.garsavan.cubeware.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码识别：图片路径或 Bitmap
 * scanningImageForPath decodes a downsampled image with the hybrid binarizer; scanningImageForPath2
 * retries at full size with the global histogram binarizer, which handles flat, low-contrast
 * codes better.
 */
public class QrCodeUtil {

    /**
     * 识别前图片的最大边长
     */
    private static final int MAX_SIDE = 1000;

    private QrCodeUtil() {
    }

    /**
     * Builds a new map on each call, so one caller's changes never reach another decode.
     */
    private static Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes zxing search more thoroughly at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    public static String scanningImageForPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and loads no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longer side fits: for 4000x3000, 4000 and 2000 are
        // over 1000 but 4000/4 = 1000 is not, so sample 4 decodes to about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // An unreadable file decodes to null here, and scanningImageForBitmap returns null for it.
        return scanningImageForBitmap(BitmapFactory.decodeFile(path, options));
    }

    public static String scanningImageForPath2(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(bitmap))), hints());
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    public static String scanningImageForBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap))), hints());
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 中文被按 ISO-8859-1 解出时还原：能用 ISO-8859-1 完整编码的文字按 UTF-8 重新解码
     */
    public static String recode(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        CharsetEncoder encoder = Charset.forName("ISO-8859-1").newEncoder();
        // A string with any character outside Latin-1 cannot be bytes misread as Latin-1, so it is
        // returned unchanged.
        if (!encoder.canEncode(str)) {
            return str;
        }
        try {
            // ISO-8859-1 maps each character to exactly one byte, so getBytes gives back the
            // original bytes and UTF-8 decoding rebuilds the multibyte characters; plain ASCII
            // comes out unchanged.
            String utf8 = new String(str.getBytes("ISO-8859-1"), "UTF-8");
            // Bytes that are not valid UTF-8 decode to U+FFFD, which shows the text really was
            // Latin-1, so the original string is kept.
            return utf8.contains("\uFFFD") ? str : utf8;
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
