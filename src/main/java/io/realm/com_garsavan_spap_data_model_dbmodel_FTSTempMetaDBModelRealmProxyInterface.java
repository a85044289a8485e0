package io.realm;

/**
 * Realm proxy contract for FTSTempMetaDBModel: one getter and one setter per persisted field. The primary key is indexId.
 */
public interface com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface {
    public String realmGet$indexId();
    public void realmSet$indexId(String value);
    public long realmGet$type();
    public void realmSet$type(long value);
    public long realmGet$subType();
    public void realmSet$subType(long value);
    public String realmGet$busItemId();
    public void realmSet$busItemId(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public long realmGet$status();
    public void realmSet$status(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public boolean realmGet$isDisabled();
    public void realmSet$isDisabled(boolean value);
}
