/*
 * Contract for the schedule remark screen. Its View takes error and tip text, and its Presenter
 * only passes the context and view on to BasePresenter.
 */
package com.garsavan.spap.ui.find.schedule.ui.remark;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * 日程备注
 */
public interface RemarkContract {

    interface View extends BaseView {
        void queryError(String errorMessage);

        void showTips(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }
    }
}
