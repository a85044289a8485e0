/*
 * Declares sending and receiving of a FileMessage, each returning a boolean result.
 */
package cube.core;

import cube.service.message.FileMessage;

public interface FileTransporter {

    boolean sendFile(FileMessage message);

    boolean receiveFile(FileMessage message);
}
