/*
 * Pairs the add-contact view with its presenter: the presenter fetches a page of suggested users,
 * and the view receives the rows, error tips and loading state.
 */
package com.garsavan.spap.ui.contact.add.friend;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.KnowData;

import java.util.List;

public interface AddContactContract {
    interface View extends BaseView {
        void fillAdapter(List<KnowData.UserSummaryKnows> list);
        void showTips(String message);
        @Override
        void showLoading();
        @Override
        void hideLoading();
    }
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View mView) {
            super(context, mView);
        }
        /**
         * SearchFriendFragment counts pageIndex from 1.
         */
        public abstract void getKnows(int pageIndex,int pageSize);
    }
}
