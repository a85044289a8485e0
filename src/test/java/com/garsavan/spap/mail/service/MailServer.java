package com.garsavan.spap.mail.service;

import com.fsck.k9.mail.AuthType;
import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.TransportUris;
import com.fsck.k9.mail.store.RemoteStore;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.robolectric.RuntimeEnvironment;

// Test support: GreenMail (IMAP + SMTP, plain, 127.0.0.1, free ports) and an Account set up the way
// MailManager.createMailAccount does (IMAP store URI + SMTP transport URI, AUTH PLAIN, no SSL).
public final class MailServer {
    public static final String USER = "alice@127.0.0.1";
    public static final String PASSWORD = "secret";

    private MailServer() {
    }

    public static GreenMail start() {
        GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(new ServerSetup[] {
                ServerSetup.SMTP.createCopy("127.0.0.1"), ServerSetup.IMAP.createCopy("127.0.0.1")}));
        greenMail.start();
        greenMail.setUser(USER, USER, PASSWORD);
        return greenMail;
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
