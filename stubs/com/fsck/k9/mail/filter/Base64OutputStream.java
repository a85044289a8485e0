// Stand-in for K-9 Mail's com.fsck.k9.mail.filter.Base64OutputStream (k9mail library, not served by a registry);
// encodes through mime4j's Base64OutputStream (76 character lines, CRLF). close() ends the encoding
// but leaves the wrapped stream open.
package com.fsck.k9.mail.filter;

import org.apache.commons.io.output.CloseShieldOutputStream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
    private final OutputStream target;

    public Base64OutputStream(OutputStream out) {
        super(new org.apache.james.mime4j.codec.Base64OutputStream(CloseShieldOutputStream.wrap(out)));
        this.target = out;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        out.close();
        target.flush();
    }
}
