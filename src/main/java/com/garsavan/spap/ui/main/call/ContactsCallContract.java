/*
 * Pairs the view callbacks of the call-contacts screen with an abstract presenter that loads
 * categories and friends and reports each result back through those callbacks.
 */
package com.garsavan.spap.ui.main.call;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

import java.util.List;

public interface ContactsCallContract {

    interface View extends BaseView {

        /**
         * 获取好友列表成功
         */
        void getFriendListSucceed(List<FriendLastViewModel> contactsViewModelList);

        /**
         * 获取分组列表成功
         */
        void getCategoryListSucceed(List<ContactCategoryViewModel> contactCategoryViewModels);

        /**
         * 显示一个提示信息
         */
        void showTips(String msg);
    }

    /**
     * Subclasses provide both loads; the constructor passes the context and the view on to
     * BasePresenter, and results are reported through that view.
     */
    abstract class Persenter extends BasePresenter<View> {

        public Persenter(Context context, View mView) {
            super(context, mView);
        }

        public abstract void getCategoryList();

        public abstract void getFriendList();
    }

}
