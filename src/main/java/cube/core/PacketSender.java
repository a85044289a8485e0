/*
 * Sender side of the link: enqueue stamps each packet with a cyclic 0 to 127 sequence and buffers
 * it, and each transmit call writes queued ACKs, resends unacknowledged window packets, sends new
 * packets into the 128-slot PacketWindow, retires acknowledged ones and moves expired ones to a
 * timed-out list. A transfer rate meter counts every byte written and can stop new sends when its
 * rate delta is negative. Work is phased by sendRound: resends and rate updates on even rounds,
 * timeout checks every third round and history pruning every 25th.
 */
package cube.core;

import cube.utils.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.norvatix.common.Message;
import net.norvatix.common.Session;

/**
 * 数据包发送端。
 */
public class PacketSender {
    private Session session;

    /**
     * Packets waiting for a window slot, capped at maxBufferSize.
     */
    private LinkedList<Packet> sendBuffer;
    private PacketWindow window;
    /**
     * ACKs to write at the start of the next transmit.
     */
    private LinkedList<Verifier> pendingAcks;
    /**
     * Dedup histories for markAcked and markConfirmed, matched via Packet.equals and pruned every
     * 25 rounds.
     */
    private LinkedList<Packet> ackedPackets;
    private LinkedList<Packet> confirmedPackets;
    /**
     * Packets given up on, collected through drainTimedOut.
     */
    private ArrayList<Packet> timedOutPackets;
    /**
     * Next sequence to assign, kept in 0 to 127.
     */
    private byte sendSequence = 0;

    /**
     * A window packet is resent only if its last send was more than this many ms ago.
     */
    private final long minResendInterval = 400L;
    /**
     * 数据包最长超时时间（毫秒）。
     */
    private long dataTimeout = 6000;
    /**
     * A packet is resent only while its writeCount is below this; the first send already counts as
     * one write.
     */
    private int maxWriteCount = 2;
    private final int maxBufferSize = 256;
    private int sendRound = 0;
    private int bytesWritten = 0;
    private int lastEstimate = 0;
    private TransferRateMeter estimator;

    public PacketSender(Session session) {
        this.session = session;
        this.sendBuffer = new LinkedList<>();
        this.window = new PacketWindow();
        this.pendingAcks = new LinkedList<>();
        this.ackedPackets = new LinkedList<>();
        this.confirmedPackets = new LinkedList<>();
        this.timedOutPackets = new ArrayList<>();
        this.estimator = new TransferRateMeter();
    }

    /**
     * Sets the rate meter's target; the window's 128-packet capacity is unchanged.
     */
    public void setWindowSize(int windowSize) {
        this.estimator.setTargetRate(windowSize);
    }

    public void setDataTimeout(long timeout) {
        this.dataTimeout = timeout;
    }

    public Session getSession() {
        return this.session;
    }

    public void enqueue(Packet packet) throws IOException {
        synchronized (this.sendBuffer) {
            // At 256 buffered packets enqueue fails with IOException rather than blocking.
            if (this.sendBuffer.size() >= this.maxBufferSize) {
                throw new IOException("Sending buffer overflow");
            }

            // Priority and sequence get the same value; the increment takes 127 to -128, which is
            // reset to 0.
            packet.setPriority(this.sendSequence);
            packet.setSequence(this.sendSequence);

            if (++this.sendSequence < 0) {
                this.sendSequence = 0;
            }

            this.sendBuffer.addLast(packet);
        }
    }

    public void enqueueFirst(Packet packet) throws IOException {
        synchronized (this.sendBuffer) {
            if (this.sendBuffer.size() >= this.maxBufferSize) {
                throw new IOException("Sending buffer overflow");
            }

            // Puts a packet back at the head with its existing sequence and a zeroed write count;
            // skipped when the head already has that sequence.
            packet.resetSendTime(System.currentTimeMillis(), 0);

            if (this.sendBuffer.isEmpty() || this.sendBuffer.getFirst().getSequence() != packet.getSequence()) {
                this.sendBuffer.addFirst(packet);
            }
        }
    }

    public int getBufferSize() {
        synchronized (this.sendBuffer) {
            return this.sendBuffer.size();
        }
    }

    /**
     * 获取发送队列的数据包。
     */
    public List<Packet> drainBuffer() {
        // Steps sendSequence back once per drained packet, wrapping 0 to 127, so the next enqueue
        // reuses those numbers: sequence 2 with three buffered packets goes 1, 0, 127. Returns
        // null when empty.
        synchronized (this.sendBuffer) {
            if (!this.sendBuffer.isEmpty()) {
                int size = this.sendBuffer.size();
                // 减少计数
                for (int i = 0; i < size; ++i) {
                    if (this.sendSequence == 0) {
                        this.sendSequence = (byte)127;
                    }
                    else {
                        this.sendSequence -= 1;
                    }
                }

                // 获取消息队列
                ArrayList<Packet> list = new ArrayList<>(this.sendBuffer);
                this.sendBuffer.clear();
                return list;
            }
        }

        return null;
    }

    /**
     * 将 ACK 数据保存到队列尾部。
     */
    public void addAck(Verifier ack) {
        synchronized (this.pendingAcks) {
            this.pendingAcks.add(ack);
        }
    }

    /**
     * 查找指定序列的数据包。
     */
    public Packet findPacket(Verifier v) {
        // findBySequence marks a pending match as acked; if none is pending, history holds
        // recently retired packets.
        Packet packet = this.window.findBySequence(v.getType());
        if (null == packet) {
            packet = this.window.findInHistory(v.getType());
        }
        return packet;
    }

    /**
     * 将 Ack 保存到历史记录，并返回是否新添加。
     */
    public boolean markAcked(Packet packet) {
        synchronized (this.ackedPackets) {
            // True only the first time an equal packet is recorded.
            if (this.ackedPackets.contains(packet)) {
                return false;
            }

            this.ackedPackets.add(packet);
        }

        return true;
    }

    /**
     * 将 Confirm 保存到历史记录，并返回是否新添加。
     */
    public boolean markConfirmed(Packet packet) {
        synchronized (this.confirmedPackets) {
            if (this.confirmedPackets.contains(packet)) {
                return false;
            }

            this.confirmedPackets.add(packet);
        }

        return true;
    }

    /**
     * 取走超时的数据包。
     */
    public List<Packet> drainTimedOut() {
        // Returns a copy and clears the list, or null if nothing timed out.
        synchronized (this.timedOutPackets) {
            if (this.timedOutPackets.isEmpty()) {
                return null;
            }

            ArrayList<Packet> list = new ArrayList<>(this.timedOutPackets.size());
            list.addAll(this.timedOutPackets);
            this.timedOutPackets.clear();
            return list;
        }
    }

    public int getLastEstimate() {
        return this.lastEstimate;
    }

    public int getBytesWritten() {
        return this.bytesWritten;
    }

    public int getRate() {
        return Math.round(this.estimator.getLatestRate());
    }

    public SendResult transmit(int packetWriteLimit, int packetResendLimit, long now) {
        // bytesWritten covers only this call; sendRound drives the periodic phases below.
        this.bytesWritten = 0;

        ++this.sendRound;

        // 写入 ACK
        int ackCount = 0;
        // Writes up to packetWriteLimit queued ACKs, each removed under the lock and written
        // outside it.
        while (ackCount < packetWriteLimit) {
            // 取 ACK 数据包
            Verifier ack = null;
            synchronized (this.pendingAcks) {
                if (this.pendingAcks.isEmpty()) {
                    break;
                }

                ack = this.pendingAcks.removeFirst();
            }

            if (null != ack) {
                ++ackCount;
                Message msg = ack.toMessage();
                this.session.write(msg);
                this.estimator.addBytes(msg.length());
                this.bytesWritten += msg.length();
            }
        }

        // 写入数据包重发包
        int count = 0;
        boolean resend = false;
        // 偶数回合才重发数据
        if (this.sendRound % 2 == 0) {
            if (!this.window.isEmpty()) {
                List<Packet> packets = this.window.getPending();
                // getPending returns the window's live list, so it is locked here while iterating.
                synchronized (packets) {
                    for (Packet packet : packets) {
                        if (!packet.isAcked()) {
                            // 如果写入参数大于1，那么密集检验发送超时的包进行重传
                            if (packet.getWriteCount() < this.maxWriteCount) {
                                if (now - packet.getLastSentTime() > this.minResendInterval) {
                                    ++count;
                                    resend = true;
                                    // 发送数据包
                                    Message msg = packet.toMessage();

                                    this.session.write(msg);
                                    this.estimator.addBytes(msg.length());
                                    this.bytesWritten += msg.length();

                                    packet.markSent(now);

                                    LogUtil.w(PacketSender.class.getSimpleName(), "resend packet: " + packet.getSequence());

                                    if (count > packetResendLimit) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The rate is recomputed on even rounds only, while the delta is read every round.
        if (this.sendRound % 2 == 0) {
            // 更新速率
            this.estimator.updateRate(now);
        }

        int estimate = this.estimator.getRateDelta();
        // 小于0，打印日志
        if (estimate < 0) {
            if (this.lastEstimate >= 0) {
                LogUtil.d(this.getClass().getSimpleName(), "Estimate value is negative: " + estimate);
            }

            count = Integer.MAX_VALUE;
        }

        this.lastEstimate = estimate;

        // 写入数据包
        while (!this.window.isFull() && count < packetResendLimit) {
            // Fills the window up to 128 packets in buffer order while count stays below
            // packetResendLimit: with a limit of 10 and 4 resends, at most 6 new packets go out.
            Packet packet = null;

            synchronized (this.sendBuffer) {
                if (this.sendBuffer.isEmpty()) {
                    break;
                }

                // 取消息
                packet = this.sendBuffer.removeFirst();
            }

            ++count;

            // 发送数据包
            Message msg = packet.toMessage();
            this.session.write(msg);
            this.estimator.addBytes(msg.length());
            this.bytesWritten += msg.length();

            // For a packet with writeCount 0 this makes it 1, leaving one resend under
            // maxWriteCount of 2.
            packet.markSent(now);

            // 加入 Window
            this.window.push(packet);
        }

        // 检查 Window 头部的消息是否已经确认接收，如果是则删除
        while (!this.window.isEmpty()) {
            // Acknowledged packets leave only from the head, into history, so retirement keeps
            // send order and an acked packet behind an unacked one waits.
            Packet packet = this.window.peekFirst();

            if (packet.isAcked()) {
                this.window.pollFirst();
            }
            else {
                break;
            }
        }

        // 每隔 3 次循环查找一次超时的数据包
        if (this.sendRound % 3 == 0) {
            // Every third round, head packets older than dataTimeout since creation are checked:
            // one whose writeCount is below 2 gets markSent with a time 400 ms back, which also
            // adds a write, and the scan stops; one at the cap is moved to timedOutPackets without
            // history and the next head is examined.
            while (!this.window.isEmpty()) {
                Packet packet = this.window.peekFirst();

                // 查找指定超时时间的包
                if (!packet.isAcked() && now - packet.getCreateTime() > this.dataTimeout) {
                    // 如果写入参数大于1，那么密集检验发送超时的包进行重传
                    if (packet.getWriteCount() < this.maxWriteCount) {
                        // 模拟重传，避免被其他包覆盖顺序，但是能够使得下一次正常循环时进行重传
                        packet.markSent(now - this.minResendInterval);

                        LogUtil.w(PacketSender.class.getSimpleName(), "Data packet write counts : " + packet.getSequence() + ", " + packet.getWriteCount());
                        break;
                    }
                    else {
                        // 超过两次发送，移除报文
                        Packet pkt = this.window.poll(false);
                        synchronized (this.timedOutPackets) {
                            this.timedOutPackets.add(pkt);
                        }

                        LogUtil.w(PacketSender.class.getSimpleName(), "remove timeout packet: " + pkt.getSequence());
                    }
                }
                else {
                    break;
                }
            }
        }

        // 清理 confirmed
        if (this.sendRound % 25 == 0) {
            // Every 25 rounds, each history holding over 102 entries drops those created more than
            // 5000 ms ago.
            synchronized (this.confirmedPackets) {
                int size = this.confirmedPackets.size();
                if (size > 102) {
                    int index = 0;
                    while (!this.confirmedPackets.isEmpty() && index < this.confirmedPackets.size()) {
                        Packet pkt = this.confirmedPackets.get(index);
                        if (now - pkt.getCreateTime() > 5000) {
                            this.confirmedPackets.remove(index);
                        }
                        else {
                            ++index;
                        }
                    }
                }
            }

            synchronized (this.ackedPackets) {
                // 5 秒钟
                int size = this.ackedPackets.size();
                if (size > 102) {
                    int index = 0;
                    while (!this.ackedPackets.isEmpty() && index < this.ackedPackets.size()) {
                        Packet pkt = this.ackedPackets.get(index);
                        if (now - pkt.getCreateTime() > 5000) {
                            this.ackedPackets.remove(index);
                        }
                        else {
                            ++index;
                        }
                    }
                }
            }
        }

        // 定期重置循环
        if (this.sendRound >= 360000) {
            // 360000 is divisible by 2, 3 and 25, so the round phases continue unbroken after the
            // reset.
            this.sendRound = 0;

            synchronized (this.timedOutPackets) {
                this.timedOutPackets.clear();
            }
        }

        // Resend takes precedence over a negative rate delta, which gives Estimate.
        return resend ? SendResult.Resend : (estimate < 0 ? SendResult.Estimate : SendResult.Default);
    }

    /**
     * Orders packets by ascending sequence with no wrap handling, so 0 sorts before 127.
     */
    public class SequenceComparator implements Comparator {
        protected SequenceComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareSequence((Packet)o1, (Packet)o2);
        }

        public int compareSequence(Packet p1, Packet p2) {
            return p1.getSequence() - p2.getSequence();
        }
    }

    /**
     * Outcome reported by transmit.
     */
    public enum SendResult {
        Default,
        Estimate,
        /**
         * 当前循环进行了数据包重传。
         */
        Resend,
    }
}
