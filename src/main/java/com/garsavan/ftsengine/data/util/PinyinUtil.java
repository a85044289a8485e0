/*
 * Builds the text stored in the full-text index, so a record can be found by its original
 * characters, by full pinyin or by pinyin initials, in lower and upper case. getContent joins ten
 * variants with spaces. The multi-syllable variants come from getPinyinForContacts, which
 * separates syllables with "&" so they can be split again. That method passes a custom dictionary
 * to Pinyin.init, which configures the library globally, so later conversions also use it.
 */
package com.garsavan.ftsengine.data.util;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public class PinyinUtil {
    public static String getPinyin(String src) {
        // Joins each character's pinyin with no separator, e.g. syllables ZHANG and SAN become
        // ZHANGSAN.
        return Pinyin.toPinyin(src, "");
    }

    public static String getPinyin(char src) {
        return Pinyin.toPinyin(src);
    }

    public static boolean isChinese(char src) {
        return Pinyin.isChinese(src);
    }

    public static String getPinyinForContacts(String src) {

        // Supplies the listed spelling for each of these characters, e.g. 单 maps to SHAN, through
        // a dictionary installed before the conversion below.
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                Map<String, String[]> map = new HashMap<String, String[]>();
                //增加各自想要的多音字
                //重，区，仇，秘，冼，折，单，朴，翟，查，解，曾，隗，乐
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

        // "&" separates the syllables so callers can split them back, e.g. ZHANG and SAN give
        // "ZHANG&SAN".
        return Pinyin.toPinyin(src, "&");

    }


    /**
     * 取每个字拼音的首字母（小写）拼接
     */
    public static String getFisrtWords(String name) {
        // Example: "ZHANG&SAN" splits into ZHANG and SAN and gives "zs"; empty pieces from
        // repeated separators are skipped.
        String pinyin = getPinyinForContacts(name);
        String[] one = pinyin.split("&");
        String all = "";
        if (one != null) {
            for (int i = 0; i < one.length; i++) {
                if (one[i] != null && one[i].length() > 0) {
                    String word = one[i].substring(0, 1).toLowerCase();
                    all += word;
                }
            }
        }
        return all;
    }


    /**
     * Like getFisrtWords but with spaces between the initials, e.g. "ZHANG&SAN" gives "z s".
     */
    public static String getFisrtWordswithSpace(String name) {
        String pinyin = getPinyinForContacts(name);
        String[] one = pinyin.split("&");
        String all = "";
        if (one != null) {
            for (int i = 0; i < one.length; i++) {
                if (one[i] != null && one[i].length() > 0) {
                    String word = one[i].substring(0, 1).toLowerCase();
                    if (i < one.length - 1) {
                        all = all + word.substring(0, 1).toLowerCase() + " ";
                    } else {
                        all += word.substring(0, 1).toLowerCase();
                    }
                }
            }
        }
        return all;
    }


    /**
     * Puts a space between the characters of the original text, e.g. "abc" becomes "a b c"; null
     * gives an empty string.
     */
    public static String getWordswithSpace(String name) {
        String one = "";
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                if (i < name.length() - 1) {
                    one = one + name.charAt(i) + " ";
                } else {
                    one += name.charAt(i);
                }
            }
        }
        return one;
    }


    /**
     * Full syllables separated by single spaces, e.g. "ZHANG&SAN" gives "ZHANG SAN"; unlike the
     * initials methods, empty pieces are kept.
     */
    public static String getAllWordswithSpace(String name) {
        String pinyin = getPinyinForContacts(name);
        String[] one = pinyin.split("&");
        String all = "";
        if (one != null) {

            for (int i = 0; i < one.length; i++) {

                if (i < one.length - 1) {
                    all = all + one[i] + " ";

                } else {
                    all += one[i];

                }
            }
        }
        return all;
    }

    /**
     * 生成索引内容
     * content
     * fulltext
     * spell
     * fullspell
     * firstspell
     * firstspellwithspace
     * fulltextupper
     * fullspellupper
     * firstspellupper
     * firstspellwithspaceupper
     */

    public static String getContent(String des) {
        // Worked example: if the library gives ZHANG and SAN for a two-character name N, the
        // result is N, then N's two characters spaced apart, then zhangsan, zhang san, zs, z s,
        // ZHANGSAN, ZHANG SAN, ZS and Z S, all joined by single spaces, so a search by any of
        // these forms matches.
        return des + " " + getWordswithSpace(des) + " " + getPinyin(des).toLowerCase() + " " + getAllWordswithSpace(des).toLowerCase() + " " + getFisrtWords(des).toLowerCase()
                + " " + getFisrtWordswithSpace(des)
                + " " + getPinyin(des).toUpperCase() + " " + getAllWordswithSpace(des).toUpperCase() + " " + getFisrtWords(des).toUpperCase()
                + " " + getFisrtWordswithSpace(des).toUpperCase();
    }
}
