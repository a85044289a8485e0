/*
 * Keeps one shared registry of category listeners. getInstance creates it lazily with
 * double-checked locking on a volatile field, so only one instance comes from that path even under
 * concurrent first calls. setOnCategoryListener appends to a plain ArrayList, allowing duplicates,
 * and the getter returns that same list.
 */
package com.garsavan.spap.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类监听管理类
 */
public class SpapListenerManager {

    private volatile static SpapListenerManager mInstance;
    private List<OnCategoryListener> mOnCategoryListenerList;

    /**
     * Public, so instances other than the one getInstance returns can also be created.
     */
    public SpapListenerManager() {
        mOnCategoryListenerList = new ArrayList<>();
    }

    public static SpapListenerManager getInstance() {
        if (mInstance == null) {
            synchronized (SpapListenerManager.class) {
                if (mInstance == null) {
                    mInstance = new SpapListenerManager();
                }
            }
        }
        return mInstance;
    }

    public void setOnCategoryListener(OnCategoryListener listener) {
        mOnCategoryListenerList.add(listener);
    }

    public List<OnCategoryListener> getOnCategoryListener() {
        return mOnCategoryListenerList;
    }
}
