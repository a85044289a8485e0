/*
 * Collects packets into groups keyed by their order byte. A group is marked ready once it holds as
 * many distinct packets as the status of the packet just added. Consumers poll nextReadyKey and
 * take the group with removeGroup. evict trims the oldest unfinished group once more than ten
 * groups exist.
 */
package cube.core;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PacketBuffer<T extends DataPacket> {

    private int maxGroups;

    private ConcurrentHashMap<Byte, LinkedList<T>> groups;
    private ConcurrentHashMap<Byte, Long> createTimes;
    private ConcurrentHashMap<Byte, Boolean> readyKeys;

    public PacketBuffer() {
        super();
        this.maxGroups = 10;
        this.groups = new ConcurrentHashMap<Byte, LinkedList<T>>();
        this.createTimes = new ConcurrentHashMap<Byte, Long>();
        this.readyKeys = new ConcurrentHashMap<Byte, Boolean>();
    }

    /**
     * equals decides duplicates, so a repeated packet neither grows the group nor counts twice.
     * With status 3, the third distinct packet marks the group ready.
     */
    public synchronized void add(T packet) {
        Byte order = packet.getOrder();
        LinkedList<T> list = this.groups.get(order);
        if (null == list) {
            list = new LinkedList<T>();
            this.groups.put(order, list);

            this.createTimes.put(order, System.currentTimeMillis());
        }

        if (!list.contains(packet)) {
            list.add(packet);
        }

        // 判断数据包数量
        if (list.size() == packet.getStatus()) {
            this.readyKeys.put(order, true);
        }
    }

    /**
     * Returns any one ready key, in ConcurrentHashMap's unspecified order, or null when none is
     * ready.
     */
    public Byte nextReadyKey() {
        Enumeration<Byte> e = this.readyKeys.keys();
        if (e.hasMoreElements()) {
            return e.nextElement();
        }

        return null;
    }

    public long getCreateTime(Byte order) {
        return this.createTimes.get(order);
    }

    public LinkedList<T> removeGroup(Byte order) {
        this.readyKeys.remove(order);
        this.createTimes.remove(order);
        return this.groups.remove(order);
    }

    /**
     * Removes at most one group per call, and none if the oldest group is already ready; with
     * eleven groups whose oldest is ready, all eleven stay.
     */
    public synchronized void evict() {
        if (this.groups.size() > this.maxGroups) {
            long t = Long.MAX_VALUE;
            Byte key = null;
            Set<Map.Entry<Byte, Long>> set = this.createTimes.entrySet();
            for (Map.Entry<Byte, Long> e : set) {
                if (e.getValue() < t) {
                    t = e.getValue();
                    key = e.getKey();
                }
            }

            if (!this.readyKeys.containsKey(key)) {
                this.groups.remove(key);
                this.createTimes.remove(key);
            }
        }
    }
}
