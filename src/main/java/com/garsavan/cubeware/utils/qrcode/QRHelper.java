/*
 * Decodes the text of a code in a Bitmap with zxing's MultiFormatReader, which tries every format
 * it supports when no format hint is given, so other barcodes besides QR codes can be read as
 * well.
 */
package com.garsavan.cubeware.utils.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码
 */
public class QRHelper {

    private QRHelper() {
    }

    /**
     * 识别结果，图片中没有二维码时为 null
     */
    public static String getReult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Asks zxing to treat the code's bytes as UTF-8 text.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // decode throws when no code is found; that exception and any other one thrown while
        // building the source or decoding give null.
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
