// Stand-in for K-9 Mail's com.fsck.k9.mail.Body (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Body {
    /** The body's content; for a raw body still in its transfer encoding. */
    InputStream getInputStream() throws MessagingException;

    void setEncoding(String encoding) throws MessagingException;

    /** Writes the body as it goes on the wire (transfer encoding applied). */
    void writeTo(OutputStream out) throws IOException, MessagingException;
}
