// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.TextBody (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** A text body held as a String; written as UTF-8 in quoted-printable unless told otherwise. */
public class TextBody implements Body, SizeAware {
    /**
     * Keeps the text as a String and transfer-encodes it only in writeTo; getInputStream and
     * getSize both use the plain bytes in the set charset.
     */
    private static final byte[] EMPTY = new byte[0];

    private final String text;
    private String encoding = "quoted-printable";
    private String charset = "UTF-8";

    public TextBody(String body) {
        this.text = body;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes(Charset.forName(charset));
        OutputStream enc = MimeUtility.encodingStream(org.apache.commons.io.output.CloseShieldOutputStream.wrap(out), encoding);
        enc.write(bytes);
        enc.close();
    }

    public String getRawText() {
        return text;
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        return new ByteArrayInputStream(text != null ? text.getBytes(Charset.forName(charset)) : EMPTY);
    }

    @Override
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public long getSize() {
        return text == null ? 0 : text.getBytes(Charset.forName(charset)).length;
    }
}
