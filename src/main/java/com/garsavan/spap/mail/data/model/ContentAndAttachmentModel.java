/*
 * Holds the parts of one mail once it has been split up: its id, the readable body as a
 * ViewableExtractedText, the attachment list and a count of inline attachments. Each accessor only
 * reads or replaces its field, with no checks. getAttachments returns the stored list itself, so a
 * caller that edits that list also changes this object. inlineCount is a separate int that nothing
 * here derives from the attachments, and it stays 0 until setInlineCount is called.
 */
package com.garsavan.spap.mail.data.model;

import com.garsavan.spap.mail.service.Attachment;

import java.util.List;

/***********
 * 内容和附件model
 */

public class ContentAndAttachmentModel {
    //邮件id
    private String mailId;
    //邮件内容
    private ViewableExtractedText extractedText;
    //邮件附件
    private List<Attachment> attachments;
    //包含内联附件的数量
    private int inlineCount;

    /**
     * Returns the count exactly as last set. It is not counted from attachments, so it can differ
     * from the number of inline entries in the list if the code that fills the list does not also
     * update it.
     */
    public int getInlineCount() {
        return inlineCount;
    }

    public void setInlineCount(int inlineCount) {
        this.inlineCount = inlineCount;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public ViewableExtractedText getExtractedText() {
        return extractedText;
    }

    public void setExtractedText(ViewableExtractedText extractedText) {
        this.extractedText = extractedText;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's list reference as given. Passing null is allowed, and getAttachments
     * then returns null.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    @Override
    public String toString() {
        // Each field is built into the text through its own toString. Fields that were never set
        // print as "null", and inlineCount prints as 0.
        return "ContentAndAttachmentModel{" +
                "mailId='" + mailId + '\'' +
                ", extractedText=" + extractedText +
                ", attachments=" + attachments +
                ", inlineCount=" + inlineCount +
                '}';
    }
}
