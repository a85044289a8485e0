/*
 * Checks that the blur transformation leaves its input bitmap unrecycled, because that bitmap
 * belongs to the loader.
 */
package com.drasalia.utils.glide;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideBlurTransformationTest {

    @Test
    public void theLoadersBitmapIsLeftForTheLoader() {
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // BitmapPoolAdapter pools nothing, so the check sees only what the transformation itself
        // does to the source.
        new GlideBlurTransformation(RuntimeEnvironment.getApplication()).transform(new BitmapPoolAdapter(), source, 20, 20);
        assertFalse(source.isRecycled());
    }
}
