/*
 * Static helpers that build HTML as plain strings for mail content shown in a WebView: whole-page
 * wrappers, styled spans, runs of line breaks, centered reply and forward dividers, and bare open
 * and close tags. Most pieces are fragments, so callers join them and must pair each opener with
 * its closer in order, such as getHtmlStart with getHtmlEnd, getDiv or getColorDivStart with
 * getDivEnd, getButton with getButtonEnd, and getSpanKey or getSpanValue with getSpanEnd.
 * Arguments are appended verbatim, so any markup in them is rendered as markup.
 */
package com.garsavan.spap.mail.utils;

/**
 * @desc WebView公共类
 */
public class WebViewUtil {

    /**
     * Content type and charset for callers that hand these strings to a WebView; the charset
     * matches the UTF-8 declared in getHtmlStart.
     */
    public static final String MIME_TYPE = "text/html";
    public static final String ENCODING = "utf-8";

    /**
     * 包装为自适应宽度的网页
     *
     * @param data
     * @return
     */
    public static String getAutoHtml(String data) {
        // Wraps data in a complete page whose viewport follows the device width and allows
        // zooming, and whose style scales every img down to at most the page width while keeping
        // its proportions. A null data is appended as the text "null".
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=yes\">")
                .append(" <style>img{max-width: 100%; width:auto; height:auto;}</style>")
                .append("</head>")
                .append("<body>")
                .append(data)
                .append("</body></html>");
        return contentBuilder.toString();
    }

    /*
    格式化内容
     */
    public static String getHtmlStart() {
        // Opens html, head and body but closes none of them, so the result must be followed by
        // content and then getHtmlEnd. Unlike getAutoHtml, its viewport fixes the scale at 1.0 and
        // turns user zoom off.
        StringBuilder header = new StringBuilder();
        header.append("<html><head>")
                .append(" <meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>")
                .append("<meta name='viewport' content='width=device-width, " +
                        "initial-scale=1.0,maximum-scale=1.0,user-scalable=no'/>")
                .append("</head><body>");
        return header.toString();
    }

    /**
     * 设置签名文本
     *
     * @param signatureString
     * @return
     */
    public static String setSignature(String signatureString) {
        StringBuilder stringBuilderForward = new StringBuilder();
        // Three breaks push the signature below the body text, which is then shown in grey at
        // 14px.
        stringBuilderForward.append("</br>")
                .append("</br>")
                .append("</br>")
                .append("<span style='color:#666666;font-size: 14px;'>")
                .append(signatureString)
                .append("</span>");
        return stringBuilderForward.toString();
    }

    /**
     * 设置文本样式
     *
     * @param content
     * @param color
     * @param size
     * @return
     */
    public static String setTextStyle(String content, String color, int size) {
        StringBuilder stringBuilderForward = new StringBuilder();
        // Color goes straight into the CSS, so it must be a valid CSS color; for example ("Hi",
        // "#333", 12) gives <span style='color:#333;font-size: 12px;'>Hi</span>.
        stringBuilderForward.append("<span style='color:")
                .append(color)
                .append(";font-size: ")
                .append(size)
                .append("px;'>")
                .append(content)
                .append("</span>");
        return stringBuilderForward.toString();
    }

    /**
     * 获取换行空格
     *
     * @param number
     * @return
     */
    public static String getLineFeedCode(int number) {
        // Zero or a negative count yields an empty string; 3 yields three <br> tags.
        if (number <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < number; i++) {
            stringBuilder.append("<br>");
        }
        return stringBuilder.toString();
    }

    /**
     * 设置转发的邮件
     *
     * @return
     */
    public static String getForwardDivider() {
        return getDivider("转发的邮件");
    }

    /**
     * 设置回复的邮件
     *
     * @return
     */
    public static String getReplyDivider() {
        return getDivider("回复的邮件");
    }

    /**
     * 设置邮件divider
     *
     * @param remark 备注信息
     * @return
     */
    public static String getDivider(String remark) {
        StringBuilder stringBuilder = new StringBuilder();
        // Three breaks, then a 16px-high centered box holding a dashed rule and a white 100px-wide
        // label moved up 10px, so the remark sits over the rule and hides it behind the text.
        stringBuilder.append(getLineFeedCode(3))
                .append("<div style=' text-align: center;height: 16px;padding-top: 15px;font-size: 16px;'>")
                .append("<div style='width: 100%;height: 0.5px;border:1px dashed #999;border-top:none;'></div>")
                .append("<div style='background-color: #ffffff;width:100px;margin: auto;margin-top: -10px;color:#999999'>")
                .append(remark)
                .append("</div>")
                .append("</div>");
        return stringBuilder.toString();

    }

    /**
     * 替换换行
     *
     * @param str
     * @return
     */
    public static String replaceEnter(String str) {
        // Null comes back as null. Every "\n" becomes <br> while "\r" is left alone, so a\r\nb
        // turns into a\r<br>b.
        if (str == null) {
            return null;
        }
        while (str.contains("\n")) {
            str = str.replace("\n", "<br>");
        }
        return str;
    }

    /**
     * button标签
     *
     * @return
     */
    public static String getButton() {
        // Leaves the button open; content that follows is clipped to one line with an ellipsis
        // until getButtonEnd closes it.
        return " <button type='button' style='padding: 0 5px;margin: 0 5px 5px 0;height: 30px;border: none;border-radius: 2px;background-color: #e3e5f2;overflow: hidden;text-overflow: ellipsis;white-space: nowrap;max-width: 100%; outline: none;'>";
    }

    /**
     * button标签结束
     *
     * @return
     */
    public static String getButtonEnd() {
        return "</button>";
    }

    /**
     * 标题颜色
     *
     * @return
     */
    public static String getColorDivStart() {
        return "<div style=' width: auto;height: auto;background-color:#f3f6f9;padding: 8px;color: #000000;font-size: 16px;font-family: sans-serif;line-height: 30px;border-radius:6px;'>";
    }

    /**
     * div标签，一个div里面只显示一行内容
     *
     * @return
     */
    public static String getDiv() {
        return "<div style=\"width: device-width;overflow: hidden;white-space: nowrap;text-overflow: ellipsis;\">";
    }

    /**
     * div结束标签
     *
     * @return
     */
    public static String getDivEnd() {
        return "</div>";
    }


    public static String getDivFeed() {
        // Closes a nobr opened earlier, such as the one getFeedhead opens, then opens a blue 12px
        // span that getDivFeedEnd closes together with its enclosing div.
        return "</nobr><span style = 'font-size: 12px;color:#4393f9'>";
    }

    /**
     * divfeed结束标签
     *
     * @return
     */
    public static String getDivFeedEnd() {
        return "</span></div>";
    }

    /**
     * 尾巴标签
     *
     * @return
     */
    public static String getEndTag() {
        return "-发送自司派 Android 版-";
    }

    public static String getFeedhead() {
        return "</span></div><div style=\\\"margin:0 auto; border-radius: 6px;\\\"><nobr style = 'font-size: 12px;'>";
    }

    public static String getHtmlEnd() {
        return "</body></html>";
    }

    public static String getSpanEnd() {
        return "</span>";
    }

    public static String getSpanKey() {
        return "<span style='padding-right: 2px;'>";
    }

    public static String getSpanValue() {
        return "<span>";
    }
}
