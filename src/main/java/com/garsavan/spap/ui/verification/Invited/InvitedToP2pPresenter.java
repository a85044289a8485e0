/*
 * Sends the user's agree or refuse decision on a verification to VerificationRepository and
 * reports the result to the view. The request is composed with RxSchedulers.io_main() and handled
 * by an ApiSubscriber. The subscriber converts the returned verification for the view on success,
 * or passes the status and message to the view on error.
 */
package com.garsavan.spap.ui.verification.Invited;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.mapper.VerificationMapper;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.repository.VerificationRepository;

public class InvitedToP2pPresenter extends InvitedP2pContract.Presenter {

    public InvitedToP2pPresenter(Context context, InvitedP2pContract.View mView) {
        super(context, mView);
    }

    @Override
    public void agreeOrRefuseFriendApplication(long verificationId, int dealType) {
        // The subscription goes to the base presenter's addSubscribe; dealType is forwarded
        // unchanged along with verificationId.
        super.addSubscribe(VerificationRepository.getmInstance().verificationDeal(verificationId,dealType)
                .compose(RxSchedulers.io_main()).subscribe(new ApiSubscriber<VerificationData>(mContext) {
                    @Override
                    protected void _onNext(VerificationData verificationData) {
                        // Each of the three callbacks calls hideLoading, so the loading state
                        // clears on success, on error and on completion.
                        mView.hideLoading();
                        VerificationMapper mapper = new VerificationMapper();
                        // A new VerificationMapper converts the response's verification field into
                        // the view's model.
                        mView.agreeOrRefuseAddFriendSuccess(mapper.convertFrom(verificationData.verification));
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        mView.hideLoading();
                        // The view takes status first and message second, the reverse of
                        // _onError's parameter order.
                        mView.onError(status,message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }
}
