/*
 * Receives the FileInfo entries returned by a file query.
 */
package cube.service.file;

import java.util.List;

public interface FileQueryListener {
    void onQuery(List<FileInfo> files);
}
