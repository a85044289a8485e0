// Stand-in for OkServer (com.lzy.okserver), which no registry serves.
package com.lzy.okserver.upload;

import com.lzy.okserver.ProgressListener;

/** What an upload reports; onFinish gets the converted server response. */
public abstract class UploadListener<T> extends ProgressListener<T> {
    public UploadListener(Object tag) {
        super(tag);
    }
}
