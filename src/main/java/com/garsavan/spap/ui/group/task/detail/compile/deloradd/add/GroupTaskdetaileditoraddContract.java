/*
 * Defines the two sides of the member picker: the view gets the loaded list, selection completion,
 * loading state and tip text, and the presenter loads a group's members by id, either on first
 * load or on refresh.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.add;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface GroupTaskdetaileditoraddContract {

    interface View extends BaseView{
        void querySuccess(List<GroupMemberViewModel> dataList);

        void selectedSuccess();

        void showLoading();

        void hideLoading();

        void showTips(String tips);
    }

    abstract  class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryGroupMemberList(String groupId);
        public abstract void refreshGroupMemberList(String groupId);
    }
}
