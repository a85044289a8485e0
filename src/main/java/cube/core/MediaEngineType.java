package cube.core;

/**
 * Media engine of a call: RTC (peer to peer) or Licode (SFU conference).
 */
public enum MediaEngineType {
    RTC, Licode
}
