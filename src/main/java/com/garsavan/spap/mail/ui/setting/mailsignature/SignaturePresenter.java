/*
 * Carries out the signature screen's two operations and reports back through the view.
 * queryAccount reads a per-account value from MailSP, and updateSignature writes through
 * MailAccountRepository. Both deliver their results on the main thread via io_main and are
 * registered with addSubscribe.
 */
package com.garsavan.spap.mail.ui.setting.mailsignature;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.repository.MailAccountRepository;

import rx.Observable;

public class SignaturePresenter extends SignatureContract.Presenter {
    public SignaturePresenter(Context context, SignatureContract.View view) {
        super(context, view);
    }

    public void updateSignature(String accountId, String mailSignature) {
        super.addSubscribe(MailAccountRepository.getInstance().updateMailSignature(accountId, mailSignature)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    // The emitted Boolean is not inspected, so any value the repository emits
                    // counts as success, and the view gets back the text that was sent.
                    @Override
                    public void onNext(Boolean success) {
                        if (mView != null) {
                            mView.updateSignatureSuccess(mailSignature);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives a fixed failure message rather than the exception's
                        // text.
                        super.onError(e);
                        if (mView != null) {
                            mView.updateSignatureFail("设置失败");
                        }
                    }
                }));
    }

    @Override
    public void queryAccount(String accountId) {
        // Observable.just takes a value that is already computed, so the MailSP read happens on
        // the calling thread and io_main only affects delivery. The key is the account id followed
        // by the key_mail_signature string, which gives each account its own entry.
        // default_mail_signature is passed as the fallback value.
        super.addSubscribe(Observable.just(MailSP.getInstance().getString(accountId + mContext.getString(R.string.key_mail_signature), mContext.getString(R.string.default_mail_signature)))
                .compose(RxSchedulers.<String>io_main())
                .subscribe(new OnNextSubscriber<String>() {
                    @Override
                    public void onNext(String mailSignature) {
                        if (mView != null) {
                            mView.queryAccountSucceed(mailSignature);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // An empty message is passed, so the view's toast carries no text.
                            mView.queryAccountFailed("");
                        }
                    }
                }));
    }
}
