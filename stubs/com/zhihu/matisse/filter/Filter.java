// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: a rule that refuses some
// picked items. Filters run on the picked items before Matisse.obtainPathResult returns them.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** The media types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null to accept the item, or why it is refused. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        MimeType type = MimeType.of(item.mimeType);
        return type != null && constraintTypes() != null && constraintTypes().contains(type);
    }
}
