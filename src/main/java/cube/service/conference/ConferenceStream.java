/*
 * Describes one media stream of a conference: its owner, its key, platform and kind, whether it is
 * local, its audio and video flags, and the Android View that renders it. Equality depends only on
 * the stream key, and getView detaches the view from any parent so it can be placed in a new
 * container.
 */
package cube.service.conference;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class ConferenceStream {

    private String cubeId;

    private String streamKey;

    private String conferenceId;

    private String platform;

    private View view;

    private boolean isLocalStream;

    private StreamType streamType;

    private Conference conference;

    private boolean videoEnabled;

    private boolean audioEnabled;

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public boolean isLocalStream() {
        return isLocalStream;
    }

    public void setLocalStream(boolean isLocalStream) {
        this.isLocalStream = isLocalStream;
    }

    /**
     * Calling this removes the view from its current parent as a side effect, because Android
     * throws IllegalStateException when a view that already has a parent is added to another
     * layout.
     */
    public View getView() {
        if (this.view != null && this.view.getParent() != null) {
            ((ViewGroup)this.view.getParent()).removeView(this.view);
        }
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
    }

    public Conference.Member getMember() {
        // Looks the owner up by cubeId in the attached conference on each call; it returns null
        // when no conference is set or the ID is not a member, and a null cubeId throws from the
        // member map.
        return  conference!=null ? conference.getMember(cubeId) : null;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }else{
            // Two streams are equal when their stream keys match; TextUtils.equals treats two null
            // keys as equal, so two streams without a key compare equal.
            return (obj instanceof ConferenceStream) && TextUtils.equals(((ConferenceStream)obj).streamKey, this.streamKey);
        }
    }

    @Override
    public String toString() {
        return "ConferenceStream{" +
                "conferenceId='" + conferenceId + '\'' +
                ", cubeId='" + cubeId + '\'' +
                ", streamKey='" + streamKey + '\'' +
                ", platform='" + platform + '\'' +
                ", view=" + view +
                ", isLocalStream=" + isLocalStream +
                ", streamType=" + streamType +
                ", conference=" + conference +
                '}';
    }
}
