/*
 * Getter and setter pairs through which Realm reads and writes the three string fields of a stored
 * mail address.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface {
    public String realmGet$addressId();
    public void realmSet$addressId(String addressId);
    public String realmGet$displayName();
    public void realmSet$displayName(String displayName);
    public String realmGet$mailAccount();
    public void realmSet$mailAccount(String mailAccount);
}
