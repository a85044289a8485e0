/*
 * Holds one progress callback: a status code, a progress value, a local file path and a flag used
 * to filter callbacks. It is Serializable, so it can be passed wherever a Serializable is
 * accepted.
 */
package com.garsavan.spap.ui.find.applet.details;

import java.io.Serializable;

public class ConnectStatus implements Serializable {
    public int callbackStatus;//状态
    public String mFlag;//唯一标识(用于过滤回调)
    public float percent;//进度
    public String localPath;//文件在本地路径

    /**
     * This constructor sets only the flag. callbackStatus and percent stay 0 and localPath stays
     * null.
     */
    public ConnectStatus(String flag) {
        this.mFlag = flag;
    }

    public ConnectStatus(int callbackStatus, float percent, String flag, String localPath) {
        this.callbackStatus = callbackStatus;
        this.percent = percent;
        this.localPath = localPath;
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        // The flag is left out of this text.
        return "ConnectStatus{" +
                "callbackStatus=" + callbackStatus +
                ", percent=" + percent +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
