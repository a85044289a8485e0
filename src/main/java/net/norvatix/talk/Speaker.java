/*
 * Keeps one length-framed JSON link to a server and multiplexes the cellets called through it,
 * reporting events to a TalkService. call records cellet identifiers and runs connectAndCall,
 * which opens the socket, starts a reader thread and writes a call frame. The reader decodes
 * frames in handleFrame, tracking contacted cellets, heartbeats, failures and dialogues. A failed
 * write or read goes through onLinkBroken, which marks the speaker lost so shouldRetry and retry
 * can dial again, while hangUp sets hungUp so no later dial happens. State shared between callers,
 * the call thread and the reader is kept in volatile fields and copy-on-write lists.
 */
package net.norvatix.talk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.norvatix.core.Nucleus;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.ActionDialectFactory;
import net.norvatix.talk.dialect.Dialect;
import net.norvatix.talk.dialect.DialectEnumerator;
import net.norvatix.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One TCP link to a Cube server, shared by the cellets called through it.
 *
 * Wire format: each frame is a 4-byte big-endian length followed by that many bytes of UTF-8
 * JSON with a "type":
 * <pre>
 * to server:   {"type":"call","tag":T,"cellets":[..]}   {"type":"hangup","tag":T,"cellets":[..]}
 *              {"type":"dialogue","cellet":C,"tag":T,"dialect":{..}}   {"type":"heartbeat","tag":"a,b"}
 * from server: {"type":"contacted","cellet":C,"tag":S}  {"type":"quitted","cellet":C,"tag":S}
 *              {"type":"dialogue","cellet":C,"tag":S,"dialect":{..}}   {"type":"heartbeat","tag":S}
 *              {"type":"failure","cellet":C,"code":N,"description":D}
 * </pre>
 * A dialect body is {"name":"ActionDialect"|"ChunkDialect","tracker":..,...} (see the dialects).
 * The licence names only a plain TCP port for the Cube server, so the link is plain TCP; a
 * capacity's secure flag is passed to the server in the call frame ("secure").
 */
public class Speaker {

    /**
     * Caps a received frame's declared length at 16 MiB. The reader rejects larger or negative
     * values before allocating, so a corrupt prefix cannot request a huge array.
     */
    public static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;
    /**
     * A server that does not accept the connection within 5000 ms makes connectAndCall report
     * CALL_FAILED.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final InetSocketAddress address;
    private final TalkCapacity capacity;
    private final TalkService service;

    /**
     * identifiers holds every cellet asked for; calledIdentifiers holds only those the server
     * answered with contacted. Copy-on-write lets the reader and callers iterate without locking.
     */
    private final List<String> identifiers = new CopyOnWriteArrayList<String>();
    private final List<String> calledIdentifiers = new CopyOnWriteArrayList<String>();

    /**
     * Taken from the tag of contacted frames; null until the first one arrives.
     */
    private volatile String remoteTag = null;
    private volatile Socket socket;
    private volatile DataOutputStream output;
    private Thread reader;

    /** Set by hangUp; a hung-up speaker is not dialled again. */
    private volatile boolean hungUp = false;
    /** Set when an open link broke, or calling failed; the daemon may then dial again. */
    private volatile boolean lost = false;
    /**
     * retryCount counts redials since the last contacted frame, which resets it to 0. lostTime is
     * the time in ms when the speaker was last marked lost.
     */
    private volatile int retryCount = 0;
    private volatile long lostTime = 0;

    /**
     * Serialises frame writes so that the length prefix and body of two threads' frames never
     * interleave on the stream.
     */
    private final Object writeLock = new Object();

    public Speaker(InetSocketAddress address, TalkCapacity capacity, TalkService service) {
        this.address = address;
        this.capacity = null == capacity ? new TalkCapacity() : capacity;
        this.service = service;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public TalkCapacity getCapacity() {
        return capacity;
    }

    public List<String> getIdentifiers() {
        return new ArrayList<String>(identifiers);
    }

    public boolean hasIdentifier(String identifier) {
        return identifiers.contains(identifier);
    }

    /**
     * Tag of the server end, known once a cellet is contacted.
     */
    public String getRemoteTag() {
        return remoteTag;
    }

    public boolean isCalled(String identifier) {
        // Also requires an open socket, so once close has run, a cellet still listed is not
        // treated as called.
        return null != socket && calledIdentifiers.contains(identifier);
    }

    /**
     * Waits up to timeout ms for the cellet to be contacted.
     */
    public boolean waitCalled(String identifier, long timeout) {
        // The deadline is computed once, and each wake-up waits only for the time left. Example:
        // with a timeout of 3000 and a notify after 1000 ms, the next wait lasts at most 2000 ms.
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (!isCalled(identifier)) {
                long left = end - System.currentTimeMillis();
                // Stops early once hung up. hangUp, onLinkBroken and a contacted frame all call
                // notifyAll on this object, which wakes this wait.
                if (left <= 0 || hungUp) {
                    break;
                }
                try {
                    this.wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return isCalled(identifier);
    }

    public boolean isConnected() {
        Socket s = socket;
        return null != s && s.isConnected() && !s.isClosed();
    }

    public boolean isHungUp() {
        return hungUp;
    }

    public boolean isLost() {
        return lost;
    }

    public long getLostTime() {
        return lostTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * True while a lost link still has retries left and the retry delay has passed.
     */
    public boolean shouldRetry(long now) {
        // Example: with 3 attempts and a delay of 5000, lost at t=10000 with retryCount 1: false
        // at t=14000, true at t=15000. Once retryCount reaches 3 this stays false and retriesUsed
        // turns true.
        return lost && !hungUp && retryCount < capacity.getRetryAttempts()
                && now - lostTime >= capacity.getRetryDelay();
    }

    public boolean retriesUsed() {
        return lost && !hungUp && retryCount >= capacity.getRetryAttempts();
    }

    /**
     * Opens the link (when not open) and asks the server for the given cellets. Blocking
     * capacities wait for the link here; others open it on a thread and return true.
     */
    public boolean call(List<String> cellets) {
        // Clears hungUp so a speaker that was hung up can be called again. New identifiers are
        // appended once each; duplicates are skipped.
        hungUp = false;
        for (String id : cellets) {
            if (!identifiers.contains(id)) {
                identifiers.add(id);
            }
        }
        // Blocking capacities return connectAndCall's result. Otherwise true means only that the
        // attempt started, and a failure arrives later through fireFailed.
        if (capacity.isBlocking()) {
            return connectAndCall();
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                connectAndCall();
            }
        }, "Speaker#call");
        t.setDaemon(true);
        t.start();
        return true;
    }

    /**
     * Dials again after a lost link.
     */
    public boolean retry() {
        // Incremented before dialling, so a failed retry still uses up one attempt.
        retryCount++;
        Logger.i(Speaker.class, "Retry " + retryCount + "/" + capacity.getRetryAttempts() + " to " + address);
        return connectAndCall();
    }

    /**
     * Synchronized, so the call thread, retries and direct callers cannot open two sockets for one
     * speaker at once.
     */
    private synchronized boolean connectAndCall() {
        if (hungUp) {
            return false;
        }
        // An open link is reused and only the call frame is written. That frame lists every
        // identifier, including those already contacted.
        if (!isConnected()) {
            try {
                Socket s = new Socket();
                s.setTcpNoDelay(true);
                s.setKeepAlive(true);
                s.connect(address, CONNECT_TIMEOUT_MS);
                // Published before the hungUp check. A hangUp that ran during connect found no
                // socket to close, so this check closes the new one instead of leaving it open.
                socket = s;
                if (hungUp) {
                    close();
                    return false;
                }
                output = new DataOutputStream(s.getOutputStream());
                // The reader captures this socket, so its loop ends once close nulls the field or
                // a reconnect replaces it.
                startReader(s.getInputStream());
            } catch (IOException e) {
                Logger.w(Speaker.class, "Connect to " + address + " failed: " + e.getMessage());
                // A failed connect marks the speaker lost even when it never had a link, so
                // shouldRetry can dial it again. The failure is reported with an empty remote tag.
                markLost();
                TalkServiceFailure failure = new TalkServiceFailure(TalkFailureCode.CALL_FAILED, Speaker.class,
                        "Connect " + address + " failed: " + e.getMessage(), identifiers);
                failure.setAddress(address.getHostString(), address.getPort());
                service.fireFailed("", failure);
                return false;
            }
        }
        // The socket is open at this point, so the lost mark is cleared. retryCount stays as it is
        // until a contacted frame resets it.
        lost = false;
        JSONObject frame = new JSONObject();
        try {
            frame.put("type", "call");
            frame.put("tag", localTag());
            frame.put("cellets", new JSONArray(identifiers));
            frame.put("secure", capacity.isSecure());
        } catch (JSONException e) {
            return false;
        }
        return writeFrame(frame);
    }

    /**
     * Gives up the cellets and closes the link.
     */
    public void hangUp() {
        // Set first so that onLinkBroken, triggered by the write or the reader, and any concurrent
        // connectAndCall see it and neither report a lost link nor dial again.
        hungUp = true;
        if (isConnected()) {
            JSONObject frame = new JSONObject();
            try {
                frame.put("type", "hangup");
                frame.put("tag", localTag());
                frame.put("cellets", new JSONArray(identifiers));
                writeFrame(frame);
            } catch (JSONException e) {
                // closing anyway
            }
        }
        // Closes even when the hangup frame failed; the failed write's onLinkBroken returns early
        // because hungUp is already set.
        close();
        // Takes a snapshot and then clears, so each called cellet gets one fireQuitted. A quitted
        // frame racing in finds the cellet already removed and reports nothing.
        List<String> quitted = new ArrayList<String>(calledIdentifiers);
        calledIdentifiers.clear();
        for (String id : quitted) {
            service.fireQuitted(id, remoteTag);
        }
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Removes one cellet; the link is closed when none is left.
     */
    public void hangUp(String identifier) {
        // Removing the last identifier hangs up the whole link. Otherwise a hangup frame and
        // fireQuitted follow only if the server had contacted that cellet.
        identifiers.remove(identifier);
        if (identifiers.isEmpty()) {
            hangUp();
            return;
        }
        if (calledIdentifiers.remove(identifier)) {
            JSONObject frame = new JSONObject();
            try {
                frame.put("type", "hangup");
                frame.put("tag", localTag());
                frame.put("cellets", new JSONArray().put(identifier));
                writeFrame(frame);
            } catch (JSONException e) {
                // ignore
            }
            service.fireQuitted(identifier, remoteTag);
        }
    }

    /**
     * Writes a primitive to a contacted cellet.
     */
    public boolean speak(String identifier, Primitive primitive) {
        // Returns false with nothing sent for an uncontacted cellet or a primitive without a
        // dialect.
        if (!isCalled(identifier) || !primitive.isDialectal()) {
            return false;
        }
        JSONObject frame = new JSONObject();
        try {
            frame.put("type", "dialogue");
            frame.put("cellet", identifier);
            frame.put("tag", localTag());
            frame.put("dialect", primitive.getDialect().toJSON());
        } catch (JSONException e) {
            return false;
        }
        return writeFrame(frame);
    }

    /**
     * Sends the shared heartbeat carrying the tags of the connections that use it.
     */
    public boolean commonHeartbeat(String tag) {
        if (!isConnected()) {
            return false;
        }
        JSONObject frame = new JSONObject();
        try {
            frame.put("type", "heartbeat");
            // A null tag is sent as an empty string.
            frame.put("tag", null == tag ? "" : tag);
        } catch (JSONException e) {
            return false;
        }
        return writeFrame(frame);
    }

    /**
     * Reads the nucleus tag for every frame, so after resetTag the next frame carries the new tag.
     * Without a nucleus the tag is empty.
     */
    private String localTag() {
        Nucleus nucleus = Nucleus.getInstance();
        return null == nucleus ? "" : nucleus.getTag();
    }

    private boolean writeFrame(JSONObject frame) {
        DataOutputStream out = output;
        // No output stream means no open link. Returns false without marking the speaker lost.
        if (null == out) {
            return false;
        }
        // Encoded outside the lock. The int prefix counts bytes, not characters: "a€b" has 3
        // characters but 1+3+1 = 5 UTF-8 bytes, so 5 is written.
        byte[] bytes = frame.toString().getBytes(UTF8);
        synchronized (writeLock) {
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                Logger.w(Speaker.class, "Write to " + address + " failed: " + e.getMessage());
            }
        }
        // Reached only after an IOException. The write lock is released first, and onLinkBroken
        // then takes this object's monitor.
        onLinkBroken();
        return false;
    }

    private void startReader(final InputStream in) {
        final Socket s = socket;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                DataInputStream din = new DataInputStream(in);
                try {
                    // Loops while this thread's socket is still current. Closing the socket makes
                    // a blocked readInt throw, and a cleared or replaced field fails the next
                    // check.
                    while (s == socket && !s.isClosed()) {
                        int length = din.readInt();
                        // A negative prefix, or one above MAX_FRAME_LENGTH such as 0x7FFFFFFF,
                        // ends the link here instead of allocating.
                        if (length < 0 || length > MAX_FRAME_LENGTH) {
                            throw new IOException("Bad frame length " + length);
                        }
                        byte[] bytes = new byte[length];
                        din.readFully(bytes);
                        handleFrame(new String(bytes, UTF8));
                    }
                } catch (EOFException e) {
                    Logger.i(Speaker.class, "Server closed " + address);
                } catch (IOException e) {
                    Logger.i(Speaker.class, "Read from " + address + " ended: " + e.getMessage());
                }
                // Reports a break only for the current socket, so a reader that ends because close
                // or a reconnect swapped the socket stays silent.
                if (s == socket) {
                    onLinkBroken();
                }
            }
        }, "Speaker#reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void handleFrame(String text) {
        JSONObject frame;
        try {
            frame = new JSONObject(text);
        } catch (JSONException e) {
            // Unparseable JSON is reported as INCORRECT_DATA, but the link stays open and reading
            // continues.
            TalkServiceFailure failure = new TalkServiceFailure(TalkFailureCode.INCORRECT_DATA, Speaker.class,
                    "Unreadable frame", identifiers);
            failure.setAddress(address.getHostString(), address.getPort());
            service.fireFailed(remoteTag, failure);
            return;
        }
        String type = frame.optString("type");
        // With a null default, cellet stays null when the frame has no cellet field, and the
        // branches below check for that.
        String cellet = frame.optString("cellet", null);
        if ("contacted".equals(type)) {
            // Keeps the previous remote tag when the frame carries none.
            remoteTag = frame.optString("tag", remoteTag);
            if (null != cellet && !calledIdentifiers.contains(cellet)) {
                calledIdentifiers.add(cellet);
            }
            // A contacted reply restores the full retry budget and wakes any waitCalled.
            retryCount = 0;
            synchronized (this) {
                notifyAll();
            }
            service.fireContacted(cellet, remoteTag);
        } else if ("quitted".equals(type)) {
            // Fires only for a cellet still listed as called, so a repeated quitted frame, or one
            // after hangUp, reports nothing.
            if (null != cellet && calledIdentifiers.remove(cellet)) {
                service.fireQuitted(cellet, frame.optString("tag", remoteTag));
            }
        } else if ("heartbeat".equals(type)) {
            CommonHeartbeatService.getInstance().updateLastHeartbeatTime(System.currentTimeMillis());
        } else if ("failure".equals(type)) {
            List<String> ids = new ArrayList<String>();
            if (null != cellet) {
                ids.add(cellet);
                calledIdentifiers.remove(cellet);
            }
            // A missing or unknown code falls back to NOTFOUND_CELLET. The loop keeps the last
            // value whose code matches.
            TalkFailureCode code = TalkFailureCode.NOTFOUND_CELLET;
            int n = frame.optInt("code", code.getCode());
            for (TalkFailureCode c : TalkFailureCode.values()) {
                if (c.getCode() == n) {
                    code = c;
                }
            }
            TalkServiceFailure failure = new TalkServiceFailure(code, Speaker.class,
                    frame.optString("description", ""), ids);
            failure.setAddress(address.getHostString(), address.getPort());
            service.fireFailed(remoteTag, failure);
        } else if ("dialogue".equals(type)) {
            JSONObject body = frame.optJSONObject("dialect");
            // A dialogue frame without a dialect or a cellet is dropped without any report.
            if (null == body || null == cellet) {
                return;
            }
            final Dialect dialect;
            try {
                dialect = DialectEnumerator.getInstance().decode(body);
            } catch (JSONException e) {
                Logger.w(Speaker.class, "Bad dialect: " + e.getMessage());
                return;
            }
            if (null == dialect) {
                return;
            }
            final String id = cellet;
            final String tag = frame.optString("tag", remoteTag);
            // A dialect without a tracker gets the frame's tag, or remoteTag when the frame has
            // none.
            if (null == dialect.getTracker()) {
                dialect.setTracker(tag);
            }
            final Primitive primitive = new Primitive(tag);
            primitive.capture(dialect);
            primitive.setCelletIdentifier(id);
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    service.fireDialogue(id, primitive);
                }
            };
            // Action dialects hand the delivery runnable to the action factory's dispatch. All
            // other dialects are delivered directly on the reader thread.
            if (dialect instanceof ActionDialect) {
                ActionDialectFactory factory = (ActionDialectFactory) DialectEnumerator.getInstance()
                        .getFactory(ActionDialect.DIALECT_NAME);
                factory.dispatch((ActionDialect) dialect, delivery);
            } else {
                delivery.run();
            }
        }
    }

    /**
     * lostTime is refreshed on every call, so each failed connect restarts the retry delay.
     */
    private void markLost() {
        if (!lost) {
            lost = true;
        }
        lostTime = System.currentTimeMillis();
    }

    /**
     * The open link broke: the called cellets quit and a TALK_LOST failure is reported; the
     * daemon dials again while retries are left.
     */
    private void onLinkBroken() {
        boolean wasConnected;
        // wasConnected separates a live link from one already closed, so a second break, or one
        // after close, reports nothing.
        synchronized (this) {
            wasConnected = null != socket;
            close();
            notifyAll();
        }
        if (hungUp || !wasConnected) {
            return;
        }
        markLost();
        List<String> quitted = new ArrayList<String>(calledIdentifiers);
        calledIdentifiers.clear();
        for (String id : quitted) {
            service.fireQuitted(id, remoteTag);
        }
        TalkServiceFailure failure = new TalkServiceFailure(TalkFailureCode.TALK_LOST, Speaker.class,
                "Lost link to " + address, identifiers);
        failure.setAddress(address.getHostString(), address.getPort());
        service.fireFailed(remoteTag, failure);
    }

    private void close() {
        Socket s = socket;
        // The fields are cleared before closing, so the reader's s == socket checks fail and it
        // ends without reporting a break.
        socket = null;
        output = null;
        if (null != s) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
