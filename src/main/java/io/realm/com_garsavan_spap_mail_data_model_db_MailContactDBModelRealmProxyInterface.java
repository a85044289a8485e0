/*
 * Getter and setter pairs for the five string fields of a stored mail contact, implemented by
 * Realm's proxy against the database row.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxyInterface {
    public String realmGet$eid();
    public void realmSet$eid(String eid);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$email();
    public void realmSet$email(String email);
    public String realmGet$remark();
    public void realmSet$remark(String remark);
    public String realmGet$phone();
    public void realmSet$phone(String phone);
}
