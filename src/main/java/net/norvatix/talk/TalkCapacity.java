package net.norvatix.talk;

/**
 * Connection options of a call: secure link, how many times a lost link is dialled again and
 * how long to wait between attempts, and whether call() waits until the link is open.
 */
public class TalkCapacity {

    private boolean secure;
    private int retryAttempts;
    private long retryDelay;
    private boolean blocking = false;

    public TalkCapacity() {
        this(false, 3, 5000L);
    }

    public TalkCapacity(boolean secure, int retryAttempts, long retryDelay) {
        this.secure = secure;
        this.retryAttempts = retryAttempts;
        this.retryDelay = retryDelay;
    }

    public TalkCapacity(int retryAttempts, long retryDelay) {
        this(false, retryAttempts, retryDelay);
    }

    public boolean isSecure() {
        return secure;
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
