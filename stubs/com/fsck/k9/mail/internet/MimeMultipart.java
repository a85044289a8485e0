// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeMultipart (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Locale;

public class MimeMultipart extends Multipart {
    private static final SecureRandom RANDOM = new SecureRandom();

    private String mimeType;
    private byte[] preamble;
    private byte[] epilogue;
    private final String boundary;

    public static MimeMultipart newInstance() {
        return new MimeMultipart(generateBoundary());
    }

    public MimeMultipart(String boundary) {
        this("multipart/mixed", boundary);
    }

    public MimeMultipart(String mimeType, String boundary) {
        // A null boundary gets a generated one here, where K-9 throws IllegalArgumentException. A
        // null mimeType is not rejected either, unlike K-9.
        if (boundary == null) {
            boundary = generateBoundary();
        }
        this.mimeType = mimeType;
        this.boundary = boundary;
    }

    public static String generateBoundary() {
        StringBuilder sb = new StringBuilder("----");
        for (int i = 0; i < 30; i++) {
            sb.append(Integer.toString(RANDOM.nextInt(36), 36).toUpperCase(Locale.US));
        }
        return sb.toString();
    }

    @Override
    public String getBoundary() {
        return boundary;
    }

    public byte[] getPreamble() {
        return preamble;
    }

    public void setPreamble(byte[] preamble) {
        this.preamble = preamble;
    }

    public byte[] getEpilogue() {
        return epilogue;
    }

    public void setEpilogue(byte[] epilogue) {
        this.epilogue = epilogue;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    public void setSubType(String subType) {
        mimeType = "multipart/" + subType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        if (preamble != null) {
            out.write(preamble);
            out.write("\r\n".getBytes("US-ASCII"));
        }
        if (getBodyParts().isEmpty()) {
            out.write("\r\n".getBytes("US-ASCII"));
        }
        for (BodyPart bodyPart : getBodyParts()) {
            out.write(("--" + boundary + "\r\n").getBytes("US-ASCII"));
            bodyPart.writeTo(out);
            out.write("\r\n".getBytes("US-ASCII"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("US-ASCII"));
        if (epilogue != null) {
            out.write(epilogue);
        }
    }
}
