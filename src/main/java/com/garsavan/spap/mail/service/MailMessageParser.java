/*
 * Turns a parsed mail message into a ContentAndAttachmentModel: the message is split into viewable
 * parts and attachment parts, the viewables are rendered into matching plain-text and HTML bodies,
 * and each attachment part becomes an Attachment record. The text and HTML renderers walk the
 * viewables in order and put a divider before each part except the first and the one after an
 * embedded message header. Attachments whose content ID appears as cid: in the HTML body are
 * flagged inline. For non-IMAP accounts each attachment body is written to local storage at once.
 */
package com.garsavan.spap.mail.service;

import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Message.RecipientType;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.Viewable;
import com.fsck.k9.mail.internet.Viewable.Alternative;
import com.fsck.k9.mail.internet.Viewable.Flowed;
import com.fsck.k9.mail.internet.Viewable.Html;
import com.fsck.k9.mail.internet.Viewable.MessageHeader;
import com.fsck.k9.mail.internet.Viewable.Text;
import com.fsck.k9.mail.internet.Viewable.Textual;
import com.garsavan.spap.mail.data.model.ContentAndAttachmentModel;
import com.garsavan.spap.mail.data.model.ViewableExtractedText;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.html.HtmlConverter;
import com.garsavan.spap.mail.utils.FlowedMessageUtils;
import com.garsavan.spap.mail.utils.MailUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * Description : 邮件内容 解析器.
 */

public class MailMessageParser {

    private static final Object LOCK = new Object();

    private static MailMessageParser instance;

    /**
     * Lazily creates the one shared parser; the class keeps no per-message fields, so every caller
     * can use the same instance.
     */
    public static MailMessageParser getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MailMessageParser();
                }
            }
        }
        return instance;
    }

    private MailMessageParser() {
    }

    /**
     * Counts overlapping occurrences by restarting the search one character past each hit, e.g.
     * "aaa" with "aa" matches at 0 and 1 and returns 2. An empty substring matches at every
     * position, so "ab" with "" returns 3.
     */
    public int getOccurTimes(String target, String substring) {
        int count = 0;
        // A negative start index is treated as 0 by indexOf, so the first search scans from the
        // beginning.
        int index = -1;

        while ((index = target.indexOf(substring, index)) > -1) {
            index += 1;
            count++;
        }

        return count;
    }


    /**
     * A null message yields an empty model. If extraction or rendering throws, the exception is
     * only printed and the model is returned with whatever fields were already set.
     */
    public ContentAndAttachmentModel getContentAndAttachments(Message message) {
        ContentAndAttachmentModel model = new ContentAndAttachmentModel();
        if (message != null) {
            List<Viewable> viewables = new ArrayList<>();
            List<Part> attachments = new ArrayList<>();
            try {
                MessageExtractor.findViewablesAndAttachments(message, viewables, attachments);
                //内容解析（纯文本/html）
                ViewableExtractedText viewableExtractedText = parseViewables(viewables);
                model.setExtractedText(viewableExtractedText);
                //附件解析
                List<Attachment> attachmentLibraries = new ArrayList<>();
                int inlineTotal = 0;
                // Each attachment id is the message UID, an underscore and the part's server
                // extra, e.g. "42_1.2"; the same id prefixes the stored file name.
                String messageUid = message.getUid();
                for (Part attachment : attachments) {
                    Attachment attachmentParse = parserAttachment(attachment);
                    attachmentParse.id = messageUid + "_" + attachmentParse.serverExtra;
                    // Inline detection needs the rendered HTML, so parseViewables must run before
                    // this loop; with an empty HTML body no attachment is marked inline.
                    if (!TextUtils.isEmpty(viewableExtractedText.html)) {
                        boolean isContain = viewableExtractedText.html.contains("cid:" + attachmentParse.contentId);
                        if (isContain) {
                            attachmentParse.inlineAttachment = true;
                            inlineTotal++;
                        }
                    }
                    attachmentLibraries.add(attachmentParse);
                    //如果不是IMAP（POP3），则直接下载所有附件
                    if (!MailManager.getInstance().isImap()) {
                        try {
                            if (attachmentParse.inlineAttachment) {
                                File file = loadAttachment2File(
                                        MailUtil.getInlineStoragePath(),
                                        attachmentParse.id + attachmentParse.displayName, attachment);
                                // If nothing was written, the path stays null and the size is
                                // reset to 0, replacing any size taken from the
                                // Content-Disposition header.
                                attachmentParse.path = file.exists() ? file.getAbsolutePath() : null;
                                attachmentParse.size = file.exists() ? file.length() : 0;
                            } else {
                                File file = loadAttachment2File(
                                        MailUtil.getAttachmentStoragePath(),
                                        attachmentParse.id + attachmentParse.displayName, attachment);
                                attachmentParse.path = file.exists() ? file.getAbsolutePath() : null;
                                attachmentParse.size = file.exists() ? file.length() : 0;
                            }
                        } catch (MessagingException e) {
                            e.printStackTrace();
                        }
                    }

                }
                model.setInlineCount(inlineTotal);
                model.setAttachments(attachmentLibraries);

            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Builds an Attachment record from headers only; no body is read here. The display name comes
     * from the Content-Type name parameter, or else from the Content-Disposition filename
     * parameters.
     */
    private Attachment parserAttachment(Part part) {
        part.getContentType();
        String contentIdHeader = part.getContentId();
        String serverExtra = part.getServerExtra();
        String mimeType = part.getMimeType();

        String decodedContentType = MimeUtility.unfoldAndDecode(part.getContentType());
        String decodedContentDispositionHeader = MimeUtility.unfoldAndDecode(part.getDisposition());
        String name = MimeUtility.getHeaderParameter(decodedContentType, "name");

        String transferEncoding = null;
        // Only the first Content-Transfer-Encoding header is kept; with none present the field
        // stays null.
        String[] headers = part.getHeader("Content-Transfer-Encoding");
        if (headers.length > 0) {
            transferEncoding = headers[0];
        }

        // Joins the value of every disposition parameter whose key starts with "filename", so
        // split names such as filename*0 and filename*1 are concatenated in the map's key-set
        // order. Surrounding quotes are stripped afterwards.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(decodedContentDispositionHeader)) {
            Map<String, String> paramMap = MimeUtility.getAllHeaderParameters(decodedContentDispositionHeader);
            StringBuilder paramBuffer = new StringBuilder();
            Set<String> keySet = paramMap.keySet();
            for (String key : keySet) {
                if (key.startsWith("filename")) {
                    paramBuffer.append(paramMap.get(key));
                }
            }
            name = removeQuotationMarks(paramBuffer.toString());
        }

        //如果name不是以对应的mimeType结尾，则加上
        if (mimeType != null) {
            String mineType = MimeUtility.getExtensionByMimeType(mimeType);
            // Appends the extension mapped from the MIME type when the name lacks it, e.g.
            // "report" with a type mapped to "pdf" becomes "report.pdf". Names already ending in
            // ".jpg" are left alone.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mineType)
                    && !name.endsWith("." + mineType) && !name.endsWith(".jpg")) {
                name += "." + mineType;
            }
        }

        long sizeParam = 0;
        String dispositionSizeStr = MimeUtility
                .getHeaderParameter(decodedContentDispositionHeader,
                        "size");
        // A size parameter that is not numeric, or too large for an int, is printed and leaves the
        // size at 0.
        if (dispositionSizeStr != null) {
            try {
                sizeParam = Integer.parseInt(dispositionSizeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Attachment attachment = new Attachment();
        attachment.serverExtra = serverExtra;
        attachment.contentDisposition = decodedContentDispositionHeader;
        attachment.contentType = decodedContentType;
        attachment.mimeType = mimeType;
        attachment.displayName = name;
        attachment.size = sizeParam;
        attachment.contentId = contentIdHeader;
        attachment.contentTransferEncoding = transferEncoding;
        return attachment;
    }


    /**
     * Renders all viewables into a text body and an HTML body side by side. The first flag decides
     * whether the next part gets a divider. Any exception discards both partial bodies and returns
     * two empty strings.
     */
    private ViewableExtractedText parseViewables(List<Viewable> viewables) {

        try {
            boolean first = true;
            StringBuilder text = new StringBuilder();
            StringBuilder html = new StringBuilder();

            for (Viewable viewable : viewables) {
                if (viewable instanceof Textual) {
                    text.append(buildText(viewable, !first));
                    html.append(buildHtml(viewable, !first));
                    first = false;
                } else if (viewable instanceof MessageHeader) {
                    MessageHeader header = (MessageHeader) viewable;
                    Part containerPart = header.getContainerPart();
                    Message innerMessage = header.getMessage();

                    addTextDivider(text, containerPart, !first);
                    addMessageHeaderText(text, innerMessage);

                    addHtmlDivider(html, containerPart, !first);
                    addMessageHeaderHtml(html, innerMessage);
                    // The part after a message header gets no divider
                    first = true;
                } else if (viewable instanceof Alternative) {
                    Alternative alternative = (Alternative) viewable;
                    // Within an alternative, only the first rendered part takes its divider from
                    // the outer state; later parts always get one. The text side prefers the text
                    // list and the HTML side prefers the HTML list, each falling back to the other
                    // when its own list is empty.
                    boolean thisFirst = !first;
                    List<Viewable> textContents;
                    List<Viewable> htmlContents;
                    if (alternative.getText().isEmpty()) {
                        textContents = alternative.getHtml();
                    } else {
                        textContents = alternative.getText();
                    }
                    if (alternative.getHtml().isEmpty()) {
                        htmlContents = alternative.getText();
                    } else {
                        htmlContents = alternative.getHtml();
                    }
                    for (Viewable textViewable : textContents) {
                        text.append(buildText(textViewable, thisFirst));
                        thisFirst = true;
                    }
                    thisFirst = !first;
                    for (Viewable htmlViewable : htmlContents) {
                        html.append(buildHtml(htmlViewable, thisFirst));
                        thisFirst = true;
                    }
                    first = false;
                }
            }

            return new ViewableExtractedText(text.toString(), html.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ViewableExtractedText("", "");
    }

    /**
     * Resolves the target file inside dirPath and downloads the body only when the file is missing
     * or empty. A non-empty file left by an earlier call is reused as is.
     */
    private File loadAttachment2File(String dirPath, String fileName, Part attachment) throws MessagingException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try {
            // Compares canonical paths with a trailing separator added, so a name such as "../x"
            // that resolves outside the directory throws before anything is written. The separator
            // also stops a sibling directory sharing the same name prefix from passing.
            String dirCanonical = dir.getCanonicalPath();
            if (!dirCanonical.endsWith(File.separator)) {
                dirCanonical += File.separator;
            }
            if (!file.getCanonicalPath().startsWith(dirCanonical)) {
                throw new MessagingException("Invalid attachment file name: " + fileName);
            }
        } catch (IOException e) {
            throw new MessagingException("Unable to resolve attachment path", e);
        }
        if (file.exists()) {
            // An empty file counts as a failed earlier download, so it is deleted and fetched
            // again.
            if (file.length() == 0) {
                file.delete();
                loadAttachment(attachment, file);
            }
        } else {
            loadAttachment(attachment, file);
        }

        return file;
    }

    /**
     * Writes the decoded body of the given part to {@code destFile}.
     */
    private void loadAttachment(Part part, File destFile) throws MessagingException {
        InputStream in = null;
        OutputStream out = null;
        try {
            destFile.createNewFile();
            in = MimeUtility.decodeBody(part.getBody());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            IOUtils.copy(in, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Build the Html
     */
    private StringBuilder buildHtml(Viewable viewable, boolean showDivider) {
        String text;
        StringBuilder html = new StringBuilder();
        if (viewable instanceof Textual) {
            Textual textual = (Textual) viewable;
            Part part = textual.getPart();

            // The divider is added before the text is read, so a part whose text is null still
            // produces a divider followed by an empty string.
            addHtmlDivider(html, part, showDivider);
            text = MessageExtractor.getTextFromPart(part);
            if (text == null) {
                text = "";
            } else {
                if (viewable instanceof Flowed) {
                    Flowed flowed = (Flowed) viewable;
                    // Flowed text is unwrapped, with delSp controlling the removal of trailing
                    // spaces, and then converted to HTML. Text is converted directly, Html is
                    // passed through unchanged, and any other Textual subtype throws.
                    text = HtmlConverter.textToHtml(FlowedMessageUtils.deflow(text, flowed.isDelSp()));
                } else if (viewable instanceof Text) {
                    text = HtmlConverter.textToHtml(text);
                } else if (viewable instanceof Html) {
                    /*
                     * We don't need to convert Html objects to Html. But we
                     * need the if-else statement to catch the other Textual
                     * types.
                     */
                } else {
                    throw new IllegalStateException("unhandled case!");
                }
            }

            html.append(text);
        } else if (viewable instanceof Alternative) {
            Alternative alternative = (Alternative) viewable;
            List<Viewable> contents;

            // A nested alternative prefers its HTML parts and falls back to its text parts,
            // recursing with the divider forced on after the first.
            if (alternative.getHtml().isEmpty()) {
                contents = alternative.getText();
            } else {
                contents = alternative.getHtml();
            }

            for (Viewable htmlViewable : contents) {
                html.append(buildHtml(htmlViewable, showDivider));
                showDivider = true;
            }
        }
        return html;
    }

    /**
     * Mirror of buildHtml for the plain-text body: HTML is converted to text, flowed text is
     * unwrapped, plain text is kept, and nested alternatives prefer their text parts.
     */
    private StringBuilder buildText(Viewable viewable, boolean showDivider) {
        String text;
        StringBuilder textBuilder = new StringBuilder();
        if (viewable instanceof Textual) {
            Textual textual = (Textual) viewable;
            Part part = textual.getPart();

            addTextDivider(textBuilder, part, showDivider);
            text = MessageExtractor.getTextFromPart(part);
            if (text == null) {
                text = "";
            } else {
                if (viewable instanceof Html) {
                    text = HtmlConverter.htmlToText(text);
                } else if (viewable instanceof Flowed) {
                    Flowed flowed = (Flowed) viewable;
                    text = FlowedMessageUtils.deflow(text, flowed.isDelSp());
                } else if (viewable instanceof Text) {

                    /*
                     * Plain text is used as is.
                     */
                } else {
                    throw new IllegalStateException("unhandled case!");
                }
            }

            textBuilder.append(text);
        } else if (viewable instanceof Alternative) {
            Alternative alternative = (Alternative) viewable;
            List<Viewable> contents;

            if (alternative.getText().isEmpty()) {
                contents = alternative.getHtml();
            } else {
                contents = alternative.getText();
            }

            for (Viewable textViewable : contents) {
                textBuilder.append(buildText(textViewable, showDivider));
                showDivider = true;
            }
        }
        return textBuilder;
    }


    /**
     * Writes the part's file name inside a paragraph with a bottom border as the HTML divider; a
     * part without a file name gives a bordered empty paragraph.
     */
    private void addHtmlDivider(StringBuilder html, Part part, boolean showDivider) {
        if (showDivider) {
            String filename = getPartName(part);
            html.append("<p style=\"margin-top: 2.5em; margin-bottom: 1em; ");
            html.append("border-bottom: 1px solid #000\">");
            html.append(filename);
            html.append("</p>");
        }
    }

    /**
     * Every text divider line is padded or cut to this length, so the divider never depends on the
     * file name's length.
     */
    private static final String TEXT_DIVIDER =
            "------------------------------------------------------------------------";
    private static final int TEXT_DIVIDER_LENGTH = TEXT_DIVIDER.length();
    private static final String FILENAME_PREFIX = "----- ";
    private static final int FILENAME_PREFIX_LENGTH = FILENAME_PREFIX.length();
    private static final String FILENAME_SUFFIX = " ";
    private static final int FILENAME_SUFFIX_LENGTH = FILENAME_SUFFIX.length();

    /**
     * Reads the filename parameter from the raw Content-Disposition header and returns "" when the
     * header or parameter is missing.
     */
    private static String getPartName(Part part) {
        String filename = "";
        String contentDisposition = part.getDisposition();
        if (contentDisposition != null) {
            String name = MimeUtility.getHeaderParameter(contentDisposition, "filename");
            if (name != null) {
                filename = name;
            }
        }
        return filename;
    }

    /**
     * Writes the non-empty From, To, Cc and sent-date values of an embedded message, one per line
     * and each with a leading space. The subject line is always written, empty when there is no
     * subject, followed by a blank line.
     */
    private void addMessageHeaderText(StringBuilder message, Message innerMessage) throws MessagingException {
        // From
        Address[] from = innerMessage.getFrom();
        if (from != null && from.length > 0) {
            message.append(" ").append(Address.toString(from)).append("\r\n");
        }
        // To
        Address[] to = innerMessage.getRecipients(RecipientType.TO);
        if (to != null && to.length > 0) {
            message.append(" ").append(Address.toString(to)).append("\r\n");
        }
        // Cc
        Address[] cc = innerMessage.getRecipients(RecipientType.CC);
        if (cc != null && cc.length > 0) {
            message.append(" ").append(Address.toString(cc)).append("\r\n");
        }
        // Date
        Date d = innerMessage.getSentDate();
        if (d != null) {
            // The date uses Date.toString, so its format and time zone follow the device defaults
            // rather than any mail header format.
            message.append(" ").append(d.toString()).append("\r\n");
        }
        // Subject
        String subject = innerMessage.getSubject();
        message.append(" ");
        if (subject != null) {
            message.append(subject);
        }
        message.append("\r\n\r\n");
    }

    private void addMessageHeaderHtml(StringBuilder html, Message innerMessage) throws MessagingException {
        html.append("<table style=\"border: 0\">");
        Address[] from = innerMessage.getFrom();
        if (from != null) {
            int fromLength = from.length;
        }
        Address[] to = innerMessage.getRecipients(RecipientType.TO);
        if (to != null) {
            int toLength = to.length;
        }
        Address[] cc = innerMessage.getRecipients(RecipientType.CC);
        if (cc != null) {
            int ccLength = cc.length;
        }
        Date d = innerMessage.getSentDate();
        String subject = innerMessage.getSubject();
        html.append("</table>");
    }

    private static void addTableRow(StringBuilder html, String key, String value) {
        html.append("<tr><th style=\"text-align: left; vertical-align: top;\">");
        html.append(key);
        html.append("</th>");
        html.append("<td>");
        html.append(value);
        html.append("</td></tr>");
    }

    /**
     * Surrounds the divider with blank lines. With a name, the line is "----- name " padded with
     * dashes to the full divider length; e.g. "a.txt" gives "----- a.txt " plus length minus 12
     * dashes. Names longer than the room left are cut and end in "...".
     */
    private void addTextDivider(StringBuilder text, Part part, boolean showDivider) {
        if (showDivider) {
            String filename = getPartName(part);
            text.append("\r\n\r\n");
            int filenameLength = filename.length();
            if (filenameLength > 0) {
                // Prevent divider line from wrapping.
                if (filenameLength > (TEXT_DIVIDER_LENGTH - FILENAME_PREFIX_LENGTH - FILENAME_SUFFIX_LENGTH)) {
                    // Keeps three characters fewer than the room left, so with the "..." added the
                    // name fills the space exactly and no dashes remain.
                    filename = filename.substring(0, TEXT_DIVIDER_LENGTH - FILENAME_PREFIX_LENGTH - FILENAME_SUFFIX_LENGTH - 3) + "...";
                    filenameLength = filename.length();
                }

                text.append(FILENAME_PREFIX).append(filename).append(FILENAME_SUFFIX);
                int dividerRemainingLength = (TEXT_DIVIDER_LENGTH - FILENAME_PREFIX_LENGTH - filenameLength - FILENAME_SUFFIX_LENGTH);
                text.append(
                        TEXT_DIVIDER.substring(0, dividerRemainingLength));
            } else {
                text.append(TEXT_DIVIDER);
            }
            text.append("\r\n\r\n");
        }
    }

    /**
     * Strips one matching pair of outer double quotes per call and recurses, so the value
     * "\"\"a.pdf\"\"" becomes a.pdf. Strings without quotes at both ends are returned unchanged.
     */
    private String removeQuotationMarks(String str) {
        if (!TextUtils.isEmpty(str) && str.startsWith("\"") && str.endsWith("\"")) {
            return removeQuotationMarks(str.substring(1, str.length() - 1));
        }
        return str;
    }

    private List<String> getCidList(String html, String mask) {
        List<Integer> positions = new LinkedList<Integer>();
        int index = 0;
        while (true) {
            index = html.indexOf(mask, index);
            if (index < 0) {
                break;
            }
            positions.add(index);
            index = index + mask.length();
        }
        List<String> cids = new LinkedList<String>();
        for (int pos : positions) {
            int endPos = html.indexOf(">", pos);
            String[] parts = html.substring(pos, endPos).split("\"");
            cids.add(parts[1]);
        }
        return cids;
    }
}
