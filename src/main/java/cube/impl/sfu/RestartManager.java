/*
 * Keeps one process-wide record of whether the conference must be rejoined, whether a rejoin is in
 * progress and when it began, plus the last connection state. tryRejoinConference uses these flags
 * to call applyJoin once per restart request, and only while the account is logged in.
 * startReconnectTimeoutTask arms a single timer that, on expiry, reports a channel error to the
 * stream service; releaseReconnectTimeoutTask cancels it and clears both flags. Getters and the
 * task methods synchronize on the instance; the plain setters do not.
 */
package cube.impl.sfu;

import cube.core.ConferenceManager2;
import cube.service.CubeEngine;
import cube.service.account.AccountState;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.utils.CubePreferences;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.log.LogUtil;

/**
 * 会议重连管理。
 */
public class RestartManager {

    private static final String TAG = "RestartManager";

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final RestartManager instance = new RestartManager();

    /**
     * 20 * 1000 = 20000, passed as the delay when the timeout task is scheduled.
     */
    private static final long reconnectTimeout = 20 * 1000;

    // 重连超时任务
    private Runnable reconnectTask;

    // 连接状态
    private ConnectionState connectionState;

    /**
     * Set by callers when a rejoin is needed, and cleared here before applyJoin so that a second
     * call doesn't rejoin again.
     */
    private boolean needRestart;

    private boolean isRestarting;
    private long rejoinTime;

    public static RestartManager getInstance() {
        return instance;
    }

    private RestartManager() {
    }

    /**
     * Does nothing unless the account state is LoginSucceed and a restart is needed.
     */
    public synchronized void tryRejoinConference() {

        LogUtil.i(TAG, "tryRejoinConference", 2);

        boolean isLogin = CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed;

        if ( isLogin ) {
            if ( isNeedRestart() ) {
                LogUtil.i(TAG, "tryRejoinConference --> applyJoin");

                // The flags and time are updated before the conference is checked, so if data is
                // missing, the request is still used up and isRestarting stays true.
                setNeedRestart(false);
                setRestarting(true);
                setRejoinTime(TimeUtils.currentTimeMillis());

                Conference conference = CubeEngine.getInstance().getSession().getConference();

                if (null != conference && null != conference.getMember(CubePreferences.getCubeId())) {
                    // Rejoins with the video setting the local member had.
                    boolean videoEnabled = conference.getMember(CubePreferences.getCubeId()).videoEnabled;

                    CubeEngine.getInstance().getConferenceService().applyJoin(conference.getConferenceId(), videoEnabled);
                }
                else {
                    LogUtil.e(TAG, "tryRejoinConference --> 数据异常为空");
                }
            }
        }
    }

    public synchronized boolean isNeedRestart() {
        return needRestart;
    }

    public void setNeedRestart(boolean needRestart) {
        this.needRestart = needRestart;
    }

    public synchronized boolean isRestarting() {
        return isRestarting;
    }

    public void setRestarting(boolean restarting) {
        isRestarting = restarting;
    }

    public long getRejoinTime() {
        return rejoinTime;
    }

    public void setRejoinTime(long rejoinTime) {
        this.rejoinTime = rejoinTime;
    }

    public synchronized void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * True only when the last reported state is FAILED; any other state, or none yet, gives false.
     */
    public synchronized boolean isFailedConnect() {
        return this.connectionState == ConnectionState.FAILED;
    }

    /**
     * Arms the timer only when none is pending, so repeated calls neither restart nor extend the
     * 20000 delay, and the conference moves to RECONNECTING only on the first call.
     */
    public synchronized void startReconnectTimeoutTask() {
        if ( null == reconnectTask ) {
            reconnectTask = new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "startReconnectTimeoutTask --> 重连超时");
                    // Cleared before the error is reported, so a later start can arm a new timer.
                    reconnectTask = null;
                    LicodeStreamService.getInstance().onChannelError("重连超时");
                }
            };

            ThreadUtil.schedule(reconnectTask, reconnectTimeout);
            ((ConferenceManager2) CubeEngine.getInstance().getConferenceService()).updateConferenceState(ConferenceState.RECONNECTING);
        }
    }

    /**
     * Also used by LicodeStreamService.destroy; safe to call with no task pending, since it then
     * only clears the two flags.
     */
    public synchronized void releaseReconnectTimeoutTask() {
        setNeedRestart(false);
        setRestarting(false);
        if (null != reconnectTask) {
            ThreadUtil.cancelSchedule(reconnectTask);
            reconnectTask = null;
        }
    }
}
