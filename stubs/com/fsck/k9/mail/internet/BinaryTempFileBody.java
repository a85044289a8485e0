// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.BinaryTempFileBody (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.MessagingException;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A raw (still transfer-encoded) body kept in a temporary file. */
public class BinaryTempFileBody implements RawDataBody, SizeAware {
    private static File mTempDirectory;

    private File mFile;
    String mEncoding = null;

    public static void setTempDirectory(File tempDirectory) {
        mTempDirectory = tempDirectory;
    }

    public static File getTempDirectory() {
        return mTempDirectory;
    }

    public BinaryTempFileBody(String encoding) {
        mEncoding = encoding;
    }

    @Override
    public String getEncoding() {
        return mEncoding;
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        if (mEncoding != null && mEncoding.equalsIgnoreCase(encoding)) {
            return;
        }
        // The data is re-encoded: decode the stored data, then write it in the new encoding.
        try {
            // This stub converts from any stored encoding by decoding first. K-9 converts only a
            // body stored as 8bit and throws a RuntimeException for any other source encoding.
            File newFile = File.createTempFile("body", null, dir());
            InputStream in = MimeUtility.decodeBody(this);
            OutputStream out = new FileOutputStream(newFile);
            try {
                OutputStream enc = MimeUtility.encodingStream(out, encoding);
                IOUtils.copy(in, enc);
                enc.close();
            } finally {
                in.close();
                out.close();
            }
            if (mFile != null) {
                mFile.delete();
            }
            mFile = newFile;
            mEncoding = encoding;
        } catch (IOException e) {
            throw new MessagingException("Unable to convert body", e);
        }
    }

    private static File dir() {
        return mTempDirectory != null ? mTempDirectory : new File(System.getProperty("java.io.tmpdir"));
    }

    public OutputStream getOutputStream() throws IOException {
        File dir = dir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = File.createTempFile("body", null, dir);
        mFile.deleteOnExit();
        return new FileOutputStream(mFile);
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            // A body with no file yet reads as empty here. K-9 opens mFile directly, so a missing
            // file makes FileInputStream throw NullPointerException.
            if (mFile == null) {
                return new java.io.ByteArrayInputStream(new byte[0]);
            }
            return new FilterInputStream(new FileInputStream(mFile)) {
            };
        } catch (IOException ioe) {
            throw new MessagingException("Unable to open body", ioe);
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        InputStream in = getInputStream();
        try {
            IOUtils.copy(in, out);
        } finally {
            in.close();
        }
    }

    @Override
    public long getSize() {
        return mFile == null ? 0 : mFile.length();
    }

    public File getFile() {
        return mFile;
    }
}
