/*
 * Pairs the brand screen's callbacks with its single presenter operation, which loads the applets
 * belonging to a brand id.
 */
package com.garsavan.spap.ui.find.applet.details.brand;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.AppletBrandListData;

/**
 * 应用品牌契约
 */
public interface AppletBrandContract {
    interface View extends BaseView {
        void onSuccess(AppletBrandListData brandListData);

        void onError(String errorMsg, int errorCode);
    }

    abstract class Presenter extends BasePresenter<AppletBrandContract.View> {
        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        /**
         * The result goes to onSuccess, or to onError with a message and code.
         */
        abstract void getBrandData(int bid);
    }
}
