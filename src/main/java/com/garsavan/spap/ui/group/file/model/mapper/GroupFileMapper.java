/*
 * Converts group-file data between three shapes: server response objects, database models filled
 * through their realmSet$ setters, and view models read back through realmGet$. It covers regular
 * files, per-group storage totals, operation records and recycle-bin entries. The list converters
 * run the single-item converters element by element. A file's database path holds only its parent
 * folder. Its serialNumber is a string that falls back to fileId when sn is 0, and it is parsed
 * back to a long on the way to the view model. Most converters throw IllegalArgumentException on
 * null input; convertFileUrlToDBModel returns null instead.
 */
package com.garsavan.spap.ui.group.file.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.response.GroupFileRecycleData;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel;
import com.garsavan.spap.ui.group.file.model.response.GroupFileCreateSuccessData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecordsData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileTotalData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecordsViewModel;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so no shared state exists and calls may come in any
 * order or from any thread.
 */
public class GroupFileMapper {

    /**
     * Builds a fresh database model from one server file and stores forward unchanged; the mapper
     * never reads that value itself. A null data throws before anything is built.
     */
    public static GroupFileDBModel convertToDBModel(GroupFileData.GroupFile data, int forward) {
        if (data == null) {
            throw new IllegalArgumentException("GroupFileData can not be null");
        }
        GroupFileDBModel dbModel = new GroupFileDBModel();
        // sn of 0 falls back to the fileId text. For example, sn 0 with fileId "f1" stores "f1",
        // while sn 42 stores "42". A fallback value is not numeric, so
        // convertToViewModel(GroupFileDBModel) later fails to parse it and only logs.
        if (data.sn == 0) {
            dbModel.realmSet$serialNumber(data.fileId);
        } else {
            dbModel.realmSet$serialNumber(String.valueOf(data.sn));
        }
        dbModel.realmSet$fileId(data.fileId);
        dbModel.realmSet$md5(data.fileMd5);
        dbModel.realmSet$fileKey(data.fileKey);
        dbModel.realmSet$fileName(data.fileName);
        dbModel.realmSet$url(data.url);
        dbModel.realmSet$thumbUrl(data.thumbUrl);
        dbModel.realmSet$groupId(data.groupId);
        dbModel.realmSet$uploaderId(data.uploaderId);
        dbModel.realmSet$uploader(data.uploaderName);
        dbModel.realmSet$module(data.module);
        dbModel.realmSet$parentId(data.parentId);
        dbModel.realmSet$permission(data.permission);
        dbModel.realmSet$downCount(data.downCount);
        // Trims by length only: path "docs/a.txt" with fileName "a.txt" gives substring(0, 10 - 5)
        // = "docs/", stored as "/docs/". It does not check that path really ends with fileName. A
        // null path or fileName throws NullPointerException, and a fileName longer than path
        // throws StringIndexOutOfBoundsException.
        dbModel.realmSet$path("/" + data.path.substring(0, data.path.length() - data.fileName.length()));
        dbModel.realmSet$fileNum(data.fileNum);
        dbModel.realmSet$fileSize(data.fileSize);
        dbModel.realmSet$sn(data.sn);
        dbModel.realmSet$expires(data.expires);
        dbModel.realmSet$createTime(data.createTime);
        dbModel.realmSet$updateTime(data.updateTime);
        dbModel.realmSet$forward(forward);

        return dbModel;
    }

    /**
     * Same mapping for a create-success response, reading the nested data.file, which must be
     * non-null because only data itself is checked. Unlike the GroupFile overload, this one does
     * not set url, permission or expires.
     */
    public static GroupFileDBModel convertToDBModel(GroupFileCreateSuccessData.DataBean data, int forward) {
        if (data == null) {
            throw new IllegalArgumentException("GroupFileData can not be null");
        }
        GroupFileDBModel dbModel = new GroupFileDBModel();
        // Same sn-0 fallback to fileId as the GroupFile overload.
        if (data.file.sn == 0) {
            dbModel.realmSet$serialNumber(data.file.fileId);
        } else {
            dbModel.realmSet$serialNumber(String.valueOf(data.file.sn));
        }
        dbModel.realmSet$fileId(data.file.fileId);
        dbModel.realmSet$md5(data.file.fileMd5);
        dbModel.realmSet$fileKey(data.file.fileKey);
        dbModel.realmSet$fileName(data.file.fileName);
        dbModel.realmSet$thumbUrl(data.file.thumbUrl);
        dbModel.realmSet$groupId(data.file.groupId);
        dbModel.realmSet$uploaderId(data.file.uploaderId);
        dbModel.realmSet$uploader(data.file.uploaderName);
        dbModel.realmSet$module(data.file.module);
        dbModel.realmSet$parentId(data.file.parentId);
        dbModel.realmSet$downCount(data.file.downCount);
        // Same length-based trim and leading "/" as the GroupFile overload, with the same
        // exceptions when path or fileName is null or too short.
        dbModel.realmSet$path("/" + data.file.path.substring(0, data.file.path.length() - data.file.fileName.length()));
        dbModel.realmSet$fileNum(data.file.fileNum);
        dbModel.realmSet$fileSize(data.file.fileSize);
        dbModel.realmSet$sn(data.file.sn);
        dbModel.realmSet$createTime(data.file.createTime);
        dbModel.realmSet$updateTime(data.file.updateTime);
        dbModel.realmSet$forward(forward);

        return dbModel;
    }

    /**
     * The view model keeps the full path including the file name, unlike the database path.
     * serialNumber takes sn as is, so a 0 stays 0 here with no fileId fallback. fileNum is stored
     * as fileCount.
     */
    public static GroupFileViewModel convertToViewModel(GroupFileData.GroupFile data) {
        if (data == null) {
            throw new IllegalArgumentException("GroupFileData can not be null");
        }
        GroupFileViewModel viewModel = new GroupFileViewModel();
        viewModel.fileId = data.fileId;
        viewModel.md5 = data.fileMd5;
        viewModel.fileKey = data.fileKey;
        viewModel.fileName = data.fileName;
        viewModel.url = data.url;
        viewModel.thumbUrl = data.thumbUrl;
        viewModel.groupId = data.groupId;
        viewModel.uploaderId = data.uploaderId;
        viewModel.uploader = data.uploaderName;
        viewModel.module = data.module;
        viewModel.parentId = data.parentId;
        viewModel.permission = data.permission;
        viewModel.downCount = data.downCount;
        viewModel.fileSize = data.fileSize;
        viewModel.fileCount = data.fileNum;
        viewModel.path = data.path;
        viewModel.expires = data.expires;
        viewModel.createTime = data.createTime;
        viewModel.updateTime = data.updateTime;
        viewModel.serialNumber = data.sn;
        return viewModel;
    }

    /**
     * Reverse of convertToViewModel(GroupFileDBModel), used for saving view-model state such as
     * localPath, progress and isDownloading. It does not set sn, fileNum, forward,
     * downloadProgress or downloadTotal.
     */
    public static GroupFileDBModel convertToDBModel(GroupFileViewModel viewModel) {
        if (viewModel == null) {
            throw new IllegalArgumentException("GroupFileViewModel can not be null");
        }
        GroupFileDBModel dbModel = new GroupFileDBModel();
        // Always writes the numeric text of serialNumber, so a row saved here never holds a fileId
        // fallback.
        dbModel.realmSet$serialNumber(String.valueOf(viewModel.serialNumber));
        dbModel.realmSet$fileId(viewModel.fileId);
        dbModel.realmSet$fileKey(viewModel.fileKey);
        dbModel.realmSet$fileName(viewModel.fileName);
        dbModel.realmSet$mimeType(viewModel.mimeType);
        // Strips the file name with replace, which removes every occurrence, not just the trailing
        // one. For example, "/docs/a.txt" with fileName "a.txt" becomes "/docs/". Unlike the
        // server converters, it does not add a leading "/". A null path or fileName throws
        // NullPointerException.
        dbModel.realmSet$path(viewModel.path.replace(viewModel.fileName, ""));
        dbModel.realmSet$localPath(viewModel.localPath);
        dbModel.realmSet$url(viewModel.url);
        dbModel.realmSet$groupId(viewModel.groupId);
        dbModel.realmSet$uploaderId(viewModel.uploaderId);
        dbModel.realmSet$uploader(viewModel.uploader);
        dbModel.realmSet$module(viewModel.module);
        dbModel.realmSet$parentId(viewModel.parentId);
        dbModel.realmSet$permission(viewModel.permission);
        dbModel.realmSet$downCount(viewModel.downCount);
        dbModel.realmSet$postfixNum(viewModel.postfixNum);
        dbModel.realmSet$thumbUrl(viewModel.thumbUrl);
        dbModel.realmSet$fileSize(viewModel.fileSize);
        dbModel.realmSet$expires(viewModel.expires);
        dbModel.realmSet$createTime(viewModel.createTime);
        dbModel.realmSet$updateTime(viewModel.updateTime);
        dbModel.realmSet$md5(viewModel.md5);
        dbModel.realmSet$fromCube(viewModel.fromCube);
        dbModel.realmSet$groupCube(viewModel.groupCube);
        dbModel.realmSet$fromId(viewModel.fromId);
        dbModel.realmSet$progress(viewModel.progress);
        dbModel.realmSet$isDownloading(viewModel.isDownloading);

        return dbModel;
    }

    /**
     * Reads every stored column, including download progress and totals, into a new view model;
     * fileNum becomes fileCount.
     */
    public static GroupFileViewModel convertToViewModel(GroupFileDBModel dbModel) {
        if (dbModel == null) {
            throw new IllegalArgumentException("GroupFileDBModel can not be null");
        }
        GroupFileViewModel viewModel = new GroupFileViewModel();
        // A null or empty fileId becomes "" so callers can compare it without a null check.
        viewModel.fileId = (TextUtils.isEmpty(dbModel.realmGet$fileId())) ? "" : dbModel.realmGet$fileId();
        viewModel.fileKey = dbModel.realmGet$fileKey();
        viewModel.fileName = dbModel.realmGet$fileName();
        viewModel.mimeType = dbModel.realmGet$mimeType();
        viewModel.path = dbModel.realmGet$path();
        viewModel.localPath = dbModel.realmGet$localPath();
        viewModel.url = dbModel.realmGet$url();
        viewModel.groupId = dbModel.realmGet$groupId();
        viewModel.uploaderId = dbModel.realmGet$uploaderId();
        viewModel.uploader = dbModel.realmGet$uploader();
        viewModel.module = dbModel.realmGet$module();
        viewModel.parentId = dbModel.realmGet$parentId();
        viewModel.permission = dbModel.realmGet$permission();
        viewModel.downCount = dbModel.realmGet$downCount();
        viewModel.postfixNum = dbModel.realmGet$postfixNum();
        viewModel.thumbUrl = dbModel.realmGet$thumbUrl();
        viewModel.fileSize = dbModel.realmGet$fileSize();
        viewModel.fileCount = dbModel.realmGet$fileNum();
        viewModel.expires = dbModel.realmGet$expires();
        viewModel.createTime = dbModel.realmGet$createTime();
        viewModel.updateTime = dbModel.realmGet$updateTime();
        viewModel.md5 = dbModel.realmGet$md5();
        viewModel.fromCube = dbModel.realmGet$fromCube();
        viewModel.groupCube = dbModel.realmGet$groupCube();
        viewModel.fromId = dbModel.realmGet$fromId();
        viewModel.progress = dbModel.realmGet$progress();
        viewModel.isDownloading = dbModel.realmGet$isDownloading();
        viewModel.downloadProgress = dbModel.realmGet$downloadProgress();
        viewModel.downloadTotal = dbModel.realmGet$downloadTotal();

        // Long.parseLong throws NumberFormatException for null or non-numeric text, such as a
        // fileId stored when sn was 0. That case is caught and logged, and serialNumber is simply
        // not assigned.
        try {
            viewModel.serialNumber = Long.parseLong(dbModel.realmGet$serialNumber());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.e("zzx_down", "消息sn不为数字_文件夹" + dbModel.realmGet$serialNumber());
        }

        return viewModel;
    }

    /**
     * 转化群文件存储总控制 GroupFileTotalDBModel
     */
    public static GroupFileTotalDBModel convertToDBModel(GroupFileTotalData groupFileTotalData) {
        // Rejects a null total as well as a null response, because every field below is read from
        // total.
        if (groupFileTotalData == null || groupFileTotalData.total == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileTotalDBModel dbModel = new GroupFileTotalDBModel();
        dbModel.realmSet$id(groupFileTotalData.total.id);
        dbModel.realmSet$groupId(groupFileTotalData.total.groupId); //群id
        dbModel.realmSet$spaceSize(groupFileTotalData.total.spaceSize); //整个群的空间大小
        dbModel.realmSet$useSpace(groupFileTotalData.total.useSpace);   //整个群使用的空间大小
        dbModel.realmSet$maxUpdateTime(groupFileTotalData.total.maxUpdateTime); //文件最新更新时间
        dbModel.realmSet$fileCount(groupFileTotalData.total.fileCount); //群文件数量

        return dbModel;
    }

    /**
     * 群文件操作记录 GroupFileRecordsViewModel
     */
    public static GroupFileRecordsViewModel convertToViewModel(GroupFileRecordsDBModel dbModel) {
        // Copies all thirteen record columns one to one; no field is defaulted or transformed.
        if (dbModel == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileRecordsViewModel viewModel = new GroupFileRecordsViewModel();
        viewModel.fileId = dbModel.realmGet$fileId();
        viewModel.fileName = dbModel.realmGet$fileName();
        viewModel.groupId = dbModel.realmGet$groupId();
        viewModel.recordId = dbModel.realmGet$recordId();
        viewModel.type = dbModel.realmGet$type();
        viewModel.uid = dbModel.realmGet$uid();
        viewModel.updateTime = dbModel.realmGet$updateTime();
        viewModel.fileType = dbModel.realmGet$fileType();
        viewModel.fromId = dbModel.realmGet$fromId();
        viewModel.fromName = dbModel.realmGet$fromName();
        viewModel.toId = dbModel.realmGet$toId();
        viewModel.toName = dbModel.realmGet$toName();
        viewModel.nickname = dbModel.realmGet$nickname();

        return viewModel;
    }

    /**
     * 群回收站 GroupFileRecycleDBModel
     */
    public static GroupFileRecycleDBModel convertDBModel(GroupFileRecycleData.RecycleFile model) {
        // Unlike regular files, a recycle-bin entry keeps its path verbatim with no trimming or
        // leading "/". Its sn is stored only in sn, with no serialNumber.
        if (model == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileRecycleDBModel dbModel = new GroupFileRecycleDBModel();
        dbModel.realmSet$fileId(model.fileId);
        dbModel.realmSet$fileName(model.fileName);
        dbModel.realmSet$fileKey(model.fileKey);
        dbModel.realmSet$groupId(model.groupId);
        dbModel.realmSet$updateTime(model.updateTime);
        dbModel.realmSet$createTime(model.createTime);
        dbModel.realmSet$downCount(model.downCount);
        dbModel.realmSet$module(model.module);
        dbModel.realmSet$permission(model.permission);
        dbModel.realmSet$fileSize(model.fileSize);
        dbModel.realmSet$uploaderId(model.uploaderId);
        dbModel.realmSet$uploaderName(model.uploaderName);
        dbModel.realmSet$parentId(model.parentId);
        dbModel.realmSet$thumbUrl(model.thumbUrl);
        dbModel.realmSet$path(model.path);
        dbModel.realmSet$sn(model.sn);

        return dbModel;
    }

    /**
     * 群文件操作记录 GroupFileRecordsDBModel
     */
    public static GroupFileRecordsDBModel convertToDBModel(GroupFileRecordsData data) {
        // Copies only fileId, fileName, groupId, recordId, type, uid, updateTime and toName.
        // fileType, fromId, fromName, toId and nickname are not set here, even though
        // convertToViewModel(GroupFileRecordsDBModel) reads them.
        if (data == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileRecordsDBModel dbModel = new GroupFileRecordsDBModel();
        dbModel.realmSet$fileId(data.fileId);
        dbModel.realmSet$fileName(data.fileName);
        dbModel.realmSet$groupId(data.groupId);
        dbModel.realmSet$recordId(data.recordId);
        dbModel.realmSet$type(data.type);
        dbModel.realmSet$uid(data.uid);
        dbModel.realmSet$updateTime(data.updateTime);
        dbModel.realmSet$toName(data.toName);
        return dbModel;
    }

    /**
     * 回收站文件模型
     */
    public static GroupFileRecycleViewModel convertToRecycleViewModel(GroupFileRecycleData.RecycleFile data) {
        // uploaderId is exposed as uid. name is not set here, while the database overload fills it
        // from uploaderName.
        if (data == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileRecycleViewModel viewModel = new GroupFileRecycleViewModel();
        viewModel.fileId = data.fileId;
        viewModel.fileName = data.fileName;
        viewModel.uid = data.uploaderId;
        viewModel.updateTime = data.updateTime;
        viewModel.module = data.module;
        viewModel.createTime = data.createTime;
        viewModel.fileSize = data.fileSize;

        return viewModel;
    }

    public static GroupFileRecycleViewModel convertToRecycleViewModel(GroupFileRecycleDBModel dbModel) {
        if (dbModel == null) {
            throw new IllegalArgumentException("groupFileTotalData can not be null");
        }

        GroupFileRecycleViewModel viewModel = new GroupFileRecycleViewModel();
        viewModel.fileId = dbModel.realmGet$fileId();
        // Null or empty fileName and uploaderName both become "", so adapters get non-null text.
        viewModel.fileName = TextUtils.isEmpty(dbModel.realmGet$fileName()) ? "" : dbModel.realmGet$fileName();
        viewModel.uid = dbModel.realmGet$uploaderId();
        viewModel.updateTime = dbModel.realmGet$updateTime();
        viewModel.module = dbModel.realmGet$module();
        viewModel.createTime = dbModel.realmGet$createTime();
        viewModel.fileSize = dbModel.realmGet$fileSize();
        viewModel.name = !TextUtils.isEmpty(dbModel.realmGet$uploaderName()) ? dbModel.realmGet$uploaderName() : "";

        return viewModel;
    }

    /**
     * Builds one database model per server file, then fills url, thumbUrl and expires from the
     * first entry in data whose fileId matches. A null or empty source returns null rather than an
     * empty list. forward and permission are left unset.
     */
    public static List<GroupFileDBModel> convertFileUrlToDBModel(List<GroupFileData.GroupFile> source, GroupFileUrlData data) {
        if (source == null || source.isEmpty()) {
            return null;
        }

        List<GroupFileDBModel> list = new ArrayList<>();
        for (GroupFileData.GroupFile item : source) {
            GroupFileDBModel dbModel = new GroupFileDBModel();
            // Same sn-0 fallback to fileId as convertToDBModel(GroupFile, int).
            if (item.sn == 0) {
                dbModel.realmSet$serialNumber(item.fileId);
            } else {
                dbModel.realmSet$serialNumber(String.valueOf(item.sn));
            }
            dbModel.realmSet$fileId(item.fileId);
            dbModel.realmSet$md5(item.fileMd5);
            dbModel.realmSet$fileKey(item.fileKey);
            dbModel.realmSet$fileName(item.fileName);
            dbModel.realmSet$groupId(item.groupId);
            dbModel.realmSet$uploaderId(item.uploaderId);
            dbModel.realmSet$uploader(item.uploaderName);
            dbModel.realmSet$module(item.module);
            dbModel.realmSet$parentId(item.parentId);
            dbModel.realmSet$permission(item.permission);
            dbModel.realmSet$downCount(item.downCount);
            // Same length-based parent-folder trim with a leading "/" as
            // convertToDBModel(GroupFile, int).
            dbModel.realmSet$path("/" + item.path.substring(0, item.path.length() - item.fileName.length()));
            dbModel.realmSet$localPath(item.localPath);
            dbModel.realmSet$fileSize(item.fileSize);
            dbModel.realmSet$fileNum(item.fileNum);
            dbModel.realmSet$sn(item.sn);
            dbModel.realmSet$createTime(item.createTime);
            dbModel.realmSet$updateTime(item.updateTime);
            dbModel.realmSet$downloadTotal(item.downloadTotal);
            dbModel.realmSet$downloadProgress(item.downloadProgress);
            dbModel.realmSet$isDownloading(item.isDownloading);
            // Adding before the URL lookup is harmless because the list holds the same object, so
            // the setters below still show up in the returned list.
            list.add(dbModel);
            // When data is non-null, data.files must also be non-null. The lookup is a linear
            // scan, so n files against m URLs cost up to n*m comparisons. A file with no matching
            // entry keeps url, thumbUrl and expires unset, and a null item.fileId throws
            // NullPointerException.
            if (data != null && !data.files.isEmpty()) {
                for (GroupFileUrlData.Url url : data.files) {
                    if (item.fileId.equals(url.fileId)) {
                        dbModel.realmSet$url(url.url);
                        dbModel.realmSet$thumbUrl(url.thumbUrl);
                        dbModel.realmSet$expires(url.expires);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Every item is stored with forward 0. An empty files list gives an empty list, but a null
     * files list throws.
     */
    public static List<GroupFileDBModel> convertToDBModelList(GroupFileListData data) {
        if (data == null || data.files == null) {
            throw new IllegalArgumentException("GroupFileListData can not be null");
        }
        List<GroupFileDBModel> list = new ArrayList<>();
        for (GroupFileData.GroupFile item : data.files) {
            list.add(convertToDBModel(item, 0));
        }
        return list;
    }

    /**
     * Maps each server file through convertToViewModel(GroupFile), so paths stay full and sn is
     * copied raw.
     */
    public static List<GroupFileViewModel> convertToViewModelList(GroupFileListData data) {
        if (data == null || data.files == null) {
            throw new IllegalArgumentException("GroupFileListData can not be null");
        }
        List<GroupFileViewModel> list = new ArrayList<>();
        for (GroupFileData.GroupFile item : data.files) {
            list.add(convertToViewModel(item));
        }

        return list;
    }

    /**
     * An empty input gives an empty list, and each element goes through the serialNumber parse
     * with its log-only failure.
     */
    public static List<GroupFileViewModel> convertToViewModelList(List<GroupFileDBModel> groupFileDBModels) {
        if (groupFileDBModels == null) {
            throw new IllegalArgumentException("groupFileDBModels can not be null");
        }
        List<GroupFileViewModel> list = new ArrayList<>();
        for (GroupFileDBModel dbModel : groupFileDBModels) {
            list.add(convertToViewModel(dbModel));
        }

        return list;
    }

    /**
     * Saves view-model state element by element through convertToDBModel(GroupFileViewModel); a
     * null element throws IllegalArgumentException.
     */
    public static List<GroupFileDBModel> convertToDBModelList2(List<GroupFileViewModel> groupFileViewModels) {
        if (groupFileViewModels == null) {
            throw new IllegalArgumentException("groupFileViewModelList can not be null");
        }
        List<GroupFileDBModel> list = new ArrayList<>();
        for (GroupFileViewModel item : groupFileViewModels) {
            list.add(convertToDBModel(item));
        }

        return list;
    }

    /**
     * Unlike the GroupFile list converters, an empty list throws here, as it does in the three
     * recycle and record list converters below.
     */
    public static List<GroupFileRecordsDBModel> convertRecordDBModelList(List<GroupFileRecordsData> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("GroupFileRecordsData can not be null");
        }

        List<GroupFileRecordsDBModel> list = new ArrayList<>();
        for (GroupFileRecordsData item : data) {
            list.add(convertToDBModel(item));
        }
        return list;
    }

    /**
     * Each entry keeps its path verbatim via convertDBModel; an empty list throws.
     */
    public static List<GroupFileRecycleDBModel> convertRecycleDBModelList(List<GroupFileRecycleData.RecycleFile> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("GroupFileRecordsData can not be null");
        }

        List<GroupFileRecycleDBModel> list = new ArrayList<>();
        for (GroupFileRecycleData.RecycleFile item : data) {
            list.add(convertDBModel(item));
        }
        return list;
    }

    /**
     * Each entry maps uploaderId to uid and leaves name unset; an empty list throws.
     */
    public static List<GroupFileRecycleViewModel> convertDataRecycleViewModelList(List<GroupFileRecycleData.RecycleFile> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("GroupFileRecordsData can not be null");
        }

        List<GroupFileRecycleViewModel> list = new ArrayList<>();
        for (GroupFileRecycleData.RecycleFile item : data) {
            list.add(convertToRecycleViewModel(item));
        }
        return list;
    }

    /**
     * Each entry gets "" in place of an empty fileName or uploader name; an empty list throws.
     */
    public static List<GroupFileRecycleViewModel> convertDBRecycleViewModelList(List<GroupFileRecycleDBModel> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("GroupFileRecordsData can not be null");
        }

        List<GroupFileRecycleViewModel> list = new ArrayList<>();
        for (GroupFileRecycleDBModel item : data) {
            list.add(convertToRecycleViewModel(item));
        }
        return list;
    }

    /**
     * Each record is copied field for field; an empty list throws.
     */
    public static List<GroupFileRecordsViewModel> convertDBRecordViewModelList(List<GroupFileRecordsDBModel> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("GroupFileRecordsData can not be null");
        }

        List<GroupFileRecordsViewModel> list = new ArrayList<>();
        for (GroupFileRecordsDBModel item : data) {
            list.add(convertToViewModel(item));
        }
        return list;
    }
}
