/*
 * Holds the state of one folder level while browsing group files: the entries shown, the parent
 * entry they belong to, and a scroll position. A null parent stands for the root, which reports
 * the name 群文件 and the id "0". savePosition must run while the list shows at least one item, and
 * only then can recoverPosition bring the list back to that spot.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装群文件控制器
 */

public class GroupFileData {

    /**
     * Starts as an empty list, but setFiles and updateData replace it by reference, so it may be
     * null or shared with the caller.
     */
    private List<GroupFileViewModel> files = new ArrayList<>();
    private GroupFileViewModel parent;

    private int lastPosition = 0;//记住上次浏览的位置
    private int lastOffset = 0;//记住上次浏览的偏移量

    public List<GroupFileViewModel> getFiles() {
        return files;
    }

    /**
     * 获取文件夹列表
     *
     * @return
     */
    public List<GroupFileViewModel> getFloderFiles() {
        if (files == null) {
            return null;
        }
        List<GroupFileViewModel> floderFiles = new ArrayList<>();
        for (GroupFileViewModel file : files) {
            // module 为 1 表示文件夹
            if (file.module == 1) {
                floderFiles.add(file);
            }
        }
        return floderFiles;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setFiles(List<GroupFileViewModel> files) {
        this.files = files;
    }

    public GroupFileViewModel getParent() {
        return parent;
    }

    public void setParent(GroupFileViewModel parent) {
        this.parent = parent;
    }

    public String getParentName() {
        if (parent == null) return "群文件";
        return parent.fileName;
    }

    public String getParentId() {
        if (parent == null) return "0";
        return parent.fileId;
    }


    /**
     * 替换数据
     */
    public void updateData(List<GroupFileViewModel> files) {
        // Same effect as setFiles: the given list becomes the current list without a copy.
        this.files = files;
    }

    /**
     * 增量添加数据
     *
     * @param files
     */
    public void addData(List<GroupFileViewModel> files) {
        // Appends in order to the current list, which must not be null at this point.
        this.files.addAll(files);
    }


    public void savePosition(RecyclerView.LayoutManager layoutManager) {
        // getChildAt(0) is the first attached child view, so with an empty list there is no view
        // to read a top or a position from.
        View topView = layoutManager.getChildAt(0);//获取可视的第一个view
        lastOffset = topView.getTop();//获取与该view的顶部的偏移量,记录一下，下次恢复的时候用到
        lastPosition = layoutManager.getPosition(topView);  //得到该View的数组位置
    }

    /**
     * Casts to LinearLayoutManager, then scrolls the saved item so its top sits at the saved pixel
     * offset.
     */
    public void recoverPosition(RecyclerView.LayoutManager layoutManager) {
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(lastPosition, lastOffset);  //让列表滑动到原位置
    }

    public boolean isParentFloder() {
        GroupFileViewModel parent = getParent();
        // False at the root, where parent is null.
        return parent != null && parent.module == 1;
    }

    public boolean containsFileName(String fileName) {
        for (GroupFileViewModel file : files) {
            // Exact, case-sensitive comparison; entries with a null name are skipped.
            if (file.fileName != null && file.fileName.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

}
