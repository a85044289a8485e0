/*
 * Declares the contract for a recent-contacts screen. The presenter exposes two actions: fetching
 * the online list and inviting a contact by group id. The view receives the results through
 * callbacks for starting a chat, a resolved contact id, invitation expiry states and the list of
 * online IM login ids, plus showMessage for tips.
 */
package com.garsavan.spap.ui.message.recent;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.InvitationData;

import java.util.List;

public interface RecentContact {

    interface View extends BaseView {

        void startChat(String chatName, String chatId);

        void getContactIdSuccess(long contactId);

        void expiredIfSendMessage();

        void unexpiredIfSendMessage(String content, String name);

        void unexpiredCantSendMessage(InvitationData.Invitee invitee);

        void getOnlineListSuccess(List<String> imLoginIds);

        @Override
        void showMessage(String tips);
    }

    abstract class Presenter extends BasePresenter<RecentContact.View> {
        public Presenter(Context context, RecentContact.View view) {
            super(context, view);
        }

        public abstract void getOnlineList();

        public abstract void inviteContact(long groupId);
    }
}
