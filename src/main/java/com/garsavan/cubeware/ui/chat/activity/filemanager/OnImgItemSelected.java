package com.garsavan.cubeware.ui.chat.activity.filemanager;

import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMedia;

/**
 * Ticks in the picture / video grid of the file picker.
 */
public interface OnImgItemSelected {
    void onImgSelected(LocalMedia media);

    void onImgRemove(LocalMedia media);

    /**
     * All ticks were cleared.
     */
    void onReset();
}
