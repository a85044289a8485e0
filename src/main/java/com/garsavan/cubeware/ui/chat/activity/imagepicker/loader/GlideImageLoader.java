package com.garsavan.cubeware.ui.chat.activity.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garsavan.cubeware.R;

import java.io.File;

/**
 * Draws the image grid's pictures with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(android.net.Uri.fromFile(new File(path)))
                .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed)
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(android.net.Uri.fromFile(new File(path)))
                .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void clearMemoryCache() {
    }
}
