package com.drasalia.utils;

import java.util.concurrent.ExecutorService;

/**
 * 后台线程工具：request 把任务交给共享线程池执行
 */
public class ThreadUtil {

    private static volatile ExecutorService sExecutor;

    private static ExecutorService executor() {
        if (sExecutor == null) {
            synchronized (ThreadUtil.class) {
                if (sExecutor == null) {
                    sExecutor = CachedQueueExecutor.newCachedQueueThreadPool(8);
                }
            }
        }
        return sExecutor;
    }

    public static void request(Runnable task) {
        executor().execute(task);
    }
}
