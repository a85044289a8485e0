/*
 * Links a screen listing a chat's image and video messages to its presenter. The presenter loads
 * those messages, deletes checked ones and answers through the view callbacks.
 */
package com.garsavan.spap.ui.message.chat.queryfile.pv;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import java.util.List;

public interface QueryPVContract {

    interface View extends BaseView {

        void queryError(List<QueryFileSectionViewModel> chatFileModeList);

        void showTips(String msg);

        void deleteSuccess();

        /**
         * The first list is the flattened display list with month header rows; the second holds
         * only the item models, with no headers.
         */
        void querySuccess(List<QueryFileSectionViewModel> imageList,List<QueryFileViewModel> imagesOrVideo);
    }

    abstract class Presenter extends BasePresenter<QueryPVContract.View> {

        public Presenter(Context context, QueryPVContract.View view) {
            super(context, view);
        }

        public abstract void queryPVMessage(String chatId, int sessionType);

        public abstract void deletePVMessage(List<QueryFileViewModel> checkedDatas);
    }
}
