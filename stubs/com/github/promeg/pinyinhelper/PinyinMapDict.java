// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry serves.
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

/** A {@link PinyinDict} backed by a map from word to its syllables. */
public abstract class PinyinMapDict implements PinyinDict {
    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping() != null ? mapping().keySet() : null;
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping() != null ? mapping().get(word) : null;
    }
}
