package com.garsavan.spap.widget.textdrawable;

import java.util.Arrays;
import java.util.List;

/**
 * 文字头像的背景色
 * <p>
 * getColor(key) picks a colour from the palette by the key's hash, so the same name always gets
 * the same colour. NEW_COLOR is the palette of the mail screens, MATERIAL the material colours.
 */
public class ColorGenerator {

    public static final ColorGenerator NEW_COLOR = create(Arrays.asList(
            0xff5c9cf1, 0xff6cc37c, 0xfff5a545, 0xffef6e6e, 0xff9a7fe0, 0xff4fc1c9, 0xfff283b8, 0xff8d9fb4));

    public static final ColorGenerator MATERIAL = create(Arrays.asList(
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7,
            0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f,
            0xffffb74d, 0xffa1887f, 0xff90a4ae));

    private final List<Integer> mColors;

    private ColorGenerator(List<Integer> colorList) {
        mColors = colorList;
    }

    public static ColorGenerator create(List<Integer> colorList) {
        return new ColorGenerator(colorList);
    }

    public int getColor(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return mColors.get(Math.abs(hash % mColors.size()));
    }
}
