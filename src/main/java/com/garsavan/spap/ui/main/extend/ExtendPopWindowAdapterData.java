package com.garsavan.spap.ui.main.extend;

/**
 * One entry of the "more" pop window: its icon and its title.
 */
public class ExtendPopWindowAdapterData {
    public int resId;
    public String title;

    public ExtendPopWindowAdapterData(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }
}
