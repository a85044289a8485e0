package com.garsavan.spap.ui.main;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.NoDisturbingData;

class NoDisturbingSubscriber extends ApiSubscriber<NoDisturbingData> {

    final MainPresenter presenter;

    NoDisturbingSubscriber(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(NoDisturbingData result) {
        // Both lists are read without a null check, so the response must always carry them, even
        // when empty.
        for (NoDisturbingData.NotificationUser notificationUser : result.notificationUser) {
            // Settings are stored per current user, so the same chat can have a different mute
            // state for each account.
            String userId = CubeSpUtil.getCubeUser().getCubeId();
            String chatId = notificationUser.cube;
            // A value of 1 means muted; any other value means notifications are on.
            boolean isMute = notificationUser.notifications == 1;
            CubeSpUtil.setUserOrGroupNotify(userId, chatId, isMute);
        }

        for (NoDisturbingData.NotificationGroup notificationGroup : result.notificationGroup) {
            String userId = CubeSpUtil.getCubeUser().getCubeId();
            String chatId = notificationGroup.cube;
            // Groups use the muteNotifications field, not notifications, but the same rule
            // applies: 1 means muted.
            boolean isMute = notificationGroup.muteNotifications == 1;
            CubeSpUtil.setUserOrGroupNotify(userId, chatId, isMute);
        }
    }

    @Override
    protected void _onError(String message, int errorCode) {
        LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
    }

    @Override
    protected void _onCompleted() {

    }
}
