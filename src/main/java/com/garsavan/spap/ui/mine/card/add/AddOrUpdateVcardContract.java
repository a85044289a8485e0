/*
 * Declares the paired presenter and view for the screen that creates, edits, loads, counts and
 * deletes one card. The screen calls the abstract presenter methods and hears back only through
 * the view callbacks below.
 */
package com.garsavan.spap.ui.mine.card.add;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;

public interface AddOrUpdateVcardContract {

    /**
     * Subclasses get the context and view through the base constructor and implement each card
     * operation.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void newVcard(String name, String position, String company, String phone, String mobile, String email, String address, String website, String remark);

        public abstract void updateVcard(long cardId, String name, String position, String company, String phone, String mobile, String emailAddress, String address, String website, String remark);

        public abstract void queryVcardById(long cardId);

        public abstract void queryVcardCount();

        public abstract void deleteVcard(long cardId);
    }

    interface View extends BaseView {

        void newVcardSuccess();

        void updateVcardSuccess();

        void queryVcardCount(int count);

        void queryVcardSuccess(VcardDetailsViewModel vcard);

        /**
         * Receives the message and code of a failed create or update, and none of the delete
         * handlers here call it.
         */
        void showTips(String errorText, int errorCode);

        void deleteSuccess(Boolean success);
    }
}
