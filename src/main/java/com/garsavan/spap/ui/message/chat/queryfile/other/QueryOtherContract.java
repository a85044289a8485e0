/*
 * Contract between the Other-files view and its presenter. The presenter loads a chat's file
 * messages or deletes chosen ones, then reports back through the view callbacks. queryError takes
 * the same section list type as querySuccess, so the view can render either outcome the same way.
 */
package com.garsavan.spap.ui.message.chat.queryfile.other;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;

import java.util.List;

public interface QueryOtherContract {
    interface View extends BaseView {
        void querySuccess(List<QueryFileSectionViewModel> list);

        void queryError(List<QueryFileSectionViewModel> list);

        void showTips(String msg);

        void deleteSuccess(List<Long> list);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * The fragment passes in the chat id and session type that it read from its arguments.
         */
        public abstract void queryMessageOhter(String chatId, int sessionType);

        public abstract void deleteFileMessage(List<QueryFileViewModel> queryFileViewModels);
    }
}
