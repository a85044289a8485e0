package com.drasalia.cache;

import androidx.collection.LruCache;

/**
 * desc :  内存缓存
 */
@SuppressWarnings("unchecked")
public class MemoryCache<K, V> implements ICache<K, V> {

    private LruCache<K, V> cache;

    /**
     * 构造方法
     */
    private MemoryCache() {
        // maxMemory returns a long, so a heap above Integer.MAX_VALUE bytes would overflow this
        // cast.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 使用最大可用内存值的1/8作为缓存的大小。
        int cacheSize = maxMemory / 8;
        // With the default sizeOf each entry counts as 1, so this bounds the entry count, not
        // bytes: a 256 MB heap gives 33554432 entries.
        cache = new LruCache<K, V>(cacheSize);
    }

    /**
     * 静态内部类--单例模式
     */
    private static class MemoryCacheHolder {
        /**
         * Holder class defers creating the cache until getInstance is first called; class loading
         * makes that creation thread-safe.
         */
        private static final MemoryCache INSTANCE = new MemoryCache();
    }

    public static MemoryCache getInstance() {
        return MemoryCacheHolder.INSTANCE;
    }

    /**
     * 写入缓存
     */
    @Override
    public void put(K k, V v) {
        // The get marks the key as recently used before it is replaced.
        if (cache.get(k) != null) {
            cache.remove(k);
        }
        cache.put(k, v);
    }

    /**
     * 获取缓存
     */
    @Override
    public V get(K k) {
        return cache.get(k);
    }

    /**
     * 移除缓存
     */
    @Override
    public void remove(K k) {
        if (cache.get(k) != null) {
            cache.remove(k);
        }
    }

    /**
     * @return 是否缓存
     */
    @Override
    public boolean containsKey(K k) {
        // A lookup, so checking a key also refreshes its recency.
        return cache.get(k) != null;
    }

    /**
     * 缓存是否为空
     */
    @Override
    public boolean isEmpty() {
        return cache.size() == 0;
    }

    /**
     * 清除缓存
     */
    @Override
    public void clear() {
        cache.evictAll();
    }
}
