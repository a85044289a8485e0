/*
 * Gives every ConferenceStateListener callback an empty body, so a subclass or anonymous class can
 * override only the events it needs before being passed to
 * ConferenceHandle.addConferenceStateListener.
 */
package com.garsavan.cubeware.service.conference;

import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.MemberAction;

import java.util.List;

/**
 * 会议监听
 * Conference : 会议
 * ConferenceStream : 会议流
 * List<MemberAction> : 成员动作列表
 */

public class ConferenceImplListener implements ConferenceStateListener {

    /**
     * ConferenceHandle skips this call when the session is already in a call or conference.
     */
    @Override
    public void onConferenceApplied(Conference conference) {

    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> list) {

    }

    @Override
    public void onConferenceClosed(Conference conference) {

    }

    /**
     * s is the quitter's cube id; this also fires when the local user quits.
     */
    @Override
    public void onConferenceQuited(Conference conference, String s) {

    }

    @Override
    public void onConferenceJoined(Conference conference, String s) {

    }

    @Override
    public void onConferenceCallConnected(Conference conference) {

    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError cubeError) {

    }

    /**
     * Not called for busy invites or for screen-share invites from others.
     */
    @Override
    public void onConferenceInvite(Conference conference, String s) {

    }

    @Override
    public void onConferenceInviteResponded(Conference conference, List<String> list, List<String> list1, List<String> list2, List<String> list3) {

    }

    @Override
    public void onConferenceReject(Conference conference, String s) {

    }

    @Override
    public void onConferenceAddStream(ConferenceStream conferenceStream) {

    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream conferenceStream) {

    }

    @Override
    public void onConferenceStateChanged(ConferenceState conferenceState) {

    }

    /**
     * s is the failed conference id, not a member id.
     */
    @Override
    public void onConferenceFailed(String s, CubeError cubeError) {

    }
}
