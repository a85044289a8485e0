/*
 * Backs the one-to-one chat detail screen: user lookup, pinning the chat, notification settings
 * and the block list. Each method gets an Observable from a manager or repository singleton,
 * applies the RxSchedulers.io_main transformer, and subscribes with callbacks that report to
 * mView. Most of the subscriptions are registered with the base presenter through addSubscribe.
 * Blocking a user chains a second request that refreshes the block-list cache, then posts an RxBus
 * event before telling the view.
 */
package com.garsavan.spap.ui.message.chat.p2p.detail;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.repository.ForbiddenRepository;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.ForbiddenManager;
import com.garsavan.spap.manager.UserManager;

import rx.Observable;

public class P2PChatDetailPresenter extends P2PChatDetailContract.Presenter {

    /**
     * Passes the context and view to the contract's base presenter; the callbacks below report
     * through mView and build their subscribers from mContext.
     */
    public P2PChatDetailPresenter(Context context, P2PChatDetailContract.View view) {
        super(context, view);
    }

    /**
     * Looks up the user by cubeId and hands the UserDBModel to the view. On failure it logs both
     * the message and the code, and shows only the message as a tip.
     */
    @Override
    public void queryUserDetail(String cubeId) {
        Observable<UserDBModel> ob = UserManager.getInstance().queryUserInfoByCubeId(cubeId);
        ob.compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel result) {
                        mView.queryUserDetailSucceed(result);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.showTips(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Reads whether the chat is pinned and forwards the Boolean to the view unchanged. Errors are
     * logged and shown the same way as in queryUserDetail.
     */
    @Override
    public void queryIsTop(String chatId) {
        Observable<Boolean> ob = RecentSessionManager.getInstance().queryIsTop(chatId);
        super.addSubscribe(ob.compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean result) {
                        mView.queryIsTopSucceed(result);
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

    /**
     * Writes the pinned flag but never calls the view back. The only follow-up is on a non-null
     * emitted session, which makes RecentSessionDataCenter reload every recent session so the
     * session list picks up the change. A null emission skips the reload.
     */
    @Override
    public void updateIsTop(String chatId, boolean isTop) {
        LogUtil.i("updateIsTop==> chatId=" + chatId + "isTop=" + isTop);
        Observable<CubeRecentSession> ob = RecentSessionManager.getInstance().updateIsTop(chatId, isTop);
        super.addSubscribe(ob.compose(RxSchedulers.<CubeRecentSession>io_main())
                .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                    @Override
                    public void onNext(CubeRecentSession cubeRecentSession) {
                        if (cubeRecentSession != null) {
                            RecentSessionDataCenter.getInstance().queryAll();
                        }
                    }
                }));
    }

    /**
     * Sends the no-disturb value and the close-push flag together. Only success reaches the view,
     * through updateNofitication; errors and completion do nothing.
     */
    @Override
    public void updateP2PNotification(int isNoDisturbing, boolean isClosePush) {

        Observable<BaseData> ob = ContactManager.getInstance().setUserNoDisturbing(isNoDisturbing, isClosePush);
        ob.compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {

                    @Override
                    protected void _onNext(BaseData result) {
                        mView.updateNofitication();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Forwards the block-list record for cubeId exactly as the manager emits it. The view is only
     * called when it is non-null, and errors are silent.
     */
    @Override
    public void queryIsForbidden(String cubeId) {
        Observable<ForbiddenDbModel> ob = ForbiddenManager.getInstance().queryItemByCubeId(cubeId);
        super.addSubscribe(ob.compose(RxSchedulers.<ForbiddenDbModel>io_main()).subscribe(new ApiSubscriber<ForbiddenDbModel>(mContext) {
            @Override
            protected void _onNext(ForbiddenDbModel model) {
                if (mView != null) {
                    mView.queryIsForbiddenSuccess(model);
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

    /**
     * Works in two stages. The block request must succeed first, and only then is the
     * forbidden-list cache refreshed with argument 0. The view hears of success only after that
     * second stage ends, whichever way it ends.
     */
    @Override
    public void addToForbidden(String cubeId) {
        Observable<BaseData> ob = ForbiddenManager.getInstance().addForbiddenByCubeId(cubeId);
        super.addSubscribe(ob.compose(RxSchedulers.<BaseData>io_main()).subscribe(new ApiSubscriber<BaseData>(mContext) {
            @Override
            protected void _onNext(BaseData baseData) {
                // The cache refresh is subscribed inside the outer onNext and is not passed to
                // addSubscribe, unlike the outer request.
                ForbiddenRepository.getInstance().asyncForbiddenListCache(0).compose(RxSchedulers.<ForbiddenListData>io_main())
                        .subscribe(new ApiSubscriber<ForbiddenListData>(mContext) {
                            @Override
                            protected void _onNext(ForbiddenListData result) {

                            }

                            @Override
                            protected void _onError(String errorMessage, int errorCode) {
                                LogUtil.e("  ContactDetailPresenter  code:" + errorCode + "   " + errorMessage);
                                if (mView != null) {
                                    mView.addToForbiddenSuccess();
                                }
                            }

                            @Override
                            protected void _onCompleted() {
                                // The broadcast and the success callback run on completion, not in
                                // onNext. A failed cache refresh goes to onError, which logs it and
                                // still tells the view that the block itself succeeded.
                                RxBus.getInstance().post("refresh_forbidden_status");
                                if (mView != null) {
                                    mView.addToForbiddenSuccess();
                                }
                            }
                        });
            }

            // A failed block request reports its code and message, and the cache refresh never
            // starts.
            @Override
            protected void _onError(String errorMessage, int errorCode) {
                if (mView != null) {
                    mView.addToForbiddenFailed(errorCode, errorMessage);
                }
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }

    /**
     * Unblocking is a single step: no cache refresh and no RxBus post, so any listeners of
     * refresh_forbidden_status are not notified from here.
     */
    @Override
    public void deleteFromForbidden(String cubeId) {
        Observable<BaseData> ob = ForbiddenManager.getInstance().deleteFromForbiddenByCubeId(cubeId);
        super.addSubscribe(ob.compose(RxSchedulers.<BaseData>io_main()).subscribe(new ApiSubscriber<BaseData>(mContext) {
            @Override
            protected void _onNext(BaseData baseData) {
                if (mView != null) {
                    mView.deleteFromForbiddenSuccess();
                }
            }

            @Override
            protected void _onError(String errorMessage, int errorCode) {
                if (mView != null) {
                    mView.deleteFromForbiddenFailed(errorCode, errorMessage);
                }
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }

}
