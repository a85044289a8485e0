/*
 * Holder of public, mutable settings for an RTC session: preferred video size, frame rate, bitrate
 * range and codec with hardware-acceleration and FlexFEC flags; audio processing switches, codec
 * and start bitrate; loopback, tracing, camera id and an event-log flag. No defaults are set, so
 * unset fields keep Java's zero, false or null.
 */
package cube.impl.rtc;

public class RTCParameter {

    /** Preferred video resolution */
    public int videoWidth;
    public int videoHeight;
    public int videoFps;
    public int videoMinBitrate;
    public int videoMaxBitrate;
    public String videoCodec;
    public boolean videoCodecHwAcceleration;
    public boolean videoCallEnabled;
    public boolean videoFlexfecEnabled;

    /** Audio settings */
    public boolean noAudioProcessing;
    public boolean aecDump;
    public boolean saveInputAudioToFile;
    public boolean useOpenSLES;
    public boolean disableBuiltInAEC;
    public boolean disableBuiltInAGC;
    public boolean disableBuiltInNS;
    public boolean disableWebRtcAGCAndHPF;
    public boolean audioEnabled;
    public int audioStartBitrate;
    public String audioCodec;

    /** Connection settings */
    public boolean loopback;
    public boolean tracing;
    public int cameraId;

    /** More settings */
    public boolean enableRtcEventLog;

}
