/*
 * Pairs the history screen with its presenter. The view takes a page of rows or an empty state,
 * and the presenter syncs by request time or searches by text.
 */
package com.garsavan.spap.ui.message.chat.service.history;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;

import java.util.List;

/**
 * 服务号历史消息
 */
public interface ServiceChatHistoryContract {

    interface View extends BaseView {
        /**
         * page says which page the rows answer; search and removal pass 0.
         */
        void ServiceDataList(List<ServicehistoryModel.ItemData> list,long page);
        void ServiceDataNull();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }
        public abstract void getServiceDataList(long time);
        public abstract void getServiceDataList(String str);
    }

}
