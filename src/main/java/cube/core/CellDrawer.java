/*
 * Contract for drawing into one grid cell of a bitmap and for sizing cells from the grid
 * dimensions.
 */
package cube.core;

import android.graphics.Bitmap;

public interface CellDrawer {
    Bitmap draw(Bitmap image, int gridWidth, int gridHeight);
    int cellWidth(Bitmap image, int gridWidth);
    int cellHeight(Bitmap image, int gridHeight);
}
