/*
 * Defines the search screen's presenter and view pair. The presenter takes query requests for
 * messages and folders, and the view receives the matching messages with their keyword, a folder
 * list, or an error message.
 */
package com.garsavan.spap.mail.ui.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;

import java.util.List;

public interface SearchContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        /**
         * SearchActivity passes a folder name here, or null for all folders.
         */
        public abstract void queryConditionEmail(String mailAccount, String
                folderId, String conditionKey);

        public abstract void queryMailFolderList(String mailAccount, boolean isRemote);
    }

    interface View extends BaseView {

        /**
         * keyword is the search text the query was made with, returned alongside its results.
         */
        void queryConditionEmailSucceed(List<MailMessageViewModel> mailMessageList, String keyword);

        void queryMailFolderListSucceed(List<MailFolderViewModel> mailFolderList);

        void operationFailed(String message);
    }

}
