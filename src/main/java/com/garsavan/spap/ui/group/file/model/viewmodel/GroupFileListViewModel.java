/*
 * Holds the view-side form of a group file listing: GroupFileViewModel entries plus total and the
 * ids nextId and lastId. toString prints all four fields.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 群文件列表
 */

public class GroupFileListViewModel implements Serializable {
    public String nextId;
    public String lastId;
    public int total;

    public List<GroupFileViewModel> files;

    @Override
    public String toString() {
        return "GroupFileListViewModel{" +
                "total=" + total +
                ", nextId='" + nextId + '\'' +
                ", lastId='" + lastId + '\'' +
                ", files=" + files +
                '}';
    }


}
