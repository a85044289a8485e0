package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class MailAddressViewModel implements Serializable {

    public String mailAccount;
    public String displayName;

    public MailAddressViewModel() {
    }

    public MailAddressViewModel(String mailAccount, String displayName) {
        this.mailAccount = mailAccount;
        this.displayName = displayName;
    }

    /**
     * Equality uses mailAccount only, so displayName is ignored. An argument with a null account
     * never equals anything but itself. hashCode is derived from mailAccount to stay consistent
     * with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof MailAddressViewModel) {
            String account = ((MailAddressViewModel) obj).mailAccount;
            if(account != null){
                return account.equals(mailAccount);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mailAccount != null ? mailAccount.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MailAddressViewModel{" +
                "mailAccount='" + mailAccount + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}
