/*
 * Runs the SFU side of a call. The room is joined over the socket.io client, which reports back
 * through the on… callbacks. Publishing or subscribing hands over a StreamDescription, which is
 * registered in streams and given its own peer connection and tracks; its offer goes out through
 * onLocalDescription. Answers carry no stream here, so they are matched to waiting streams through
 * awaitingAnswer. The shared state is the stream map, the single camera capturer and the lazily
 * created factory, and close() tears all three down in order.
 */
package cube.sfu;

import android.content.Intent;
import android.view.View;

import cube.impl.rtc.RTCListener;
import cube.impl.rtc.RtcType;
import cube.impl.sfu.IStreamDescription;
import cube.impl.sfu.LicodeSignalingService;
import cube.impl.sfu.LicodeStreamService;
import cube.impl.sfu.SocketIoClient;
import cube.impl.sfu.TokenParams;
import cube.impl.stats.NetworkQuality;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

/**
 * The SFU (Licode/Erizo) stream service that LicodeStreamService.getInstance() loads by name.
 *
 * It joins the room over the socket.io signalling (SocketIoClient), publishes the local stream
 * and subscribes to the remote ones; every stream gets its own peer connection whose offer goes
 * to the SFU, whose answer comes back through onRemoteDescription. Stream changes go to the
 * StreamEvents of the call, connection state to the RTC listeners.
 */
public class LicodeStream extends LicodeStreamService implements PeerConnectionEvents {

    private static final String TAG = "LicodeStream";

    /**
     * Created on first use by factory() and nulled by close(), so a later setupStream creates a
     * new one.
     */
    private PeerConnectionFactory factory;
    private EglBase eglBase;
    /**
     * One camera capturer for the local stream. It is created once, reused by startVideoSource,
     * and disposed only in close().
     */
    private VideoCapturer videoCapturer;
    private Intent projectionIntent;
    /**
     * Set by onConnectedToRoom and read by iceServers(), so peer connections built before it
     * arrives get no ICE servers.
     */
    private TokenParams tokenParams;
    /**
     * Kept so onPublish can apply the room's enabled and muted flags to the local stream.
     */
    private LicodeSignalingService.RoomParams roomParams;

    /**
     * Keyed by stream id. The ConcurrentHashMap lets find(String) and getSurfaceView iterate while
     * entries are added or removed, without a ConcurrentModificationException.
     */
    private final Map<String, StreamDescription> streams = new ConcurrentHashMap<String, StreamDescription>();
    /**
     * The published stream, which is also in streams. onRemoteDescription serves it first.
     */
    private StreamDescription localStream;
    /**
     * Marks the stream ids whose stats polling has been scheduled, so polling is scheduled once
     * per id. close(stream) removes the mark.
     */
    private final Map<String, Boolean> analysed = new ConcurrentHashMap<String, Boolean>();
    /** Streams whose offer waits for the SFU's answer, in the order the offers went out. */
    private final java.util.Set<String> awaitingAnswer = java.util.Collections
            .synchronizedSet(new java.util.LinkedHashSet<String>());

    public LicodeStream() {
    }

    // ------------------------------------------------------------------ room

    @Override
    protected void connectToRoom(LicodeSignalingService.RoomParams parameters) {
        // Without parameters the call is failed with code 0, and no socket is opened.
        if (null == parameters) {
            if (null != mEvents) {
                mEvents.onFailed(0, "bad conference token");
            }
            return;
        }
        roomParams = parameters;
        // The client is created lazily and reused across connects. close() nulls it, so the next
        // connect creates a new one.
        if (null == mSocketIoClient) {
            mSocketIoClient = new SocketIoClient(this);
        }
        mSocketIoClient.connectToRoom(parameters);
    }

    /**
     * Synchronized, so two streams set up at once cannot initialise WebRTC twice. eglBase is
     * created here alongside the factory, so it is only valid after this has run once.
     */
    private synchronized PeerConnectionFactory factory() {
        if (null == factory) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext)
                    .createInitializationOptions());
            factory = new PeerConnectionFactory(new PeerConnectionFactory.Options());
            eglBase = EglBase.create();
        }
        return factory;
    }

    private List<PeerConnection.IceServer> iceServers() {
        List<PeerConnection.IceServer> list = new ArrayList<PeerConnection.IceServer>();
        // Returns an empty list when ICE is disabled or no token has arrived yet. Null usernames
        // and credentials become empty strings for the builder.
        if (iceEnable && null != tokenParams) {
            for (TokenParams.IceServer s : tokenParams.iceServers) {
                list.add(PeerConnection.IceServer.builder(s.url).setUsername(null == s.username ? "" : s.username)
                        .setPassword(null == s.credential ? "" : s.credential).createIceServer());
            }
        }
        return list;
    }

    /**
     * Gives the stream a peer connection (with local tracks for the local stream) and starts its
     * offer.
     */
    private void setupStream(final StreamDescription stream) {
        stream.init();
        // factory() runs here before eglBase is used a few steps below, which is what guarantees
        // eglBase exists.
        PeerConnection pc = factory().createPeerConnection(new PeerConnection.RTCConfiguration(iceServers()),
                new StreamObserver(stream));
        stream.setPC(pc);
        // Registers this object for the stream's events, which is how the offer set locally comes
        // back to onLocalDescription.
        stream.initEvent(new MediaConstraints(), this);
        // Without a context no view or sink is made, so the video tracks below get no sink.
        if (null != mContext) {
            SurfaceViewRenderer view = new SurfaceViewRenderer(mContext);
            view.init(eglBase.getEglBaseContext(), null);
            stream.bindView(view);
            stream.setVideoSink(view);
        }
        // The local stream always gets one audio track; video and camera capture are added only
        // when the stream carries video.
        if (stream.isLocal()) {
            MediaStream media = factory().createLocalMediaStream("ARDAMS");
            AudioTrack audio = factory().createAudioTrack("ARDAMSa0");
            media.addTrack(audio);
            stream.setAudioTrack(audio);
            if (stream.isVideo()) {
                VideoTrack video = factory().createVideoTrack("ARDAMSv0");
                if (null != stream.getVideoSink()) {
                    video.addSink(stream.getVideoSink());
                }
                media.addTrack(video);
                stream.setVideoTrack(video);
                startCapture();
            }
            pc.addStream(media);
        } else {
            // A remote stream gets tracks named after its id plus "a" or "v", and only for the
            // media it carries.
            if (stream.isAudio()) {
                stream.setAudioTrack(factory().createAudioTrack(stream.getStreamId() + "a"));
            }
            if (stream.isVideo()) {
                VideoTrack video = factory().createVideoTrack(stream.getStreamId() + "v");
                if (null != stream.getVideoSink()) {
                    video.addSink(stream.getVideoSink());
                }
                stream.setVideoTrack(video);
            }
        }
        // The id is queued before createOffer, so an answer that arrives quickly still finds the
        // stream waiting.
        awaitingAnswer.add(stream.getStreamId());
        stream.createOffer();
    }

    private void startCapture() {
        if (null == videoCapturer) {
            CameraEnumerator enumerator = new Camera1Enumerator(false);
            String[] names = enumerator.getDeviceNames();
            for (String name : names) {
                // mCameraId 1 asks for a front camera, and any other value for a non-front one.
                // For example, mCameraId 0 takes the first back-facing device.
                if ((mCameraId == 1) == enumerator.isFrontFacing(name)) {
                    videoCapturer = enumerator.createCapturer(name, null);
                    break;
                }
            }
            // If no device matches, the first device is used. With no devices at all there is no
            // capturer, and capture is skipped without any error.
            if (null == videoCapturer && names.length > 0) {
                videoCapturer = enumerator.createCapturer(names[0], null);
            }
        }
        if (null != videoCapturer) {
            // A missing parameter or a value of 0 or less falls back to 640x480 at 15 fps.
            int w = null != mRTCParameter && mRTCParameter.videoWidth > 0 ? mRTCParameter.videoWidth : 640;
            int h = null != mRTCParameter && mRTCParameter.videoHeight > 0 ? mRTCParameter.videoHeight : 480;
            int fps = null != mRTCParameter && mRTCParameter.videoFps > 0 ? mRTCParameter.videoFps : 15;
            videoCapturer.startCapture(w, h, fps);
        }
    }

    // ------------------------------------------------------------------ signalling events

    @Override
    public void onConnectedToRoom(TokenParams params) {
        LogUtil.i(TAG, "connected to room");
        // tokenParams is stored before publishing, because setupStream reads the ICE servers from
        // it.
        this.tokenParams = params;
        sendPublish();
        for (RTCListener l : listeners) {
            l.onRtcOpened(RtcType.NORMAL);
        }
    }

    /**
     * The SFU's answer to an offer; it belongs to the stream waiting for one (the local stream
     * first).
     */
    @Override
    public void onRemoteDescription(String type, String sdp) {
        // The answer carries no stream id, so the target is chosen by queue. The local stream goes
        // first; otherwise the earliest offer in insertion order gets it. For example, with
        // remoteA, local and remoteB waiting, the first answer goes to local and the next to
        // remoteA. The check, iteration and removal run under the set's own lock, so two answers
        // cannot claim the same stream.
        StreamDescription target = null;
        synchronized (awaitingAnswer) {
            String id = null;
            if (null != localStream && awaitingAnswer.contains(localStream.getStreamId())) {
                id = localStream.getStreamId();
            } else if (!awaitingAnswer.isEmpty()) {
                id = awaitingAnswer.iterator().next();
            }
            if (null != id) {
                awaitingAnswer.remove(id);
                target = streams.get(id);
            }
        }
        // The description is applied outside the lock. If the stream has already been closed, the
        // answer is dropped.
        if (null != target) {
            target.setRemoteDescription(sdp);
        }
    }

    @Override
    public void onChannelClose() {
        LogUtil.i(TAG, "channel closed");
        for (RTCListener l : listeners) {
            l.onRtcClosed();
        }
    }

    @Override
    public void onChannelError(String error) {
        // The error is reported to the call events as a failure with code 0, and also to every RTC
        // listener.
        LogUtil.e(TAG, "channel error: " + error);
        if (null != mEvents) {
            mEvents.onFailed(0, error);
        }
        for (RTCListener l : listeners) {
            l.onRtcError(error);
        }
    }

    @Override
    public void onIceRestart(IStreamDescription stream) {
        // The stream is marked as restarting and queued again before the new offer, so the next
        // answer reaches it. The flag is cleared when its ICE state reaches CONNECTED.
        StreamDescription s = find(stream);
        if (null != s) {
            s.setRestarting(true);
            awaitingAnswer.add(s.getStreamId());
            s.createOffer();
        }
    }

    @Override
    public void onSubscribe(IStreamDescription stream) {
        // Only StreamDescription objects are accepted; any other implementation is ignored without
        // notice.
        if (!(stream instanceof StreamDescription)) {
            return;
        }
        StreamDescription s = (StreamDescription) stream;
        // The stream is registered before setupStream, so find() already sees it during setup.
        streams.put(s.getStreamId(), s);
        setupStream(s);
        if (null != mEvents) {
            mEvents.onAddStream(s);
        }
    }

    @Override
    public void onPublish(IStreamDescription stream) {
        if (!(stream instanceof StreamDescription)) {
            return;
        }
        StreamDescription s = (StreamDescription) stream;
        // The stream must be marked local before setupStream, which branches on isLocal. Video is
        // enabled only when the room enables it and does not mute it: videoEnabled true with
        // videoMuted true gives false.
        s.setLocal(true);
        if (null != roomParams) {
            s.setVideoEnabled(roomParams.videoEnabled && !roomParams.videoMuted);
            s.setAudioEnabled(roomParams.audioEnabled && !roomParams.audioMuted);
        }
        // Set before setupStream, so onRemoteDescription can already serve the local stream first.
        localStream = s;
        streams.put(s.getStreamId(), s);
        setupStream(s);
        if (null != mEvents) {
            mEvents.onAddStream(s);
        }
    }

    @Override
    public void onUnSubscribe(IStreamDescription stream) {
        // The stream is closed before the events hear of its removal.
        StreamDescription s = find(stream);
        if (null != s) {
            close(s);
            if (null != mEvents) {
                mEvents.onRemoveStream(s);
            }
        }
    }

    @Override
    public void onUpdateStream(IStreamDescription stream) {
        if (null != mEvents) {
            mEvents.onUpdateStream(stream);
        }
    }

    @Override
    public void onReady(String objectId) {
        LogUtil.i(TAG, "stream ready: " + objectId);
        for (RTCListener l : listeners) {
            l.onConnected();
        }
    }

    @Override
    public void onStreamEvent(IStreamDescription stream) {
        if (null != mEvents) {
            mEvents.onStreamEvent(stream);
        }
    }

    /**
     * A stream's offer was set locally: it goes to the SFU.
     */
    @Override
    public void onLocalDescription(SessionDescription sdp, StreamDescription stream) {
        // Without a socket the offer is not sent, and the stream stays in awaitingAnswer until it
        // is closed.
        if (null != mSocketIoClient) {
            mSocketIoClient.sendOfferSdp(sdp.description, stream);
        }
    }

    private StreamDescription find(IStreamDescription stream) {
        if (null == stream) {
            return null;
        }
        // The registered instance is preferred. An unregistered StreamDescription passed in is
        // returned as it is, so close() also works on a stream that was never stored.
        StreamDescription s = streams.get(stream.getStreamId());
        if (null == s && stream instanceof StreamDescription) {
            s = (StreamDescription) stream;
        }
        return s;
    }

    private StreamDescription find(String streamId) {
        if (null == streamId) {
            return null;
        }
        StreamDescription s = streams.get(streamId);
        if (null != s) {
            return s;
        }
        // Falls back to matching the cube id or stream key. The first match in the map's
        // unspecified order wins.
        for (StreamDescription d : streams.values()) {
            if (streamId.equals(d.getCubeId()) || streamId.equals(d.getStreamKey())) {
                return d;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ controls

    /**
     * Feeds the stream's statistics to NetworkQuality once a second.
     */
    @Override
    public void listenerSmartMediaData(final String streamId) {
        final StreamDescription s = find(streamId);
        // put returns the previous value, so a non-null result means polling was already
        // scheduled. An unknown id is never marked and can be tried again later.
        if (null == s || null != analysed.put(streamId, Boolean.TRUE)) {
            return;
        }
        cube.utils.ThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                // Each run re-reads the peer connection and skips the run while there is none.
                PeerConnection pc = s.getPc();
                if (null == pc) {
                    return;
                }
                pc.getStats(new StatsObserver() {
                    @Override
                    public void onComplete(StatsReport[] reports) {
                        Map<String, String> values = new HashMap<String, String>();
                        for (StatsReport r : reports) {
                            for (StatsReport.Value v : r.values) {
                                // The values of all reports go into one map by name, so a name
                                // repeated in a later report overwrites the earlier value.
                                values.put(v.name, v.value);
                            }
                        }
                        NetworkQuality.getInstance().report(s.getStreamKey(), values);
                    }
                }, null);
            }
        }, 0L, NetworkQuality.PERIOD_MS);
    }

    @Override
    public void sendPublish() {
        if (null != mSocketIoClient) {
            mSocketIoClient.sendPublic();
        }
    }

    @Override
    public void sendSubscribe() {
        if (null != mSocketIoClient) {
            mSocketIoClient.sendSubscribe();
        }
    }

    @Override
    public List<View> getSurfaceView(String streamId) {
        List<View> views = new ArrayList<View>();
        // A null id collects the views of every stream; otherwise the result holds at most one
        // view.
        if (null == streamId) {
            for (StreamDescription s : streams.values()) {
                if (null != s.getSurfaceView()) {
                    views.add(s.getSurfaceView());
                }
            }
            return views;
        }
        StreamDescription s = find(streamId);
        if (null != s && null != s.getSurfaceView()) {
            views.add(s.getSurfaceView());
        }
        return views;
    }

    /**
     * Asks the SFU for the stream's full (true) or reduced resolution and frame rate.
     */
    @Override
    public boolean updateStream(String streamId, boolean sourceWidth, boolean sourceFrequency) {
        StreamDescription s = find(streamId);
        if (null == s || null == mSocketIoClient) {
            return false;
        }
        // true asks for layer 2 and false for layer 0. Returns false only when the stream is
        // unknown or there is no socket.
        mSocketIoClient.sendStreamMessage(s.getStreamId(), s.getErizoId(), sourceWidth ? 2 : 0, sourceFrequency ? 2 : 0);
        return true;
    }

    @Override
    public void updateStreamQuality(String streamId, int width, int height) {
        StreamDescription s = find(streamId);
        if (null == s || null == mSocketIoClient) {
            return;
        }
        // The same layer is used for resolution and frame rate. For example, 1280x720 gives 2;
        // 480x360 gives 1 (width 320 or more, below 640x480); 160x120 gives 0. Because of the
        // "or", 320x480 also gives 2.
        int layer = width >= 640 || height >= 480 ? 2 : (width >= 320 ? 1 : 0);
        mSocketIoClient.sendStreamMessage(s.getStreamId(), s.getErizoId(), layer, layer);
    }

    @Override
    public void setMediaProjectionIntent(Intent intent) {
        // Stored only; nothing else here reads it apart from the getter.
        this.projectionIntent = intent;
    }

    public Intent getMediaProjectionIntent() {
        return projectionIntent;
    }

    @Override
    public void startVideoSource() {
        // Restarts capture with the existing capturer, but only while a local video stream exists.
        if (null != localStream && localStream.isVideo()) {
            startCapture();
        }
    }

    @Override
    public void stopVideoSource() {
        // The capturer is stopped but kept, so startVideoSource can restart it. An interrupt is
        // re-flagged on the thread, not swallowed.
        if (null != videoCapturer) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean isVideoEnabled(String streamId) {
        StreamDescription s = find(streamId);
        // Reports false for an unknown stream as well as for a disabled track.
        return null != s && s.isVideoTrackEnabled();
    }

    @Override
    public boolean isAudioEnabled(String streamId) {
        StreamDescription s = find(streamId);
        return null != s && s.isAudioTrackEnabled();
    }

    @Override
    public void switchCamera() {
        // Works only with a camera capturer. mCameraId is updated in the callback, so a later
        // startCapture picks the same facing, and the local view is mirrored for the front camera.
        if (videoCapturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) videoCapturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    mCameraId = isFrontCamera ? 1 : 0;
                    if (null != localStream) {
                        localStream.setMirror(isFrontCamera);
                    }
                }

                @Override
                public void onCameraSwitchError(String errorDescription) {
                    LogUtil.w(TAG, "switch camera: " + errorDescription);
                }
            });
        }
    }

    /**
     * Turns the stream's video on or off; for the local stream the SFU is told too (always when
     * force).
     */
    @Override
    public void setVideoEnabled(String streamId, boolean videoEnabled, boolean force) {
        StreamDescription s = find(streamId);
        if (null == s) {
            return;
        }
        // changed must be read before the track is updated, or it would always be false. For
        // example, turning off a running track sends sendVideoEnabled(false); turning on one
        // already on is sent only with force.
        boolean changed = s.isVideoTrackEnabled() != videoEnabled;
        s.setVideoEnabled(videoEnabled);
        s.setVideoTrackEnabled(videoEnabled);
        if (s.isLocal() && null != mSocketIoClient && (changed || force)) {
            mSocketIoClient.sendVideoEnabled(videoEnabled);
        }
    }

    @Override
    public void setAudioEnabled(String streamId, boolean audioEnabled, boolean force) {
        StreamDescription s = find(streamId);
        if (null == s) {
            return;
        }
        // As with video, the change is measured before the track is updated.
        boolean changed = s.isAudioTrackEnabled() != audioEnabled;
        s.setAudioEnabled(audioEnabled);
        s.setAudioTrackEnabled(audioEnabled);
        if (s.isLocal() && null != mSocketIoClient && (changed || force)) {
            mSocketIoClient.sendAudioEnabled(audioEnabled);
        }
    }

    @Override
    public void close(IStreamDescription stream) {
        StreamDescription s = find(stream);
        if (null == s) {
            return;
        }
        // The stream is dropped from all three collections before it closes, so a late answer or a
        // new stats request does not target it. Closing the local stream also stops the camera.
        streams.remove(s.getStreamId());
        analysed.remove(s.getStreamId());
        awaitingAnswer.remove(s.getStreamId());
        if (s == localStream) {
            localStream = null;
            stopVideoSource();
        }
        s.close();
    }

    @Override
    public void close() {
        // Closes every stream from a snapshot, because close(stream) removes entries from the map.
        for (StreamDescription s : new ArrayList<StreamDescription>(streams.values())) {
            close(s);
        }
        // The socket, capturer and factory are released only after the streams, so every peer
        // connection is closed while the factory that created it still exists.
        if (null != mSocketIoClient) {
            mSocketIoClient.close();
            mSocketIoClient = null;
        }
        if (null != videoCapturer) {
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (null != factory) {
            factory.dispose();
            factory = null;
        }
        tokenParams = null;
        roomParams = null;
    }

    @Override
    public void setIceEnable(boolean iceEnable) {
        // iceServers() is read in setupStream, so the change affects only peer connections created
        // afterwards.
        this.iceEnable = iceEnable;
    }

    /**
     * Mutes (false) or unmutes the remote stream's video and audio locally.
     */
    @Override
    public boolean muteStream(String streamId, boolean videoEnabled, boolean audioEnabled) {
        // Returns true for any known stream, even when nothing could be sent. The local tracks
        // always change, but the SFU is told only for a remote stream.
        StreamDescription s = find(streamId);
        if (null == s) {
            return false;
        }
        s.setVideoTrackEnabled(videoEnabled);
        s.setAudioTrackEnabled(audioEnabled);
        if (null != mSocketIoClient && !s.isLocal()) {
            mSocketIoClient.sendStreamMessage(s.getStreamId(), s.getErizoId(), videoEnabled, audioEnabled);
        }
        return true;
    }

    @Override
    public void releaseSelfStream() {
        // The SFU is asked to release the stream first, and then the local stream and its capture
        // are closed.
        if (null != mSocketIoClient) {
            mSocketIoClient.releaseSelfStream();
        }
        if (null != localStream) {
            close(localStream);
        }
    }

    // ------------------------------------------------------------------ peer connection observer

    private class StreamObserver implements PeerConnection.Observer {
        /**
         * One observer per peer connection, tied to the stream it was created for.
         */
        private final StreamDescription stream;

        StreamObserver(StreamDescription stream) {
            this.stream = stream;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            LogUtil.d(TAG, "stream " + stream.getStreamId() + " ice " + newState);
            // CONNECTED ends a restart. FAILED asks the socket for an ICE restart. Other states
            // are only logged.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                stream.setRestarting(false);
            } else if (newState == PeerConnection.IceConnectionState.FAILED && null != mSocketIoClient) {
                mSocketIoClient.tryIceRestart(stream);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            if (null == mSocketIoClient) {
                return;
            }
            // Each candidate is sent as JSON with sdpMLineIndex, sdpMid and candidate keys. It is
            // dropped when there is no socket or the JSON cannot be built.
            JSONObject json = new JSONObject();
            try {
                json.put("sdpMLineIndex", candidate.sdpMLineIndex);
                json.put("sdpMid", candidate.sdpMid);
                json.put("candidate", candidate.sdp);
            } catch (JSONException e) {
                return;
            }
            mSocketIoClient.sendLocalIceCandidate(json, stream);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onAddStream(MediaStream media) {
        }

        @Override
        public void onRemoveStream(MediaStream media) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }
}
