package cube.impl.signaling.sip;

/**
 * A SIP user agent. The implementation is loaded by name ("cube.sip.CubeSipCoreImpl") by
 * SipWorker; without one, SIP signalling stays off and calls use the Cube talk link.
 *
 * Registration states: 0 none, 1 in progress, 2 registered, 3 lost, 4 failed.
 * Call states: 0 invite, 1 ringing, 2 progress, 3 answered, 4 ended, 5 error (see getStateCode),
 * 6 renegotiate. Call direction: 1 incoming, 2 outgoing.
 */
public abstract class CubeSipCore {

    public abstract int init(CubeSipCoreListener listener, String serverHost, int serverPort, String localIp,
            int localPort, String transport);

    public abstract int init(CubeSipCoreListener listener, String serverHost, int serverPort, String localIp,
            int localPort, String transport, String keyPath, String crtPath);

    /**
     * 0 when the core runs.
     */
    public abstract int startCore();

    public abstract void stopCore();

    public abstract void destroy();

    public abstract void register(String userName, String password);

    public abstract void unregister();

    public abstract void sendInvite(String number, String sdp);

    public abstract void sendAnswer(String sdp);

    public abstract void sendModify(String sdp);

    public abstract void sendTerminate();

    public abstract int getRegistrationState();

    public abstract int getCallStatus();

    public abstract int getCallDirection();

    public abstract int getStateCode();

    public abstract String getCalleeNumber();

    public abstract String getLocalSDP();

    public abstract String getRemoteSDP();
}
