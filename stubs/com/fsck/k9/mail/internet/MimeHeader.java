// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeHeader (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.james.mime4j.codec.EncoderUtil;

public class MimeHeader implements Cloneable {
    public static final String SUBJECT = "Subject";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    public static final String HEADER_CONTENT_ID = "Content-ID";

    private List<Field> mFields = new ArrayList<>();

    public void clear() {
        mFields.clear();
    }

    public String getFirstHeader(String name) {
        for (Field field : mFields) {
            if (field.name.equalsIgnoreCase(name)) {
                return field.value;
            }
        }
        return null;
    }

    public void addHeader(String name, String value) {
        mFields.add(new Field(name, value, null));
    }

    /** A header line exactly as received ("Name: value", possibly folded). */
    public void addRawHeader(String name, String raw) {
        int colon = raw.indexOf(':');
        String value = colon >= 0 ? raw.substring(colon + 1) : raw;
        value = MimeUtility.unfold(value).trim();
        mFields.add(new Field(name, value, raw));
    }

    public void setHeader(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        removeHeader(name);
        addHeader(name, value);
    }

    public Set<String> getHeaderNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Field field : mFields) {
            names.add(field.name);
        }
        return names;
    }

    public String[] getHeader(String name) {
        List<String> values = new ArrayList<>();
        for (Field field : mFields) {
            if (field.name.equalsIgnoreCase(name)) {
                values.add(field.value);
            }
        }
        return values.toArray(new String[0]);
    }

    public void removeHeader(String name) {
        Iterator<Field> it = mFields.iterator();
        while (it.hasNext()) {
            if (it.next().name.equalsIgnoreCase(name)) {
                it.remove();
            }
        }
    }

    public void writeTo(OutputStream out) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), 1024);
        for (Field field : mFields) {
            if (field.raw != null) {
                writer.write(field.raw);
            } else {
                writeNameValueField(writer, field);
            }
            writer.write("\r\n");
        }
        writer.flush();
    }

    private void writeNameValueField(BufferedWriter writer, Field field) throws IOException {
        String value = field.value;
        if (hasToBeEncoded(value)) {
            // In this stub only the quoted parameter values of Content-* headers are encoded.
            // K-9's MimeHeader encodes the whole value as encoded words, using a charset set on
            // the header, and this stub keeps no such charset.
            if (field.name.toLowerCase(java.util.Locale.US).startsWith("content-")) {
                // Structured header: only the quoted parameter values (file names) are encoded.
                value = encodeQuotedParameters(value);
            } else {
                value = EncoderUtil.encodeEncodedWord(value, EncoderUtil.Usage.TEXT_TOKEN);
            }
        }
        writer.write(field.name);
        writer.write(": ");
        writer.write(value);
    }

    private static String encodeQuotedParameters(String value) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"").matcher(value);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String inner = m.group(1);
            String replacement = hasToBeEncoded(inner)
                    ? "\"" + EncoderUtil.encodeEncodedWord(inner, EncoderUtil.Usage.WORD_ENTITY) + "\""
                    : m.group(0);
            m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean hasToBeEncoded(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c < 0x20 || 0x7e < c) && c != 0x0a && c != 0x0d && c != 0x09) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return mFields.toString();
    }

    @Override
    public MimeHeader clone() {
        try {
            MimeHeader header = (MimeHeader) super.clone();
            header.mFields = new ArrayList<>(mFields);
            return header;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static class Field {
        final String name;
        final String value;
        final String raw;

        Field(String name, String value, String raw) {
            this.name = name;
            this.value = value;
            this.raw = raw;
        }

        @Override
        public String toString() {
            return raw != null ? raw : name + ": " + value;
        }
    }
}
