package com.garsavan.cubeware.widgets.indexbar.bean;

/**
 * An indexed row whose letter comes from the pinyin of getTarget() (the name shown).
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * The text the row is sorted and indexed by.
     */
    public abstract String getTarget();
}
