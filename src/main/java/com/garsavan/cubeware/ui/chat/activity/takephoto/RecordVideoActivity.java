/*
 * Builds a small screen in code, with a photo button, a video button, an "original" checkbox and a
 * cancel text, and hands the capture to the system camera apps. For a photo it first creates an
 * empty MediaStore image entry and keeps its Uri in mPhotoUri, saved across recreation, for the
 * camera to write into. A video comes back as the returned intent's data Uri. onActivityResult
 * copies either source into cache/camera and returns that path. A cancelled or failed photo has
 * its pending MediaStore entry deleted.
 */
package com.garsavan.cubeware.ui.chat.activity.takephoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture or records a video with the phone's camera app and hands the file back: result
 * code RESULT_VIDEO with the path under TAKE_VIDEO_PATH, or RESULT_PHOTO with the path under
 * TAKE_PHOTO_PATH and whether to send it uncompressed under PHOTO_IS_ORIGIN. Opened with request
 * code REQUEST_CODE.
 */
public class RecordVideoActivity extends AppCompatActivity {
    /**
     * Callers match REQUEST_CODE in their onActivityResult; success is reported with RESULT_VIDEO
     * or RESULT_PHOTO, never with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_VIDEO = 1000;
    public static final int RESULT_PHOTO = 1001;
    public static final String TAKE_VIDEO_PATH = "TAKE_VIDEO_PATH";
    public static final String TAKE_PHOTO_PATH = "TAKE_PHOTO_PATH";
    public static final String PHOTO_IS_ORIGIN = "PHOTO_IS_ORIGIN";

    /**
     * Request codes for the camera apps, kept apart from the caller's codes.
     */
    private static final int CAPTURE_PHOTO = 11;
    private static final int CAPTURE_VIDEO = 12;
    private static final String KEY_PHOTO_URI = "photo_uri";

    private Uri mPhotoUri;
    private CheckBox mOriginCb;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RecordVideoActivity.class), REQUEST_CODE);
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast to round to the nearest pixel: 15dp at
     * density 1.5 is 22.5, which becomes 23.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo Uri; without it, a screen recreated while the camera was open
        // would find mPhotoUri null and ignore the photo result.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        Button photo = new Button(this);
        photo.setText("拍照");
        photo.setOnClickListener(v -> takePhoto());
        root.addView(photo, new LinearLayout.LayoutParams(dp(200), ViewGroup.LayoutParams.WRAP_CONTENT));
        Button video = new Button(this);
        video.setText("录像");
        video.setOnClickListener(v -> recordVideo());
        root.addView(video, new LinearLayout.LayoutParams(dp(200), ViewGroup.LayoutParams.WRAP_CONTENT));
        mOriginCb = new CheckBox(this);
        mOriginCb.setText("原图");
        mOriginCb.setTextColor(Color.WHITE);
        root.addView(mOriginCb);
        TextView cancel = new TextView(this);
        cancel.setText(R.string.cancel);
        cancel.setTextColor(Color.WHITE);
        cancel.setPadding(dp(16), dp(24), dp(16), dp(16));
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        setContentView(root);
    }

    /**
     * The MediaStore entry is inserted before the camera starts, so the camera has an output Uri
     * to write into. Any RuntimeException from the insert or from the launch, including a missing
     * camera app, is reported with the camera-permission toast.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, CAPTURE_PHOTO);
        } catch (RuntimeException e) {
            ToastUtil.showToast(getString(R.string.request_camera_permission));
        }
    }

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The limit is in seconds, so recording is requested to stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        try {
            startActivityForResult(intent, CAPTURE_VIDEO);
        } catch (RuntimeException e) {
            ToastUtil.showToast(getString(R.string.request_camera_permission));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo Uri so it survives recreation and is read back in onCreate.
        outState.putParcelable(KEY_PHOTO_URI, mPhotoUri);
    }

    /**
     * Copies uri into the app's cache as name; the path, or null.
     */
    private String copyToCache(Uri uri, String name) {
        // Files go under cache/camera; if that directory cannot be created, no copy is attempted
        // and the result is null.
        File dir = new File(getCacheDir(), "camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, name);
        // Both streams are in try-with-resources, so they are closed on every return, including
        // the null-stream return.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks and stops when read returns no bytes.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any non-OK result, only a photo has something to undo: the empty MediaStore entry
        // made in takePhoto.
        if (resultCode != RESULT_OK) {
            if (requestCode == CAPTURE_PHOTO && mPhotoUri != null) {
                getContentResolver().delete(mPhotoUri, null, null);
            }
            return;
        }
        // The photo is read from the saved Uri rather than from data, because the camera wrote to
        // the EXTRA_OUTPUT location.
        if (requestCode == CAPTURE_PHOTO && mPhotoUri != null) {
            String path = copyToCache(mPhotoUri, "IMG_" + System.currentTimeMillis() + ".jpg");
            // If the copy fails, no result is set and the screen stays open, so the user can try
            // again or cancel.
            if (path != null) {
                Intent result = new Intent();
                result.putExtra(TAKE_PHOTO_PATH, path);
                // The checkbox is read when the photo returns, so toggling it while the camera is
                // open still counts.
                result.putExtra(PHOTO_IS_ORIGIN, mOriginCb.isChecked());
                setResult(RESULT_PHOTO, result);
                finish();
            }
        } else if (requestCode == CAPTURE_VIDEO && data != null && data.getData() != null) {
            String path = copyToCache(data.getData(), "VID_" + System.currentTimeMillis() + ".mp4");
            if (path != null) {
                Intent result = new Intent();
                result.putExtra(TAKE_VIDEO_PATH, path);
                setResult(RESULT_VIDEO, result);
                finish();
            }
        }
    }
}
