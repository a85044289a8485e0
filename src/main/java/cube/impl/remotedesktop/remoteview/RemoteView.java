/*
 * Shows remote-desktop frames in a TextureView sized to a video aspect ratio. Each showFrame call
 * wraps the tile in a BitmapOverlay inside a RenderTask and hands it to the shared RenderTaskPool.
 * drawFrame then locks the canvas, takes a task back from the pool for that canvas and the cached
 * bitmap, runs it and posts the canvas, pausing or resuming the Pausable listener according to the
 * task's state. The surface callbacks start a main-thread timer when the texture appears; when it
 * is destroyed they stop the timer and drop the handler and the bitmap. onMeasure fits videoSize
 * into the parent's constraints.
 */
package cube.impl.remotedesktop.remoteview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;

import cube.core.BitmapOverlay;
import cube.core.FrameListener;
import cube.core.Pausable;
import cube.core.RenderTask;
import cube.core.RenderTaskPool;
import cube.core.TileImage;

/**
 * 接收远程桌面VideoFrame渲染信息的 TextureView
 *
 */
public class RemoteView extends TextureView implements TextureView.SurfaceTextureListener, FrameListener {

    /**
     * Message code of the timer loop; stopRendering uses it to remove pending ticks.
     */
    private final static int MSG_RENDER = 0;

    /**
     * Ticks per second of the timer. The delay is 1000 / frameRate in integer milliseconds, which
     * is 41 ms at 24.
     */
    private int frameRate = 24;

    private Point videoSize;

    private Handler renderHandler;

    private RenderTaskPool frameRenderer;

    /**
     * Off-screen bitmap reused by every draw. It is created at the size of the first locked
     * canvas, recycled and set to null when the surface is destroyed, and rebuilt on the next
     * draw.
     */
    private Bitmap frameBitmap;

    private Pausable listener;

    public RemoteView(Context context) {
        this(context, null);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView(context);
    }

    private void initView(Context context) {
        this.setOpaque(false);
        this.setSurfaceTextureListener(this);

        this.frameRenderer = RenderTaskPool.getInstance();

        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // Starts from the display size with width and height swapped: a 1080x1920 portrait display
        // gives 1920x1080. setVideoSize replaces it.
        this.videoSize = new Point(metrics.heightPixels, metrics.widthPixels);
    }

    private void drawFrame() {
        // Locking on the view serialises drawing with the surface callbacks, so the destroy
        // callback cannot recycle the bitmap in the middle of a draw.
        synchronized (this) {
            // lockCanvas returns null when no surface is ready; in that case this frame is
            // dropped.
            Canvas canvas = this.lockCanvas();
            if (null == canvas) {
                return;
            }

            if (null == this.frameBitmap) {
                // RGB_565 has no alpha channel and uses two bytes per pixel. The bitmap keeps the
                // size of the first canvas, because the size-changed callback does nothing.
                this.frameBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.RGB_565);
            }

            RenderTask task = this.frameRenderer.obtain(canvas, this.frameBitmap);

            // With no task the canvas is still posted so it does not stay locked.
            if (null == task) {
                this.unlockCanvasAndPost(canvas);
                return;
            }

            // A task in the EXECUTE state pauses the frame source; a task in any other state
            // resumes it.
            if (task.getState().equals(RenderTask.TaskState.EXECUTE)) {
                if (null != this.listener) {
                    this.listener.pause();
                }
            } else {
                if (null != this.listener) {
                    this.listener.resume();
                }
            }

            task.run();

            this.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void showFrame(TileImage tile) {
        // A null tile queues nothing but still triggers a draw of whatever task the pool returns.
        if (null != tile) {
            BitmapOverlay overlay = new BitmapOverlay(tile.getImage(), tile.getOrigin(), tile.getCell());
            RenderTask task = new RenderTask(overlay);
            this.frameRenderer.recycle(task);
        }

        this.drawFrame();
    }

    /**
     * These FrameListener calls take no action; drawing is driven by showFrame and the surface
     * callbacks.
     */
    @Override
    public void start() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    public RemoteView startRendering() {
        // Removing pending ticks first keeps repeated calls from running two timer chains at once.
        this.stopRendering(false);

        if (null == this.renderHandler) {
            this.renderHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // The handler only reschedules itself: each tick posts the next one after 1000
                    // / frameRate ms until stopRendering removes it.
                    if (msg.what == MSG_RENDER) {
                        // Send next message delay.
                        renderHandler.sendEmptyMessageDelayed(MSG_RENDER, 1000 / frameRate);
                    }
                }
            };
        }

        this.renderHandler.sendEmptyMessage(MSG_RENDER);
        return this;
    }

    public void stopRendering(boolean release) {
        if (null != this.renderHandler) {
            this.renderHandler.removeMessages(MSG_RENDER);
        }

        // Release drops the handler so that the next startRendering builds a new one, and frees
        // the bitmap unless it is already recycled.
        if (release) {
            this.renderHandler = null;

            if (null != this.frameBitmap && !this.frameBitmap.isRecycled()) {
                this.frameBitmap.recycle();
                this.frameBitmap = null;
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        synchronized (this) {
            this.startRendering();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        synchronized (this) {
            this.stopRendering(true);
        }

        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setRemoteViewListener(Pausable listener) {
        this.listener = listener;
    }

    public void setVideoSize(Point size) {
        // Null or unchanged sizes are ignored; any other size triggers a layout pass so onMeasure
        // applies the new ratio.
        if (null != size && !this.videoSize.equals(size)) {
            this.videoSize = size;
            this.requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Layout is requested only on a real change, because onMeasure swaps the specs at 90 and
        // 270 degrees.
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The float rotation is truncated to an int. Only exactly 90 or 270 swap the width and
        // height specs; 180 or -90 do not.
        int viewRotation = (int) this.getRotation();

        int videoWidth = this.videoSize.x;
        int videoHeight = this.videoSize.y;

        Log.i("RemoteView", "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight);
        Log.i("RemoteView", "viewRotation = " + viewRotation);

        if (viewRotation == 90 || viewRotation == 270) {
            final int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }

        // These defaults stand when either video dimension is zero or less.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            Log.i("RemoteView", "widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
            Log.i("RemoteView", "heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }

                Log.i("RemoteView", "width1 = " + width + ", height1 = " + height);
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // Integer division truncates here. Under AT_MOST the height is capped and the
                // width is recomputed from it instead.
                height = videoHeight * width / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = videoWidth * heightSpecSize / videoHeight;
                    height = heightSpecSize;
                }
                Log.i("RemoteView", "width2 = " + width + ", height2 = " + height);
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = videoWidth * height / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = videoHeight * widthSpecSize / videoWidth;
                    width = widthSpecSize;
                }
                Log.i("RemoteView", "width3 = " + width + ", height3 = " + height);
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = videoWidth * height / videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = videoHeight * width / videoWidth;
                }
                Log.i("RemoteView", "width4 = " + width + ", height4 = " + height);
            }
        }

        this.setMeasuredDimension(width, height);
    }
}
