/*
 * Declares the view callbacks and abstract presenter operations that tie TransferGroupActivity to
 * TransferGroupPresenter: the activity calls the query, refresh and transfer operations, and the
 * presenter answers through the View methods.
 */
package com.garsavan.spap.ui.group.transfer;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface TransferGroupContract {

    interface View extends BaseView {
        void showLoadingDialog();

        void hideLoadingDialog();

        void refreshListView(List<GroupMemberViewModel> list);

        void transferSucceed();

        void showTips(String msg);
    }


    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryGroupMemberList(String groupId);

        //刷新群成员列表
        public abstract void refreshGroupMemberList(String groupId);

        /**
         * The second argument is the member id of the new owner, taken from the clicked list item.
         */
        public abstract void transferGroup(String groupId, long userId);
    }
}
