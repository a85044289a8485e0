/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
