/*
 * Callback contract for engine lifecycle events: start, stop, each state change with the new
 * CubeState, and failure with the CubeError describing it.
 */
package com.garsavan.cubeware.service.engine;

import cube.service.CubeError;
import cube.service.CubeState;

public interface CubeEngineWorkerListener {

    /**
     * start
     */
    void onStarted();

    /**
     * stop
     */
    void onStopped();

    /**
     * stateChange
     * @param cubeState
     */
    void onStateChange(CubeState cubeState);

    /**
     * onFailed
     * @param cubeError
     */
    void onFailed(CubeError cubeError);
}
