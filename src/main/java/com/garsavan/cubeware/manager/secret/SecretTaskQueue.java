/*
 * Tracks pending self-deleting message tasks and starts each on its own Timer, with all methods
 * synchronized on the queue object.
 */
package com.garsavan.cubeware.manager.secret;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class SecretTaskQueue {
    private List<SecretTask> queue = new LinkedList<>();

    public synchronized void addTask(SecretTask task) {
        if (task != null) {
            queue.add(task);
        }
        // Runs even for a null task, rescanning the queue for tasks not yet started.
        startTask();
    }

    public synchronized void finishTask(SecretTask task) {
        if (task != null) {
            task.setState(SecretTask.State.FINISHED);
            queue.remove(task);
        }
    }

    public synchronized void startTask() {
        if (queue.isEmpty()) {
            return;
        }
        for (SecretTask task : queue) {
            // Only NEW tasks are scheduled, so rescans never schedule a RUNNING task again, which
            // a TimerTask would refuse.
            if (SecretTask.State.NEW.equals(task.getState())) {
                task.setState(SecretTask.State.RUNNING);
                // Each task gets its own Timer, and thus its own background thread, on which run
                // executes.
                Timer timer = new Timer();
                timer.schedule(task, task.mDelay);
            }
        }
    }
}
