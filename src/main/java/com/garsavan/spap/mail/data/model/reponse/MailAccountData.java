/*
 * Wraps a single MailBoxData as this response's mailbox field.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

public class MailAccountData extends BaseData {

    //邮箱信息
    public MailBoxData mailbox;
}
