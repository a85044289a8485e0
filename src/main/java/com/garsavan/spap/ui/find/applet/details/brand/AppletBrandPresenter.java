/*
 * Loads the applet list for one brand through AppletManager.getAppListByBrand, composed with
 * RxSchedulers.io_main(). The list, or the error message and code, is passed to the view only
 * while mView is non-null. The subscription is handed to BasePresenter.addSubscribe rather than
 * being kept in this class.
 */
package com.garsavan.spap.ui.find.applet.details.brand;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.manager.AppletManager;

/**
 * 应用品牌Presenter
 */
public class AppletBrandPresenter extends AppletBrandContract.Presenter {

    public AppletBrandPresenter(Context mContext, AppletBrandContract.View mView) {
        super(mContext, mView);
    }

    @Override
    void getBrandData(int bid) {
        // The bid is passed through unchanged. The same id that AppletBrandActivity read from its
        // intent selects the brand.
        super.addSubscribe(AppletManager.getInstance().getAppListByBrand(bid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<AppletBrandListData>(mContext) {
                    @Override
                    protected void _onNext(AppletBrandListData brandListData) {
                        // The list is forwarded as received, even when empty. The activity decides
                        // whether to show it.
                        if (mView != null) {
                            mView.onSuccess(brandListData);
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
                }));
    }
}
