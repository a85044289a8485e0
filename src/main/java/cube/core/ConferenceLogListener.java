/*
 * Implements ConferenceListener only to log conference events. Most callbacks write one info line
 * with the event name and, where passed, the conference, a member id or an error. The state-change
 * and stream callbacks and handleStream have empty bodies. It keeps no fields, so its behaviour
 * does not depend on call order.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceListener;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.MemberAction;
import cube.utils.log.LogUtil;

import java.util.List;

public class ConferenceLogListener implements ConferenceListener {

    private final static String LOG_TAG = "ConferenceListener";

    @Override
    public void onConferenceApplied(Conference conference) {
        LogUtil.i(LOG_TAG, "onConferenceApplied --> conference:"+ conference);
    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> memberActions) {
        // The member actions are not written to the log, only the event name.
        LogUtil.i(LOG_TAG, "onConferenceUpdated");

    }

    @Override
    public void onConferenceClosed(Conference conference) {
        LogUtil.i(LOG_TAG, "onConferenceClosed");

    }

    @Override
    public void onConferenceFailed(String conferenceId, CubeError error) {
        LogUtil.i(LOG_TAG, "onConferenceFailed --> conferenceId:"+ conferenceId + " error:"+ error);
    }

    @Override
    public void onConferenceQuited(Conference conference, String quitCubeId) {
        LogUtil.i(LOG_TAG, "onConferenceQuited --> quitCubeId:"+ quitCubeId);
    }

    @Override
    public void onConferenceJoined(Conference conference, String joinCubeId) {
        LogUtil.i(LOG_TAG, "onConferenceJoined --> joinCubeId:"+ joinCubeId);
    }

    @Override
    public void onConferenceInvite(Conference conference, String inviterCubeId) {
        LogUtil.i(LOG_TAG, "onConferenceInvite --> conference:"+ conference + " fromCubeId:"+ inviterCubeId);
    }

    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> rejectedIds, List<String> incapableIds, List<String> pendingIds, List<String> failedIds) {
        LogUtil.i(LOG_TAG, "onConferenceInviteResponded --> conference:"+ conference);
    }

    @Override
    public void onConferenceReject(Conference conference, String rejectCubeId) {
        LogUtil.i(LOG_TAG, "onConferenceReject --> conference:"+ conference + " fromCubeId:"+ rejectCubeId);
    }

    @Override
    public void onConferenceStateChanged(ConferenceState state) {

    }

    public void handleStream(ConferenceStream stream) {

    }

    @Override
    public void onConferenceAddStream(ConferenceStream stream) {

    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream stream) {

    }

    @Override
    public void onConferenceCallConnected(Conference conference) {
        LogUtil.i(LOG_TAG, "onConferenceCallConnected");
    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {
        LogUtil.i(LOG_TAG, "onConferenceCallDisConnected --> error:"+ error);
    }


}
