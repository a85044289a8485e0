/*
 * Callback that receives the File of a captured picture.
 */
package cube.service.media;

import java.io.File;

public interface TakePictureListener {

    void onTakePicture(File picture);
}
