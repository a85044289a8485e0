/*
 * Runs sender-name operations against MailAccountRepository and reports the results through the
 * view, switching threads via io_main and registering each subscription with addSubscribe.
 * updateSenderName wraps its request in the view's loading dialog, while queryAccount reads the
 * account from local storage without one.
 */
package com.garsavan.spap.mail.ui.setting.sendername;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.repository.MailAccountRepository;

public class SenderNamePresenter extends SenderNameContract.Presenter {

    public SenderNamePresenter(Context context, SenderNameContract.View view) {
        super(context, view);
    }

    /**
     * Loading is shown before subscribing and is hidden in _onError and in _onCompleted.
     */
    public void updateSenderName(String mailboxId, String senderName) {
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(MailAccountRepository.getInstance().updateSenderName(mailboxId, senderName)
                .compose(RxSchedulers.<Boolean>io_main()).subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean isSuccess) {
                        // A false result produces neither a success nor a failure callback on the
                        // view; only _onCompleted then hides the loading dialog.
                        if (mView != null && isSuccess) {
                            mView.updateNameSuccess(senderName);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateNameFail(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void queryAccount(String mailboxId) {
        super.addSubscribe(MailAccountRepository.getInstance().queryMailAccountFromLocal(mailboxId)
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new ApiSubscriber<MailAccountViewModel>(mContext) {
                    @Override
                    protected void _onNext(MailAccountViewModel mailAccount) {
                        if (mView != null) {
                            mView.queryAccountSucceed(mailAccount);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Load errors reach the view through updateNameFail, which
                        // SenderNameActivity only logs.
                        if (mView != null) {
                            mView.updateNameFail(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));

    }
}
