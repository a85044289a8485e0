/*
 * Matisse picker filter that rejects a GIF when it is too narrow, too short or too large in bytes,
 * with a dialog naming the limits. constraintTypes restricts it to GIF, and needFiltering returns
 * null early for other items.
 */
package com.garsavan.expression.utils;

import android.content.Context;
import android.graphics.Point;

import com.garsavan.expression.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.EnumSet;
import java.util.Set;

/**
 * 选图过滤：GIF 的宽高不能小于最小值，文件不能大于最大字节数，否则提示原因并拒绝
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        // Decodes only the bounds of the picked image from its content URI.
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Each limit is strict: a GIF exactly at the minimum size or exactly at the byte limit
        // passes.
        if (size.x < mMinWidth || size.y < mMinHeight || item.size > mMaxSize) {
            // Bytes to megabytes for the message. For example, 2097152 bytes gives 2.0, passed as
            // the string "2.0".
            float maxMb = mMaxSize / (1024f * 1024f);
            return new IncapableCause(IncapableCause.DIALOG,
                    context.getString(R.string.expression_error_gif, mMinWidth, String.valueOf(maxMb)));
        }
        return null;
    }
}
