package com.garsavan.spap.mail.service.mailtask;

import com.drasalia.utils.log.LogUtil;

import java.util.concurrent.BlockingQueue;

/**
 * 邮件任务执行线程
 * <p>
 * Takes tasks from the shared queue one by one and runs them on this thread until quit is called.
 * A task that throws is logged and the next one is taken.
 */
public class TaskDispatcher extends Thread {

    private final BlockingQueue<MailTask> mQueue;

    private volatile boolean mQuit = false;

    public TaskDispatcher(BlockingQueue<MailTask> queue) {
        super("MailTaskDispatcher");
        mQueue = queue;
        setDaemon(true);
    }

    /**
     * Stops the thread once the task it is running (if any) returns; queued tasks stay queued.
     */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!mQuit) {
            MailTask task;
            try {
                task = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            if (mQuit) {
                // taken after quit: put it back for the next dispatcher
                mQueue.add(task);
                return;
            }
            try {
                task.run();
            } catch (Exception e) {
                LogUtil.e("mailtask", "task failed: " + task.getClass().getSimpleName() + " " + e.getMessage());
            }
        }
    }
}
