/*
 * Runs the privacy screen's network requests and passes each result to the view. Every request is
 * an Rx stream composed with RxSchedulers.io_main, subscribed with an ApiSubscriber, and
 * registered through addSubscribe. Results reach the view from _onNext, and most _onError handlers
 * log the failure and send a tip. The input-status and phone-search updates answer a failure by
 * giving the view the inverse of the requested value. On success the input-status update also
 * saves the value to Cube's local preferences, which is what the screen reads in initData.
 */
package com.garsavan.spap.ui.mine.setting.privacy;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.model.viewmodel.mine_main.SystemNotificationViewModel;
import com.garsavan.spap.data.repository.SystemNotificationRepository;

public class PrivacyPresenter extends PrivacyContact.Presenter {

    public PrivacyPresenter(Context context, PrivacyContact.View view) {
        super(context, view);
    }

    @Override
    public void getSystemNofitication() {
        // The returned model's isgroupVerify, isOpenInputStatus and isSearchMobile fields drive
        // the screen's three switches.
        super.addSubscribe(SystemNotificationRepository.getInstance().getSystemNotification()
                .compose(RxSchedulers.<SystemNotificationViewModel>io_main())
                .subscribe(new ApiSubscriber<SystemNotificationViewModel>(mContext) {
                    @Override
                    protected void _onNext(SystemNotificationViewModel systemNotificationViewModel) {
                        mView.getSystemNotificationSucceed(systemNotificationViewModel);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        // Failures are logged and forwarded to the activity's showTips.
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void updateSystemNotificationSucceed(final boolean isChckeed, final String name, final String minuteCount) {
        super.addSubscribe(SystemNotificationRepository.getInstance().updateSystemNotification(isChckeed, name, minuteCount)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.updateSystemNotificationSucceed(name, isChckeed, minuteCount);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void getForbiddenList(long lastId) {
        // lastId goes straight to the API; the screen always passes 0.
        super.addSubscribe(ApiFactory.getInstance().getForbiddenList(lastId)
                .compose(RxSchedulers.<ForbiddenListData>io_main())
                .subscribe(new ApiSubscriber<ForbiddenListData>(mContext) {
                    @Override
                    protected void _onNext(ForbiddenListData forbiddenListData) {
                        if (mView != null) {
                            // A null response is passed on as null so the view shows "- 人" instead
                            // of a count.
                            if (forbiddenListData != null) {
                                mView.getForbiddenListSuccess(forbiddenListData.forbiddenUserList);
                            } else {
                                mView.getForbiddenListSuccess(null);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void updateInputStatus(final boolean isOpenInputStatus) {
        super.addSubscribe(ApiFactory.getInstance().updateInputStatus(isOpenInputStatus)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        // Saved locally before the view is notified, keyed by the current Cube
                        // user's id. getCubeUser() must be non-null here.
                        CubeSpUtil.setMessageWriting(CubeSpUtil.getCubeUser().getCubeId(), isOpenInputStatus);
                        if (mView != null) {
                            mView.updateInputStatusSuccess(isOpenInputStatus);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            // Sends the inverse of the requested value so the switch returns to
                            // its state before the click. For example, a failed attempt to enable
                            // produces updateInputStatusSuccess(false). The local preference stays
                            // unchanged on this path.
                            mView.updateInputStatusSuccess(!isOpenInputStatus);
                            mView.showTips(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    /**
     * Declared only on this class, not in PrivacyContact.Presenter. Failures restore the previous
     * state and are reported, like updateInputStatus.
     */
    public void updateAddPhoneStatus(final boolean isSearchPhone) {
        super.addSubscribe(ApiFactory.getInstance().updateIsSearchPhone(isSearchPhone)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            // Unlike updateInputStatus, nothing is stored locally. The next
                            // getSystemNofitication call reads the value back as isSearchMobile.
                            mView.updateSearchPhoneSuccess(isSearchPhone);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.updateSearchPhoneSuccess(!isSearchPhone);
                            mView.showTips(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
