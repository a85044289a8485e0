package com.garsavan.cubeware.widgets.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Chinese text to pinyin for sorting and searching the contact lists. Characters that are not
 * Chinese are kept as they are.
 */
public class LanguageConvent {

    /**
     * The first letter of each character's pinyin, e.g. "张三" -> "ZS", "Tom张" -> "TomZ".
     */
    public static String getFirstChar(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Pinyin.isChinese(c)) {
                String py = Pinyin.toPinyin(c);
                if (py != null && py.length() > 0) {
                    sb.append(py.charAt(0));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The whole pinyin of text run together, e.g. "张三" -> "ZHANGSAN".
     */
    public static String getAllPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(Pinyin.isChinese(c) ? Pinyin.toPinyin(c) : String.valueOf(c));
        }
        return sb.toString();
    }
}
