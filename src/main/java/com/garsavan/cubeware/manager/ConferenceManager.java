/*
 * Eagerly created singleton holding the active conference, the call start and end times, and the
 * last found speaker id. The start and end setters feed getCallTime's duration; getSpeakerId needs
 * a conference set first; release resets all four fields.
 */
package com.garsavan.cubeware.manager;

import cube.service.conference.Conference;

public class ConferenceManager {

    private static final ConferenceManager instance = new ConferenceManager();

    private long endCallTime;
    private long startCallTime;
    private Conference conference;
    private String speakerId;

    public static ConferenceManager getInstance() {
        return instance;
    }

    public void setStartCallTime(long startCallTime) {
        this.startCallTime = startCallTime;
    }

    public void setEndCallTime(long endCallTime) {
        this.endCallTime = endCallTime;
    }

    public long getCallTime() {
        // Duration is in the callers' time units. For example, start 1000 and end 4000 give 3000,
        // while an unset start or an end not after the start gives 0.
        if(startCallTime != 0 && endCallTime > startCallTime){
            return endCallTime - startCallTime;
        } else
            return 0;
    }

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
    }

    public String getSpeakerId() {
        // Uses the first member flagged isSpeaker. With none flagged it returns the earlier cached
        // speakerId, which persists until release. The conference must be non-null.
        for(Conference.Member member: conference.getAllMember()) {
            if (member.isSpeaker) {
                speakerId = member.cubeId;
                break;
            }
        }
        return speakerId;
    }

    public void release() {
        conference = null;
        startCallTime = 0;
        endCallTime = 0;
        speakerId = null;
    }
}
