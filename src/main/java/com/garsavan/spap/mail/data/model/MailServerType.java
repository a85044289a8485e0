/*
 * Names three mail server kinds: IMAP and POP, which are protocols for receiving mail, and SMTP,
 * which is for sending it.
 */
package com.garsavan.spap.mail.data.model;

/*************************
 * 邮箱服务器类型
 */

public enum MailServerType {

    IMAP,

    POP,

    SMTP
}
