/*
 * Fills in an already obtained list of remote messages from a named folder, then reports the task
 * itself to an optional listener. It fetches envelopes, then the structure on IMAP or the full
 * body otherwise, then text parts or whole bodies for each message. run takes the MailService
 * class lock and listRemoteMessages takes it again; Java monitors are reentrant, so the nested
 * lock does not block. Any Exception, including the one thrown for a missing folder, goes to
 * onFailed after the authentication check, and the folder is closed in finally.
 */
package com.garsavan.spap.mail.service.mailtask;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.DefaultBodyFactory;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.service.MailService;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 下拉加载
 */
public class RemoteListlMailTask extends MailTask {

    /**
     * The fields are public and onSucceed receives the task itself, so callers read
     * remoteMessageArray from it. That is the same list passed in, holding the messages the
     * fetches fill in.
     */
    public Account account;
    public MailListener<RemoteListlMailTask> listener;
    public String folderName;
    public List<Message> remoteMessageArray;

    public RemoteListlMailTask(Account account,String folderName,List<Message> remoteMessageArray,
                               MailListener<RemoteListlMailTask> listener){
        this.account = account;
        this.folderName = folderName;
        this.remoteMessageArray = remoteMessageArray;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        synchronized (MailService.class) {
            listRemoteMessages(account,folderName,remoteMessageArray,listener);
        }
    }

    public void listRemoteMessages(Account account,String folderName,List<Message> remoteMessageArray,
                                   MailListener<RemoteListlMailTask> listener) {
        synchronized (MailService.class) {
            LogUtil.i("zzzzm:listRemoteMessages1");
            Folder folder = null;
            try {
                folder = account.getRemoteStore().getFolder(folderName);
                // A missing folder is turned into a MessagingException so it takes the same
                // failure path as a server error.
                if (folder == null) {
                    throw new MessagingException("Folder not found");
                }
                folder.open(1);

                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.ENVELOPE);
                folder.fetch(remoteMessageArray, fp, null);

                fp = new FetchProfile();
                if (account.isImap()) {
                    fp.add(FetchProfile.Item.STRUCTURE);
                } else {
                    fp.add(FetchProfile.Item.BODY);
                }
                folder.fetch(remoteMessageArray, fp, null);

                DefaultBodyFactory bodyFactory = new DefaultBodyFactory();

                // p is shared by every iteration and only ever gains BODY.
                FetchProfile p = new FetchProfile();
                Iterator<Message> i = remoteMessageArray.iterator();
                for (; i.hasNext(); ) {
                    Message rms = i.next();
                    // A message still without a body after the structure fetch gets its whole body
                    // fetched on its own on IMAP and is skipped on other stores. continue keeps it
                    // out of text-part collection.
                    if ((rms.getBody() == null)) {
                        if (account.isImap()) {
                            p.add(FetchProfile.Item.BODY);
                            folder.fetch(Collections.singletonList(rms), p, null);
                        }
                        continue;
                    }

                    Set<Part> prmts = MessageExtractor.collectTextParts(rms);
                    // Text parts are collected for every message that has a body, but only IMAP
                    // fetches them separately, because other stores already received the full body
                    // in the earlier fetch.
                    if (account.isImap()) {
                        for (Part part : prmts) {
                            folder.fetchPart(rms, part, null, bodyFactory);
                        }
                    }
                }
                if (listener != null) {
                    listener.onSucceed(this);
                }
            } catch (Exception e) {
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                LogUtil.e("mail", "listRemoteMessages Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
                LogUtil.i("zzzzm:listRemoteMessages2");
            }
        }
    }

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
