/*
 * An outgoing or received data chunk: a payload with a one-byte priority and sequence, creation
 * and last-send times, a write counter and an acknowledged flag. The sender stamps and resends it
 * through markSent, and toMessage frames it as the Data chunk header, then priority, then
 * sequence, then the payload.
 */
package cube.core;

import net.norvatix.common.Message;

/**
 * 数据包实例。
 */
public class Packet {

    private byte priority;
    private byte sequence;
    private byte[] data;

    private int hash;

    private boolean acked;
    /** 包写入的次数 */
    private int writeCount;

    /**
     * 包创建时间。
     */
    private long createTime;
    /**
     * 最后发送时间。
     */
    private long lastSentTime;

    /**
     * Defaults are written first and then overwritten by the arguments; buf is kept by reference,
     * and createTime is fixed here, which is what the sender's data timeout measures.
     */
    public Packet(byte priority, byte sequence, byte[] buf) {
        this.priority = 0;
        this.sequence = 0;
        this.acked = false;
        this.writeCount = 0;
        this.hash = 0;

        this.priority = priority;
        this.sequence = sequence;
        this.data = buf;

        this.createTime = System.currentTimeMillis();
    }

    public Packet(byte[] payload) {
        this((byte)0x00, (byte)0x00, payload);
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setSequence(byte sequence) {
        this.sequence = sequence;
    }

    public byte[] getData() {
        return this.data;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getLastSentTime() {
        return this.lastSentTime;
    }

    /**
     * Every send, including a resend, bumps writeCount, which PacketSender compares against its
     * resend cap.
     */
    public void markSent(long now) {
        this.lastSentTime = now;
        this.writeCount += 1;
    }

    /**
     * Restamps the send time and zeroes the write count, so the packet starts its resend allowance
     * afresh.
     */
    public void resetSendTime(long now, int writeCount) {
        this.lastSentTime = now;
        this.writeCount = 0;
    }

    public byte getPriority() {
        return this.priority;
    }

    public byte getSequence() {
        return this.sequence;
    }

    public int getWriteCount() {
        return this.writeCount;
    }

    public void setAcked(boolean flag) {
        this.acked = flag;
    }

    public boolean isAcked() {
        return this.acked;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses priority, sequence and payload length only, so equal-length payloads with
        // different bytes still match; hash sets and list removal rely on this.
        if (null == o || !(o instanceof Packet)) {
            return false;
        }

        Packet p = (Packet)o;
        if (p.priority == this.priority
                && p.sequence == this.sequence
                && p.data.length == this.data.length) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Cached after the first call; a computed value of zero is simply recomputed next time.
        if (0 == this.hash) {
            this.hash = (new StringBuilder(this.priority & 0xFF)).append(this.sequence).append(this.data.length).toString().hashCode();
        }
        return this.hash;
    }

    public Message toMessage() {
        byte[] header = ChunkKind.Data.getData();
        // Layout is header, priority, sequence, payload: with a 10-byte payload the chunk is the
        // header length plus 12 bytes.
        byte[] chunk = new byte[header.length + 2 + this.data.length];
        System.arraycopy(header, 0, chunk, 0, header.length);
        chunk[header.length] = this.priority;
        chunk[header.length + 1] = this.sequence;
        System.arraycopy(this.data, 0, chunk, header.length + 2, this.data.length);
        return new Message(chunk);
    }
}
