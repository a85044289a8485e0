// Stand-in for Luban (top.zibin.luban), which no registry serves.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called on the main thread before compression starts. */
    void onStart();

    /** Called on the main thread with the compressed file (or the original when it was small enough). */
    void onSuccess(File file);

    /** Called on the main thread when the image could not be compressed. */
    void onError(Throwable e);
}
