/*
 * Sends the conference media controls to the LicodeStreamService singleton, looked up again on
 * every call rather than kept. Methods without a cube id act on the local stream, named by the
 * current session's cube id; the others act on the given participant. When the singleton is null,
 * setters only record the local flags, local getters return those flags, and per-participant
 * getters report false.
 */
package cube.core;

import android.content.Intent;
import android.view.View;

import cube.impl.sfu.LicodeStreamService;
import cube.service.CubeEngine;
import cube.utils.UIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Media backend of SFU (Licode) conferences: the local stream is the one named by the session's
 * cube id; every call goes to LicodeStreamService (nothing happens when that service is not
 * available).
 */
public class LicodeMediaBackend extends DefaultMediaService {

    /**
     * Written by every local setter, but read only when no stream service exists.
     */
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;

    private static LicodeStreamService stream() {
        return LicodeStreamService.getInstance();
    }

    private static String localStreamId() {
        return CubeEngine.getInstance().getSession().getCubeId();
    }

    @Override
    public boolean isVideoEnabled() {
        LicodeStreamService s = stream();
        return null == s ? videoEnabled : s.isVideoEnabled(localStreamId());
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        videoEnabled = enable;
        LicodeStreamService s = stream();
        if (null != s) {
            // Local changes pass false as the last argument, while per-participant setters below
            // pass true.
            s.setVideoEnabled(localStreamId(), enable, false);
        }
    }

    @Override
    public boolean isAudioEnabled() {
        LicodeStreamService s = stream();
        return null == s ? audioEnabled : s.isAudioEnabled(localStreamId());
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        audioEnabled = enable;
        LicodeStreamService s = stream();
        if (null != s) {
            s.setAudioEnabled(localStreamId(), enable, false);
        }
    }

    @Override
    public void setVideoEnabled(String cubeId, boolean value) {
        LicodeStreamService s = stream();
        if (null != s) {
            s.setVideoEnabled(cubeId, value, true);
        }
    }

    @Override
    public void setAudioEnabled(String cubeId, boolean value) {
        LicodeStreamService s = stream();
        if (null != s) {
            s.setAudioEnabled(cubeId, value, true);
        }
    }

    @Override
    public boolean isVideoEnabled(String cubeId) {
        LicodeStreamService s = stream();
        // Without a service, every participant reports video off.
        return null != s && s.isVideoEnabled(cubeId);
    }

    @Override
    public boolean isAudioEnabled(String cubeId) {
        LicodeStreamService s = stream();
        return null != s && s.isAudioEnabled(cubeId);
    }

    @Override
    public void switchCamera() {
        final LicodeStreamService s = stream();
        if (null != s) {
            // The camera switch is posted through UIHandler.run instead of running on the caller's
            // thread.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    s.switchCamera();
                }
            });
        }
    }

    @Override
    public List<View> getSurfaceView(String cubeId) {
        LicodeStreamService s = stream();
        // Without a service this returns a new empty list, never null.
        return null == s ? new ArrayList<View>() : s.getSurfaceView(cubeId);
    }

    @Override
    public void startVideoSource() {
        LicodeStreamService s = stream();
        if (null != s) {
            s.startVideoSource();
        }
    }

    @Override
    public void stopVideoSource() {
        LicodeStreamService s = stream();
        if (null != s) {
            s.stopVideoSource();
        }
    }

    @Override
    public void setMediaProjectionIntent(Intent data) {
        LicodeStreamService s = stream();
        if (null != s) {
            s.setMediaProjectionIntent(data);
        }
    }
}
