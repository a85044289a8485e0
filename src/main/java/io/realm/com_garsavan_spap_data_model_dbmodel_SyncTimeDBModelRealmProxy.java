package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy extends SyncTimeDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface {

    static final class SyncTimeDBModelColumnInfo extends ColumnInfo {
        long syncKeyIndex;
        long syncTimeIndex;
        long lastResponseTimestampIndex;
        long maxColumnIndexValue;

        SyncTimeDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SyncTimeDBModel");
            this.syncKeyIndex = addColumnDetails("syncKey", "syncKey", objectSchemaInfo);
            this.syncTimeIndex = addColumnDetails("syncTime", "syncTime", objectSchemaInfo);
            this.lastResponseTimestampIndex = addColumnDetails("lastResponseTimestamp", "lastResponseTimestamp", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        SyncTimeDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SyncTimeDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SyncTimeDBModelColumnInfo src = (SyncTimeDBModelColumnInfo) rawSrc;
            final SyncTimeDBModelColumnInfo dst = (SyncTimeDBModelColumnInfo) rawDst;
            dst.syncKeyIndex = src.syncKeyIndex;
            dst.syncTimeIndex = src.syncTimeIndex;
            dst.lastResponseTimestampIndex = src.lastResponseTimestampIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private SyncTimeDBModelColumnInfo columnInfo;
    private ProxyState<SyncTimeDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SyncTimeDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<SyncTimeDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$syncKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncKeyIndex);
    }

    public void realmSet$syncKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'syncKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$syncTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.syncTimeIndex);
    }

    public void realmSet$syncTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.syncTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.syncTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$lastResponseTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastResponseTimestampIndex);
    }

    public void realmSet$lastResponseTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastResponseTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastResponseTimestampIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SyncTimeDBModel", 3, 0);
        builder.addPersistedProperty("syncKey", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("syncTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("lastResponseTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SyncTimeDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SyncTimeDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SyncTimeDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SyncTimeDBModel";
    }

    @SuppressWarnings("cast")
    public static SyncTimeDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        SyncTimeDBModel obj = null;
        if (update) {
            Table table = realm.getTable(SyncTimeDBModel.class);
            SyncTimeDBModelColumnInfo columnInfo = (SyncTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(SyncTimeDBModel.class);
            long pkColumnIndex = columnInfo.syncKeyIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("syncKey")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("syncKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SyncTimeDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("syncKey")) {
                if (json.isNull("syncKey")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy) realm.createObjectInternal(SyncTimeDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy) realm.createObjectInternal(SyncTimeDBModel.class, json.getString("syncKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncKey'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) obj;
        if (json.has("syncTime")) {
            if (json.isNull("syncTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
            } else {
                objProxy.realmSet$syncTime((long) json.getLong("syncTime"));
            }
        }
        if (json.has("lastResponseTimestamp")) {
            if (json.isNull("lastResponseTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastResponseTimestamp' to null.");
            } else {
                objProxy.realmSet$lastResponseTimestamp((long) json.getLong("lastResponseTimestamp"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static SyncTimeDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final SyncTimeDBModel obj = new SyncTimeDBModel();
        final com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("syncKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$syncKey(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("syncTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
                }
            } else if (name.equals("lastResponseTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastResponseTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastResponseTimestamp' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncKey'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SyncTimeDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static SyncTimeDBModel copyOrUpdate(Realm realm, SyncTimeDBModelColumnInfo columnInfo, SyncTimeDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SyncTimeDBModel) cachedRealmObject;
        }

        SyncTimeDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SyncTimeDBModel.class);
            long pkColumnIndex = columnInfo.syncKeyIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$syncKey();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SyncTimeDBModel copy(Realm realm, SyncTimeDBModelColumnInfo columnInfo, SyncTimeDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SyncTimeDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(SyncTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.syncKeyIndex, realmObjectSource.realmGet$syncKey());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addInteger(columnInfo.lastResponseTimestampIndex, realmObjectSource.realmGet$lastResponseTimestamp());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, SyncTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SyncTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        SyncTimeDBModelColumnInfo columnInfo = (SyncTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(SyncTimeDBModel.class);
        long pkColumnIndex = columnInfo.syncKeyIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$syncKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastResponseTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$lastResponseTimestamp(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        SyncTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (SyncTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, SyncTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SyncTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        SyncTimeDBModelColumnInfo columnInfo = (SyncTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(SyncTimeDBModel.class);
        long pkColumnIndex = columnInfo.syncKeyIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$syncKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastResponseTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) object).realmGet$lastResponseTimestamp(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        SyncTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (SyncTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static SyncTimeDBModel createDetachedCopy(SyncTimeDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SyncTimeDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SyncTimeDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SyncTimeDBModel) cachedObject.object;
            }
            unmanagedObject = (SyncTimeDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$syncKey(realmSource.realmGet$syncKey());
        unmanagedCopy.realmSet$syncTime(realmSource.realmGet$syncTime());
        unmanagedCopy.realmSet$lastResponseTimestamp(realmSource.realmGet$lastResponseTimestamp());

        return unmanagedObject;
    }

    static SyncTimeDBModel update(Realm realm, SyncTimeDBModelColumnInfo columnInfo, SyncTimeDBModel realmObject, SyncTimeDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(SyncTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.syncKeyIndex, realmObjectSource.realmGet$syncKey());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addInteger(columnInfo.lastResponseTimestampIndex, realmObjectSource.realmGet$lastResponseTimestamp());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SyncTimeDBModel = proxy[");
        stringBuilder.append("{syncKey:");
        stringBuilder.append(realmGet$syncKey() != null ? realmGet$syncKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncTime:");
        stringBuilder.append(realmGet$syncTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastResponseTimestamp:");
        stringBuilder.append(realmGet$lastResponseTimestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy aSyncTimeDBModel = (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSyncTimeDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSyncTimeDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aSyncTimeDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
