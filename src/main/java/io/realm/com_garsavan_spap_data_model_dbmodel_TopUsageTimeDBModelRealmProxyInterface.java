package io.realm;

import com.garsavan.spap.data.model.dbmodel.TopUsageTime;

/**
 * Realm proxy contract for TopUsageTimeDBModel: one getter and one setter per persisted field. The primary key is timestamp.
 */
public interface com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface {
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public RealmList<TopUsageTime> realmGet$usageTimes();
    public void realmSet$usageTimes(RealmList<TopUsageTime> value);
}
