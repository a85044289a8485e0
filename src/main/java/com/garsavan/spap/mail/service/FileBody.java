/*
 * Supplies a file on disk as a MIME body for k9 mail, streaming its bytes when the message is
 * written. The encoding is fixed at construction. writeTo wraps the output in a Base64 or
 * quoted-printable encoder when that encoding is named, and otherwise copies bytes unchanged.
 * getSize reports the raw file length, not the encoded length.
 */
package com.garsavan.spap.mail.service;

import android.util.Log;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.filter.Base64OutputStream;
import com.fsck.k9.mail.internet.RawDataBody;
import com.fsck.k9.mail.internet.SizeAware;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.james.mime4j.codec.QuotedPrintableOutputStream;
import org.apache.james.mime4j.util.MimeUtil;

public class FileBody implements SizeAware, RawDataBody {
    private final File file;
    private final String encoding;

    public FileBody(File file, String encoding) {
        Log.i("fldy", "file:" + file.getAbsolutePath() + " = " + encoding);
        this.file = file;
        this.encoding = encoding;
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        // A missing file gives an empty stream rather than an error, so writeTo then writes an
        // empty body.
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException fnfe) {
            // file is missing
            return new ByteArrayInputStream(new byte[]{});
        }
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        // The encoding can only be given through the constructor; any attempt to change it throws.
        throw new RuntimeException("not supported");
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        Log.i("fldy", "writeTo file:" + file.getAbsolutePath() + " = " + encoding);
        InputStream in = getInputStream();
        try {
            // Encoder streams must be closed to flush their last partial block, but the caller's
            // own stream is left open when no encoder wraps it.
            boolean closeStream = true;
            if (MimeUtil.isBase64Encoding(encoding)) {
                out = new Base64OutputStream(out);
            } else if (MimeUtil.isQuotedPrintableEncoded(encoding)) {
                out = new QuotedPrintableOutputStream(out, false);
            } else {
                closeStream = false;
            }

            try {
                IOUtils.copy(in, out);
            } finally {
                // closing the encoding stream writes out its remaining data
                if (closeStream) {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    @Override
    public long getSize() {
        // File.length returns 0 for a missing file, which matches the empty stream getInputStream
        // gives.
        return file.length();
    }

    @Override
    public String getEncoding() {
        return this.encoding;
    }
}
