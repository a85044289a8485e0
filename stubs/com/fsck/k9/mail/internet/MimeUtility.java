// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MimeUtility (k9mail library, not served by a registry);
// decoding goes through mime4j core (DecoderUtil, Base64/QuotedPrintable streams).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;

import org.apache.james.mime4j.codec.Base64InputStream;
import org.apache.james.mime4j.codec.Base64OutputStream;
import org.apache.james.mime4j.codec.DecodeMonitor;
import org.apache.james.mime4j.codec.DecoderUtil;
import org.apache.james.mime4j.codec.EncoderUtil;
import org.apache.james.mime4j.codec.QuotedPrintableInputStream;
import org.apache.james.mime4j.codec.QuotedPrintableOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class MimeUtility {
    public static final String DEFAULT_ATTACHMENT_MIME_TYPE = "application/octet-stream";
    public static final String K9_SETTINGS_MIME_TYPE = "application/x-k9settings";

    private static final String[][] MIME_TYPE_BY_EXTENSION = {
            {"txt", "text/plain"}, {"htm", "text/html"}, {"html", "text/html"}, {"css", "text/css"},
            {"csv", "text/csv"}, {"xml", "text/xml"}, {"ics", "text/calendar"}, {"vcf", "text/x-vcard"},
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
            {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"svg", "image/svg+xml"}, {"tif", "image/tiff"},
            {"tiff", "image/tiff"}, {"ico", "image/x-icon"},
            {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"amr", "audio/amr"}, {"aac", "audio/aac"},
            {"m4a", "audio/mp4"}, {"ogg", "audio/ogg"},
            {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"avi", "video/x-msvideo"}, {"mov", "video/quicktime"},
            {"mkv", "video/x-matroska"}, {"wmv", "video/x-ms-wmv"},
            {"pdf", "application/pdf"}, {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"},
            {"7z", "application/x-7z-compressed"}, {"gz", "application/gzip"}, {"tar", "application/x-tar"},
            {"apk", "application/vnd.android.package-archive"}, {"json", "application/json"},
            {"doc", "application/msword"}, {"dot", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"rtf", "application/rtf"}, {"eml", "message/rfc822"}, {"js", "application/javascript"},
    };

    private MimeUtility() {
    }

    public static String unfold(String s) {
        if (s == null) {
            return null;
        }
        return s.replaceAll("\r|\n", "");
    }

    private static String decode(String s, Message message) {
        if (s == null) {
            return null;
        }
        // The message argument is unused in this stub. K-9 hands it to its own decoder to help
        // choose the charset.
        return DecoderUtil.decodeEncodedWords(s, DecodeMonitor.SILENT);
    }

    public static String unfoldAndDecode(String s) {
        return unfoldAndDecode(s, null);
    }

    public static String unfoldAndDecode(String s, Message message) {
        return decode(unfold(s), message);
    }

    public static String foldAndEncode(String s) {
        return s;
    }

    public static String foldAndEncode2(String s, int usedCharacters) {
        return EncoderUtil.encodeIfNecessary(s, EncoderUtil.Usage.TEXT_TOKEN, usedCharacters);
    }

    /**
     * Returns the named parameter of a header value, or with a null name the value before the
     * first ';'. Quotes around the value are removed.
     */
    public static String getHeaderParameter(String headerValue, String parameterName) {
        if (headerValue == null) {
            return null;
        }
        headerValue = headerValue.replaceAll("\r|\n", "");
        String[] parts = headerValue.split(";");
        if (parameterName == null && parts.length > 0) {
            return parts[0].trim();
        }
        for (String part : parts) {
            if (parameterName != null
                    && part.trim().toLowerCase(Locale.US).startsWith(parameterName.toLowerCase(Locale.US))) {
                String[] partParts = part.split("=", 2);
                if (partParts.length == 2) {
                    String parameter = partParts[1].trim();
                    int len = parameter.length();
                    if (len >= 2 && parameter.startsWith("\"") && parameter.endsWith("\"")) {
                        return parameter.substring(1, len - 1);
                    } else {
                        return parameter;
                    }
                }
            }
        }
        return null;
    }

    /** All name=value parameters of a header value, in the order they appear (names lower case). */
    public static Map<String, String> getAllHeaderParameters(String headerValue) {
        Map<String, String> result = new LinkedHashMap<>();
        if (headerValue == null) {
            return result;
        }
        headerValue = headerValue.replaceAll("\r|\n", "");
        String[] parts = headerValue.split(";");
        for (String part : parts) {
            String[] partParts = part.split("=", 2);
            if (partParts.length == 2) {
                String parameterName = partParts[0].trim().toLowerCase(Locale.US);
                String parameterValue = partParts[1].trim();
                result.put(parameterName, parameterValue);
            }
        }
        return result;
    }

    public static boolean mimeTypeMatches(String mimeType, String matchAgainst) {
        if (mimeType == null || matchAgainst == null) {
            return false;
        }
        Pattern p = Pattern.compile(matchAgainst.replaceAll("\\*", "\\.\\*"), Pattern.CASE_INSENSITIVE);
        return p.matcher(mimeType).matches();
    }

    public static boolean isDefaultMimeType(String mimeType) {
        return isSameMimeType(mimeType, DEFAULT_ATTACHMENT_MIME_TYPE);
    }

    public static boolean isSameMimeType(String mimeType, String otherMimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase(otherMimeType);
    }

    public static boolean isMultipart(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("multipart/");
    }

    public static boolean isMessage(String mimeType) {
        return isSameMimeType(mimeType, "message/rfc822");
    }

    /**
     * The body's content with its transfer encoding removed. A raw body (fetched or parsed) is
     * decoded from base64 / quoted-printable; other bodies give their content as is.
     */
    public static InputStream decodeBody(Body body) throws MessagingException {
        if (body == null) {
            throw new MessagingException("No body");
        }
        if (body instanceof RawDataBody) {
            String encoding = ((RawDataBody) body).getEncoding();
            InputStream raw = body.getInputStream();
            if (encoding == null) {
                return raw;
            }
            encoding = encoding.trim();
            if ("base64".equalsIgnoreCase(encoding)) {
                return new Base64InputStream(raw, false);
            } else if ("quoted-printable".equalsIgnoreCase(encoding)) {
                return new QuotedPrintableInputStream(raw);
            }
            return raw;
        }
        return body.getInputStream();
    }

    /** Wraps out so that what is written to it comes out in the given transfer encoding. */
    public static OutputStream encodingStream(OutputStream out, String encoding) {
        if ("base64".equalsIgnoreCase(encoding)) {
            return new Base64OutputStream(out);
        } else if ("quoted-printable".equalsIgnoreCase(encoding)) {
            return new QuotedPrintableOutputStream(out, false);
        }
        return out;
    }

    public static Body createBody(InputStream in, String contentTransferEncoding, String contentType)
            throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        org.apache.commons.io.IOUtils.copy(in, bytes);
        // This stub ignores contentType and keeps the bytes in memory, still transfer-encoded. K-9
        // writes them to a temporary-file body and uses a message body type for message/rfc822
        // content.
        return new BinaryMemoryBody(bytes.toByteArray(), contentTransferEncoding);
    }

    public static String getMimeTypeByExtension(String filename) {
        String returnedType = null;
        String extension = null;
        if (filename != null && filename.lastIndexOf('.') != -1) {
            extension = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            for (String[] contentTypeMapEntry : MIME_TYPE_BY_EXTENSION) {
                if (contentTypeMapEntry[0].equals(extension)) {
                    returnedType = contentTypeMapEntry[1];
                    break;
                }
            }
            if (returnedType == null) {
                // When the table has no match, this stub asks the JDK to guess from the file name,
                // where K-9 asks Android's MimeTypeMap.
                returnedType = URLConnection.guessContentTypeFromName(filename);
            }
        }
        return returnedType != null ? returnedType : DEFAULT_ATTACHMENT_MIME_TYPE;
    }

    public static String getExtensionByMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lowerCaseMimeType = mimeType.toLowerCase(Locale.US);
        for (String[] contentTypeMapEntry : MIME_TYPE_BY_EXTENSION) {
            if (contentTypeMapEntry[1].equals(lowerCaseMimeType)) {
                return contentTypeMapEntry[0];
            }
        }
        return null;
    }

    /** The transfer encoding that a part of the given type gets when it is sent. */
    public static String getEncodingforType(String type) {
        if (type == null) {
            return "base64";
        } else if (isMessage(type)) {
            return "8bit";
        } else if (isSameMimeType(type, "multipart/signed") || isMultipart(type)) {
            return "7bit";
        }
        return "base64";
    }

    private static final Map<String, String> CHARSET_FALLBACK = new HashMap<>();

    static {
        CHARSET_FALLBACK.put("gb2312", "GBK");
        CHARSET_FALLBACK.put("x-gbk", "GBK");
        CHARSET_FALLBACK.put("cp936", "GBK");
        CHARSET_FALLBACK.put("ks_c_5601-1987", "EUC-KR");
        CHARSET_FALLBACK.put("iso-8859-8-i", "ISO-8859-8");
        CHARSET_FALLBACK.put("us-ascii", "UTF-8");
        CHARSET_FALLBACK.put("ascii", "UTF-8");
        CHARSET_FALLBACK.put("unicode-1-1-utf-7", "UTF-8");
        CHARSET_FALLBACK.put("utf8", "UTF-8");
    }

    /** A charset name Java knows for the given MIME charset; UTF-8 when unknown or missing. */
    public static String fixupCharset(String charset) {
        // A null or blank charset gives UTF-8 here, where K-9 falls back to US-ASCII. K-9's
        // version also takes the message, to pick Japanese charset variants; this stub has no such
        // step.
        if (charset == null || charset.trim().isEmpty()) {
            return "UTF-8";
        }
        String lower = charset.trim().toLowerCase(Locale.US);
        if (CHARSET_FALLBACK.containsKey(lower)) {
            return CHARSET_FALLBACK.get(lower);
        }
        try {
            if (java.nio.charset.Charset.isSupported(lower)) {
                return lower;
            }
        } catch (Exception ignore) {
            // illegal name
        }
        return "UTF-8";
    }
}
