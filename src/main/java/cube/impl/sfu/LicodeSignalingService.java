/*
 * Declares the contract between the stream layer and the media signaling channel. Callers connect
 * with a RoomParams, then send SDP offers and answers, ICE candidates, publish and subscribe
 * requests, media toggles and attribute updates. The channel reports back through SignalingEvents,
 * which LicodeStreamService implements. Message and event names are kept here as string constants
 * so implementations share one spelling.
 */
package cube.impl.sfu;

import org.json.JSONObject;

/**
 * Cube 媒体信令服务。
 */
public interface LicodeSignalingService {

    /**
     * Fixed name strings; a change here changes every place that uses the constant.
     */
    String SIGNALING_MESSAGE = "connectionMessage";
    String SIGNALING_MESSAGE_ERIZO = "connection_message_erizo";
    String STREAM_MESSAGE = "streamMessage";
    String ON_REMOVE_STREAM = "onRemoveStream";
    String ON_ADD_STREAM = "onAddStream";
    String RECONNECTED = "reconnected";
    String PUBLISH = "publish";
    String UNPUBLISH = "unpublish";
    String UNSUBSCRIBE = "unsubscribe";
    String SUBSCRIBE = "subscribe";
    String UPDATE_STREAM_ATTRS = "updateStreamAttributes";
    String ON_UPDATE_ATTRIBUTE_STREAM = "onUpdateAttributeStream";

    /**
     * Callbacks from the channel to the stream layer, from room join and remote SDP through stream
     * changes to close and errors.
     */
    interface SignalingEvents {
        /**
         * Receives the client id, bandwidth limits and ICE servers returned when the room is
         * joined.
         */
        void onConnectedToRoom(TokenParams params);

        void onRemoteDescription(String type, String candidate);

        void onChannelClose();

        void onChannelError(String error);

        /**
         * Asks for an ICE restart of the given stream.
         */
        void onIceRestart(IStreamDescription stream);

        void onSubscribe(IStreamDescription stream);

        void onPublish(IStreamDescription stream);

        void onUnSubscribe(IStreamDescription stream);

        void onUpdateStream(IStreamDescription stream);

        void onReady(String objectId);

        void onStreamEvent(IStreamDescription stream);
    }

    /**
     * Takes the remote stream whose connection should restart ICE.
     */
    void tryIceRestart(IStreamDescription remoteStream);

    void connectToRoom(RoomParams params);

    void sendAnswerSdp(final String sdpAnswer);

    /**
     * The offer is tied to the stream it describes, so one channel can negotiate several streams.
     */
    void sendOfferSdp(final String sdpOffer, final IStreamDescription stream);

    /**
     * The candidate is passed as a JSON object together with the stream it belongs to.
     */
    void sendLocalIceCandidate(final JSONObject jsonCandidate, final IStreamDescription stream);

    void sendPublic();

    void sendSubscribe();

    void sendAudioEnabled(boolean audio);

    void sendVideoEnabled(boolean video);

    /**
     * Two overloads with different meanings: this one takes receivers, a message and a frame size;
     * the other takes a namespace, a stream, an aspect-ratio flag and a force flag.
     */
    void sendStreamMessage(String receivers, String msg, int width, int height);

    void sendStreamMessage(String namespace, String stream, boolean aspectRatio, boolean force);

    /**
     * Sends one attribute of the local stream as a key and value pair.
     */
    void sendUpdateStream(String key, String value);

    void releaseSelfStream();

    void close();

    /**
     * Values needed to join a room; the identity and address fields are final, while the four
     * media flags may change after construction.
     */
    class RoomParams {
        public final String token;
        public final String host;
        public final String tokenId;
        public final boolean secure;
        public final String signature;
        public final String cubeId;
        public final String name;
        public final String conferenceId;
        /**
         * The four media flags are not final, so callers may change them after the object is
         * built.
         */
        public boolean videoEnabled;
        public boolean audioEnabled;
        public boolean videoMuted;
        public boolean audioMuted;

        /**
         * Leaves videoMuted and audioMuted at their Java default, false.
         */
        public RoomParams(String token, String host, String tokenId, boolean secure, String signature,
                          String cubeId, String name, String conferenceId, boolean videoEnabled,
                          boolean audioEnabled) {
            this.token = token;
            this.host = host;
            this.tokenId = tokenId;
            this.secure = secure;
            this.signature = signature;
            this.cubeId = cubeId;
            this.name = name;
            this.conferenceId = conferenceId;
            this.videoEnabled = videoEnabled;
            this.audioEnabled = audioEnabled;
        }

        /**
         * Sets all twelve fields; LicodeStreamService uses this form.
         */
        public RoomParams(String token, String host, String tokenId, boolean secure, String signature,
                          String cubeId, String name, String conferenceId, boolean videoEnabled,
                          boolean audioEnabled, boolean videoMuted, boolean audioMuted) {
            this.token = token;
            this.host = host;
            this.tokenId = tokenId;
            this.secure = secure;
            this.signature = signature;
            this.cubeId = cubeId;
            this.name = name;
            this.conferenceId = conferenceId;
            this.videoEnabled = videoEnabled;
            this.audioEnabled = audioEnabled;
            this.videoMuted = videoMuted;
            this.audioMuted = audioMuted;
        }
    }
}
