package com.garsavan.cubeware.widgets.indexbar.bean;

/**
 * A row of an indexed (A-Z) list: baseIndexTag is its letter ("#" for the rest). Rows for which
 * isShowSuspension is false get no letter header; rows for which isNeedToPinyin is false keep the
 * tag they were given (for example pinned rows at the top).
 */
public abstract class BaseIndexBean {
    protected String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    /**
     * The text of the letter header drawn over this row.
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public boolean isNeedToPinyin() {
        return true;
    }
}
