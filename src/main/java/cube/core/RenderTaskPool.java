package cube.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Hands out RenderTask objects for reuse. Tasks come back through recycle and go out again through
 * obtain, both under the pool's monitor.
 */
public class RenderTaskPool {
    private static RenderTaskPool instance;

    private LinkedList<RenderTask> pendingTasks;
    private Set<Long> usedKeys;

    private RenderTaskPool() {
        pendingTasks = new LinkedList<>();
        usedKeys = new HashSet<>();
    }

    public static RenderTaskPool getInstance() {
        if (null == instance) {
            synchronized (RenderTaskPool.class) {
                if (null == instance) {
                    instance = new RenderTaskPool();
                }
            }
        }
        return instance;
    }

    /**
     * A task whose serial number has already been marked is never queued again, so each serial
     * number enters the queue at most once over the pool's lifetime.
     */
    public synchronized void recycle(RenderTask task) {
        if (!this.markKey(task.getSerialNumber())) {
            pendingTasks.addLast(task);
        }
    }

    public synchronized RenderTask obtain(Canvas canvas, Bitmap src) {
        RenderTask task;
        if (pendingTasks.size() == 0) {
            task = new RenderTask();
            task.setBitmap(src);
            task.setCanvas(canvas);
            task.setState(RenderTask.TaskState.EXECUTE);
        } else {
            // With two or more queued tasks, the oldest is removed and handed out as FINISHED. A
            // sole queued task is removed and handed out as EXECUTE.
            if (pendingTasks.size() > 1) {
                task = pendingTasks.removeFirst();
                task.setState(RenderTask.TaskState.FINISHED);
            } else {
                // The sole queued task is taken out of the queue, so no later call returns this
                // same object while it is in use.
                task = pendingTasks.removeLast();
                task.setState(RenderTask.TaskState.EXECUTE);
            }
            task.setBitmap(src);
            task.setCanvas(canvas);
        }
        return task;
    }

    /**
     * Returns true if the key was already present. Otherwise it records the key and returns false.
     * It locks usedKeys rather than the pool, so it can also be called outside recycle.
     */
    public boolean markKey(long key) {
        synchronized (usedKeys) {
            if (usedKeys.contains(key)) {
                return true;
            } else {
                usedKeys.add(key);
                return false;
            }
        }
    }
}
