/*
 * Pairs the presenter operations for the more-applets screen with the view callbacks that receive
 * their results.
 */
package com.garsavan.spap.ui.find.applet.more;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.AppletSummaryListData;

import java.util.List;

/**
 * 小程序更多页面
 *
 */
public interface AppletMoreContract {
    /**
     * presenter 操作
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Network fetch, answered through getAppletHotListSuccess or onError.
         */
        abstract void getAppletHotList();

        /**
         * Local query, answered through onQueryApppletSuccess or onQueryAppletFailed.
         */
        abstract void queryAppletList();

    }

    /**
     * view 回调结果
     */
    interface View extends BaseView {

        /**
         * May be called with null data, which the activity treats as a cue to load the local list.
         */
        void getAppletHotListSuccess(AppletSummaryListData data);

        void onError(int code, String msg);

        void onQueryApppletSuccess(List<AppletSummaryListData.SummarysData> datas);

        void onQueryAppletFailed(int code, String msg);

    }
}
