/*
 * Holds one process-wide priority queue of mail tasks and a fixed array of TaskDispatcher threads,
 * each given that same queue. The singleton's constructor starts the dispatchers at once. addTask
 * enqueues, cancelAll quits the dispatchers and empties the queue, and startTask replaces the
 * dispatchers with new ones.
 */
package com.garsavan.spap.mail.service.mailtask;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 邮件队列管理类
 */
public class MailTaskManager {

    /**
     * volatile lets the unlocked check in getInstance see a fully built instance, so the lock is
     * taken only while the first instance is being created.
     */
    private static volatile MailTaskManager ourInstance;

    private PriorityBlockingQueue<MailTask> mQueue = new PriorityBlockingQueue<>();

    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    private TaskDispatcher[] mTaskDispatchers;
    //核心线程
    private static final int MAX_POOL_SIZE = 1;

    private MailTaskManager() {
        mTaskDispatchers = new TaskDispatcher[MAX_POOL_SIZE];
        startTask();
    }

    public static MailTaskManager getInstance() {
        if (ourInstance == null) {
            synchronized (MailTaskManager.class) {
                if (ourInstance == null) {
                    ourInstance = new MailTaskManager();
                }
            }
        }
        return ourInstance;
    }

    public void stop() {
        if (mTaskDispatchers != null) {
            for (TaskDispatcher dispatcher : mTaskDispatchers) {
                if (dispatcher != null) {
                    dispatcher.quit();
                }
            }
        }
    }

    public void startTask() {
        // The current dispatchers are told to quit before their slots are overwritten. On the
        // first call from the constructor every slot is still null, so nothing is quit.
        stop();
        for (int i = 0; i < mTaskDispatchers.length; i++) {
            TaskDispatcher taskDispatcher = new TaskDispatcher(mQueue);
            mTaskDispatchers[i] = taskDispatcher;
            taskDispatcher.start();
        }
    }

    public void cancelAll() {
        stop();
        if (mQueue != null) {
            mQueue.clear();
        }
    }

    public void cancelTask(MailTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    public void addTask(MailTask task) {
        task.setSequence(0);
        mQueue.add(task);
    }

    public int getQueueTaskSize() {
        return mQueue.size();
    }
}
