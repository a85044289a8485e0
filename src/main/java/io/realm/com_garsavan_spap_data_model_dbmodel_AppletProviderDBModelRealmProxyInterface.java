/*
 * Declares the realmGet$ and realmSet$ pairs for two int fields and five String fields, and holds
 * no state of its own.
 */
package io.realm;

/**
 * Realm proxy contract for AppletProviderDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxyInterface {
    /**
     * bid and pid are primitive int, so unlike the String fields they cannot be null.
     */
    public int realmGet$bid();
    public void realmSet$bid(int value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public int realmGet$pid();
    public void realmSet$pid(int value);
    public String realmGet$website();
    public void realmSet$website(String value);
}
