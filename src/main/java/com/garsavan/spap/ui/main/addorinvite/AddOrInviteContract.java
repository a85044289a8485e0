/*
 * Pairs the add-or-invite screen with its presenter: the presenter sends add or invite requests or
 * loads already-invited records, and answers through the view's success callbacks or onError.
 */
package com.garsavan.spap.ui.main.addorinvite;

import com.garsavan.spap.data.model.dbmodel.InviteDBModel;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;

import java.util.List;

public interface AddOrInviteContract {
    interface View {

        void addSuccess();

        void inviteSuccess();

        void getHasInviteSuccess(List<InviteDBModel> list);

        void onError(String text, int code);
    }

    abstract class Presenter {

        public abstract void addContact(List<PhoneContactViewModel> list);

        public abstract void inviteContact(List<PhoneContactViewModel> list);

        public abstract void getHasInvite();
    }
}
