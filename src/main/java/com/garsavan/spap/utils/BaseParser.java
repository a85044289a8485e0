/*
 * Extracts the keywords and description meta tags from a jsoup HTML document supplied at
 * construction.
 */
package com.garsavan.spap.utils;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BaseParser {

    public BaseParser(Document document) {
        this.document = document;
    }

    private Document document;

    /**
     * 文章关键字
     */
    public String getMetaKeyword() {
        Elements elements = document.select("meta[name=keywords]");
        String keyWord = null;
        if (elements != null && !elements.isEmpty()) {
            // Takes the content attribute of the first matching meta tag; the result stays null
            // when no tag matches.
            keyWord = elements.get(0).attr("content");
        }
        return keyWord;
    }

    /**
     * 文章简介
     */
    public String getMetaDescription() {
        Elements elements = document.select("meta[name=description]");
        String description = null;
        if (elements != null && !elements.isEmpty()) {
            // Same rule as the keyword lookup: the first match wins, and the result is null when
            // none exists.
            description = elements.get(0).attr("content");
        }
        return description;
    }
}
