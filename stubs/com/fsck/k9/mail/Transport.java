// Stand-in for K-9 Mail's com.fsck.k9.mail.Transport (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public abstract class Transport {
    protected static final int SOCKET_CONNECT_TIMEOUT = 10000;

    /** Connects and logs in; fails with MessagingException when the settings don't work. */
    public abstract void open() throws MessagingException;

    /** Sends the message to its To, Cc and Bcc recipients (the Bcc header is not sent). */
    public abstract void sendMessage(Message message) throws MessagingException;

    public abstract void close();
}
