/*
 * Declares what the group task list pages and their presenter exchange. The presenter offers
 * remote and local queries for all, published and joined tasks, plus starring, group details and a
 * task count. The view receives task lists, timestamps, counts, group details, tips and the
 * starred task.
 */
package com.garsavan.spap.ui.group.task.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;

import java.util.List;

/**
 * Contract of the group task lists (all, published by me, joined by me).
 */
public interface GroupTaskMainContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void querySuccess(List<GroupTaskMainViewModel> groupTaskMainViewModels);

        /**
         * Receives a list of timestamps as strings, separate from the task list delivered by
         * querySuccess.
         */
        void queryTimestampSuccess(List<String> timestampList);

        void queryGroupTaskFailed();

        void queryTaskCountSuccess(int count);

        void queryGroupDetailSuccess(GroupDetailViewModel groupDetailViewModel);

        void showTips(String tips, int code);

        void starSuccess(GroupTaskMainViewModel groupTaskMainViewModel);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryTaskIds(String groupId);

        /**
         * The remote queries each take a group id, a timestamp string and an isLoading flag. The
         * local ones take only the group id.
         */
        public abstract void syncGroupTask(String groupId, String timestamp, boolean isLoading);

        public abstract void queryTaskListFromLocal(String groupId);

        public abstract void queryTaskPublishFromRemote(String groupId, String timestamp, boolean isLoading);

        public abstract void queryTaskPublishFromLocal(String groupId);

        public abstract void queryTaskJoinFromRemote(String groupId, String timestamp, boolean isLoading);

        public abstract void queryTaskJoinFromLocal(String groupId);

        /**
         * Takes both the group id and the task id. The starred task model arrives at the view
         * through starSuccess.
         */
        public abstract void starTask(String groupId, String taskId);

        public abstract void queryGroupDetail(String mGroupId);

        /**
         * Counts tasks for one group and creator within a start and end time, both given as long
         * values.
         */
        public abstract void queryTodayTaskCount(String mGroupId, long creator, long startTime, long endTime);
    }
}
