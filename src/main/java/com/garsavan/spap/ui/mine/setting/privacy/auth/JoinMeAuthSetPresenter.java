/*
 * Runs the two requests behind the friend-verification screen through SystemNotificationRepository
 * and forwards each outcome to the view. Each method builds an Rx chain, composes it with
 * RxSchedulers.io_main(), subscribes an ApiSubscriber and registers the subscription with
 * addSubscribe. Fetch results carry the whole settings model. Update results carry back the
 * arguments of the call.
 */
package com.garsavan.spap.ui.mine.setting.privacy.auth;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.repository.SystemNotificationRepository;

import rx.Subscription;

/**
 * describe:(允许所有人添加我为好友 或者 需验证)
 */
public class JoinMeAuthSetPresenter extends JoinMeAuthSetContact.Presenter {

    public JoinMeAuthSetPresenter(Context context, JoinMeAuthSetContact.View view) {
        super(context, view);
    }

    @Override
    public void getSystemNofitication() {
        // Fetches the whole settings model, and the view picks the icon from its isFriendVerify
        // field.
        Subscription subscription = SystemNotificationRepository.getInstance().getSystemNotification()
                .compose(RxSchedulers.<SystemNotificationViewModel>io_main())
                .subscribe(new ApiSubscriber<SystemNotificationViewModel>(mContext) {
                    @Override
                    protected void _onNext(SystemNotificationViewModel viewModel) {
                        mView.getSystemNotificationSucceed(viewModel);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // The error is logged first, then passed on with the code first to match
                        // the View's parameter order.
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.getSystemNotificationFailed(errorCode, errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        // The subscription goes to the base presenter rather than into a field, so nothing here
        // cancels it.
        addSubscribe(subscription);
    }

    @Override
    public void updateSystemNotificationSucceed(final boolean isChckeed, final String category, final String notDisturbIntervalZ) {
        Subscription subscription = SystemNotificationRepository.getInstance()
                .updateSystemNotification(isChckeed, category, notDisturbIntervalZ)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        // BaseData is not inspected, so any emitted item counts as success, and
                        // the view receives the values it asked for.
                        mView.updateSystemNotificationSucceed(category, isChckeed, notDisturbIntervalZ);
                    }

                    @Override
                    protected void _onError(String errorMessage,int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage  + "&&&&&& errorCode:"+errorCode);
                        // Failure reports only the code and the message, and the view keeps its
                        // earlier display.
                        mView.updateSystemNotificationFailed(errorCode, errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        // Registered like the fetch subscription, so several updates may be in flight at once.
        addSubscribe(subscription);
    }
}
