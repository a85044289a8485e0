/*
 * Singleton that, once started, receives call callbacks from the Cube engine and relays them into
 * the app: it opens the P2P call screen for incoming calls, plays and stops ringtones, forwards
 * each state change to registered CallStateListeners, writes call records through MessageManager
 * and starts or stops the notification service. An incoming call arriving while the screen is
 * locked is parked in the static mCallStatus and mCallId fields until openCall launches it; a
 * connect, end or failure clears them. The isCalling flag becomes true on connect and false on end
 * or failure.
 */
package com.garsavan.cubeware.service.call;

import android.content.Context;
import android.text.TextUtils;

import com.drasalia.utils.RingtoneUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.service.NotificationService;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.CallListener;
import cube.service.call.CallState;
import cube.service.call.ResponseState;
import cube.service.message.CustomMessage;
import cube.service.message.MessageDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话管理监听
 */

public class CallHandle implements CallListener {
    private static final String TAG = "CallHandle";
    /**
     * Type of the incoming call parked while the screen is locked; null means no call is waiting.
     * It is always set and cleared together with mCallId.
     */
    private static CallStatus mCallStatus;
    /**
     * Peer cube id of the parked incoming call; openCall needs both this and mCallStatus to be
     * set.
     */
    private static String mCallId;

    //自己维护的通话中标志，用于状态的监听
    private boolean isCalling = false;
    /**
     * Eager singleton, so the listener added in start and removed in stop is always the same
     * object.
     */
    private static CallHandle instance = new CallHandle();

    private CallHandle() {
    }

    public static CallHandle getInstance() {
        return instance;
    }

    /**
     * Launches the parked call screen only when both fields are set, then clears them, so a second
     * openCall does nothing.
     */
    public void openCall() {
        if (mCallStatus != null && !TextUtils.isEmpty(mCallId)) {
            P2PCallActivity.start(CubeUI.getInstance().getContext(), mCallId, mCallStatus);
            mCallStatus = null;
            mCallId = null;
        }
    }

    /**
     * Listeners are kept in registration order; ArrayList add does not reject duplicates, so a
     * listener added twice receives each event twice and remove drops only one copy.
     */
    private List<CallStateListener> mCallStateListenerList = new ArrayList<>();

    /**
     * 关注通话服务
     */
    public void start() {
        // start and stop register and unregister this handler with the engine's call service.
        CubeEngine.getInstance().getCallService().addCallListener(this);
    }

    /**
     * 取消关注
     */
    public void stop() {
        CubeEngine.getInstance().getCallService().removeCallListener(this);
    }

    public void addCallStateListener(CallStateListener callStateListener) {
        mCallStateListenerList.add(callStateListener);
    }

    public void removeCallStateListener(CallStateListener callStateListener) {
        mCallStateListenerList.remove(callStateListener);
    }


    @Override
    public void onNewCall(CallDirection callDirection, Session session) {
        //目前有可能收到非新呼叫的回调,有RINGING状态判断，过滤一下就可以了
        if (session.getCallState() == CallState.RINGING && session.isCalled() == false) {
            LogUtil.i(TAG, "onNewCall--> callDirection:" + callDirection + " videoEnabled:" + session.getVideoEnabled());
            String workerId = session.getCallPeer().getCubeId();
            if (callDirection == CallDirection.Incoming) {
                CallStatus callStatus;

                // The video flag picks the status, e.g. a ringing incoming session with video
                // enabled becomes VIDEO_INCOMING, otherwise AUDIO_INCOMING.
                boolean isVideoCall = session.getVideoEnabled();
                if (isVideoCall) {
                    callStatus = CallStatus.VIDEO_INCOMING;
                } else {
                    callStatus = CallStatus.AUDIO_INCOMING;
                }

                //锁屏时先保存来电，等待 openCall 再打开通话界面
                if (ScreenUtil.isScreenLockStatus(CubeUI.getInstance().getContext())) {
                    // While locked the call is only remembered; nothing opens until openCall, and
                    // a later connect, end or failure discards it.
                    mCallStatus = callStatus;
                    mCallId = workerId;
                } else {
                    // Unlocked: the screen opens at once and any earlier parked call is dropped.
                    P2PCallActivity.start(CubeUI.getInstance().getContext(), workerId, callStatus);
                    mCallStatus = null;
                    mCallId = null;
                }
            } else if (callDirection == CallDirection.Outgoing) {
                //播放呼出铃声
                RingtoneUtil.play(R.raw.outgoing, CubeUI.getInstance().getContext());
            }
        }
    }

    @Override
    public void onAnotherCall(String caller, String displayName, boolean isVideo) {
        LogUtil.i(TAG, "onAnotherCall--> caller:" + caller + " displayName:" + displayName + " isVideo:" + isVideo);
        // A second call arriving is handed to MessageManager rather than to the state listeners.
        MessageManager.getInstance().onAnotherCall(caller, displayName, isVideo);
    }

    @Override
    public void onInProgress(Session session) {
        LogUtil.i(TAG, "onInProgress--> session:" + session.toString());

        // Returns early when nobody listens; null entries in the list are skipped.
        if (mCallStateListenerList == null || mCallStateListenerList.isEmpty()) {
            return;
        }

        for (CallStateListener callStateListener : mCallStateListenerList) {
            if (callStateListener != null) {
                callStateListener.onInProgress(session);
            }
        }
    }

    @Override
    public void onCallRinging(Session session) {
        LogUtil.i(TAG, "onCallRinging--> session:" + session.toString());

        if (mCallStateListenerList == null || mCallStateListenerList.isEmpty()) {
            return;
        }

        for (CallStateListener callStateListener : mCallStateListenerList) {
            if (callStateListener != null) {
                callStateListener.onCallRinging(session);
            }
        }
    }

    @Override
    public void onCallConnected(Session session) {
        LogUtil.i(TAG, "onCallConnected--> session:" + session.toString());

        //停止呼出铃声
        RingtoneUtil.release();

        // The outgoing ringtone is released before listeners hear of the connection.
        if (mCallStateListenerList != null && !mCallStateListenerList.isEmpty()) {
            for (CallStateListener callStateListener : mCallStateListenerList) {
                if (callStateListener != null) {
                    callStateListener.onCallConnected(session);
                }
            }
        }

        // After listeners are told, the peer's recent session is refreshed and any parked incoming
        // call is discarded.
        RecentSessionDataCenter.getInstance().refreshSingle(session.getCallPeer().getCubeId());
        mCallStatus = null;
        mCallId = null;

        // This is the only place the in-call flag becomes true; the notification service runs for
        // the call's duration.
        isCalling = true;
        NotificationService.start(CubeUI.getInstance().getContext());
    }

    @Override
    public void onCallEnded(Session session, CallAction callAction) {
        LogUtil.i(TAG, "onCallEnded--> session:" + session.toString() + " callAction:" + callAction);
        // Both onCallEnded overloads share callEnd; the response state is only logged.
        callEnd(session, callAction);

        isCalling = false;
    }

    @Override
    public void onCallEnded(Session session, CallAction callAction, ResponseState responseState) {
        LogUtil.i(TAG, "onCallEnded--> session:" + session.toString() + " callAction:" + callAction + " responseState:" + responseState);
        callEnd(session, callAction);

        isCalling = false;
    }

    /**
     * Ends a call in a fixed order: stop the ringtone, release the BLE box, notify listeners,
     * write the end record with 0, clear the parked call, reset the flag and stop the notification
     * service.
     */
    private void callEnd(Session session, CallAction callAction) {
        //停止呼出铃声
        RingtoneUtil.release();
        PlayerManager.getInstance().releaseBleBox();
        //当通话结束
        if (mCallStateListenerList != null && !mCallStateListenerList.isEmpty()) {
            for (CallStateListener callStateListener : mCallStateListenerList) {
                if (callStateListener != null) {
                    callStateListener.onCallEnded(session, callAction);
                }
            }
        }
        // The end record is written only after every listener has been notified.
        MessageManager.getInstance().onCallEnd(CubeUI.getInstance().getContext(), session, callAction, 0);

        mCallStatus = null;
        mCallId = null;

        isCalling = false;
        NotificationService.stop(CubeUI.getInstance().getContext());
    }

    /**
     * 通话失败
     */
    @Override
    public void onCallFailed(Session session, CubeError cubeError) {
        LogUtil.i(TAG, "onCallFailed--> session:" + session.toString() + " cubeError:" + cubeError);
        //停止呼出铃声
        RingtoneUtil.release();

        Context context = CubeUI.getInstance().getContext();
        // The raw code is converted once and both decision chains compare against this value.
        CubeErrorCode errorCode = CubeErrorCode.convert(cubeError.code);
        // WorkerStateException is recorded as a BYE end; NetworkNotReachable and RequestTerminated
        // write nothing here; any code not named in this chain is recorded as a failure and
        // reported.
        if (errorCode == CubeErrorCode.WorkerStateException) {
            MessageManager.getInstance().onCallEnd(CubeUI.getInstance().getContext(), session, CallAction.BYE, 0, cubeError);
        } else if (errorCode == CubeErrorCode.RequestTimeout) {
            //服务器此时处理超时，不能确定对方状态
            MessageManager.getInstance().onCallEnd(CubeUI.getInstance().getContext(), session, CallAction.NUKNOW, 0, cubeError);
        } else if (errorCode == CubeErrorCode.NetworkNotReachable || errorCode == CubeErrorCode.RequestTerminated) {
            //这两种情况在下面单独处理
        } else {
            // Only this fallback branch reports the error; e.g. AnswerTimeout lands here and also
            // gets the unanswered message in the next chain, so it produces two records.
            MessageManager.getInstance().onCallFailed(CubeUI.getInstance().getContext(), session, 0, cubeError);
            CubeUI.getInstance().reportError(cubeError);
        }

        // The second chain decides user feedback and runs after the record is written.
        if (errorCode == CubeErrorCode.ConnectionFailed) {
            // ConnectionFailed and ICEConnectionFailed show the same toast.
            ToastUtil.showToast(context.getString(R.string.connection_failure_please_try_again_later));
        } else if (errorCode == CubeErrorCode.ICEConnectionFailed) {
            ToastUtil.showToast(context.getString(R.string.connection_failure_please_try_again_later));
        } else if (errorCode == CubeErrorCode.NetworkNotReachable) {
            // Instead of a toast, a local P2P message from self to the peer tagged operate
            // call_abnormal is added; the matching sound plays later, after listeners.
            CustomMessage customMessage = MessageManager.getInstance().
                    buildCustomMessage(CubeSessionType.P2P, CubeSpUtil.getCubeUser().getCubeId(), session.getCallPeer().getCubeId(), context.getString(R.string.connection_failure));
            customMessage.setHeader("operate", "call_abnormal");
            customMessage.setReceived(true);
            MessageManager.getInstance().addMessage(customMessage);
        } else if (errorCode == CubeErrorCode.BusyHere) {
            ToastUtil.showToast(context.getString(R.string.call_user_busy));
        } else if (errorCode == CubeErrorCode.DoNotDisturb) {
            ToastUtil.showToast(context.getString(R.string.call_user_busy));
        } else if (errorCode == CubeErrorCode.RequestTerminated || errorCode == CubeErrorCode.AnswerTimeout) {
            // For an unanswered call the direction decides the sender and text: incoming goes peer
            // to self as received with 通话未接听, outgoing goes self to peer as sent with 对方未接听; the
            // operate header is VideoCall or AudioCall by the video flag.
            if (session.getCallDirection() == CallDirection.Incoming) {
                CustomMessage customMessage = MessageManager.getInstance().
                        buildCustomMessage(CubeSessionType.P2P, session.getCallPeer().getCubeId(), CubeSpUtil.getCubeUser().getCubeId(), "通话未接听");
                if (session.getVideoEnabled()) {
                    customMessage.setHeader("operate", CubeCustomMessageType.VideoCall.type);
                } else {
                    customMessage.setHeader("operate", CubeCustomMessageType.AudioCall.type);
                }
                customMessage.setReceived(true);
                customMessage.setDirection(MessageDirection.Received);
                MessageManager.getInstance().addMessage(customMessage);
            } else if (session.getCallDirection() == CallDirection.Outgoing) {
                CustomMessage customMessage = MessageManager.getInstance().
                        buildCustomMessage(CubeSessionType.P2P, CubeSpUtil.getCubeUser().getCubeId(), session.getCallPeer().getCubeId(), "对方未接听");
                if (session.getVideoEnabled()) {
                    customMessage.setHeader("operate", CubeCustomMessageType.VideoCall.type);
                } else {
                    customMessage.setHeader("operate", CubeCustomMessageType.AudioCall.type);
                }
                customMessage.setReceived(false);
                customMessage.setDirection(MessageDirection.Sent);
                MessageManager.getInstance().addMessage(customMessage);
            }
        } else if (errorCode == CubeErrorCode.OtherTerminalsAnswered || errorCode == CubeErrorCode.AlreadyInCalling) {
            // Both codes share one fixed toast telling the user another device answered.
            ToastUtil.showToast("其他设备已接听，请稍后再试");
        }

        // Listeners get the converted error code, only after records and user feedback are done.
        if (mCallStateListenerList != null && !mCallStateListenerList.isEmpty()) {
            for (CallStateListener callStateListener : mCallStateListenerList) {
                if (callStateListener != null) {
                    callStateListener.onCallFailed(session, CubeErrorCode.convert(cubeError.code));
                }
            }
        }

        // The network-unreachable sound is played after listeners are notified.
        if (errorCode == CubeErrorCode.NetworkNotReachable) {
            RingtoneUtil.play1(R.raw.network_not_reachable, CubeUI.getInstance().getContext());
        }

        // Cleanup matches callEnd: parked call cleared, flag reset, notification service stopped.
        mCallStatus = null;
        mCallId = null;

        isCalling = false;
        NotificationService.stop(CubeUI.getInstance().getContext());
    }

    /**
     * Reports this handler's own flag, set on connect and cleared on end or failure.
     */
    public boolean isCalling() {
        return isCalling;
    }
}
