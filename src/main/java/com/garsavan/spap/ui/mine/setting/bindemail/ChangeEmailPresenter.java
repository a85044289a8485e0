/*
 * Turns each contract request into a UserRepository call that is run through RxSchedulers.io_main
 * and handled by an ApiSubscriber. Each subscription is registered with addSubscribe from
 * BasePresenter. Results are passed to the view: bindEmail goes to bindSuccess or
 * changeBindEmailError, changeBindEmail goes to changeBindEmailSuccess or changeBindEmailError,
 * and unbindNowEmail goes to unbindSuccess or unbindError. Every callback is checked against a
 * null mView, so a result that arrives while mView is null is dropped. _onCompleted does nothing
 * in all three.
 */
package com.garsavan.spap.ui.mine.setting.bindemail;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.data.repository.UserRepository;

public class ChangeEmailPresenter extends ChangeEmailContract.Presenter {

    public ChangeEmailPresenter(Context mContext, ChangeEmailContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void bindEmail(String data) {
        super.addSubscribe(UserRepository.getInstance().bindEmail(data)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.bindSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // Logs the server message and numeric code together before anything is
                        // passed to the view.
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& " + "errorCode:" + errorCode);
                        if (mView != null) {
                            // Error code 10005 replaces the server's message with a fixed string.
                            // Every other code passes errorMessage through unchanged.
                            if (errorCode == 10005) {
                                mView.changeBindEmailError("该邮箱地址已被绑定");
                            } else {
                                mView.changeBindEmailError(errorMessage);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void changeBindEmail() {
        super.addSubscribe(UserRepository.getInstance().changeBindEmail()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.changeBindEmailSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& " + "errorCode:" + errorCode);
                        if (mView != null) {
                            // Uses the same 10005 mapping as bindEmail, so both requests report
                            // that code to the view with identical text.
                            if (errorCode == 10005) {
                                mView.changeBindEmailError("该邮箱地址已被绑定");
                            } else {
                                mView.changeBindEmailError(errorMessage);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void unbindNowEmail() {
        super.addSubscribe(UserRepository.getInstance().unbindNowEmail()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BingUserData>(mContext) {
                    @Override
                    protected void _onNext(BingUserData bingUserData) {
                        if (mView != null) {
                            mView.unbindSuccess(bingUserData);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& " + "errorCode:" + errorCode);
                        if (mView != null) {
                            // Passes only the message, with no mapping by code.
                            // ChangeBindEmailActivity.unbindError then decides which dialog to
                            // show by comparing this text.
                            mView.unbindError(errorMessage);

                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
