/*
 * Folder names and the default archive name for locally stored sticker and emoji files.
 */
package com.garsavan.expression.utils;

public class Constant {

    //本地表情包存放文件
    public static final String mSticker = "sticker/";
    public static final String mEmoji = "emoji/";

    //表情包默认名称
    public static final String mEmojiName = "emoji_package.zip";
}
