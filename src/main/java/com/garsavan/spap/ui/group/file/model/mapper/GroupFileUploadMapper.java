/*
 * Turns GroupFileUploadDBModel rows into GroupFileViewModel objects, copying identity, local path
 * and upload progress and failure fields. Both methods return null for null input instead of
 * throwing.
 */
package com.garsavan.spap.ui.group.file.model.mapper;

import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.ArrayList;
import java.util.List;

public class GroupFileUploadMapper {

    /**
     * Copies only twelve fields. url, path and fileId stay unset, and serialNumber is assigned
     * directly with no parsing.
     */
    public static GroupFileViewModel buildGroupFileViewModel(GroupFileUploadDBModel groupFileUploadDBModel) {
        if (groupFileUploadDBModel == null) {
            return null;
        }
        GroupFileViewModel groupFileViewModel = new GroupFileViewModel();
        groupFileViewModel.md5 = groupFileUploadDBModel.realmGet$md5();
        groupFileViewModel.fileKey = groupFileUploadDBModel.realmGet$fileKey();
        groupFileViewModel.fileName = groupFileUploadDBModel.realmGet$fileName();
        groupFileViewModel.groupId = groupFileUploadDBModel.realmGet$groupId();
        groupFileViewModel.uploaderId = groupFileUploadDBModel.realmGet$uploaderId();
        groupFileViewModel.fileSize = groupFileUploadDBModel.realmGet$fileSize();
        groupFileViewModel.serialNumber = groupFileUploadDBModel.realmGet$serialNumber();
        groupFileViewModel.localPath = groupFileUploadDBModel.realmGet$localPath();
        groupFileViewModel.createTime = groupFileUploadDBModel.realmGet$createTime();
        groupFileViewModel.upLoadTotal = groupFileUploadDBModel.realmGet$upLoadTotal();
        groupFileViewModel.upLoadProgress = groupFileUploadDBModel.realmGet$upLoadProgress();
        groupFileViewModel.uploadFailed = groupFileUploadDBModel.realmGet$uploadFailed();
        return groupFileViewModel;
    }


    /**
     * A null or empty list returns null. A null element becomes a null entry in the result,
     * because buildGroupFileViewModel returns null for it.
     */
    public static List<GroupFileViewModel> buildGroupFileViewModelList(List<GroupFileUploadDBModel> models) {
        if (models == null || models.isEmpty()) {
            return null;
        }
        List<GroupFileViewModel> list = new ArrayList();
        for (GroupFileUploadDBModel m : models) {
            list.add(buildGroupFileViewModel(m));
        }
        return list;
    }
}
