/*
 * Declares fourteen accessor pairs: vid, updateTime, createTime and changeTime as long; addition
 * and cgId as String; from, groupDestroy, status and type as int; and one reference each to the
 * VerificationApplieDBModel, VerificationReceiverDBModel, VerificationGroupDBModel and
 * VerificationManagerDBModel types imported above.
 */
package io.realm;

import com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel;

/**
 * Realm proxy contract for VerificationDBModel: one getter and one setter per persisted field. The primary key is vid.
 */
public interface com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface {
    /**
     * vid is a primitive long, so it is never null when obtained through this contract.
     */
    public long realmGet$vid();
    public void realmSet$vid(long value);
    public String realmGet$addition();
    public void realmSet$addition(String value);
    public String realmGet$cgId();
    public void realmSet$cgId(String value);
    public int realmGet$from();
    public void realmSet$from(int value);
    public int realmGet$groupDestroy();
    public void realmSet$groupDestroy(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$changeTime();
    public void realmSet$changeTime(long value);
    /**
     * Each of the four object-typed fields holds a single model rather than a list. Unlike the
     * primitive fields, its getter type allows null.
     */
    public VerificationApplieDBModel realmGet$verificationApplieDBModel();
    public void realmSet$verificationApplieDBModel(VerificationApplieDBModel value);
    public VerificationReceiverDBModel realmGet$verificationReceiverDBModel();
    public void realmSet$verificationReceiverDBModel(VerificationReceiverDBModel value);
    public VerificationGroupDBModel realmGet$verificationGroupDBModel();
    public void realmSet$verificationGroupDBModel(VerificationGroupDBModel value);
    public VerificationManagerDBModel realmGet$verificationManagerDBModel();
    public void realmSet$verificationManagerDBModel(VerificationManagerDBModel value);
}
