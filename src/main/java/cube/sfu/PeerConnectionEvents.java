package cube.sfu;

import org.webrtc.SessionDescription;

/**
 * Events of an SFU stream's peer connection.
 */
public interface PeerConnectionEvents {

    /**
     * The stream's local description was set; it is to be sent to the SFU.
     */
    void onLocalDescription(SessionDescription sdp, StreamDescription stream);
}
