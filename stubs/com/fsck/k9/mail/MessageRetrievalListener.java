// Stand-in for K-9 Mail's com.fsck.k9.mail.MessageRetrievalListener (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public interface MessageRetrievalListener<T extends Message> {
    void messageStarted(String uid, int number, int ofTotal);

    void messageFinished(T message, int number, int ofTotal);

    void messagesFinished(int total);
}
