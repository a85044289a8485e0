/*
 * Pairs the view and presenter interfaces of the group file screen. View declares callbacks for
 * refresh and loading indicators and for results of loading, querying, syncing, deleting, creating
 * and renaming. Presenter declares the matching operations, most keyed by a group id.
 */
package com.garsavan.spap.ui.group.file;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public interface GroupFileContract {
    interface View extends BaseView {

        void showRefresh();

        void hideRefresh();

        void showLoading();

        void hideLoading();

        void urlError();

        void deleteGroupFileSuccess(List<String> fileIds, String name, boolean isMulti);

        void deleteUploadFileSuccess();

        void createFolderSuccess();

        void updateLocalFileSuccess();

        void syncFileSuccess(boolean isChange);

        void updateFolderNameSuccess(String newName, int pos);

        void loadSuccess(List<GroupFileViewModel> viewModelList);

        void querySuccess(List<GroupFileViewModel> viewModelList);

        void queryUploadListSuccess(List<GroupFileViewModel> viewModelList);

        void queryFolderSuccess(List<String> folderList);

        void queryGroupFileByKeySuccess(List<GroupFileViewModel> viewModelList, String key);

        void showTips(String s, int num);
    }

    /**
     * Subclasses get the Context and View through BasePresenter's constructor.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }


        /**
         * 获取本地数据文件
         */
        public abstract void queryGroupFileFromLocal(String groupId, String folderId, int num);

        /**
         * 同步文件资料
         */
        public abstract void syncGroupFile(String groupId, String fileId, String folderId, int page);

        public abstract void syncGroupFileRecycle(String groupId);


        public abstract void deleteGroupFile(String groupId, List<String> urlList, List<String> serialNoList, String fileType);


        public abstract void queryUploadList(String groupId);


        public abstract void createFolder(String groupId, String folderName, String folderId);


        public abstract void queryFolderNameList(String groupId, String fileName);

        /**
         * Takes the list position so that updateFolderNameSuccess can receive a pos alongside the
         * new name.
         */
        public abstract void updateFolderName(String folderId, String folderName, String groupId, int pos);

        public abstract void queryGroupFileByKey(String groupId, String key);

        /**
         * Takes the same file id that the adapter reports to the activity when a download
         * completes.
         */
        public abstract void addGroupFileDownNum(String groupId, String fileId);

        /**
         * Takes a list of string items to delete locally.
         */
        public abstract void deleteLocalFile(List<String> items);
    }
}
