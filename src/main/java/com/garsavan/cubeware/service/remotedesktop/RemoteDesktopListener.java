package com.garsavan.cubeware.service.remotedesktop;

import cube.service.CubeError;
import cube.service.remotedesktop.RemoteDesktop;

/**
 * An app-level interface separate from the engine listener that RemoteDesktopHandle relays; its
 * first four methods take a String parameter named cubeError instead of a CubeError.
 */
public interface RemoteDesktopListener {

    /**
     * 分享远程桌面
     * @param remoteDesktop
     * @param cubeError
     */
    void onRemoteDesktopShare(RemoteDesktop remoteDesktop, String cubeError);

    /**
     * 撤销分享桌面
     * @param remoteDesktop
     * @param cubeError
     */
    void onRemoteDesktopRevoke(RemoteDesktop remoteDesktop, String cubeError);

    /**
     * 申请看桌面
     * @param remoteDesktop
     * @param cubeError
     */
    void onRemoteDesktopApply(RemoteDesktop remoteDesktop, String cubeError);

    /**
     * 离开看桌面
     * @param remoteDesktop
     * @param cubeError
     */
    void onRemoteDesktopLeave(RemoteDesktop remoteDesktop, String cubeError);

    /**
     * loading
     */
    void onRemoteDesktopLoading();

    /**
     * play
     */
    void onRemoteDesktopPlay();

    /**
     * 远程桌面　操作失败
     * @param cubeError
     */
    void onRemoteDesktopFailed(CubeError cubeError);
}
