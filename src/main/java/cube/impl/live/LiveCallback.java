/*
 * Receives bitrate updates, session lifecycle events, errors and preview start from a live
 * publisher.
 */
package cube.impl.live;

public interface LiveCallback {
    void onBitrateUpdate(long bitrate);

    void onSessionConfigured();

    void onSessionStarted();

    void onSessionStopped();

    void onSessionError(int reason, int streamType, Exception e);

    void onPreviewStarted();
}
