/*
 * Defines the privacy screen's presenter–view contract. View lists the callbacks the presenter
 * uses to deliver results and error tips. Presenter lists the abstract operations the screen
 * calls, and it is bound to a Context and a View through BasePresenter.
 */
package com.garsavan.spap.ui.mine.setting.privacy;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;

import java.util.List;

public interface PrivacyContact {

    interface View extends BaseView {
        //获取系统消息
        void getSystemNotificationSucceed(SystemNotificationViewModel systemNotificationViewModel);

        //设置系统消息回调
        void updateSystemNotificationSucceed(String type, boolean isChecked, String value);

        //获取黑名单列表
        void getForbiddenListSuccess(List<ForbiddenDbModel> list);

        //输入状态设置
        void updateInputStatusSuccess(boolean isOpenInputStatus);



        //更新搜索手机号顺利接收到回调
        void updateSearchPhoneSuccess(boolean isSearchPhone);

        //显示提示
        void showTips(String tip);
    }

    /**
     * Each operation reports through the matching View callback. Note that
     * updateSystemNotificationSucceed here takes (isChecked, type, value), while its View callback
     * takes (type, isChecked, value).
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        //获取系统消息
        public abstract void getSystemNofitication();

        //设置系统消息
        public abstract void updateSystemNotificationSucceed(boolean isChecked, String type, String value);

        //获取黑名单列表
        public abstract void getForbiddenList(long lastId);

        //输入状态设置
        public abstract void updateInputStatus(boolean isOpenInputStatus);

    }
}
