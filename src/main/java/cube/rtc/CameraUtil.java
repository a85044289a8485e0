package cube.rtc;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Camera helpers of the RTC service.
 */
final class CameraUtil {

    private CameraUtil() {
    }

    /**
     * The preview size of the camera closest to width x height (by area, then by aspect);
     * width x height itself when the camera can't be asked.
     */
    @SuppressWarnings("deprecation")
    static Point findAdaptationVideoPreview(int cameraId, int width, int height) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
            if (null == sizes || sizes.isEmpty()) {
                return new Point(width, height);
            }
            Camera.Size best = null;
            double bestScore = Double.MAX_VALUE;
            double aspect = height == 0 ? 1 : (double) width / height;
            for (Camera.Size s : sizes) {
                double areaDiff = Math.abs((double) s.width * s.height - (double) width * height);
                double aspectDiff = Math.abs((double) s.width / s.height - aspect);
                double score = areaDiff * (1 + aspectDiff);
                if (score < bestScore) {
                    bestScore = score;
                    best = s;
                }
            }
            return new Point(best.width, best.height);
        } catch (RuntimeException e) {
            return new Point(width, height);
        } finally {
            if (null != camera) {
                camera.release();
            }
        }
    }
}
