// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the upload workers.
package com.lzy.okserver.upload;

import com.lzy.okserver.task.PriorityThreadPool;

public class UploadThreadPool extends PriorityThreadPool {
    public UploadThreadPool() {
        super("okupload");
    }
}
