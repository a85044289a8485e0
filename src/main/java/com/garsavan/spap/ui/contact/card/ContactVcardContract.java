/*
 * Links the card detail page and its presenter: the view receives the loaded card in querySuccess,
 * and the presenter loads it either by user id or by card id.
 */
package com.garsavan.spap.ui.contact.card;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;

/**
 * 好友名片详情页Contract
 */
public interface ContactVcardContract {

    interface View extends BaseView {
        void querySuccess(VcardDetailsViewModel data);
    }

    abstract class Presenter extends BasePresenter<ContactVcardContract.View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryContactVcard(long uid);

        public abstract void queryVcardById(long id);
    }
}
