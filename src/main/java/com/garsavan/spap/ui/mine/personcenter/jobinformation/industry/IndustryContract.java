/*
 * Declares the industry screen's view and presenter pair: the view is told whether a save
 * succeeded or failed, and the presenter sends the chosen name and number.
 */
package com.garsavan.spap.ui.mine.personcenter.jobinformation.industry;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * 职业选择
 */
public interface IndustryContract {

    interface View extends BaseView {
        void updateSuccess();
        void updateError(String message);
    }

    abstract class Presenter extends BasePresenter<IndustryContract.View> {

        public Presenter(Context context, IndustryContract.View view) {
            super(context, view);
        }

        /**
         * code is the industry number, which the activity sets to the list position plus one.
         */
        public abstract void updateUserIndustry(String indistry, int code);
    }
}
