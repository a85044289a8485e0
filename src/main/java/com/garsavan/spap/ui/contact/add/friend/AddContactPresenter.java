package com.garsavan.spap.ui.contact.add.friend;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.manager.ContactManager;

public class AddContactPresenter extends AddContactContract.Presenter {

    public AddContactPresenter(Context context, AddContactContract.View mView) {
        super(context, mView);

    }

    @Override
    public void getKnows(int pageIndex, int pageSize) {
        // The error path hides loading and reports the message through showTips, which finishes
        // the load-more as failed. fillAdapter is not called, so pageIndex stays put and the next
        // load-more retries the same page.
        mView.showLoading();
        super.addSubscribe(ContactManager.getInstance().getKnows(pageIndex,pageSize).compose(RxSchedulers.io_main())
        .subscribe(new ApiSubscriber<KnowData>(mContext) {
            @Override
            protected void _onNext(KnowData knowData) {
                mView.fillAdapter(knowData.users);
            }

            @Override
            protected void _onError(String message, int code) {
                mView.hideLoading();
                mView.showTips(message);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        }));
    }
}
