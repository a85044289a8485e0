/*
 * Model for one locally collected emoji, identified by file path and file name; the provider's
 * queryEmojiCollectAll returns lists of it.
 */
package com.garsavan.expression.data.model;

import java.io.Serializable;

public class EmojiCollectData implements Serializable {

    public String filePath;
    public String fileName;

    @Override
    public String toString() {
        return "EmojiCollectData{" +
                "filePath='" + filePath + '\'' +
                '}';
    }
}
