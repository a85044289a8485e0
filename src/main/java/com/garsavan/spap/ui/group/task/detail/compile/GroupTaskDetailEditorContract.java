/*
 * Defines the contract between the group task editor screen and its presenter. The view side shows
 * loading, tips and results. The presenter side loads member details for a list of ids and submits
 * a task update.
 */
package com.garsavan.spap.ui.group.task.detail.compile;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface GroupTaskDetailEditorContract {
    interface View extends BaseView{
        void updateSuccess(GroupTaskData groupTaskData);

        void querySuccess(List<GroupMemberViewModel> groupMemberViewModels);

        void showTips(String message);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View>{

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * addMembers and deleteMembers carry only the ids the editor collected from its add and
         * delete events, not the task's full member list.
         */
        public abstract void updateTask(String groupCube, String taskId, String taskName, long endTime, String userGroupId, String desc, List<Long> addMembers,
                List<Long> deleteMembers);

        /**
         * The editor passes the user ids of the task's current members together with the group id.
         */
        public abstract void queryGroupMembers(String groupId,List<Long> list);
    }

}
