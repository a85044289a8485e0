/*
 * Every member is static, and the only shared state is the compiled CHINESE pattern. The three
 * filterData overloads never clear the caller's list; each call appends at most the one model it
 * is given, and all of them rely on matches. matches tries a plain case-insensitive substring
 * first and builds pinyin strings only when that fails. The highlighting methods resume each
 * search at the end of the previous hit, so the coloured ranges never overlap.
 */
package com.garsavan.spap.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具
 * <p>
 * Holds the search helpers of the member and contact lists: filterData adds a model to the result
 * list when the key (any case) is found in its remark or nick name, in their full pinyin or in the
 * pinyin initials ("zs" finds 张三), or, for friends, in the spap id. searchContentSpanColor /
 * textSpanColor colour each place of the key in a text. Besides: emoji detection for names, the
 * Chinese check for keys, the clipboard and the brightness of a colour.
 */
public class StringUtil {

    /**
     * One or more characters from U+4E00 to U+9FA5 and nothing else, so "张三" passes while "" and
     * "张三a" fail.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    public static boolean isEmpty(CharSequence str) {
        // The exact four-letter text "null" also counts as empty; "NULL" or " null" do not.
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    /**
     * 是否是网址（带或不带协议头）
     */
    public static boolean isURL(String text) {
        return RegexUtil.checkURL(text);
    }

    /**
     * 是否全部是汉字
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * 是否含有表情符号
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        // Steps by code point, so a character stored as two chars is tested as a whole; i advances
        // by 1 or 2 at the end of each pass.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCharacter(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF);
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The toast is shown only after the clip has been set; without a clipboard service the
        // method returns silently.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast(context, "已复制");
    }

    /**
     * 颜色是否为深色（按感知亮度）
     */
    public static boolean isColorDark(int color) {
        // The weights sum to 1, so darkness runs from 0 (white) to 1 (black); a grey of 127 gives
        // about 0.502 and counts as dark, while 128 gives about 0.498 and does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    /**
     * 给content中的target着色
     */
    public static SpannableStringBuilder DyeText(String content, String target, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (content == null || TextUtils.isEmpty(target)) {
            return builder;
        }
        // The search is case-sensitive and resumes after each hit, so "aaa" with target "aa"
        // colours only the first two chars.
        int start = content.indexOf(target);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(target, start + target.length());
        }
        return builder;
    }

    /**
     * 搜索结果中关键字高亮（不区分大小写）
     */
    public static SpannableString searchContentSpanColor(Context context, String content, String key, int colorId) {
        // A plain pass-through, so search results and other texts are highlighted by the same
        // rules.
        return textSpanColor(context, content, key, colorId);
    }

    /**
     * 文本中关键字高亮（不区分大小写），key为空时原样返回
     */
    public static SpannableString textSpanColor(Context context, String content, String key, int colorId) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, colorId);
        // Both strings are lowered with Locale.ROOT so "Ab" finds "aB"; the spans are then set at
        // the same indices on the original content.
        String lowerContent = content.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int start = lowerContent.indexOf(lowerKey);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerContent.indexOf(lowerKey, start + lowerKey.length());
        }
        return spannable;
    }

    /**
     * 群成员搜索：备注、昵称
     */
    public static void filterData(String key, GroupMemberViewModel model, List<GroupMemberViewModel> result) {
        // A model whose remark and nick name both match is still added only once per call.
        if (model != null && (matches(key, model.memberRemark) || matches(key, model.nickName))) {
            result.add(model);
        }
    }

    /**
     * 群任务成员搜索：用户名
     */
    public static void filterData(String key, GroupTaskMemberViewModel model, List<GroupTaskMemberViewModel> result) {
        if (model != null && matches(key, model.userName)) {
            result.add(model);
        }
    }

    /**
     * 好友搜索：备注、昵称、spapId（uid 10001、uid 或 spapId 为 0 的不列出，与分类列表相同）
     */
    public static void filterData(String key, FriendLastViewModel model, List<FriendLastViewModel> result) {
        if (model == null || model.uid == 10001 || model.uid == 0 || model.spapId == 0) {
            return;
        }
        if (matches(key, model.remark) || matches(key, model.nickname)
                || (model.spapId > 0 && !TextUtils.isEmpty(key) && String.valueOf(model.spapId).contains(key.trim()))) {
            result.add(model);
        }
    }

    /**
     * Whether key is found in text, in its full pinyin or in its pinyin initials, ignoring case.
     */
    private static boolean matches(String key, String text) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return false;
        }
        // A key made only of spaces trims to "" and then matches nothing.
        String lowerKey = key.trim().toLowerCase(Locale.ROOT);
        if (lowerKey.isEmpty()) {
            return false;
        }
        // The direct match runs first, so pinyin is built only for texts that fail it.
        if (text.toLowerCase(Locale.ROOT).contains(lowerKey)) {
            return true;
        }
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        // The format is lowercase without tones, so 张 yields "zhang" rather than a toned form.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : text.toCharArray()) {
            String pinyin = null;
            try {
                // Only the first reading of a character with several readings is used; characters
                // that have no pinyin give null and fall through to the else branch.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    pinyin = pinyins[0];
                }
            } catch (Exception e) {
                // A conversion error is handled like a character without pinyin.
                pinyin = null;
            }
            if (pinyin != null && !pinyin.isEmpty()) {
                full.append(pinyin);
                initials.append(pinyin.charAt(0));
            } else {
                // A character without pinyin goes into both strings as itself, lowered, so "张A"
                // gives full "zhanga" and initials "za".
                String s = String.valueOf(c).toLowerCase(Locale.ROOT);
                full.append(s);
                initials.append(s);
            }
        }
        // For "张三", full is "zhangsan" and initials is "zs", so "angs" and "ZS" match while "zhs"
        // matches neither.
        return full.toString().contains(lowerKey) || initials.toString().contains(lowerKey);
    }
}
