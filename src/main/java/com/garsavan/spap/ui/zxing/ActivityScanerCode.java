package com.garsavan.spap.ui.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan screen: reads a QR code from a picture that the user picks (the camera is the device's part) and hands
 * the text to the ScanFinishListener given to start().
 */
public class ActivityScanerCode extends AppCompatActivity {
    private static final int REQUEST_PICK_IMAGE = 0x51;
    /** The longest side that a picked picture is decoded at: a camera photo is sampled down to it. */
    private static final int MAX_SIDE = 2048;

    private static ScanFinishListener sListener;

    private TextView mHintTv;

    public static void start(Activity activity, ScanFinishListener listener) {
        sListener = listener;
        activity.startActivity(new Intent(activity, ActivityScanerCode.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner_code);
        mHintTv = findViewById(R.id.scan_hint_tv);
        findViewById(R.id.scan_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.scan_album_tv).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String result = decode(loadBitmap(data.getData()));
        if (result == null) {
            mHintTv.setText(R.string.scan_no_code);
            ToastUtil.showToast(this, getString(R.string.scan_no_code));
        } else {
            onResult(result);
        }
    }

    void onResult(String result) {
        if (sListener != null) {
            sListener.onScanFinish(result, this);
        } else {
            finish();
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        // At full size a camera photo and its pixel array take about 100 MB and its scan holds the screen for seconds:
        // the picture's size is read from a first stream, and the second is decoded sampled down to MAX_SIDE.
        try (InputStream size = getContentResolver().openInputStream(uri); InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(size, null, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text of the QR (or other barcode) in the picture, or null when it holds none.
     */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
