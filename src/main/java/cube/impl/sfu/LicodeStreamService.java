/*
 * Serves as the entry point for conference media on the client: the shared instance is found by
 * class name, and each call turns a JSON token into RoomParams before handing them to the
 * implementation's connectToRoom. The three call overloads narrow into one, filling null host and
 * name and false mute flags. Listeners sit in one static list shared by all instances, and destroy
 * closes the streams and clears the reconnect state held by RestartManager. The stream operations
 * are abstract, left to the loaded implementation.
 */
package cube.impl.sfu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cube.impl.rtc.RTCListener;
import cube.impl.rtc.RTCParameter;
import cube.service.CubeEngine;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives signaling callbacks itself, since it implements SignalingEvents.
 */
public abstract class LicodeStreamService implements LicodeSignalingService.SignalingEvents {

    /**
     * Static, so every instance shares the list; addListener skips any listener already held,
     * checked through equals.
     */
    protected static List<RTCListener> listeners = new ArrayList<>();

    /**
     * The signaling client; the subclass sets it, as nothing here assigns it.
     */
    protected LicodeSignalingService mSocketIoClient;

    protected Context mContext;

    protected RTCParameter mRTCParameter;

    protected int mCameraId = 1;

    /**
     * Set on each call, so a later call replaces the events object of an earlier one.
     */
    protected StreamEvents mEvents;

    protected boolean iceEnable = false;

    /**
     * volatile makes the object built under the lock visible to threads that read it without the
     * lock.
     */
    private static volatile LicodeStreamService instance;

    /**
     * Checks once without and once with the lock, so the class is loaded at most once; if loading
     * fails, null is returned and the next call tries again.
     */
    public static LicodeStreamService getInstance() {
        if (null == instance) {
            synchronized (LicodeStreamService.class) {
                if (null == instance) {
                    try {
                        // Class.newInstance needs a public no-argument constructor on that class.
                        instance = (LicodeStreamService) Class.forName("cube.sfu.LicodeStream").newInstance();
                    }
                    catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Passes null for host and name, so the cube id comes from preferences and the name stays
     * null.
     */
    public void call(String conferenceId, String token, boolean videoEnabled,
                     boolean audioEnabled, StreamEvents Events) {
        call(conferenceId, token, null, null, videoEnabled, audioEnabled, Events);
    }

    public void call(String conferenceId, String token, String host, String name, boolean videoEnabled,
                     boolean audioEnabled, StreamEvents Events) {
        // The host and name given here are passed on; an empty host uses the cube id from
        // preferences.
        call(conferenceId, token, host, name, videoEnabled, audioEnabled, false, false, Events);
    }

    public void call(String conferenceId, String token, String host, String name, boolean videoEnabled,
                     boolean audioEnabled,  boolean videoMuted, boolean audioMuted,
                     StreamEvents Events) {
        // Context and events are stored before connectToRoom runs, so the implementation can use
        // them during the connection.
        mContext = CubeEngine.getInstance().getContext();
        mEvents = Events;
        connectToRoom(createParameters(token, conferenceId, host, name, videoEnabled, audioEnabled, videoMuted, audioMuted));
    }

    private LicodeSignalingService.RoomParams createParameters(String token, String conferenceId, String host, String name,
                                                               boolean videoEnabled, boolean audioEnabled,
                                                               boolean videoMuted, boolean audioMuted) {
        try {
            JSONObject jsonObject = new JSONObject(token);
            String theHost = jsonObject.optString("host");
            String tokenId = jsonObject.optString("tokenId");
            String signature = jsonObject.optString("signature");
            boolean secure = jsonObject.optBoolean("secure");
            if (secure) {
                if (!theHost.startsWith("https://")) {
                    theHost = "https://" + theHost;
                }
            }
            else {
                if (!theHost.startsWith("http://")) {
                    theHost = "http://" + theHost;
                }
            }

            // The server address comes from the token, while the host argument, when it is not
            // empty, becomes the cube id.
            String cubeId = TextUtils.isEmpty(host) ? CubePreferences.getCubeId() : host;

            return new LicodeSignalingService.RoomParams(token, theHost, tokenId, secure,
                    signature, cubeId, name, conferenceId, videoEnabled, audioEnabled, videoMuted, audioMuted);
        }
        catch (Exception e) {
            // A token that is not valid JSON is logged here, and null is returned to call, which
            // passes it on to connectToRoom.
            LogUtil.e("Message:" + e.getMessage(), e);
        }
        return null;
    }

    public abstract void listenerSmartMediaData(String streamId);

    public abstract void sendPublish();

    public abstract void sendSubscribe();

    public abstract List<View> getSurfaceView(String streamId);

    public abstract boolean updateStream(String streamId, boolean sourceWidth, boolean sourceFrequency);

    protected abstract void connectToRoom(LicodeSignalingService.RoomParams parameters);

    public abstract void setMediaProjectionIntent(Intent mMediaProjectionIntent);

    public abstract void startVideoSource();

    public abstract void stopVideoSource();

    public abstract boolean isVideoEnabled(String streamId);

    public abstract boolean isAudioEnabled(String streamId);

    public abstract void switchCamera();

    public abstract void setVideoEnabled(String streamId, boolean videoEnabled, boolean force);

    public abstract void setAudioEnabled(String streamId, boolean audioEnabled, boolean force);

    public abstract void updateStreamQuality(String streamId, int mLocalVideoWidth, int mLocalVideoHeight);

    public abstract void close(IStreamDescription stream);

    public abstract void close();

    public abstract void setIceEnable(boolean iceEnable);

    public abstract boolean muteStream(String streamId, boolean videoEnabled, boolean audioEnabled);

    /**
     * Order: close the streams first, then cancel the reconnect timer and clear the restart flags.
     */
    public void destroy() {
        close();
        RestartManager.getInstance().releaseReconnectTimeoutTask();
    }

    /**
     * Uses contains, a linear search, so adding the same listener twice keeps one entry.
     */
    public void addListener(RTCListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RTCListener listener) {
        listeners.remove(listener);
    }

    public abstract void releaseSelfStream();
}
