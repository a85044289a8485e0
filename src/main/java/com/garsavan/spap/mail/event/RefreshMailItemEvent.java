/*
 * Event carrying a list of mail message view models for the mail list items to refresh from.
 */
package com.garsavan.spap.mail.event;

import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;

import java.util.List;

/**
 * 邮箱刷新Item数据
 */

public class RefreshMailItemEvent {

    public List<MailMessageViewModel> mails;

    public RefreshMailItemEvent(List<MailMessageViewModel> mails) {
        this.mails = mails;
    }
}
