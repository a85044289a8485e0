/*
 * Declares the friend-verification screen's callbacks and its presenter's two operations: fetch
 * the settings and update one category, each reported through a success and a failure callback.
 */
package com.garsavan.spap.ui.mine.setting.privacy.auth;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;

public interface JoinMeAuthSetContact {

    interface View extends BaseView {
        void getSystemNotificationSucceed(SystemNotificationViewModel viewModel);

        void getSystemNotificationFailed(int errorCode, String errorMessage);

        /**
         * Receives the category, the checked state and the interval that were sent with the
         * update.
         */
        void updateSystemNotificationSucceed(String name, boolean isChecked, String notDisturbIntervalZ);

        void updateSystemNotificationFailed(int errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void getSystemNofitication();

        /**
         * This starts an update request, and its outcome arrives later through the View's update
         * callbacks.
         */
        public abstract void updateSystemNotificationSucceed(boolean isCehcked, String category, String notDisturbIntervalZ);
    }
}
