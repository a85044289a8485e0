/*
 * Pairs the group list View, which receives group results or tip messages, with an abstract
 * Presenter built on BasePresenter that must implement queryGroup.
 */
package com.garsavan.spap.ui.contact.group;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;

import java.util.List;

public interface GroupContract {
    interface View extends BaseView {
        void querySuccess(List<GroupViewModel> data);

        void showTips(String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Implementations deliver the result through View.querySuccess, or through showTips on
         * failure.
         */
        public abstract void queryGroup();
    }
}
