// Part of the stand-in for K-9 Mail's com.fsck.k9.mail (k9mail library, not served by a registry):
// SMTP sending through javax.mail (com.sun.mail android-mail).
package com.fsck.k9.mail.transport;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.Transport;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.store.JavaMailSessions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class SmtpTransport extends Transport {
    private final ServerSettings settings;
    private final Session session;
    private javax.mail.Transport transport;

    public SmtpTransport(ServerSettings settings) {
        this.settings = settings;
        this.session = JavaMailSessions.newSession(settings);
    }

    @Override
    public synchronized void open() throws MessagingException {
        try {
            if (transport == null) {
                transport = session.getTransport(JavaMailSessions.protocol(settings));
            }
            if (!transport.isConnected()) {
                boolean hasUser = settings.username != null && !settings.username.isEmpty();
                transport.connect(settings.host, settings.port, hasUser ? settings.username : null,
                        hasUser ? settings.password : null);
            }
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        }
    }

    @Override
    public synchronized void sendMessage(Message message) throws MessagingException {
        List<InternetAddress> recipients = new ArrayList<>();
        for (Message.RecipientType type : new Message.RecipientType[]{
                Message.RecipientType.TO, Message.RecipientType.CC, Message.RecipientType.BCC}) {
            for (Address address : message.getRecipients(type)) {
                try {
                    recipients.add(new InternetAddress(address.getAddress(), true));
                } catch (AddressException e) {
                    throw new MessagingException("Invalid recipient: " + address.getAddress(), true, e);
                }
            }
        }
        if (recipients.isEmpty()) {
            throw new MessagingException("Message has no recipients", true);
        }
        if (message instanceof MimeMessage) {
            Address[] from = message.getFrom();
            String domain = from.length > 0 ? from[0].getHostname() : settings.host;
            ((MimeMessage) message).ensureMessageId(domain);
        }
        boolean openedHere = transport == null || !transport.isConnected();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            javax.mail.internet.MimeMessage jm = new javax.mail.internet.MimeMessage(session,
                    new ByteArrayInputStream(out.toByteArray()));
            if (openedHere) {
                open();
            }
            // javax.mail leaves out the Bcc header when it sends.
            transport.sendMessage(jm, recipients.toArray(new InternetAddress[0]));
        } catch (javax.mail.MessagingException e) {
            throw JavaMailSessions.wrap(e);
        } catch (IOException e) {
            throw new MessagingException("Unable to write message: " + e.getMessage(), e);
        } finally {
            if (openedHere) {
                close();
            }
        }
    }

    @Override
    public synchronized void close() {
        if (transport != null) {
            try {
                transport.close();
            } catch (javax.mail.MessagingException ignore) {
                // already closed
            }
        }
    }
}
