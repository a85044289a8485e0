/*
 * Carries one mailbox account for display. It has the same fields as MailBoxData, except that
 * pop3, imap and smtp are MailServerModel objects, and it adds a receiverType and an unread count.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import com.garsavan.spap.mail.data.model.MailServerModel;

import java.io.Serializable;

public class MailAccountViewModel implements Serializable {

    public String mailboxId;//邮箱ID
    public String mailboxName;//服务器邮箱名
    public String mailboxPwd;//邮箱密码
    public String senderName;//发送者姓名
    public MailServerModel pop3;//POP服务
    public MailServerModel imap;//IMAP服务
    public MailServerModel smtp;//SMTP服务
    public String signature;
    public boolean isDefault;
    public long createTime;
    public long updateTime;
    public int status;//邮箱状态
    public int receiverType;//服务器类型

    /**
     * unReadCount is the one field left out of toString.
     */
    public int unReadCount;//未读

    /**
     * Each server model is printed through its own toString inside quotes, and a null one prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "MailAccountViewModel{" +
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
                ", receiverType=" + receiverType +
                '}';
    }
}
