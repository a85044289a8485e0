/*
 * Implements the blacklist operations with Rx subscriptions. The server fetch goes through
 * ForbiddenManager and is keyed on a request time stored in UserSP. The local query also goes
 * through ForbiddenManager, and add and delete go through ApiFactory. Each callback checks mView
 * for null before reporting, and each subscription is registered with addSubscribe. Add and delete
 * keep the row position in the subscriber and hand it back with the result.
 */
package com.garsavan.spap.ui.mine.setting.privacy.forbidden;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ForbiddenManager;

import java.util.List;

import rx.Subscription;

public class ForbiddenPresenter extends ForbiddenContact.Presenter {

    public ForbiddenPresenter(Context context, ForbiddenContact.View view) {
        super(context, view);
    }

    @Override
    public void getForbiddenList() {
        // The stored time of the previous request goes to getForbiddenListCache, which decides
        // what to return for it.
        long lastTime = UserSP.getInstance().getForbiddenRequestTime();
        Subscription subscription = ForbiddenManager.getInstance().getForbiddenListCache(lastTime)
                .compose(RxSchedulers.<ForbiddenListData>io_main())
                .subscribe(new ApiSubscriber<ForbiddenListData>(mContext) {
                    @Override
                    protected void _onNext(ForbiddenListData data) {
                        if (mView != null) {
                            // Null data is reported as success with a null list, and the activity
                            // then moves on to the local query in the same way.
                            if (data != null) {
                                mView.getForbiddenListSuccess(data.forbiddenUserList);
                            } else {
                                mView.getForbiddenListSuccess(null);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.getForbiddenListFailed(errorCode, errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void queryForbiddenList() {
        // Takes no arguments, and the activity shows whatever list this query returns.
        Subscription subscription = ForbiddenManager.getInstance().queryList()
                .compose(RxSchedulers.<List<ForbiddenDbModel>>io_main())
                .subscribe(new ApiSubscriber<List<ForbiddenDbModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ForbiddenDbModel> datas) {
                        if (mView != null) {
                            mView.queryForbiddenListSuccess(datas);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            // Only the message is passed on, because the View's local-failure
                            // callback takes no code.
                            mView.queryForbiddenListFailed(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addToForbidden(final int position, String userIds) {
        Subscription subscription = ApiFactory.getInstance()
                .addForbidden("forbiddenUserIdArrayStr", userIds)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        if (mView != null) {
                            // BaseData is not inspected, so any emitted item counts as a
                            // successful add.
                            mView.addToForbiddenSuccess(position);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            // The code is passed through unchanged so the activity can match it
                            // against ResponseState values.
                            mView.addToForbiddenFailed(errorCode, errorMessage, position);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteFromForbidden(final int position, String userIds) {
        // The same request shape as addToForbidden, but it calls deleteForbidden with the same
        // parameter name.
        Subscription subscription = ApiFactory.getInstance()
                .deleteForbidden("forbiddenUserIdArrayStr", userIds)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        if (mView != null) {
                            // Success needs no data from the response, only the row position.
                            mView.deleteFromForbiddenSuccess(position);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            // The position comes back with the error so the activity can set that
                            // row's switch back to checked.
                            mView.deleteFromForbiddenFailed(errorCode, errorMessage, position);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        addSubscribe(subscription);
    }
}
