/*
 * Declares the presenter and view contract for the head screen: the view shows or hides loading
 * and receives the uploaded URL or an error message, and the presenter, built from a context and
 * the view, must implement updateUserHead.
 */
package com.garsavan.spap.ui.mine.personcenter.head;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface MineHeadContract {
    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        void updateHeadSuccess(String url);

        void updateHeadError(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View baseView) {
            super(context, baseView);
        }

        /**
         * 提交用户头像
         */
        public abstract void updateUserHead(String url);
    }
}
