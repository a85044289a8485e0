/*
 * Keeps a group's files, folders, recycle bin and activity records in step between the server
 * (through ApiFactory) and the local database (through DatabaseFactory DAOs). Most changes call
 * the server first and only touch the database inside the following flatMap, so a failed request
 * leaves local rows unchanged. The sync methods follow nextId page by page until it is null or "0"
 * and merge the pages into one result. They then delete local rows the server no longer lists and
 * store the rest; file sync also fetches download URLs in batches of 50. Local reads fill in each
 * uploader's display name from group members and contacts, then put folders before files. Many
 * side writes and RxBus events are started with subscribe(new OnNoneSubscriber()) or posted
 * directly, so the returned Observable does not wait for or report them.
 */
package com.garsavan.spap.ui.group.file.model.repository;

import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GroupFileRecycleData;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;
import com.garsavan.spap.ui.group.file.model.mapper.GroupFileMapper;
import com.garsavan.spap.ui.group.file.model.mapper.GroupFileUploadMapper;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecordsListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRegainData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileTotalData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecordsViewModel;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class GroupFileRepository {

    /**
     * Set once in the private constructor and shared by every call on the singleton.
     */
    private ApiFactory mApiFactory;

    private GroupFileRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class, and
     * class initialization makes that creation thread-safe without explicit locking.
     */
    private static class GroupFileHolder {
        private static final GroupFileRepository INSTANCE = new GroupFileRepository();
    }

    public static GroupFileRepository getInstance() {
        return GroupFileHolder.INSTANCE;
    }

    /**
     * 更新群文件夹名字
     */
    public Observable<Boolean> updateGroupFileName(String groupId, String fileId, String fileName) {
        // The server response is ignored; the emitted Boolean comes from the local rename, which
        // runs only after the server call emits.
        return mApiFactory.updateGroupFileName(groupId, fileId, fileName)
                .flatMap(bean -> DatabaseFactory.getGroupFileDao().updateFolderName(groupId, fileId, fileName));
    }

    /**
     * 删除指定文件和文件夹
     */
    public Observable<Boolean> deleteGroupFile(String groupId, List<String> fileIds, List<String> folderIds) {
        // Only fileIds go to the server here; folderIds are removed from the local database only.
        // The emitted value is the local file deletion result; the folder deletion is started but
        // not awaited, so its outcome never reaches the caller.
        return mApiFactory.deleteGroupFile(groupId, fileIds)
                .flatMap(bean -> DatabaseFactory.getGroupFileDao().deleteGroupFile(fileIds))
                .flatMap(deleteResult -> {
                    if (folderIds != null && !folderIds.isEmpty()) {
                        DatabaseFactory.getGroupFileDao().deleteGroupFolder(groupId, folderIds)
                                .subscribe(new OnNoneSubscriber());
                    }
                    return Observable.just(deleteResult);
                });
    }

    /**
     * 指定回收站数据彻底删除
     */
    public Observable<List<String>> deleteRecycleGroupFile(List<String> fileIds) {
        // Emits the ids the server reports as deleted, which can differ from the ids requested;
        // these ids, not the requested ones, are removed from the local recycle table, without
        // waiting for that removal.
        return mApiFactory.deleteRecycleGroupFile(fileIds).flatMap(data -> {
            if (data != null && data.delFiles != null && !data.delFiles.isEmpty()) {
                List<String> delFileIds = new ArrayList<>();
                for (GroupFileData.GroupFile groupFile : data.delFiles) {
                    delFileIds.add(groupFile.fileId);
                }
                DatabaseFactory.getGroupFileRecycleDao().deleteFileById(delFileIds)
                        .subscribe(new OnNoneSubscriber());
                return Observable.just(delFileIds);
            }
            // Emits a null list, not an empty one, when the server reports nothing deleted.
            return Observable.just(null);
        });
    }

    /**
     * 指定回收站数据恢复到原来位置
     */
    public Observable<GroupFileRegainData> regainRecycleGroupFile(String groupId, List<String> fileIds) {
        return mApiFactory.regainRecycleGroupFile(groupId, fileIds);
    }

    /**
     * 判断本地是否存在指定groupFile
     */
    public Observable<Boolean> containsGroupFile(String localPath) {
        return DatabaseFactory.getGroupFileDao().containsGroupFile(localPath);
    }

    /**
     * 创建群文件
     */
    public Observable<Boolean> createGroupFile(GroupFileUploadDBModel uploadDBModel, String parentId) {
        // Registers a finished upload: the server record is mapped with forward flag 0 and given
        // the upload's localPath and serial number. A list event is then posted, the row stored,
        // and the pending upload entry removed by serial number. The entry is removed whatever the
        // insert returned, including the false from a bad response.
        return mApiFactory.createApiGroupFile(uploadDBModel.realmGet$groupId(), uploadDBModel.realmGet$fileKey(), uploadDBModel.realmGet$fileName(),
                uploadDBModel.realmGet$fileSize(), parentId, uploadDBModel.realmGet$md5(), uploadDBModel.realmGet$serialNumber(), uploadDBModel.realmGet$thumbUrl())
                .flatMap(data -> {
                    if (data != null && data.data != null && data.data.file != null) {
                        LogUtil.d("zzx_upload", "上传到服务器：" + uploadDBModel.toString());
                        final GroupFileDBModel model = GroupFileMapper.convertToDBModel(data.data, 0);
                        model.realmSet$localPath(uploadDBModel.realmGet$localPath());
                        // The file row stores the serial number as a String, while the upload
                        // model holds it as a number; syncGroupFileList later matches on this
                        // String form.
                        model.realmSet$serialNumber(String.valueOf(uploadDBModel.realmGet$serialNumber()));
                        // Posted before the insert below has run, so listeners can see the file
                        // before it is in the database.
                        RxBus.getInstance().post("event_add_group_file_to_list", GroupFileMapper.convertToViewModel(model));
                        // An empty local path is only logged; the row is still stored without it.
                        if (TextUtils.isEmpty(uploadDBModel.realmGet$localPath())) {
                            LogUtil.e("上传到服务器：==" + uploadDBModel.realmGet$fileName() + "==准备存入数据库，但是本地地址是空的.......");
                        }
                        return DatabaseFactory.getGroupFileDao().insertOrUpdate(model);
                    } else {
                        LogUtil.e("zzx_upload", "上传文件信息返回异常" + data);
                        return Observable.just(false);
                    }
                })
                .flatMap((Func1<Boolean, Observable<Boolean>>) aBoolean -> {
                    LogUtil.d("zzx_upload", "删除上传列表数据" + String.valueOf(aBoolean));
                    return DatabaseFactory.getGroupFileUploadDao().deleteUploadFileBySN(uploadDBModel.realmGet$serialNumber());
                })
                .doOnNext(aBoolean -> DatabaseFactory.getGroupFileDao().updateFolderNumberById(uploadDBModel.realmGet$groupId(), parentId, 1, true).subscribe(new OnNoneSubscriber()));
    }

    /**
     * 转发文件到群组
     */
    public Observable<Boolean> forwardFile(String cube, String fileKey, String fileName, long fileSize, String parentId, String md5, long serialNumber) {
        // Resolves the group id from the cube value through the local group summary; when no
        // summary is found the filter drops it and nothing is emitted, so no file is created.
        return DatabaseFactory.getGroupSummaryDao().queryGroupSummaryByCube(cube)
                .filter(groupSummaryDBModel -> groupSummaryDBModel != null)
                .flatMap(new Func1<GroupSummaryDBModel, Observable<String>>() {
                    @Override
                    public Observable<String> call(GroupSummaryDBModel groupSummaryDBModel) {
                        return Observable.just(groupSummaryDBModel.realmGet$groupId());
                    }
                })
                .flatMap(groupId -> createGroupFile(groupId, fileKey, fileName, fileSize, parentId, md5, serialNumber));
    }

    /**
     * 创建群文件
     */
    public Observable<Boolean> createGroupFile(String groupId, String fileKey, String fileName, long fileSize, String parentId, String md5, long serialNumber) {
        // Used for forwarding: after the server creates the record, the existing local row with
        // the returned fileKey is read only to carry its localPath into the new row. The new row
        // keeps the server's forward flag. If that lookup emits nothing, no event is posted and
        // nothing is stored.
        return mApiFactory.createGroupFile(groupId, fileKey, fileName, fileSize, parentId, md5, serialNumber)
                .flatMap(data -> {
                    if (data != null) {
                        return DatabaseFactory.getGroupFileDao().queryGroupFileByFileId(groupId, data.file.fileKey)
                                .map(new Func1<GroupFileDBModel, String>() {
                                    @Override
                                    public String call(GroupFileDBModel fileDBModel) {
                                        // A missing local path becomes "" so the later map step
                                        // never receives null.
                                        return fileDBModel.realmGet$localPath() == null ? "" : fileDBModel.realmGet$localPath();
                                    }
                                }).map(new Func1<String, GroupFileDBModel>() {
                                    @Override
                                    public GroupFileDBModel call(String localPath) {
                                        GroupFileDBModel dbModel = GroupFileMapper.convertToDBModel(data.file, data.forward);
                                        dbModel.realmSet$localPath(localPath);
                                        return dbModel;
                                    }
                                }).flatMap(new Func1<GroupFileDBModel, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(GroupFileDBModel model) {
                                        final GroupFileViewModel viewModel = GroupFileMapper.convertToViewModel(model);
                                        // Copied after conversion so the event carries the local
                                        // path taken from the earlier row.
                                        viewModel.localPath = model.realmGet$localPath();
                                        RxBus.getInstance().post("event_add_group_file_to_list", viewModel);
                                        return DatabaseFactory.getGroupFileDao().insertOrUpdate(model);
                                    }
                                });
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 创建群文件夹
     */
    public Observable<Boolean> createGroupFileFolder(String groupId, String name, String fileName) {
        // A null response is filtered out, so the Observable then emits nothing; unlike the file
        // methods, no RxBus event is posted and no folder count is changed.
        return mApiFactory.createGroupFileFolder(groupId, name, fileName).filter(data -> data != null)
                .flatMap(data -> {
                    return DatabaseFactory.getGroupFileDao().insertOrUpdate(GroupFileMapper.convertToDBModel(data.file, 0));
                });
    }

    /**
     * 移动群文件
     */
    public Observable<Boolean> moveGroupFile(String groupId, String oldId, String newId, List<String> fileIds) {
        // The server moves the files under newId; locally every file gets the path of the first
        // file the server returned, and an empty or missing list emits false.
        return mApiFactory.moveGroupFile(groupId, newId, fileIds)
                .flatMap(data -> {
                    if (data != null && EmptyUtil.isNotEmpty(data.files)) {
                        return DatabaseFactory.getGroupFileDao().moveFileToFolder(groupId, fileIds, data.files.get(0).path);
                    }
                    return Observable.just(false);
                })
                .doOnNext(aBoolean -> {
                    DatabaseFactory.getGroupFileDao().updateFolderNumberById(groupId, oldId, fileIds.size(), false).subscribe(new OnNoneSubscriber());
                    DatabaseFactory.getGroupFileDao().updateFolderNumberById(groupId, newId, fileIds.size(), true).subscribe(new OnNoneSubscriber());
                });
    }

    /**
     * 查询移动的文件在目标文件夹是否存在相同的文件名
     */
    public Observable<GroupFileListData> moveGroupFileExists(String groupId, String newId, List<String> fileIds) {
        return mApiFactory.moveGroupFileExists(groupId, newId, fileIds);
    }

    /**
     * 保存到本地
     */
    public Observable<Boolean> updateLocalFile(List<GroupFileViewModel> groupFileList) {
        // A null or empty list emits false without touching the database.
        if (groupFileList != null && !groupFileList.isEmpty()) {

            return DatabaseFactory.getGroupFileDao().insertOrUpdate(GroupFileMapper.convertToDBModelList2(groupFileList));
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Saves a pending upload entry without waiting for the write; a null model is ignored.
     */
    public void updateLocalFile(GroupFileUploadDBModel uploadDBModel) {
        if (uploadDBModel != null) {
            DatabaseFactory.getGroupFileUploadDao().insertOrUpdate(uploadDBModel)
                    .subscribe(new OnNoneSubscriber());
        }
    }

    /**
     * 获取群文件夹计数信息
     */
    public Observable<GroupFileTotalDBModel> queryGroupFileTotal(String groupId, boolean isRemote) {
        // The remote branch stores the fetched total and then emits that same model; the local
        // branch only reads what a previous remote call stored.
        if (isRemote) {
            return mApiFactory.queryGroupFileTotal(groupId)
                    .flatMap(new Func1<GroupFileTotalData, Observable<GroupFileTotalDBModel>>() {
                        @Override
                        public Observable<GroupFileTotalDBModel> call(GroupFileTotalData total) {
                            // A missing total goes downstream as null.
                            if (total != null && total.total != null) {
                                final GroupFileTotalDBModel model = GroupFileMapper.convertToDBModel(total);
                                return DatabaseFactory.getGroupFileDao().insertGroupFileTotal(model)
                                        .flatMap(new Func1<Boolean, Observable<GroupFileTotalDBModel>>() {
                                            @Override
                                            public Observable<GroupFileTotalDBModel> call(Boolean aBoolean) {
                                                // Emits the stored model whatever the insert
                                                // returned.
                                                return Observable.just(model);
                                            }
                                        });
                            }
                            return Observable.just(null);
                        }
                    });
        } else {
            return DatabaseFactory.getGroupFileDao().queryGroupFileTotal(groupId);
        }
    }

    /**
     * 是否是最新数据
     */
    public Observable<Boolean> queryGroupFileIsNewest(String groupId, boolean isRemote) {
        // Emits true when the total's maxUpdateTime is later than the newest timestamp stored
        // locally and the total has files. Example: maxUpdateTime 1000, local maximum 900 and
        // fileCount 5 give true; local maximum 1000 gives false.
        return queryGroupFileTotal(groupId, isRemote)
                .flatMap(new Func1<GroupFileTotalDBModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupFileTotalDBModel model) {
                        return DatabaseFactory.getGroupFileDao().queryGroupFileMaxTimestamp(groupId)
                                .map(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long aLong) {
                                        return model.realmGet$maxUpdateTime() > aLong && model.realmGet$fileCount() > 0;
                                    }
                                });
                    }
                });
    }

    /**
     * Pending uploads of the group become view models; a null or empty result emits null rather
     * than an empty list.
     */
    public Observable<List<GroupFileViewModel>> queryUploadingList(String groupId) {
        return DatabaseFactory.getGroupFileUploadDao().queryUploadListByGroupId(groupId)
                .map(groupFileUploadDBModels -> {
                    if (EmptyUtil.isNotEmpty(groupFileUploadDBModels)) {
                        return GroupFileUploadMapper.buildGroupFileViewModelList(groupFileUploadDBModels);
                    }
                    return null;
                });
    }

    public Observable<Boolean> deleteUploadFile(String groupId, long serialNumber) {
        // Only the serial number picks the entry; groupId is not passed on.
        return DatabaseFactory.getGroupFileUploadDao().deleteUploadFileBySN(serialNumber);
    }

    /**
     * 下载文件增加下载次数
     */
    public Observable<BaseData> addGroupFileDownNum(String groupId, String serialNum) {
        return mApiFactory.addGroupFileDownNum(groupId, serialNum);
    }

    /**
     * 同步群组文件列表
     */
    public synchronized Observable<Boolean> syncGroupFileList(String groupId, String nextId, String parentId, int count, boolean notifyFolder) {
        // Fresh per call and captured by the lambdas below: the zip step fills them and the merge
        // step at the end reads files, remoteFileIds and remoteFolderIds. The synchronized lock
        // covers only building this chain; the lambdas run when it is subscribed, after the lock
        // is released.
        final List<String> remoteFileIds = new ArrayList<>();
        final List<String> remoteFolderIds = new ArrayList<>();
        final List<String> localSerialNumbers = new ArrayList<>();
        final List<String> deleteFileIds = new ArrayList<>();
        final List<String> fileIds = new ArrayList<>();
        final List<GroupFileData.GroupFile> files = new ArrayList<>();
        // Zips the full remote listing (all pages merged) with the locally stored rows under
        // parentId, so the diff below sees both sides at once.
        return Observable.zip(
                queryGroupFileListFromRemote(groupId, nextId, parentId, count),
                queryGroupFileListFromLocal(groupId, parentId, 0, true),
                (listData, localFileList) -> {
                    if (listData != null && listData.files != null) {
                        LogUtil.i("群文件数据请求成功==" + listData.files.size());
                        //去掉列表中重复的sn值
                        Map<Object, GroupFileData.GroupFile> fileList = new HashMap<>();
                        //分离出文件夹
                        for (GroupFileData.GroupFile file : listData.files) {
                            // Folders (module 1) are kept as listed; other entries are keyed by
                            // sn, so a later entry with the same sn replaces an earlier one.
                            // Example: two files with sn 7 leave only the second.
                            if (file.module == 1) {
                                files.add(file);
                            } else {
                                fileList.put(file.sn, file);
                            }
                        }
                        // Folders come first, then the deduplicated files in HashMap iteration
                        // order, which is not the server's order.
                        files.addAll(fileList.values());
                        //获取文件和文件夹id集合
                        for (GroupFileData.GroupFile file : files) {
                            if (file.module == 1) {
                                remoteFolderIds.add(file.fileId);
                            } else {
                                remoteFileIds.add(file.fileId);
                            }
                        }

                        // With nothing stored locally, every remote file id is returned without
                        // the diff; folder ids are left out here, although files still holds the
                        // folders for the merge step.
                        if (localFileList == null || localFileList.isEmpty()) {
                            return remoteFileIds;
                        }
                        // Records every stored serial number. A stored row whose fileId is in
                        // neither remote list is marked for deletion; rows with an empty fileId
                        // are never deleted.
                        for (GroupFileDBModel fileDBModel : localFileList) {
                            //记录本地已经存在的serialNumber
                            localSerialNumbers.add(fileDBModel.realmGet$serialNumber());
                            if (!TextUtils.isEmpty(fileDBModel.realmGet$fileId())) {
                                if (!remoteFileIds.contains(fileDBModel.realmGet$fileId()) && !remoteFolderIds.contains(fileDBModel.realmGet$fileId())) {
                                    deleteFileIds.add(fileDBModel.realmGet$fileId());
                                }
                            }
                        }
                        // Drops from files each non-folder whose sn already matches a stored
                        // serial number, so it is neither refetched nor rewritten. Example: a
                        // stored "42" drops a remote file with sn 42. Folders always stay, and
                        // every kept entry's id is sent for URL lookup.
                        for (final Iterator<GroupFileData.GroupFile> iterator = files.iterator(); iterator.hasNext(); ) {
                            final GroupFileData.GroupFile groupFile = iterator.next();
                            if (localSerialNumbers.contains(String.valueOf(groupFile.sn)) && groupFile.module != 1) {
                                iterator.remove();
                            } else {
                                fileIds.add(groupFile.fileId);
                            }
                        }
                        // The deletion is started and not awaited, so it can still be running
                        // while the new rows are inserted.
                        if (deleteFileIds.size() > 0) {
                            //本地数据库有，但是服务器列表没有的数据，全部删除
                            DatabaseFactory.getGroupFileDao().deleteGroupFile(deleteFileIds)
                                    .subscribe(new OnNoneSubscriber());
                        }
                    }
                    // When the remote listing is null, this list stays empty and no local entries
                    // are deleted; an empty listing deletes every stored entry under parentId.
                    return fileIds;
                })
                .flatMap(new Func1<List<String>, Observable<GroupFileUrlData>>() {
                    @Override
                    public Observable<GroupFileUrlData> call(List<String> fileIds) {
                        // syncGroupFileUrl adds the ids the database marks as needing a new URL to
                        // these ids.
                        return syncGroupFileUrl(groupId, fileIds);
                    }
                })
                .flatMap(dbModelData -> {
                    LogUtil.i("数据合并 Url和Data并保存数据库");
                    //数据合并
                    List<GroupFileDBModel> dbModels = GroupFileMapper.convertFileUrlToDBModel(files, dbModelData);
                    if (dbModels == null) {
                        return Observable.just(!remoteFileIds.isEmpty() || !remoteFolderIds.isEmpty());
                    } else {
                        return DatabaseFactory.getGroupFileDao().insertOrUpdate(dbModels);
                    }
                })
                .doOnNext(aBoolean -> {
                    // Listeners are notified only for a true result and only when the caller asked
                    // for it.
                    if (aBoolean && notifyFolder) {
                        RxBus.getInstance().post("event_refresh_group_file_list_parentId", parentId);
                    }
                });
    }


    public Observable<GroupFileListData> queryGroupFileListFromRemote(String groupId, String nextId, String parentId, int count) {
        // Pages through the listing recursively: each page whose nextId is neither null nor "0"
        // requests the next page and is concatenated with everything after it. Example: pages A,
        // B, C with C's nextId "0" give C alone at the deepest call, then B plus C, then A plus B
        // plus C.
        return mApiFactory.queryGroupFileList(groupId, nextId, parentId, count)
                .concatMap(data -> {
                    // A null page stops paging here and adds nothing to the merged list above it.
                    if (data == null) {
                        return Observable.just(null);
                    }
                    if (data.nextId != null && !data.nextId.equals("0")) {
                        return Observable.just(data)
                                .concatWith(queryGroupFileListFromRemote(groupId, data.nextId, parentId, count))
                                .collect(new Func0<GroupFileListData>() {
                                    @Override
                                    public GroupFileListData call() {
                                        return new GroupFileListData();
                                    }
                                }, (listData, nextData) -> {
                                    // The first value collected is this level's own page, so the
                                    // merged result keeps that page's nextId and total; at the top
                                    // level that is the first page's nextId, not "0".
                                    if (listData.files == null) {
                                        listData.nextId = data.nextId;
                                        listData.total = data.total;
                                        listData.files = new ArrayList<>();
                                    }
                                    if (nextData != null && nextData.files != null) {
                                        listData.files.addAll(nextData.files);
                                    }
                                });
                    }
                    return Observable.just(data);
                });
    }

    public Observable<List<GroupFileDBModel>> queryGroupFileListFromLocal(String groupId, String parentId, int module, boolean ascending) {
        return DatabaseFactory.getGroupFileDao().queryGroupFileList(groupId, parentId, module, ascending);
    }

    public Observable<GroupFileUrlData> syncGroupFileUrl(String groupId, List<String> fileIds) {
        // getInstance() returns this same singleton, so this is a call on the current repository.
        return getInstance().queryNeedUpdateUrl(groupId)
                .flatMap((Func1<List<String>, Observable<GroupFileUrlData>>) needUpdateUrlFileIds -> {
                    List<String> allFileIds = new ArrayList<>();
                    //去掉重复的fileId
                    Set set = new HashSet();
                    set.addAll(needUpdateUrlFileIds);
                    set.addAll(fileIds);
                    allFileIds.addAll(set);
                    if (allFileIds.isEmpty()) {
                        return Observable.just(null);
                    }
                    return queryGroupFileUrl(0, groupId, allFileIds)
                            .onErrorReturn(throwable -> null);
                });
    }

    public Observable<GroupFileUrlData> queryGroupFileUrl(int index, String groupId, List<String> fileIds) {
        final List<String> ids = new ArrayList<>();
        // Takes the next batch of at most 50 ids starting at index; nextIndex ends one past the last
        // id taken. Example: 120 ids load as 0–49, 50–99 and 100–119 over three calls. The position
        // is kept per call, so overlapping calls on this singleton do not move each other's
        // position.
        for (int i = index; i < index + 50 && i < fileIds.size(); i++) {
            ids.add(fileIds.get(i));
        }
        // Equals fileIds.size() exactly when this batch reached the end of the list, which the
        // check below relies on.
        final int nextIndex = index + ids.size();
        return mApiFactory.queryGroupFileUrlList(groupId, ids).concatMap(resultData -> {
            if (resultData != null && resultData.files != null && !resultData.files.isEmpty()) {
                // The last batch is emitted as is; otherwise this batch is concatenated with the
                // results of all later batches and collected into one GroupFileUrlData.
                if (nextIndex == fileIds.size()) {
                    return Observable.just(resultData);
                }
                return Observable.just(resultData)
                        .concatWith(queryGroupFileUrl(nextIndex, groupId, fileIds))
                        .collect(new Func0<GroupFileUrlData>() {
                            @Override
                            public GroupFileUrlData call() {
                                return new GroupFileUrlData();
                            }
                        }, (groupFileNextData, groupFileData) -> {
                            // The collector starts with no list, so the first batch creates it
                            // before adding its files.
                            if (groupFileNextData.files == null) {
                                groupFileNextData.files = new ArrayList<>();
                            }
                            if (groupFileData != null && groupFileData.files != null) {
                                groupFileNextData.files.addAll(groupFileData.files);
                            }
                        });
            }
            // An empty or missing batch adds nothing; any later batches are still requested, and
            // the last one ends the chain with null.
            if (nextIndex < fileIds.size()) {
                return queryGroupFileUrl(nextIndex, groupId, fileIds);
            }
            return Observable.just(null);
        }).doOnNext(groupFileUrlData -> {
            // Runs for every value emitted; the null from an empty batch is skipped.
            if (groupFileUrlData != null && groupFileUrlData.files != null) {
                // A deeper batch is written here in its own call and again inside each merged
                // result above it, because every level's merged value passes this step too.
                DatabaseFactory.getGroupFileDao().updateGroupFileUrl(groupFileUrlData.files).subscribe(new OnNoneSubscriber());
            }
        });
    }

    public Observable<List<String>> queryNeedUpdateUrl(String groupId) {
        return DatabaseFactory.getGroupFileDao().queryNeedUpdateUrl(groupId);
    }

    public Observable<List<GroupFileViewModel>> queryGroupFileList(String groupId, String parentId, int module) {
        // Loads the stored rows, the group's members and the user's contacts together, and fills
        // in each row's uploader name before mapping to view models.
        return DatabaseFactory.getContactDao().queryContactIdList().flatMap(new Func1<List<Long>, Observable<List<GroupFileViewModel>>>() {
            @Override
            public Observable<List<GroupFileViewModel>> call(List<Long> ids) {
                return Observable.zip(queryGroupFileListFromLocal(groupId, parentId, module, true),
                        DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId),
                        DatabaseFactory.getContactDao().queryContactByUserIds(ids),
                        (data, memberData, contactData) -> {
                            if (data != null && !data.isEmpty()) {
                                //当联系人存在群备注，就显示群备注，否则显示在群里的昵称
                                for (GroupFileDBModel model : data) {
                                    if (memberData != null && !memberData.isEmpty()) {
                                        for (GroupMemberDBModel member : memberData) {
                                            // Takes the first member whose uid equals the uploader
                                            // id; rows without a matching member keep their stored
                                            // uploader name.
                                            if (model.realmGet$uploaderId() == member.realmGet$uid()) {
                                                // True when the member has no remark and the contact
                                                // list is not empty. A member's remark always wins;
                                                // when it is empty and there are no contacts, the
                                                // nickname is used.
                                                boolean hasRemark = TextUtils.isEmpty(member.realmGet$remark()) && contactData != null && !contactData.isEmpty();
                                                if (hasRemark) {
                                                    for (UserDBModel user : contactData) {
                                                        // The first contact for the uploader with a
                                                        // non-empty remark supplies the name; if none has
                                                        // one, the stored uploader name is left unchanged
                                                        // and the nickname is not applied.
                                                        if (model.realmGet$uploaderId() == user.realmGet$uid() && !TextUtils.isEmpty(user.realmGet$remark())) {
                                                            model.realmSet$uploader(user.realmGet$remark());
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    model.realmSet$uploader(TextUtils.isEmpty(member.realmGet$remark()) ? member.realmGet$nickname() : member.realmGet$remark());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                // An empty or null local result becomes null, which the map below
                                // passes through.
                                return GroupFileMapper.convertToViewModelList(data);
                            }
                            return null;
                        });
            }
        }).map(files -> {
            // Folders (module 1) go before files, each group keeping the order the query returned.
            if (files != null) {
                //文件序列，文件夹在前
                final List<GroupFileViewModel> fileList = new ArrayList<>();
                final List<GroupFileViewModel> folderList = new ArrayList<>();
                List<GroupFileViewModel> groupFileList = new ArrayList<>();
                for (GroupFileViewModel model : files) {
                    if (model.module == 1) {
                        folderList.add(model);
                    } else {
                        fileList.add(model);
                    }
                }
                groupFileList.addAll(folderList);
                groupFileList.addAll(fileList);
                return groupFileList;
            }
            return null;
        });
    }

    public Observable<List<GroupFileViewModel>> queryGroupFileByKey(String groupId, String key) {
        // Collects uploader ids whose member remark or nickname, or contact remark, matches the
        // key, with duplicates skipped, then searches files by the key together with those ids.
        return Observable.zip(DatabaseFactory.getGroupMemberDao().queryGroupMemberListByRemarkOrNickName(groupId, key),
                DatabaseFactory.getContactDao().queryContactIdListByRemark(key),
                (memberIds, contactIds) -> {
                    List<Long> ids = new ArrayList<>();
                    if (memberIds != null && !memberIds.isEmpty()) {
                        ids.addAll(memberIds);
                    }
                    if (contactIds != null && !contactIds.isEmpty()) {
                        for (Long id : contactIds) {
                            if (!ids.contains(id)) {
                                ids.add(id);
                            }
                        }
                    }
                    return ids;
                }).flatMap(new Func1<List<Long>, Observable<List<GroupFileViewModel>>>() {
            @Override
            public Observable<List<GroupFileViewModel>> call(List<Long> ids) {
                return Observable.zip(DatabaseFactory.getGroupFileDao().queryGroupFileByKey(groupId, key, ids),
                        DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId),
                        DatabaseFactory.getContactDao().queryContactByUserIds(ids), (data, memberData, contactData) -> {

                            if (data != null && !data.isEmpty()) {
                                //当联系人存在群备注，就显示群备注，否则显示在群里的昵称
                                for (GroupFileDBModel model : data) {
                                    if (memberData != null && !memberData.isEmpty()) {
                                        for (GroupMemberDBModel member : memberData) {
                                            if (model.realmGet$uploaderId() == member.realmGet$uid()) {
                                                boolean hasRemark = TextUtils.isEmpty(member.realmGet$remark()) && contactData != null && !contactData.isEmpty();
                                                if (hasRemark) {
                                                    for (UserDBModel user : contactData) {
                                                        if (model.realmGet$uploaderId() == user.realmGet$uid() && !TextUtils.isEmpty(user.realmGet$remark())) {
                                                            // Unlike queryGroupFileList, a contact remark
                                                            // replaces the uploader name only when it contains
                                                            // the search key; otherwise the stored name stays.
                                                            if (user.realmGet$remark().contains(key)) {
                                                                model.realmSet$uploader(user.realmGet$remark());
                                                            }
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    model.realmSet$uploader(TextUtils.isEmpty(member.realmGet$remark()) ? member.realmGet$nickname() : member.realmGet$remark());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                return GroupFileMapper.convertToViewModelList(data);
                            }
                            return null;
                        }).map(files -> {
                    if (files != null) {
                        //文件序列，文件夹在前
                        final List<GroupFileViewModel> fileList = new ArrayList<>();
                        final List<GroupFileViewModel> folderList = new ArrayList<>();
                        List<GroupFileViewModel> groupFileList = new ArrayList<>();
                        for (GroupFileViewModel model : files) {
                            if (model.module == 1) {
                                folderList.add(model);
                            } else {
                                fileList.add(model);
                            }
                        }
                        groupFileList.addAll(folderList);
                        groupFileList.addAll(fileList);
                        return groupFileList;
                    }
                    return null;
                });
            }
        });
    }

    public Observable<List<String>> queryFolderNameList(String groupId, String parentId) {
        return DatabaseFactory.getGroupFileDao().queryFolderNameList(groupId, parentId);
    }

    public Observable<List<GroupFileViewModel>> queryFolderList(String groupId, String parentId) {
        // A null DAO result emits null; an empty one emits an empty list.
        return DatabaseFactory.getGroupFileDao().queryFolderList(groupId, parentId).flatMap(new Func1<List<GroupFileDBModel>, Observable<List<GroupFileViewModel>>>() {
            @Override
            public Observable<List<GroupFileViewModel>> call(List<GroupFileDBModel> groupFileDBModels) {
                if (groupFileDBModels != null) {
                    return Observable.just(GroupFileMapper.convertToViewModelList(groupFileDBModels));
                }
                return Observable.just(null);
            }
        });
    }

    public Observable<List<GroupFileViewModel>> syncFolderList(String groupId, String parentId) {
        // Syncs the whole listing under parentId from the first page in pages of 30, without the
        // refresh event, then reads its folders. A false sync result or a null read gives an empty
        // list, never null.
        return syncGroupFileList(groupId, "0", parentId, 30, false)
                .flatMap(new Func1<Boolean, Observable<List<GroupFileViewModel>>>() {
                    @Override
                    public Observable<List<GroupFileViewModel>> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return queryFolderList(groupId, parentId).flatMap(new Func1<List<GroupFileViewModel>, Observable<List<GroupFileViewModel>>>() {
                                @Override
                                public Observable<List<GroupFileViewModel>> call(List<GroupFileViewModel> groupFileViewModels) {
                                    if (groupFileViewModels != null) {
                                        return Observable.just(groupFileViewModels);
                                    }
                                    return Observable.just(new ArrayList<>());
                                }
                            });
                        }
                        return Observable.just(new ArrayList<>());
                    }
                });
    }


    /**
     * 同步群文件动态信息
     */
    public Observable<Boolean> syncGroupFileRecords(String groupId, String nextId, int count) {
        // Stores the merged records as they arrive; unlike the file and recycle syncs, local
        // records the server no longer lists are not deleted.
        return queryGroupFileRecordsFromRemote(groupId, nextId, count).flatMap(data -> {
            if (data == null) {
                return Observable.just(false);
            } else {
                return DatabaseFactory.getGroupFileRecordDao().insertOrUpdate(GroupFileMapper.convertRecordDBModelList(data.fileRecords));
            }
        });
    }

    public Observable<GroupFileRecordsListData> queryGroupFileRecordsFromRemote(String groupId, String nextId, int count) {
        // Pages like queryGroupFileListFromRemote; the merged result keeps the count and nextId of
        // this level's page, and a null later page adds nothing.
        return mApiFactory.queryGroupFileRecords(count, nextId, groupId).concatMap(data -> {
            if (data == null) {
                return Observable.just(null);
            }
            if (data.nextId != null && !data.nextId.equals("0")) {
                return Observable.just(data).concatWith(queryGroupFileRecordsFromRemote(groupId, data.nextId, count)).collect(GroupFileRecordsListData::new, (finalData, newData) -> {
                    if (finalData.fileRecords == null) {
                        finalData.fileRecords = new ArrayList<>();
                        finalData.count = data.count;
                        finalData.nextId = data.nextId;
                    }
                    if (newData != null && newData.fileRecords != null) {
                        finalData.fileRecords.addAll(newData.fileRecords);
                    }
                });
            }
            return Observable.just(data);
        });
    }

    public Observable<List<GroupFileRecordsDBModel>> queryRecordListFromLocal(String groupId, int module) {
        return DatabaseFactory.getGroupFileRecordDao().queryRecordList(groupId, module);
    }

    public Observable<List<GroupFileRecordsViewModel>> queryRecordList(String groupId, int module) {
        // Each record's nickname becomes the matching member's remark, or the member's nickname
        // when the remark is empty; there is no contact lookup here.
        return Observable.zip(queryRecordListFromLocal(groupId, module),
                DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId),
                (data, memberData) -> {
                    if (data != null && !data.isEmpty()) {
                        //当联系人存在群备注，就显示群备注，否则显示在群里的昵称
                        for (GroupFileRecordsDBModel model : data) {
                            if (memberData != null && !memberData.isEmpty()) {
                                for (GroupMemberDBModel member : memberData) {
                                    if (model.realmGet$uid() == member.realmGet$uid()) {
                                        model.realmSet$nickname(TextUtils.isEmpty(member.realmGet$remark()) ? member.realmGet$nickname() : member.realmGet$remark());
                                        break;
                                    }
                                }
                            }
                        }

                        return GroupFileMapper.convertDBRecordViewModelList(data);
                    }
                    return null;
                });
    }


    /**
     * 同步回收站列表数据
     */
    public synchronized Observable<Boolean> syncGroupFileRecycle(String groupId, String nextId, int count) {
        // Deletes stored recycle rows whose fileId the server no longer lists, without waiting,
        // then stores every listed entry. An empty or missing listing deletes nothing and emits
        // false.
        return Observable.zip(queryGroupFileRecycleListFromRemote(groupId, nextId, count),
                queryGroupFileRecycleListFromLocal(groupId, 0, true),
                (data, localData) -> {
                    if (data != null && data.files != null && !data.files.isEmpty()) {
                        List<String> fileIds = new ArrayList<>();
                        List<String> deleteFileIds = new ArrayList<>();
                        for (GroupFileRecycleData.RecycleFile recycleFile : data.files) {
                            fileIds.add(recycleFile.fileId);
                        }
                        if (localData != null && !localData.isEmpty()) {
                            for (GroupFileRecycleDBModel model : localData) {
                                if (!fileIds.contains(model.realmGet$fileId())) {
                                    deleteFileIds.add(model.realmGet$fileId());
                                }
                            }
                            if (!deleteFileIds.isEmpty()) {
                                DatabaseFactory.getGroupFileRecycleDao().deleteFileById(deleteFileIds).subscribe(new OnNoneSubscriber());
                            }
                        }
                        return data;
                    }
                    return null;
                }).flatMap((Func1<GroupFileRecycleData, Observable<Boolean>>) data -> {
            if (data == null) {
                return Observable.just(false);
            }
            return DatabaseFactory.getGroupFileRecycleDao().insertOrUpdate(GroupFileMapper.convertRecycleDBModelList(data.files));
        });
    }

    public Observable<GroupFileRecycleData> queryGroupFileRecycleListFromRemote(String groupId, String nextId, int count) {
        // Unlike the file listing, a page with no files ends paging with null even when it carries
        // a nextId, so an empty first page makes the whole result null.
        return mApiFactory.queryGroupFileRecycleList(groupId, nextId, count).concatMap(data -> {
            if (data != null && data.files != null && !data.files.isEmpty()) {
                if (data.nextId != null && !data.nextId.equals("0")) {
                    return Observable.just(data).concatWith(queryGroupFileRecycleListFromRemote(groupId, data.nextId, count)).collect(GroupFileRecycleData::new, (finalData, newData) -> {
                        if (finalData.files == null) {
                            finalData.count = data.count;
                            finalData.nextId = data.nextId;
                            finalData.files = new ArrayList<>();
                        }
                        if (newData != null && newData.files != null) {
                            finalData.files.addAll(newData.files);
                        }
                    });
                }
                return Observable.just(data);
            }
            return Observable.just(null);
        });
    }

    public Observable<List<GroupFileRecycleDBModel>> queryGroupFileRecycleListFromLocal(String groupId, int module, boolean ascending) {
        return DatabaseFactory.getGroupFileRecycleDao().queryRecycleList(groupId, module, ascending);
    }

    public Observable<List<GroupFileRecycleViewModel>> queryGroupFileRecycleList(String groupId, int module) {
        // Reads stored recycle rows with ascending set to false and gives each the matching
        // member's remark, or nickname when the remark is empty, as uploader name.
        return Observable.zip(queryGroupFileRecycleListFromLocal(groupId, module, false),
                DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId),
                (data, memberData) -> {
                    if (data != null && !data.isEmpty()) {
                        //当联系人存在群备注，就显示群备注，否则显示在群里的昵称
                        for (GroupFileRecycleDBModel model : data) {
                            if (memberData != null && !memberData.isEmpty()) {
                                for (GroupMemberDBModel member : memberData) {
                                    if (model.realmGet$uploaderId() == member.realmGet$uid()) {
                                        model.realmSet$uploaderName(TextUtils.isEmpty(member.realmGet$remark()) ? member.realmGet$nickname() : member.realmGet$remark());
                                        break;
                                    }
                                }
                            }
                        }

                        return GroupFileMapper.convertDBRecycleViewModelList(data);
                    }
                    return null;
                });
    }
}
