/*
 * Holds lists of deleted group ids, deleted cube strings and GroupSummaryData entries, along with
 * a nextGid string and an updateTime.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName GroupListSyncData
 */
public class GroupListSyncData extends BaseData {

    /**
     * All three lists start as empty ArrayLists. Callers can iterate them without a null check,
     * unless something later assigns null.
     */
    public List<String> deletedGCube = new ArrayList<>();
    public List<String> deletedGids = new ArrayList<>();
    public List<GroupSummaryData> list = new ArrayList<>();
    public String nextGid;
    public long updateTime;

    @Override
    public String toString() {
        return "GroupListSyncData{" +
                "deletedGCube=" + deletedGCube +
                ", deletedGids=" + deletedGids +
                ", list=" + list +
                ", nextGid='" + nextGid + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
