// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry serves.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** A user dictionary of words with their pinyin, one upper-case syllable per character. */
public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
