/*
 * Gathers mail account operations behind one eagerly created instance. Each call goes to the
 * remote API through ApiFactory, to the local account DAO, or to MailServiceHelper for server
 * checks. Most methods return the underlying Observable unchanged, so the caller's subscription
 * drives the work; updateMailSignature instead writes to preferences at call time. Two methods
 * chain steps: addMailAccount follows the server add with a settings update, and updateSenderName
 * follows a server update with a local sender name change through MailManager.
 */
package com.garsavan.spap.mail.repository;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.api.MailServiceHelper;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountListData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.utils.WebViewUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MailAccountRepository {

    private static final MailAccountRepository instance = new MailAccountRepository();
    /**
     * Fetched once in the private constructor, so every server call here goes through the same
     * ApiFactory instance.
     */
    private final ApiFactory apiFactory;

    private MailAccountRepository() {
        this.apiFactory = ApiFactory.getInstance();
    }

    public static MailAccountRepository getInstance() {
        return instance;
    }

    public Observable<MailConfigData> searchConfig(String email) {
        return apiFactory.searchMailConfig(email);
    }

    /**
     * Performs only the server-side add; addMailAccount below uses the same API call but also
     * pushes a follow-up settings update.
     */
    public Observable<MailAccountData> addMailAccount2Server(String email, String pwd, String pop3,
                                                             String imap, String smtp) {
        return apiFactory.addEmailAccount(email, pwd, pop3, imap, smtp);
    }

    public Observable<Boolean> addNewAccount2Local(MailAccountDBModel mailAccount) {
        return DatabaseFactory.getMailAccountDao().insertOrUpdateAccount(mailAccount);
    }

    public Observable<Boolean> updateDefaultMailAccountOnLocal(String mailboxId) {
        return DatabaseFactory.getMailAccountDao().updateDefaultAccount(mailboxId);
    }

    public Observable<MailAccountDBModel> queryDefaultMailAccountFromLocal() {
        return DatabaseFactory.getMailAccountDao().queryDefaultAccount();
    }

    public Observable<Boolean> updateAccountSenderName(String mailboxId, String senderName) {
        return DatabaseFactory.getMailAccountDao().updateAccountSenderName(mailboxId, senderName);
    }

    public Observable<Boolean> queryAccountExist() {
        return DatabaseFactory.getMailAccountDao().queryAccountExist();
    }

    /**
     * Blocking counterpart of queryDefaultMailAccountFromLocal: it returns the DAO result directly
     * instead of an Observable, so it runs on the calling thread.
     */
    public MailAccountDBModel queryDefaultMailAccountFromLocalNoObs() {
        return DatabaseFactory.getMailAccountDao().queryDefaultAccountNoObs();
    }

    public Observable<MailAccountDBModel> queryDefaultMailAccountByEmail(String email) {
        return DatabaseFactory.getMailAccountDao().queryDefaultMailAccountByEmail(email);
    }

    public Observable<MailAccountListData> getAccountListFromServer() {
        return apiFactory.getMailAccountListFromServer();
    }

    public Observable<Boolean> insertOrUpdateAccountListOnLocal(List<MailAccountDBModel> list) {
        return DatabaseFactory.getMailAccountDao().insertOrUpdate(list);
    }

    public Observable<BaseData> deleteAccountFromServer(String mailboxId) {
        return apiFactory.delMailAccount(mailboxId);
    }

    public Observable<Boolean> deleteAccountFromLocal(String mailboxId) {
        return DatabaseFactory.getMailAccountDao().delAccountById(mailboxId);
    }

    /**
     * 存在本地sp中email+"signature"为key
     */
    public Observable<Boolean> updateMailSignature(String email, String signature) {
        // The preference write happens as soon as the method is called, not on subscription, and
        // the returned Observable emits true whatever that write did.
        MailSP.getInstance().setString(email + "signature", signature);
        return Observable.just(true);
    }

    public Observable<MailAccountViewModel> queryMailAccountFromLocal(String mailboxId) {
        // Maps the DAO record to a view model; a null record is passed on as a null emission
        // instead of ending the stream with an error.
        return DatabaseFactory.getMailAccountDao().queryMailAccount(mailboxId)
                .map(new Func1<MailAccountDBModel, MailAccountViewModel>() {
                    @Override
                    public MailAccountViewModel call(MailAccountDBModel mailAccountEntity) {
                        if (mailAccountEntity != null) {
                            new MailAccountMapper();
                            return MailAccountMapper.convert2ViewModel(mailAccountEntity);
                        }
                        return null;
                    }
                });
    }

    public Observable<Boolean> insertOrUpdate(MailAccountDBModel mailAccountEntity) {
        return DatabaseFactory.getMailAccountDao().insertOrUpdate(mailAccountEntity);
    }

    /**
     * 检查pop3或者imap服务端的正确性
     */
    public Observable<Boolean> checkIMAPMailServer(Account account) {
        return MailServiceHelper.checkIncomingMailServer(account);
    }

    /**
     * 检查smpt服务端的正确性
     */
    public Observable<Boolean> checkSMTPMailServer(Account account) {
        return MailServiceHelper.checkSMTPMailServer(account);
    }

    /**
     * 在服务端添加类型为imap，smpt，pop3类型的服务
     */
    public Observable<MailAccountData> addMailAccount(String mailBox, String mailboxPwd,
                                                      String pop3, String imap, String smtp) {
        // Runs two steps in sequence: the server add, then a settings update built from the
        // mailbox in the add response. That update uses mailboxId as the mailbox argument and
        // WebViewUtil's end tag as the signature. The response must carry a non-null mailbox,
        // otherwise the field access throws and the stream ends in onError.
        return apiFactory.addEmailAccount(mailBox, mailboxPwd, pop3, imap, smtp)
                .flatMap(new Func1<MailAccountData, Observable<MailAccountData>>() {
                    @Override
                    public Observable<MailAccountData> call(MailAccountData mailAccountData) {
                        return updateMailServerSetting(mailAccountData.mailbox.mailboxId,
                                mailAccountData.mailbox.mailboxPwd,
                                mailAccountData.mailbox.pop3,
                                mailAccountData.mailbox.imap,
                                mailAccountData.mailbox.smtp,
                                mailAccountData.mailbox.senderName,
                                WebViewUtil.getEndTag());
                    }
                });
    }


    public Observable<MailAccountData> updateMailServerSetting(String mailBox, String mailboxPwd,
                                                               String pop3, String imap, String smtp,
                                                               String name, String signature) {
        // Passes all seven values straight to the API; updateSenderName uses this to send nulls
        // for the fields it leaves out.
        return apiFactory.updateMailServerSetting(mailBox, mailboxPwd, pop3, imap, smtp, name, signature);
    }

    /**
     * 只更新发件人名称
     */
    public Observable<Boolean> updateSenderName(String mailBox, String senderName) {
        // Sends only the sender name to the server, with null for the password, the three server
        // settings and the signature.
        return apiFactory.updateMailServerSetting(mailBox, null, null, null, null, senderName, null)
                .flatMap(new Func1<MailAccountData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MailAccountData mailAccountData) {
                        // The local sender name is changed only after the server replies with a
                        // mailbox; any other reply yields false and leaves local data as it was.
                        if (mailAccountData != null && mailAccountData.mailbox != null) {
                            return MailManager.getInstance().updateAccountSenderName(mailBox, senderName);
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 获取所有邮箱账号
     */
    public Observable<List<MailAccountDBModel>> queryMailAccountList() {
        return DatabaseFactory.getMailAccountDao().queryMailAccountList();
    }
}
