/*
 * Conference kinds with their wire strings; parse maps a server string back to a constant, and
 * toString returns the wire string, so concatenating SFU_VIDEO_CALL writes "sfu-video-call".
 */
package cube.service.conference;

/**
 * 会议类型。
 */
public enum ConferenceType {

    UnKnown("unknown"),

    VoiceCall("voice-call"),

    VideoCall("video-call"),

    VoiceConference("voice-conference"),

    VideoConference("video-conference"),

    VoiceCiscoConference("voice-cisco-conference"),

    VideoCiscoConference("video-cisco-conference"),

    VoiceDeskTop("voice-desktop"),

    ShareScreen("share-screen"),

    SFU_VOICE_CALL("sfu-voice-call"),

    SFU_VIDEO_CALL("sfu-video-call"),

    SFU_VOICE_CONFERENCE("sfu-voice-conference"),

    SFU_VIDEO_CONFERENCE("sfu-video-conference");


    public String type;

    ConferenceType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Linear scan with exact, case-sensitive matching: "video-conference" gives VideoConference,
     * while "Video-Conference", any unlisted string or null gives UnKnown.
     */
    public static ConferenceType parse(String type) {
        for (ConferenceType t : ConferenceType.values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return ConferenceType.UnKnown;
    }

    @Override
    public String toString() {
        return this.getType();
    }
}
