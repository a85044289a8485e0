/*
 * Carries out both contract operations by subscribing to AppletManager observables composed with
 * RxSchedulers.io_main, then passing each result or error to the view. getAppletHotList fetches
 * the hot list, and queryAppletList reads the locally stored list through queryLocalAppletList2.
 * Every callback checks mView for null first, so a result that arrives with no view attached is
 * dropped. Neither subscription does anything on completion.
 */
package com.garsavan.spap.ui.find.applet.more;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.manager.AppletManager;

import java.util.List;

public class AppletMorePresenter extends AppletMoreContract.Presenter {

    public AppletMorePresenter(Context context, AppletMoreContract.View view) {
        super(context, view);
    }

    @Override
    void getAppletHotList() {
        // Data goes to getAppletHotListSuccess, and errors go to onError with the error code
        // before the message, which reverses the order ApiSubscriber uses.
        AppletManager.getInstance().getAppletHotList()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppletSummaryListData>(mContext) {
                    @Override
                    protected void _onNext(AppletSummaryListData data) {
                        if (mView != null) {
                            mView.getAppletHotListSuccess(data);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null) {
                            mView.onError(errorCode, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    void queryAppletList() {
        // Returns summaries straight from local storage, which the activity falls back on when it
        // is offline or the network fails.
        AppletManager.getInstance().queryLocalAppletList2()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<AppletSummaryListData.SummarysData>>(mContext) {
                    @Override
                    protected void _onNext(List<AppletSummaryListData.SummarysData> data) {
                        if (mView != null) {
                            mView.onQueryApppletSuccess(data);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onQueryAppletFailed(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
