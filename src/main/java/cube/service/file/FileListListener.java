/*
 * Receives a list of FileInfo entries through one callback method.
 */
package cube.service.file;

import java.util.List;

public interface FileListListener {
    void onList(List<FileInfo> files);
}
