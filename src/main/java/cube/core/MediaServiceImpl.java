/*
 * Implements the media service by forwarding call and video controls to a swappable backend,
 * running clip recording through VoiceRecorder and VideoRecorder, and routing audio through an
 * AudioManager2 that exists only while an RTC session is open. start() registers this object for
 * signaling, RTC and Licode stream events and installs the RTC backend, so backend-forwarding
 * calls need start() or setMediaBackend first. Delay, loss and WebRTC stats reports become quality
 * grades. These grades, like video consult messages, reach listeners or the quality callback on
 * the UI thread.
 */
package cube.core;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import cube.impl.rtc.RTCService;
import cube.impl.rtc.RtcType;
import cube.impl.sfu.LicodeStreamService;
import cube.impl.signaling.SignalingWorker;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.media.AudioType;
import cube.service.media.CubeMediaQuality;
import cube.service.media.MediaListener;
import cube.service.media.MediaQuality;
import cube.service.media.MediaService;
import cube.service.media.TakePictureListener;
import cube.service.media.VideoRecordListener;
import cube.service.media.VoiceRecordListener;
import cube.service.message.VideoClipMessage;
import cube.service.message.VoiceClipMessage;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Media 服务。
 */
public class MediaServiceImpl extends MediaServiceBase implements AudioManager2.AudioEventListener, DelayListener, ServiceLifecycle,
        MediaService {

    private final static String TAG = "MediaService";

    /**
     * 后端处理模块。
     */
    private DefaultMediaService backend;

    /**
     * Created on the UI thread when an RTC session opens and set to null when it closes. While it
     * is null, route requests are dropped and the selected device reads as EARPIECE.
     */
    private AudioManager2 audioManager;

    /**
     * Set only between onRtcOpened and onRtcClosed, and only when StatsLogger is enabled and the
     * engine config is in debug mode.
     */
    private StatsLogger statsLogger;

    /**
     * Single receiver for RTT-based grades. A later getMediaQuality(callback) call replaces it,
     * and onRtcClosed clears it.
     */
    private CubeCallback<CubeMediaQuality> qualityCallback;

    /**
     * Receivers of video open/close, quality and speaker events. They are always notified from
     * tasks run by UIHandler.
     */
    private List<MediaListener> listeners = new ArrayList<>();

    private Context context;

    /**
     * Keeps the context for voice recording, clip previews, the stats logger and the audio
     * manager. Nothing is registered until start().
     */
    public MediaServiceImpl(Context context) {
        this.context = context;
        LogUtil.i(TAG, "MediaService:new");
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "MediaService:new");
        // Registers for signaling, RTC and Licode stream events before choosing a backend. RTC
        // stays the default until setMediaBackend is called again.
        SignalingAgent.getInstance().addCubeListener(this);
        RTCService.getInstance().addListener(this);
        LicodeStreamService.getInstance().addListener(this);
        setMediaBackend(MediaBackend.RTC);
        // A new DefaultMediaListener is added on each start(). The contains() check drops it only
        // if it equals one already in the list.
        addMediaListener(new DefaultMediaListener());
    }

    @Override
    public void stop() {
        // Only unregisters from the three event sources. The backend, the listeners and any audio
        // manager stay in place.
        SignalingAgent.getInstance().removeCubeListener(this);
        RTCService.getInstance().removeListener(this);
        LicodeStreamService.getInstance().removeListener(this);
    }

    @Override
    public void addMediaListener(MediaListener listener) {
        // Every listener not already present also registers this service with ResponderService,
        // not just the first one.
        if (!this.listeners.contains(listener)) {
            ResponderService.getInstance().addListener(this);

            this.listeners.add(listener);
        }
    }

    @Override
    public void removeMediaListener(MediaListener listener) {
        // Removing an absent listener does nothing, and the ResponderService registration made
        // when adding is left as is.
        if (null != this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public void setMediaBackend(MediaBackend type) {
        // Builds a fresh backend on each call, so any state in the previous backend object is
        // dropped. Any value other than Licode, including null, selects RtcMediaBackend.
        if(type == MediaBackend.Licode) {
            this.backend = new LicodeMediaBackend();
        }
        else {
            this.backend = new RtcMediaBackend();
        }
    }

    @Override
    public void handleEvent(CubeLicense event) {
    }

    @Override
    public void switchCamera() {
        this.backend.switchCamera();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {
        this.backend.changeCaptureFormat(width, height, fps);
    }

    @Override
    public String getVideoCodec() {
        return backend.getVideoCodec();
    }

    @Override
    public boolean startVoiceClipRecording(VoiceRecordListener listener) {
        // Voice clips need mounted external storage. Otherwise false is returned and the listener
        // is not used.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        else {
            return VoiceRecorder.startRecording(this.context, listener);
        }
    }

    @Override
    public VoiceClipMessage stopVoiceClipRecording() {
        // Voice and video clip recording use VoiceRecorder and VideoRecorder directly, whichever
        // backend is selected.
        return VoiceRecorder.stopRecording();
    }

    @Override
    public void discardVoiceClipRecording() {
        VoiceRecorder.discardRecording();
    }

    @Override
    public View getVideoClipView(int cameraId) {
        return VideoRecorder.createPreviewView(this.context, cameraId);
    }

    @Override
    public View getVideoClipView() {
        // Defaults to camera id 0.
        return this.getVideoClipView(0);
    }

    @Override
    public boolean switchVideoClipCamera(int cameraId) {
        return VideoRecorder.switchCamera(cameraId);
    }

    @Override
    public boolean setFlashMode(String mode) {
        return VideoRecorder.setFlashMode(mode);
    }

    @Override
    public boolean startVideoClipRecording(VideoRecordListener listener) {
        return VideoRecorder.startRecording(listener);
    }

    @Override
    public VideoClipMessage stopVideoClipRecording() {
        return VideoRecorder.stopRecording();
    }

    @Override
    public boolean isVideoEnabled() {
        return this.backend.isVideoEnabled();
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        this.backend.setVideoEnabled(enable);
    }

    @Override
    public void setVideoEnabled(String cubeId, boolean value) {
        this.backend.setVideoEnabled(cubeId, value);
    }

    @Override
    public boolean isAudioEnabled() {
        return this.backend.isAudioEnabled();
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        this.backend.setAudioEnabled(enable);
    }

    @Override
    public void setAudioEnabled(String cubeId, boolean value) {
        this.backend.setAudioEnabled(cubeId, value);
    }

    @Override
    public boolean isSpeakerEnabled() {
        // True only when an audio manager exists and has SPEAKER_PHONE selected. With no manager,
        // getAudioDevice yields EARPIECE, so the result is false.
        return AudioManager2.AudioDevice.SPEAKER_PHONE == this.getAudioDevice();
    }

    @Override
    public void setSpeakerEnabled(boolean enable) {
        // Routing is posted to the UI thread, so isSpeakerEnabled may still report the old device
        // right after this returns.
        if(enable) {
            this.routeAudio(AudioManager2.AudioDevice.SPEAKER_PHONE);
        }
        else {
            this.routeAudio(AudioManager2.AudioDevice.EARPIECE);
        }
    }

    @Override
    public void setSpeakerMode(AudioType type) {
        // Maps each AudioType to the matching AudioManager2 device. Any type without its own case
        // routes to NONE.
        switch (type) {
            case BLUETOOTH:
                this.routeAudio(AudioManager2.AudioDevice.BLUETOOTH);
                break;
            case EARPIECE:
                this.routeAudio(AudioManager2.AudioDevice.EARPIECE);
                break;
            case SPEAKER_PHONE:
                this.routeAudio(AudioManager2.AudioDevice.SPEAKER_PHONE);
                break;
            case WIRED_HEADSET:
                this.routeAudio(AudioManager2.AudioDevice.WIRED_HEADSET);
                break;
            default:
                this.routeAudio(AudioManager2.AudioDevice.NONE);
                break;
        }
    }

    @Override
    public boolean takePicture(TakePictureListener listener) {
        return VideoRecorder.takePicture(listener);
    }

    @Override
    public void discardVideoClipRecording() {
        VideoRecorder.discardRecording();
    }

    @Override
    public MediaQuality getMediaQuality() {
        // Grades right away from ResponderService's current minimum delay, maximum delay and
        // packet loss, without waiting for a report. Loss takes precedence over delay in
        // computeQuality.
        return this.computeQuality(ResponderService.getInstance().getMinDelay(), ResponderService.getInstance().getMaxDelay(),
                ResponderService.getInstance().getPacketLossRate());
    }

    @Override
    public void getMediaQuality(CubeCallback<CubeMediaQuality> callback) {
        // Only stores the callback; results arrive later from onRtcStatsReady. Stats are switched
        // on in onConnected only if a callback is already set by then.
        this.qualityCallback = callback;

    }

    @Override
    public void renegotiateCall(boolean restartPerformed) {
        this.backend.renegotiateCall(restartPerformed);
    }

    @Override
    public List<View> getSurfaceView(String cubeId) {
        return this.backend.getSurfaceView(cubeId);
    }

    @Override
    public void startVideoSource() {
        // Video source start and stop are handed to the backend. RtcMediaBackend acts on them only
        // during a call.
        this.backend.startVideoSource();
    }

    @Override
    public void stopVideoSource() {
        this.backend.stopVideoSource();
    }

    @Override
    public void setMediaProjectionIntent(Intent data) {
        // The projection intent always goes to LicodeStreamService, whichever backend is selected.
        LicodeStreamService.getInstance().setMediaProjectionIntent(data);
    }

    @Override
    public void onConnected() {
        // Stats reporting is requested from RTCService only if a quality callback was registered
        // before the connection came up.
        if (null != this.qualityCallback) {
            RTCService.getInstance().setStatsReadyEnabled(true, 5000L);
        }
    }

    @Override
    public void onRtcStatsReady(String type, String id, Map<String, String> statsMap) {
        try {
            // Only ssrc reports are graded; other stats types are ignored.
            if (TextUtils.equals(type, "ssrc")) {
                // While video is on, reports whose mediaType is audio are skipped, so only the
                // other ssrc reports are graded.
                if (this.isVideoEnabled() && TextUtils.equals(statsMap.get("mediaType"), "audio")) {
                    return;
                }

                // A missing or non-numeric googRtt makes Integer.valueOf throw
                // NumberFormatException, which the catch below turns into an onFailed call.
                Integer rtt = Integer.valueOf(statsMap.get("googRtt"));
                LogUtil.i("onRtcStatsReady-----" + ": " + rtt + " --- type: " + type + " --- id: " + id + " \nstates: " + statsMap.toString());

                CubeMediaQuality quality;
                // Grades by round-trip time: up to 40 is PERFECT, 41 to 80 GOOD, 81 to 120 NORMAL,
                // and anything higher BAD. For example, a googRtt of 95 yields NORMAL.
                if (rtt <= 40) {
                    quality = CubeMediaQuality.PERFECT;
                } else if (rtt > 40 && rtt <= 80) {
                    quality = CubeMediaQuality.GOOD;
                } else if (rtt > 80 && rtt <= 120) {
                    quality = CubeMediaQuality.NORMAL;
                } else {
                    quality = CubeMediaQuality.BAD;
                }

                // The field is read once into a local so an onRtcClosed running at the same time
                // cannot null it between the check and the post.
                final CubeCallback<CubeMediaQuality> callback = this.qualityCallback;
                if (null != callback) {
                    final CubeMediaQuality result = quality;
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            // The callback captured when the report was posted is used on the UI
                            // thread, even if onRtcClosed cleared the field since.
                            callback.onSucceed(result);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while reading the report, including a null statsMap, is logged and
            // sent to the callback as error code 0.
            LogUtil.e(TAG, e.toString());

            final CubeCallback<CubeMediaQuality> failCallback = this.qualityCallback;
            if (null != failCallback) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        failCallback.onFailed(new CubeError(0, "获取媒体质量失败"));
                    }
                });
            }
        }
    }

    @Override
    public void onRtcOpened(RtcType type) {
        LogUtil.i(TAG, "onRtcOpened");
        // The logger is created only when StatsLogger is enabled and the engine is in debug mode.
        // onRtcClosed checks the same conditions before stopping it.
        if(StatsLogger.isEnabled() && CubeEngine.getInstance().getCubeConfig().isDebug()) {
            this.statsLogger = new StatsLogger(this.context);
            this.statsLogger.start();
        }

        // Registers for delay reports for this session; onRtcClosed removes the registration.
        ResponderService.getInstance().addListener(this);
        // The manager is started on the UI thread, the same thread where routeAudio and
        // stopAudioManager use it.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                MediaServiceImpl.this.startAudioManager();
            }
        });
    }

    @Override
    public void onRtcClosed() {
        LogUtil.i(TAG, "onRtcClosed");
        if(null != this.statsLogger && StatsLogger.isEnabled() && CubeEngine.getInstance().getCubeConfig().isDebug()) {
            this.statsLogger.stop();
            this.statsLogger.release();
            this.statsLogger = null;
        }

        // Clearing the callback stops new grades from being delivered. A result already posted
        // still reaches the callback it captured.
        this.qualityCallback = null;
        ResponderService.getInstance().removeListener(this);
        // stopAudioManager posts its own UI task, so the teardown runs one more pass through the
        // UI queue later.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                MediaServiceImpl.this.stopAudioManager();
            }
        });
    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String cubeId, MediaOperation operation) {
        LogUtil.i(TAG, "onMediaConsult:" + operation);

        // An operation counts as close or open video only when both its name and content equal the
        // constant's. Any other operation is ignored.
        if(MediaOperation.CLOSE_VIDEO.name.equals(operation.name) && MediaOperation.CLOSE_VIDEO.content.equals(operation.content)) {
            if(null != this.listeners) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        // Local RTC video is switched off on the UI thread before listeners
                        // receive onVideoClose.
                        RTCService.getInstance().setVideoEnabled(false);

                        if(null != listeners && listeners.size() > 0) {
                            for(MediaListener l : listeners) {
                                l.onVideoClose();
                            }
                        }
                    }
                });
            }
        }
        else if(MediaOperation.OPEN_VIDEO.name.equals(operation.name) && MediaOperation.OPEN_VIDEO.content.equals(operation.content)) {
            if(null != this.listeners) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        // Local RTC video is switched on first, then each listener receives
                        // onVideoOpen.
                        RTCService.getInstance().setVideoEnabled(true);

                        if(null != listeners && listeners.size() > 0) {
                            for(MediaListener l : listeners) {
                                l.onVideoOpen();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDelay(long self, long peer) {
        // Plain delay reports are only logged. Grading comes from onDelayWithLoss.
        LogUtil.i(TAG, "self:" + self + " peer:" + peer);
    }

    @Override
    public void onDelayWithLoss(final long self, final long peer, final float loss) {
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // The grade is computed inside the UI task, so the delay branch reads
                // ResponderService's maximum delay when the task runs, not when the report
                // arrived.
                MediaQuality quality = MediaServiceImpl.this.computeQuality(self, peer, loss);

                for(int i = 0; i < MediaServiceImpl.this.listeners.size(); ++i) {
                    MediaServiceImpl.this.listeners.get(i).onMediaQuality(quality);
                }
            }
        });
    }

    @Override
    public void notifySpeakerChange(final boolean localSpeaking, final boolean remoteSpeaking) {
        // The empty check is made at call time. If the list was empty then, nothing is posted,
        // even if a listener is added before the UI task would have run.
        if(this.listeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for(int i = 0; i < listeners.size(); ++i) {
                        MediaServiceImpl.this.listeners.get(i).onSpeakerChange(localSpeaking, remoteSpeaking);
                    }
                }
            });
        }
    }

    /**
     * Packet loss above zero decides the grade. Only when loss is zero, negative or NaN does delay
     * count, and then the grade comes from ResponderService's current maximum delay rather than
     * the self and peer arguments: below minRetryDelay is Good, below maxRetryDelay Normal,
     * otherwise Poor.
     */
    private MediaQuality computeQuality(long self, long peer, float loss) {
        MediaQuality quality = MediaQuality.Unknown;

        // The checks run in order: a loss at or below lowLossRate is Good, at or below
        // highLossRate Normal, otherwise Poor.
        if(loss > 0) {
            if(loss <= ResponderService.lowLossRate) {
                quality = MediaQuality.Good;
            }

            else if(loss <= ResponderService.highLossRate) {
                quality = MediaQuality.Normal;
            }

            if(loss > ResponderService.highLossRate) {
                quality = MediaQuality.Poor;
            }
        }
        else {
            quality = ResponderService.getInstance().getMaxDelay() < ResponderService.minRetryDelay ? MediaQuality.Good :
                    (ResponderService.getInstance().getMaxDelay() < ResponderService.maxRetryDelay ? MediaQuality.Normal : MediaQuality.Poor);
        }

        return quality;
    }

    private void startAudioManager() {
        // Does nothing if a manager already exists, so a repeated open keeps the current one.
        if(null == this.audioManager) {
            this.audioManager = AudioManager2.create(this.context);
            LogUtil.d(TAG, "Starting the audio manager...");

            // This service is passed as the AudioEventListener. The device listener only logs
            // changes.
            this.audioManager.start(new AudioManager2.AudioDeviceListener() {
                @Override
                public void onDevicesChanged(AudioManager2.AudioDevice device, Set<AudioManager2.AudioDevice> availableDevices) {
                    LogUtil.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + device);
                }
            }, MediaServiceImpl.this);
            
            // Calls default to the loudspeaker. The route request is queued on the UI thread
            // behind this task, so it runs after the manager is set.
            this.setSpeakerEnabled(true);
        }
    }

    private void stopAudioManager() {
        // Stops the manager and drops it on the UI thread. The next onRtcOpened builds a new one.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                if(null != MediaServiceImpl.this.audioManager) {
                    MediaServiceImpl.this.audioManager.stop();
                    MediaServiceImpl.this.audioManager = null;
                }
            }
        });
    }

    private void routeAudio(final AudioManager2.AudioDevice device) {
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // Requests made while no manager exists are dropped, not kept for later.
                if (null != MediaServiceImpl.this.audioManager) {
                    LogUtil.i(TAG, "rtpAudioManager:" + device);
                    MediaServiceImpl.this.audioManager.selectDevice(device);
                }
            }
        });

    }

    private AudioManager2.AudioDevice getAudioDevice() {
        // Without a manager, EARPIECE is reported.
        return null == this.audioManager ? AudioManager2.AudioDevice.EARPIECE : this.audioManager.getSelectedDevice();
    }

    @Override
    public boolean isVideoEnabled(String cubeId) {
        // Per-peer state is not tracked here, so both cubeId queries always return false.
        return false;
    }

    @Override
    public boolean isAudioEnabled(String cubeId) {
        return false;
    }
}
