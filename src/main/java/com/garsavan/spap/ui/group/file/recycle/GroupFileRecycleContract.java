/*
 * Defines the screen's MVP pair. The View is called back with query, page, sync, delete and
 * restore results and drives the loading and refresh indicators. The abstract Presenter names the
 * four requests the activity can make.
 */
package com.garsavan.spap.ui.group.file.recycle;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;

import java.util.List;

public interface GroupFileRecycleContract {

    interface View extends BaseView {
        void querySuccess(List<GroupFileRecycleViewModel> dataList);

        void loadSuccess(List<GroupFileRecycleViewModel> dataList);

        void syncSuccess(boolean hasMore);

        void deleteSuccess(List<String> fileIds);

        void restoreSuccess(List<String> fileIds);

        void showTips(String message, int code);

        void showRefreshing();

        void hideRefreshing();

        void hideLoadMore();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<GroupFileRecycleContract.View> {
        public Presenter(Context context, GroupFileRecycleContract.View view) {
            super(context, view);
        }

        /**
         * index 0 asks for the first page; any larger value is a load-more offset.
         */
        public abstract void queryDeleteFileList(String groupId, int index);

        /**
         * lastDeleteTime is passed as a string; the activity always syncs from "0" with a page
         * size of 30.
         */
        public abstract void syncDeleteFileList(String groupId, String lastDeleteTime, int pageSize);

        public abstract void deleteFile(List<String> fileIds);

        public abstract void restoreFile(String groupId, List<String> fileIds);
    }
}
