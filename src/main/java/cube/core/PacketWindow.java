/*
 * Holds sent but unretired packets in send order, counted full at 128, plus a history of up to 128
 * retired packets so late acknowledgements can still be matched. Each list is guarded by its own
 * monitor.
 */
package cube.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据包滑动窗口。
 */
public class PacketWindow {
    /**
     * Capacity checked by isFull; push itself does not enforce it.
     */
    private int windowSize = 128;
    private LinkedList<Packet> pending;
    private LinkedList<Packet> history;

    public PacketWindow() {
        this.pending = new LinkedList<Packet>();
        this.history = new LinkedList<Packet>();
    }

    public void push(Packet packet) {
        synchronized (this.pending) {
            this.pending.addLast(packet);
        }
    }

    /**
     * removeFirst throws NoSuchElementException when nothing is pending, so callers check isEmpty
     * first; with keepHistory the oldest history entry is evicted past 128.
     */
    public Packet poll(boolean keepHistory) {
        Packet p = null;
        synchronized (this.pending) {
            p = this.pending.removeFirst();
        }

        if (keepHistory && null != p) {
            synchronized (this.history) {
                this.history.add(p);

                // 128 个包的长度
                if (this.history.size() > 128) {
                    this.history.removeFirst();
                }
            }
        }

        return p;
    }

    public Packet pollFirst() {
        return this.poll(true);
    }

    public Packet peekFirst() {
        synchronized (this.pending) {
            return this.pending.peekFirst();
        }
    }

    public int getSize() {
        synchronized (this.pending) {
            return this.pending.size();
        }
    }

    /**
     * Returns the live pending list, not a copy; iterate it only while synchronized on it.
     */
    public List<Packet> getPending() {
        return this.pending;
    }

    /**
     * Marks the first pending packet with this sequence as acked and returns it; a second lookup
     * returns the same packet unchanged.
     */
    public Packet findBySequence(byte sequence) {
        synchronized (this.pending) {
            Iterator<Packet> iter = this.pending.iterator();
            while (iter.hasNext()) {
                Packet packet = iter.next();
                if (packet.getSequence() == sequence) {
                    if (packet.isAcked()) {
                        // 已经进行过校验了，直接返回
                        return packet;
                    }

                    packet.setAcked(true);

                    return packet;
                }
            }
        }

        return null;
    }

    public boolean isFull() {
        synchronized (this.pending) {
            return (this.pending.size() >= this.windowSize);
        }
    }

    public boolean isEmpty() {
        synchronized (this.pending) {
            return this.pending.isEmpty();
        }
    }

    /**
     * Searches oldest first and leaves the acked flag untouched.
     */
    public Packet findInHistory(byte sequence) {
        synchronized (this.history) {
            Iterator<Packet> iter = this.history.iterator();
            while (iter.hasNext()) {
                Packet packet = iter.next();
                if (packet.getSequence() == sequence) {
                    return packet;
                }
            }
        }

        return null;
    }
}
