package com.garsavan.cubeware.ui.chat.activity.filemanager;

/**
 * Told how many files are ticked in the file picker as a whole.
 */
public interface OnItemSelectedSize {
    void getDataSize(int dataSize);
}
