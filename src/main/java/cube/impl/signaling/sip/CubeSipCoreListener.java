package cube.impl.signaling.sip;

/**
 * Callbacks of a SIP core.
 */
public interface CubeSipCoreListener {

    /**
     * The registration state changed (see CubeSipCore.getRegistrationState).
     */
    void registrationStateCallback(CubeSipCore core, String reason);

    /**
     * The call state changed (see CubeSipCore.getCallStatus).
     */
    void sipSignalingCallback(CubeSipCore core);

    void monitorStartCallback(CubeSipCore core);

    void messageReceivedCallback(CubeSipCore core, String from, String message);
}
