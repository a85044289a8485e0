/*
 * Draws one bitmap into a single cell of a grid laid over a target image and hands the same image
 * back. cellPosition picks the cell. gridSize only feeds getGridWidth and getGridHeight, which
 * RenderTask passes back into draw as the grid dimensions. After recycle frees the overlay bitmap,
 * draw returns any image it is given without drawing on it.
 */
package cube.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class BitmapOverlay implements CellDrawer {

    private Bitmap overlay;
    private Point cellPosition;
    private Point gridSize;

    /**
     * True only when this object's own recycle call freed the bitmap. A bitmap recycled elsewhere
     * leaves this false.
     */
    private boolean recycled = false;

    public BitmapOverlay(Bitmap overlay, Point cellPosition, Point gridSize) {
        this.overlay = overlay;
        this.cellPosition = cellPosition;
        this.gridSize = gridSize;
    }

    @Override
    public Bitmap draw(Bitmap image, int gridWidth, int gridHeight) {
        // A null overlay means recycle has already run, so the image comes back as it was.
        if (null == overlay) {
            return image;
        }

        // The canvas draws straight into image, so the caller's bitmap is changed in place and
        // must be mutable; Android's Canvas(Bitmap) throws on an immutable one.
        Canvas canvas = new Canvas(image);
        Rect rectSrc = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
        // The whole overlay is scaled into the cell. For example, a 1000x600 image with a 3x4 grid
        // gives 333x150 cells, and cellPosition (2,1) maps to (666,150)-(999,300). The last column
        // of pixels is never covered.
        Rect rectDest = new Rect(cellPosition.x * cellWidth(image, gridWidth),
                cellPosition.y * cellHeight(image, gridHeight),
                (cellPosition.x + 1) * cellWidth(image, gridWidth),
                (cellPosition.y + 1) * cellHeight(image, gridHeight));

        canvas.drawBitmap(overlay, rectSrc, rectDest, null);
        return image;
    }

    @Override
    public int cellWidth(Bitmap image, int gridWidth) {
        // Integer division, so any remainder pixels fall outside every cell. A zero gridWidth
        // throws ArithmeticException.
        return image.getWidth() / gridWidth;
    }

    @Override
    public int cellHeight(Bitmap image, int gridHeight) {
        return image.getHeight() / gridHeight;
    }


    public int getGridWidth() {
        return gridSize.x;
    }

    public int getGridHeight() {
        return gridSize.y;
    }

    public void recycle() {
        // Setting overlay to null makes later calls and draw no-ops.
        if (null != overlay && !overlay.isRecycled()) {
            overlay.recycle();
            overlay = null;
            recycled = true;
        }
    }

    public boolean isRecycled() {
        return this.recycled;
    }
}
