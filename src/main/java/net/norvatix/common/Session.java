package net.norvatix.common;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One endpoint-to-endpoint association of a connector. Writing goes through the connector that
 * owns the session.
 */
public class Session {

    private static final AtomicLong ids = new AtomicLong(0);

    /**
     * The writer behind the session.
     */
    public interface Writer {
        void write(Session session, Message message);
    }

    private final Long id;
    private final InetSocketAddress address;
    private final Writer writer;

    public Session(InetSocketAddress address, Writer writer) {
        this.id = ids.incrementAndGet();
        this.address = address;
        this.writer = writer;
    }

    public Long getId() {
        return id;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public void write(Message message) {
        writer.write(this, message);
    }

    @Override
    public String toString() {
        return "Session#" + id + "@" + address;
    }
}
