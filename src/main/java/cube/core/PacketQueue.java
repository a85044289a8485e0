/*
 * Receiving-side reorder buffer: addPacket keeps packets sorted by their one-byte priority,
 * treating a large drop as a wrap from high values back to low ones, and a periodic SweepTask
 * releases runs of consecutive priorities. Released packets go to the ReceiveListener if one is
 * set; otherwise waitPackets threads are woken to drain them. addPacket, the sweep's release and
 * purge steps and the drain in waitPackets synchronize on packets, while lock only serves wait and
 * notify. Once per timeout the sweep purges released packets and drops stale ones through the
 * TimeoutListener.
 */
package cube.core;

import cube.utils.TimeUtils;
import cube.utils.log.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.norvatix.common.Session;

public class PacketQueue {

    private Long id;
    /**
     * Milliseconds; used as the wait limit in waitPackets, the staleness limit for packets and the
     * interval between purges.
     */
    private long timeout;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> sweepFuture;
    private Session session;
    /**
     * Received packets in priority order, including ones already released but not yet purged.
     */
    private LinkedList<Packet> packets;
    /**
     * Packets released by the sweep but not yet handed to a listener or waiter.
     */
    private LinkedList<Packet> readyPackets;
    /**
     * Packets released since the last purge; every release checks this set first, so a packet is
     * not added to readyPackets twice in that span. Matching goes through Packet.equals.
     */
    private HashSet<Packet> queuedPackets;
    private Object lock;
    private SweepTask sweepTask;
    private ReceiveListener receiveListener;
    private TimeoutListener timeoutListener;
    /**
     * Start of the current purge interval; set when a packet arrives into an empty queue and after
     * each purge.
     */
    private long lastSweepTime;
    /**
     * Highest priority currently held, with maxPriorityIndex its first position; addPacket uses
     * both to detect a wrap.
     */
    private byte lastPriority = 0;
    private int maxPriorityIndex = 0;

    /**
     * Minimum number of packets past processedIndex before a sweep releases anything.
     */
    private volatile int threshold = 1;

    /**
     * A priority difference above this from lastPriority, such as 127 against 3, is read as a wrap
     * around the 0 to 127 cycle.
     */
    private final int priorityGap = 102;
    /**
     * Index where the next sweep resumes its scan; reset to 0 at each purge.
     */
    private int processedIndex = 0;

    private boolean closed = false;

    public PacketQueue(Long id, long timeout, ScheduledExecutorService executor, Session session) {
        this.id = id;
        this.timeout = timeout;
        this.executor = executor;
        this.session = session;
        this.packets = new LinkedList<>();
        this.readyPackets = new LinkedList<>();
        this.queuedPackets = new HashSet<>();
        this.lock = new Object();
    }

    public Long getId() {
        return this.id;
    }

    public Session getSession() {
        return this.session;
    }

    public Queue<Packet> getPackets() {
        // A copy taken under the lock, so callers can iterate without holding it.
        LinkedList<Packet> list = new LinkedList<>();
        synchronized (this.packets) {
            list.addAll(this.packets);
        }
        return list;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setTimeoutListener(TimeoutListener l) {
        this.timeoutListener = l;
    }

    public void setReceiveListener(ReceiveListener l) {
        this.receiveListener = l;
        // The sweep is scheduled once, by this call or by waitPackets, whichever comes first.
        if (this.sweepTask == null) {
            this.sweepTask = new SweepTask();
            // 500ms 启动检索，200 ms 周期运行
            this.sweepFuture = this.executor.scheduleWithFixedDelay(this.sweepTask, 500L, 200L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Blocks for up to timeout ms (0 waits until notified) or until the sweep or close notifies,
     * then drains readyPackets; the result may be empty after a plain timeout or a spurious
     * wake-up, and is null once closed.
     */
    public Queue<Packet> waitPackets() throws InterruptedException {
        if (this.closed) {
            return null;
        }

        if (null == this.sweepTask) {
            this.sweepTask = new SweepTask();
            // 500ms 启动检索，200 ms 周期运行
            this.sweepFuture = this.executor.scheduleWithFixedDelay(this.sweepTask, 500L, 200L, TimeUnit.MILLISECONDS);
        }

        synchronized (this.lock) {
            this.lock.wait(this.timeout);
        }

        if (this.closed) {
            return null;
        }

        Queue<Packet> queue = new LinkedList<>();
        synchronized (this.packets) {
            queue.addAll(this.readyPackets);
            this.readyPackets.clear();
        }
        return queue;
    }

    public void addPacket(Packet packet) {
        // Keeps packets sorted by priority with wrap-around; a packet whose priority equals one
        // met during the search is dropped. For example [1,2,5] plus 3 becomes [1,2,3,5], while
        // adding 2 leaves it unchanged.
        byte priority = packet.getPriority();

        synchronized (this.packets) {
            if (this.packets.isEmpty()) {
                this.lastSweepTime = System.currentTimeMillis();

                // 队列为空，直接插入
                this.packets.add(packet);
                this.lastPriority = priority;
                this.maxPriorityIndex = 0;
            } else {
                // -1 means no insertion.
                int idx = -1;

                // With [120,125,127] and incoming 3, the gap of 124 exceeds 102 and 127 is the
                // tail, so idx becomes 3 and the search, starting past the tail, runs no steps and
                // leaves it appended.
                int start = 0;
                // 检查是否跨过了循环点
                if (Math.abs(this.lastPriority - priority) > this.priorityGap) {
                    // 如果最大点为尾部
                    if (this.maxPriorityIndex == this.packets.size() - 1) {
                        idx = this.maxPriorityIndex + 1;
                    }

                    start = this.maxPriorityIndex + 1;
                }

                int size = this.packets.size();
                for (int i = start; i < size; ++i) {
                    Packet p1 = this.packets.get(i);
                    Packet p2 = null;
                    if (i + 1 < size) {
                        p2 = this.packets.get(i + 1);
                    }

                    // An equal priority breaks without setting idx, which is how duplicates are
                    // rejected.
                    if (priority <= p1.getPriority()) {
                        if (priority < p1.getPriority()) {
                            idx = i;
                        }
                        break;
                    } else {
                        if (null != p2) {
                            // Insert after p1 when the new priority fits below p2, or when p2 < p1
                            // marks the wrap point.
                            if (priority < p2.getPriority() || p2.getPriority() < p1.getPriority()) {
                                idx = i + 1;
                                break;
                            }
                        } else {
                            idx = i + 1;
                            break;
                        }
                    }
                }

                if (idx >= 0) {
                    // 在指定位置执行插入
                    this.packets.add(idx, packet);

                    // After an insert, rescan the whole list for the highest priority and its
                    // first index.
                    this.lastPriority = 0;
                    this.maxPriorityIndex = 0;
                    int c = 0;
                    for (Packet p : this.packets) {
                        priority = p.getPriority();
                        if (priority > this.lastPriority) {
                            this.lastPriority = priority;
                            this.maxPriorityIndex = c;
                        }
                        ++c;
                    }
                }
            }
        }
    }

    public void close() {
        // cancel(false) lets a running sweep finish; notifyAll then wakes waitPackets callers,
        // which see closed and return null.
        this.closed = true;
        this.receiveListener = null;

        if (null != this.sweepTask) {
            // 取消任务
            this.sweepFuture.cancel(false);
            this.sweepTask = null;
            this.sweepFuture = null;
        }

        // 解锁
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Runs first after 500 ms and then 200 ms after each run ends: it releases consecutive runs,
     * hands them off, and purges once per timeout.
     */
    public class SweepTask implements Runnable {
        @Override
        public void run() {
            long now = TimeUtils.currentTimeMillis();

            synchronized (PacketQueue.this.packets) {
                if (PacketQueue.this.packets.isEmpty()) {
                    return;
                }

                int start = PacketQueue.this.processedIndex;
                int size = PacketQueue.this.packets.size();
                // With fewer than threshold packets past processedIndex the loop is skipped,
                // though delivery and purging still run.
                if (size - start < PacketQueue.this.threshold) {
                    size = start;
                }
                for (int i = start; i < size; ++i) {
                    Packet p1 = PacketQueue.this.packets.get(i);
                    Packet p2 = null;
                    if (i + 1 < size) {
                        p2 = PacketQueue.this.packets.get(i + 1);
                    }

                    if (null != p2) {
                        // A pair is releasable when p2 follows p1 by one, or wraps from 127 to 0;
                        // the first gap stops the scan and holds later packets back.
                        if (p1.getPriority() + 1 == p2.getPriority()) {
                            if (!PacketQueue.this.queuedPackets.contains(p1)) {
                                PacketQueue.this.readyPackets.add(p1);
                                PacketQueue.this.queuedPackets.add(p1);
                            }
                            if (!PacketQueue.this.queuedPackets.contains(p2)) {
                                PacketQueue.this.readyPackets.add(p2);
                                PacketQueue.this.queuedPackets.add(p2);
                            }

                            PacketQueue.this.processedIndex = i + 1;
                        }
                        else if (p1.getPriority() == (byte)127 && p2.getPriority() == (byte)0) {
                            if (!PacketQueue.this.queuedPackets.contains(p1)) {
                                PacketQueue.this.readyPackets.add(p1);
                                PacketQueue.this.queuedPackets.add(p1);
                            }
                            if (!PacketQueue.this.queuedPackets.contains(p2)) {
                                PacketQueue.this.readyPackets.add(p2);
                                PacketQueue.this.queuedPackets.add(p2);
                            }

                            PacketQueue.this.processedIndex = i + 1;
                        }
                        else {
                            break;
                        }
                    }
                    else {
                        // 检查最后一个包的超时情况
                        if (now - p1.getLastSentTime() >= PacketQueue.this.timeout) {
                            if (!PacketQueue.this.queuedPackets.contains(p1)) {
                                PacketQueue.this.readyPackets.add(p1);
                                PacketQueue.this.queuedPackets.add(p1);
                            }
                            PacketQueue.this.processedIndex = i;
                        }
                    }
                }
            }

            if (!PacketQueue.this.readyPackets.isEmpty()) {
                // With a listener the ready list is passed and cleared here; otherwise it is left
                // for waitPackets to drain after the notify.
                if (null != PacketQueue.this.receiveListener) {
                    PacketQueue.this.receiveListener.onReceive(PacketQueue.this, PacketQueue.this.readyPackets);
                    PacketQueue.this.readyPackets.clear();
                }
                else {
                    // 解锁等待线程
                    synchronized (PacketQueue.this.lock) {
                        PacketQueue.this.lock.notifyAll();
                    }
                }
            }

            // Once timeout ms have passed since lastSweepTime, purge: released packets are removed
            // from the list by equality, then any remaining packet whose last send is older than
            // timeout is dropped and reported.
            if (now - PacketQueue.this.lastSweepTime >= PacketQueue.this.timeout) {
                // 同步信息
                synchronized (PacketQueue.this.packets) {
                    // 删除读取包
                    Iterator<Packet> iter = PacketQueue.this.queuedPackets.iterator();
                    while (iter.hasNext()) {
                        Packet p1 = iter.next();
                        PacketQueue.this.packets.remove(p1);
                    }

                    if (!PacketQueue.this.packets.isEmpty()) {
                        // 判断包是否超时
                        iter = PacketQueue.this.packets.iterator();
                        while (iter.hasNext()) {
                            Packet p1 = iter.next();
                            if (now - p1.getLastSentTime() > PacketQueue.this.timeout) {
                                iter.remove();

                                if (null != PacketQueue.this.timeoutListener) {
                                    PacketQueue.this.timeoutListener.onTimeout(PacketQueue.this, p1);
                                }

                                LogUtil.d(this.getClass().getSimpleName(), "Packet timeout: " + p1.getPriority() + "/" + p1.getSequence());
                            }
                        }
                    }

                    // Released packets are gone, so release tracking restarts from index 0.
                    PacketQueue.this.queuedPackets.clear();
                    PacketQueue.this.processedIndex = 0;

                    // 更新最新的扫描时间
                    PacketQueue.this.lastSweepTime = now;

                    // 提取最大值
                    PacketQueue.this.lastPriority = 0;
                    int c = 0;
                    Iterator<Packet> priter = PacketQueue.this.packets.iterator();
                    while (priter.hasNext()) {
                        Packet p = priter.next();
                        byte priority = p.getPriority();
                        if (priority > PacketQueue.this.lastPriority) {
                            PacketQueue.this.lastPriority = priority;
                            PacketQueue.this.maxPriorityIndex = c;
                        }
                        ++c;
                    }
                }
            }
        }
    }
}
