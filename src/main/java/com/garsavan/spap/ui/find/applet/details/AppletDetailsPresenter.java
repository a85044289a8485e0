/*
 * Runs three applet requests from AppletManager, each composed with RxSchedulers.io_main() before
 * it is subscribed. Each ApiSubscriber forwards the result or the error message and code to the
 * view, but only while mView is non-null. A successful add also marks the given model as the
 * user's own, writes it to the local applet store and posts a refresh event on RxBus. These steps
 * run whether or not the view is still attached.
 */
package com.garsavan.spap.ui.find.applet.details;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.manager.AppletManager;

/**
 * 应用详情Presenter
 */
public class AppletDetailsPresenter extends AppletDetailsContract.Presenter {

    public AppletDetailsPresenter(Context mContext, AppletDetailsContract.View mView) {
        super(mContext, mView);
    }

    /**
     * Reads the applet from local storage through queryLocalApplet and delivers it to
     * queryAppletDetailsSuccess.
     */
    @Override
    void queryAppletDetails(int aid) {
        AppletManager.getInstance().queryLocalApplet(aid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppletDBModel>(mContext) {
                    @Override
                    protected void _onNext(AppletDBModel model) {
                        if (mView != null) {
                            mView.queryAppletDetailsSuccess(model);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onError(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Fetches the applet through getAppletDetailsData and delivers it to getAppletDetailsSuccess,
     * which keeps it apart from the local read.
     */
    @Override
    void getAppletDetails(int aid) {
        AppletManager.getInstance().getAppletDetailsData(aid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppletDBModel>(mContext) {
                    @Override
                    protected void _onNext(AppletDBModel model) {
                        if (mView != null) {
                            mView.getAppletDetailsSuccess(model);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onError(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Only aid is sent to AppletManager. The model is touched only after the add reports success,
     * and the Boolean value itself is not checked.
     */
    @Override
    void addApplet(int aid, AppletDBModel model) {
        AppletManager.getInstance().addApplet(aid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // The view hears of success before the local write below is even started.
                        if (mView != null) {
                            mView.addSuccess();
                        }

                        model.realmSet$isMy(true);
                        // The write starts only when subscribed. Its outcome is not observed here,
                        // so the refresh event may be posted before the write has finished.
                        DatabaseFactory.getAppletDao().insertOrUpdate(model).subscribe();

                        // Tells screens subscribed to this event to reload their applet lists.
                        // These two steps run even when the view has gone meanwhile.
                        RxBus.getInstance().post("event_refresh_applet_list");
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onError(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
