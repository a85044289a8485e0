package com.garsavan.spap.mail.service.mailtask;

import com.drasalia.utils.log.LogUtil;

/**
 * 邮件任务基类
 * <p>
 * A unit of remote mail work (fetch, send, folder listing) that MailTaskManager queues and a
 * TaskDispatcher thread runs. Tasks are ordered by priority first (higher runs first) and then by
 * sequence (lower runs first); equal tasks come out in no fixed order.
 */
public abstract class MailTask implements Runnable, Comparable<MailTask> {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private int mSequence;
    private Priority mPriority = Priority.NORMAL;

    /**
     * Subclasses call this first and then do their work; it only logs which task starts.
     */
    @Override
    public void run() {
        LogUtil.i("mailtask", "run " + getClass().getSimpleName() + " sequence:" + mSequence);
    }

    public abstract void cancel();

    public abstract boolean isRunning();

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Priority priority) {
        mPriority = priority == null ? Priority.NORMAL : priority;
    }

    @Override
    public int compareTo(MailTask other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        // Higher priority first; the same priority keeps the order of the sequence numbers.
        return left == right ? mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }
}
