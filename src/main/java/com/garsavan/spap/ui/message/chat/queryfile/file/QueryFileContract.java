/*
 * Defines how the chat file list screen and its presenter talk to each other. The presenter loads
 * a chat's file messages and deletes the selected ones. It answers only through the view's
 * callbacks: success, error, tips and deletion done.
 */
package com.garsavan.spap.ui.message.chat.queryfile.file;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import java.util.List;

public interface QueryFileContract {
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        public abstract void queryMessageFile(String chatId, int sessionType);

        public abstract void deleteFileMessage(List<QueryFileViewModel> queryImageKeyList);
    }

    interface View extends BaseView {
        void querySuccess(List<QueryFileSectionViewModel> queryImageViewModelList);

        /**
         * Gets the list to show after a failed or empty load; QueryFilePresenter passes null here.
         */
        void queryError(List<QueryFileSectionViewModel> queryImageViewModelList);

        void showTips(String messageStr);

        void deleteSuccess();
    }
}
