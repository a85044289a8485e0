/*
 * Declares the view and presenter pair for the group head screen: the view reports upload progress
 * and results, and the presenter takes a group ID and a local image path to upload as the new
 * head.
 */
package com.garsavan.spap.ui.group.head;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface GroupHeadContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void updateHeadSuccess(String newHeadUrl);

        void updateHeadError(String error);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void updateGroupHead(String groupId, String imagePath);
    }
}
