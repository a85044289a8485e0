/*
 * Declares seven accessor pairs: spapId and uid as long, then cube, nickname, face, lFace and
 * sFace as String. The VerificationReceiverDBModel contract repeats these names and types in the
 * same order.
 */
package io.realm;

/**
 * Realm proxy contract for VerificationApplieDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface {
    public long realmGet$spapId();
    public void realmSet$spapId(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$lFace();
    public void realmSet$lFace(String value);
    public String realmGet$sFace();
    public void realmSet$sFace(String value);
}
