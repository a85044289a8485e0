/*
 * Declares the contract between the group task detail screen and its presenter. The presenter's
 * abstract methods start work for a task or group. The View receives each outcome through a
 * matching success callback, showLoading and hideLoading around requests, and showTips for error
 * text.
 */
package com.garsavan.spap.ui.group.task.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;

public interface GroupTaskDetailsContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void memberCompleteGroupTaskSuccess(GroupTaskDataModel groupTaskDataModel);

        /**
         * Gets back the task and group ids the presenter was given, so the screen can tell which
         * task was removed.
         */
        void delSuccess(String taskId,String groupId);

        void starSuccess(GroupTaskMainViewModel groupTaskMainViewModel);

        void queryTaskDetailsSuccess(GroupTaskDataModel groupTaskDataModel);

        void querySuccess(UserDBModel userDBModel);

        void queryGroupDetailSuccess(GroupDetailViewModel viewModel);

        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context mContext, View mView) {
            super(mContext, mView);
        }

        public abstract void memberCompleteGroupTaskSuccess(String taskId,String groupCube);

        public abstract void queryGroupTaskDetails(String taskId,String userCube);

        public abstract void queryDetailContacts(long cube);

        //开启群任务
        public abstract void starTask(String taskId,String groupId);

        //删除群任务
        public abstract void delSuccess(String groupCube,String taskId,String groupId);

        //获取群详情
        public abstract void queryGroupDetail(String groupId);

        /**
         * The presenter in this document gives this an empty body, so calling it does nothing.
         */
        public abstract void refreshGroupDetail(String groupId);
    }
}
