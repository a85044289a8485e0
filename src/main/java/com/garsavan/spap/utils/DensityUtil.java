package com.garsavan.spap.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 * <p>
 * The detail pages compare their scroll offset (px) with a height in dp to decide when the title
 * bar turns opaque, so px2dp uses the screen density of the running device.
 */
public class DensityUtil {

    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
