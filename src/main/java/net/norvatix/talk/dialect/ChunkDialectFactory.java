/*
 * Creates ChunkDialect objects and sends outgoing chunks at a controlled pace. enqueue adds a
 * chunk's byte length to a shared count under cacheLock, waiting while that would pass the limit.
 * It then queues the entry and starts the sender thread if none is alive. The sender takes entries
 * one by one, frees their bytes, writes each through the entry's ChunkWriter, reports to the
 * chunk's listener and sleeps between chunks. shutdown empties the queue, resets the count and
 * interrupts the sender.
 */
package net.norvatix.talk.dialect;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Factory of ChunkDialect, and the paced sender of outgoing chunks. Chunks queue up and one
 * thread writes them, at most quotaPerList chunks per second (or the chunk's own speed), while
 * the bytes waiting in the queue stay under maxCacheMemorySize (the producer waits).
 */
public class ChunkDialectFactory extends DialectFactory {

    /**
     * Writes one chunk to the cellet; false when the link refused it.
     */
    public interface ChunkWriter {
        boolean write(String identifier, ChunkDialect chunk);
    }

    /**
     * Pairs a chunk with its cellet identifier and the writer that will send it.
     */
    private static final class Entry {
        final String identifier;
        final ChunkDialect chunk;
        final ChunkWriter writer;

        Entry(String identifier, ChunkDialect chunk, ChunkWriter writer) {
            this.identifier = identifier;
            this.chunk = chunk;
            this.writer = writer;
        }
    }

    private volatile int quotaPerList = 256;
    private volatile long maxCacheMemorySize = 4L * 1024 * 1024;
    private final Object cacheLock = new Object();
    /**
     * Bytes of chunks that were enqueued but not yet taken by the sender; guarded by cacheLock.
     */
    private long cachedBytes = 0;
    private final LinkedBlockingQueue<Entry> queue = new LinkedBlockingQueue<Entry>();
    private Thread sender;

    @Override
    public String getName() {
        return ChunkDialect.DIALECT_NAME;
    }

    @Override
    public Dialect create(String tracker) {
        return new ChunkDialect(tracker);
    }

    public int getQuotaPerList() {
        return quotaPerList;
    }

    public void setQuotaPerList(int quota) {
        this.quotaPerList = quota > 0 ? quota : 1;
    }

    public long getMaxCacheMemorySize() {
        return maxCacheMemorySize;
    }

    public void setMaxCacheMemorySize(long size) {
        // Waiting producers are woken so a raised limit takes effect without them waiting out
        // their 500 ms wait.
        this.maxCacheMemorySize = size > 0 ? size : 1;
        synchronized (cacheLock) {
            cacheLock.notifyAll();
        }
    }

    /**
     * Queues a chunk for paced sending. Waits while the queued bytes exceed the cache size.
     */
    public void enqueue(String identifier, ChunkDialect chunk, ChunkWriter writer) {
        synchronized (cacheLock) {
            // The cachedBytes > 0 test lets a chunk larger than the whole limit through when
            // nothing is queued, so such a chunk cannot wait forever. Example: with a 4 MiB limit
            // and 3.5 MiB queued, a 1 MiB chunk waits until the sender frees at least 0.5 MiB.
            while (cachedBytes > 0 && cachedBytes + chunk.getLength() > maxCacheMemorySize) {
                try {
                    // Waits in 500 ms slices and checks the condition again after each.
                    cacheLock.wait(500);
                } catch (InterruptedException e) {
                    // An interrupt restores the flag and stops the wait; the chunk is still
                    // counted and queued.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            cachedBytes += chunk.getLength();
        }
        queue.offer(new Entry(identifier, chunk, writer));
        startSender();
    }

    private synchronized void startSender() {
        // A sender thread that ended after an interrupt is replaced by a new one on the next
        // enqueue.
        if (null != sender && sender.isAlive()) {
            return;
        }
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                sendLoop();
            }
        }, "ChunkSender");
        sender.setDaemon(true);
        sender.start();
    }

    private void sendLoop() {
        while (!Thread.currentThread().isInterrupted()) {
            Entry entry;
            try {
                entry = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            synchronized (cacheLock) {
                // Bytes are freed when the entry is taken, before the write, and producers are
                // woken. The clamp covers a shutdown that reset the count after this entry was
                // taken.
                cachedBytes -= entry.chunk.getLength();
                if (cachedBytes < 0) {
                    cachedBytes = 0;
                }
                cacheLock.notifyAll();
            }
            boolean ok = entry.writer.write(entry.identifier, entry.chunk);
            ChunkListener listener = entry.chunk.getListener();
            if (null != listener) {
                if (ok) {
                    listener.onProgress(entry.identifier, entry.chunk);
                    if (entry.chunk.isLast()) {
                        listener.onCompleted(entry.identifier, entry.chunk);
                    }
                } else {
                    // A failed write is reported, but the loop goes on with the next queued chunk.
                    listener.onFailed(entry.identifier, entry.chunk);
                }
            }
            // Example: a quota of 256 gives 1000 / 256 = 3 ms between chunks; a speed above 1000
            // gives 0 and no pause.
            int speed = entry.chunk.getSpeed() > 0 ? entry.chunk.getSpeed() : quotaPerList;
            long pause = 1000L / Math.max(1, speed);
            if (pause > 0) {
                try {
                    Thread.sleep(pause);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    public synchronized void shutdown() {
        // Queued chunks are dropped without any listener calls. Producers are woken, and the
        // sender ends at its next take or sleep.
        queue.clear();
        synchronized (cacheLock) {
            cachedBytes = 0;
            cacheLock.notifyAll();
        }
        if (null != sender) {
            sender.interrupt();
            sender = null;
        }
    }
}
