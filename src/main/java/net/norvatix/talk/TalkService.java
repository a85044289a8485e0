/*
 * Keeps a process-wide registry of Speaker links and routes calls, hang-ups and outgoing data
 * through it. call() hangs up the named cellets on any link that already holds them, then opens a
 * new Speaker for them. hangUp, talk and the heartbeat find a link by cellet identifier, and the
 * fire methods tell the listeners about contacts, quits, writes, arrivals and failures. A Timer
 * daemon checks every listed Speaker about once a second, or every ten seconds while sleeping; it
 * re-dials links that are due and drops those whose retries are used up, with a RETRY_END failure.
 * Chunk dialects do not go straight to the link: they are paced through the ChunkDialectFactory
 * queue.
 */
package net.norvatix.talk;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import net.norvatix.core.Nucleus;
import net.norvatix.talk.dialect.ChunkDialect;
import net.norvatix.talk.dialect.ChunkDialectFactory;
import net.norvatix.talk.dialect.Dialect;
import net.norvatix.talk.dialect.DialectEnumerator;
import net.norvatix.util.logger.Logger;

/**
 * Client side of the talk protocol: calls named cellets on a server (one Speaker, i.e. one TCP
 * link, per call), sends dialects to them, and reports what arrives and what fails to the
 * TalkListeners. A daemon dials lost links again as their TalkCapacity allows.
 */
public final class TalkService {

    /**
     * getInstance uses double-checked locking, which needs volatile so that a thread seeing a
     * non-null reference also sees the finished object.
     */
    private static volatile TalkService instance = null;

    /** Daemon period while awake and while asleep. */
    private static final long DAEMON_INTERVAL_MS = 1000L;
    /**
     * While sleeping, the one-second timer still fires, but the task skips each run until this
     * much time has passed since the last one.
     */
    private static final long SLEEP_DAEMON_INTERVAL_MS = 10000L;

    /**
     * Copy-on-write lists let the daemon thread, the wakeup thread and callers iterate while
     * others add or remove. Each loop walks a snapshot, so removing inside a loop is allowed and
     * does not disturb that loop.
     */
    private final List<Speaker> speakers = new CopyOnWriteArrayList<Speaker>();
    private final List<TalkListener> listeners = new CopyOnWriteArrayList<TalkListener>();

    private Timer daemonTimer;
    private volatile boolean sleeping = false;
    /**
     * Time of the last daemon pass that reached checkSpeakers. A value of 0 makes the next
     * sleeping tick run at once.
     */
    private volatile long lastDaemonRun = 0;

    private TalkService() {
    }

    public static TalkService getInstance() {
        if (null == instance) {
            synchronized (TalkService.class) {
                if (null == instance) {
                    instance = new TalkService();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ listeners

    public void addListener(TalkListener listener) {
        // A listener is registered at most once, and null is ignored.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TalkListener listener) {
        listeners.remove(listener);
    }

    public boolean hasListener(TalkListener listener) {
        return listeners.contains(listener);
    }

    /**
     * A RuntimeException from one listener is logged and the loop goes on, so a throwing listener
     * does not keep the primitive from the rest.
     */
    void fireDialogue(String identifier, Primitive primitive) {
        for (TalkListener l : listeners) {
            try {
                l.dialogue(identifier, primitive);
            } catch (RuntimeException e) {
                Logger.log(TalkService.class, e, null);
            }
        }
    }

    void fireContacted(String identifier, String tag) {
        for (TalkListener l : listeners) {
            l.contacted(identifier, tag);
        }
    }

    void fireQuitted(String identifier, String tag) {
        for (TalkListener l : listeners) {
            l.quitted(identifier, tag);
        }
    }

    void fireFailed(String tag, TalkServiceFailure failure) {
        Logger.w(TalkService.class, "Failure: " + failure);
        for (TalkListener l : listeners) {
            l.failed(tag, failure);
        }
    }

    void fireTalked(String identifier, Primitive primitive) {
        for (TalkListener l : listeners) {
            l.talked(identifier, primitive);
        }
    }

    // ------------------------------------------------------------------ daemon

    /**
     * Starts the daemon that dials lost links again.
     */
    public synchronized void startDaemon() {
        if (null != daemonTimer) {
            return;
        }
        // A daemon Timer thread does not keep the JVM alive, and the first pass runs one interval
        // after start.
        daemonTimer = new Timer("TalkServiceDaemon", true);
        daemonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Example: while sleeping, lastDaemonRun 5000 and now 12000 give 7000 < 10000, so
                // this tick is skipped; at now 15000 the pass runs.
                if (sleeping && now - lastDaemonRun < SLEEP_DAEMON_INTERVAL_MS) {
                    return;
                }
                lastDaemonRun = now;
                checkSpeakers(now);
            }
        }, DAEMON_INTERVAL_MS, DAEMON_INTERVAL_MS);
        // The Nucleus is marked ready only after the daemon is scheduled, and only when a Nucleus
        // instance exists.
        if (null != Nucleus.getInstance()) {
            Nucleus.getInstance().setReady(true);
        }
    }

    public synchronized void stopDaemon() {
        if (null != daemonTimer) {
            daemonTimer.cancel();
            daemonTimer = null;
        }
    }

    public synchronized boolean isDaemonRunning() {
        return null != daemonTimer;
    }

    /**
     * A Speaker due for a retry is re-dialled. One whose retries are used up is removed from the
     * registry and reported once as RETRY_END, with its address and cellets, so later passes no
     * longer see it.
     */
    private void checkSpeakers(long now) {
        for (Speaker speaker : speakers) {
            if (speaker.shouldRetry(now)) {
                speaker.retry();
            } else if (speaker.retriesUsed()) {
                speakers.remove(speaker);
                TalkServiceFailure failure = new TalkServiceFailure(TalkFailureCode.RETRY_END, TalkService.class,
                        "Retries used for " + speaker.getAddress(), speaker.getIdentifiers());
                failure.setAddress(speaker.getAddress().getHostString(), speaker.getAddress().getPort());
                fireFailed(speaker.getRemoteTag(), failure);
            }
        }
    }

    /**
     * Slows the daemon down (the app went to the background).
     */
    public void sleep() {
        sleeping = true;
    }

    /**
     * Back to the normal pace; lost links are checked at once.
     */
    public void wakeup() {
        sleeping = false;
        // Clearing the last run time makes the first tick after wakeup run at once instead of
        // waiting out the sleep interval.
        lastDaemonRun = 0;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs a pass right away on its own thread, passing a time far beyond any real
                // clock reading instead of the current time.
                checkSpeakers(Long.MAX_VALUE / 2);
            }
        }, "TalkService#wakeup");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Hangs up every link and stops the daemon and the shared heartbeat.
     */
    public void shutdown() {
        // The heartbeat and the daemon stop before the links are hung up, so neither works on
        // Speakers that are being closed. The chunk factory's sender and its pending chunks are
        // dropped last.
        stopCommonHeartbeat();
        stopDaemon();
        for (Speaker speaker : speakers) {
            speaker.hangUp();
        }
        speakers.clear();
        ChunkDialectFactory factory = (ChunkDialectFactory) DialectEnumerator.getInstance()
                .getFactory(ChunkDialect.DIALECT_NAME);
        if (null != factory) {
            factory.shutdown();
        }
    }

    // ------------------------------------------------------------------ calls

    public boolean call(String[] identifiers, InetSocketAddress address) {
        return call(identifiers, address, new TalkCapacity());
    }

    /**
     * Calls the cellets at the address over one link. Cellets already called elsewhere are hung
     * up there first.
     */
    public boolean call(String[] identifiers, InetSocketAddress address, TalkCapacity capacity) {
        // With no identifiers or no address, nothing is called and no Speaker is created.
        if (null == identifiers || identifiers.length == 0 || null == address) {
            return false;
        }
        for (String id : identifiers) {
            // A cellet lives on one link at a time. It is hung up on its old link, and that link
            // is dropped once it holds no cellet.
            Speaker old = findSpeaker(id);
            if (null != old) {
                old.hangUp(id);
                if (old.getIdentifiers().isEmpty()) {
                    speakers.remove(old);
                }
            }
        }
        Speaker speaker = new Speaker(address, capacity, this);
        // The new Speaker is listed before dialling so findSpeaker can see it during the call. It
        // stays listed even when call returns false.
        speakers.add(speaker);
        Logger.i(TalkService.class, "Call " + Arrays.asList(identifiers) + " at " + address);
        return speaker.call(Arrays.asList(identifiers));
    }

    public void hangUp(String identifier) {
        Speaker speaker = findSpeaker(identifier);
        if (null != speaker) {
            speaker.hangUp(identifier);
            // A link left with no cellets is removed from the registry.
            if (speaker.getIdentifiers().isEmpty()) {
                speakers.remove(speaker);
            }
        }
    }

    /**
     * Hangs up the cellets; a link whose cellets are all in the list is closed in one go.
     */
    public void hangUp(String[] identifiers) {
        if (null == identifiers) {
            return;
        }
        List<String> ids = Arrays.asList(identifiers);
        for (Speaker speaker : speakers) {
            List<String> own = speaker.getIdentifiers();
            // containsAll on an empty list is true, so links with no cellets are skipped here.
            // Example: link A holds [x, y] and link B holds [z, w]; hangUp([x, y, z]) closes A
            // whole, and the loop below hangs up z alone, leaving B with [w].
            if (!own.isEmpty() && ids.containsAll(own)) {
                speaker.hangUp();
                speakers.remove(speaker);
            }
        }
        // Identifiers whose link was closed above now find no Speaker, so hangUp(String) does
        // nothing for them.
        for (String id : identifiers) {
            hangUp(id);
        }
    }

    public boolean isCalled(String identifier) {
        Speaker speaker = findSpeaker(identifier);
        return null != speaker && speaker.isCalled(identifier);
    }

    /**
     * Waits up to timeout ms for the cellet to be contacted.
     */
    public boolean isCalled(String identifier, long timeout) {
        Speaker speaker = findSpeaker(identifier);
        if (null == speaker) {
            return false;
        }
        // Without a link the answer is false at once, with no waiting.
        return speaker.waitCalled(identifier, timeout);
    }

    public List<String> getCalledIdentifiers() {
        List<String> list = new ArrayList<String>();
        for (Speaker speaker : speakers) {
            for (String id : speaker.getIdentifiers()) {
                // Only cellets that the Speaker reports as called are listed, not every identifier
                // it holds.
                if (speaker.isCalled(id)) {
                    list.add(id);
                }
            }
        }
        return list;
    }

    private Speaker findSpeaker(String identifier) {
        for (Speaker speaker : speakers) {
            if (speaker.hasIdentifier(identifier)) {
                return speaker;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ talk

    /**
     * Sends a dialect to a contacted cellet. Chunk dialects go through the paced chunk queue
     * (true when queued); other dialects are written at once (true when written).
     */
    public boolean talk(final String identifier, Dialect dialect) {
        if (null == dialect) {
            return false;
        }
        // The identifier is stamped before either path, so the dialect carries it whether it is
        // queued or written at once.
        dialect.setCelletIdentifier(identifier);
        if (dialect instanceof ChunkDialect) {
            // A chunk for a cellet that is not called is refused before it takes any room in the
            // queue.
            if (!isCalled(identifier)) {
                return false;
            }
            ChunkDialectFactory factory = (ChunkDialectFactory) DialectEnumerator.getInstance()
                    .getFactory(ChunkDialect.DIALECT_NAME);
            // enqueue may block the caller while the queued bytes are over the factory's cache
            // size. The writer runs later on the chunk sender thread and comes back through
            // talk(String, Primitive), so true here means only that the chunk was queued.
            factory.enqueue(identifier, (ChunkDialect) dialect, new ChunkDialectFactory.ChunkWriter() {
                @Override
                public boolean write(String id, ChunkDialect chunk) {
                    return talk(id, new Primitive(chunk));
                }
            });
            return true;
        }
        return talk(identifier, new Primitive(dialect));
    }

    public boolean talk(String identifier, Primitive primitive) {
        Speaker speaker = findSpeaker(identifier);
        if (null == speaker) {
            return false;
        }
        // Before the primitive is handed to the Speaker, it gets the cellet identifier and, when a
        // Nucleus exists, the Nucleus tag.
        primitive.setCelletIdentifier(identifier);
        if (null != Nucleus.getInstance()) {
            primitive.setOwnerTag(Nucleus.getInstance().getTag());
        }
        boolean ok = speaker.speak(identifier, primitive);
        // Listeners are told about talked only for writes the Speaker accepted.
        if (ok) {
            fireTalked(identifier, primitive);
        }
        return ok;
    }

    // ------------------------------------------------------------------ heartbeat

    /**
     * Starts the shared heartbeat on the link of the given cellet.
     */
    public boolean startCommonHeartbeat(String identifier, long interval, String mark) {
        Speaker speaker = findSpeaker(identifier);
        if (null == speaker) {
            return false;
        }
        // true only means the heartbeat service was given the link. A missing link returns false
        // and starts nothing.
        CommonHeartbeatService.getInstance().start(speaker, interval, mark);
        return true;
    }

    public void stopCommonHeartbeat() {
        CommonHeartbeatService.getInstance().stop();
    }
}
