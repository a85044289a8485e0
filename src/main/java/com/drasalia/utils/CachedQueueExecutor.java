/*
 * Builds a pool of at most maxThreads daemon threads whose idle threads end after 60 seconds.
 * Tasks beyond the thread count wait in an unbounded queue.
 */
package com.drasalia.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带排队的缓存线程池：最多 maxThreads 个线程，空闲 60 秒回收，超出的任务排队等待而不是被拒绝。
 */
public class CachedQueueExecutor {

    public static ExecutorService newCachedQueueThreadPool(int maxThreads) {
        // Each pool gets its own counter, so thread names restart at cached-queue-1 in every new
        // pool.
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum sizes are equal because, with an unbounded queue, the pool never grows
        // past its core size. A maxThreads of zero or less makes the constructor throw
        // IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "cached-queue-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        });
        // core threads time out too, so an idle pool keeps no threads
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
