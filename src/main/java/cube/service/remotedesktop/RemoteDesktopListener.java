/*
 * Callback set for remote-desktop events: loading, failure and playback state, then sharing,
 * applying, revoking and leaving a desktop, each reporting the affected RemoteDesktop.
 */
package cube.service.remotedesktop;

import cube.service.CubeError;

public interface RemoteDesktopListener {
    // define callback function for user
    void onRemoteDesktopLoading();
    /**
     * Gets the error object that describes the failure.
     */
    void onRemoteDesktopFailed(CubeError error);
    void onRemoteDesktopPlay();
    // 新的远程桌面创建
    void onRemoteDesktopShared(RemoteDesktop remoteDesktop);
    // 申请远程桌面
    void onRemoteDesktopApplied(RemoteDesktop rd);
    // 撤销/关闭远程桌面
    void onRemoteDesktopRevoked(RemoteDesktop remoteDesktop);
    // 离开远程桌面
    void onRemoteDesktopLeaved(RemoteDesktop remoteDesktop);
}
