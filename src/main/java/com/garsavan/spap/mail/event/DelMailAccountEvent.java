/*
 * Event with no fields, signalling that a mail account was deleted.
 */
package com.garsavan.spap.mail.event;

/**
 * 删除邮箱账号事件
 */

public class DelMailAccountEvent {

    public DelMailAccountEvent() {
    }
}
