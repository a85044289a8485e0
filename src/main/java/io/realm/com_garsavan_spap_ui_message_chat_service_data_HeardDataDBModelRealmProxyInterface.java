package io.realm;

/**
 * Realm proxy contract for HeardDataDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface {
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$lface();
    public void realmSet$lface(String value);
    public String realmGet$sface();
    public void realmSet$sface(String value);
    public String realmGet$ssface();
    public void realmSet$ssface(String value);
}
