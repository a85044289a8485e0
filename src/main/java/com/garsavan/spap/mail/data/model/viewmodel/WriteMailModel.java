/*
 * Holds the state for composing a mail: a writeType from the WRITE_TYPE constants, the message
 * shown on the compose screen and the mail content.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class WriteMailModel implements Serializable {

    public int writeType = -1;

    //写信界面显示的属性
    public MailMessageViewModel mMessage;
    public String mailContent;

    /**
     * Never returns null. When mMessage is unset it returns a fresh empty MailMessageViewModel
     * without storing it, so changes made to that object are lost on the next call.
     */
    public MailMessageViewModel getMessage() {
        return mMessage == null ? new MailMessageViewModel() : mMessage;
    }

    public static final int WRITE_TYPE_WRITE = 0;
    public static final int WRITE_TYPE_DRAFT = 1;
    public static final int WRITE_TYPE_REPLY = 2;
    public static final int WRITE_TYPE_REPLY_ALL = 3;
    public static final int WRITE_TYPE_FORWARD = 4;
    public static final int WRITE_TYPE_REEDIT = 5;
    public static final int WRITE_TYPE_OUTBOX = 6;

    /**
     * toString omits mailContent.
     */
    @Override
    public String toString() {
        return "WriteMailModel{" +
                "mMessage=" + mMessage +
                ", writeType=" + writeType +
                '}';
    }
}
