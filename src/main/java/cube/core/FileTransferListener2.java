/*
 * Callbacks for a file transfer keyed by id: start, progress counts, completed file, error or
 * string result.
 */
package cube.core;

import java.io.File;

public interface FileTransferListener2 {
    void onStart(long id);

    void onProgress(long id, long transferredCount, long totalCount);

    void onComplete(long id, File file);

    void onError(long id, Exception e);

    void onResult(long id, String result);
}
