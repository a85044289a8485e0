/*
 * Defines the card home screen's view callbacks and the three presenter operations behind them: a
 * remote sync, the default-card query and the card count query.
 */
package com.garsavan.spap.ui.mine.card.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;

public interface MyVcardMainContract {

    interface View extends BaseView {

        /**
         * Receives the sync outcome; the activity calls queryVcard again when it is true.
         */
        void syncSuccess(boolean isSuccess);

        void querySuccess(VcardDetailsViewModel data);

        void queryVcardCountSuccess(int count);
    }

    abstract class Presenter extends BasePresenter<View>{

        public Presenter(Context context, MyVcardMainContract.View view) {
            super(context, view);
        }

        public abstract void syncVcards();

        public abstract void queryVcard();

        public abstract void queryVcardCount();
    }
}
