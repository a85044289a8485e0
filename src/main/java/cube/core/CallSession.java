/*
 * Holds the one process-wide record of the current one-to-one call: peer, direction, state, active
 * and media-ready flags, and start and end times. Call and conference code read and write it
 * through getInstance(), and reset() puts it back to idle values between calls. State and the two
 * flags are atomic holders; direction, peer and the times are plain fields.
 */
package cube.core;

import cube.service.CubeEngine;
import cube.service.call.CallDirection;
import cube.service.call.CallPeer;
import cube.service.call.CallState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 呼叫的 Session 缓存信息。
 */
public class CallSession {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private final static CallSession INSTANCE = new CallSession();

    /**
     * 通话方。
     */
    private CallPeer peer;

    /**
     * 呼叫方向。
     */
    private CallDirection direction;

    /**
     * 当前通话状态。
     */
    private AtomicReference<CallState> state;

    /**
     * 当前通话是否激活。
     */
    private AtomicBoolean callActive;

    /**
     * Set to the same value as callActive by setCallActive, and on its own by setMediaReady.
     */
    private AtomicBoolean mediaReady;


    /**
     * Used only by getDuration, together with endTime; nothing in this class sets a default
     * besides zero.
     */
    private long startTime;

    private long endTime;

    /**
     * 构造方法
     */
    private CallSession() {
        this.peer = new CallPeer();
        this.direction = CallDirection.None;
        this.state = new AtomicReference<>(CallState.NONE);
        this.callActive = new AtomicBoolean(false);
        this.mediaReady = new AtomicBoolean(false);
    }

    /**
     * 获取 Session 实例。
     *
     * @return
     */
    public static CallSession getInstance() {
        return INSTANCE;
    }

    public CallPeer getPeer() {
        return this.peer;
    }

    public CallDirection getDirection() {
        return this.direction;
    }

    public void setDirection(CallDirection direction) {
        this.direction = direction;
    }

    public CallState getState() {
        return this.state.get();
    }

    public void setState(CallState state) {
        this.state.set(state);
    }

    public boolean isCallActive() {
        return this.callActive.get();
    }

    public void setCallActive(boolean value) {
        // Each change to the active flag also overwrites mediaReady, so setMediaReady has to be
        // called after setCallActive to make the two differ.
        this.callActive.set(value);
        this.setMediaReady(value);
    }

    public boolean isMediaReady() {
        return this.mediaReady.get();
    }

    public void setMediaReady(boolean ready) {
        this.mediaReady.set(ready);
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public long getDuration() {
        // Example: start 1000 and end 4500 give 3500; a start of 0, or an end at or before the
        // start, gives 0.
        if (0 != this.startTime && this.endTime > this.startTime) {
            return (this.endTime - this.startTime);
        }
        else {
            return 0L;
        }
    }

    /**
     * reset leaves startTime and endTime alone, so getDuration keeps reporting the last call until
     * new times are set; it also turns video off on the engine session.
     */
    public void reset() {
        this.direction = CallDirection.None;
        this.setState(CallState.NONE);
        this.setCallActive(false);
        this.setMediaReady(false);

        this.peer.setCubeId(null);

        CubeEngine.getInstance().getSession().setVideoEnabled(false);
    }
}
