/*
 * Fetches and updates the system notification setting through SystemNotificationRepository and
 * reports the results to the GeneralContract view. Each request is composed with the io_main
 * transformer, and its subscription is handed to addSubscribe from the base presenter. On success
 * the view's matching callback runs; on failure the message and code are logged and the message is
 * passed to showTips.
 */
package com.garsavan.spap.ui.mine.setting.general;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.repository.SystemNotificationRepository;

/**
 * 类描述：消息通道和通知Presenter
 */
public class GeneralPresenter extends GeneralContract.Presenter {
    public GeneralPresenter(Context context, GeneralContract.View view) {
        super(context, view);
    }

    @Override
    public void getSystemNofitication() {
        // The repository's view model goes to the view unchanged; nothing happens on completion.
        super.addSubscribe(SystemNotificationRepository.getInstance().getSystemNotification()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<SystemNotificationViewModel>(mContext) {
                    @Override
                    protected void _onNext(SystemNotificationViewModel systemNotificationViewModel) {
                        mView.getSystemNotificationSucceed(systemNotificationViewModel);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void updateSystemNotificationSucceed(boolean isCheckTip,String tip, String istimeStr) {
        // The response body is not read. On success the view gets back the request arguments,
        // reordered so that tip comes first and isCheckTip fills the view's isCancelShowDetail
        // slot.
        super.addSubscribe(SystemNotificationRepository.getInstance().updateSystemNotification(isCheckTip
                        , tip
                        , istimeStr)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.updateSystemNotificationSucceed(tip,isCheckTip,istimeStr);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
