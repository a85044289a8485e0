/*
 * Checks that textToHtml ends a linked web address before a closing quote, which then stays as
 * escaped text after the link.
 */
package com.garsavan.spap.mail.service.html;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlConverterTest {
    @Test
    public void aQuotedWebAddressLinksToTheAddressWithoutTheQuote() {
        String html = HtmlConverter.textToHtml("See \"http://spap.mail/report\" today");
        assertTrue(html, html.contains("<a href=\"http://spap.mail/report\">http://spap.mail/report</a>&quot; today"));
    }
}
