package com.garsavan.cubeware.ui.chat.activity.group;

import android.content.Context;
import android.text.TextUtils;

import com.garsavan.cubeware.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The @ tags in message text. A mention is written into the text as "@{cube:CUBE_ID,name:NAME}"
 * (a member) or "@{group:GROUP_ID,name:NAME}" (all members) and shown as "@NAME".
 */
public class AtHelper {
    /** group 1: cube or group, 2: id, 3: name */
    public static final Pattern AT_TAG = Pattern.compile("@?\\{(cube|group):([^,{}]+),name:([^{}]*)\\}");

    /**
     * text with every at tag shown as "@name" (the "all members" tag as "@" + the all-members
     * text).
     */
    public static String replaceAtTag(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher m = AT_TAG.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(3);
            if ("group".equals(m.group(1)) && context != null && TextUtils.isEmpty(name)) {
                name = context.getString(R.string.all_member);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement("@" + name));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * text with every at tag shown as "@name".
     */
    public static String rebuildAtMessage(String text) {
        return replaceAtTag(null, text);
    }

    /**
     * The plain text of a message (tags as "@name"), e.g. to copy it.
     */
    public static String getContent(String text) {
        return replaceAtTag(null, text);
    }

    /**
     * Cube ids of the members mentioned in text.
     */
    public static List<String> getAtCubeIds(String text) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return ids;
        }
        Matcher m = AT_TAG.matcher(text);
        while (m.find()) {
            if ("cube".equals(m.group(1)) && !ids.contains(m.group(2))) {
                ids.add(m.group(2));
            }
        }
        return ids;
    }

    /**
     * Whether text mentions all members.
     */
    public static boolean isAtAll(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Matcher m = AT_TAG.matcher(text);
        while (m.find()) {
            if ("group".equals(m.group(1))) {
                return true;
            }
        }
        return false;
    }
}
