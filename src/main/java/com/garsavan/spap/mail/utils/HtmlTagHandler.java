package com.garsavan.spap.mail.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 自定义标签处理
 * <p>
 * Handles one custom tag (for example &lt;myfont color='#26242a' size='48px'&gt;) whose color and
 * size attributes Html.fromHtml would drop: the enclosed text gets a ForegroundColorSpan for the
 * colour and an AbsoluteSizeSpan for the size (px; "dp"/"sp" suffixes give dip sizes).
 * The attributes are read from the parser's current element, which Html keeps private.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final String tagName;

    private final Deque<Integer> startIndex = new ArrayDeque<>();
    private final Deque<String[]> attributes = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            startIndex.push(output.length());
            attributes.push(new String[]{
                    getAttribute(xmlReader, "color"),
                    getAttribute(xmlReader, "size")});
        } else if (!startIndex.isEmpty()) {
            int start = startIndex.pop();
            String[] attrs = attributes.pop();
            int end = output.length();
            if (start >= end) {
                return;
            }
            String color = attrs[0];
            if (color != null && !color.isEmpty()) {
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignore) {
                    // unknown colour: leave the text as it is
                }
            }
            String size = attrs[1];
            if (size != null && !size.isEmpty()) {
                String s = size.trim().toLowerCase();
                boolean dip = s.endsWith("dp") || s.endsWith("sp") || s.endsWith("dip");
                String number = s.replaceAll("[^0-9.]", "");
                try {
                    int value = (int) Float.parseFloat(number);
                    output.setSpan(new AbsoluteSizeSpan(value, dip), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException ignore) {
                    // no usable size
                }
            }
        }
    }

    /**
     * Reads an attribute of the element being handled: XMLReader (tagsoup Parser) -> theNewElement
     * -> theAtts, through reflection.
     */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            if (atts instanceof org.xml.sax.Attributes) {
                return ((org.xml.sax.Attributes) atts).getValue(name);
            }
        } catch (Exception e) {
            // not the tagsoup parser: no attributes
        }
        return null;
    }
}
