/*
 * Holds one snapshot of statistics for a media stream, keyed by streamKey: size, up and down
 * bandwidth and loss, round-trip time, audio level, frame counts and network quality. The fields
 * are public, and getters and setters cover only the key, size, bandwidth, loss rates and rtt.
 */
package cube.service.smartconference;

public class SmartStreamStats {

    /** 媒体流标识。 */
    public String streamKey;

    /** 媒体流视频宽度，单位：像素。 */
    public long width;

    /** 媒体流视频高度，单位：像素。 */
    public long height;

    /** 上行带宽，单位：比特。 */
    public long upBandwidth;

    /** 下行带宽，单位：比特。 */
    public long downBandwidth;

    /** 上行丢包率，范围： 0 ~ 1.0 */
    public double upLostRate;

    /** 下行丢包率，范围： 0 ~ 1.0 */
    public double downLostRate;

    /** 往返时间，单位：毫秒。 */
    public long rtt;

    /** 音量大小，取值范围为 0 ~ 100。 */
    public double audioLevel;

    /** 已接收帧数。 */
    public long framesReceive;

    /** 已发送帧数。 */
    public long framesSent;

    /** 网络质量。 */
    public int networkQuality;

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public long getWidth() {
        return width;
    }

    /**
     * Takes an int and widens it into the long field, so larger widths can only be set through the
     * field directly.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    /**
     * Uses the same int-to-long widening as setWidth.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public long getUpBandwidth() {
        return upBandwidth;
    }

    public void setUpBandwidth(long upBandwidth) {
        this.upBandwidth = upBandwidth;
    }

    public long getDownBandwidth() {
        return downBandwidth;
    }

    public void setDownBandwidth(long downBandwidth) {
        this.downBandwidth = downBandwidth;
    }

    public double getUpLostRate() {
        return upLostRate;
    }

    /**
     * Stores the value without a range check, so keeping it within the field's 0 to 1.0 range is
     * up to the caller; 0.05 stands for five percent loss.
     */
    public void setUpLostRate(double upLostRate) {
        this.upLostRate = upLostRate;
    }

    public double getDownLostRate() {
        return downLostRate;
    }

    public void setDownLostRate(double downLostRate) {
        this.downLostRate = downLostRate;
    }

    public long getRtt() {
        return rtt;
    }

    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    /**
     * Prints the key, size, bandwidth, loss rates, rtt and audio level; the frame counts and
     * network quality are not in the text.
     */
    @Override
    public String toString() {
        return "SmartStreamStats{" +
                "streamKey='" + streamKey + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", upBandwidth=" + upBandwidth +
                ", downBandwidth=" + downBandwidth +
                ", upLostRate=" + upLostRate +
                ", downLostRate=" + downLostRate +
                ", rtt=" + rtt +
                ", audioLevel=" + audioLevel +
                '}';
    }
}
