/*
 * Holds one mailbox's settings as public fields: id, name, password, sender name, three server
 * strings, signature, default flag, two timestamps and a status.
 */
package com.garsavan.spap.mail.data.model.reponse;

public class MailBoxData {

    public String mailboxId;//邮箱ID
    public String mailboxName;//服务器邮箱名
    public String mailboxPwd;//邮箱密码
    public String senderName;//发送者姓名
    public String pop3;//POP服务
    public String imap;//IMAP服务
    public String smtp;//SMTP服务
    public String signature;
    public boolean isDefault;
    public long createTime;
    public long updateTime;
    public int status;//邮箱状态

    /**
     * The empty constructor leaves every field at its Java default: null strings, false for
     * isDefault and zero for the longs and status.
     */
    public MailBoxData() {
    }

    /**
     * toString lists every field and quotes the strings, so a null string prints as 'null' inside
     * quotes.
     */
    @Override
    public String toString() {
        return "MailBoxData{" +
                "mailboxId='" + mailboxId + '\'' +
                ", mailboxName='" + mailboxName + '\'' +
                ", mailboxPwd='" + mailboxPwd + '\'' +
                ", senderName='" + senderName + '\'' +
                ", pop3='" + pop3 + '\'' +
                ", imap='" + imap + '\'' +
                ", smtp='" + smtp + '\'' +
                ", signature='" + signature + '\'' +
                ", isDefault=" + isDefault +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", status=" + status +
                '}';
    }
}
