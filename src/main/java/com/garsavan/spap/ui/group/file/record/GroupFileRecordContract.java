/*
 * Defines the calls between the file-record screen and its presenter. The presenter reads pages
 * from local storage or syncs records from the server. It reports back through View callbacks for
 * the first page, later pages, the sync result, the refresh indicator, the loading dialog and
 * error tips.
 */
package com.garsavan.spap.ui.group.file.record;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecordsViewModel;

import java.util.List;

public interface GroupFileRecordContract {
    interface View extends BaseView {
        void querySuccess(List<GroupFileRecordsViewModel> list);

        void loadSuccess(List<GroupFileRecordsViewModel> list);

        void syncSuccess(boolean isSuccess);

        void showRefreshing();

        void hideRefreshing();

        void showLoading();

        void hideLoading();

        void showTips(String msg,int code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * index is the local offset. The presenter routes offset 0 to querySuccess and larger
         * offsets to loadSuccess.
         */
        public abstract void queryRecordListFromLocal(String groupId, int index);

        public abstract void syncRecordList(String groupId, String lastId, int size);
    }
}
