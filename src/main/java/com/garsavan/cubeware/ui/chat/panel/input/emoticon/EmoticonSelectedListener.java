package com.garsavan.cubeware.ui.chat.panel.input.emoticon;

/**
 * Choices made in the EmoticonPickerView.
 */
public interface EmoticonSelectedListener {
    /**
     * An emoji: its key such as "[微笑]", or "/DEL" for the delete key of the emoji page.
     */
    void onEmoticonSelected(String key);

    /**
     * A picture of an emoji package.
     */
    void onStickerSelected(StickerItem item);

    /**
     * A collected (favourite) picture, by its local file.
     */
    void onCollectSelected(String filePath);
}
