/*
 * Fetches the personal namespace folders of an account's remote store and reports them to an
 * optional listener. run hands the account and listener from the constructor to
 * queryRemoteFolders. That method holds the MailService class lock, the same lock the other mail
 * tasks take, so it never runs alongside their locked sections. A MessagingException reaches the
 * listener through onFailed after the authentication event check.
 */
package com.garsavan.spap.mail.service.mailtask;

import com.rensavio.rx.RxBus;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.MessagingException;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.service.MailService;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得邮箱服务器的所有文件夹名称
 */
public class QueryRemoteFoldersTask extends MailTask {

    private Account account;
    private MailListener<List<Folder>> listener;

    public QueryRemoteFoldersTask(Account account,MailListener<List<Folder>> listener){
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        queryRemoteFolders(account,listener);
    }

    public void queryRemoteFolders(Account account, MailListener<List<Folder>> listener) {
        synchronized (MailService.class) {
            // The listener receives a new list built by this call, filled from the store's result
            // with addAll.
            List<Folder> folders = new ArrayList<>();
            try {
                folders.addAll(account.getRemoteStore().getPersonalNamespaces(true));
                if(listener != null){
                    listener.onSucceed(folders);
                }
            } catch (MessagingException e) {
                // Only this exact message text raises the account verification event.
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
