/*
 * Callbacks a connector invokes for its session's lifecycle, for messages received and sent, and
 * for errors with a numeric code.
 */
package net.norvatix.common;

/**
 * Events of a connector's session.
 */
public interface MessageHandler {

    void sessionCreated(Session session);

    void sessionOpened(Session session);

    void sessionClosed(Session session);

    void sessionDestroyed(Session session);

    void messageReceived(Session session, Message message);

    void messageSent(Session session, Message message);

    void errorOccurred(int errorCode, Session session, Message message);
}
