/*
 * Holds one listing of group files: files holds the GroupFile entries, and total and nextId come
 * with them.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 群文件列表
 */

public class GroupFileListData extends BaseData {

    /**
     * total : 2
     * nextId : dasfdasdfasdfsa
     * files : [{文件1},{文件2},{文件3}]
     */

    public String nextId;
    public List<GroupFileData.GroupFile> files;
    public int total;

    /**
     * Prints nextId and files; total is not included.
     */
    @Override
    public String toString() {
        return "GroupFileListData{" +
                "nextId=" + nextId +
                ", files=" + files +
                '}';
    }

}
