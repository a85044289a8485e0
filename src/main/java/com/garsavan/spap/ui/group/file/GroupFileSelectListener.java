/*
 * Callback that reports a single selection change as a boolean flag.
 */
package com.garsavan.spap.ui.group.file;

public interface GroupFileSelectListener {
    void selected(boolean isSelect);
}
