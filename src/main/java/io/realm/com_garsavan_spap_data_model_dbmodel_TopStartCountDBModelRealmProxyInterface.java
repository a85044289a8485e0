package io.realm;

import com.garsavan.spap.data.model.dbmodel.StartCountDBModel;

/**
 * Realm proxy contract for TopStartCountDBModel: one getter and one setter per persisted field. The primary key is timestamp.
 */
public interface com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface {
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public RealmList<StartCountDBModel> realmGet$startCount();
    public void realmSet$startCount(RealmList<StartCountDBModel> value);
}
