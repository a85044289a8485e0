/*
 * Records camera video with microphone sound to an MP4 file and takes JPEG stills, showing a live
 * preview in a TextureView. All state is static, so every caller shares one camera, one recorder
 * and one clip. createPreviewView must come first: it stores the context and camera id and
 * installs a listener that opens the camera once the surface texture exists. startRecording
 * creates a timestamped file, reopens the camera, hands it to a MediaRecorder and starts a
 * one-second timer that counts elapsed seconds and finishes recording near the limit.
 * stopRecording builds a VideoClipMessage once and returns it on later calls, while
 * discardRecording stops the recorder and deletes the file.
 */
package cube.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.media.TakePictureListener;
import cube.service.media.VideoRecordListener;
import cube.service.message.VideoClipMessage;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoRecorder {

    private static final String LOG_TAG = "fldyvideorecord";

    /**
     * Ties the camera's lifetime to the preview surface. It opens the camera when the texture
     * becomes available and releases it when the texture is destroyed, and it does nothing while
     * previewEnabled is false.
     */
    static class SurfaceListener implements TextureView.SurfaceTextureListener {
        private SurfaceListener() {
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if(!previewEnabled) {
                return;
            }
            // Stored before openCamera runs, because openCamera passes this texture to
            // setPreviewTexture.
            previewTexture = surface;
            SystemClock.sleep(200);
            if(previewView != null) {
                // 设置预览显示尺寸为屏幕大小，以获得最佳显示
                ViewGroup.LayoutParams lp = previewView.getLayoutParams();
                Point screenSize = getScreenSize(context);
                lp.width = screenSize.x;
                lp.height = screenSize.y;
                previewView.setLayoutParams(lp);
            }
            // Screen height over width, for example 1920/1080 = 1.778 on a portrait screen.
            // configureCamera recomputes it anyway when choosing sizes.
            previewAspect = getScreenAspectRatio(context);
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if(!previewEnabled) {
                return false;
            }
            releaseCamera();
            previewView = null;
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private static final int DEFAULT_PIXEL_COUNT = 320 * 240;

    private static final float PREVIEW_ASPECT_RATIO = 1.5f;

    private static final float INITIAL_OFFSET = 0;

    private static final double SIZE_TOLERANCE = 0.15;

    /**
     * Target width/height ratio for sensor sizes. It is refreshed from the screen on every surface
     * and every configureCamera call.
     */
    private static float previewAspect = 1;

    private static Context context;

    private static Camera camera;

    private static TextureView previewView;

    private static boolean previewEnabled = true;

    /**
     * Null until the surface texture is available; openCamera passes whatever is stored here.
     */
    private static SurfaceTexture previewTexture;

    private static MediaRecorder mediaRecorder;

    /**
     * Encoder frame size, 640x480 unless changed, also copied into each VideoClipMessage.
     */
    private static int videoWidth = 640;

    private static int videoHeight = 480;

    /**
     * The timer finishes recording one second before this, so 180 gives at most 179 counted
     * seconds.
     */
    private static int maxDurationSeconds = 3 * 60;

    /**
     * createPreviewView accepts only the back or front facing constant, and the same value is used
     * as the index for Camera.open and to pick the JPEG rotation.
     */
    private static int cameraId;

    private static VideoRecordListener recordListener;

    /**
     * Set when a recording is finished; while non-null, stopRecording returns it with only the
     * receiver changed. startRecording clears it.
     */
    private static VideoClipMessage clipMessage;

    /**
     * Incremented on the Timer's thread and read by stopRecording to decide whether the clip is
     * long enough.
     */
    private static int elapsedSeconds;

    private static File videoFile;

    private static Timer durationTimer;

    /**
     * Returns null when external storage is unmounted or the id is neither facing constant. An
     * existing preview first triggers discardRecording, which stops the recorder, deletes the
     * current file and notifies the listener. The camera is opened later by SurfaceListener, not
     * here.
     */
    protected static View createPreviewView(Context context, int id) {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage is not available.
            return null;
        }
        if (id != Camera.CameraInfo.CAMERA_FACING_BACK && id != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return null;
        }
        if (null != previewView) {
            discardRecording();
        }
        VideoRecorder.context = context;
        cameraId = id;
        previewView = new TextureView(VideoRecorder.context);
        if(null != previewView)
            previewView.setSurfaceTextureListener(new SurfaceListener());

        return previewView;
    }

    /**
     * Reopens only when the id differs; openCamera releases the current camera first. cameraId is
     * changed before opening, so a thrown exception returns false with the new id already stored.
     */
    protected static boolean switchCamera(int id) {
        try {
            if (VideoRecorder.cameraId != id) {
                cameraId = id;
                openCamera();
            }
            return true;
        } catch (Exception e) {
            LogUtil.i(LOG_TAG, e.getMessage());
            return false;
        }

    }

    /**
     * Returns false when storage is unmounted, or when starting the recorder throws IOException,
     * which includes the case where the camera could not be opened. A failure to create the
     * directory or file is ignored at this stage.
     */
    protected static synchronized boolean startRecording(VideoRecordListener listener) {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage is not available.
            return false;
        }
        recordListener = listener;
        clipMessage = null;
        elapsedSeconds = 0;
        try {
            File dir = new File(CubePreferences.getVideoResourcePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Named by the current time in milliseconds, so each recording gets a new file.
            videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
            if (!videoFile.exists()) {
                videoFile.createNewFile();
            }
        } catch (IOException e) {
            // Ignored
        }

        try {
            // openCamera always releases and reopens, so the recorder receives a freshly
            // configured camera.
            openCamera();
            startMediaRecorder();
            if(null != recordListener) {
                // The listener hears about the start only after the recorder and timer are
                // running.
                recordListener.onVideoRecordStart();
            }
            return  true;
        } catch (IOException e) {
            return false;
        }
    }

    protected static VideoClipMessage stopRecording() {
        return stopRecording(null);
    }

    /**
     * Once a clip exists, later calls only reset its receiver and return it. When no timer tick
     * has happened yet (elapsedSeconds 0), the file is discarded, the listener gets
     * VideoClipTooShort and null is returned. Otherwise the recorder and camera are released and a
     * clip with the counted seconds and the encoder size is built.
     */
    protected static VideoClipMessage stopRecording(String receiver) {
        if(null != clipMessage) {
            clipMessage.setReceiver(receiver);
            return clipMessage;
        }

        if(elapsedSeconds < 1) {
            discardRecording();
            if(null != recordListener) {
                CubeError error = new CubeError(CubeErrorCode.VideoClipTooShort.getCode(), "video too short");
                recordListener.onVideoRecordFailed(error);
            }
        }
        else {
            finishRecording();

            clipMessage = new VideoClipMessage(videoFile);
            clipMessage.setReceiver(receiver);
            clipMessage.setDuration(elapsedSeconds);
            clipMessage.setWidth(videoWidth);
            clipMessage.setHeight(videoHeight);
            if(null != recordListener) {
                recordListener.onVideoRecordStop(null == videoFile ? null : videoFile, elapsedSeconds);
            }
        }

        return clipMessage;
    }

    /**
     * Stops and releases the recorder, which also cancels the timer, but leaves the camera open.
     * It then deletes the output file if present and notifies onDiscardVideoRecord.
     */
    protected static void discardRecording() {
        stopRecorder();
        releaseRecorder();

        if(null != videoFile && videoFile.exists()) {
            videoFile.delete();
        }

        if(null != recordListener) {
            recordListener.onDiscardVideoRecord();
        }
    }

    /**
     * Returns true as soon as the capture is requested. The JPEG arrives later in the callback, is
     * rotated and saved, and the listener is called only with a file that exists.
     */
    protected static boolean takePicture(TakePictureListener listener) {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage is not available.
            return false;
        }

        if(null != camera) {
            Camera.PictureCallback callback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // 如果 camera 为空，说明已经释放，不处理回调
                    if (null == VideoRecorder.camera) {
                        return;
                    }

                    File f = saveJpeg(data);
                    if (null != listener) {
                        if(null != f && f.exists()) {
                            listener.onTakePicture(f);
                        }
                    }
                }
            };

            // Shutter and raw callbacks are null, so only the JPEG callback receives data.
            camera.takePicture(null, null, callback);
            return true;
        }

        return false;
    }

    /**
     * Always releases the current camera, then opens cameraId. If Camera.open throws, the error is
     * logged and camera stays null, so the preview is simply not started. The checked IOException
     * can come only from setPreviewTexture.
     */
    private static void openCamera() throws IOException {
        if (null != camera) {
            releaseCamera();
        }

        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            LogUtil.i(LOG_TAG, e.getMessage());
            releaseCamera();
        }

        if (null != camera) {
            configureCamera(camera, previewView);

            // The preview is rotated by a fixed 90 degrees, matching the 90-degree orientation
            // hint given to the recorder.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        }
    }

    /**
     * lock() takes the camera back from a MediaRecorder that received it through unlock(), before
     * the camera is released.
     */
    private static void releaseCamera() {
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    private static void startMediaRecorder() throws IOException {
        // Unlock must come before setCamera so MediaRecorder can take the camera, and a null
        // camera throws IOException here.
        if (null == camera) {
            throw new IOException("camera not available");
        }
        camera.unlock();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();

        if (null != camera) {
            mediaRecorder.setCamera(camera);
        }

        // The setter order follows MediaRecorder's state machine: sources first, then output
        // format, then encoders, bit rate, size and file, and prepare must come after all of them.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // AAC is used on API 15 and later, AMR_NB below that.
        if(Build.VERSION.SDK_INT >= 15) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        else {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Bit rate is in bits per second, about 7 Mbit/s.
        mediaRecorder.setVideoEncodingBitRate(6998400);

        mediaRecorder.setOrientationHint(90);

        mediaRecorder.setVideoSize(videoWidth, videoHeight);

        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());

        mediaRecorder.prepare();

        // When start fails the error is printed, the recorder is released and an IOException is
        // thrown, so the timer never starts and the caller reports failure.
        try {
            mediaRecorder.start();
            // The timer starts only after start() succeeds, so elapsedSeconds counts from actual
            // recording.
            startTimer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseRecorder();
            throw new IOException(e);
        } catch (RuntimeException re) {
            re.printStackTrace();
            releaseRecorder();
            throw new IOException(re);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from stopRecording and from the timer thread at the duration limit. The recorder is
     * released before the camera because the camera was handed to it; releasing the camera also
     * ends the preview.
     */
    private static void finishRecording() {
        stopRecorder();
        releaseRecorder();

        releaseCamera();
    }

    /**
     * Cancels the timer first, so its task cannot call finishRecording during the stop. Exceptions
     * from stop(), which MediaRecorder throws when it received no valid data or was not started,
     * are printed and swallowed so that release can still follow.
     */
    private static void stopRecorder() {
        if(null != durationTimer) {
            durationTimer.cancel();
        }

        if(null != mediaRecorder) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);

            try {
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field is set to null even when release throws, so the next start creates a fresh
     * recorder.
     */
    private static void releaseRecorder() {
        if(null != mediaRecorder) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mediaRecorder = null;
    }

    /**
     * Ticks every 1000 ms after a 1000 ms delay on the Timer's own thread. With a limit of 180,
     * the task calls finishRecording at tick 179, and that cancels the timer. The clip message is
     * still built only when stopRecording is called afterwards.
     */
    private static void startTimer() {
        elapsedSeconds = 0;
        durationTimer = new Timer();
        durationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ++elapsedSeconds;
                // 提前 1 秒结束
                if(elapsedSeconds == maxDurationSeconds - 1) {
                    finishRecording();
                }
            }
        }, 1000, 1000);
    }

    /**
     * A null mode leaves the camera untouched and returns true. With no open camera, the exception
     * is caught, logged and false is returned.
     */
    public static boolean setFlashMode(final String mode) {
        try {
            if (null != mode) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(mode);
                camera.setParameters(params);
            }
            return true;
        } catch (Exception e) {
            LogUtil.i(LOG_TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Reads the parameters from the static camera but writes them through the argument; openCamera
     * passes the static field, so both are the same object. Preview and picture sizes must be at
     * least 800 pixels wide and match the screen's height/width ratio. For example, on a 1080x1920
     * screen (1.778), 1280x720 qualifies.
     */
    protected static void configureCamera(Camera camera, TextureView vfView) {
        if(null == camera || null == vfView) {
            return;
        }

        Camera.Parameters params = VideoRecorder.camera.getParameters();
        previewAspect = getScreenAspectRatio(context);
        Camera.Size previewSize = findPreviewSize(params.getSupportedPreviewSizes(), previewAspect, 800);
        Camera.Size pictureSize = findPictureSize(params.getSupportedPictureSizes(), previewAspect, 800);

        LogUtil.i(LOG_TAG, "viewSize:" + vfView.getWidth() + "," + vfView.getHeight() + " = " + previewAspect);

        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        // Continuous video focus is set only if supported; otherwise the camera's current focus
        // mode stays.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        camera.setParameters(params);
    }

    private static VideoRecorder.SizeComparator sizeComparator = new VideoRecorder.SizeComparator();

    /**
     * Sorts the list in place by ascending width, then returns the narrowest size that is at least
     * minWidth wide and matches the ratio. Example: 640x480, 1280x720 and 1920x1080 with ratio
     * 1.778 and minWidth 800 give 1280x720. If nothing matches, i equals the list size and the
     * narrowest size is returned; an empty list makes get(0) throw.
     */
    public static Camera.Size findPreviewSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for (Camera.Size aSize : sizes) {
            if (aSize.width >= minWidth && matchesAspect(aSize, ratio)) {
                LogUtil.i(LOG_TAG, "PreviewSize:w = " + aSize.width + "h = " + aSize.height);
                break;
            }
            i++;
        }

        // Falls back to the first size when none matches
        return sizes.get(i != sizes.size() ? i : 0);
    }

    /**
     * Same selection as findPreviewSize, applied to picture sizes.
     */
    public static Camera.Size findPictureSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for (Camera.Size aSize : sizes) {
            if (aSize.width >= minWidth && matchesAspect(aSize, ratio)) {
                LogUtil.i(LOG_TAG, "PictureSize : w = " + aSize.width + "h = " + aSize.height);
                break;
            }
            i++;
        }

        // Falls back to the first size when none matches
        return sizes.get(i != sizes.size() ? i : 0);
    }

    /**
     * Absolute tolerance of 0.03. For example, 1280x720 gives 1.778 and matches 1.778, while
     * 640x480 gives 1.333 and fails.
     */
    public static boolean matchesAspect(Camera.Size size, float aspectRatio) {
        float aspect = (float)size.width / (float)size.height;
        return Math.abs(aspect - aspectRatio) <= 0.03;
    }

    /**
     * Front cameras add the rotation to the sensor orientation and then mirror the sum: sensor 270
     * with 0 degrees gives (360 - 270) % 360 = 90. Back cameras subtract it: sensor 90 with 0
     * degrees gives 90.
     */
    public static void setCameraDisplayOrientation(Context context, int cameraId, android.hardware.Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = context.getResources().getConfiguration().orientation;
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: // 根據Configuration判定
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which is 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Rounds to the nearest dp: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10 dp.
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        return new Point(w, h);
    }

    /**
     * Height over width, so a portrait 1080x1920 screen gives 1.778 and a landscape screen gives
     * less than 1.
     */
    public static float getScreenAspectRatio(Context context) {
        Point size = getScreenSize(context);
        return ((float) size.y) / ((float) size.x);
    }

    /**
     * Decodes the capture and rotates it 270 degrees for the front camera or 90 otherwise. It then
     * writes the result as quality-100 JPEG to a millisecond-named file in the image directory.
     * Returns null for null data or when writing throws IOException.
     */
    private static File saveJpeg(byte[] data) {
        if(null != data) {
            // 转换为图片
            Bitmap bit = BitmapFactory.decodeByteArray(data, 0, data.length);

            // 根据摄像头方向进行旋转
            Matrix matrix = new Matrix();
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postRotate(270.0F);
            } else {
                matrix.postRotate(90.0F);
            }

            // createBitmap with the matrix returns a rotated copy covering the whole source
            // bitmap, without filtering.
            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, false);

            // 保存到文件
            try {
                File dir = new File(CubePreferences.getImageResourcePath());
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                File f = new File(dir, System.currentTimeMillis() + ".jpg");

                FileOutputStream fos = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();

                if(f.exists()) {
                    return f;
                }
            } catch (IOException e) {
                LogUtil.e("fldy", e.getMessage());
            }
        }

        return null;
    }

    /**
     * Orders sizes by width only, ascending. Sizes of equal width compare as equal, and because
     * Collections.sort is stable they keep their input order.
     */
    static class SizeComparator implements Comparator {
        SizeComparator() {
        }

        public int compare(Object lhs, Object rhs) {
            return this.compareSizes((Camera.Size)lhs, (Camera.Size)rhs);
        }

        public int compareSizes(Camera.Size s1, Camera.Size s2) {
            if(s1.width == s2.width) {
                return 0;
            } else {
                return s1.width > s2.width?1:-1;
            }
        }
    }
}
