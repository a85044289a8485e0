/*
 * Callbacks that a SIP registration reports to: while in progress, on success, or on failure with
 * an error code.
 */
package cube.impl.signaling.sip;

import cube.service.CubeErrorCode;

/**
 * Outcome of a SIP registration.
 */
public interface SipRegistrationListener {

    void onSipRegistrationProcess();

    void onSipRegistrationSucceed();

    void onSipRegistrationFailed(CubeErrorCode code);
}
