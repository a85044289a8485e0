/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A peer connection without media or network: createOffer/createAnswer produce a minimal SDP
 * (with the tracks added), descriptions are stored, and once both the local and the remote
 * description are set the observer hears ICE gathering COMPLETE and the connection state
 * CHECKING, then CONNECTED. Observer calls happen on the calling thread.
 */
public class PeerConnection {

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum TcpCandidatePolicy {
        ENABLED, DISABLED
    }

    public enum BundlePolicy {
        BALANCED, MAXBUNDLE, MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE, REQUIRE
    }

    public enum ContinualGatheringPolicy {
        GATHER_ONCE, GATHER_CONTINUALLY
    }

    public enum KeyType {
        RSA, ECDSA
    }

    public enum SdpSemantics {
        PLAN_B, UNIFIED_PLAN
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.urls = new ArrayList<String>();
            this.urls.add(uri);
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }

        @Override
        public String toString() {
            return urls + " [" + username + "]";
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;
        public boolean enableDtlsSrtp = true;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onRenegotiationNeeded();
    }

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<MediaStreamTrack>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private SignalingState signalingState = SignalingState.STABLE;
    private final String sessionId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public RTCConfiguration getConfiguration() {
        return configuration;
    }

    public boolean addTrack(MediaStreamTrack track) {
        tracks.add(track);
        return true;
    }

    public boolean addStream(MediaStream stream) {
        tracks.addAll(stream.audioTracks);
        tracks.addAll(stream.videoTracks);
        return true;
    }

    /**
     * Writes only the session lines and, for each added track, an m-line (payload 111 for audio,
     * 96 for any other kind), a mid counting up from 0 and an msid. The library's offers and
     * answers also carry codec, ICE-credential and fingerprint lines.
     */
    private String buildSdp() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        int index = 0;
        for (MediaStreamTrack t : tracks) {
            sdp.append("m=").append(t.kind()).append(" 9 UDP/TLS/RTP/SAVPF ")
                    .append(MediaStreamTrack.AUDIO_TRACK_KIND.equals(t.kind()) ? "111" : "96").append("\r\n");
            sdp.append("a=mid:").append(index++).append("\r\n");
            sdp.append("a=msid:stream ").append(t.id()).append("\r\n");
        }
        return sdp.toString();
    }

    /**
     * The constraints are ignored here, whereas the library applies them. The observer is called
     * before this returns, not later from the library's signaling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (null == remoteDescription) {
            sdpObserver.onCreateFailure("No remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER
                : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        if (null != observer) {
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            // One fixed loopback host candidate is reported whichever ICE servers were configured,
            // where the library gathers real candidates.
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER
                : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        checkConnected();
    }

    private void changeSignaling(SignalingState state) {
        signalingState = state;
        if (null != observer) {
            observer.onSignalingChange(state);
        }
    }

    private void checkConnected() {
        if (null != localDescription && null != remoteDescription && iceState == IceConnectionState.NEW) {
            setIceState(IceConnectionState.CHECKING);
            setIceState(IceConnectionState.CONNECTED);
        }
    }

    private void setIceState(IceConnectionState state) {
        iceState = state;
        if (null != observer) {
            observer.onIceConnectionChange(state);
        }
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Always true, and the candidate is only stored, even before a remote description exists; the
     * library uses it for connectivity checks and refuses it without a remote description.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate c : candidates) {
            remoteCandidates.remove(c);
        }
        return true;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    /**
     * The bitrates are ignored, unlike the library, which applies them.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        return true;
    }

    /**
     * Reports one stats report with the connection's state.
     */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        // The track argument is ignored, whereas the library limits the stats to that track.
        StatsReport report = new StatsReport("conn", "googCandidatePair", System.currentTimeMillis(),
                new StatsReport.Value[] { new StatsReport.Value("iceState", iceState.name()) });
        statsObserver.onComplete(new StatsReport[] { report });
        return true;
    }

    public void close() {
        if (iceState != IceConnectionState.CLOSED) {
            setIceState(IceConnectionState.CLOSED);
            changeSignaling(SignalingState.CLOSED);
        }
    }

    public void dispose() {
        close();
        tracks.clear();
    }
}
