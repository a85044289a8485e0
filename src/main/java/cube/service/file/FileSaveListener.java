/*
 * Reports a save: the source file and the saved copy, or an error.
 */
package cube.service.file;

import cube.service.CubeError;

public interface FileSaveListener {
    void onSaveSucceed(FileInfo srcFile, FileInfo dstFile);

    void onSaveFailed(CubeError error);
}
