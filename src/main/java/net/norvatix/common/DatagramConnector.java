/*
 * Connects a UDP socket to one address and turns each incoming datagram into a Message, reporting
 * session life, arrivals, sends and errors to an optional handler. connect opens the socket,
 * creates the Session, fires sessionCreated and then sessionOpened, and starts a daemon thread
 * that loops on receive. write sends a Message's bytes as one datagram. disconnect closes the
 * socket and fires sessionClosed and then sessionDestroyed. The running flag and the socket field
 * are shared between callers and the receiver thread; connect and disconnect are synchronized on
 * the connector.
 */
package net.norvatix.common;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * UDP connector to one remote address. Each datagram is one Message; the handler hears of the
 * session's life, of what arrives and what was sent.
 */
public class DatagramConnector implements Session.Writer {

    /** Error code: the datagram could not be sent. */
    public static final int ERROR_WRITE = 1;
    /** Error code: the socket could not be opened. */
    public static final int ERROR_CONNECT = 2;

    /**
     * 65507 is the largest UDP payload over IPv4 (65535 minus the 8-byte UDP header and the
     * 20-byte IP header), so this one buffer holds any datagram.
     */
    private static final int MAX_DATAGRAM = 65507;

    private MessageHandler handler;
    private DatagramSocket socket;
    private Session session;
    private Thread receiver;
    private volatile boolean running = false;

    public DatagramConnector() {
    }

    public void setHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public Session getSession() {
        return session;
    }

    public boolean isConnected() {
        return running;
    }

    /**
     * Returns true at once when already running. If the socket cannot be opened, it reports
     * ERROR_CONNECT with a null session and message and returns false, leaving running false.
     */
    public synchronized boolean connect(InetSocketAddress address) {
        if (running) {
            return true;
        }
        try {
            socket = new DatagramSocket();
            socket.connect(address);
        } catch (SocketException e) {
            if (null != handler) {
                handler.errorOccurred(ERROR_CONNECT, null, null);
            }
            return false;
        }
        session = new Session(address, this);
        running = true;
        if (null != handler) {
            handler.sessionCreated(session);
            handler.sessionOpened(session);
        }
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop();
            }
        }, "DatagramConnector#receiver");
        receiver.setDaemon(true);
        receiver.start();
        return true;
    }

    private void receiveLoop() {
        byte[] buf = new byte[MAX_DATAGRAM];
        // Takes this connection's socket once, so a loop that outlives a reconnect never reads
        // from the replacement socket.
        DatagramSocket s = socket;
        while (running && null != s && !s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                // Disconnects only while this loop's socket is still current, so an old loop
                // failing after a reconnect does not tear down the new link.
                synchronized (this) {
                    if (running && s == socket) {
                        disconnect();
                    }
                }
                break;
            }
            // Copies only the received bytes, because buf is reused by the next receive.
            Message message = new Message(Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                    packet.getOffset() + packet.getLength()));
            if (null != handler) {
                handler.messageReceived(session, message);
            }
        }
    }

    public void write(Message message) {
        write(session, message);
    }

    @Override
    public void write(Session session, Message message) {
        // Reads the field once. A concurrent disconnect then makes send throw IOException, which
        // is reported as ERROR_WRITE, instead of dereferencing a null field.
        DatagramSocket s = socket;
        if (null == s || !running) {
            if (null != handler) {
                handler.errorOccurred(ERROR_WRITE, session, message);
            }
            return;
        }
        try {
            byte[] data = message.get();
            s.send(new DatagramPacket(data, data.length));
            if (null != handler) {
                handler.messageSent(session, message);
            }
        } catch (IOException e) {
            if (null != handler) {
                handler.errorOccurred(ERROR_WRITE, session, message);
            }
        }
    }

    public synchronized void disconnect() {
        if (!running) {
            return;
        }
        running = false;
        if (null != socket) {
            socket.close();
            socket = null;
        }
        Session s = session;
        if (null != handler && null != s) {
            handler.sessionClosed(s);
            handler.sessionDestroyed(s);
        }
        session = null;
    }
}
