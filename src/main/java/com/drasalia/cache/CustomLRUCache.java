/*
 * Fixed-capacity cache that drops the least recently accessed entry once the capacity is exceeded.
 * Every public method locks the cache instance around one access-ordered LinkedHashMap.
 */
package com.drasalia.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 固定容量的 LRU 缓存：超过容量时移除最久未访问的项（线程安全）
 */
public class CustomLRUCache<K, V> implements ICache<K, V> {

    private final LinkedHashMap<K, V> map;

    public CustomLRUCache(final int capacity) {
        // The third argument, true, orders entries by access, so both get and put move a key to
        // the newest end.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // This runs after each insert. With capacity 0, the entry just put is evicted at
                // once.
                return size() > capacity;
            }
        };
    }

    @Override
    public synchronized void put(K k, V v) {
        map.put(k, v);
    }

    /**
     * This is synchronized even though it only reads, because in access order a get reorders the
     * map.
     */
    @Override
    public synchronized V get(K k) {
        return map.get(k);
    }

    @Override
    public synchronized void remove(K k) {
        map.remove(k);
    }

    @Override
    public synchronized boolean containsKey(K k) {
        return map.containsKey(k);
    }

    @Override
    public synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }
}
