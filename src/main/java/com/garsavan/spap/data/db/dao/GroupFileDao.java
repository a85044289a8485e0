/*
 * Reads and writes the Realm cache of a group's files and folders, keyed by groupId, fileId and a
 * slash-delimited path string whose root level is stored as "//". Every public method builds an
 * Observable.create around an OnSubscribeRealm, so nothing runs until subscription. Its
 * createRealm takes a Realm from the DatabaseHelper singleton, its get does the query or write,
 * and subscribeOn(RxSchedulers.io()) schedules that work. Writes wrap their changes in
 * beginTransaction/commitTransaction, and reads return copyFromRealm copies so the results no
 * longer depend on the Realm. Folder rows are told apart from file rows by module == 1, and a
 * folder's item count lives in that row's fileNum.
 */
package com.garsavan.spap.data.db.dao;

import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.FileUtil;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

/**
 * DAO for GroupFileDBModel rows; each method asks DatabaseHelper for a Realm per subscription
 * rather than holding one in a field.
 */
public class GroupFileDao extends BaseDao<GroupFileDBModel> {

    /**
     * Looks up a single row by the numeric sn field and copies it out, because a managed Realm
     * object stays tied to its Realm and thread; emits null when no row matches.
     */
    public Observable<GroupFileDBModel> queryGroupFileBySn(final long sn) {
        return Observable.create(new OnSubscribeRealm<GroupFileDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileDBModel get(Realm realm) {
                GroupFileDBModel result = realm.where(GroupFileDBModel.class)
                        .equalTo("sn", sn)
                        .findFirst();
                if (result != null) {
                    return realm.copyFromRealm(result);
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * The fileKey is only matched inside the given group, so the same key in another group is
     * never returned; null when absent.
     */
    public Observable<GroupFileDBModel> queryGroupFileByFileId(final String groupId, final String fileKey) {
        return Observable.create(new OnSubscribeRealm<GroupFileDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileDBModel get(Realm realm) {
                GroupFileDBModel result = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId)
                        .equalTo("fileKey", fileKey)
                        .findFirst();
                if (result != null) {
                    return realm.copyFromRealm(result);
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns the rows directly inside one folder path, newest createTime first, either all of
     * them or a page of up to 30 starting at index.
     */
    public Observable<List<GroupFileDBModel>> queryGroupFileList(final String groupId, final String path, final int index, final boolean isAll) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileDBModel> get(Realm realm) {
                // An empty or null path becomes "//", the value stored for root-level rows
                // (moveFileToFolder with an empty path writes the same "//"), so a caller can pass
                // no path for the top level.
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId)
                        .equalTo("path", TextUtils.isEmpty(path) ? "//" : path)
                        .findAll()
                        .sort("createTime", Sort.DESCENDING);
                if (results != null && !results.isEmpty()) {
                    if (isAll) {
                        return realm.copyFromRealm(results);
                    }
                    // Both bounds are clamped to the result size: with 45 rows, index 30 gives
                    // subList(30, 45), which is 15 rows; index 60 gives subList(45, 45), an empty
                    // list rather than an exception.
                    return realm.copyFromRealm(results).subList(Math.min(index, results.size()), Math.min(index + 30, results.size()));
                }
                // No matching rows gives null, not an empty list, so subscribers must handle null.
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    public Observable<GroupFileTotalDBModel> queryGroupFileTotal(final String groupId) {
        return Observable.create(new OnSubscribeRealm<GroupFileTotalDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileTotalDBModel get(Realm realm) {
                GroupFileTotalDBModel result = realm.where(GroupFileTotalDBModel.class).equalTo("groupId", groupId)
                        .findFirst();
                if (result != null) {
                    return realm.copyFromRealm(result);
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns the newest updateTime among the group's rows, which lets a caller know how recent
     * its cache is.
     */
    public Observable<Long> queryGroupFileMaxTimestamp(final String groupId) {
        return Observable.create(new OnSubscribeRealm<Long>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Long get(Realm realm) {
                RealmResults<GroupFileDBModel> result = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId)
                        .findAll();
                if (result != null && !result.isEmpty()) {
                    return result.max("updateTime").longValue();
                }
                // A group with no rows yields 0 rather than null.
                return 0L;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Upserts the group's summary row; the observable yields true whenever the commit completes.
     */
    public Observable<Boolean> insertGroupFileTotal(final GroupFileTotalDBModel totalDBModel) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(totalDBModel);
                realm.commitTransaction();
                return true;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Collects the fileIds whose download url must be fetched again: files with an expired url and
     * files that have no url at all. Results follow updateTime descending, so the most recently
     * updated rows come first.
     */
    public Observable<List<String>> queryNeedUpdateUrl(final String groupId) {
        return Observable.create(new OnSubscribeRealm<List<String>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<String> get(Realm realm) {
                List<String> result = new ArrayList<>();
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId)
                        .findAll()
                        .sort("updateTime", Sort.DESCENDING);
                if (results != null && !results.isEmpty()) {
                    // The time is read once so every row is compared with the same instant;
                    // expires is compared with currentTimeMillis, so it is treated as epoch
                    // milliseconds.
                    long time = System.currentTimeMillis();
                    for (GroupFileDBModel model : results) {
                        if (!TextUtils.isEmpty(model.getUrl())) {
                            if (model.getExpires() < time) {
                                result.add(model.getFileId());
                            }
                        } else if (model.getFileId() != null && model.getModule() != 1) {
                            // files without a url need one, folders (module 1) never have one
                            result.add(model.getFileId());
                        }
                    }
                }
                return result;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Writes freshly fetched url data (name, size, expiry, url, thumbnail) onto the cached rows
     * with matching fileIds. A null or empty list returns a null Observable instead of one, so
     * callers must check before subscribing.
     */
    public Observable<Boolean> updateGroupFileUrl(final List<GroupFileUrlData.Url> files) {
        if (files != null && !files.isEmpty()) {
            return Observable.create(new OnSubscribeRealm<Boolean>() {

                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    Map<String, GroupFileUrlData.Url> maps = new HashMap<>();
                    for (GroupFileUrlData.Url url : files) {
                        // If the list repeats a fileId, the later Url replaces the earlier one in
                        // the map.
                        maps.put(url.fileId, url);
                    }
                    RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).in("fileId", maps.keySet().toArray(new String[maps.keySet().size()]))
                            .findAll();
                    if (results != null) {
                        realm.beginTransaction();
                        for (GroupFileDBModel model : results) {
                            // Each row came from the in() filter over the map's keys, so this
                            // lookup finds an entry.
                            GroupFileUrlData.Url url = maps.get(model.getFileId());
                            model.setFileName(url.fileName);
                            model.setFileSize(url.fileSize);
                            model.setExpires(url.expires);
                            model.setUrl(url.url);
                            model.setThumbUrl(url.thumbUrl);
                        }
                        // Url entries with no cached row are simply not applied; only existing
                        // rows are updated.
                        realm.insertOrUpdate(results);
                        realm.commitTransaction();
                        return true;
                    }
                    return false;
                }
            })
                    .subscribeOn(RxSchedulers.io());
        }
        return null;
    }

    /**
     * The match is on fileId alone, across every group.
     */
    public Observable<Boolean> containsGroupFile(final String fileId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).equalTo("fileId", fileId)
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Stores download state on the first row with this fileId, whichever group it is in. Nothing
     * happens when no row matches.
     */
    public Observable<GroupFileDBModel> updateDownloadLocalFile(final String fileId, final long total, final long processed, final boolean isDownloading) {
        return Observable.create(new OnSubscribeRealm<GroupFileDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileDBModel get(Realm realm) {
                GroupFileDBModel model = realm.where(GroupFileDBModel.class).equalTo("fileId", fileId).findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    model.setDownloading(isDownloading);
                    model.setDownloadProgress(processed);
                    model.setDownloadTotal(total);
                    realm.commitTransaction();
                }

                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Removes every row whose fileId is in the list, in any group; yields false when none matched.
     */
    public Observable<Boolean> deleteGroupFile(final List<String> fileIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).in("fileId", fileIds.toArray(new String[0]))
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Deletes each listed folder's own row together with everything stored under it, for one
     * group. Matching fileIds from all folders are collected first and removed in a single
     * transaction at the end.
     */
    public Observable<Boolean> deleteGroupFolder(final String groupId, final List<String> folderPath) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // A null or empty list deletes nothing and yields false.
                if (folderPath == null || folderPath.isEmpty()) {
                    return false;
                }
                List<String> fileIds = new ArrayList<>();
                for (String path : folderPath) {
                    // split a folder path like "/parent/name/" into its parent path and folder name
                    int suffixLength = path.length() - path.replaceAll("/", "").length() - 1;
                    int index = StringUtils.ordinalIndexOf(path, "/", suffixLength) + 1;
                    String name = path.substring(index, path.length() - 1);
                    String parent = path.substring(0, index);
                    // Matches the folder's own row (stored under its parent path with its name)
                    // and every row whose path starts with the folder path. Since this is a prefix
                    // match, nested subfolders are matched too.
                    RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId)
                            .beginGroup()
                            .beginsWith("path", path)
                            .or().equalTo("path", parent)
                            .equalTo("fileName", name)
                            .endGroup()
                            .findAll();
                    if (results != null && !results.isEmpty()) {
                        for (GroupFileDBModel temp : results) {
                            fileIds.add(temp.getFileId());
                        }
                    }
                }
                // Rows are deleted again by fileId so the whole batch is removed in one
                // transaction; false when no folder matched anything.
                if (!fileIds.isEmpty()) {
                    RealmResults<GroupFileDBModel> deleteFiles = realm.where(GroupFileDBModel.class).in("fileId", fileIds.toArray(new String[0]))
                            .findAll();
                    if (deleteFiles != null && !deleteFiles.isEmpty()) {
                        realm.beginTransaction();
                        deleteFiles.deleteAllFromRealm();
                        realm.commitTransaction();
                        return true;
                    }
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Clears the downloaded state of the given files: it deletes the local copy and resets
     * localPath, postfixNum, download progress and the downloading flag. It returns copies of the
     * reset rows.
     */
    public Observable<List<GroupFileDBModel>> deleteLocalFile(final List<String> fileIds) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileDBModel> get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class).in("fileId", fileIds.toArray(new String[0]))
                        .findAll();
                if (results != null) {
                    realm.beginTransaction();
                    for (GroupFileDBModel temp : results) {
                        // Only paths under ConfigSP.getFilePath() are deleted from disk; a
                        // localPath elsewhere stays on disk, although the row's localPath is still
                        // cleared below.
                        if (EmptyUtil.isNotEmpty(temp.getLocalPath())
                                && temp.getLocalPath().startsWith(ConfigSP.getFilePath())) {
                            FileUtil.deleteFile(temp.getLocalPath());
                        }
                        temp.setLocalPath(null);
                        temp.setPostfixNum(0);
                        temp.setDownloadProgress(0);
                        temp.setDownloading(false);
                    }
                    realm.insertOrUpdate(results);
                    realm.commitTransaction();
                    // The copies are taken after the commit, so they already carry the cleared
                    // fields.
                    return realm.copyFromRealm(results);
                }

                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Matches on the serialNumber field as a String and emits the deleted row.
     */
    public Observable<GroupFileDBModel> deleteFileBySN(final String sn) {
        return Observable.create(new OnSubscribeRealm<GroupFileDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileDBModel get(Realm realm) {
                GroupFileDBModel model = realm.where(GroupFileDBModel.class).equalTo("serialNumber", sn).findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    // The copy has to be made before deleteFromRealm, because the managed object
                    // can no longer be read once it is deleted.
                    GroupFileDBModel temp = realm.copyFromRealm(model);
                    model.deleteFromRealm();
                    realm.commitTransaction();
                    return temp;
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Searches one group for files whose name contains key, ignoring case. When uids is not empty,
     * it also matches any file uploaded by one of those ids. Results are newest updateTime first,
     * or null when nothing matches.
     */
    public Observable<List<GroupFileDBModel>> queryGroupFileByKey(final String groupId, final String key, final List<Long> uids) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileDBModel> get(Realm realm) {
                RealmResults<GroupFileDBModel> results;
                Long[] uidArray = uids.toArray(new Long[0]);
                // The uploader clause is only added for a non-empty list, so an empty list gives a
                // name-only search.
                if (uidArray.length > 0) {
                    results = realm.where(GroupFileDBModel.class)
                            .equalTo("groupId", groupId)
                            .beginGroup()
                            .contains("fileName", key, Case.INSENSITIVE)
                            .or().in("uploaderId", uidArray)
                            .endGroup()
                            .findAll()
                            .sort("updateTime", Sort.DESCENDING);
                } else {

                    results = realm.where(GroupFileDBModel.class)
                            .equalTo("groupId", groupId)
                            .contains("fileName", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("updateTime", Sort.DESCENDING);
                }
                if (results != null && !results.isEmpty()) {
                    return realm.copyFromRealm(results);
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Returns the names of the folders (module 1) directly under path; an empty path means the
     * root "//". Null when there are none.
     */
    public Observable<List<String>> queryFolderNameList(final String groupId, final String path) {
        return Observable.create(new OnSubscribeRealm<List<String>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<String> get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("path", TextUtils.isEmpty(path) ? "//" : path)
                        .equalTo("module", 1)
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    List<String> list = new ArrayList<>();
                    for (GroupFileDBModel model : results) {
                        list.add(model.getFileName());
                    }
                    return list;
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Returns copies of the folders directly under path, newest updateTime first.
     */
    public Observable<List<GroupFileDBModel>> queryFolderList(final String groupId, final String path) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileDBModel> get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("path", TextUtils.isEmpty(path) ? "//" : path)
                        .findAll()
                        .sort("updateTime", Sort.DESCENDING);
                if (results != null && !results.isEmpty()) {
                    List<GroupFileDBModel> list = new ArrayList<>();
                    for (GroupFileDBModel model : results) {
                        // The module check is done in Java rather than in the query, so a path
                        // that has only files yields an empty list, while a path with no rows at
                        // all yields null.
                        if (model.getModule() == 1) {
                            list.add(realm.copyFromRealm(model));
                        }
                    }
                    return list;
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Renames a row only when it belongs to the group, has this fileId and is a folder; any other
     * row leaves the name unchanged and yields false.
     */
    public Observable<Boolean> updateFolderName(final String groupId, final String fileId, final String folderName) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupFileDBModel model = realm.where(GroupFileDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("fileId", fileId)
                        .equalTo("module", 1)
                        .findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    model.setFileName(folderName);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Moves the given files of a group into another folder by rewriting their path.
     */
    public Observable<Boolean> moveFileToFolder(final String groupId, final List<String> fileIds, final String path) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<GroupFileDBModel> results = realm.where(GroupFileDBModel.class)
                        .equalTo("groupId", groupId)
                        .in("fileId", fileIds.toArray(new String[0]))
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    realm.beginTransaction();
                    for (GroupFileDBModel model : results) {
                        // The target is wrapped in slashes to match the stored path format: "a/b"
                        // becomes "/a/b/", and an empty path becomes "//", the root.
                        model.setPath("/" + path + "/");
                    }
                    realm.insertOrUpdate(results);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * Adjusts the item count on the folder row with fileId parentId, adding count when isAdd is
     * true and subtracting it otherwise.
     */
    public Observable<Boolean> updateFolderNumberById(final String groupId, final String parentId, final int count, final boolean isAdd) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupFileDBModel model = realm.where(GroupFileDBModel.class).equalTo("groupId", groupId).equalTo("fileId", parentId).findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    model.setFileNum(isAdd ? model.getFileNum() + count : model.getFileNum() - count);
                    // The count is clamped at zero: fileNum 2 minus a count of 5 gives -3, which
                    // is stored as 0.
                    if (model.getFileNum() < 0) {
                        model.setFileNum(0);
                    }
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        })

                .subscribeOn(RxSchedulers.io());
    }

}
