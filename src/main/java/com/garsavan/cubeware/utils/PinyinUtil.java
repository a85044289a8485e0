/*
 * Converts Chinese text to uppercase pinyin and orders contacts by it. Every conversion first
 * calls init, which installs once, under double-checked locking on the volatile flag, a dictionary
 * fixing the readings of polyphonic surname characters. getFullPinyin yields the whole spelling
 * and getPinyin one initial per character. sort and singleSort then compare such spellings so that
 * names led by a letter precede all others.
 */
package com.garsavan.cubeware.utils;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼音工具：联系人排序与检索
 * Surnames with several readings use the reading of the surname (e.g. 单 SHAN, 曾 ZENG). Names
 * whose first character is not a letter sort after A-Z.
 */
public class PinyinUtil {

    /**
     * Set only after Pinyin.init returns inside the lock; volatile so the unlocked first check
     * sees it without entering the lock.
     */
    private static volatile boolean sInited;

    private PinyinUtil() {
    }

    private static void init() {
        if (sInited) {
            return;
        }
        synchronized (PinyinUtil.class) {
            // Second check: another thread may have finished init while this one waited for the
            // lock.
            if (sInited) {
                return;
            }
            Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
                @Override
                public Map<String, String[]> mapping() {
                    Map<String, String[]> map = new HashMap<String, String[]>();
                    //多音字的姓氏读音
                    map.put("重", new String[]{"CHONG"});
                    map.put("区", new String[]{"OU"});
                    map.put("仇", new String[]{"QIU"});
                    map.put("秘", new String[]{"BI"});
                    map.put("冼", new String[]{"XIAN"});
                    map.put("折", new String[]{"SHE"});
                    map.put("单", new String[]{"SHAN"});
                    map.put("朴", new String[]{"PIAO"});
                    map.put("翟", new String[]{"ZHAI"});
                    map.put("查", new String[]{"ZHA"});
                    map.put("解", new String[]{"XIE"});
                    map.put("曾", new String[]{"ZENG"});
                    map.put("隗", new String[]{"KUI"});
                    map.put("乐", new String[]{"YUE"});
                    return map;
                }
            }));
            sInited = true;
        }
    }

    /**
     * 联系人名称的拼音(大写，无分隔)，如 "张三" -> "ZHANGSAN"；非汉字原样保留
     */
    public static String getPinyinForContacts(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        init();
        // init must run before toPinyin so the surname readings are in place; the empty separator
        // is what leaves no gap between syllables.
        return Pinyin.toPinyin(src, "").toUpperCase();
    }

    /**
     * 全拼(大写，无分隔)
     */
    public static String getFullPinyin(String src) {
        return getPinyinForContacts(src);
    }

    /**
     * 每个字拼音的首字母，如 "张三" -> "ZS"
     */
    public static String getPinyin(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        init();
        StringBuilder builder = new StringBuilder();
        // Each character is converted alone and contributes the first letter of its result; a
        // character whose result is empty adds nothing, so the output can be shorter than src.
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            String pinyin = Pinyin.toPinyin(String.valueOf(c), "");
            if (!TextUtils.isEmpty(pinyin)) {
                builder.append(pinyin.charAt(0));
            }
        }
        return builder.toString().toUpperCase();
    }

    /**
     * 先按 compareResult(如身份比较的结果)，相同时按拼音：字母开头的在前，按字母顺序
     */
    public static int sort(int compareResult, String pinyin1, String pinyin2) {
        if (compareResult != 0) {
            return compareResult;
        }
        // Ties fall through to the letters-first rule, then to a full case-insensitive comparison,
        // e.g. "li" vs "LI" gives 0.
        int first = singleSort(pinyin1, pinyin2);
        if (first != 0) {
            return first;
        }
        // Null spellings compare as "", and singleSort has already placed them with the
        // non-letters.
        String a = pinyin1 == null ? "" : pinyin1;
        String b = pinyin2 == null ? "" : pinyin2;
        return a.compareToIgnoreCase(b);
    }

    /**
     * 比较首字母：字母在前(不分大小写)，非字母("#")在后
     */
    public static int singleSort(String first, String second) {
        // Empty or null counts as '#', a non-letter, so it sorts after A-Z.
        char a = TextUtils.isEmpty(first) ? '#' : Character.toUpperCase(first.charAt(0));
        char b = TextUtils.isEmpty(second) ? '#' : Character.toUpperCase(second.charAt(0));
        boolean aLetter = a >= 'A' && a <= 'Z';
        boolean bLetter = b >= 'A' && b <= 'Z';
        if (aLetter && !bLetter) {
            return -1;
        }
        if (!aLetter && bLetter) {
            return 1;
        }
        // Both letters or both non-letters: order by char code, e.g. 'A' vs 'C' is negative, and
        // '#' (35) precedes '1' (49).
        return Character.compare(a, b);
    }
}
