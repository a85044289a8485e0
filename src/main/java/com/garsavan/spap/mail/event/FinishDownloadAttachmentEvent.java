/*
 * Event reporting a finished attachment download as an int flag, the download id and a path.
 */
package com.garsavan.spap.mail.event;

public class FinishDownloadAttachmentEvent {
    public int flag;
    public String id;
    public String path;

    public FinishDownloadAttachmentEvent(int flag, String id, String path) {
        this.flag = flag;
        this.id = id;
        this.path = path;
    }
}
