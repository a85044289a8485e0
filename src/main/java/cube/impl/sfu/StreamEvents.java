package cube.impl.sfu;

/**
 * 流事件。
 */
public interface StreamEvents {

    /**
     * Media kinds passed to onMediaConsult.
     */
    int MEDIA_VIDEO = 100;
    int MEDIA_AUDIO = 200;

    void onStreamEvent(IStreamDescription stream);

    // The remote peer/stream of the call has been added.
    void onAddStream(IStreamDescription stream);

    void onUpdateStream(IStreamDescription stream);

    void onFailed(int errorCode, String desc);

    // The remote peer/stream has abandoned the call.
    void onRemoveStream(IStreamDescription endPoint);

    /**
     * Reports the outcome for one media kind; media is MEDIA_VIDEO or MEDIA_AUDIO.
     */
    void onMediaConsult(int media, final String targetConferenceId, final boolean accepted);
}
