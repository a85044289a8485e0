package com.garsavan.cubeware.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按目标尺寸采样解码图片，避免大图占用过多内存
 */
public class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * 采样率：2 的幂，使解码后的宽高都不小于目标的一半，例如 4000x3000 解到 1080x1920 取 2
     */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth / 2 && height / (inSampleSize * 2) >= reqHeight / 2) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 流需要读两次(先读尺寸)，不支持 mark 时包装为 BufferedInputStream
     */
    public static Bitmap decodeSampled(InputStream is, int reqWidth, int reqHeight) {
        if (is == null) {
            return null;
        }
        InputStream in = is.markSupported() ? is : new BufferedInputStream(is);
        try {
            in.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.reset();
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
