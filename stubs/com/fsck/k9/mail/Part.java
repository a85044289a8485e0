// Stand-in for K-9 Mail's com.fsck.k9.mail.Part (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.io.IOException;
import java.io.OutputStream;

public interface Part {
    void addHeader(String name, String value);

    void addRawHeader(String name, String raw);

    void removeHeader(String name);

    void setHeader(String name, String value);

    Body getBody();

    String getContentType();

    String getDisposition();

    String getContentId();

    /** All values of the header; an empty array when it is missing. */
    String[] getHeader(String name);

    boolean isMimeType(String mimeType);

    String getMimeType();

    void setBody(Body body);

    void writeTo(OutputStream out) throws IOException, MessagingException;

    void writeHeaderTo(OutputStream out) throws IOException, MessagingException;

    /** For a part of a remote message: its IMAP section ("1", "2.1", "TEXT") used by Folder.fetchPart. */
    String getServerExtra();

    void setServerExtra(String serverExtra);
}
