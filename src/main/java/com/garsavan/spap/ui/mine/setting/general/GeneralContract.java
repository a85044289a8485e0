package com.garsavan.spap.ui.mine.setting.general;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;

/**
 * 类描述："通用"页面接口
 */
public interface GeneralContract {
    /**
     * Base for GeneralPresenter; it takes the context and the view it reports to. The update
     * method takes isCheckTip first, while the matching view callback takes tip first.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 获取系统通知
         */
        public abstract void getSystemNofitication();

        /**
         * 设置通知显示
         *
         * @param isCheckTip
         * @param tip       通知的内容
         * @param istimeStr        时间
         */
        public abstract void updateSystemNotificationSucceed(boolean isCheckTip,String tip, String istimeStr);

    }

    /**
     * Callbacks arrive on the main thread, because GeneralPresenter switches results with io_main.
     */
    interface View extends BaseView{
        /**
         * 显示错误消息
         *
         * @param errorMessage
         */
        void showTips(String errorMessage);

        /**
         * 获取系统通知信息成功
         *
         * @param systemNotificationViewModel
         */
        void getSystemNotificationSucceed(SystemNotificationViewModel systemNotificationViewModel);

        /**
         * 更新系统通知
         * @param tip 通知的文案
         * @param isCancelShowDetail  是否存在详情
         * @param timeStr   时间
         */
        void updateSystemNotificationSucceed(String tip, boolean isCancelShowDetail, String timeStr);
    }

}
