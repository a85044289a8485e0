/*
 * Implements the applet main contract by subscribing to Rx sources. Applet data and auth codes
 * come from AppletManager, and province and city lists come from AreaDataProcessUtil. Each source
 * is composed with RxSchedulers.io_main() before subscribing. Every result is forwarded to mView
 * only when mView is non-null; otherwise it is dropped. Failures of the applet lookup and the
 * auth-code request are reported to the view, while failures of the area-data loads are only
 * logged.
 */
package com.garsavan.spap.ui.find.applet.main;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.manager.AppletManager;
import com.garsavan.spap.widget.areadataprocessor.AreaDataProcessUtil;

import java.util.ArrayList;
import java.util.List;

public class AppletMainPresenter extends AppletMainContract.Presenter {

    public AppletMainPresenter(Context context, AppletMainContract.View view) {
        super(context, view);
    }

    @Override
    void queryAppletInfo(int id) {
        // Reads the applet from local storage by id. Each emitted model is handed to the view, and
        // any error maps to onError with no message.
        AppletManager.getInstance().queryLocalApplet(id)
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<AppletDBModel>() {
                    @Override
                    protected void _onNext(AppletDBModel model) {
                        if (mView != null) {
                            mView.queryAppletInfo(model);
                        }
                    }

                    @Override
                    protected void _onError(String message, int activeCode) {
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void getAuthCode(int appId, String callbackKey) {
        // The stored value is keyed by the decimal string of the id, so appId 42 looks up "42". It
        // is read before the request and sent along with the id.
        String appSecret = AppletSp.getInstance().getAppletSpOId(String.valueOf(appId));
        AppletManager.getInstance().getAppletAuthCode(appId, appSecret)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppletAuthCodeData>(mContext) {
                    @Override
                    protected void _onNext(AppletAuthCodeData data) {
                        if (mView != null) {
                            mView.getAuthCodeSuccess(data, callbackKey);
                        }
                    }

                    @Override
                    protected void _onError(String message, int activeCode) {
                        // The error message and code are discarded; only callbackKey reaches the
                        // view, so it can answer the pending request as failed.
                        if (mView != null) {
                            mView.getAuthCodeFailed(callbackKey);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void getProvinces(Context context, String select, String option, String callback) {
        AreaDataProcessUtil.getProvincesData(context).compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<DistrictModel>>(mContext) {
                    @Override
                    protected void _onNext(List<DistrictModel> list) {
                        if (mView != null) {
                            mView.getProvincesSuccess(list, select, option, callback);
                        }
                    }

                    @Override
                    protected void _onError(String message, int activeCode) {
                        // On failure only a log line is written, and the view receives no callback
                        // for this request.
                        LogUtil.e(" applet get province data error.");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void getCities(Context context, String select, String option, String callback) {
        // The result is a list of ArrayLists of DistrictModel, matching the shape that
        // View.getCitiesSuccess expects.
        AreaDataProcessUtil.getCitiesData(context).compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<ArrayList<DistrictModel>>>(mContext) {
                    @Override
                    protected void _onNext(List<ArrayList<DistrictModel>> list) {
                        if (mView != null) {
                            mView.getCitiesSuccess(list, select, option, callback);
                        }
                    }

                    @Override
                    protected void _onError(String message, int activeCode) {
                        // As with provinces, a failure is only logged and the view is not called.
                        LogUtil.e("  applet get cities data error.");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
