// Stand-in for OkServer (com.lzy.okserver), which no registry serves: a fixed number of worker
// threads taking queued tasks by priority.
package com.lzy.okserver.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds its executor once, on first use, with core and maximum size kept equal and clamped to
 * 1..5. Queued tasks wait in a priority queue ordered by PriorityRunnable, and idle daemon threads
 * end after one second.
 */
public class PriorityThreadPool {
    private static final int MAX_POOL_SIZE = 5;

    private final String name;
    private int corePoolSize = 3;
    private ThreadPoolExecutor executor;

    public PriorityThreadPool(String name) {
        this.name = name;
    }

    public synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 1, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    /** Number of tasks that run at the same time (1..5). */
    public synchronized void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) corePoolSize = 1;
        if (corePoolSize > MAX_POOL_SIZE) corePoolSize = MAX_POOL_SIZE;
        this.corePoolSize = corePoolSize;
        if (executor != null) {
            if (corePoolSize > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(corePoolSize);
                executor.setCorePoolSize(corePoolSize);
            } else {
                executor.setCorePoolSize(corePoolSize);
                executor.setMaximumPoolSize(corePoolSize);
            }
        }
    }

    public void execute(PriorityRunnable runnable) {
        getExecutor().execute(runnable);
    }

    public boolean remove(PriorityRunnable runnable) {
        return getExecutor().remove(runnable);
    }
}
