/*
 * Pairs the introduction screen with its presenter. The presenter takes a group id and the new
 * text, and reports back to the View through the loading toggles, updateSuccess with the saved
 * introduction, or showTips with an error message.
 */
package com.garsavan.spap.ui.group.introduce;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface GroupIntroduceContract {
    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        void updateSuccess(String introduce);

        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void updateIntroduce(String groupId, String introduce);
    }
}
