package cube.service.remotedesktop.connector.listener;

import net.norvatix.common.Session;

public interface ConnectionListener {
    // connection failed
    void onConnectionFailed(int errorCode, Session session);
    // connection open
    void onConnectionOpened(Session session);
    // connection closed
    void onConnectionClosed(Session session);
    // callback estimated connection speed
    void onConnectionEstimated(Session session, int speed);
}
