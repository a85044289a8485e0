/*
 * Receives a file conversion's outcome: the resulting whiteboard file, or an error.
 */
package cube.service.file;

import cube.service.CubeError;
import cube.service.whiteboard.WhiteboardFile;

public interface FileConvertListener {
    void onSucceed(WhiteboardFile file);

    void onFailed(CubeError error);
}
