/*
 * Integer codes for mail folder types, numbered 0 through 7 from INBOX to CUSTOM.
 */
package com.garsavan.spap.mail;

public class MailConstants {
    public interface FolderType {
        int INBOX = 0;
        int STAR = 1;
        int DRAFTS = 2;
        int OUTBOX = 3;
        int SENT = 4;
        int DELETED = 5;
        int JUNK = 6;
        int CUSTOM = 7;
    }
}
