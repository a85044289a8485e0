/*
 * Holds one full-text-search index entry as a Realm object keyed by indexId, with its type,
 * subtype, business item id, timestamp, status, indexed content and a disabled flag. Each stored
 * field is read and written through a realmGet$/realmSet$ pair. When Realm hands out its proxy
 * subclass, that subclass's overrides supply the values; on a plain unmanaged instance the pairs
 * just touch the public fields. The constructor injects the proxy's object context first, and the
 * two named helpers at the end delegate to the same pairs.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FTSTempMetaDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface {
    /**
     * Primary key, so two entries with the same indexId cannot be stored as separate rows.
     */
    @PrimaryKey
    public String indexId;//索引ID
    public long type;//索引类型
    public long subType;//索引子类型
    public String busItemId;//业务对象ID
    public long timestamp;//更新时间
    public long status;//状态
    public String content;//索引内容
    /**
     * A boolean here, while GroupDBModel keeps a field of the same name as an int; it is changed
     * through setDisabled.
     */
    public boolean isDisabled;

    public FTSTempMetaDBModel() {
        // Only a Realm proxy subclass passes this check. An instance made with new in app code
        // stays unmanaged and skips the injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Built from the accessors rather than the fields, so a proxy that overrides them prints
        // the stored values; a null string prints as null inside the quotes.
        return "FTSTempMetaDBModel{" +
                "indexId='" + realmGet$indexId() + '\'' +
                ", type=" + realmGet$type() +
                ", subType=" + realmGet$subType() +
                ", busItemId='" + realmGet$busItemId() + '\'' +
                ", timestamp=" + realmGet$timestamp() +
                ", status=" + realmGet$status() +
                ", content='" + realmGet$content() + '\'' +
                ", isDisabled=" + realmGet$isDisabled() +
                '}';
    }

    @Override
    public String realmGet$indexId() {
        return indexId;
    }

    @Override
    public void realmSet$indexId(String indexId) {
        this.indexId = indexId;
    }

    @Override
    public long realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(long type) {
        this.type = type;
    }

    @Override
    public long realmGet$subType() {
        return subType;
    }

    @Override
    public void realmSet$subType(long subType) {
        this.subType = subType;
    }

    @Override
    public String realmGet$busItemId() {
        return busItemId;
    }

    @Override
    public void realmSet$busItemId(String busItemId) {
        this.busItemId = busItemId;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(long status) {
        this.status = status;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public boolean realmGet$isDisabled() {
        return isDisabled;
    }

    @Override
    public void realmSet$isDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public String getIndexId() {
        return realmGet$indexId();
    }

    /**
     * Goes through the setter, so on a managed object the change reaches the proxy's override
     * rather than only the Java field; Realm requires such writes inside a write transaction.
     */
    public void setDisabled(boolean isDisabled) {
        realmSet$isDisabled(isDisabled);
    }
}
