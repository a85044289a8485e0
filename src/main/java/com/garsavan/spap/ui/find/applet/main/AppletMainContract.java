/*
 * Pairs each presenter request for the applet main screen with the View callbacks that carry its
 * result. The appId, invokeId and callbackKey strings travel with each request and come back in
 * its callbacks. This lets the view match each answer to the call that asked for it.
 */
package com.garsavan.spap.ui.find.applet.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;

import java.util.ArrayList;
import java.util.List;

public interface AppletMainContract {

    interface View extends BaseView {

        void onError();

        /**
         * Receives the applet loaded by Presenter.queryAppletInfo. A failure of that load arrives
         * through onError instead.
         */
        void queryAppletInfo(AppletDBModel appletDBModel);

        /**
         * callbackKey is the same key that was passed to Presenter.getAuthCode.
         */
        void getAuthCodeSuccess(AppletAuthCodeData data, String callbackKey);

        /**
         * 获取 auth_code 失败
         */
        void getAuthCodeFailed(String callbackKey);

        /**
         * 获取省份数据
         *
         * @param list
         * @param callbackKey
         */
        void getProvincesSuccess(List<DistrictModel> list, String appId, String invokeId, String callbackKey);

        /**
         * 获取城市数据
         *
         * @param list              : 城市名列表
         * @param callbackKey
         */
        void getCitiesSuccess(List<ArrayList<DistrictModel>> list, String appId, String invokeId, String callbackKey);

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Package-private, so only classes in this package can request the local applet lookup.
         */
        abstract void queryAppletInfo(int id);

        /**
         * The result comes back through getAuthCodeSuccess or getAuthCodeFailed, and either one
         * carries the given callbackKey.
         */
        public abstract void getAuthCode(int appId, String callbackKey);

        /**
         * 获取所有省份数据
         *
         * @param context
         * @param appId
         * @param callbackKey
         */
        public abstract void getProvinces(Context context, String appId,String invokeId, String callbackKey);

        /**
         * 获取省对应的城市数据
         *
         * @param context
         * @param appId
         * @param callbackKey
         */
        public abstract void getCities(Context context, String appId, String invokeId, String callbackKey);
    }
}
