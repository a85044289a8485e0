package io.realm;

/**
 * Realm proxy contract for ContactCardDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$enName();
    public void realmSet$enName(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
