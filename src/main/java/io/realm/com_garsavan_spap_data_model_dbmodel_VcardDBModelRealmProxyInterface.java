/*
 * Declares thirteen field accessors as get/set pairs: cardId, uid and createTime as long, nine
 * String fields from name through logoUrl, and isDefault as int. Each setter takes the type its
 * getter returns.
 */
package io.realm;

/**
 * Realm proxy contract for VcardDBModel: one getter and one setter per persisted field. The primary key is cardId.
 */
public interface com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface {
    /**
     * cardId is a primitive long, so it can never be null when read through this contract.
     */
    public long realmGet$cardId();
    public void realmSet$cardId(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$enName();
    public void realmSet$enName(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    /**
     * Typed int rather than boolean, so the setter accepts any int value.
     */
    public int realmGet$isDefault();
    public void realmSet$isDefault(int value);
}
