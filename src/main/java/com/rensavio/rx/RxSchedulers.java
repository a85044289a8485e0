/*
 * Hands out lazily created, process-wide RxJava schedulers: three each backed by its own started
 * HandlerThread, so work sent to one runs one task at a time on that thread, and an io scheduler
 * wrapping a CachedQueueExecutor pool. All four getters share the class lock and build each
 * scheduler at most once.
 */
package com.rensavio.rx;

import android.os.HandlerThread;

import com.drasalia.utils.CachedQueueExecutor;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提供多个Scheduler：
 * 实时消息、联系人、最近会话各自运行在单独的线程中，
 * io任务运行在线程池中，结果可切回android UI主线程。
 * */
public class RxSchedulers {

    // 实时消息处理器
    private static volatile Scheduler messageScheduler = null;
    // 联系人处理器
    private static volatile Scheduler contactScheduler = null;
    // 最近会话处理器
    private static volatile Scheduler recentSessionScheduler = null;
    // io线程池
    private static volatile Scheduler ioScheduler = null;

    /**
     * The unlocked null check skips the lock after creation; the locked recheck stops two racing
     * callers from each starting a HandlerThread; volatile publishes the built scheduler to other
     * threads.
     */
    public static Scheduler message() {
        if (messageScheduler == null) {
            synchronized (RxSchedulers.class) {
                if (messageScheduler == null) {
                    messageScheduler = createScheduler("message");
                }
            }
        }
        return messageScheduler;
    }

    public static Scheduler contacts() {
        if (contactScheduler == null) {
            synchronized (RxSchedulers.class) {
                if (contactScheduler == null) {
                    contactScheduler = createScheduler("contacts");
                }
            }
        }
        return contactScheduler;
    }

    public static Scheduler recentSession() {
        if (recentSessionScheduler == null) {
            synchronized (RxSchedulers.class) {
                if (recentSessionScheduler == null) {
                    recentSessionScheduler = createScheduler("recent_session");
                }
            }
        }
        return recentSessionScheduler;
    }

    public static Scheduler io() {
        if(ioScheduler == null) {
            synchronized (RxSchedulers.class) {
                if(ioScheduler == null) {
                    ioScheduler = Schedulers.from(CachedQueueExecutor.newCachedQueueThreadPool(100));
                }
            }
        }
        return ioScheduler;
    }

    // 运行在io线程。结果返回在UI主线程
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Subscription and unsubscription work run on the shared io pool, while observeOn
                // moves every emission downstream onto the Android main thread.
                return tObservable.subscribeOn(io())
                                  .unsubscribeOn(io())
                                  .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // 每个Scheduler运行在各自的HandlerThread上
    private static Scheduler createScheduler(String schedulerName) {
        HandlerThread handlerThread = new HandlerThread(schedulerName);
        // The thread must be started first, since HandlerThread.getLooper returns null for a
        // thread that is not alive.
        handlerThread.start();
        return AndroidSchedulers.from(handlerThread.getLooper());
    }
}
