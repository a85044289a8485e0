// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeMessageHelper (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

public class MimeMessageHelper {
    private MimeMessageHelper() {
    }

    /** Sets the body and the Content-Type / Content-Transfer-Encoding headers that go with it. */
    public static void setBody(Part part, Body body) throws MessagingException {
        part.setBody(body);

        if (part instanceof Message) {
            part.setHeader("MIME-Version", "1.0");
        }

        if (body instanceof Multipart) {
            Multipart multipart = ((Multipart) body);
            multipart.setParent(part);
            String contentType = String.format("%s; boundary=\"%s\"", multipart.getMimeType(), multipart.getBoundary());
            part.setHeader(MimeHeader.HEADER_CONTENT_TYPE, contentType);
            // Multipart parts get 8bit here, where K-9 sets 7bit.
            part.setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, "8bit");
        } else if (body instanceof TextBody) {
            String contentType;
            if (MimeUtility.mimeTypeMatches(part.getMimeType(), "text/*")) {
                contentType = String.format("%s;\r\n charset=utf-8", part.getMimeType());
                String name = MimeUtility.getHeaderParameter(part.getContentType(), "name");
                if (name != null) {
                    contentType += String.format(";\r\n name=\"%s\"", name);
                }
            } else {
                contentType = part.getMimeType();
            }
            part.setHeader(MimeHeader.HEADER_CONTENT_TYPE, contentType);
            // The body's own encoding is kept here, where K-9 switches text bodies to
            // quoted-printable.
            part.setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, ((TextBody) body).getEncoding());
        } else if (body instanceof RawDataBody) {
            String encoding = ((RawDataBody) body).getEncoding();
            if (encoding != null) {
                part.setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, encoding);
            }
        }
    }
}
