/*
 * Implements every CallListener callback as an empty method, so a subclass overrides only the call
 * events it cares about and all others are ignored; being abstract, it is used only through such
 * subclasses.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.CallListener;
import cube.service.call.ResponseState;

/**
 * CallListener 的空实现基类。
 */
public abstract class BaseCubeManager implements CallListener {

    public BaseCubeManager() {
    }

    @Override
    public void onNewCall(CallDirection callDirection, Session session) {
    }

    @Override
    public void onAnotherCall(String caller, String callee, boolean video) {
    }

    @Override
    public void onInProgress(final Session session) {
    }

    @Override
    public void onCallRinging(final Session session) {
    }

    @Override
    public void onCallConnected(final Session session) {
    }

    @Override
    public void onCallEnded(Session session, CallAction action) {
    }

    /**
     * Both onCallEnded overloads are empty here, so a subclass that overrides just one leaves the
     * other doing nothing.
     */
    @Override
    public void onCallEnded(Session session, CallAction action, ResponseState state) {
    }

    @Override
    public void onCallFailed(Session session, CubeError error) {
    }
}
