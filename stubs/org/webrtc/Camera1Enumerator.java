/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

/**
 * Names two cameras ("front", "back"); their capturers deliver no frames.
 */
public class Camera1Enumerator implements CameraEnumerator {

    public Camera1Enumerator() {
        this(true);
    }

    /**
     * The captureToTexture flag is ignored here, whereas the library uses it to choose texture or
     * byte-buffer frames.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] { "front", "back" };
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return "front".equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return "back".equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // The events handler is dropped, so onCameraOpening, onFirstFrameAvailable and the other
        // callbacks never fire, unlike the library's capturer.
        return new StubCameraCapturer(deviceName, this);
    }

    static final class StubCameraCapturer implements CameraVideoCapturer {
        private String device;
        private final CameraEnumerator enumerator;
        private boolean capturing;

        StubCameraCapturer(String device, CameraEnumerator enumerator) {
            this.device = device;
            this.enumerator = enumerator;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
        }

        @Override
        public void stopCapture() {
            capturing = false;
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
        }

        @Override
        public void dispose() {
            capturing = false;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            String[] names = enumerator.getDeviceNames();
            device = names[0].equals(device) ? names[1] : names[0];
            if (null != handler) {
                handler.onCameraSwitchDone(enumerator.isFrontFacing(device));
            }
        }

        boolean isCapturing() {
            return capturing;
        }
    }
}
