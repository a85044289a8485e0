// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the download workers.
package com.lzy.okserver.download;

import com.lzy.okserver.task.PriorityThreadPool;

public class DownloadThreadPool extends PriorityThreadPool {
    public DownloadThreadPool() {
        super("okdownload");
    }
}
