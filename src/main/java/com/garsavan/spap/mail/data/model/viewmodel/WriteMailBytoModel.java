/*
 * Carries a mailid, mail content and a writeType chosen from the WRITE_TYPE constants, which run
 * from 0 to 6.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class WriteMailBytoModel implements Serializable {

    public String mailid;
    public String mailContent;

    /**
     * writeType starts at -1, a value that matches no WRITE_TYPE constant, until a caller sets it.
     */
    public int writeType = -1;

    public static final int WRITE_TYPE_WRITE = 0;
    public static final int WRITE_TYPE_DRAFT = 1;
    public static final int WRITE_TYPE_REPLY = 2;
    public static final int WRITE_TYPE_REPLY_ALL = 3;
    public static final int WRITE_TYPE_FORWARD = 4;
    public static final int WRITE_TYPE_REEDIT = 5;
    public static final int WRITE_TYPE_OUTBOX = 6;
}
