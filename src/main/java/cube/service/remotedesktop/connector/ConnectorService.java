package cube.service.remotedesktop.connector;

import cube.core.Packet;
import cube.service.remotedesktop.connector.listener.ConnectionListener;
import cube.service.remotedesktop.connector.listener.ConnectorPacketListener;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * One connection carrying packets, with the connection and packet listeners set apart.
 */
public interface ConnectorService {
    // connect to server
    void connect(InetSocketAddress address);
    // disconnect
    void disconnect();
    // set event listener
    void setConnectionListener(ConnectionListener listener);
    // send an object
    void send(Packet packet) throws IOException;
    // resend an object
    void resend(Packet packet) throws IOException;
    // set packet listener
    void setPacketListener(ConnectorPacketListener listener);
}
