/*
 * Process-wide singleton holding the current smart conference: its id, the conference object, the
 * local member, a state value and a session-active flag. joinConference, createConference and
 * acceptCall each pass the conference through updateConference, which refuses one whose id differs
 * from the held id, and then change the state. Only joinConference stores the id, and
 * isInConference and isCurrentConference both need that id. reset clears everything and also
 * resets the call peer id and the engine session's video flag.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.smartconference.SmartConference;
import cube.service.smartconference.SmartConferenceState;
import cube.service.smartconference.SmartMember;
import cube.utils.log.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 当前智能会议会话，保存会议 ID、会议及其状态。
 * */
public class SmartConferenceSession {

    private static final String TAG = "SmartConferenceSession";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SmartConferenceSession INSTANCE = new SmartConferenceSession();
    private String conferenceId;
    private SmartConference conference;
    private SmartMember localMember;
    /**
     * State and the active flag are atomic so they can be read and written without the object lock
     * that the conference methods hold.
     */
    private AtomicReference<SmartConferenceState> state = new AtomicReference<>(SmartConferenceState.NONE);
    private AtomicBoolean sessionActive = new AtomicBoolean(false);

    private SmartConferenceSession() {
    }

    public static SmartConferenceSession getInstance() {
        return INSTANCE;
    }

    public  SmartMember getLocalMember(){
        return localMember;
    }
    public  void setLocalMember(SmartMember localMember){
        this.localMember = localMember;
    }


    public synchronized boolean joinConference(SmartConference conference) {
        // The result of updateConference is not checked; state, id and active flag are set and
        // true returned in every case.
        updateConference(conference);
        setState(SmartConferenceState.JOINED);
        this.conferenceId = conference.conferenceId;
        setSessionActive(true);

        return true;
    }

    /**
     * Sets only the CREATING state; the conference id and the session-active flag are left as they
     * were.
     */
    public synchronized boolean createConference(SmartConference conference) {

        if (updateConference(conference)){
            setState(SmartConferenceState.CREATING);
            return true;
        }
        return false;
    }

    public synchronized boolean acceptCall(SmartConference conference) {
        // Accepting is allowed only from CALLING; from any other state it returns false and
        // changes nothing.
        if (getState() != SmartConferenceState.CALLING) {
            return false;
        }
        boolean result = updateConference(conference);
        if (!result) return false;
        setState(SmartConferenceState.CALLED);
        setSessionActive(true);

        return true;
    }

    public synchronized boolean updateConference(SmartConference conference){
        if(conference == null){
            LogUtil.i(TAG,"you are trying update Conference,but conference you passed is null");
            return false;
        }

        // With no id held, any conference is accepted and the id is not stored. With "a" held,
        // passing "b" returns false and the stored conference stays the same.
        if (this.conferenceId != null) {
            if (!TextUtils.equals(conference.getConferenceId(), this.conferenceId)) {
                return false;
            }
        }
        LogUtil.i(TAG,"updateConference --> conferenceId: "+conference.getConferenceId());
        this.conference = conference;
        return true;
    }

    public SmartConferenceState getState() {
        return state.get();
    }

    public void setState(SmartConferenceState state) {

        this.state.set(state);
    }

    public synchronized SmartConference getConference() {
        return conference;
    }

    public String getConferenceId(){
        return conferenceId;
    }

    public boolean isInConference() {
        // For example, id "a" with state CREATING counts as in a conference, while the same id
        // with QUITED does not.
        if(TextUtils.isEmpty(conferenceId)){
            return false;
        }

        SmartConferenceState state = getState();
        return state!= SmartConferenceState.NONE
                && state!=SmartConferenceState.QUITTING
                && state!=SmartConferenceState.QUITED;
    }

    public boolean isCurrentConference(String id) {
        // An empty argument is rejected even when the held id is also empty.
        if(TextUtils.isEmpty(id)) return false;


        return TextUtils.equals(id,conferenceId) && isInConference();
    }

    public boolean isSessionActive() {
        return sessionActive.get();
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive.set(sessionActive);
    }



    /**
     * Not synchronized, unlike the methods that set the conference; it also reaches into
     * CallSession and the engine session.
     */
    public void reset() {
        conferenceId = null;
        conference = null;
        localMember = null;
        setState(SmartConferenceState.NONE);
        setSessionActive(false);
        CallSession.getInstance().getPeer().setCubeId(null); // 重置 CubeID
        CubeEngine.getInstance().getSession().setVideoEnabled(false); // 重置 摄像头状态为false


    }

}
