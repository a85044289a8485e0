/*
 * Carries one image request through the loader's queue: the URL, a slot for the downloaded result
 * and the callback to run on delivery.
 */
package com.solbevex.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class Task constructor(path: String, bitmap: Bitmap?, drawable: BitmapDrawable?, callback: ImageCallback) {
        var path: String
        var bitmap: Bitmap?
        var drawable: BitmapDrawable?
        var callback: ImageCallback

        /**
         * Comparing only path lets the queue skip duplicate URLs.
         */
        override fun equals(other: Any?): Boolean {
                return (other as Task).path == this.path
        }

        init {
                this.path = path
                this.bitmap = bitmap
                this.drawable = drawable
                this.callback = callback
        }
}
