package cube.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work of the engine: request() runs a task on the worker pool, schedule() runs a
 * task later (once, or repeatedly with a period), cancelSchedule() stops it by its Runnable.
 */
public final class ThreadUtil {

    private static final AtomicInteger counter = new AtomicInteger(0);

    private static final ThreadFactory factory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "CubeWorker-" + counter.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    };

    private static ExecutorService executor;
    private static ScheduledExecutorService scheduler;
    private static final Map<Runnable, ScheduledFuture<?>> schedules = new ConcurrentHashMap<Runnable, ScheduledFuture<?>>();

    private ThreadUtil() {
    }

    private static synchronized ExecutorService executor() {
        if (null == executor || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool(factory);
        }
        return executor;
    }

    private static synchronized ScheduledExecutorService scheduler() {
        if (null == scheduler || scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(4, factory);
        }
        return scheduler;
    }

    public static void request(Runnable task) {
        if (null != task) {
            executor().execute(task);
        }
    }

    /**
     * Runs the task once at once on the scheduler.
     */
    public static void schedule(Runnable task) {
        schedule(task, 0L);
    }

    /**
     * Runs the task once after delay ms. A task scheduled again replaces its earlier schedule.
     */
    public static void schedule(final Runnable task, long delay) {
        if (null == task) {
            return;
        }
        cancelSchedule(task);
        ScheduledFuture<?> f = scheduler().schedule(new Runnable() {
            @Override
            public void run() {
                schedules.remove(task);
                task.run();
            }
        }, Math.max(0L, delay), TimeUnit.MILLISECONDS);
        schedules.put(task, f);
    }

    /**
     * Runs the task after delay ms and then every period ms until cancelled.
     */
    public static void schedule(final Runnable task, long delay, long period) {
        if (null == task) {
            return;
        }
        if (period <= 0) {
            schedule(task, delay);
            return;
        }
        cancelSchedule(task);
        ScheduledFuture<?> f = scheduler().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    cube.utils.log.LogUtil.e("ThreadUtil", e);
                }
            }
        }, Math.max(0L, delay), period, TimeUnit.MILLISECONDS);
        schedules.put(task, f);
    }

    public static void cancelSchedule(Runnable task) {
        if (null == task) {
            return;
        }
        ScheduledFuture<?> f = schedules.remove(task);
        if (null != f) {
            f.cancel(false);
        }
    }

    /**
     * Cancels every scheduled task.
     */
    public static void releaseSchedules() {
        for (ScheduledFuture<?> f : schedules.values()) {
            f.cancel(false);
        }
        schedules.clear();
    }
}
