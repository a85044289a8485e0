/*
 * Holds a mail body in both plain-text and HTML form. The no-argument constructor leaves both
 * null.
 */
package com.garsavan.spap.mail.data.model;

public class ViewableExtractedText {
    public String text;
    public String html;

    public ViewableExtractedText(String text, String html) {
        this.text = text;
        this.html = html;
    }

    public ViewableExtractedText() {

    }
}
