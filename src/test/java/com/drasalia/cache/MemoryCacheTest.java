/*
 * Checks that putting one bitmap larger than the cache's budget evicts an entry that was put
 * before it.
 */
package com.drasalia.cache;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void anImageBiggerThanTheBudgetEvictsTheOlderOnes() {
        MemoryCache<String, Bitmap> cache = MemoryCache.getInstance();
        cache.put("small", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // an eighth of the heap is the budget; this image alone is above it
        int side = (int) Math.sqrt(Runtime.getRuntime().maxMemory() / 32) + 64;
        // With a 512 MiB heap, side is 4096 + 64 = 4160, and at four bytes per ARGB_8888 pixel the
        // image takes 69,222,400 bytes, which is above the 67,108,864-byte eighth.
        cache.put("big", Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        assertFalse(cache.containsKey("small"));
    }
}
