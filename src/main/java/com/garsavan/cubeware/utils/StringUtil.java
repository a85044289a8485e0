/*
 * String helpers for contact and chat search: blank and format checks, sticker-message parsing,
 * and matching a key against text either directly or through its pinyin from PinyinUtil. The
 * highlight methods follow searchContent's rules to color the matched range. The group and
 * chat-record variants first trim long text so the match stays in view. The filterCubeData
 * overloads apply searchContent to model fields and append hits to the caller's list.
 */
package com.garsavan.cubeware.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、检索匹配(含拼音)、高亮、表情消息内容
 */
public class StringUtil {

    /**
     * 贴图表情消息的内容格式 [cube_emoji:key]
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("^\\[cube_emoji:(.+)]$");

    /**
     * One character in the basic CJK ideograph block U+4E00 to U+9FA5; isChinese uses find, so one
     * such character anywhere is enough.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[0-9]+$");

    /**
     * The \s* alternative already matches any whitespace run, so the tab, CR and LF alternatives
     * add nothing; all whitespace is removed.
     */
    private static final Pattern BLANK_PATTERN = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * Scheme optional; a dotted host ending in at least two letters, an optional port of up to
     * five digits and an optional path without spaces.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^((https?|ftp)://)?([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(:[0-9]{1,5})?(/[^\\s]*)?$");

    /**
     * 长内容高亮时，匹配位置之前保留的字数
     */
    private static final int KEEP_BEFORE_MATCH = 6;

    private StringUtil() {
    }

    /**
     * null 或只有空白字符
     */
    public static boolean isEmpty(String str) {
        // Unlike TextUtils.isEmpty, whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE_PATTERN.matcher(str).find();
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * 是否为贴图表情消息的内容
     */
    public static boolean isEmoji(String content) {
        return content != null && EMOJI_PATTERN.matcher(content.trim()).matches();
    }

    /**
     * 贴图表情消息内容中的表情 key，不是表情内容时为 null
     */
    public static String getEmojiInfo(String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = EMOJI_PATTERN.matcher(content.trim());
        // group(1) is the text between "cube_emoji:" and the final "]", e.g. "[cube_emoji:smile]"
        // gives "smile".
        return matcher.matches() ? matcher.group(1) : null;
    }

    /**
     * 是否为 http/https 地址
     */
    public static boolean isUrlValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        // Only the scheme prefix is checked, case-insensitively and after trimming.
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 是否为网址(可无协议头)
     */
    public static boolean isURL(String str) {
        return str != null && URL_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * 去掉空白字符
     */
    public static String removeBlanks(String str) {
        if (str == null) {
            // Returns null for null, while replaceBlank returns "".
            return null;
        }
        return str.replaceAll("\\s", "");
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return BLANK_PATTERN.matcher(str).replaceAll("");
    }

    /**
     * 去掉指定的字符
     */
    public static String removeDots(String str, char dot) {
        if (str == null) {
            return null;
        }
        return str.replace(String.valueOf(dot), "");
    }

    /**
     * 去掉会破坏 @{cube:..,name:..} 格式的字符 { } , :
     */
    public static String getFixStr(String str) {
        if (str == null) {
            return "";
        }
        // e.g. "a{b}:c,d" becomes "abcd".
        return str.replaceAll("[{},:]", "");
    }

    /**
     * 复制到剪贴板(不提示，提示由调用方给出)
     */
    public static void copyToClipboardWithBackgroud(Context context, String text) {
        ClipBoardUtil.copyText(context, text);
    }

    /**
     * 检索匹配：内容包含关键字(不分大小写)，或内容的全拼/拼音首字母包含关键字
     */
    public static boolean searchContent(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return false;
        }
        String lowerContent = content.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        // A plain case-insensitive substring match is tried first.
        if (lowerContent.contains(lowerKey)) {
            return true;
        }
        // Pinyin matching applies only to a non-Chinese key against text that contains Chinese; in
        // every other case the direct miss is final.
        if (isChinese(key) || !isChinese(content)) {
            return false;
        }
        String fullPinyin = PinyinUtil.getFullPinyin(content).toLowerCase(Locale.ROOT);
        if (fullPinyin.contains(lowerKey)) {
            return true;
        }
        // e.g. content "张三" with key "zs": the full pinyin "zhangsan" misses but the initials "zs"
        // match, while key "zhang" would already match the full pinyin.
        String initials = PinyinUtil.getPinyin(content).toLowerCase(Locale.ROOT);
        return initials.contains(lowerKey);
    }

    /**
     * 检索结果高亮：直接包含时高亮该段；否则按拼音首字母匹配时高亮对应的字
     */
    public static SpannableString searchContentSpanColor(Context context, String content, String key, int colorRes) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, colorRes);
        int index = content.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
        if (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        // Only the initials route is highlighted; a key found only in the full pinyin, such as
        // "zhang", leaves the text uncolored.
        if (!isChinese(key)) {
            String initials = PinyinUtil.getPinyin(content).toLowerCase(Locale.ROOT);
            // Equal lengths mean one initial per character, so an index in the initials is also an
            // index in content, e.g. "张三丰" with "sf" gives initials "zsf", index 1, and "三丰" is
            // colored.
            if (initials.length() == content.length()) {
                int pinyinIndex = initials.indexOf(key.toLowerCase(Locale.ROOT));
                if (pinyinIndex >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(color), pinyinIndex, pinyinIndex + key.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    /**
     * 高亮内容中出现的全部关键字
     */
    public static SpannableString textSpanColor(Context context, String content, String key, int colorRes) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, colorRes);
        String lowerContent = content.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int index = lowerContent.indexOf(lowerKey);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap, e.g. "aaa" with key
            // "aa" colors only the first two characters.
            index = lowerContent.indexOf(lowerKey, index + key.length());
        }
        return spannable;
    }

    /**
     * 群聊检索结果：匹配位置靠后时截去前面的内容(以"..."开头)，再高亮
     */
    public static SpannableString searchGroupContentSpanColor(Context context, String content, String key, int colorRes) {
        return searchContentSpanColor(context, cutBeforeMatch(content, key), key, colorRes);
    }

    /**
     * 聊天记录检索结果：同 searchGroupContentSpanColor
     */
    public static SpannableString searchChatRecordContentSpanColor(Context context, String content, String key, int colorRes) {
        return searchContentSpanColor(context, cutBeforeMatch(content, key), key, colorRes);
    }

    private static String cutBeforeMatch(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return content;
        }
        int index = content.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
        // Keeps 6 characters before the match, e.g. index 10 gives "..." plus content from index
        // 4, which puts the match at index 9. Matches starting in the first 7 characters,
        // pinyin-only matches and misses leave the text whole.
        if (index > KEEP_BEFORE_MATCH) {
            return "..." + content.substring(index - KEEP_BEFORE_MATCH);
        }
        return content;
    }

    /**
     * 转发选择的检索：名称或备注匹配时加入结果
     */
    public static void filterCubeData(String key, CubeForwardViewModel model, List<CubeForwardViewModel> result) {
        if (model == null || result == null) {
            return;
        }
        if (searchContent(model.name, key) || searchContent(model.remark, key)
                || (model.cubeId != null && model.cubeId.equals(key))) {
            result.add(model);
        }
    }

    /**
     * 群成员检索：显示名称、备注或用户名匹配时加入结果
     */
    public static void filterCubeData(String key, CubeGroupMemberViewModel model, List<CubeGroupMemberViewModel> result) {
        if (model == null || result == null) {
            return;
        }
        // A match in any of the three fields adds the member, and only once.
        if (searchContent(model.getShowName(), key) || searchContent(model.getRemark(), key)
                || searchContent(model.getUserName(), key)) {
            result.add(model);
        }
    }
}
