/*
 * Declares Realm accessor pairs for GroupNoticeDBModel, the group model's notice link type: one
 * String content plus three long fields.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public long realmGet$updateUserId();
    public void realmSet$updateUserId(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
}
