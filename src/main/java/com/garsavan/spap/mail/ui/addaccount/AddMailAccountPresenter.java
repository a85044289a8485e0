/*
 * Links a mail account in two steps, each delegated to MailManager. checkMailServer validates an
 * address and password through a listener callback. addMailAccount saves an Account through an Rx
 * observable whose results are delivered on the main thread. Every listener and subscriber
 * callback checks that mView is not null before touching the view. After a successful save the
 * mail sync service is started, and if the save emits a null account the default account is read
 * from the local repository instead.
 */
package com.garsavan.spap.mail.ui.addaccount;

import android.content.Context;
import android.os.Handler;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.listener.AddAccountListener;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.SyncMailDataService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 链接邮箱账号
 */

public class AddMailAccountPresenter extends AddMailAccountContract.Presenter {

    public AddMailAccountPresenter(Context context, AddMailAccountContract.View mView) {
        super(context, mView);
    }

    @Override
    public void checkMailServer(String emailAddress, String emailPwd) {
        // The dialog shown here is hidden by whichever listener callback fires, success or
        // failure.
        if (mView != null) {
            mView.showLoading();
        }
        MailManager.getInstance().checkMailServer(emailAddress, emailPwd, new AddAccountListener() {
            @Override
            public void checkAccountSucceed(Account mailAccount) {
                if (mView != null) {
                    mView.hideLoading();
                    // 143 and 110 are the standard plain IMAP and POP3 ports; when the validated
                    // send config carries either, ssl is forced off before the view sees the
                    // account, so port 143 with ssl true reaches the view as ssl false.
                    if (mailAccount.sendConfig.port == 143 ||
                            mailAccount.sendConfig.port == 110) {
                        mailAccount.sendConfig.ssl = false;
                    }
                    mView.checkMailServerSucceed(mailAccount);
                }
            }

            @Override
            public void checkAccountFailed() {
                if (mView != null) {
                    mView.hideLoading();
                    mView.checkMailServerError();
                }
            }
        });
    }

    @Override
    public void addMailAccount(Account mailAccount) {
        // Unlike checkMailServer, nothing here calls showLoading; the callbacks below only hide
        // the dialog, so any dialog must already have been shown by the caller.
        addSubscribe(MailManager.getInstance().addMailAccount(mailAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<MailAccountViewModel>() {
                    @Override
                    protected void _onNext(MailAccountViewModel accountDBModel) {
                        LogUtil.i("添加邮箱账号成功：" + accountDBModel);
                        if (mView != null) {
                            //启动邮件服务
                            SyncMailDataService.start(mContext, true);
                            if (accountDBModel != null) {
                                mView.hideLoading();
                                mView.addMailAccountSucceed(accountDBModel);
                            } else {
                                //查询数据库默认账号
                                Observable observable = MailAccountRepository.getInstance()
                                        .queryDefaultMailAccountFromLocal();
                                // A one-element array lets the lambda below store its result,
                                // since a lambda may only capture effectively final locals.
                                MailAccountViewModel[] model = new MailAccountViewModel[1];
                                // Query errors are swallowed, leaving model[0] null.
                                observable.subscribe((Action1<MailAccountDBModel>) dbModel -> model[0] = MailAccountMapper.convert2ViewModel(dbModel),
                                        (Action1<Throwable>) e -> {});

                                // The view is told after a fixed 500 ms delay and reads whatever
                                // model[0] holds then; if the query has not emitted by that point,
                                // the view receives null. The Handler binds to the current looper,
                                // which is the main one because of observeOn above.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.hideLoading();
                                        mView.addMailAccountSucceed(model[0]);
                                    }
                                }, 500);
                            }
                        }
                    }

                    // On failure the view gets the error code and message first, and only then is
                    // the dialog hidden.
                    @Override
                    protected void _onError(int errorCode, String msg) {
                        if (mView != null) {
                            mView.addMailAccountError(errorCode, msg);
                            mView.hideLoading();
                        }
                    }

                    // After a non-null _onNext this runs as well, so a successful save can call
                    // hideLoading twice.
                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

}
