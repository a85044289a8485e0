/*
 * Defines both sides of the group member screen: a View that receives the loaded list, delete
 * results and loading changes, and an abstract Presenter bound to that View through BasePresenter.
 * GroupMemberListActivity implements the View and GroupMemberListPresenter the Presenter.
 */
package com.garsavan.spap.ui.group.member.list;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface GroupMemberListContract {
    /**
     * showLoading and hideLoading drive the list's refresh state, while the LoadingDialog pair
     * covers the blocking delete action.
     */
    interface View extends BaseView {
        void refreshListView(List<GroupMemberViewModel> groupMemberList);

        void deleteMemberSucceed();

        void hideLoading();

        void showTips(String tips);

        void showLoading();

        void hideLoadingDialog();

        void showLoadingDialog();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 获得群成员列表
         *
         * @param groupId
         */
        public abstract void queryGroupMemberList(String groupId);

        /**
         * 刷新群成员列表
         *
         * @param groupId
         */
        public abstract void refreshGroupMemberList(String groupId);

        /**
         * 删除群成员
         */
        public abstract void deleteGroupMember(String groupId, long memberId);

    }
}
