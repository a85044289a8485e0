/*
 * Sends the industry update through UserManager off the main thread and reports the outcome to the
 * view on the main thread. Any successful response calls updateSuccess without reading the
 * returned UserData.
 */
package com.garsavan.spap.ui.mine.personcenter.jobinformation.industry;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.UserManager;

public class IndustryPresenter extends IndustryContract.Presenter {

    public IndustryPresenter(Context context, IndustryContract.View view) {
        super(context, view);
    }

    @Override
    public void updateUserIndustry(String indistry, int code) {
        super.addSubscribe(UserManager.getInstance().updateIndustry(indistry, code)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData userVo) {
                        mView.updateSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The error code is dropped; the view gets only the message to show.
                        mView.updateError(message);
                    }

                    // Nothing to do on completion, because success is already handled in _onNext.
                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
