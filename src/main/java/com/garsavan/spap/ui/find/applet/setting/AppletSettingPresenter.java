/*
 * Loads and removes the user's applets and hands each result to the attached view. Each method
 * builds an Rx chain from the AppletManager singleton and runs it through io_main, so the work
 * runs off the main thread and the callbacks run on it. Every callback checks mView for null, so a
 * view that has gone away gets nothing. Removing an applet also resets two preference values keyed
 * by the numeric aid, while the view gets back the string appId and the list position.
 */
package com.garsavan.spap.ui.find.applet.setting;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.manager.AppletManager;

import java.util.List;

public class AppletSettingPresenter extends AppletSettingContract.Presenter {

    public AppletSettingPresenter(Context context, AppletSettingContract.View view) {
        super(context, view);
    }

    /**
     * Reads only the locally stored applet list; it uses CubeSubscriber rather than ApiSubscriber,
     * so it needs no mContext.
     */
    @Override
    void queryAppletList() {
        //查询本地的小程序
        AppletManager.getInstance().queryLocalAppletList()
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<List<AppletDBModel>>() {
                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onError(message, code);
                        }
                    }

                    @Override
                    protected void _onNext(List<AppletDBModel> appletDBModelList) {
                        if (mView != null) {
                            mView.onQueryAppletListSuccess(appletDBModelList);
                        }
                    }
                });
    }

    /**
     * aid identifies the applet both to the manager and to the preference store; appId and
     * position are only passed back so the view can drop the right row.
     */
    @Override
    void removeApplet(final int aid, final String appId, final int position) {
        //删除小程序
        AppletManager.getInstance().removeApplet(aid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onRemoveAppletFailed(code, message);
                        }
                    }

                    @Override
                    protected void _onNext(Boolean o) {
                        // The preference changes happen only after the removal reports success, so
                        // a failed removal leaves the stored value and the location grant as they
                        // were.
                        AppletSp.getInstance().setAppletSpOId(String.valueOf(aid), "0");
                        //取消授予小程序获取位置信息的权限
                        AppletSp.getInstance().setGrantLocation(String.valueOf(aid), false);
                        if (mView != null) {
                            mView.onRemoveAppletSuccess(appId, position);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Asks the manager for the user's applet list. Note the argument order: this failure callback
     * takes (message, code), while onRemoveAppletFailed takes (code, message).
     */
    @Override
    public void getAppletList() {
        AppletManager.getInstance().getAppletMyList(false)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<AppletDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<AppletDBModel> list) {
                        if (mView != null) {
                            mView.getAppletListSuccess(list);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.getAppletListFailed(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
