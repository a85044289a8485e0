/*
 * Pairs the view callbacks with the presenter operations for the applet details screen. Every
 * operation takes an applet id, and its result goes to its own view callback, or to onError.
 */
package com.garsavan.spap.ui.find.applet.details;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

/**
 * 应用详情契约
 */
public interface AppletDetailsContract {
    interface View extends BaseView {
        void queryAppletDetailsSuccess(AppletDBModel model);

        void getAppletDetailsSuccess(AppletDBModel model);

        void addSuccess();

        void onError(String errorMsg, int errorCode);
    }

    /**
     * The presenter receives the context and view through BasePresenter, which subclasses reach as
     * mContext and mView.
     */
    abstract class Presenter extends BasePresenter<AppletDetailsContract.View> {
        public Presenter(Context context, AppletDetailsContract.View mView) {
            super(context, mView);
        }

        abstract void queryAppletDetails(int aid);

        abstract void getAppletDetails(int aid);

        /**
         * The model is passed along so the presenter can save it locally once the add succeeds.
         */
        abstract void addApplet(int aid, AppletDBModel model);
    }
}
