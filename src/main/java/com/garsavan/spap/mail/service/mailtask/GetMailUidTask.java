/*
 * Lists the messages of one remote folder of an account and fills in their flags when the folder
 * supports fetching flags. run passes the account and folder name stored at construction to
 * getMailUidList. A MessagingException yields an empty list, and one exact authentication failure
 * text also posts an account verification error event on the RxBus.
 */
package com.garsavan.spap.mail.service.mailtask;

import android.util.Log;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.garsavan.spap.mail.service.Account;

import java.util.ArrayList;
import java.util.List;

/**
 *获得邮箱的所有邮件UID
 */
public class GetMailUidTask extends MailTask {

    private Account account;
    private String folderName;

    public GetMailUidTask(Account account, String folderName){
        this.account = account;
        this.folderName = folderName;
    }

    @Override
    public void run() {
        super.run();
        getMailUidList(account,folderName);
    }

    public List<Message> getMailUidList(Account account,String folderName) {
        Folder folder = null;
        try {
            // The folder named STAR gets an empty list before any store access, so no folder is
            // opened or closed for it.
            if ("STAR".equals(folderName)) {
                return new ArrayList<>();
            }
            folder = account.getRemoteStore().getFolder(folderName);
            folder.open(1);
            int messageCount = folder.getMessageCount();
            LogUtil.i("wgk", "messageCount:  " + messageCount);
            // Numbers 1 through messageCount cover the whole folder as it was counted just before.
            List<Message> list = folder.getMessages(1, messageCount, null, null);

            if (folder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                folder.fetch(list, fp, null);
            }

            return list;
        } catch (MessagingException e) {
            Log.e("mailtask", "listsRemoteMessagesUid Error:" + e.getMessage());
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
        } finally {
            // folder is still null when getFolder throws, so close is only called once a folder
            // was obtained.
            if (folder != null) {
                folder.close();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
