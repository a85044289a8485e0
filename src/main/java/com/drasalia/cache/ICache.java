package com.drasalia.cache;

/**
 * desc :  缓存接口
 */
interface ICache<K, V> {
    /**
     * 写入缓存
     */
    void put(K k, V v);

    /**
     * 获取缓存
     */
    V get(K k);

    /**
     * 移除缓存
     */
    void remove(K k);

    /**
     * 是否缓存
     */
    boolean containsKey(K k);

    /**
     * 缓存是否为空
     */
    boolean isEmpty();

    /**
     * 清除缓存
     */
    void clear();
}
