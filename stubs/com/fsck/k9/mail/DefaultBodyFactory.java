// Stand-in for K-9 Mail's com.fsck.k9.mail.DefaultBodyFactory (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.fsck.k9.mail.internet.MimeUtility;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stores a fetched body, still in its transfer encoding, in a temporary file. */
public class DefaultBodyFactory implements BodyFactory {

    @Override
    public Body createBody(String contentTransferEncoding, String contentType, InputStream inputStream)
            throws IOException {
        if (contentTransferEncoding != null) {
            contentTransferEncoding = MimeUtility.getHeaderParameter(contentTransferEncoding, null);
        }
        BinaryTempFileBody tempBody = new BinaryTempFileBody(contentTransferEncoding);
        OutputStream outputStream = tempBody.getOutputStream();
        try {
            copyData(inputStream, outputStream);
        } finally {
            outputStream.close();
        }
        return tempBody;
    }

    protected void copyData(InputStream inputStream, OutputStream outputStream) throws IOException {
        IOUtils.copy(inputStream, outputStream);
    }
}
