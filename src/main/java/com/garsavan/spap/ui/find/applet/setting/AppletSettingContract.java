/*
 * Declares the callbacks between the applet settings screen and its presenter. The presenter lists
 * applets from the server or the local store and removes one applet, reporting each outcome
 * through the View methods.
 */
package com.garsavan.spap.ui.find.applet.setting;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

import java.util.List;

public interface AppletSettingContract {
    interface View extends BaseView{
        void onRemoveAppletSuccess(String appId, int position);
        void onRemoveAppletFailed(int errorCode, String errorMsg);
        void onQueryAppletListSuccess(List<AppletDBModel> list);

        void onError(String msg, int errorCode);

        void getAppletListSuccess(List<AppletDBModel> appletList);
        void getAppletListFailed(String errorMsg, int errorCode);
    }
    abstract class Presenter extends BasePresenter<View>{

        public Presenter(Context context, View view) {
            super(context, view);
        }

        abstract void queryAppletList();//返回列表

        /**
         * Takes both the numeric aid and the string appId; the activity passes position from the
         * tapped row.
         */
        abstract void removeApplet(int aid,String appId,int position);//删除小程序
        public abstract void getAppletList();
    }
}
