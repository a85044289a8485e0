package com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garsavan.cubeware.R;

/**
 * Loads the album's pictures with Glide.
 */
public class GlideEngine {
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (sInstance == null) {
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    /**
     * A picture (first frame of a GIF) fitted into imageView.
     */
    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed)
                .centerCrop().dontAnimate().into(imageView);
    }

    /**
     * The first frame of a GIF as a still picture.
     */
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).load(gifPath).asBitmap().placeholder(R.drawable.chat_image_selector_bg)
                .error(R.drawable.default_img_failed).centerCrop().into(imageView);
    }

    /**
     * A GIF, animated.
     */
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).load(gifPath).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.chat_image_selector_bg).error(R.drawable.default_img_failed).into(imageView);
    }
}
