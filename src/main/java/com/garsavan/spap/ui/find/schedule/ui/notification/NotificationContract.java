/*
 * Defines the view and presenter pair for the reminder screen: view callbacks for loading, success
 * and messages, and an abstract presenter on BasePresenter that marks a schedule's reminder type
 * by schedule id.
 */
package com.garsavan.spap.ui.find.schedule.ui.notification;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface NotificationContract {
    interface View extends BaseView {
        void MarkSuccess();
        void showLoading();

        void hideLoading();

        void showTips(String tips);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * The status value is passed through as given; the reminder screen sends 1.
         */
        public abstract void markScheduleRemindType(long scheId,int status);
    }
}
