/*
 * Downloads specific messages, chosen by UID, from a named folder of the account that MailManager
 * currently holds. run passes the folder name and UID collection from the constructor to
 * getRemoteMessageByUidList. Every stage works on the same open folder, and each stage is a
 * separate fetch over the whole list. closeFolder in finally closes the folder only if it is open.
 */
package com.garsavan.spap.mail.service.mailtask;

import com.rensavio.rx.RxBus;
import com.fsck.k9.mail.DefaultBodyFactory;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 拉取邮件
 */
public class RemoteListByUidlMailTask extends MailTask {

    private Collection<String> diffUidList;
    private String folderName;

    public RemoteListByUidlMailTask(String folderName,Collection<String> diffUidList){
        this.folderName = folderName;
        this.diffUidList = diffUidList;
    }

    @Override
    public void run() {
        super.run();
        getRemoteMessageByUidList(folderName,diffUidList);
    }

    /**
     * Loads the messages whose UIDs are given, fetching flags, envelope, then structure on IMAP or
     * the full body otherwise, and finally the text parts. It runs under the MailService class
     * lock. With no account or no folder it returns an empty list. On a MessagingException it
     * returns null, not what was collected before the failure.
     */
    public List<Message> getRemoteMessageByUidList(String folderName,Collection<String> diffUidList) {
        synchronized (MailService.class) {
            List<Message> remoteMessages = new ArrayList<>();
            // The account is read from MailManager when the task runs, not stored in the task, so
            // it is whichever account is current at that moment.
            Account account = MailManager.getInstance().getAccount();
            if (account == null) {
                return new ArrayList<>();
            }
            Folder folder = null;
            try {

                folder = account.getRemoteStore().getFolder(folderName);
                if (folder == null) {
                    return remoteMessages;
                }

                folder.open(1);

                // Each UID adds one Message, in the collection's iteration order. An empty
                // collection leaves the list empty, and the later fetches are then given an empty
                // list.
                Iterator<String> iterator = diffUidList.iterator();
                while (iterator.hasNext()) {
                    String uid = iterator.next();
                    remoteMessages.add(folder.getMessage(uid));
                }

                if (folder.supportsFetchingFlags()) {
                    FetchProfile fp = new FetchProfile();
                    fp.add(FetchProfile.Item.FLAGS);
                    folder.fetch(remoteMessages, fp, null);
                }

                // fetch envelope info.
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.ENVELOPE);
                folder.fetch(remoteMessages, fp, null);

                fp = new FetchProfile();
                // On IMAP only the MIME structure is requested here, and text parts are pulled one
                // by one in the loop below; other stores get the whole body in this fetch.
                if (account.isImap()) {
                    fp.add(FetchProfile.Item.STRUCTURE);
                } else {
                    fp.add(FetchProfile.Item.BODY);
                }
                folder.fetch(remoteMessages, fp, null);

                DefaultBodyFactory bodyFactory = new DefaultBodyFactory();

                // p is shared by every iteration and only ever gains BODY.
                FetchProfile p = new FetchProfile();
                Iterator<Message> i = remoteMessages.iterator();
                for (; i.hasNext(); ) {
                    Message rms = i.next();
                    // An IMAP message that still has no body gets its whole body fetched on its
                    // own. Otherwise its text parts are collected and, on IMAP only, each part is
                    // fetched with bodyFactory. For a non-IMAP store the parts are collected but
                    // nothing more is fetched.
                    if ((rms.getBody() == null) && account.isImap()) {
                        p.add(FetchProfile.Item.BODY);
                        folder.fetch(Collections.singletonList(rms), p, null);
                    } else {
                        Set<Part> prmts = MessageExtractor.collectTextParts(rms);
                        if (account.isImap()) {
                            for (Part part : prmts) {
                                folder.fetchPart(rms, part, null, bodyFactory);
                            }
                        }
                    }
                }
            } catch (MessagingException e) {
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                e.printStackTrace();
                return null;
            } finally {
                closeFolder(folder);
            }
            return remoteMessages;
        }
    }

    /**
     * Closing is skipped for a folder that never opened, for example when open threw, so close is
     * only called on an open folder.
     */
    public static void closeFolder(Folder folder) {
        if (folder != null && folder.isOpen()) {
            folder.close();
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
