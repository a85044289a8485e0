/*
 * Runs the server settings screen's background work as RxJava chains and reports each outcome to
 * the view. Checking a server builds an Account from the entered settings and tests the receive
 * server, then the send server. Saving encrypts the password, turns the server models into JSON,
 * updates the account through the repository, stores the returned mailbox locally and reloads it.
 * Loading reads the local account only. Each chain's Subscription goes to the base presenter, and
 * the subscriber callbacks check mView for null before using it.
 */
package com.garsavan.spap.mail.ui.setting.serversetting;

import android.content.Context;
import android.util.Log;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.utils.EncryptUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ServerSettingPresenter extends ServerSettingContract.Presenter {

    public ServerSettingPresenter(Context context, ServerSettingContract.View view) {
        super(context, view);
    }

    /**
     * Shows the loading dialog and leaves it up on success, because the save that follows in the
     * view reuses it and hides it when done; only the failure paths hide it here.
     */
    @Override
    public void checkMailServer(MailAccountViewModel mailAccountModel) {
        if (mView != null) {
            mView.showLoading();
        }
        // The Account is built once and captured by the flatMap below, so both checks test the
        // same settings.
        Account user = MailManager.getInstance().createAccount(mailAccountModel);

        Subscription subscription = MailAccountRepository.getInstance().checkIMAPMailServer(user)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean state) {
                        // A failed receive check short-circuits to a single false, so the send
                        // server is never contacted; for example, receive false gives false, and
                        // receive true then send false also gives false.
                        if (state) {
                            //检查接收服务成功，继续检查发送服务
                            return MailAccountRepository.getInstance().checkSMTPMailServer(user);
                        } else {
                            mView.showLoading();
                        }
                        return Observable.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean state) {
                        // This subscriber runs after observeOn(mainThread), so it can touch the
                        // view directly.
                        if (mView != null) {
                            if (state) {
                                mView.checkMailServerSucceed(mailAccountModel);
                            } else {
                                mView.hideLoading();
                                mView.checkMailServerFailed();
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        // An error from either check ends in the same failure callback as a false
                        // result.
                        Log.i("fldy", "==>:" + code + " = " + error);
                        if (mView != null) {
                            mView.hideLoading();
                            mView.checkMailServerFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        super.addSubscribe(subscription);
    }

    /**
     * Turns each non-null server model into JSON and leaves the others null, so a protocol the
     * account lacks reaches the repository as null.
     */
    @Override
    public void updateMailServerSetting(String accountId, String mailPwd, MailServerModel pop3,
                                        MailServerModel imap, MailServerModel smtp, boolean isDefault) {
        if (mView != null) {
            mView.showLoading();
        }
        String pop3Json = null;
        if (pop3 != null) {
            pop3Json = GsonUtil.toJson(pop3);
        }

        String imapJson = null;
        if (imap != null) {
            imapJson = GsonUtil.toJson(imap);
        }

        String smtpJson = null;
        if (smtp != null) {
            smtpJson = GsonUtil.toJson(smtp);
        }

        // The password is encrypted with EncryptUtil before it leaves the presenter, while the
        // account id is passed through unchanged.
        Subscription subscription = MailAccountRepository.getInstance().updateMailServerSetting(accountId,
                EncryptUtil.encrypt(mailPwd, "YOUR_MAILBOX_ENCRYPT_KEY"), pop3Json, imapJson, smtpJson, null, null)
                //更新远程和本地数据库
                .map(new Func1<MailAccountData, MailAccountData>() {
                    @Override
                    public MailAccountData call(MailAccountData mailAccountData) {
                        return mailAccountData;
                    }
                })
                .filter(new Func1<MailAccountData, Boolean>() {
                    @Override
                    public Boolean call(MailAccountData mailAccountData) {
                        // A null response is dropped, so the chain completes without onNext:
                        // _onCompleted then hides the loading dialog, and the view gets neither
                        // the success nor the failure callback.
                        if (mailAccountData == null) {
                            return false;
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<MailAccountData>() {
                    @Override
                    public void call(MailAccountData mailAccountDB) {

                    }
                })
                .flatMap(new Func1<MailAccountData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MailAccountData mailAccountData) {
                        // Only the response's mailbox part is converted, and insertOrUpdate then
                        // writes that record to the local store.
                        MailAccountDBModel mailAccountDBModel = MailAccountMapper.convert2DBModel(mailAccountData.mailbox);
                        // The stored record takes the isDefault flag passed in.
                        mailAccountDBModel.isDefault = isDefault;
                        return MailAccountRepository.getInstance().insertOrUpdate(mailAccountDBModel);
                    }
                })
                //查询本地账号信息
                .flatMap(new Func1<Boolean, Observable<MailAccountViewModel>>() {
                    @Override
                    public Observable<MailAccountViewModel> call(Boolean state) {
                        // The insert result is ignored: the account is reloaded by accountId
                        // whether or not the insert reported true, and the view receives that
                        // reloaded model.
                        return MailAccountRepository.getInstance().queryMailAccountFromLocal(accountId);
                    }
                })
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new ApiSubscriber<MailAccountViewModel>(mContext) {
                    @Override
                    protected void _onNext(MailAccountViewModel model) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateMailSettingSucceed(model);
                        }
                    }

                    // ApiSubscriber reports an error as a message and a state code, and only the
                    // message is forwarded.
                    @Override
                    protected void _onError(String error, int state) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateMailSettingFailed(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // This hide covers the filtered-null case, where _onNext never runs; after
                        // a success it does nothing, because hideLoading checks isShowing.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(subscription);
    }

    @Override
    public void addMailAccount(String name, String password, MailServerModel pop3, MailServerModel imap, MailServerModel smtp) {

    }

    /**
     * Reads the stored account only, without a loading dialog, and the view fills its fields from
     * the result.
     */
    @Override
    public void queryMailAccount(String accountId) {
        Subscription subscription = MailAccountRepository.getInstance().queryMailAccountFromLocal(accountId)
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new ApiSubscriber<MailAccountViewModel>(mContext) {
                    @Override
                    protected void _onNext(MailAccountViewModel model) {
                        if (mView != null) {
                            mView.queryAccountSucceed(model);
                        }
                    }

                    @Override
                    protected void _onError(String error, int state) {
                        if (mView != null) {
                            mView.queryAccountFailed(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        super.addSubscribe(subscription);
    }
}
