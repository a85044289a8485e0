/*
 * Implements the Matisse picker's ImageEngine with Glide so the picker's thumbnails and previews
 * load through Glide. Both thumbnail methods decode a static bitmap, override its size to a
 * resize-by-resize square and center-crop it. Because of this, GIF thumbnails show a single frame.
 * The full-image methods fit the picture within resizeX by resizeY at high priority. The GIF
 * variant forces animated decoding, and supportAnimatedGif returns true to tell the picker that
 * animated GIFs are supported.
 */
package com.garsavan.expression.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * glide 加载器
 */
public class Glide4Engine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asBitmap()   // some .jpeg files are actually gif
                .override(resize, resize) // 显示的分辨率。
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Same path as loadThumbnail; asBitmap keeps grid cells static even for GIF sources.
        Glide.with(context)
                .load(uri)
                .asBitmap() // some .jpeg files are actually gif
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide chooses the decoder from the content itself.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY) // 显示的分辨率。
                .priority(Priority.HIGH) // 优先级
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asGif()
                .load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
