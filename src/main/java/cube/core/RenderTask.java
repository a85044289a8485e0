/*
 * Runnable that paints a BitmapOverlay onto a bitmap and then draws that bitmap onto a canvas.
 * Callers must set the canvas and the bitmap before run. run never changes state, so callers move
 * a task through NEW, EXECUTE and FINISHED themselves. Every task gets a serial number, generated
 * unless a positive one is supplied.
 */
package cube.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cube.utils.Utils;

public class RenderTask implements Runnable {

    public enum TaskState {
        // 完成
        FINISHED(-1),
        // 刚创建
        NEW(0),
        // 执行中
        EXECUTE(1);

        public int value;

        TaskState(int value) {
            this.value = value;
        }

        /**
         * An unknown value falls back to NEW; for example, fromValue(5) gives NEW.
         */
        public static TaskState fromValue(int value) {
            for (TaskState ts : TaskState.values()) {
                if (ts.value == value) {
                    return ts;
                }
            }
            return TaskState.NEW;
        }

        public int getValue() {
            return this.value;
        }
    }


    private long serialNumber = -1;
    private TaskState state;

    private Canvas canvas;
    private Bitmap bitmap;

    private BitmapOverlay overlay;

    /**
     * No overlay is set, so run draws nothing for a task built this way.
     */
    public RenderTask() {
        serialNumber = Utils.createSN();
        this.state = TaskState.NEW;
    }

    public RenderTask(BitmapOverlay overlay, long sn) {
        this.serialNumber = sn;
        // Zero or a negative value is replaced, so the one-argument constructor always generates a
        // serial number.
        if (sn <= 0) {
            this.serialNumber = Utils.createSN();
        }
        this.state = TaskState.NEW;
        this.overlay = overlay;
    }

    public RenderTask(BitmapOverlay overlay) {
        this(overlay, 0);
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public long getSerialNumber() {
        return this.serialNumber;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public TaskState getState() {
        return this.state;
    }

    @Override
    public void run() {
        if (null != overlay) {
            if (null != canvas && null != bitmap) {
                // draw paints the overlay into bitmap itself at its grid cell and returns that
                // same bitmap. The bitmap is then copied onto the canvas with an identity matrix,
                // unscaled at the top-left. A missing canvas or bitmap makes run a no-op.
                Bitmap dst = overlay.draw(bitmap, overlay.getGridWidth(), overlay.getGridHeight());
                canvas.drawBitmap(dst, new Matrix(), new Paint());
            }
        }
    }

    /**
     * Needs an overlay. After this call run still copies the bitmap to the canvas, but draw no
     * longer paints the overlay on it.
     */
    public void recycleOverlay() {
        if (!overlay.isRecycled()) {
            overlay.recycle();
        }
    }
}
