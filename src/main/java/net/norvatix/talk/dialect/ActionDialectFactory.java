package net.norvatix.talk.dialect;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Factory of ActionDialect. Actions opened with openOrderedQueue are handed to the listeners on
 * one queue thread in arrival order, apart from the reading thread; other actions are handed on
 * directly by the reading thread.
 */
public class ActionDialectFactory extends DialectFactory {

    private final Set<String> orderedActions = new CopyOnWriteArraySet<String>();
    private ExecutorService orderedExecutor;

    @Override
    public String getName() {
        return ActionDialect.DIALECT_NAME;
    }

    @Override
    public Dialect create(String tracker) {
        return new ActionDialect(tracker);
    }

    public void openOrderedQueue(String action) {
        orderedActions.add(action);
    }

    public void closeOrderedQueue(String action) {
        orderedActions.remove(action);
    }

    public boolean isOrdered(String action) {
        return null != action && orderedActions.contains(action);
    }

    /**
     * Runs the delivery of a received action: queued for ordered actions, at once otherwise.
     */
    public void dispatch(ActionDialect dialect, Runnable delivery) {
        if (isOrdered(dialect.getAction())) {
            synchronized (this) {
                if (null == orderedExecutor) {
                    orderedExecutor = Executors.newSingleThreadExecutor();
                }
                orderedExecutor.execute(delivery);
            }
        } else {
            delivery.run();
        }
    }

    @Override
    public synchronized void shutdown() {
        if (null != orderedExecutor) {
            orderedExecutor.shutdown();
            orderedExecutor = null;
        }
    }
}
