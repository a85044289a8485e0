/*
 * Implements FileTransporter. It picks the sending manager from the stored transport protocol
 * preference on every send, and receiving always goes through FileHttpTransferManager.
 */
package cube.core;

import cube.service.message.FileMessage;
import cube.utils.CubePreferences;

public class FileTransferRouter implements FileTransporter {

    public static final int PROTOCOL_HTTP = 0;

    public static final int PROTOCOL_TCP = 1;

    @Override
    public boolean sendFile(FileMessage message) {

        // A preference equal to PROTOCOL_TCP (1) routes to FileHttpTransferManager. Any other
        // value, including PROTOCOL_HTTP (0), routes to FileTransferManager2.
        if (CubePreferences.getTransportProtocol() == PROTOCOL_TCP) {
            return FileHttpTransferManager.getInstance().sendFile(message);
        }
        else {
            return FileTransferManager2.getInstance().sendFile(message);
        }
    }

    @Override
    public boolean receiveFile(FileMessage message) {
        return FileHttpTransferManager.getInstance().receiveFile(message);
    }
}
