/*
 * Pairs the file search presenter with the view that receives its results.
 */
package com.garsavan.spap.ui.message.chat.queryfile.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import java.util.List;

public interface SearchFileContract {
    abstract class Presenter extends BasePresenter<SearchFileContract.View> {
        public Presenter(Context context, SearchFileContract.View view) {
            super(context, view);
        }

        /**
         * Finds file messages in chat chatId that match condition; the result comes back through
         * View.SearchSuccess.
         */
        public abstract void searchMessageOther(String condition, String chatId, int type);
    }

    interface View extends BaseView {
        void SearchSuccess(List<QueryFileViewModel> fileList);
    }
}
