/*
 * Holds one media stream of a conference: who sends it, its key, platform, rendering view, audio
 * and video flags and bandwidth data. Two streams are equal when their streamKey strings match.
 * setMirror hands the key to the engine's conference service rather than changing the view itself.
 */
package cube.service.smartconference;

import android.text.TextUtils;
import android.view.View;

import cube.service.CubeEngine;

import org.json.JSONObject;

public class SmartConferenceStream {

    public String conferenceId;
    public String cubeId;
    public String streamKey;
    public String platform;
    public View view;
    public boolean video;
    public boolean audio;
    public boolean local;
    public SmartStreamType streamType;
    //实时带宽
    public long bandwidth;
    //入会创建时间
    public long create;
    //带宽预警 低,中
    public JSONObject bandwidthAlert;


    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }


    public SmartStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(SmartStreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * Equality depends only on streamKey. TextUtils.equals treats two null keys as equal, so two
     * streams with no key compare equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof SmartConferenceStream) {
            return TextUtils.equals(((SmartConferenceStream) obj).streamKey, this.streamKey);
        }
        return false;
    }

    /**
     * Looks up the service through the CubeEngine singleton on every call and passes this stream's
     * key, so streamKey must be set before mirroring. The flip is applied by the service and is
     * not stored on this object.
     */
    public void setMirror(boolean mirror) {
        CubeEngine.getInstance().getSmartConferenceService().setMirror(this.streamKey, mirror);
    }

    /**
     * Leaves out bandwidth, create and bandwidthAlert, so the logged text does not show any
     * bandwidth state.
     */
    @Override
    public String toString() {
        return "SmartConferenceStream{" +
                "conferenceId='" + conferenceId + '\'' +
                ", cubeId='" + cubeId + '\'' +
                ", streamKey='" + streamKey + '\'' +
                ", platform='" + platform + '\'' +
                ", view=" + view +
                ", video=" + video +
                ", audio=" + audio +
                ", local=" + local +
                ", streamType=" + streamType +
                '}';
    }

}
