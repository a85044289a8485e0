/*
 * Contract between the group member selection screen and its presenter. The presenter loads
 * friends, contact categories and recent contacts, creates groups and adds members, and reports
 * each result through the matching View callback. showLoading and hideLoading bracket the create
 * and add requests, and showTips carries an error message with its code.
 */
package com.garsavan.spap.ui.group.select;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

import java.util.List;

public interface SelectGroupContract {

    interface View extends BaseView {
        void getFriendListSucceed(List<FriendLastViewModel> lastModelList);

        void getCategoryListSucceed(List<ContactCategoryViewModel> categoryList);

        void createSuccess(GroupDBModel model);

        void addSuccess();

        void getRecentContactSuccess(List<FriendLastViewModel> lastModelList);

        void showLoading();

        void hideLoading();

        void showTips(String msg, int code);
    }

    /**
     * Subclasses reach the view as mView and register subscriptions through addSubscribe.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View mView) {
            super(context, mView);
        }
        public abstract void addMember(List<Long> memberIds, String reason);

        public abstract void getCategoryList();

        public abstract void createGroup(String groupName, List<Long> memberIds);

        public abstract void getFriendList();

        public abstract void getRecentContact();
    }
}
