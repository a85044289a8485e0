package com.garsavan.cubeware.widgets.indexbar.helper;

import android.text.TextUtils;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gives each row of an indexed list its pinyin and letter and sorts the list A-Z, "#" last.
 */
public class IndexBarDataHelperImpl {

    /**
     * Fills baseIndexPinyin of every row that needs it from its target.
     */
    public IndexBarDataHelperImpl convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(LanguageConvent.getAllPinYin(bean.getTarget()).toUpperCase());
            }
        }
        return this;
    }

    /**
     * Sets baseIndexTag to the first letter of the pinyin, or "#" when that is not a letter.
     */
    public IndexBarDataHelperImpl fillIndexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = bean.getBaseIndexPinyin();
            String tag = "#";
            if (!TextUtils.isEmpty(pinyin)) {
                char c = Character.toUpperCase(pinyin.charAt(0));
                if (c >= 'A' && c <= 'Z') {
                    tag = String.valueOf(c);
                }
            }
            bean.setBaseIndexTag(tag);
        }
        return this;
    }

    /**
     * Sorts rows that were converted by letter, "#" after Z, then by pinyin; rows that keep their
     * own tag (isNeedToPinyin false) stay in front.
     */
    public IndexBarDataHelperImpl sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                if (!lhs.isNeedToPinyin() || !rhs.isNeedToPinyin()) {
                    return (lhs.isNeedToPinyin() ? 1 : 0) - (rhs.isNeedToPinyin() ? 1 : 0);
                }
                String t1 = lhs.getBaseIndexTag();
                String t2 = rhs.getBaseIndexTag();
                boolean sharp1 = "#".equals(t1);
                boolean sharp2 = "#".equals(t2);
                if (sharp1 != sharp2) {
                    return sharp1 ? 1 : -1;
                }
                String p1 = lhs.getBaseIndexPinyin() == null ? "" : lhs.getBaseIndexPinyin();
                String p2 = rhs.getBaseIndexPinyin() == null ? "" : rhs.getBaseIndexPinyin();
                return p1.compareTo(p2);
            }
        });
        return this;
    }

    /**
     * convert + fillIndexTag + sortSourceDatas.
     */
    public IndexBarDataHelperImpl sortSourceData(List<? extends BaseIndexPinyinBean> datas) {
        return convert(datas).fillIndexTag(datas).sortSourceDatas(datas);
    }
}
