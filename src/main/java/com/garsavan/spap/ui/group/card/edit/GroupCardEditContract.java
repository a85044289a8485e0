/*
 * Defines the view callbacks the card edit screen implements and the abstract presenter it drives;
 * updateCard is package-private, so only classes in this package can call or implement it.
 */
package com.garsavan.spap.ui.group.card.edit;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface GroupCardEditContract {

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void updateSuccess();

        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        abstract void updateCard(String groupId, long uid, String name, String mobile, String email, String company, String job, String address);
    }
}
