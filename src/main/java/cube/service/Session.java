/*
 * Tracks the logged-in user's session. The account state, Cube id, display name and video flag are
 * stored here, while call, conference and smart-conference status is read live from the
 * CallSession, ConferenceSessionManager and SmartConferenceSession singletons on each call.
 * isCalling gates isCalled and getCallType, which then check the conference before the smart
 * conference, so the conference wins if both report being in session. The account state and video
 * flag sit in atomic wrappers, so a write on one thread is seen by reads on others; cubeId and
 * displayName are plain fields. setDisplayName also writes the name to CubePreferences.
 */
package cube.service;

import cube.core.CallSession;
import cube.core.ConferenceSessionManager;
import cube.core.SmartConferenceSession;
import cube.service.account.AccountState;
import cube.service.call.CallDirection;
import cube.service.call.CallPeer;
import cube.service.call.CallState;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.smartconference.SmartConferenceState;
import cube.utils.CubePreferences;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 会话信息。
 */
public class Session {

    private AtomicReference<AccountState> accountState;

    /**
     * 登录后的 Cube 号。
     */
    private String cubeId;

    private String displayName;

    /**
     * 视频是否启用。
     */
    private AtomicBoolean videoEnabled;

    public Session() {
        this.videoEnabled = new AtomicBoolean(false);
        // A new session starts with video off and the account state None.
        this.accountState = new AtomicReference<>(AccountState.None);
    }

    public CallPeer getCallPeer() {
        return CallSession.getInstance().getPeer();
    }

    public String getCubeId() {
        return this.cubeId;
    }

    public AccountState getAccountState() {
        return this.accountState.get();
    }

    public ConferenceState getConferenceState() {
        return ConferenceSessionManager.getInstance().getState();
    }

    public CallState getCallState() {
        return CallSession.getInstance().getState();
    }

    public boolean getVideoEnabled() {
        return this.videoEnabled.get();
    }

    public CallDirection getCallDirection() {
        return CallSession.getInstance().getDirection();
    }

    /**
     * True when any one of the three sessions is active, even if the other two are idle.
     */
    public boolean isCalling() {
        return CallSession.getInstance().isCallActive()
                || ConferenceSessionManager.getInstance().isOpened()
                || SmartConferenceSession.getInstance().isSessionActive();
    }

    /**
     * For either kind of conference, the JOINED, CALLING or CALLED state counts. For a P2P call
     * only CALLED counts, so an active P2P call in any other state gives false.
     */
    public boolean isCalled() {
        if (!isCalling()) {
            return false;
        }

        if (isConference()) {
            return this.getConferenceState() == ConferenceState.JOINED
                    || this.getConferenceState() == ConferenceState.CALLING
                    || this.getConferenceState() == ConferenceState.CALLED;
        }
        else if (isSmartConference()) {
            return SmartConferenceSession.getInstance().getState() == SmartConferenceState.JOINED
                    || SmartConferenceSession.getInstance().getState() == SmartConferenceState.CALLING
                    || SmartConferenceSession.getInstance().getState() == SmartConferenceState.CALLED;
        }
        else {
            return (this.getCallState() == CallState.CALLED);
        }
    }

    /**
     * Whatever makes isCalling true but is claimed by neither conference check is reported as P2P.
     * For example, a ConferenceSessionManager that is opened but not in session, with no smart
     * conference, gives P2P.
     */
    public CallType getCallType() {
        if (!this.isCalling()) {
            return CallType.NONE;
        }
        else if (this.isConference()) {
            return CallType.CONFERENCE;
        }
        else if (this.isSmartConference()) {
            return CallType.SMARTCONFERENCE;
        }
        else {
            return CallType.P2P;
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Conference getConference() {
        return ConferenceSessionManager.getInstance().getConference();
    }

    public boolean isConference() {
        return ConferenceSessionManager.getInstance().isInSession();
    }

    public boolean isSmartConference() {
        return SmartConferenceSession.getInstance().isInConference();
    }

    /**
     * 获取通话时长。
     */
    public long getCallTime() {
        // The value comes straight from CallSession and so reflects only the P2P call session.
        return CallSession.getInstance().getDuration();
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public void setAccountState(AccountState state) {
        this.accountState.set(state);
    }

    public void setVideoEnabled(boolean enabled) {
        this.videoEnabled.set(enabled);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;

        // 更新偏好设置中记录的显示名
        CubePreferences.updateDisplay(displayName);
    }

    @Override
    public String toString() {
        return "Session{" +
                "accountState=" + accountState +
                ", cubeId='" + cubeId + '\'' +
                ", displayName='" + displayName +
                ", videoEnabled=" + videoEnabled +
                '}';
    }
}
