/*
 * Event carrying the id of an attachment download, with toString printing that id.
 */
package com.garsavan.spap.mail.event;

public class CancelDownloadAttachmentEvent {
    public String id;

    public CancelDownloadAttachmentEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CancelDownloadAttachmentEvent{" +
                "id='" + id + '\'' +
                '}';
    }
}
