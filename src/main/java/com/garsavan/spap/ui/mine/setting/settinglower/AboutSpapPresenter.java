/*
 * Runs the about screen's three requests, each composed with RxSchedulers.io_main() and subscribed
 * with an ApiSubscriber that forwards results to the view. getNewVersion and queryUserInfo pass
 * their subscriptions to addSubscribe, while queryVersionCount subscribes without doing so. Errors
 * go to showTips, queryUserInfoFaile or only the log, depending on the request.
 */
package com.garsavan.spap.ui.mine.setting.settinglower;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.repository.UpdateRepository;
import com.garsavan.spap.manager.UserManager;

public class AboutSpapPresenter extends AboutSpapContact.Presenter {

    public AboutSpapPresenter(Context context, AboutSpapContact.View view) {
        super(context, view);
    }

    @Override
    public void getNewVersion() {
        super.addSubscribe(UpdateRepository.getInstance()
                .getAppVersionInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppVersionData>(mContext) {
                    @Override
                    protected void _onNext(AppVersionData appVersionData) {
                        // Passes the response on unchanged; the activity decides whether it is
                        // newer.
                        mView.getAppVersionSuccess(appVersionData);
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        // When mView is null the error message is dropped.
                        if (mView != null) {
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryUserInfo() {
        super.addSubscribe(UserManager.getInstance()
                .queryContactById()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        mView.queryUserInfoSuccess(data);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Unlike getNewVersion, this calls the view without a null check.
                        mView.queryUserInfoFaile(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryVersionCount() {
        // The result goes to showIntroduceCount; failures are only logged, so the badge keeps its
        // previous state.
        ApiFactory.getInstance().requestVersionIntroduceNum()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VersionIntroduceNumData>(mContext) {
                    @Override
                    protected void _onNext(VersionIntroduceNumData data) {
                        // Logs the whole response before handing it to the view.
                        LogUtil.i(data.toString());
                        mView.showIntroduceCount(data);
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        LogUtil.i(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                });

    }
}
