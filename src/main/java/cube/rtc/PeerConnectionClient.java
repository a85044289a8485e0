/*
 * Signaling drives this class in order: createPeerConnectionFactory, then createPeerConnection
 * with the renderers, capturer and ICE servers, then createOffer or negotiate(). negotiate()
 * applies the remote SDP and answers when it was an offer. Public methods mostly record a setting
 * on the caller's thread and post the real work to the single executor, so tasks start in the
 * order the calls were made. SDPObserver sets each created description locally and hands it to the
 * events only after that succeeded. Remote candidates that arrive before a remote description wait
 * in a queue until a set succeeds. After the first reported error, the negotiation, candidate,
 * camera and stats tasks do nothing. close() releases everything on the executor and then reports
 * closure.
 */
package cube.rtc;

import android.content.Context;

import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * One peer connection of a 1:1 call: builds the factory and the connection with local audio
 * (and video when the call has video), creates the offer or answer, applies the remote
 * description and candidates, and reports descriptions, candidates, ICE states and stats to its
 * PeerConnectionEvents. All work runs on one executor thread, in order.
 */
public class PeerConnectionClient {

    private static final String TAG = "PeerConnectionClient";
    /**
     * Ids of the local audio track, video track and media stream that createPeerConnection builds.
     */
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String STREAM_ID = "ARDAMS";

    /**
     * Settings of the connection.
     */
    public static class PeerConnectionParameters {
        /**
         * Not final, because renegotiateCall switches it during a call.
         */
        public boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        /**
         * Not final, because setVideoBitrateRange rewrites both bounds, in kbit/s.
         */
        public int videoMaxBitrate;
        public int videoMinBitrate;
        /**
         * May be null; getVideoCodec then reports VP8.
         */
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enableRtcEventLog;
        public final boolean dataChannelEnabled;
        public final Object dataChannelParameters;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing, int videoWidth,
                int videoHeight, int videoFps, int videoMaxBitrate, int videoMinBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile,
                boolean useOpenSLES, boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog, boolean dataChannelEnabled,
                Object dataChannelParameters) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoMinBitrate = videoMinBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.dataChannelEnabled = dataChannelEnabled;
            this.dataChannelParameters = dataChannelParameters;
        }
    }

    /**
     * Events of the connection, called on the client's executor thread.
     */
    public interface PeerConnectionEvents {
        /**
         * The local offer or answer, delivered only after it has become this connection's local
         * description.
         */
        void onLocalDescription(SessionDescription sdp);

        /**
         * Each candidate gathered locally, for the signaling layer to send on.
         */
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        /**
         * The ICE state reached CONNECTED; a FAILED state goes to onPeerConnectionError instead.
         */
        void onIceConnected();

        /**
         * ICE gathering completed; first is true the first time.
         */
        void onIceCompleted(boolean first);

        void onIceDisconnected();

        /**
         * The last step of close(), after the connection, capturer and factory are disposed.
         */
        void onPeerConnectionClosed();

        /**
         * The raw reports of each poll started by enableStatsEvents.
         */
        void onPeerConnectionStatsReady(StatsReport[] reports);

        /**
         * Reached at most once per client, because isError is set on the first error and later
         * ones are only logged.
         */
        void onPeerConnectionError(String description);
    }

    private final Context context;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters parameters;
    private final PeerConnectionEvents events;
    /**
     * The single worker thread; tasks start in submission order, so in negotiate() the
     * setRemoteDescription task starts before the createAnswer task posted after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Created by createFactoryIfMissing, which can run on two threads at once, hence its lock; set
     * to null by close().
     */
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private VideoCapturer videoCapturer;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    private AudioTrack localAudioTrack;
    private VideoSink localRender;
    /**
     * Sinks passed to createPeerConnection; every one of them is attached to the remote video
     * track in onAddStream.
     */
    private List<VideoSink> remoteSinks = new ArrayList<VideoSink>();
    /**
     * The latest created description, stored before it is applied, so getLocalSdp can return it
     * before onLocalDescription fires.
     */
    private SessionDescription localSdp;
    /**
     * True after createOffer; renegotiateCall makes a new offer only when this side made the
     * offer.
     */
    private boolean isInitiator;
    private boolean isError = false;
    /**
     * Lets startVideoSource and stopVideoSource do nothing when the capturer is already in that
     * state.
     */
    private boolean videoCapturerStopped = false;
    /**
     * Applies to the local and the remote video track alike, including tracks created later.
     */
    private boolean renderVideo = true;
    private boolean enableAudio = true;
    /**
     * Lets onIceCompleted tell the first completed gathering from later ones.
     */
    private boolean iceCompletedOnce = false;
    private Timer statsTimer;
    /**
     * Remote candidates that arrived before any remote description; read and changed only by
     * executor tasks.
     */
    private final List<IceCandidate> queuedRemoteCandidates = new ArrayList<IceCandidate>();
    private final SDPObserver sdpObserver = new SDPObserver();
    private final PCObserver pcObserver = new PCObserver();
    /**
     * Tone strings accepted by sendDTMF, in order.
     */
    private final List<String> dtmfSent = new ArrayList<String>();

    public PeerConnectionClient(Context context, EglBase eglBase, PeerConnectionParameters parameters,
            PeerConnectionEvents events) {
        this.context = context;
        this.rootEglBase = eglBase;
        this.parameters = parameters;
        this.events = events;
    }

    public PeerConnectionParameters getPeerConnectionParameters() {
        return parameters;
    }

    public EglBase.Context getRenderContext() {
        return rootEglBase.getEglBaseContext();
    }

    /**
     * True once the factory exists.
     */
    public boolean getisalreadyhave() {
        return null != factory;
    }

    /**
     * Posts the creation to the executor and also runs it here; the null check in
     * createFactoryIfMissing turns whichever run comes second into a no-op.
     */
    public void createPeerConnectionFactory(final PeerConnectionFactory.Options options) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                createFactoryIfMissing(options);
            }
        });
        // the factory is made synchronously for the caller's check
        createFactoryIfMissing(options);
    }

    private synchronized void createFactoryIfMissing(PeerConnectionFactory.Options options) {
        if (null == factory) {
            // Global initialization has to come before the factory constructor; it runs only
            // together with the first creation.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .setEnableInternalTracer(parameters.tracing).createInitializationOptions());
            factory = new PeerConnectionFactory(options);
            LogUtil.d(TAG, "factory created");
        }
    }

    /**
     * Stores the renderers and capturer on the caller's thread, then builds the connection on the
     * executor. A missing factory becomes an error that blocks later tasks. Audio is always added;
     * video is added only when videoCallEnabled is set and a capturer was given.
     */
    public void createPeerConnection(final String videoType, final VideoSink localRender,
            final List<VideoSink> remoteSinks, final VideoCapturer videoCapturer,
            final List<PeerConnection.IceServer> iceServers) {
        this.localRender = localRender;
        // A null list becomes an empty one, so onAddStream can loop over it without a check.
        this.remoteSinks = null == remoteSinks ? new ArrayList<VideoSink>() : remoteSinks;
        this.videoCapturer = videoCapturer;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == factory || isError) {
                    reportError("PeerConnectionFactory is not created");
                    return;
                }
                PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(
                        null == iceServers ? new ArrayList<PeerConnection.IceServer>() : iceServers);
                // Gathering keeps running after the first set of candidates, so onIceCandidate and
                // onIceCandidatesRemoved can still fire later in the call.
                config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
                peerConnection = factory.createPeerConnection(config, pcObserver);
                // Assumes this side answers until createOffer says otherwise.
                isInitiator = false;
                MediaStream stream = factory.createLocalMediaStream(STREAM_ID);
                if (parameters.videoCallEnabled && null != PeerConnectionClient.this.videoCapturer) {
                    PeerConnectionClient.this.videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight,
                            parameters.videoFps);
                    localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID);
                    // Applies any earlier setVideoEnabled call to the new track; the audio track
                    // below gets setAudioEnabled's value the same way.
                    localVideoTrack.setEnabled(renderVideo);
                    if (null != PeerConnectionClient.this.localRender) {
                        localVideoTrack.addSink(PeerConnectionClient.this.localRender);
                    }
                    stream.addTrack(localVideoTrack);
                }
                localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID);
                localAudioTrack.setEnabled(enableAudio);
                stream.addTrack(localAudioTrack);
                // Uses the stream-based API, so remote media comes back through onAddStream.
                peerConnection.addStream(stream);
                LogUtil.d(TAG, "peer connection created, videoType " + videoType);
            }
        });
    }

    /**
     * Marks this side as the initiator; the offer goes through SDPObserver, which sets it locally
     * and then reports it.
     */
    public void createOffer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != peerConnection && !isError) {
                    isInitiator = true;
                    peerConnection.createOffer(sdpObserver, new MediaConstraints());
                }
            }
        });
    }

    public void createAnswer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != peerConnection && !isError) {
                    isInitiator = false;
                    peerConnection.createAnswer(sdpObserver, new MediaConstraints());
                }
            }
        });
    }

    /**
     * When this set succeeds, SDPObserver.onSetSuccess drains the candidates queued before it.
     */
    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == peerConnection || isError) {
                    return;
                }
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /**
     * The remote side's description arrives in a negotiation: "answer" packets mean this side
     * made the offer; otherwise the remote offer is applied and an answer made. candidates is a
     * JSON array of {sdpMid, sdpMLineIndex, candidate} (may be empty or null).
     */
    public boolean negotiate(String callId, String sdp, String candidates, String packets) {
        // Without an SDP nothing is posted and false is returned.
        if (null == sdp) {
            return false;
        }
        // Any packets value other than exactly "answer", null included, treats the SDP as an
        // offer.
        boolean answer = "answer".equals(packets);
        setRemoteDescription(new SessionDescription(
                answer ? SessionDescription.Type.ANSWER : SessionDescription.Type.OFFER, sdp));
        // Candidates are posted after the description; if the remote description isn't set yet
        // when their task runs, they are queued.
        if (null != candidates && candidates.length() > 0) {
            try {
                JSONArray array = new JSONArray(candidates);
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject c = array.getJSONObject(i);
                    // The candidate text comes from "candidate", falls back to "sdp", then to
                    // empty; a missing sdpMid reads as empty and a missing sdpMLineIndex as 0.
                    addRemoteIceCandidate(new IceCandidate(c.optString("sdpMid"), c.optInt("sdpMLineIndex"),
                            c.optString("candidate", c.optString("sdp"))));
                }
            } catch (JSONException e) {
                // A malformed array stops at the bad entry: candidates already posted stay, and
                // the description is still applied and answered.
                LogUtil.w(TAG, "bad candidates: " + e.getMessage());
            }
        }
        // An offer is answered at once; the answer task is queued after the description and
        // candidate tasks.
        if (!answer) {
            createAnswer();
        }
        return true;
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == peerConnection || isError) {
                    return;
                }
                // A connection can't take candidates before it has a remote description, so they
                // wait here for drainCandidates.
                if (null == peerConnection.getRemoteDescription()) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == peerConnection || isError) {
                    return;
                }
                for (IceCandidate c : candidates) {
                    // Queue entries equal to a removed candidate are dropped too, so they are
                    // never added later.
                    queuedRemoteCandidates.remove(c);
                }
                peerConnection.removeIceCandidates(candidates);
            }
        });
    }

    /**
     * The local description's SDP; null before one is made.
     */
    public String getLocalSdp() {
        // Read once into a local, because another thread can replace or clear localSdp between the
        // check and the use.
        SessionDescription sdp = localSdp;
        return null == sdp ? null : sdp.description;
    }

    public String getVideoCodec() {
        return null == parameters.videoCodec ? "VP8" : parameters.videoCodec;
    }

    /**
     * Records the bounds in kbit/s and applies them in bit/s: 300..1500 becomes setBitrate(300000,
     * null, 1500000), with the start bitrate left unset.
     */
    public void setVideoBitrateRange(final int minKbps, final int maxKbps) {
        parameters.videoMinBitrate = minKbps;
        parameters.videoMaxBitrate = maxKbps;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != peerConnection) {
                    peerConnection.setBitrate(minKbps * 1000, null, maxKbps * 1000);
                }
            }
        });
    }

    /**
     * The field is set at once so isVideoEnabled shows it; the task reads the field rather than
     * the argument, so with quick toggles every task applies the latest value.
     */
    public void setVideoEnabled(final boolean enable) {
        renderVideo = enable;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != localVideoTrack) {
                    localVideoTrack.setEnabled(renderVideo);
                }
                if (null != remoteVideoTrack) {
                    remoteVideoTrack.setEnabled(renderVideo);
                }
            }
        });
    }

    public boolean isVideoEnabled() {
        // False for an audio-only call even while rendering is on.
        return parameters.videoCallEnabled && renderVideo;
    }

    public void setAudioEnabled(final boolean enable) {
        // Set at once for isAudioEnabled; the task reads the field, as in setVideoEnabled.
        enableAudio = enable;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != localAudioTrack) {
                    localAudioTrack.setEnabled(enableAudio);
                }
            }
        });
    }

    public boolean isAudioEnabled() {
        return enableAudio;
    }

    /**
     * Turns video on or off for the rest of the call and negotiates again (a new offer).
     */
    public void renegotiateCall(final boolean videoCall) {
        // Set on the caller's thread, so isVideoEnabled and the camera tasks see the new mode
        // before this task runs.
        parameters.videoCallEnabled = videoCall;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == peerConnection || null == factory) {
                    return;
                }
                // The first switch to video creates the track, starts capture and adds the track;
                // switching video off only disables the track and leaves capture running.
                if (videoCall && null == localVideoTrack) {
                    localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID);
                    if (null != localRender) {
                        localVideoTrack.addSink(localRender);
                    }
                    if (null != videoCapturer) {
                        videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
                    }
                    peerConnection.addTrack(localVideoTrack);
                } else if (!videoCall && null != localVideoTrack) {
                    localVideoTrack.setEnabled(false);
                } else if (videoCall) {
                    localVideoTrack.setEnabled(renderVideo);
                }
                // Only the side that made the offer starts the new negotiation; an answering side
                // waits for the remote offer through negotiate().
                if (isInitiator) {
                    peerConnection.createOffer(sdpObserver, new MediaConstraints());
                }
            }
        });
    }

    /**
     * Records DTMF tones sent during the call; true for a valid tone string (0-9, *, #, A-D).
     */
    public boolean sendDTMF(String tones) {
        // Accepts digits, *, #, A-D in either case, and commas; nothing is recorded before the
        // connection exists.
        if (null == tones || !tones.matches("[0-9*#A-Da-d,]+") || null == peerConnection) {
            return false;
        }
        dtmfSent.add(tones);
        return true;
    }

    public void switchCamera(final SurfaceViewRenderer localView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only camera capturers can switch; the local view is mirrored for the front
                // camera and not for the back one.
                if (videoCapturer instanceof CameraVideoCapturer && parameters.videoCallEnabled && !isError) {
                    ((CameraVideoCapturer) videoCapturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                        @Override
                        public void onCameraSwitchDone(boolean isFrontCamera) {
                            if (null != localView) {
                                localView.setMirror(isFrontCamera);
                            }
                        }

                        @Override
                        public void onCameraSwitchError(String errorDescription) {
                            LogUtil.w(TAG, "switch camera failed: " + errorDescription);
                        }
                    });
                }
            }
        });
    }

    public void changeCaptureFormat(final int width, final int height, final int framerate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Ignored for audio-only calls and after an error.
                if (null != videoCapturer && parameters.videoCallEnabled && !isError) {
                    videoCapturer.changeCaptureFormat(width, height, framerate);
                }
            }
        });
    }

    public void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Restarts with the configured size and rate, not the values of any later
                // changeCaptureFormat.
                if (null != videoCapturer && videoCapturerStopped) {
                    videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
                    videoCapturerStopped = false;
                }
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != videoCapturer && !videoCapturerStopped) {
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the executor thread's interruption isn't
                        // lost; the capturer is still marked stopped.
                        Thread.currentThread().interrupt();
                    }
                    videoCapturerStopped = true;
                }
            }
        });
    }

    /**
     * Reports stats every periodMs while enabled.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        // Enabling again cancels the old timer first, so only one timer posts polls at a time.
        if (enable) {
            if (null != statsTimer) {
                statsTimer.cancel();
            }
            // A daemon timer, so it doesn't keep the process alive.
            statsTimer = new Timer("PeerConnectionClient#stats", true);
            // The timer thread only posts to the executor, so getStats reads the connection on the
            // same thread as the other tasks. The first poll runs at once, then one every
            // periodMs, with a floor of 100 ms: 50 gives 100.
            statsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getStats();
                        }
                    });
                }
            }, 0, Math.max(100, periodMs));
        } else if (null != statsTimer) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    private void getStats() {
        if (null == peerConnection || isError) {
            return;
        }
        // A null track asks for the stats of the whole connection; the reports go to the events
        // straight from the stats callback.
        peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(StatsReport[] reports) {
                events.onPeerConnectionStatsReady(reports);
            }
        }, null);
    }

    public void close() {
        // The timer stops at once, so no new polls are posted; polls already queued still run
        // before the close task.
        if (null != statsTimer) {
            statsTimer.cancel();
            statsTimer = null;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The connection is disposed before the capturer and the factory it was built
                // from.
                if (null != peerConnection) {
                    peerConnection.dispose();
                    peerConnection = null;
                }
                if (null != videoCapturer) {
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    videoCapturer.dispose();
                    videoCapturer = null;
                }
                localVideoTrack = null;
                localAudioTrack = null;
                remoteVideoTrack = null;
                // Cleared so getLocalSdp returns null after close.
                localSdp = null;
                queuedRemoteCandidates.clear();
                if (null != factory) {
                    factory.dispose();
                    factory = null;
                }
                // Reported last, after everything has been released.
                events.onPeerConnectionClosed();
            }
        });
    }

    private void reportError(final String description) {
        LogUtil.e(TAG, "error: " + description);
        // The first error sets isError and reaches the events; later errors are only logged.
        if (!isError) {
            isError = true;
            events.onPeerConnectionError(description);
        }
    }

    private void drainCandidates() {
        if (null != peerConnection) {
            // Adds the queued candidates in arrival order; the queue is cleared even when there is
            // no connection.
            for (IceCandidate c : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(c);
            }
        }
        queuedRemoteCandidates.clear();
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            LogUtil.d(TAG, "signaling state " + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            LogUtil.d(TAG, "ice state " + newState);
            // Only CONNECTED, DISCONNECTED and FAILED reach the events; every other state is only
            // logged.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                // FAILED counts as an error: it sets isError and stops the later negotiation
                // tasks.
                reportError("ICE connection failed.");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            if (newState == PeerConnection.IceGatheringState.COMPLETE) {
                // first is true only for the first COMPLETE state this client sees; later ones
                // pass false.
                boolean first = !iceCompletedOnce;
                iceCompletedOnce = true;
                events.onIceCompleted(first);
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(candidates);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            // Only the first video track of an added stream is shown; an audio-only stream leaves
            // the remote video track as it was.
            if (!stream.videoTracks.isEmpty()) {
                remoteVideoTrack = stream.videoTracks.get(0);
                remoteVideoTrack.setEnabled(renderVideo);
                for (VideoSink sink : remoteSinks) {
                    remoteVideoTrack.addSink(sink);
                }
            }
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            // Any removed stream clears the remote video track, an audio-only one included.
            remoteVideoTrack = null;
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }

    private class SDPObserver implements SdpObserver {
        /** The description just created, until setting it locally succeeded. */
        private SessionDescription pendingLocal;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Stores the new description and sets it locally through this same observer, whose
            // onSetSuccess then reports it.
            localSdp = sdp;
            pendingLocal = sdp;
            if (null != peerConnection && !isError) {
                peerConnection.setLocalDescription(this, sdp);
            }
        }

        @Override
        public void onSetSuccess() {
            if (null == peerConnection || isError) {
                return;
            }
            // Runs after local and remote sets alike; once a remote description exists, the queue
            // is drained by an executor task rather than on this callback's thread.
            if (null != peerConnection.getRemoteDescription()) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        drainCandidates();
                    }
                });
            }
            // Remote sets also end here, so a description is reported only when one is pending and
            // the connection's local description has its type; after a remote offer is set, for
            // example, pendingLocal is null and nothing is reported.
            SessionDescription sent = pendingLocal;
            SessionDescription set = peerConnection.getLocalDescription();
            if (null != sent && null != set && set.type == sent.type) {
                // Cleared before reporting, so a later remote set doesn't report it again.
                pendingLocal = null;
                events.onLocalDescription(sent);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            // A failed create counts as an error and stops the later negotiation tasks.
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            // A failed local or remote set counts as an error in the same way.
            reportError("setSDP error: " + error);
        }
    }
}
