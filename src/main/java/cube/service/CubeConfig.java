/*
 * Holds the engine settings as plain mutable fields that start at the defaults below and are read
 * back unchanged by the getters. The settings cover app credentials and server addresses, licence
 * and SIP switches, message sync and retry switches, and the media parameters used for calls. No
 * setter checks its value, so ranges and combinations (for example minimum against maximum
 * bitrate) are whatever the caller stored.
 */
package cube.service;

/**
 * Settings of the engine, handed to CubeEngine.setCubeConfig before startup.
 *
 * testAddress, when set, is a JSON object {"host","ip","tcpPort","httpPort"} that replaces the
 * Cube server of the licence (for test servers).
 */
public class CubeConfig {

    /**
     * Credentials and addresses have no default and stay null until set.
     */
    private String appId;
    private String appKey;
    private String licenseServer;
    private String resourceDir;
    private String testAddress;

    /**
     * Off by default.
     */
    private boolean debug = false;
    /**
     * Defaults to true, so periodic licence checks are on unless turned off.
     */
    private boolean updateLicense = true;
    /**
     * SIP support is off by default.
     */
    private boolean supportSip = false;
    // FileTransferRouter.PROTOCOL_TCP, as CubePreferences reads when none is set: file messages are uploaded
    // over HTTP (FileHttpTransferManager) and then pushed; the chunk path never pushes the message
    private int transportProtocol = 1;

    /**
     * All four message switches default to true.
     */
    private boolean alwaysOnline = true;
    private boolean autoSyncMsg = true;
    private boolean autoSendFailedMsg = true;
    private boolean autoDownloadFailedMsg = true;

    /**
     * A null codec means none was chosen here.
     */
    private String audioCodec = null;
    private String videoCodec = null;
    private int cameraId = -1;
    /**
     * 640x480 at 15 fps matches the fallback LicodeStream.startCapture uses when its parameter is
     * missing or not positive.
     */
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int videoFps = 15;
    /**
     * The minimum and maximum bitrates are stored separately, and setVideoMinBitrate does not
     * compare its value with videoMaxBitrate.
     */
    private int videoMaxBitrate = 800;
    private int videoMinBitrate = 100;
    private int audioMinBitrate = 32;
    /**
     * H.264 and hardware decoding are on by default, and simulcast is off.
     */
    private boolean supportH264 = true;
    private boolean hardwareDecoding = true;
    private boolean simulcast = false;

    /**
     * Every default comes from the field initialisers, and the string settings remain null.
     */
    public CubeConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * URL of the licence server that licence updates are asked of.
     */
    public String getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(String licenseServer) {
        this.licenseServer = licenseServer;
    }

    public String getResourceDir() {
        return resourceDir;
    }

    public void setResourceDir(String resourceDir) {
        this.resourceDir = resourceDir;
    }

    public String getTestAddress() {
        return testAddress;
    }

    /**
     * Stored as raw text and not parsed here, so malformed JSON is not detected when it is set.
     */
    public void setTestAddress(String testAddress) {
        this.testAddress = testAddress;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * True: the licence is checked with the licence server periodically; false: only when no
     * valid licence is stored.
     */
    public boolean isUpdateLicense() {
        return updateLicense;
    }

    public void setUpdateLicense(boolean updateLicense) {
        this.updateLicense = updateLicense;
    }

    public boolean isSupportSip() {
        return supportSip;
    }

    public void setSupportSip(boolean supportSip) {
        this.supportSip = supportSip;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    /**
     * Any int is accepted, with no check against known protocol values.
     */
    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    public boolean isAlwaysOnline() {
        return alwaysOnline;
    }

    public void setAlwaysOnline(boolean alwaysOnline) {
        this.alwaysOnline = alwaysOnline;
    }

    public boolean isAutoSyncMsg() {
        return autoSyncMsg;
    }

    public void setAutoSyncMsg(boolean autoSyncMsg) {
        this.autoSyncMsg = autoSyncMsg;
    }

    public boolean isAutoSendFailedMsg() {
        return autoSendFailedMsg;
    }

    public void setAutoSendFailedMsg(boolean autoSendFailedMsg) {
        this.autoSendFailedMsg = autoSendFailedMsg;
    }

    /**
     * Returns the flag that setAutoDownloadFailedMsg writes.
     */
    public boolean isAutoDownliadFailedMsg() {
        return autoDownloadFailedMsg;
    }

    public void setAutoDownloadFailedMsg(boolean autoDownloadFailedMsg) {
        this.autoDownloadFailedMsg = autoDownloadFailedMsg;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    /**
     * Camera to start with; negative keeps the stored one.
     */
    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    /**
     * kbps.
     */
    public int getVideoMaxBitrate() {
        return videoMaxBitrate;
    }

    public void setVideoMaxBitrate(int videoMaxBitrate) {
        this.videoMaxBitrate = videoMaxBitrate;
    }

    public int getVideoMinBitrate() {
        return videoMinBitrate;
    }

    public void setVideoMinBitrate(int videoMinBitrate) {
        this.videoMinBitrate = videoMinBitrate;
    }

    public int getAudioMinBitrate() {
        return audioMinBitrate;
    }

    public void setAudioMinBitrate(int audioMinBitrate) {
        this.audioMinBitrate = audioMinBitrate;
    }

    public boolean isSupportH264() {
        return supportH264;
    }

    public void setSupportH264(boolean supportH264) {
        this.supportH264 = supportH264;
    }

    public boolean isHardwareDecoding() {
        return hardwareDecoding;
    }

    public void setHardwareDecoding(boolean hardwareDecoding) {
        this.hardwareDecoding = hardwareDecoding;
    }

    public boolean isSimulcast() {
        return simulcast;
    }

    public void setSimulcast(boolean simulcast) {
        this.simulcast = simulcast;
    }
}
