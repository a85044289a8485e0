// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeBodyPart (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.MessagingException;

import org.apache.commons.io.output.CloseShieldOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class MimeBodyPart extends BodyPart {
    private final MimeHeader mHeader = new MimeHeader();
    private Body mBody;

    public MimeBodyPart() {
    }

    public MimeBodyPart(Body body) throws MessagingException {
        this(body, null);
    }

    public MimeBodyPart(Body body, String contentType) throws MessagingException {
        if (contentType != null) {
            addHeader(MimeHeader.HEADER_CONTENT_TYPE, contentType);
        }
        MimeMessageHelper.setBody(this, body);
    }

    String getFirstHeader(String name) {
        return mHeader.getFirstHeader(name);
    }

    @Override
    public void addHeader(String name, String value) {
        mHeader.addHeader(name, value);
    }

    @Override
    public void addRawHeader(String name, String raw) {
        mHeader.addRawHeader(name, raw);
    }

    @Override
    public void setHeader(String name, String value) {
        mHeader.setHeader(name, value);
    }

    @Override
    public String[] getHeader(String name) {
        return mHeader.getHeader(name);
    }

    @Override
    public void removeHeader(String name) {
        mHeader.removeHeader(name);
    }

    @Override
    public Body getBody() {
        return mBody;
    }

    @Override
    public void setBody(Body body) {
        this.mBody = body;
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        if (mBody != null) {
            mBody.setEncoding(encoding);
        }
        setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, encoding);
    }

    @Override
    public String getContentType() {
        String contentType = getFirstHeader(MimeHeader.HEADER_CONTENT_TYPE);
        return (contentType == null) ? "text/plain" : MimeUtility.unfold(contentType);
    }

    @Override
    public String getDisposition() {
        return MimeUtility.unfold(getFirstHeader(MimeHeader.HEADER_CONTENT_DISPOSITION));
    }

    @Override
    public String getContentId() {
        String contentId = getFirstHeader(MimeHeader.HEADER_CONTENT_ID);
        if (contentId == null) {
            return null;
        }
        int first = contentId.indexOf('<');
        int last = contentId.lastIndexOf('>');
        return (first != -1 && last != -1) ? contentId.substring(first + 1, last) : contentId;
    }

    @Override
    public String getMimeType() {
        return MimeUtility.getHeaderParameter(getContentType(), null).toLowerCase(java.util.Locale.US);
    }

    @Override
    public boolean isMimeType(String mimeType) {
        return getMimeType().equalsIgnoreCase(mimeType);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        mHeader.writeTo(out);
        out.write("\r\n".getBytes("US-ASCII"));
        if (mBody != null) {
            mBody.writeTo(CloseShieldOutputStream.wrap(out));
        }
    }

    @Override
    public void writeHeaderTo(OutputStream out) throws IOException, MessagingException {
        mHeader.writeTo(out);
    }
}
