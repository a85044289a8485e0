/*
 * Holds one page of the group file operation log: fileRecords holds GroupFileRecordsData entries,
 * with count and nextId beside them.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 群文件操作记录列表
 */

public class GroupFileRecordsListData extends BaseData {

    /**
     * count : 20
     * nextId : fsi1ihi40ir4ta410
     */

    public int count;
    public String nextId;
    public List<GroupFileRecordsData> fileRecords;

    /**
     * Prints count, nextId and the full list of records.
     */
    @Override
    public String toString() {
        return "GroupFileRecordsListData{" +
                "count=" + count +
                ", nextId=" + nextId +
                ", fileRecords=" + fileRecords +
                '}';
    }
}
