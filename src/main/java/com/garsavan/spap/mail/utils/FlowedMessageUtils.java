package com.garsavan.spap.mail.utils;

/**
 * format=flowed 纯文本还原（RFC 3676）
 * <p>
 * deflow joins soft-broken lines (a line ending in a space continues on the next line of the same
 * quote depth) back into paragraphs, removes space-stuffing and, with delSp, the space that marks
 * the soft break. Quoted lines keep their "&gt;" prefix, one "&gt; " per level. The signature line
 * "-- " is never joined.
 */
public class FlowedMessageUtils {

    private static final char RFC2646_SPACE = ' ';
    private static final char RFC2646_QUOTE = '>';
    private static final String RFC2646_SIGNATURE = "-- ";
    private static final String RFC2646_CRLF = "\r\n";

    private FlowedMessageUtils() {
    }

    public static String deflow(String text, boolean delSp) {
        if (text == null) {
            return null;
        }
        String[] lines = text.split("\r\n|\n", -1);
        StringBuilder result = new StringBuilder();
        StringBuilder paragraph = null;
        int paragraphDepth = 0;

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int depth = 0;
            while (depth < line.length() && line.charAt(depth) == RFC2646_QUOTE) {
                depth++;
            }
            line = line.substring(depth);
            // space-stuffing
            if (line.length() > 0 && line.charAt(0) == RFC2646_SPACE) {
                line = line.substring(1);
            }
            boolean flowed = line.length() > 0 && line.charAt(line.length() - 1) == RFC2646_SPACE
                    && !line.equals(RFC2646_SIGNATURE);
            if (flowed && delSp) {
                line = line.substring(0, line.length() - 1);
            }

            if (paragraph != null && depth != paragraphDepth) {
                // quote depth changed inside a flowed paragraph: end it there
                appendLine(result, paragraphDepth, paragraph.toString());
                paragraph = null;
            }
            if (paragraph == null) {
                paragraph = new StringBuilder();
                paragraphDepth = depth;
            }
            paragraph.append(line);
            if (!flowed) {
                appendLine(result, paragraphDepth, paragraph.toString());
                paragraph = null;
            }
        }
        if (paragraph != null) {
            appendLine(result, paragraphDepth, paragraph.toString());
        }
        // drop the line break added after the last line
        if (result.length() >= RFC2646_CRLF.length()) {
            result.setLength(result.length() - RFC2646_CRLF.length());
        }
        return result.toString();
    }

    private static void appendLine(StringBuilder out, int depth, String line) {
        for (int i = 0; i < depth; i++) {
            out.append(RFC2646_QUOTE);
        }
        if (depth > 0) {
            out.append(RFC2646_SPACE);
        }
        out.append(line).append(RFC2646_CRLF);
    }
}
