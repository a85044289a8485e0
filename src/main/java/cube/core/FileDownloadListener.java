package cube.core;

import java.io.File;

/**
 * Events of a download run by HttpRequest.handleConnection: start (with the name the file is
 * saved under), progress, finish with the saved file, cancel and error.
 */
public interface FileDownloadListener extends FileTransferListener2 {

    void onCancel(long id);

    void onStart(long id, String absolutePath);

    void onFinish(long id, File file);

    @Override
    default void onStart(long id) {
    }

    @Override
    default void onComplete(long id, File file) {
        onFinish(id, file);
    }

    @Override
    default void onResult(long id, String result) {
    }
}
