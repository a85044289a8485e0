package cube.service.remotedesktop.connector.listener;

import cube.core.Packet;
import cube.service.remotedesktop.connector.ConnectorService;

/**
 * Each callback names the service as well as the packet, so one listener can serve several
 * connections.
 */
public interface ConnectorPacketListener {
    // received a packet
    void onPacketReceived(ConnectorService service, Packet packet);
    // packet sent successfully
    void onPacketSent(ConnectorService service, Packet packet);
    // send a packet failed
    void onPacketFailed(ConnectorService service, Packet packet);
}
