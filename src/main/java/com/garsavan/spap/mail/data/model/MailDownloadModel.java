/*
 * Serializable holder for one download: a local path, a position and a file length. All three are
 * public fields with no checks, and the numbers default to 0.
 */
package com.garsavan.spap.mail.data.model;

import java.io.Serializable;

/*************************
 * 下载model信息
 */

public class MailDownloadModel implements Serializable {
    public String path;

    public int position;

    public long fileLength;

    @Override
    public String toString() {
        return "MailDownloadModel{" +
                "path='" + path + '\'' +
                ", position=" + position +
                '}';
    }
}
