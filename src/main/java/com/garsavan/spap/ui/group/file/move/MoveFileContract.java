package com.garsavan.spap.ui.group.file.move;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public interface MoveFileContract {

    /**
     * Callbacks from the presenter, each run after its request finishes. existsError means the
     * move was stopped because of a name collision.
     */
    interface View extends BaseView {
        void querySuccess(List<GroupFileViewModel> list);

        void moveSuccess(String fromId, String toId);

        void createFolderSuccess();

        void existsError();

        void showRefresh();

        void hideRefresh();

        void showTips(String msg, int errCode);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 查询文件夹下的文件
         *
         * @param groupId
         * @param path
         */
        public abstract void queryFolder(String groupId, String path);

        /**
         * 移动文件到文件夹
         *
         * @param groupId
         * @param fromId
         * @param toId
         * @param fileIds
         */
        public abstract void moveFile(String groupId, String fromId, String toId, List<String> fileIds);

        /**
         * 创建文件夹
         *
         * @param groupId
         * @param name
         * @param parentId
         */
        public abstract void createFolder(String groupId, String name, String parentId);

        /**
         * 1.查询目标文件夹是否存在同名文件
         *
         * @param groupId
         * @param fromId
         * @param toId
         * @param fileIds
         */
        public abstract void moveGroupFileExists(String groupId, String fromId, String toId, List<String> fileIds);

        /**
         * 2.删除目标文件夹的同名文件,再执行移动操作
         *
         * @param groupId
         * @param deleteFileIds
         * @param deleteLocalPathList
         * @param fromId
         * @param toId
         * @param fileIds
         */
        public abstract void deleteFolderFromLocal(String groupId, List<String> deleteFileIds, List<String> deleteLocalPathList, String fromId, String toId, List<String> fileIds);
    }
}
