/*
 * Pairs an email string with a boolean errorIsHandle flag, which is false by default.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class MailErrorViewModel implements Serializable {

    public String email;
    public boolean errorIsHandle;
}
