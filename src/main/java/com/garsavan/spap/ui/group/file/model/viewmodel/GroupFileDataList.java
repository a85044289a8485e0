/*
 * Keeps a stack of GroupFileData levels for folder browsing: the last element is the level on
 * screen, addNewData pushes a level and removeLast pops one. setFiles, addFiles and addParent look
 * up the level whose parent or first file matches a parent id, update it, or append a new level if
 * none matches. moveFiles keeps folder counts and the target folder's list in step across the
 * cached levels below the top one.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 群文件数据管理者
 */

public class GroupFileDataList {

    /**
     * The order is significant: the last element is always treated as the current level.
     */
    private List<GroupFileData> datas = new ArrayList<>();

    public GroupFileDataList() {

    }

    /**
     * Uses the given list itself, so it must be mutable for addNewData and the other appending
     * methods to work.
     */
    public GroupFileDataList(List<GroupFileData> datas) {
        this.datas = datas;
    }

    /**
     * 获取当前浏览的文件数据
     *
     * @return
     */
    public GroupFileData getCurrentData() {
        // With no levels, returns a fresh GroupFileData that is not stored. It reports the root
        // name and id "0", and any change made to it is lost.
        if (datas.size() == 0) return new GroupFileData();
        return datas.get(datas.size() - 1);
    }

    /**
     * 获取当前浏览的文件列表
     *
     * @return
     */
    public List<GroupFileViewModel> getCurrentFiles() {
        GroupFileData currentGroupFileData = getCurrentData();
        return currentGroupFileData.getFiles();
    }

    /**
     * 获取浏览中文件的父文件夹名称
     *
     * @return
     */
    public String getCurrentParentName() {
        GroupFileData currentGroupFileData = getCurrentData();
        return currentGroupFileData.getParentName();
    }

    /**
     * 获取浏览中文件的父文件夹绝对路径
     *
     * @return
     */
    public String getCurrentParentAbsName() {
        GroupFileData currentGroupFileData = getCurrentData();
        GroupFileViewModel parent = currentGroupFileData.getParent();
        if (parent == null) {
            return "";
        } else {
            // The folder name is appended to its own path. For example, a parent with path "/a/"
            // and fileName "b" gives "/a/b/".
            return parent.path + getCurrentParentName() + "/";
        }
    }

    /**
     * 获取当前浏览的父文件夹id
     *
     * @return
     */
    public String getCurrentParentId() {
        GroupFileData currentGroupFileData = getCurrentData();
        return currentGroupFileData.getParentId();
    }

    public void addNewData(GroupFileData newData) {
        datas.add(newData);
    }

    /**
     * 移除最后一个元素
     */
    public void removeLast() {
        // Does nothing when there are no levels, so popping past the root never throws.
        if (datas.size() > 0) {
            datas.remove(datas.size() - 1);
        }
    }

    /**
     * 当前父文件是否为文件夹
     *
     * @return
     */
    public boolean isParentFloder() {
        return getCurrentData().isParentFloder();
    }

    public List<GroupFileData> getDatas() {
        return datas;
    }

    public void setFiles(List<GroupFileViewModel> files) {
        // Empty or null input is ignored. The level is chosen by the first file's parentId only,
        // so every file in the list is assumed to share that parent.
        if (files == null || files.size() == 0) return;
        GroupFileData groupFileData = getFileWithParent(files.get(0).parentId);
        if (groupFileData != null) {
            //当前文件夹已经存在
            groupFileData.setFiles(files);
        } else {
            groupFileData = new GroupFileData();
            groupFileData.setFiles(files);
            datas.add(groupFileData);
        }
    }

    public void addFiles(List<GroupFileViewModel> files) {
        if (files == null || files.size() == 0) return;
        // Same lookup as setFiles, but the files are appended to the matched level instead of
        // replacing its list.
        GroupFileData groupFileData = getFileWithParent(files.get(0).parentId);
        if (groupFileData != null) {
            //当前文件夹已经存在
            groupFileData.addData(files);
        } else {
            groupFileData = new GroupFileData();
            // A new GroupFileData starts with an empty list, so this append leaves it holding
            // exactly the given files.
            groupFileData.addData(files);
            datas.add(groupFileData);
        }
    }

    /**
     * Example: moving 3 files from folder A to folder B lowers A's fileCount by 3 and raises B's
     * by 3 in every cached level that lists A or B.
     */
    public void moveFiles(String fromFolderId, String toFolderId, List<GroupFileViewModel> files) {
        // Stops one short of the end, so the level currently on screen is never changed here.
        for (int i = 0; i < datas.size() - 1; ++i) {
            GroupFileData groupFileData = datas.get(i);

            List<GroupFileViewModel> folder = groupFileData.getFiles();

            boolean isTargetFolder = false;
            for (int n = 0; n < folder.size(); ++n) {
                GroupFileViewModel file = folder.get(n);
                // Calls equals on fileId and parentId, so every cached entry must have both set.
                if (file.fileId.equals(fromFolderId)) {
                    //将这些文件从这个文件夹中剥离
                    file.fileCount -= files.size();
                }
                if (file.fileId.equals(toFolderId)) {
                    file.fileCount += files.size();
                }
                // A level counts as the target's contents when any non-folder entry in it has
                // toFolderId as its parent. A target level holding only folders is not matched.
                if (file.parentId.equals(toFolderId) && file.module != 1) {
                    isTargetFolder = true;
                }
            }
            // 目标文件夹的列表只追加一次
            if (isTargetFolder) {
                // Adds the same objects, not copies, so the moved files are shared with the
                // caller's list.
                folder.addAll(files);
            }
        }
    }

    /**
     * 添加当前文件的父文件
     *
     * @param parent
     */
    public void addParent(GroupFileViewModel parent) {
        // Looks the level up by the parent's own fileId, which is the parentId its children carry.
        GroupFileData groupFileData = getFileWithParent(parent.fileId);
        if (groupFileData != null) {
            //当前文件夹已经存在
            groupFileData.setParent(parent);
        } else {
            groupFileData = new GroupFileData();
            groupFileData.setParent(parent);
            datas.add(groupFileData);
        }
    }

    /**
     * 获取当前文件的父文件存在的数据
     *
     * @param parentId
     * @return
     */
    public GroupFileData getFileWithParent(String parentId) {
        for (GroupFileData groupFileData : datas) {
            // Checks each level's parent first, then the parentId of its first file, and returns
            // the first match from index 0. A level with neither a parent nor any files never
            // matches.
            if (groupFileData.getParent() != null && groupFileData.getParent().fileId.equals(parentId)) {
                return groupFileData;
            }
            if (groupFileData.getFiles().size() > 0 && groupFileData.getFiles().get(0).parentId.equals(parentId)) {
                return groupFileData;
            }
        }
        return null;
    }

}
