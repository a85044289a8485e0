/*
 * Defines the contract between the about screen and its presenter: the view receives version info,
 * user info, messages and introduce counts, and the presenter offers the three requests that
 * produce them.
 */
package com.garsavan.spap.ui.mine.setting.settinglower;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;

public interface AboutSpapContact {

    interface View extends BaseView {
        void getAppVersionSuccess(AppVersionData data);

        void queryUserInfoSuccess(UserData data);

        void queryUserInfoFaile(String msg);

        void showTips(String msg);

        void showIntroduceCount(VersionIntroduceNumData count);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void getNewVersion();

        public abstract void queryUserInfo();

        public abstract void queryVersionCount();
    }
}
