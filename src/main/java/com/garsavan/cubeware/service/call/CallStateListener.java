/*
 * Callbacks that CallHandle forwards to every registered listener for each call stage; failures
 * arrive as an already converted CubeErrorCode, not the raw error.
 */
package com.garsavan.cubeware.service.call;

import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;

/**
 * 通话状态监听
 */

public interface CallStateListener {
    void onInProgress(Session session);

    void onCallRinging(Session session);

    void onCallConnected(Session session);

    void onCallEnded(Session session, CallAction callAction);

    void onCallFailed(Session session, CubeErrorCode errorCode);
}
