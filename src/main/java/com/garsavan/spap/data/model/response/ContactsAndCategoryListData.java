/*
 * Carries a batch of categories and contacts together with deleted category ids and uids, a next
 * uid and two update times. isEmpty reports whether the batch holds anything to apply.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人和分组列表
 */

public class ContactsAndCategoryListData extends BaseData{

    /**
     * Lists start as empty ArrayLists, so isEmpty can call size unless a list is later set to
     * null.
     */
    public List<CategoryVoData> categoryList = new ArrayList<>();
    public List<UserData> contactsList = new ArrayList<>();
    public List<String> deletedCgIds = new ArrayList<>();
    public List<Long> deletedUids = new ArrayList<>();
    public long nextUid;
    public int incre;//0.全量数据 1.增量数据
    public long categoryUpdateTime;//分组最后更新时间
    public long contactsUpdateTime;//联系人最后更新时间

    @Override
    public String toString() {
        return "ContactsAndCategoryListData{" +
                "categoryList=" + categoryList +
                ", contactsList=" + contactsList +
                ", deletedCgIds=" + deletedCgIds +
                ", deletedUids=" + deletedUids +
                ", nextUid=" + nextUid +
                ", incre=" + incre +
                ", categoryUpdateTime=" + categoryUpdateTime +
                ", contactsUpdateTime=" + contactsUpdateTime +
                '}';
    }

    /**
     * True only when all four lists are empty and nextUid is 0; incre and both update times are
     * ignored, so a batch carrying only contactsUpdateTime = 5 still counts as empty.
     */
    public boolean isEmpty() {
        if (categoryList.size() == 0
                && contactsList.size() == 0
                && deletedCgIds.size() == 0
                && deletedUids.size() == 0
                && nextUid == 0) {
            return true;
        }
        return false;
    }
}
