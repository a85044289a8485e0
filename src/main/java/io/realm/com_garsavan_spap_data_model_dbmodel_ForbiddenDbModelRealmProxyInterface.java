package io.realm;

/**
 * Realm proxy contract for ForbiddenDbModel: one getter and one setter per persisted field. The primary key is cube.
 */
public interface com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface {
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public String realmGet$faceSrc();
    public void realmSet$faceSrc(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public long realmGet$spapId();
    public void realmSet$spapId(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public boolean realmGet$flag();
    public void realmSet$flag(boolean value);
}
