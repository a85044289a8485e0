package com.drasalia.cache;

import android.graphics.Bitmap;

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
        // The budget is in KB, so the cast holds for any heap.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存值的1/8作为缓存的大小。
        int cacheSize = maxMemory / 8;
        // An image counts by its size in KB, any other value as 1.
        cache = new LruCache<K, V>(cacheSize) {
            @Override
            protected int sizeOf(K key, V value) {
                return value instanceof Bitmap ? ((Bitmap) value).getByteCount() / 1024 : 1;
            }
        };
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
