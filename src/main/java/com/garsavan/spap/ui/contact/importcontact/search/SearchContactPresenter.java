/*
 * Sends invites for the search screen through ContactManager, running the request on an IO thread
 * and delivering the result on the main thread. On success it calls inviteSuccess if a view is
 * attached.
 */
package com.garsavan.spap.ui.contact.importcontact.search;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.manager.ContactManager;

public class SearchContactPresenter extends SearchContactContract.Presenter {

    public SearchContactPresenter(Context context, SearchContactContract.View view) {
        super(context, view);
    }

    @Override
    public void invite(String mobile) {
        // The subscription is passed to addSubscribe from BasePresenter.
        super.addSubscribe(ContactManager.getInstance().invite(mobile)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.inviteSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        // Only the InviteUserIn24h code reaches the view, and it carries that
                        // state's own message rather than the server's. Every other error produces
                        // no view callback here.
                        if (mView != null && code == ResponseState.InviteUserIn24h.getCode()) {
                            mView.onError(code, ResponseState.InviteUserIn24h.getMessage());
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
