// Part of the stand-in for K-9 Mail's com.fsck.k9.mail (k9mail library, not served by a registry):
// makes javax.mail (com.sun.mail android-mail) sessions from ServerSettings.
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.K9MailLib;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;

import java.util.Properties;

import javax.mail.Session;

public final class JavaMailSessions {
    /** The message text that the app's mail code takes as "login refused". */
    public static final String AUTHENTICATION_FAILURE = "Authentication failure[0]";

    private JavaMailSessions() {
    }

    /** The javax.mail protocol name: imap/imaps, pop3/pop3s, smtp/smtps. */
    public static String protocol(ServerSettings settings) {
        String base;
        switch (settings.type) {
            case POP3:
                base = "pop3";
                break;
            case SMTP:
                base = "smtp";
                break;
            default:
                base = "imap";
                break;
        }
        return settings.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED ? base + "s" : base;
    }

    public static Session newSession(ServerSettings settings) {
        String p = protocol(settings);
        Properties props = new Properties();
        props.put("mail." + p + ".host", settings.host);
        props.put("mail." + p + ".port", String.valueOf(settings.port));
        props.put("mail." + p + ".connectiontimeout", String.valueOf(RemoteStore.SOCKET_CONNECT_TIMEOUT));
        props.put("mail." + p + ".timeout", String.valueOf(RemoteStore.SOCKET_READ_TIMEOUT));
        if (settings.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
            props.put("mail." + p + ".starttls.enable", "true");
            props.put("mail." + p + ".starttls.required", "true");
        }
        if (settings.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED) {
            props.put("mail." + p + ".ssl.enable", "true");
            props.put("mail." + p + ".ssl.checkserveridentity", "true");
        }
        boolean hasUser = settings.username != null && !settings.username.isEmpty();
        if (settings.type == ServerSettings.Type.SMTP) {
            props.put("mail." + p + ".auth", String.valueOf(hasUser));
        }
        props.put("mail.mime.address.strict", "false");
        Session session = Session.getInstance(props);
        session.setDebug(K9MailLib.isDebug());
        return session;
    }

    /** javax.mail's exception as K-9's; a refused login gets the text AUTHENTICATION_FAILURE. */
    public static MessagingException wrap(Exception e) {
        if (e instanceof javax.mail.AuthenticationFailedException) {
            // K-9's own mail code reports a refused login with its AuthenticationFailedException
            // subclass, but here the caller gets a plain MessagingException, so only the message
            // text marks a refused login.
            return new MessagingException(AUTHENTICATION_FAILURE, e);
        }
        if (e instanceof javax.mail.FolderNotFoundException) {
            return new MessagingException("Folder not found", e);
        }
        String message = e.getMessage();
        if (message == null || message.isEmpty()) {
            message = e.getClass().getSimpleName();
        }
        boolean permanent = e instanceof javax.mail.SendFailedException;
        return new MessagingException(message, permanent, e);
    }
}
