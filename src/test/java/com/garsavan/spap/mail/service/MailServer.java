package com.garsavan.spap.mail.service;

import com.fsck.k9.mail.AuthType;
import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.TransportUris;
import com.fsck.k9.mail.store.RemoteStore;
import com.icegreen.greenmail.util.GreenMail;

import org.robolectric.RuntimeEnvironment;

import standin.AppRun;
import standin.MailService;

// Test support: the stand-in program's mail server (its GreenMail, IMAP + SMTP, plain, 127.0.0.1) with a mailbox
// for USER, and an Account set up the way MailManager.createMailAccount does (IMAP store URI + SMTP transport
// URI, AUTH PLAIN, no SSL).
public final class MailServer {
    public static final String USER = "checker@spap.mail";
    public static final String PASSWORD = "secret";

    private MailServer() {
    }

    /** The program's mail server, its mailboxes emptied, with USER's mailbox. */
    public static GreenMail start() throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        mail.greenMail().purgeEmailFromAllMailboxes();
        mail.newMailbox(USER, PASSWORD);
        return mail.greenMail();
    }

    public static Account account(GreenMail greenMail, String password) {
        Account account = new Account(RuntimeEnvironment.getApplication());
        account.setEmail(USER);
        account.setPassword(password);
        account.setStoreUri(RemoteStore.createStoreUri(new ServerSettings(ServerSettings.Type.IMAP, "127.0.0.1",
                greenMail.getImap().getPort(), ConnectionSecurity.NONE, AuthType.PLAIN, USER, password, null)));
        account.setTransportUri(TransportUris.createTransportUri(new ServerSettings(ServerSettings.Type.SMTP,
                "127.0.0.1", greenMail.getSmtp().getPort(), ConnectionSecurity.NONE, AuthType.PLAIN, USER, password,
                null)));
        account.receiverType = 1;
        return account;
    }
}
