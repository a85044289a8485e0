// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.MessageExtractor (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the text parts and the attachments of a message and reads text out of parts. */
public class MessageExtractor {
    private static final Pattern META_CHARSET = Pattern.compile(
            "<meta[^>]+charset\\s*=\\s*[\"']?([-a-zA-Z0-9_:.]+)", Pattern.CASE_INSENSITIVE);

    private MessageExtractor() {
    }

    /** The decoded text of a text part, or null when it has no body (yet) or is not text. */
    public static String getTextFromPart(Part part) {
        // Any exception here, runtime ones included, gives null. K-9 catches only IOException and
        // MessagingException, and logs them.
        try {
            if (part != null && part.getBody() != null) {
                Body body = part.getBody();
                if (body instanceof TextBody) {
                    return ((TextBody) body).getRawText();
                }
                String mimeType = part.getMimeType();
                if (mimeType != null && MimeUtility.mimeTypeMatches(mimeType, "text/*")
                        || part.isMimeType("application/pgp")) {
                    return getTextFromTextPart(part, body, mimeType);
                }
            }
        } catch (Exception e) {
            // unreadable part: no text
        }
        return null;
    }

    private static String getTextFromTextPart(Part part, Body body, String mimeType)
            throws IOException, MessagingException {
        InputStream in = MimeUtility.decodeBody(body);
        byte[] bytes;
        try {
            bytes = IOUtils.toByteArray(in);
        } finally {
            in.close();
        }
        String charset = MimeUtility.getHeaderParameter(part.getContentType(), "charset");
        if (charset == null && MimeUtility.isSameMimeType(mimeType, "text/html")) {
            // This stub scans the first 2048 bytes for any meta charset. K-9 reads only 256 bytes
            // and matches a stricter http-equiv Content-Type meta tag.
            String head = new String(bytes, 0, Math.min(bytes.length, 2048), StandardCharsets.ISO_8859_1);
            Matcher m = META_CHARSET.matcher(head);
            if (m.find()) {
                charset = m.group(1);
            }
        }
        return new String(bytes, MimeUtility.fixupCharset(charset));
    }

    public static boolean hasMissingParts(Part part) {
        Body body = part.getBody();
        if (body == null) {
            return true;
        }
        if (body instanceof Multipart) {
            for (Part bodyPart : ((Multipart) body).getBodyParts()) {
                if (hasMissingParts(bodyPart)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sorts the parts under part into viewables (text, html, alternatives, headers of attached
     * messages) and the rest (attachments). Works on a structure whose bodies are not loaded yet.
     */
    public static void findViewablesAndAttachments(Part part, List<Viewable> outputViewableParts,
                                                   List<Part> outputNonViewableParts) throws MessagingException {
        // Here a null attachment list also drops message headers and text parts. K-9 skips
        // viewables only when outputViewableParts is null, and throws when both lists are null.
        boolean skipSavingNonViewableParts = outputNonViewableParts == null;
        Body body = part.getBody();
        if (body instanceof Multipart) {
            Multipart multipart = (Multipart) body;
            if (MimeUtility.isSameMimeType(part.getMimeType(), "multipart/alternative")) {
                List<Viewable> text = findTextPart(multipart, true);
                Set<Part> knownTextParts = getParts(text);
                List<Viewable> html = findHtmlPart(multipart, knownTextParts, outputNonViewableParts, true);
                if (!text.isEmpty() || !html.isEmpty()) {
                    outputViewableParts.add(new Viewable.Alternative(text, html));
                }
            } else {
                for (Part bodyPart : multipart.getBodyParts()) {
                    findViewablesAndAttachments(bodyPart, outputViewableParts, outputNonViewableParts);
                }
            }
        } else if (body instanceof Message && !("attachment".equalsIgnoreCase(getContentDisposition(part)))) {
            if (skipSavingNonViewableParts) {
                return;
            }
            Message message = (Message) body;
            outputViewableParts.add(new Viewable.MessageHeader(part, message));
            findViewablesAndAttachments(message, outputViewableParts, outputNonViewableParts);
        } else if (isPartTextualBody(part)) {
            if (skipSavingNonViewableParts) {
                return;
            }
            String mimeType = part.getMimeType();
            Viewable viewable;
            if (MimeUtility.isSameMimeType(mimeType, "text/plain")) {
                String contentType = part.getContentType();
                if (isFormatFlowed(contentType)) {
                    viewable = new Viewable.Flowed(part, isDelSp(contentType));
                } else {
                    viewable = new Viewable.Text(part);
                }
            } else {
                viewable = new Viewable.Html(part);
            }
            outputViewableParts.add(viewable);
        } else if (MimeUtility.isSameMimeType(part.getMimeType(), "application/pgp-signature")) {
            // signatures are neither shown nor attachments
        } else if (!skipSavingNonViewableParts) {
            // text/rfc822-headers parts end up here as attachments. K-9's extractor ignores them,
            // as it does signatures.
            outputNonViewableParts.add(part);
        }
    }

    /** The text and html parts of a message (for IMAP: the parts whose bodies must be fetched). */
    public static Set<Part> collectTextParts(Part part) throws MessagingException {
        List<Viewable> viewableParts = new ArrayList<>();
        List<Part> nonViewableParts = new ArrayList<>();
        findViewablesAndAttachments(part, viewableParts, nonViewableParts);
        return getParts(viewableParts);
    }

    public static List<Part> collectAttachments(Message message) throws MessagingException {
        List<Viewable> viewableParts = new ArrayList<>();
        List<Part> nonViewableParts = new ArrayList<>();
        findViewablesAndAttachments(message, viewableParts, nonViewableParts);
        return nonViewableParts;
    }

    private static boolean isFormatFlowed(String contentType) {
        String mimeType = MimeUtility.getHeaderParameter(contentType, null);
        if (MimeUtility.isSameMimeType("text/plain", mimeType)) {
            String formatParameter = MimeUtility.getHeaderParameter(contentType, "format");
            return "flowed".equalsIgnoreCase(formatParameter);
        }
        return false;
    }

    private static boolean isDelSp(String contentType) {
        String delSpParameter = MimeUtility.getHeaderParameter(contentType, "delsp");
        return "yes".equalsIgnoreCase(delSpParameter);
    }

    private static List<Viewable> findTextPart(Multipart multipart, boolean directChild) {
        List<Viewable> viewables = new ArrayList<>();
        for (Part part : multipart.getBodyParts()) {
            Body body = part.getBody();
            if (body instanceof Multipart) {
                List<Viewable> textViewables = findTextPart((Multipart) body, false);
                if (!textViewables.isEmpty()) {
                    viewables.addAll(textViewables);
                    if (directChild) {
                        break;
                    }
                }
            } else if (isPartTextualBody(part) && MimeUtility.isSameMimeType(part.getMimeType(), "text/plain")) {
                viewables.add(new Viewable.Text(part));
                if (directChild) {
                    break;
                }
            }
        }
        return viewables;
    }

    private static List<Viewable> findHtmlPart(Multipart multipart, Set<Part> knownTextParts,
                                               List<Part> outputNonViewableParts, boolean directChild) {
        boolean saveNonViewableParts = outputNonViewableParts != null;
        List<Viewable> viewables = new ArrayList<>();
        boolean partFound = false;
        for (Part part : multipart.getBodyParts()) {
            Body body = part.getBody();
            if (body instanceof Multipart) {
                Multipart innerMultipart = (Multipart) body;
                if (directChild && partFound) {
                    if (saveNonViewableParts) {
                        findAttachments(innerMultipart, knownTextParts, outputNonViewableParts);
                    }
                } else {
                    List<Viewable> htmlViewables = findHtmlPart(innerMultipart, knownTextParts,
                            outputNonViewableParts, false);
                    if (!htmlViewables.isEmpty()) {
                        partFound = true;
                        viewables.addAll(htmlViewables);
                    }
                }
            } else if (!(directChild && partFound) && isPartTextualBody(part)
                    && MimeUtility.isSameMimeType(part.getMimeType(), "text/html")) {
                viewables.add(new Viewable.Html(part));
                partFound = true;
            } else if (!knownTextParts.contains(part)) {
                if (saveNonViewableParts) {
                    outputNonViewableParts.add(part);
                }
            }
        }
        return viewables;
    }

    private static void findAttachments(Multipart multipart, Set<Part> knownTextParts,
                                        List<Part> outputNonViewableParts) {
        for (Part part : multipart.getBodyParts()) {
            Body body = part.getBody();
            if (body instanceof Multipart) {
                findAttachments((Multipart) body, knownTextParts, outputNonViewableParts);
            } else if (!knownTextParts.contains(part)) {
                outputNonViewableParts.add(part);
            }
        }
    }

    private static Set<Part> getParts(List<Viewable> viewables) {
        Set<Part> parts = new LinkedHashSet<>();
        for (Viewable viewable : viewables) {
            if (viewable instanceof Viewable.Textual) {
                parts.add(((Viewable.Textual) viewable).getPart());
            } else if (viewable instanceof Viewable.Alternative) {
                Viewable.Alternative alternative = (Viewable.Alternative) viewable;
                parts.addAll(getParts(alternative.getText()));
                parts.addAll(getParts(alternative.getHtml()));
            }
        }
        return parts;
    }

    private static String getContentDisposition(Part part) {
        String disposition = part.getDisposition();
        if (disposition != null) {
            return MimeUtility.getHeaderParameter(disposition, null);
        }
        return null;
    }

    private static boolean isPartTextualBody(Part part) {
        String disposition = part.getDisposition();
        String dispositionType = null;
        String dispositionFilename = null;
        if (disposition != null) {
            dispositionType = MimeUtility.getHeaderParameter(disposition, null);
            dispositionFilename = MimeUtility.getHeaderParameter(disposition, "filename");
        }
        boolean isAttachmentDisposition = "attachment".equalsIgnoreCase(dispositionType) || dispositionFilename != null;
        if (isAttachmentDisposition) {
            return false;
        }
        return part.isMimeType("text/html") || part.isMimeType("text/plain");
    }
}
