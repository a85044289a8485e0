package com.garsavan.spap.ui.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.RegisterUsers;

import java.util.List;

/**
 * Contract between the main screen and its presenter; the view receives results and the presenter
 * starts the network and permission work.
 */
public interface MainContract {
    //v层接口
    interface View extends BaseView{
        //检测新版本
        void queryAppVersion(AppVersionData data);

        void queryUnreadEmailError();

        /**
         * The count passed here is the sum of unread email and changed schedules when it comes
         * through ScheduleCountCombiner.
         */
        void queryUnreadEmailAndScheduleSuccess(int unreadEmailCount);

        void refreshToken(RefreshTokenData data);

        void getContact();

        /**
         * Receives null, not an empty list, when the server matched no registered users.
         */
        void servesMobileSuccess(List<RegisterUsers> contacts);
    }

    //p层接口
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryUnreadEmailAndSchedule();

        public abstract void getNoDisturbingList();

        public abstract void getNewVersion();

        public abstract void uploadAliyunDeviceToken(String deviceToken);


        public abstract void refreshToken();
    }
}
