/*
 * Holds the one process-wide record of the current conference: its id, the Conference entity, a
 * state kept in an AtomicReference and an "opened" flag. Callers move it through states in order.
 * join claims an id and sets JOINING. Once JOINED has been set, call stores the entity and sets
 * CALLING. answer, from CALLING, sets CALLED, and quit resets everything to NONE. Each successful
 * step also pushes a video flag into the engine session, taken from the join argument or from the
 * stored conference's type. join, call, answer and updateConference lock on the instance, while
 * state and opened are atomics read and set without the lock.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceType;
import cube.utils.log.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 会议 Session
 * <p>
 * 该类中记录了当前会议的{@link Conference}实体及其{@link ConferenceState}
 */
public class ConferenceSessionManager {
    private static final String TAG = "ConferenceSession";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static ConferenceSessionManager INSTANCE = new ConferenceSessionManager();

    private String conferenceId;
    private Conference conference;
    /**
     * Starts at NONE; isInSession treats NONE, QUITTING and QUITED as not being in a conference.
     */
    private AtomicReference<ConferenceState> state = new AtomicReference<>(ConferenceState.NONE);

    //当前conference是否正在激活状态
    private AtomicBoolean opened = new AtomicBoolean(false);

    private ConferenceSessionManager() {

    }

    public static ConferenceSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only moves the state to APPLYING; it leaves conferenceId and opened alone and returns true
     * on every call.
     */
    public synchronized boolean apply() {
        setState(ConferenceState.APPLYING);
        return true;
    }

    public synchronized boolean join(String conferenceId, boolean videoConference) {
        // A second join is refused until quit clears conferenceId, so join("a") then join("b")
        // returns false and keeps "a"; a null id is refused as well.
        if (this.conferenceId == null && conferenceId != null) {
            this.conferenceId = conferenceId;
            setState(ConferenceState.JOINING);
            setOpened(true);

            CubeEngine.getInstance().getSession().setVideoEnabled(videoConference);
            return true;
        }
        return false;
    }

    /**
     * 该方法应该在加入会议（状态为{@code ConferenceState.JOINED}）后调用
     */
    public synchronized boolean call(Conference conference) {
        // Requires JOINED, which no method here sets, so it has to come through setState.
        if (getState() != ConferenceState.JOINED) {
            return false;
        }
        // updateConference rejects a null entity or one whose id differs from the joined id, and
        // the state then stays JOINED.
        if (updateConference(conference)) {
            setState(ConferenceState.CALLING);
            setOpened(true);

            // isVideo reads the conference just stored, so the video flag follows its type rather
            // than the value given to join.
            CubeEngine.getInstance().getSession().setVideoEnabled(isVideo());
            return true;
        }
        return false;
    }

    /**
     * 在{@code ConferenceState.CALLING}状态下调用，状态变化为{@code ConferenceState.CALLED}
     */
    public synchronized boolean answer(Conference conference) {
        if (getState() != ConferenceState.CALLING) {
            return false;
        }
        if (updateConference(conference)) {
            setState(ConferenceState.CALLED);
            setOpened(true);

            CubeEngine.getInstance().getSession().setVideoEnabled(isVideo());
            return true;
        }
        return false;
    }

    public synchronized boolean updateConference(Conference conference) {

        if (conference == null) {
            LogUtil.i(TAG, "you are trying update Conference,but conference you passed is null");
            return false;
        }
        // With no joined id, any conference is accepted and stored. Otherwise the ids must match
        // through TextUtils.equals.
        if (this.conferenceId != null && !TextUtils.equals(conference.getConferenceId(), this.conferenceId)) {
            return false;
        }
        LogUtil.i(TAG, "updateConference --> conferenceId: " + conference.getConferenceId());

        this.conference = conference;

        return true;
    }

    public ConferenceState getState() {
        return state.get();
    }

    public void setState(ConferenceState state) {
        this.state.set(state);
    }

    public synchronized Conference getConference() {
        return conference;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * 只要当前会议状态不是未开始或者结束，都应该算作在会议中
     */
    public boolean isInSession() {
        // A null or empty id means not in session whatever the state. For example, after apply()
        // alone the state is APPLYING but the result is false.
        if (TextUtils.isEmpty(conferenceId)) {
            return false;
        }
        ConferenceState conferenceState = getState();

        // Any other state, such as JOINING, JOINED, CALLING or CALLED, counts as being in the
        // session.
        return conferenceState != ConferenceState.NONE
                && conferenceState != ConferenceState.QUITTING
                && conferenceState != ConferenceState.QUITED;
    }

    public boolean isInConference(String conferenceId) {
        LogUtil.i(TAG, "getConferenceState:" + getState());
        // True only when the given id is non-empty, equals the joined id and isInSession holds.
        return !TextUtils.isEmpty(conferenceId)
                && TextUtils.equals(conferenceId, this.conferenceId)
                && isInSession();
    }

    /**
     * 是否是视频会议
     */
    public synchronized boolean isVideo() {
        if (conference == null) {
            return false;
        }
        ConferenceType type = conference.getConferenceType();

        // Any other type, or no stored conference, counts as audio.
        return type == ConferenceType.VideoCall
                || type == ConferenceType.VideoConference
                || type == ConferenceType.VideoCiscoConference
                || type == ConferenceType.SFU_VIDEO_CALL
                || type == ConferenceType.SFU_VIDEO_CONFERENCE;
    }

    /**
     * 当前conference是否正在激活状态
     */
    public boolean isOpened() {
        return opened.get();
    }

    public void setOpened(boolean opened) {
        this.opened.set(opened);
    }

    /**
     * Clears the id and entity so a later join is accepted again, then resets state and opened,
     * clears the account session's cube id and turns video off.
     */
    public void quit(){
        conferenceId = null;
        conference = null;
        setState(ConferenceState.NONE);
        setOpened(false);

        AccountManager.getInstance().getSession().setCubeId(null);

        CubeEngine.getInstance().getSession().setVideoEnabled(false);
    }
}
