package com.garsavan.spap.mail;

/**
 * Base interface class for an account.
 */
public interface BaseAccount {

    public String getUuid();

    public String getEmail();

    public void setEmail(String email);

    public String getDescription();

    public void setDescription(String description);

}
