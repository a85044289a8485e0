/*
 * Reports a share: the shared file and its link, or an error.
 */
package cube.service.file;

import cube.service.CubeError;

public interface FileShareListener {
    void onShareSucceed(FileInfo fileInfo, String link);

    void onShareFailed(CubeError error);
}
