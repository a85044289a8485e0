/*
 * Contract between the contact search screen and its presenter. The presenter is given a search
 * key. The view gets the matching contacts together with that key, or a tip string on error.
 */
package com.garsavan.spap.mail.ui.contact.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import java.util.List;

public interface SearchEmailContactContract {

    interface View extends BaseView {

        /**
         * The key is returned with the results so they can be matched to the query that produced
         * them.
         */
        void SearchSuccess(List<MailContactDBModel> mailContactDBModels, String mKey);

        void showTips(String tips);
    }

    abstract class Presenter extends BasePresenter<SearchEmailContactContract.View> {
        public Presenter(Context context, SearchEmailContactContract.View view) {
            super(context, view);
        }

        public abstract void searchScheduleList(String key);

    }
}
