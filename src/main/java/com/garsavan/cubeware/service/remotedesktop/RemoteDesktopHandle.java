/*
 * Singleton fan-out point for remote desktop events. start registers it with the engine's remote
 * desktop service, and each callback it receives is logged (play excepted) and forwarded, in
 * registration order, to every non-null listener added through addRemoteDesktopListener. Failures
 * are also reported through CubeUI after the listeners have run. The listeners here are the
 * engine's own RemoteDesktopListener type, not the package's interface of the same simple name,
 * whose methods have different signatures.
 */
package com.garsavan.cubeware.service.remotedesktop;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.remotedesktop.RemoteDesktop;

import java.util.ArrayList;
import java.util.List;

public class RemoteDesktopHandle implements cube.service.remotedesktop.RemoteDesktopListener{

    private static RemoteDesktopHandle instance = new RemoteDesktopHandle();
    private RemoteDesktopHandle(){}
    public static RemoteDesktopHandle getInstance(){ return instance; }

    public void start(){
        CubeEngine.getInstance().getRemoteDesktopService().addRemoteDesktopListener(this);
    }

    public void stop() {
        CubeEngine.getInstance().getRemoteDesktopService().removeRemoteDesktopListener(this);
    }

    /**
     * Plain ArrayList: a listener added twice is called twice per event, and remove drops only its
     * first occurrence. Listeners must not add or remove themselves from inside a callback, since
     * the for-each loop would then throw ConcurrentModificationException.
     */
    private List<cube.service.remotedesktop.RemoteDesktopListener> mRemoteDesktopListeners = new ArrayList<>();
    public void addRemoteDesktopListener(cube.service.remotedesktop.RemoteDesktopListener listener) {
        mRemoteDesktopListeners.add(listener);
    }

    public void removeRemoteDesktopListener(cube.service.remotedesktop.RemoteDesktopListener listener) {
        mRemoteDesktopListeners.remove(listener);
    }

    /**
     * The same forwarding pattern repeats in each callback below; only the method invoked and the
     * argument passed differ.
     */
    @Override
    public void onRemoteDesktopShared(RemoteDesktop remoteDesktop) {
        LogUtil.i("CoreService ===> onRemoteDesktopShare");
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                // add accepts null, so null entries can be present; they are skipped rather than
                // throwing.
                if (listener != null) {
                    listener.onRemoteDesktopShared(remoteDesktop);
                }
            }
        }
    }

    @Override
    public void onRemoteDesktopRevoked(RemoteDesktop remoteDesktop) {
        LogUtil.i("CoreService ===> onRemoteDesktopRevoke");
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopRevoked(remoteDesktop);
                }
            }
        }
    }

    @Override
    public void onRemoteDesktopApplied(RemoteDesktop remoteDesktop) {
        LogUtil.i("CoreService ===> onRemoteDesktopApply");
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopApplied(remoteDesktop);
                }
            }
        }
    }

    @Override
    public void onRemoteDesktopLeaved(RemoteDesktop remoteDesktop) {
        LogUtil.i("CoreService ===> onRemoteDesktopLeave");
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopLeaved(remoteDesktop);
                }
            }
        }
    }

    @Override
    public void onRemoteDesktopLoading() {
        LogUtil.i("CoreService ===> onRemoteDesktopLoading");
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopLoading();
                }
            }
        }
    }

    /**
     * Unlike the other callbacks, play is forwarded without a log line.
     */
    @Override
    public void onRemoteDesktopPlay() {
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopPlay();
                }
            }
        }
    }

    @Override
    public void onRemoteDesktopFailed(CubeError cubeError) {
        // Reads the public code and desc fields of CubeError, so a null cubeError would throw here
        // before any listener is told.
        LogUtil.i("CoreService ===> onRemoteDesktopFailed code:" + cubeError.code + " desc" + cubeError.desc);
        if (mRemoteDesktopListeners != null && !mRemoteDesktopListeners.isEmpty()) {
            for (cube.service.remotedesktop.RemoteDesktopListener listener : mRemoteDesktopListeners) {
                if (listener != null) {
                    listener.onRemoteDesktopFailed(cubeError);
                }
            }
        }
        // Reported once per failure, whether or not any listener was registered.
        CubeUI.getInstance().reportError(cubeError);
    }
}
