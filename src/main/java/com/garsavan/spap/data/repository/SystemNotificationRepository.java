/*
 * Reads and changes the user's notification settings on the server. getSystemNotification turns
 * the server's numeric switches into booleans on a SystemNotificationViewModel. Before the
 * subscriber sees that model, it stores the input-status switch locally for the current user
 * through CubeSpUtil. updateSystemNotification sends one key and value change as given.
 */
package com.garsavan.spap.data.repository;

import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.model.response.SystemNotificationData;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 系统通知设置管理
 */
public class SystemNotificationRepository {

    private static volatile SystemNotificationRepository mInstance;

    private ApiFactory mApiFactory;

    private SystemNotificationRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    public static SystemNotificationRepository getInstance() {
        if (mInstance == null) {
            synchronized (SystemNotificationRepository.class) {
                if (mInstance == null) {
                    mInstance = new SystemNotificationRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 系统通知
     */
    public Observable<SystemNotificationViewModel> getSystemNotification() {
        return mApiFactory.getSystemNotification().map(new Func1<SystemNotificationData, SystemNotificationViewModel>() {
            @Override
            public SystemNotificationViewModel call(SystemNotificationData data) {
                // A null response is passed on as a null view model.
                if (data == null) {
                    return null;
                }
                SystemNotificationViewModel notificationVM = new SystemNotificationViewModel();
                // Most switches count as on only when the value is exactly 1; for example, sound 1
                // gives true and sound 2 gives false.
                notificationVM.isNewMessageAlert = data.setting.newMessageAlert == 1;
                notificationVM.isNotDisturb = data.setting.notDisturb == 1;
                notificationVM.isShowFull = data.setting.showFull == 1;
                notificationVM.isSound = data.setting.sound == 1;
                notificationVM.isVibrate = data.setting.vibrate == 1;
                // Input status works the other way round: any value other than 2 counts as open,
                // so 1 and also 0 give true, and only 2 gives false.
                notificationVM.isOpenInputStatus = data.setting.inputStatus != 2;
                // The interval and friendVerify are copied as they are, without conversion.
                notificationVM.notDisturbInterval = data.setting.notDisturbInterval;
                notificationVM.isgroupVerify = data.setting.groupVerify == 1;
                notificationVM.isSearchMobile = data.setting.searchMobile == 1;
                notificationVM.isEmailDisturb = data.setting.emailDisturb == 1;
                notificationVM.isFriendVerify = data.setting.friendVerify;
                notificationVM.isFriendVerify = data.setting.friendVerify;
                return notificationVM;
            }
        }).doOnNext(new Action1<SystemNotificationViewModel>() {
            // The setting is keyed by the current cube user's id, so each user on the device keeps
            // their own input-status switch. It is written before the view model reaches the
            // subscriber.
            @Override
            public void call(SystemNotificationViewModel viewModel) {
                //记录输入状态设置开关
                CubeSpUtil.setMessageWriting(CubeSpUtil.getCubeUser().getCubeId(), viewModel.isOpenInputStatus);
            }
        });
    }

    /**
     * 修改系统通知
     *
     * @param type  修改类型(0 修改新消息提示开关 1 修改体现通知推送详情开关)
     * @param key   修改key newMessageAlert[新消息提醒开关] notDisturb[设置免打扰开关] notDisturbInterval[免打扰设置区间] sound[声音开关] vibrate[震动开关] showFull[详情显示开关]  周报设置：emailDisturb
     * @param value 修改值 (1:开启 2:关闭)  免打扰设置区间：该key的值是value为"min"(表示分钟)/"hour"(表示小时) 指定免打开多久的时间段
     */
    public Observable<BaseData> updateSystemNotification(boolean type, String key, String value) {
        // type is a boolean here, and key and value are Strings sent unchanged; nothing here ties
        // a key to its allowed values.
        return mApiFactory.updateSystemNotification(type, key, value);
    }
}
