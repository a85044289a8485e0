/*
 * Delivers a finished image load for a path, as a Bitmap or a BitmapDrawable.
 */
package com.solbevex.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

interface ImageCallback {
        fun bitmap(path: String, bitmap: Bitmap?)
        fun drawable(path: String, bitmap: BitmapDrawable?)
}
