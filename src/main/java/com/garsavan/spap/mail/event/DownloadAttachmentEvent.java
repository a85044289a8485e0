/*
 * Event pairing a progress value with the id of an attachment download.
 */
package com.garsavan.spap.mail.event;

public class DownloadAttachmentEvent {
    public long progress;
    public String id;

    public DownloadAttachmentEvent(long progress,String id) {
        this.progress = progress;
        this.id = id;
    }
}
