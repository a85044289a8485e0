/*
 * Pairs the card screen with its presenter: the presenter loads a card either by contact uid or by
 * card id, and the view receives the loaded card through querySuccess.
 */
package com.garsavan.spap.ui.mine.card.share;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;

public interface ShareVcardContract {

    interface View extends BaseView {
        void querySuccess(VcardDetailsViewModel data);

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryContactVcard(long uid);
        public abstract void queryVcardById(long cardId);

    }
}
