/*
 * Provides thread-confinement checks and blocking waits that interruption cannot cut short. An
 * InterruptedException makes the wait retry, and the thread's interrupt flag is set again once the
 * wait ends so callers still see it. postAndWait builds on these waits to run work on a Handler's
 * thread while the caller blocks for the result or the failure.
 */
package cube.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具类。
 */
public class ThreadUtils {

    /**
     * Binds to the thread that constructs it. detach clears the binding, so the next thread to
     * call checkThread becomes the owner; any other thread then gets IllegalStateException.
     */
    public static class ThreadChecker {
        private Thread ownerThread = Thread.currentThread();

        public void checkThread() {
            if (this.ownerThread == null) {
                this.ownerThread = Thread.currentThread();
            }
            if (Thread.currentThread() != this.ownerThread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detach() {
            this.ownerThread = null;
        }
    }

    /**
     * Throws unless called on the main Looper's thread.
     */
    public static void assertMainThread() {
        Thread currentThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        if (currentThread != mainThread) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /**
     * Work that may be interrupted. runUninterruptibly may call it more than once, so it must be
     * safe to restart.
     */
    public interface InterruptibleTask {
        void run() throws InterruptedException;
    }

    public static void runUninterruptibly(ThreadUtils.InterruptibleTask task) {
        boolean interrupted = false;

        // An interrupted run is restarted from scratch, not resumed. Only InterruptedException is
        // caught, so any other exception leaves the loop.
        while (true) {
            try {
                task.run();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            }

            // The interrupt is restored only after the task finishes, because restoring it earlier
            // would make each retry throw again at once.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            return;
        }
    }

    /**
     * Waits up to timeoutms in total across interruptions. For a 1000 ms timeout interrupted at
     * 300 ms, the next join gets the remaining 700. A timeout of zero or less skips joining, which
     * keeps join(0)'s wait-forever meaning out of reach. The result tells whether the thread has
     * ended.
     */
    public static boolean joinThread(Thread thread, long timeoutms) {
        long startMs = SystemClock.elapsedRealtime();
        long timeoutMs = timeoutms;
        boolean interrupted = false;
        while (timeoutms > 0L) {
            try {
                thread.join(timeoutms);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                timeoutms = timeoutMs - (SystemClock.elapsedRealtime() - startMs);
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    public static void joinUninterruptibly(final Thread thread) {
        runUninterruptibly(new InterruptibleTask() {
            public void run() throws InterruptedException {
                thread.join();
            }
        });
    }

    public static void awaitUninterruptibly(final CountDownLatch latch) {
        runUninterruptibly(new InterruptibleTask() {
            public void run() throws InterruptedException {
                latch.await();
            }
        });
    }

    /**
     * Unlike joinThread, the first await runs even for a non-positive timeout, which just checks
     * the count. Returns true only if the latch reached zero in time; an interruption after the
     * deadline returns false.
     */
    public static boolean awaitLatch(final CountDownLatch latch, long timeoutms) {
        long startMs = SystemClock.elapsedRealtime();
        long timeoutMs = timeoutms;
        boolean interrupted = false;
        boolean result = false;
        while (true) {
            try {
                result = latch.await(timeoutms, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                timeoutms = timeoutMs - (SystemClock.elapsedRealtime() - startMs);
                if (timeoutms <= 0) {
                    break;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * The caller must hold the object's monitor, as Object.wait requires. A wait ended by an
     * interrupt simply waits again.
     */
    public static void waitUninterruptibly(final Object object) {
        runUninterruptibly(new ThreadUtils.InterruptibleTask() {
            public void run() throws InterruptedException {
                object.wait();
            }
        });
    }

    public static <V> V postAndWait(Handler handler, final Callable<V> callable) {
        // On the handler's own thread the callable runs inline, because posting and then blocking
        // would wait on a task queued behind the blocked thread.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // Local holder classes carry the value and the error out of the posted task. The latch
            // countdown makes their writes visible to the waiting thread.
            class ResultHolder {
                public V value;

                ResultHolder() {
                }
            }

            final ResultHolder result = new ResultHolder();

            class ErrorHolder {
                Exception error;

                ErrorHolder() {
                }
            }

            final ErrorHolder errorHolder = new ErrorHolder();
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.value = callable.call();
                    } catch (Exception e) {
                        errorHolder.error = e;
                    }
                    // Counted down after both success and failure, so the caller never waits
                    // forever on a callable that threw.
                    latch.countDown();
                }
            });

            awaitUninterruptibly(latch);
            if (errorHolder.error != null) {
                RuntimeException runtimeException = new RuntimeException(errorHolder.error);
                // The trace is rebuilt as the callable's frames followed by the caller's, so one
                // trace shows both threads.
                runtimeException.setStackTrace(concatStackTraces(errorHolder.error.getStackTrace(), runtimeException.getStackTrace()));
                throw runtimeException;
            } else {
                return result.value;
            }
        }
    }

    public static void postAndWait(Handler handler, final Runnable runnable) {
        // Wraps the Runnable as a Callable that returns null, so threading and error handling
        // match the generic version.
        postAndWait(handler, new Callable<Void>() {
            public Void call() {
                runnable.run();
                return null;
            }
        });
    }

    /**
     * Inner frames come first: 3 inner and 5 outer elements give an 8-element array, with the
     * outer frames at indices 3 to 7.
     */
    static StackTraceElement[] concatStackTraces(StackTraceElement[] inner, StackTraceElement[] outer) {
        StackTraceElement[] combinedStackTrace = new StackTraceElement[inner.length + outer.length];
        System.arraycopy(inner, 0, combinedStackTrace, 0, inner.length);
        System.arraycopy(outer, 0, combinedStackTrace, inner.length, outer.length);
        return combinedStackTrace;
    }
}
