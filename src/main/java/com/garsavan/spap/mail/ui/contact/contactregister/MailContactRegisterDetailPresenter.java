/*
 * Loads one contact by eid from local storage through EmailContactRepository and passes it to the
 * detail view, calling showLoading and hideLoading around the query.
 */
package com.garsavan.spap.mail.ui.contact.contactregister;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

public class MailContactRegisterDetailPresenter extends MailyRegisterDetail.Presenter {


    public MailContactRegisterDetailPresenter(Context context, MailyRegisterDetail.View view) {
        super(context, view);

    }

    @Override
    public void queryEmaliContacts(String eid) {
        // showLoading runs before subscribing, and hideLoading follows a result, an error or
        // completion. After a result and a normal completion it runs twice, so the view must
        // accept repeated calls.
        mView.showLoading();
        addSubscribe(EmailContactRepository.getInstance()
                .getEmaliContactFromLocal(eid)
                .compose(RxSchedulers.<MailContactDBModel>io_main())
                .subscribe(new ApiSubscriber<MailContactDBModel>(mContext) {
                    @Override
                    protected void _onNext(MailContactDBModel liContactDBModel) {
                        mView.querySuccess(liContactDBModel);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Errors reach the view only as the subscriber's message through showTips;
                        // the code is not used.
                        mView.showTips(message);
                        mView.hideLoading();

                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();

                    }
                }));
    }
}
