/*
 * Contract between the mail contact screens and their presenter. The presenter runs local queries
 * and reports back through the View callbacks: querySuccess for contacts, queryGroupSuccess for
 * groups and SearchSuccess for keyword searches. showLoading and hideLoading bracket the contact
 * loads, and showTips carries error text.
 */
package com.garsavan.spap.mail.ui.contact;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;

import java.util.List;

public interface MailyUserContact {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showTips(String msg);

        void querySuccess(List<ContactEmailViewModel> contractList);

        void queryGroupSuccess(List<GroupEmailViewModel> groupEmailViewModels);

        /**
         * Receives raw database records, not view models, along with the query string that
         * produced them.
         */
        void SearchSuccess(List<MailContactDBModel> msList,String query);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 获取邮件联系人列表
         */
        public abstract void queryEmailContacts();

        public abstract void queryGroupEmailContacts();

        public abstract void AddEmaliContacts();

        public abstract void searchScheduleList(String query);

    }
}
