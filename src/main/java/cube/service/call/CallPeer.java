/*
 * Call peer that adds a video flag and a display name to Peer; its latency is not stored but is
 * fetched from the ResponderService singleton for this peer's cube ID on every call.
 */
package cube.service.call;

import cube.core.ResponderService;

/**
 * 呼叫对端。
 */
public class CallPeer extends Peer {

    private static final long serialVersionUID = -6985272873339368851L;

    /**
     * 是否允许视频。
     */
    private boolean videoEnabled = false;

    private String displayName = null;

    private long latency = -1L;

    public CallPeer() {
        super();
    }

    public CallPeer(String cubeId, boolean video) {
        super(cubeId);
        this.videoEnabled = video;
    }

    public void setVideoEnabled(boolean enabled) {
        this.videoEnabled = enabled;
    }

    public boolean getVideoEnabled() {
        return this.videoEnabled;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Each call queries ResponderService by getCubeId(), so a peer built with the no-argument
     * constructor and no setCubeId passes a null ID.
     */
    public long getLatency() {
        return ResponderService.getInstance().getDelay(getCubeId());
    }
}
