/*
 * Both conversions are static and keep no state between calls. textToHtml walks the text one line
 * at a time, carrying the count of open blockquotes from line to line, and sends each line's
 * content through escape and then linkify, so links are found in already escaped text. htmlToText
 * parses with jsoup and builds its result in one depth-first walk whose head and tail callbacks
 * write into a single builder; newLine keeps block edges to one line break and a last pass limits
 * blank lines.
 */
package com.garsavan.spap.mail.service.html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 纯文本与 HTML 互转
 * <p>
 * textToHtml shows a plain text mail body in the HTML view: special characters escaped, line
 * breaks kept, lines quoted with "&gt;" set as blockquotes, web addresses and mail addresses made
 * into links. htmlToText gives the readable text of an HTML body (scripts and styles dropped,
 * block elements and &lt;br&gt; as line breaks, links followed by their address).
 */
public class HtmlConverter {

    private static final Pattern LINK_PATTERN = Pattern.compile(
            "((?:https?|ftp)://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+|www\\.[\\w\\-]+\\.[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+"
                    + "|[\\w.%+\\-]+@[\\w\\-]+(?:\\.[\\w\\-]+)+)");

    private static final String QUOTE_STYLE =
            "margin: 0 0 0 0.8ex; border-left: 1px solid #ccc; padding-left: 1ex;";

    private HtmlConverter() {
    }

    public static String textToHtml(String text) {
        if (text == null) {
            return "";
        }
        // The limit of -1 keeps trailing empty strings, so "a\n" gives ["a", ""] and the final
        // break is kept; "\r\n" is tried first so a CRLF counts as one break.
        String[] lines = text.split("\r\n|\n|\r", -1);
        StringBuilder html = new StringBuilder("<div dir=\"auto\" style=\"white-space: pre-wrap; word-wrap: break-word;\">");
        int depth = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int lineDepth = 0;
            // Only '>' signs right at the start are counted: ">> hi" gives depth 2 and content
            // "hi", while "> > hi" gives depth 1 and content "> hi".
            while (lineDepth < line.length() && line.charAt(lineDepth) == '>') {
                lineDepth++;
            }
            String content = line.substring(lineDepth);
            if (lineDepth > 0 && content.startsWith(" ")) {
                content = content.substring(1);
            }
            // Opens or closes blockquotes until the open count equals this line's depth, so lines
            // ">a", ">>b", "c" give one quote holding a and a nested quote holding b, both closed
            // before c.
            while (depth < lineDepth) {
                html.append("<blockquote style=\"").append(QUOTE_STYLE).append("\">");
                depth++;
            }
            while (depth > lineDepth) {
                html.append("</blockquote>");
                depth--;
            }
            html.append(linkify(escape(content)));
            // The break goes after the line's text, before any blockquote change for the next
            // line; the last line gets none.
            if (i < lines.length - 1) {
                html.append("<br />");
            }
        }
        while (depth > 0) {
            html.append("</blockquote>");
            depth--;
        }
        html.append("</div>");
        return html.toString();
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String linkify(String escaped) {
        Matcher m = LINK_PATTERN.matcher(escaped);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String link = m.group(1);
            // an escaped entity may end the match (e.g. "&gt;"): keep it out of the link
            String tail = "";
            int amp = -1;
            for (String entity : new String[]{"&gt;", "&lt;", "&quot;"}) {
                int at = link.indexOf(entity);
                if (at >= 0 && (amp < 0 || at < amp)) {
                    amp = at;
                }
            }
            if (amp >= 0) {
                tail = link.substring(amp);
                link = link.substring(0, amp);
            }
            String href;
            if (link.contains("://")) {
                href = link;
            } else if (link.startsWith("www.")) {
                href = "http://" + link;
            } else {
                href = "mailto:" + link;
            }
            // quoteReplacement stops '$' and '\' in the link from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    "<a href=\"" + href + "\">" + link + "</a>" + tail));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String htmlToText(String html) {
        if (html == null) {
            return "";
        }
        Document document = Jsoup.parse(html);
        // Removed before the walk, so their text nodes never reach the visitor.
        document.select("script, style, head, title").remove();
        final StringBuilder text = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    String t = ((TextNode) node).getWholeText().replaceAll("[\\s\u00a0]+", " ");
                    // Leading spaces are dropped only at the very start of the output or right
                    // after a line break.
                    if (text.length() == 0 || text.charAt(text.length() - 1) == '\n') {
                        t = t.replaceAll("^ +", "");
                    }
                    text.append(t);
                } else if (node instanceof Element) {
                    String name = ((Element) node).normalName();
                    if ("br".equals(name)) {
                        text.append('\n');
                    } else if ("li".equals(name)) {
                        newLine(text);
                        text.append("* ");
                    } else if (isBlock(name)) {
                        newLine(text);
                    }
                }
            }

            @Override
            public void tail(Node node, int depth) {
                if (node instanceof Element) {
                    Element element = (Element) node;
                    String name = element.normalName();
                    if ("a".equals(name)) {
                        String href = element.attr("href");
                        if (!href.isEmpty() && !href.startsWith("mailto:") && !href.startsWith("#")
                                && !element.text().trim().equals(href)) {
                            text.append(" <").append(href).append('>');
                        }
                    } else if (isBlock(name)) {
                        newLine(text);
                    }
                }
            }
        }, document.body() != null ? document.body() : document);
        // Runs of three or more line breaks become two, so at most one blank line remains.
        return text.toString().replaceAll("\n{3,}", "\n\n").trim();
    }

    private static void newLine(StringBuilder text) {
        // Adds a break only when the text is non-empty and doesn't already end in one, so nested
        // blocks don't stack breaks.
        if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
            text.append('\n');
        }
    }

    private static boolean isBlock(String name) {
        switch (name) {
            case "p":
            case "div":
            case "tr":
            case "table":
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
            case "blockquote":
            case "pre":
            case "ul":
            case "ol":
            case "hr":
                return true;
            default:
                return false;
        }
    }
}
