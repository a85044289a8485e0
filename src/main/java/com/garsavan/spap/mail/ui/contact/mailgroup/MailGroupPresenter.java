/*
 * Loads the contacts of a mail group from EmailContactRepository by their ids and hands them to
 * the view as ContactEmailViewModel items. The subscription is registered with the base presenter
 * through addSubscribe. Contacts without an email are filtered out, and errors reach the view as a
 * tip message.
 */
package com.garsavan.spap.mail.ui.contact.mailgroup;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;

import java.util.ArrayList;
import java.util.List;

public class MailGroupPresenter extends MailyGroupContact.Presenter {
    public MailGroupPresenter(Context context, MailyGroupContact.View view) {
        super(context, view);
    }

    @Override
    public void queryGroupEmailDetaContacts(List<String> eids) {
        super.addSubscribe(EmailContactRepository.getInstance()
                .getEmaliContactListbylist(eids)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> mailContactDBModels) {
                        List<ContactEmailViewModel> viewModels=new ArrayList<ContactEmailViewModel>();
                        for (MailContactDBModel type:mailContactDBModels){
                            // Contacts with a null email are skipped, so the view can get fewer
                            // rows than ids. For example, 4 ids where one contact has no email
                            // give 3 rows.
                            if(type.realmGet$email()!=null){
                                ContactEmailViewModel viewModel=new ContactEmailViewModel();
                                viewModel.emaliContactData=type;
                                viewModels.add(viewModel);
                            }
                        }
                        // The view may already be gone when the result arrives, so both callbacks
                        // check it first.
                        if (mView != null) {
                            mView.queryGroupDateSuccess(viewModels);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }
}
