package cube.service.remotedesktop;

import android.view.View;

import cube.service.CubeCallback;

/**
 * Work on a desktop is addressed by its ID; create, query, apply and share also take the host.
 */
public interface RemoteDesktopService {
    // add remote desktop listener
    void addRemoteDesktopListener(RemoteDesktopListener listener);
    // remove remote desktop listener
    void removeRemoteDesktopListener(RemoteDesktopListener listener);
    // get local video View
    View getLocalView();
    // get remote video view
    View getRemoteView();
    // create a remote desktop
    void create(String bindGroupId, String host);
    // get a Remote desktop
    void query(String desktopId, String host, CubeCallback<RemoteDesktop> callback);
    // apply a Remote desktop
    void apply(String desktopId, String host);
    // share a Remote desktop
    void share(String desktopId, String host);
    // revoke a Remote desktop
    void revoke(String desktopId);
    // leave or disband a Remote desktop
    void leave(String desktopId);
}
