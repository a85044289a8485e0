/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    private double volume = 1.0;

    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }
}
