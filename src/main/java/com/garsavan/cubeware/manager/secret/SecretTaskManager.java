/*
 * Lazily created singleton that forwards task registration and completion to one shared
 * SecretTaskQueue, so every SecretTask goes through the same queue.
 */
package com.garsavan.cubeware.manager.secret;

public class SecretTaskManager {
    public static volatile SecretTaskManager mInstance = null;
    private SecretTaskQueue mQueue = new SecretTaskQueue();

    private SecretTaskManager() {
    }

    public static SecretTaskManager getInstance() {
        // Double-checked locking; the volatile field lets the outer unlocked check see a fully
        // built instance.
        if (mInstance == null) {
            synchronized (SecretTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new SecretTaskManager();
                }
            }
        }
        return mInstance;
    }

    public void addTask(SecretTask task) {
        mQueue.addTask(task);
    }

    public void finishTask(SecretTask task) {
        mQueue.finishTask(task);
    }

}
