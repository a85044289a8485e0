/*
 * Glide bitmap transformation that blurs each loaded image with RenderScript's intrinsic blur and
 * returns the blurred image as a mutable ARGB_8888 copy, leaving the source bitmap unchanged.
 */
package com.drasalia.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideBlurTransformation extends BitmapTransformation {

    private RenderScript rs;

    public GlideBlurTransformation(Context context) {
        super(context);
        // One RenderScript context is created per instance and reused by every transform call.
        rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The mutable ARGB_8888 copy matches the U8_4 element the blur script uses and receives
        // the blurred pixels.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        Allocation input = Allocation.createFromBitmap(
                this.rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(this.rs, input.getType());

        //Use the ScriptIntrinsicBlur
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setInput(input);
        // The radius is fixed at 10; RenderScript accepts radii above 0 up to 25.
        script.setRadius(10f);
        script.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The source bitmap stays with the loader, which releases or reuses it after this transform.
        return blurredBitmap;

    }

    @Override
    public String getId() {
        // Glide cache key; it is constant because the radius never varies.
        return "blur";
    }

}
