// Stand-in for OkServer (com.lzy.okserver), which no registry serves.
package com.lzy.okserver.download;

import com.lzy.okserver.ProgressListener;

import java.io.File;

/** What a download reports; onFinish gets the downloaded file. */
public abstract class DownloadListener extends ProgressListener<File> {
    public DownloadListener(Object tag) {
        super(tag);
    }
}
