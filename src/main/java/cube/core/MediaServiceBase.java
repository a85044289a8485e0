package cube.core;

import cube.impl.signaling.SignalingWorker;

/**
 * Base of the media service: listens to signalling and RTC events (empty by default, see
 * SignalingListenerAdapter); a received media consult is handed on as a MediaOperation. The
 * media engine of a conference picks the media backend.
 */
public abstract class MediaServiceBase extends SignalingListenerAdapter {

    @Override
    public void onMediaConsult(SignalingWorker worker, String cubeId, MediaConsult consult) {
        onMediaConsult(worker, cubeId, MediaOperation.of(consult));
    }

    /**
     * A media consult from the peer.
     */
    public void onMediaConsult(SignalingWorker worker, String cubeId, MediaOperation operation) {
    }

    public abstract void setMediaBackend(MediaBackend type);

    /**
     * Licode conferences use the Licode backend, everything else the RTC backend.
     */
    public void setMediaEngine(MediaEngineType type) {
        setMediaBackend(type == MediaEngineType.Licode ? MediaBackend.Licode : MediaBackend.RTC);
    }
}
