// Stand-in for OkServer (com.lzy.okserver), which no registry serves: a task run by priority
// (higher first), then in order of submission.
package com.lzy.okserver.task;

import java.util.concurrent.atomic.AtomicLong;

public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static final AtomicLong SEQ = new AtomicLong();

    public final int priority;
    private final long serial = SEQ.getAndIncrement();
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        return serial < other.serial ? -1 : (serial == other.serial ? 0 : 1);
    }
}
