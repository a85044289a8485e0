// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeMessage (k9mail library, not served by a registry);
// parsing goes through mime4j core's MimeStreamParser.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.CloseShieldOutputStream;
import org.apache.james.mime4j.MimeException;
import org.apache.james.mime4j.parser.ContentHandler;
import org.apache.james.mime4j.parser.MimeStreamParser;
import org.apache.james.mime4j.stream.BodyDescriptor;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.stream.MimeConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;
import java.util.TimeZone;

import javax.mail.internet.MailDateFormat;

public class MimeMessage extends Message {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MimeHeader mHeader = new MimeHeader();
    private Body mBody;
    protected long mSize;
    private String serverExtra;

    public MimeMessage() {
    }

    /** Parses a whole RFC 822 message (headers and body). */
    public MimeMessage(InputStream in) throws IOException, MessagingException {
        parse(in);
    }

    public static MimeMessage parseMimeMessage(InputStream in, boolean recurse) throws IOException, MessagingException {
        MimeMessage message = new MimeMessage();
        message.parse(in, recurse);
        return message;
    }

    public final void parse(InputStream in) throws IOException, MessagingException {
        parse(in, false);
    }

    /** Replaces headers and body with what is read from in; UID, flags and folder stay. */
    public void parse(InputStream in, boolean recurse) throws IOException, MessagingException {
        mHeader.clear();
        mBody = null;
        MimeConfig parserConfig = new MimeConfig.Builder()
                .setMaxHeaderLen(-1)
                .setMaxLineLen(-1)
                .setMaxHeaderCount(-1)
                .setMaxContentLen(-1)
                .build();
        MimeStreamParser parser = new MimeStreamParser(parserConfig);
        parser.setContentHandler(new MimeMessageBuilder());
        parser.setContentDecoding(false);
        if (recurse) {
            parser.setRecurse();
        }
        try {
            parser.parse(new org.apache.james.mime4j.io.EOLConvertingInputStream(in));
        } catch (MimeException me) {
            throw new MessagingException(me.getMessage(), me);
        }
        // K-9's parse sets no server extras. Here every leaf part that has none gets its IMAP
        // section number right after parsing.
        assignSections(this, "TEXT");
    }

    /** Gives each part its IMAP section number, as Folder.fetchPart and attachment ids use them. */
    static void assignSections(Part part, String id) {
        Body body = part.getBody();
        if (body instanceof Multipart) {
            int i = 1;
            for (BodyPart child : ((Multipart) body).getBodyParts()) {
                assignSections(child, "TEXT".equals(id) ? Integer.toString(i) : id + "." + i);
                i++;
            }
        } else if (part.getServerExtra() == null) {
            part.setServerExtra(id);
        }
    }

    @Override
    public Date getSentDate() {
        String date = getFirstHeader("Date");
        if (date == null) {
            return null;
        }
        try {
            return new MailDateFormat().parse(MimeUtility.unfold(date).trim());
        } catch (ParseException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void setSentDate(Date sentDate, boolean hideTimeZone) throws MessagingException {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        if (hideTimeZone) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        setHeader("Date", format.format(sentDate));
    }

    public void setInternalSentDate(Date sentDate) {
        try {
            // In K-9 this method only stores the date that getSentDate returns and leaves the
            // headers alone. Here it rewrites the Date header, in local time.
            setSentDate(sentDate, false);
        } catch (MessagingException ignore) {
            // cannot happen
        }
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
        return null;
    }

    @Override
    public String getMimeType() {
        return MimeUtility.getHeaderParameter(getContentType(), null).toLowerCase(Locale.US);
    }

    @Override
    public boolean isMimeType(String mimeType) {
        return getMimeType().equalsIgnoreCase(mimeType);
    }

    @Override
    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    private static String headerName(RecipientType type) {
        switch (type) {
            case TO:
                return "To";
            case CC:
                return "Cc";
            case BCC:
                return "Bcc";
            case X_ORIGINAL_TO:
                return "X-Original-To";
            case DELIVERED_TO:
                return "Delivered-To";
            case X_ENVELOPE_TO:
                return "X-Envelope-To";
            default:
                throw new IllegalArgumentException("Unrecognized recipient type.");
        }
    }

    @Override
    public Address[] getRecipients(RecipientType type) {
        return Address.parse(MimeUtility.unfold(getFirstHeader(headerName(type))));
    }

    @Override
    public void setRecipients(RecipientType type, Address[] addresses) throws MessagingException {
        String name = headerName(type);
        if (addresses == null || addresses.length == 0) {
            removeHeader(name);
        } else {
            setHeader(name, Address.toEncodedString(addresses));
        }
    }

    @Override
    public String getSubject() {
        return MimeUtility.unfoldAndDecode(getFirstHeader("Subject"), this);
    }

    @Override
    public void setSubject(String subject) throws MessagingException {
        setHeader("Subject", subject);
    }

    @Override
    public Address[] getFrom() {
        return Address.parse(MimeUtility.unfold(getFirstHeader("From")));
    }

    @Override
    public void setFrom(Address from) throws MessagingException {
        if (from != null) {
            setHeader("From", from.toEncodedString());
        } else {
            removeHeader("From");
        }
    }

    @Override
    public Address[] getSender() {
        return Address.parse(MimeUtility.unfold(getFirstHeader("Sender")));
    }

    @Override
    public void setSender(Address sender) throws MessagingException {
        if (sender != null) {
            setHeader("Sender", sender.toEncodedString());
        } else {
            removeHeader("Sender");
        }
    }

    @Override
    public Address[] getReplyTo() {
        return Address.parse(MimeUtility.unfold(getFirstHeader("Reply-To")));
    }

    @Override
    public void setReplyTo(Address[] replyTo) throws MessagingException {
        if (replyTo == null || replyTo.length == 0) {
            removeHeader("Reply-To");
        } else {
            setHeader("Reply-To", Address.toEncodedString(replyTo));
        }
    }

    @Override
    public String getMessageId() {
        String id = getFirstHeader("Message-ID");
        return id == null ? null : MimeUtility.unfold(id).trim();
    }

    public void setMessageId(String messageId) {
        setHeader("Message-ID", messageId);
    }

    /** Gives the message a Message-ID when it has none (before it is sent or stored). */
    public String ensureMessageId(String domain) {
        String id = getMessageId();
        if (id == null || id.isEmpty()) {
            StringBuilder sb = new StringBuilder("<");
            for (int i = 0; i < 24; i++) {
                sb.append(Integer.toString(RANDOM.nextInt(36), 36));
            }
            sb.append('.').append(System.currentTimeMillis()).append('@')
                    .append(domain == null || domain.isEmpty() ? "localhost" : domain).append('>');
            id = sb.toString();
            setMessageId(id);
        }
        return id;
    }

    @Override
    public void setInReplyTo(String inReplyTo) throws MessagingException {
        setHeader("In-Reply-To", inReplyTo);
    }

    @Override
    public String[] getReferences() {
        return mHeader.getHeader("References");
    }

    @Override
    public void setReferences(String references) throws MessagingException {
        setHeader("References", references);
    }

    @Override
    public Body getBody() {
        return mBody;
    }

    @Override
    public void setBody(Body body) {
        this.mBody = body;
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

    /** Drops all headers (before headers fetched from the server are put in). */
    public void clearHeaders() {
        mHeader.clear();
    }

    public java.util.Set<String> getHeaderNames() {
        return mHeader.getHeaderNames();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        mHeader.writeTo(out);
        out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        if (mBody != null) {
            mBody.writeTo(CloseShieldOutputStream.wrap(out));
        }
        out.flush();
    }

    @Override
    public void writeHeaderTo(OutputStream out) throws IOException, MessagingException {
        mHeader.writeTo(out);
    }

    /** The message as RFC 822 bytes. */
    public byte[] toByteArray() throws IOException, MessagingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            return new ByteArrayInputStream(toByteArray());
        } catch (IOException e) {
            throw new MessagingException("Unable to write message", e);
        }
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        if (mBody != null) {
            mBody.setEncoding(encoding);
        }
        setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, encoding);
    }

    @Override
    public void setCharset(String charset) throws MessagingException {
        // Only a TextBody is updated here. K-9 also passes the charset to the header and to a
        // multipart body, and updates the charset parameter of Content-Type.
        if (mBody instanceof TextBody) {
            ((TextBody) mBody).setCharset(charset);
        }
    }

    @Override
    public String getServerExtra() {
        return serverExtra;
    }

    @Override
    public void setServerExtra(String serverExtra) {
        this.serverExtra = serverExtra;
    }

    @Override
    public boolean hasAttachments() {
        if (!(mBody instanceof Multipart)) {
            return false;
        }
        java.util.List<Part> attachments = new java.util.ArrayList<>();
        try {
            MessageExtractor.findViewablesAndAttachments(this, new java.util.ArrayList<Viewable>(), attachments);
        } catch (MessagingException e) {
            return false;
        }
        return !attachments.isEmpty();
    }

    @Override
    public MimeMessage clone() {
        MimeMessage message = new MimeMessage();
        copy(message);
        return message;
    }

    protected void copy(MimeMessage destination) {
        destination.mHeader = mHeader.clone();
        destination.mBody = mBody;
        destination.mSize = mSize;
        destination.serverExtra = serverExtra;
        destination.mUid = mUid;
        destination.mFolder = mFolder;
        destination.setInternalDate(getInternalDate());
        try {
            destination.setFlags(getFlags(), true);
        } catch (MessagingException ignore) {
            // local only
        }
    }

    /** Builds the part tree from mime4j's parse events. */
    private class MimeMessageBuilder implements ContentHandler {
        /**
         * K-9's builder checks the type on top of this stack before each event and throws
         * IllegalStateException on a mismatch. Here a mismatch fails at the cast with a
         * ClassCastException instead.
         */
        private final Deque<Object> stack = new ArrayDeque<>();

        @Override
        public void startMessage() {
            if (stack.isEmpty()) {
                stack.addFirst(MimeMessage.this);
            } else {
                Part part = (Part) stack.peek();
                MimeMessage m = new MimeMessage();
                part.setBody(m);
                stack.addFirst(m);
            }
        }

        @Override
        public void endMessage() {
            stack.removeFirst();
        }

        @Override
        public void startHeader() {
        }

        @Override
        public void field(Field parsedField) throws MimeException {
            String name = parsedField.getName();
            String raw = parsedField.getRaw() != null
                    ? new String(parsedField.getRaw().toByteArray(), StandardCharsets.UTF_8)
                    : name + ": " + parsedField.getBody();
            ((Part) stack.peek()).addRawHeader(name, raw);
        }

        @Override
        public void endHeader() {
        }

        @Override
        public void preamble(InputStream is) throws IOException {
            ((MimeMultipart) stack.peek()).setPreamble(IOUtils.toByteArray(is));
        }

        @Override
        public void epilogue(InputStream is) throws IOException {
            ((MimeMultipart) stack.peek()).setEpilogue(IOUtils.toByteArray(is));
        }

        @Override
        public void startBodyPart() {
            MimeMultipart multipart = (MimeMultipart) stack.peek();
            MimeBodyPart bodyPart = new MimeBodyPart();
            multipart.addBodyPart(bodyPart);
            stack.addFirst(bodyPart);
        }

        @Override
        public void endBodyPart() {
            stack.removeFirst();
        }

        @Override
        public void body(BodyDescriptor bd, InputStream in) throws IOException {
            Part part = (Part) stack.peek();
            part.setBody(MimeUtility.createBody(in, bd.getTransferEncoding(), bd.getMimeType()));
        }

        @Override
        public void startMultipart(BodyDescriptor bd) {
            Part part = (Part) stack.peek();
            MimeMultipart multipart = new MimeMultipart(bd.getMimeType(), bd.getBoundary());
            part.setBody(multipart);
            multipart.setParent(part);
            stack.addFirst(multipart);
        }

        @Override
        public void endMultipart() {
            stack.removeFirst();
        }

        @Override
        public void raw(InputStream is) {
            throw new UnsupportedOperationException("Not supported");
        }
    }
}
