/*
 * Holds a view-side file entry with its name, id and module flag, a user name and uid, the size,
 * and creation and update times.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class GroupFileRecycleViewModel extends BaseViewModel {
    public String fileName;
    public String fileId;
    /**
     * In the other view models, a module value of 1 marks a folder.
     */
    public int module;

    public String name;
    public long uid;
    public long fileSize;
    public long createTime;
    public long updateTime;


    /**
     * Prints all eight fields; module is shown inside quotes even though it is a number.
     */
    @Override
    public String toString() {
        return "GroupFileRecycleViewModel{" +
                "fileName='" + fileName + '\'' +
                ", fileId='" + fileId + '\'' +
                ", module='" + module + '\'' +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", fileSize=" + fileSize +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
