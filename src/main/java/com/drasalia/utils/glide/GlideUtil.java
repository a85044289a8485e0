/*
 * Builds and starts Glide image requests for URL strings, Uris, resource ids and Files, each with
 * its own mix of placeholder, error drawable, disk-cache strategy, size override and
 * transformation, then hands the result to an ImageView or a custom target. Each call is one
 * self-contained request; nothing is stored between calls. Some overloads log and skip on a null
 * context, some also return early when the Activity is destroyed, and others pass the context
 * straight to Glide. Two fallback loaders chain a second request from the first one's failure
 * callback. compressScale re-encodes and downsamples a bitmap for loadbitmapTransformImage.
 */
package com.drasalia.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.log.LogUtil;
import com.runningboys.commonutils.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * All members are static and there are no fields, so calls share no state. Glide.with(context)
 * ties each request to the given context, so a request started from an Activity follows that
 * Activity's lifecycle.
 */
public class GlideUtil {
    /**
     * 预览选择的视频/图片
     *
     * @param context
     * @param backdrop_img
     */
    public static void loadVideo(Uri uri, Context context, ImageView backdrop_img, int placeholderID) {
        // A null context is logged and the load is skipped, so the ImageView keeps whatever it
        // showed before; Glide.with would reject a null context.
        if (context != null) {
            // Without override, Glide sizes the decode from the view's measured size. crossFade
            // animates from the placeholder to the result, and centerCrop fills the view, cropping
            // whatever overflows.
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .centerCrop()
                    .placeholder(placeholderID)
                    .error(R.drawable.default_img_failed)
                    .into(new GlideDrawableImageViewTarget(backdrop_img));
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 预览选择的视频/图片
     *
     * @param context
     * @param backdrop_img
     */
    public static void loadVideo(Uri uri, Context context, ImageView backdrop_img, int width, int height, int placeholderID) {
        if (context != null) {
            // override fixes the decode size at width×height whatever the view measures, so
            // override(200, 200) with centerCrop always yields a 200×200 crop.
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .centerCrop()
                    .placeholder(placeholderID)
                    .error(R.drawable.default_img_failed)
                    .override(width, height)
                    .into(new GlideDrawableImageViewTarget(backdrop_img));
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 预览选择的视频/图片
     *
     * @param context
     * @param backdrop_img
     */
    public static void loadSelectPicture(Uri uri, Context context, ImageView backdrop_img, int width, int height, int placeholderID) {
        if (context != null) {
            // SOURCE keeps only the original data on disk, so a later load at another size decodes
            // again from the cached source instead of reading the uri again.
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .centerCrop()
                    .placeholder(placeholderID)
                    .error(R.drawable.default_img_failed)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(backdrop_img));
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 二维码图片
     */
    public static void loadQRImage(String imgUrl, Context contex, ImageView imageview, int placeholderID, boolean skipCache) {
        if (contex != null) {
            // With skipCache both the memory and disk caches are bypassed so the QR image is
            // always fetched fresh; otherwise all results are cached.
            if (skipCache) {
                Glide.with(contex)
                        .load(imgUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(placeholderID)
                        .error(R.drawable.ic_default_qr).into(imageview);
            } else {
                // ALL stores both the original data and the resized result on disk, and the memory
                // cache stays in use.
                Glide.with(contex)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderID)
                        .error(R.drawable.ic_default_qr).into(imageview);
            }
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 资源图片
     *
     * @param resResId
     * @param contex
     * @param imageview
     */

    public static void loadImage(Integer resResId, Context contex, ImageView imageview, int placeholderID, boolean skipCache) {
        if (contex != null) {
            // skipCache only switches the disk strategy here: true keeps only source data
            // (SOURCE), false keeps source and result (ALL). The memory cache is used in both
            // branches.
            if (skipCache) {
                Glide.with(contex)
                        .load(resResId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed)
                        .into(imageview);
            } else {
                Glide.with(contex)
                        .load(resResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed)
                        .into(imageview);
            }
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 备用地址机制，
     * 1、优先用imgUrl加载图片
     * 2、如果图片加载失败，使用imageURL加载图片
     */
    public static void loadImage(final String imgUrl, final String imageURL, final Context context, final ImageView imageview, final int defResID) {
        // Tries imgUrl first and imageURL only after it fails, so there are at most two attempts;
        // defResID serves as both placeholder and error image for each.
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defResID)
                    .error(defResID)
                    .into(new GlideDrawableImageViewTarget(imageview) {
                        // Overriding onLoadFailed replaces the target's default handling, which
                        // would set errorDrawable on the view. Because super is not called, the
                        // first request's error image never appears and the view shows the second
                        // request's placeholder next.
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            LogUtil.e("loadImage failed --> primaryUrl: " + imgUrl + " fallbackUrl: " + imageURL);
                            // The retry goes straight into the ImageView with no custom target. If
                            // imageURL also fails, defResID is shown as the error image and
                            // nothing further is tried.
                            Glide.with(context)
                                    .load(imageURL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(defResID)
                                    .error(defResID)
                                    .into(imageview);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * uri图片
     *
     * @param uri
     * @param contex
     * @param imageview
     */
    public static void loadImage(Uri uri, Context contex, ImageView imageview, int placeholderID, boolean skipCache) {
        if (contex != null) {
            if (skipCache) {
                Glide.with(contex)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderID)//加载中的图标
                        .error(R.drawable.default_img_failed)//加载失败的图标
                        .into(imageview);
            } else {
                Glide.with(contex)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed).into(imageview);
            }
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 普通网络图片
     */
    public static void loadImage(String imgUrl, Context contex, ImageView imageview, int placeholderID) {
        // A null or empty URL returns before Glide is called, so no placeholder is set and a
        // reused view keeps its previous image.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (contex != null) {
            // contains is case-sensitive and matches anywhere in the string: "a.gif?x=1" takes the
            // GIF branch, "A.GIF" does not. The request does not force asGif, so Glide still works
            // out the type from the data.
            if (imgUrl.contains(".gif")) {
                // GIF URLs keep only their source data on disk, unlike the else branch, which also
                // stores the decoded result.
                Glide.with(contex)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed).into(imageview);
            } else {
                Glide.with(contex)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed).into(imageview);
            }
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 普通网络圆角图片
     */
    public static void loadUrlImage(String imgUrl, Context contex, ImageView imageview, int round, int placeholderID) {
        // A null or empty URL returns without touching the view, and a null context falls through
        // the check below without any log.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (contex != null) {
            // round is passed to GlideRoundTransform unchanged as the corner argument, and
            // bitmapTransform applies it to the decoded bitmap.
            Glide.with(contex)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new GlideRoundTransform(contex, round))
                    .placeholder(placeholderID)
                    .error(R.drawable.default_img_failed).into(imageview);
        }
    }

    /**
     * 1：压缩相片（比例，文件大小）,
     * 2：glide导入图片
     * 3：完成
     *
     * @param urlS
     * @param context
     * @param imageView
     * @param isCompress
     */
    public static void loadbitmapTransformImage(String urlS, final Context context, final ImageView imageView, boolean isCompress) {
        if (context != null) {
            // asBitmap forces a still bitmap decode, so an animated GIF yields a single frame. A
            // SimpleTarget built with no size asks for the original size, so the full-resolution
            // bitmap reaches onResourceReady before compressScale shrinks it.
            Glide.with(context)
                    .load(urlS)
                    .asBitmap()
                    .error(R.drawable.default_img_failed)
                    .into(new SimpleTarget<Bitmap>() {
                        // The ImageView is changed only here, so on failure it keeps its old
                        // content; the error drawable is never applied because SimpleTarget does
                        // nothing with it.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // compressScale runs on the thread Glide delivers results on, the main
                            // thread, so its JPEG encode and two decodes all happen there.
                            imageView.setImageBitmap(compressScale(resource));
                        }
                    });

        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }
    /**
     * 等比例压缩图片
     * @param bitmap
     * @return
     */
    public static Bitmap compressScale(Bitmap bitmap) {

        /***
         * 压缩大小，大于1mb时降低质量
         */
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encodes at quality 100 first, only to measure the encoded size for the check below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // The check uses integer division in kilobytes, so the bytes must reach at least 1,049,600
        // (1025 × 1024) to trigger re-encoding; 1,049,599 bytes gives 1024, which is not > 1024.
        if (os.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            os.reset();//重置os即清空os
            // The bitmap is re-encoded once at quality 80 and the size is not checked again, so
            // the result can still exceed 1 MB.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);//这里按质量80压缩，把压缩后的数据存放到os中
        }

        // The first stream is used only to read the bounds; it is consumed by that decode, so a
        // fresh stream over the same bytes is built for the real decode.
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设为true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns null and only fills outWidth and
        // outHeight from the JPEG header, which match the input bitmap's dimensions.
        BitmapFactory.decodeStream(is, null, newOpts);
        // Clearing the flag before the second decode is required; otherwise the final decode would
        // also return null.
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Logs the measured width and height under the tag "tag" on every call.
        Log.i("tag", (w + "---------------" + h));
        //目标高度为160dp
        float hh = ScreenUtil.dip2px(160f);
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // Only height is compared, so a wide but short image is never subsampled.
        if (h > hh) {//如果高度超出的话根据高度固定大小缩放
            // The truncated quotient becomes the sample size. If dip2px(160f) returned 480, a
            // height of 2000 gives be = (int) 4.16 = 4, about 500 px tall after decoding, while
            // 900 gives (int) 1.875 = 1, no reduction. The decoder rounds a non-power-of-two
            // sample size down, so be = 3 decodes as 2.
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        is = new ByteArrayInputStream(os.toByteArray());
        // Returns a new bitmap decoded from the JPEG bytes and leaves the input bitmap untouched;
        // any transparency is lost because JPEG carries no alpha channel.
        return BitmapFactory.decodeStream(is, null, newOpts);
    }

    /**
     * 本地文件图片，gif按gif加载
     */
    public static void loadImage(File file, Context contex, ImageView imageview, int placeholderID) {
        // A null file throws NullPointerException at getAbsolutePath, and a null context makes
        // Glide throw. Both are caught here and only printed, so the view is left unchanged.
        try {
            // The path is lower-cased before endsWith, so "A.GIF" takes the GIF branch here,
            // unlike the contains check in the URL overload.
            if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                // asGif forces a GIF decode, so a file named .gif that holds other data fails and
                // shows the error drawable.
                Glide.with(contex)
                        .load(file)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderID)
                        .error(R.drawable.default_img_failed)
                        .into(imageview);
            } else {
                Glide.with(contex)
                        .load(file)
                        .placeholder(placeholderID)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.default_img_failed).into(imageview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地文件图片
     *
     * @param file
     * @param contex
     * @param imageview
     */
    public static void loadImage(File file, Context contex, ImageView imageview) {
        if (contex != null) {
            // No placeholder is set, so the view keeps its old content until the load finishes,
            // and the error image is ic_default_img_failed rather than default_img_failed.
            Glide.with(contex)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_default_img_failed)
                    .into(imageview);
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param url
     */
    public static void loadImage(String url, Context context, int width, int height, ImageView imageview) {
        if (context != null) {
            // No placeholder or error drawable is set. ALL caches the source and the width×height
            // result on disk, so the same URL at a new size reuses the source.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .into(imageview);
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }

    /**
     * 加载图片
     *
     * @param imgUrl
     * @param contex
     * @param imageview
     * @param diskCacheStrategy 缓存
     * @param placeholderID
     */
    public static void loadImage(String imgUrl, Context contex, ImageView imageview, DiskCacheStrategy diskCacheStrategy, int placeholderID) {
        //不需要加载
        if (contex == null || (contex instanceof Activity && ((Activity) contex).isDestroyed()))
            return;
        // The caller chooses the disk strategy; for example, NONE re-fetches on every disk-cache
        // miss while the memory cache still applies.
        Glide.with(contex)
                .load(imgUrl)
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholderID)
                .error(R.drawable.default_img_failed).into(imageview);
    }

    /**
     * 加载图片
     *
     * @param imgUrl
     * @param contex
     * @param imageview
     * @param diskCacheStrategy 缓存
     * @param placeholderID
     */
    public static void loadImage(String imgUrl, Context contex, ImageView imageview, DiskCacheStrategy diskCacheStrategy, int placeholderID, int errorID) {
        //不需要加载
        if (contex == null || (contex instanceof Activity && ((Activity) contex).isDestroyed()))
            return;
        // Same as the overload above, except that the caller also supplies the error drawable
        // instead of default_img_failed.
        Glide.with(contex)
                .load(imgUrl)
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholderID)
                .error(errorID).into(imageview);
    }

    /**
     * 加载图片
     *
     * @param imgUrl
     * @param contex
     * @param imageview
     * @param skipMemoryCache   是否跳过内存缓存
     * @param placeholderResId
     */
    public static void loadImage(String imgUrl, Context contex, ImageView imageview, boolean skipMemoryCache, int placeholderResId) {
        // Glide rejects a load bound to an Activity that is already destroyed, so returning early
        // here avoids that exception as well as the null-context case.
        if (contex == null || (contex instanceof Activity && ((Activity) contex).isDestroyed()))
            return;
        // No disk strategy is set, so Glide's default disk caching applies, and only the memory
        // cache follows skipMemoryCache.
        Glide.with(contex)
                .load(imgUrl)
                .skipMemoryCache(skipMemoryCache)
                .placeholder(placeholderResId)
                .error(R.drawable.default_img_failed).into(imageview);
    }

    /**
     * 加载图片
     *
     * @param imgUrl
     * @param contex
     * @param imageview
     * @param diskCacheStrategy
     * @param skipMemoryCache
     * @param placeholderResId
     */
    public static void loadImage(String imgUrl, Context contex, ImageView imageview, DiskCacheStrategy
            diskCacheStrategy, boolean skipMemoryCache, int placeholderResId) {
        if (contex == null || (contex instanceof Activity && ((Activity) contex).isDestroyed()))
            return;
        // Combines the caller's disk strategy and memory-cache flag, so passing NONE and true
        // bypasses both caches.
        Glide.with(contex)
                .load(imgUrl)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholderResId)
                .error(R.drawable.default_img_failed).into(imageview);
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl    图片地址
     * @param context
     * @param imageView
     * @param resID     默认图片
     */
    public static void loadCircleImage(final String imgUrl, Context context, ImageView imageView, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        try {
            // The corner passed to GlideRoundTransform is 8 run through ScreenUtil.px2dip. The
            // try/catch prints only exceptions thrown while the request is being built and
            // started, not later load failures, which show resID.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(resID)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(resID)
                    .bitmapTransform(new GlideRoundTransform(context, ScreenUtil.px2dip(8)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl         图片地址
     * @param context
     * @param imageView
     * @param roundCorner：圆角的大小
     * @param resID          默认图片
     */
    public static void loadCircleImage(final String imgUrl, Context context, ImageView imageView, int roundCorner, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        try {
            // Same as the overload above but with the caller's corner value passed through
            // unconverted.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(resID)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(resID)
                    .bitmapTransform(new GlideRoundTransform(context, roundCorner))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param resResId  图片id
     * @param context
     * @param imageview
     * @param resID     默认图片
     */
    public static void loadCircleImage(Integer resResId, Context context, ImageView imageview, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        // Here the literal 8 is passed to GlideRoundTransform directly, without the px2dip
        // conversion used by the String overload.
        Glide.with(context)
                .load(resResId)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideRoundTransform(context, 8))
                .into(imageview);

    }

    /**
     * 加载圆角图片
     *
     * @param resResId           图片id
     * @param context
     * @param imageview
     * @param resID              默认图片
     */
    public static void loadResourceCircleImage(Integer resResId, Context context, ImageView imageview, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        // Passes a corner value of 0 to GlideRoundTransform; the rest matches loadCircleImage for
        // resource ids.
        Glide.with(context)
                .load(resResId)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideRoundTransform(context, 0))
                .into(imageview);

    }

    /**
     * Loads a drawable resource with corner value 4 and uses resID as both placeholder and error
     * image.
     */
    public static void loadHeadImage(Integer resResId, Context context, ImageView imageView, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        Glide.with(context)
                .load(resResId)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideRoundTransform(context, 4))
                .into(imageView);
    }

    /**
     * 加载圆角头像
     *
     * @param imgURL
     * @param context
     * @param imageView
     * @param resID
     * @param iconId    未使用
     */
    public static void loadHeadImage(String imgURL, Context context, ImageView imageView, int resID, boolean iconId) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        // Loads the URL with corner value 4 and caches source and result on disk; the boolean
        // argument is never read in the body.
        Glide.with(context)
                .load(imgURL)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideRoundTransform(context, 4))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param uri       图片uri
     * @param context
     * @param imageview
     * @param resID     默认图片
     */
    public static void loadCircleImage(Uri uri, Context context, ImageView imageview, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        Glide.with(context)
                .load(uri)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideRoundTransform(context, ScreenUtil.px2dip(ScreenUtil.px2dip(8))))
                .into(imageview);
    }

    /**
     * 加载圆形图片
     *
     * @param path      文件路径
     * @param context
     * @param imageview
     * @param resID     默认图片
     */
    public static void loadCircleImage(File path, Context context, ImageView imageview, int resID) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        // Uses GlideCircleTransform, which takes no radius argument, instead of the corner-based
        // round transform used by the other overloads.
        Glide.with(context)
                .load(path)
                .placeholder(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resID)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(imageview);
    }

    /**
     * 圆角图片
     *
     * @param imgUrl    图片路径
     * @param context
     * @param imageView
     * @param corner    圆角度数
     * @param resID     默认图片
     */
    public static void loadRoundImage(String imgUrl, Context context, ImageView imageView, int corner, int resID) {
        // No null or destroyed check is made, so the caller must pass a live context. A negative
        // corner selects the one-argument GlideRoundTransform constructor, and 0 goes to the else
        // branch as an explicit 0. No disk strategy is set, so the default applies.
        if (corner < 0) {
            Glide.with(context).load(imgUrl)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .transform(new GlideRoundTransform(context))
                    .into(imageView);
        } else {
            Glide.with(context).load(imgUrl)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .transform(new GlideRoundTransform(context, corner))
                    .into(imageView);
        }
    }

    /**
     * 备用地址机制，
     * 1、优先用imgUrl加载图片
     * 2、如果图片加载失败，使用imageURL加载图片
     */
    public static void loadRoundImage(final String imgUrl, final String imageURL, final Context context, final ImageView imageview, final int corner, final int resID) {
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(resID)
                    .error(resID)
                    .transform(new GlideRoundTransform(context, corner < 0 ? 4 : corner))
                    .into(new GlideDrawableImageViewTarget(imageview) {
                        // As in the fallback loadImage, super is not called, so the first error
                        // image is skipped and the retry's placeholder appears next.
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            LogUtil.e("loadImage failed --> primaryUrl: " + imgUrl + " fallbackUrl: " + imageURL);
                            // The retry applies the same corner mapping, so both URLs render with
                            // matching corners; if it also fails, resID is shown and there is no
                            // further attempt.
                            Glide.with(context)
                                    .load(imageURL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(resID)
                                    .error(resID)
                                    .transform(new GlideRoundTransform(context, corner < 0 ? 4 : corner))
                                    .into(imageview);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 圆角图片
     *
     * @param imgUrl 图片路径
     * @param ctx
     * @param iv
     * @param corner 圆角度数
     * @param resID  默认图片
     */
    public static void loadRoundImage(String imgUrl, Context ctx, ImageView iv, int corner, int resID, int errorId) {
        // Same corner rule as the first loadRoundImage overload, but the error image comes from
        // errorId instead of default_img_failed.
        if (corner < 0) {
            Glide.with(ctx).load(imgUrl)
                    .placeholder(resID)
                    .error(errorId)
                    .transform(new GlideRoundTransform(ctx))
                    .into(iv);
        } else {
            Glide.with(ctx).load(imgUrl)
                    .placeholder(resID)
                    .error(errorId)
                    .transform(new GlideRoundTransform(ctx, corner))
                    .into(iv);
        }
    }

    /***
     * 加载资源 圆角图片
     * @param resResId
     * @param context
     * @param imageView
     * @param corner
     * @param resID
     */
    public static void loadRoundImage(int resResId, Context context, ImageView imageView, int corner, int resID) {
        // For resource ids the rounding goes through bitmapTransform rather than transform; the
        // negative-corner rule is the same as for URLs.
        if (corner < 0) {
            Glide.with(context).load(resResId)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context))
                    .into(imageView);
        } else {
            Glide.with(context).load(resResId)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context, corner))
                    .into(imageView);
        }
    }

    /***
     * 加载SD资源 圆角图片
     * @param uri
     * @param context
     * @param imageView
     * @param corner
     * @param resID
     */
    public static void loadRoundImage(Uri uri, Context context, ImageView imageView, int corner, int resID) {
        // Same negative-corner rule as the other overloads, applied to a Uri source through
        // bitmapTransform.
        if (corner < 0) {
            Glide.with(context).load(uri)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context))
                    .into(imageView);
        } else {
            Glide.with(context).load(uri)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context, corner))
                    .into(imageView);
        }
    }

    /***
     * 加载SD资源 圆角图片
     * @param file
     * @param context
     * @param imageView
     * @param corner
     * @param resID
     */
    public static void loadRoundImage(File file, Context context, ImageView imageView, int corner, int resID) {
        // Same negative-corner rule applied to a File source; with no null check, a null context
        // reaches Glide.
        if (corner < 0) {
            Glide.with(context).load(file)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context))
                    .into(imageView);
        } else {
            Glide.with(context).load(file)
                    .placeholder(resID)
                    .error(R.drawable.default_img_failed)
                    .bitmapTransform(new GlideRoundTransform(context, corner))
                    .into(imageView);
        }
    }

    /**
     * 模糊效果图片
     *
     * @param imgUrl    地址
     * @param context
     * @param img
     * @param resID     默认图片
     */
    public static void loadBlurImage(String imgUrl, Context context, ImageView img, int resID) {
        // No null or destroyed check is made; the blur is applied to the decoded bitmap before it
        // reaches the ImageView.
        Glide.with(context).load(imgUrl)
                .placeholder(resID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideBlurTransformation(context))
                .into(img);
    }

    /***
     * 模糊效果背景
     * @param context
     * @param imageView
     * @param resID 资源id
     */
    public static void loadBlurImage(Context context, final View imageView, int resID) {
        // Here resID is the image to load, not a placeholder, and no placeholder or error drawable
        // is set. The SimpleTarget has no size, so the resource is decoded at its original size
        // before blurring.
        Glide.with(context)
                .load(resID)
                .bitmapTransform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // setBackground replaces the view's current background, so any View can be
                        // used, not only an ImageView. Nothing happens if the load fails.
                        imageView.setBackground(drawable);
                    }
                });
    }


    /**
     * 模糊效果图片
     *
     * @param imgUri    地址
     * @param context
     * @param img
     * @param resID     默认图片
     */
    public static void loadBlurImage(Uri imgUri, Context context, ImageView img, int resID) {
        // Same blur pipeline as the URL overload, applied to a Uri.
        Glide.with(context).load(imgUri)
                .placeholder(resID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideBlurTransformation(context))
                .into(img);
    }

    /**
     * 模糊效果图片
     *
     * @param path      文件路径
     * @param context
     * @param img
     * @param resID     默认图片
     */
    public static void loadBlurImage(File path, Context context, ImageView img, int resID) {
        // Same blur pipeline applied to a File; a missing file shows default_img_failed.
        Glide.with(context).load(path)
                .placeholder(resID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideBlurTransformation(context))
                .into(img);
    }

    /**
     * 图片旋转
     *
     * @param imgUrl    地址
     * @param context
     * @param img
     * @param degrees   度数
     * @param resID     默认图片
     */
    public static void loadRotateImage(String imgUrl, Context context, ImageView img, float degrees, int resID) {
        // degrees goes unchanged to GlideRotateTransformation, which rotates the decoded bitmap
        // before display.
        Glide.with(context).load(imgUrl)
                .placeholder(resID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideRotateTransformation(context, degrees))
                .into(img);
    }

    /***
     * 加载SD图片，旋转一定的角度
     * @param resIntId   图片uri
     * @param contex
     * @param imgview
     * @param degrees  旋转角度
     * @param placeholderID 默认图片
     */
    public static void loadRotateImage(Uri resIntId, Context contex, ImageView imgview, float degrees, int placeholderID) {
        // Same rotation pipeline, with a Uri as the source.
        Glide.with(contex).load(resIntId)
                .placeholder(placeholderID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideRotateTransformation(contex, degrees))
                .into(imgview);
    }

    /***
     * 加载SD图片，旋转一定的角度
     * @param file   文件
     * @param contex
     * @param imgview
     * @param degrees  旋转角度
     * @param placeholderID 默认图片
     */
    public static void loadRotateImage(File file, Context contex, ImageView imgview, float degrees, int placeholderID) {
        // Same rotation pipeline, with a File as the source.
        Glide.with(contex).load(file)
                .placeholder(placeholderID)
                .error(R.drawable.default_img_failed)
                .bitmapTransform(new GlideRotateTransformation(contex, degrees))
                .into(imgview);
    }

    /**
     * 缓存，多种尺寸
     *
     * @param imgUrl
     * @param contex
     * @param imageview
     * @param defaultResID
     */
    public static void loadHandImage(String imgUrl, Context contex, ImageView imageview, int defaultResID) {
        // No null or destroyed check is made. defaultResID serves as both placeholder and error
        // image, and ALL keeps source and result on disk.
        Glide.with(contex)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultResID)
                .error(defaultResID).into(imageview);
    }

    /**
     * 清除glide内存缓存 UI线程
     *
     * @param context
     */
    public static void clearMemory(Context context) {
        // Glide checks the calling thread here and throws if it is not the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除本地缓存 工作线程
     */
    public static void clearDiskCache(Context context) {
        // Glide requires a background thread here and throws on the main thread; the call blocks
        // until the disk cache is deleted.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 加载gif
     *
     * @param resResId
     * @param context
     * @param imageView
     * @param repeatCount
     */
    public static void loadGif(Integer resResId, Context context, ImageView imageView, int repeatCount) {
        if (context != null) {
            // With a repeat count of 0 or less, the plain ImageView target is used and the GIF
            // keeps Glide's default looping, which is to repeat indefinitely.
            if (repeatCount <= 0) {
                Glide.with(context).load(resResId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.default_img_failed)
                        .into(imageView);
            } else {
                // A positive repeatCount becomes the target's maximum loop count, so 3 plays the
                // animation three times and then stops.
                Glide.with(context)
                        .load(resResId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.default_img_failed)
                        .into(new GlideDrawableImageViewTarget(imageView, repeatCount));
            }
        } else {
            LogUtil.e("Picture loading failed,context is null");
        }
    }
}
