/*
 * Lists the engine's error codes, each a fixed number with an English message. CubeError can be
 * built from a constant, and convert maps a number back to its constant. Every number is used by
 * one constant only, so the lookup is unambiguous. Declaration order does not follow numeric order
 * (809–814 come before 800–808), so ordinal() and values() order must not be read as sorted by
 * code.
 */
package cube.service;

/**
 * Error codes of the engine. Signalling failures use SIP-style status codes (401, 404, 408,
 * 486, 487, 603...), engine failures codes from 700 up, grouped by area.
 */
public enum CubeErrorCode {

    /**
     * Code 0, which is also the fallback returned by convert for a number that no constant has.
     */
    Unknown(0, "Unknown error"),

    // ---- signalling / call (SIP-style)
    InviteAccept(200, "Invite accepted"),
    /**
     * These reuse SIP status numbers, so a server status taken over as is maps onto the same
     * constant.
     */
    Unauthorized(401, "Unauthorized"),
    NotFound(404, "Not found"),
    RequestTimeout(408, "Request timeout"),
    TokenIllegal(411, "Token illegal"),
    BusyHere(486, "Busy here"),
    RequestTerminated(487, "Request terminated"),
    /**
     * 488 is used here for a call answered on another terminal.
     */
    OtherTerminalsAnswered(488, "Answered on another terminal"),
    DoNotDisturb(600, "Do not disturb"),
    Declined(603, "Declined"),

    // ---- network / link
    NetworkNotReachable(809, "Network not reachable"),
    /**
     * The link group takes 809–814 and sits between the numbers of the engine group (800–808 and
     * 815–818).
     */
    NETCONNECTERROR(810, "Network connect error"),
    ConnectionFailed(811, "Connection failed"),
    ICEConnectionFailed(812, "ICE connection failed"),
    TransportError(813, "Transport error"),
    NetDataStreamError(814, "Network data stream error"),

    // ---- engine / account
    WorkerStateException(800, "Signaling worker state error"),
    SignalingStartError(801, "Signaling start error"),
    RegisterTimeout(802, "Register timeout"),
    UnRegister(803, "Not registered"),
    InvalidAccount(804, "Invalid account"),
    TokenTimeout(805, "Token timeout"),
    LicenseOutDate(806, "License out of date"),
    LicenseServerError(807, "License server error"),
    LicenseUpdateError(808, "License update error"),
    /**
     * Continues the engine group after the link group's numbers.
     */
    CubeStateLoadFileFailed(815, "Load file failed"),
    LostAssets(816, "Lost assets"),
    ContentError(817, "Content error"),
    ProcessFailed(818, "Process failed"),

    // ---- calls
    AlreadyInCalling(900, "Already in calling"),
    /**
     * Call errors run from 900 to 909.
     */
    CallTimeout(901, "Call timeout"),
    AnswerTimeout(902, "Answer timeout"),
    TerminateTimeout(903, "Terminate timeout"),
    RingingTimeoutTerminal(904, "Ringing timeout terminal"),
    NotSupportUserMedia(905, "User media not supported"),
    ControlMediaError(906, "Control media error"),
    VoiceClipTooShort(907, "Voice clip too short"),
    VoiceClipError(908, "Voice clip error"),
    VideoClipTooShort(909, "Video clip too short"),

    // ---- conferences
    ConferenceExist(1000, "Conference exists"),
    /**
     * Conference errors run from 1000 to 1013.
     */
    ConferenceNotExist(1001, "Conference does not exist"),
    ConferenceKick(1002, "Kicked from conference"),
    ConferenceRejectByOther(1003, "Conference rejected by other"),
    ConferenceJoinFromOther(1004, "Joined conference from another terminal"),
    ConferenceConfigError(1005, "Conference config error"),
    ConferenceDataError(1006, "Conference data error"),
    OverMaxNumber(1007, "Over max number"),
    ApplyConferenceFailed(1008, "Apply conference failed"),
    ApplyJoinConferenceFailed(1009, "Apply join conference failed"),
    CreateConferenceTimeout(1010, "Create conference timeout"),
    JoinConferenceTimeout(1011, "Join conference timeout"),
    QuitConferenceTimeout(1012, "Quit conference timeout"),
    RemoteDeskTopNotExist(1013, "Remote desktop does not exist"),

    // ---- messages and files
    MessageTimeout(1100, "Message timeout"),
    /**
     * Message errors take 1100–1107, and file errors take 1200–1208.
     */
    MessageNotExist(1101, "Message does not exist"),
    NullMessage(1102, "Null message"),
    NoReceiver(1103, "No receiver"),
    RecallError(1104, "Recall error"),
    NoPullMessage(1105, "No pull message"),
    MaskingMessageError(1106, "Masking message error"),
    BeMaskedMessageError(1107, "Masked by receiver"),
    FileMessageExist(1200, "File message exists"),
    FileMessageDownloadFailed(1201, "File download failed"),
    FileMessageDownloadTimeout(1202, "File download timeout"),
    FileCancelDownload(1203, "File download cancelled"),
    FileUploadError(1204, "File upload error"),
    FileUploadExecption(1205, "File upload exception"),
    UploadFailed(1206, "Upload failed"),
    FileInfoFile(1207, "File info error"),
    DynamicUrlExpire(1208, "Dynamic url expired");

    /**
     * Unique across all constants, which is what makes convert's first match the only match.
     */
    public final int code;

    /**
     * Fixed English text, which CubeError copies into its desc.
     */
    public final String message;

    CubeErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The constant of a code; Unknown when none has it.
     */
    public static CubeErrorCode convert(int code) {
        // Linear scan over values(), which builds a new array on each call. For example,
        // convert(486) returns BusyHere, while convert(700) returns Unknown. Because Unknown's own
        // code is 0, convert(0) also gives Unknown, so a caller cannot tell a real 0 from an
        // unmatched number.
        for (CubeErrorCode c : values()) {
            if (c.code == code) {
                return c;
            }
        }
        return Unknown;
    }
}
