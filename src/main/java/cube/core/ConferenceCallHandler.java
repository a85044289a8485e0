/*
 * Drives the SIP leg of a conference. callConference restarts the SIP worker on a worker thread
 * and registers with per-user SIP credentials; once registration succeeds it opens RTC toward the
 * conference number. As a SIP listener added by register(), it handles invite, in-call, failure,
 * end and RTC-error events by updating the engine session, starting or stopping the responder
 * service and reporting to one ConferenceCallListener. The listener is expected to be set before
 * events arrive, since only the registration-failure path checks it for null.
 */
package cube.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import cube.impl.rtc.RTCService;
import cube.impl.rtc.VideoType;
import cube.impl.signaling.SignalingWorker;
import cube.impl.signaling.sip.SipRegistrationListener;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceType;
import cube.utils.CubePreferences;
import cube.utils.DeviceUtil;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

public class ConferenceCallHandler extends SignalingListenerAdapter {

    private final static String LOG_TAG = "fldyCallConference";

    /**
     * Set by callConference and zeroed in onInCall; onRinging logs the milliseconds elapsed since
     * it was set.
     */
    private long callStartTime;

    /**
     * The single receiver of conference outcomes, replaced by setListener and set to null by
     * clearListener or unregister.
     */
    private ConferenceCallListener listener;

    public void register() {
        SignalingAgent.getInstance().addSipListener(this);
    }

    public void setListener(ConferenceCallListener listener) {
        this.listener = listener;
    }

    public void clearListener( ConferenceCallListener listener ) {
        this.listener = null;
    }

    public void unregister() {
        SignalingAgent.getInstance().removeSipListener(this);
        listener = null;
    }


    /**
     * 呼叫
     *
     * @param enableVideo
     */
    public void callConference(final Conference conference, final boolean enableVideo) {
        // The start time is recorded before the SIP connection is handed to ThreadUtil, so
        // onRinging measures from the moment of the request.
        LogUtil.i(LOG_TAG, "callConference==> conference=" + conference +"videoEnabled="+ enableVideo);

        //设置呼叫开始时间
        callStartTime = System.currentTimeMillis();

        // 在工作线程中连接 SIP
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                connectSip(conference, enableVideo);
            }
        });
    }

    public void endConference() {
        // Stops the responder through ThreadUtil, then hands closing RTC and terminating SIP to
        // UIHandler, with RTC closed before SIP in that task.
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                ResponderService.getInstance().stop();
            }
        });

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                RTCService.getInstance().close();
                stopSipWorker();
            }
        });
    }

    private void stopSipWorker() {
        // Sends a terminate with a null target, and only when a SIP worker exists; otherwise it
        // does nothing.
        if (null != SignalingAgent.getInstance().getSipWorker()) {
            LogUtil.i(LOG_TAG, "stopSipWorker");
            SignalingAgent.getInstance().getSipWorker().sendTerminate(null);
        }
    }

    public View getLocalView2() {
        return RTCService.getInstance().getLocalView();
    }

    public View getRemoteView2() {
        return RTCService.getInstance().getRemoteView();
    }

    private void connectSip(final Conference conference, final boolean enableVideo) {
        // Restarts the SIP worker toward the conference host on port 5061, or with null and -1
        // when there is no host. It then installs a registration listener and registers with the
        // SIP number and password the conference derives from the logged-in cube id. The listener
        // is installed before register2 so the result reaches it.
        if( conference.getHost() == null ) {
            SignalingAgent.getInstance().getSipWorker().restart(null, -1);
            LogUtil.i(LOG_TAG, "==>:conference.getHost() == null" + conference);
        }
        else {
            SignalingAgent.getInstance().getSipWorker().restart(conference.getHost(), 5061);
        }


        SignalingAgent.getInstance().getSipWorker().setRegistrationListener(new SipRegistrationListener() {
            @Override
            public void onSipRegistrationProcess() {

            }

            @Override
            public void onSipRegistrationSucceed() {
                LogUtil.i(LOG_TAG, "registerOk===========================>");

                // Clearing the listener before placing the call keeps a later registration event
                // from placing the call a second time.
                SignalingAgent.getInstance().getSipWorker().setRegistrationListener(null);
                placeRealCall(conference, enableVideo);
            }

            @Override
            public void onSipRegistrationFailed(CubeErrorCode code) {
                LogUtil.i(LOG_TAG, "registerFail:" + code);

                // The SIP worker is stopped only when no FS server preference is set; otherwise it
                // is left running after the failure.
                if (TextUtils.isEmpty(CubePreferences.getFSServer())) {
                    stopSipWorker();
                }


                SignalingAgent.getInstance().getSipWorker().setRegistrationListener(null);

                // The failure reported carries the SIP error code with a fixed description.
                if( listener != null ) {
                    listener.onConferenceCallFailed(conference, new CubeError(code.getCode(), "Sip "+"RegistrationFailed"));
                }
            }
        });


        final String selfCubeId = CubeEngine.getInstance().getSession().getCubeId();
        SignalingAgent.getInstance().getSipWorker().register2(conference.getSipNumber(selfCubeId),
                conference.getSipPassword(selfCubeId));
    }

    /**
     * If the conference session manager no longer reports a session, it sends terminate to the
     * conference number and stops there. Otherwise it opens RTC on the UI handler toward that
     * number, with screen video for ShareScreen conferences, camera video for the rest, and the
     * conference's mux flag.
     */
    private void placeRealCall(final Conference conference, final boolean enableVideo) {
        LogUtil.i(LOG_TAG, "real call ==>conferenceId = " + conference.getConferenceId());
        final String number = conference.getNumber();

        if (!ConferenceSessionManager.getInstance().isInSession()) {
            SignalingAgent.getInstance().getSipWorker().sendTerminate(number);
            return;
        }

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                String videoType = VideoType.CAMERA.type;

                if (conference.getConferenceType() == ConferenceType.ShareScreen) {
                    videoType = VideoType.SCREEN.type;
                }

                RTCService.getInstance().open(number, videoType, enableVideo,
                        conference.isMux(), true, CubeEngine.getInstance().getCubeConfig());
            }
        });
    }

    @Override
    public void onInvite(SignalingWorker worker, final CallDirection direction, final String number, final String sdp) {
        super.onInvite(worker, direction, number, sdp);
        LogUtil.d(LOG_TAG, "onInvite");

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // An outgoing invite without SDP ends the conference and reports
                // SignalingStartError; with SDP, session video follows whether the SDP has a video
                // line. An incoming invite stops SIP, waits one second and reports a new
                // conference built from the caller number.
                if (direction == CallDirection.Outgoing) {
                    // 去电
                    if (sdp == null) {
                        endConference();
                        listener.onConferenceError(ConferenceSessionManager.getInstance().getConference(), new CubeError(CubeErrorCode.SignalingStartError.code,
                                "SignalingStartError11"));
                        return;
                    }

                    CubeEngine.getInstance().getSession().setVideoEnabled(hasVideoTrack(sdp));
                } else if (direction == CallDirection.Incoming) {
                    // 来电

                    // 停止 SIP 连接
                    stopSipWorker();
                    SystemClock.sleep(1000);

                    LogUtil.i(LOG_TAG, "Sip Incoming:" + sdp);
                    LogUtil.i(LOG_TAG, "conference number:" + CubePreferences.getCiscoPrefix() + number);
                    // Example: prefix "9" and number "1234" give conference number "91234"; the
                    // other constructor values are empty strings and zeros.
                    Conference conference = new Conference(CubePreferences.getCiscoPrefix() + number, "", "", 0L, 0);
                    conference.setConferenceType(hasVideoTrack(sdp) ? ConferenceType.VideoCiscoConference : ConferenceType.VoiceCiscoConference);
                    listener.onIncomingConference(conference);
                } else {
                    LogUtil.e(LOG_TAG, "Call direction error!");
                }
            }
        });
    }

    @Override
    public void onRinging(SignalingWorker worker, String callId) {
        // Logs the milliseconds elapsed since callConference recorded callStartTime.
        LogUtil.d(LOG_TAG, "onRinging");

        LogUtil.i("fldyCallConferencetest", "call use time:" + (System.currentTimeMillis() - callStartTime));

        UIHandler.run(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, final String cubeId, String remoteDesc) {
        LogUtil.d(LOG_TAG, "onInCall");

        // With no session in the manager, the conference is ended and ConferenceExist is reported
        // instead of going on.
        if (!ConferenceSessionManager.getInstance().isInSession()) {
            endConference();
            listener.onConferenceError(ConferenceSessionManager.getInstance().getConference(), new CubeError(CubeErrorCode.ConferenceExist.code,
                    "ConferenceExist"));
            return;
        }

        // The responder is started toward the conference host on a worker thread only when a
        // conference is present.
        if (ConferenceSessionManager.getInstance().getConference() != null) {
            ThreadUtil.request(new Runnable() {
                @Override
                public void run() {
                    ResponderService.getInstance().start(ConferenceSessionManager.getInstance().getConference().getHost());
                }
            });
        }

         UIHandler.run(new Runnable() {
             @Override
             public void run() {
                 // The peer id is stored and readiness reported before the join check; only a
                 // conference session with video off goes on to joinConference.
                 CallSession.getInstance().getPeer().setCubeId(cubeId);
                 listener.onConferenceReady(ConferenceSessionManager.getInstance().getConference());
                 // 未开启视频的会议，直接加入会议
                 if (!CubeEngine.getInstance().getSession().getVideoEnabled() && CubeEngine.getInstance().getSession().isConference()) {
                     joinConference();
                 }
             }
         });
        // Cleared once the call is in progress; callConference sets it again for the next call.
        callStartTime = 0;
    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String cubeId, CubeError error) {
        // 异常结束
        LogUtil.e(LOG_TAG, "onSignalingFailed ==> error :"+ error.code + " = " + cubeId + " " + CubeEngine.getInstance().getSession().isCalling() + " desc:" + error.desc);


        // 判断对方是否与当前通话方一致
        if (ConferenceSessionManager.getInstance().isInConference(cubeId)) {
            endConference();
            listener.onConferenceError(ConferenceSessionManager.getInstance().getConference(), new CubeError(CubeErrorCode.SignalingStartError.code, "SignalingStartError"));
        }
    }

    @Override
    public void onProgress(SignalingWorker worker, String callId) {
        LogUtil.d(LOG_TAG, "onProgress");
    }

    @Override
    public void onEnd(SignalingWorker worker, String callId, CallAction action) {
        LogUtil.d(LOG_TAG, "onEnd");

        // Outside a conference session the end event is only logged; inside one, the current
        // conference is quit through the conference service.
        if (CubeEngine.getInstance().getSession().isConference()) {
            LogUtil.d(LOG_TAG, "onEnd2");
            CubeEngine.getInstance().getConferenceService().quit(ConferenceSessionManager.getInstance().getConferenceId());
        }
    }

    @Override
    public void onRtcError(final String reason) {

        if( CubeEngine.getInstance().getSession().isConference()) {

            // An available microphone gives NotSupportUserMedia, an unavailable one gives
            // WorkerStateException, and each gets its own description text.
            int errorCode = DeviceUtil.isMicAvailability() ? CubeErrorCode.NotSupportUserMedia.getCode() :
                    CubeErrorCode.WorkerStateException.getCode();


            String desc;

            if( CubeErrorCode.NotSupportUserMedia.getCode() == errorCode ) {
                desc = "NotSupportUserMedia";
            }
            else {
                desc = "rtc error didErrorWithMessage";
            }

            listener.onConferenceError(ConferenceSessionManager.getInstance().getConference(),
                    new CubeError(errorCode, desc));

            // The error is reported first, and the conference is quit only if the manager still
            // reports a session.
            if( ConferenceSessionManager.getInstance().isInSession() ) {
                CubeEngine.getInstance().getConferenceService().quit(ConferenceSessionManager.getInstance().getConferenceId());
            }
        }
    }

    /**
     * 加入会议。
     */
    private void joinConference() {
        String conferenceId = null;
        // The conference id is taken from the engine session; the join is logged only for a
        // conference session with a non-null id.
        if (CubeEngine.getInstance().getSession().getConference() != null) {
            conferenceId = CubeEngine.getInstance().getSession().getConference().getConferenceId();
        }

        if (CubeEngine.getInstance().getSession() != null && CubeEngine.getInstance().getSession().isConference() && conferenceId != null) {
            LogUtil.i(LOG_TAG, "join ==>: " + conferenceId);

            if (CubeEngine.getInstance().getSession().getVideoEnabled()) {
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2 * 1000);
            }
        }
    }


    /**
     * 检测 SDP 描述中是否有视频 track。
     *
     * @param sdp
     * @return
     */
    private boolean hasVideoTrack(String sdp) {

        // Null SDP counts as no video; otherwise any occurrence of "m=video" in the text returns
        // true, e.g. an SDP with audio and video media lines, while an audio-only SDP returns
        // false.
        if (null == sdp) {
            return false;
        }

        return ( sdp.indexOf("m=video") >= 0 );
    }
}
