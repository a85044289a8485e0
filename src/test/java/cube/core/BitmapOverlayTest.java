/*
 * Exercises two recycle paths of BitmapOverlay. The first checks that recycling an overlay twice
 * leaves it recycled. The second recycles an overlay that has a null bitmap through its
 * RenderTask.
 */
package cube.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The remote desktop's view (RemoteView.showFrame) wraps each received tile's image in a BitmapOverlay.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapOverlayTest {

    @Test
    public void anOverlayRecycledTwiceStaysRecycled() {
        BitmapOverlay overlay = new BitmapOverlay(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                new Point(0, 0), new Point(2, 2));
        overlay.recycle();
        overlay.recycle();
        assertTrue(overlay.isRecycled());
    }

    @Test
    public void anOverlayOfATileWithNoImageRecyclesThroughItsTask() {
        // There is no assertion here: the test fails only if recycleOverlay throws for an overlay
        // that holds no image.
        new RenderTask(new BitmapOverlay(null, new Point(0, 0), new Point(2, 2))).recycleOverlay();
    }
}
