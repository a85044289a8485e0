/*
 * Declares the accessor pair a Realm proxy must supply for each of GroupCardDBModel's eleven
 * persisted fields: realmGet$ returns the field and realmSet$ takes a value of the same type.
 */
package io.realm;

/**
 * Realm proxy contract for GroupCardDBModel: one getter and one setter per persisted field. The primary key is groupCardId.
 */
public interface com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxyInterface {
    public String realmGet$groupCardId();
    public void realmSet$groupCardId(String value);
    public String realmGet$cardId();
    public void realmSet$cardId(String value);
    /**
     * uid is a primitive long, so unlike the String fields it can never be set to null.
     */
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * updateTimestamp is also a primitive long and takes no null.
     */
    public long realmGet$updateTimestamp();
    public void realmSet$updateTimestamp(long value);
}
