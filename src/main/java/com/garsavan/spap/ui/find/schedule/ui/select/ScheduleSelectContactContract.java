/*
 * Declares how the schedule member picker and its presenter talk: the presenter loads friends and
 * contact categories, and the view receives each list, loading state changes and error messages.
 * Presenter is a BasePresenter bound to this View type.
 */
package com.garsavan.spap.ui.find.schedule.ui.select;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

import java.util.List;

public interface ScheduleSelectContactContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context mContext, View mView) {
            super(mContext, mView);
        }

        public abstract void getFriendList();

        public abstract void getCategoryList();
    }

    interface View extends BaseView {
        void getFriendListSucceed(List<FriendLastViewModel> friendsLastMessages);

        void getCategoryListSucceed(List<ContactCategoryViewModel> list);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        /**
         * Receives a failed load's message and error code.
         */
        void showTips(String msg, int errorCode);
    }
}
