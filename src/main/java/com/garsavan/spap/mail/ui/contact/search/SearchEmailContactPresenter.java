/*
 * Runs a contact search against the local store through EmailContactRepository and passes each
 * result list to the view along with the key searched. The subscription is registered through
 * addSubscribe. Failures are turned into a tip string made from the exception text.
 */
package com.garsavan.spap.mail.ui.contact.search;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import java.util.List;

import rx.Subscriber;

public class SearchEmailContactPresenter extends SearchEmailContactContract.Presenter {
    public SearchEmailContactPresenter(Context context, SearchEmailContactContract.View view) {
        super(context, view);
    }

    @Override
    public void searchScheduleList(String key) {
        super.addSubscribe(EmailContactRepository.getInstance()
        .queryKeyContactListFromLocal(key)
        .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<MailContactDBModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The tip is "searchSchedule" followed by the exception's text; the view
                        // only logs it.
                        mView.showTips("search"+"Schedule"+e.toString());
                    }

                    @Override
                    public void onNext(List<MailContactDBModel> mailContactDBModels) {
                        // The key captured from the call is passed back so results can be paired
                        // with their query.
                        mView.SearchSuccess(mailContactDBModels,key);
                    }
                }));
    }
}
