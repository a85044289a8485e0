package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy extends UsageTimeDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface {

    static final class UsageTimeDBModelColumnInfo extends ColumnInfo {
        long timeIndex;
        long timestampIndex;
        long startTimestampIndex;
        long endTimestampIndex;
        long maxColumnIndexValue;

        UsageTimeDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UsageTimeDBModel");
            this.timeIndex = addColumnDetails("time", "time", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.startTimestampIndex = addColumnDetails("startTimestamp", "startTimestamp", objectSchemaInfo);
            this.endTimestampIndex = addColumnDetails("endTimestamp", "endTimestamp", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        UsageTimeDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UsageTimeDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UsageTimeDBModelColumnInfo src = (UsageTimeDBModelColumnInfo) rawSrc;
            final UsageTimeDBModelColumnInfo dst = (UsageTimeDBModelColumnInfo) rawDst;
            dst.timeIndex = src.timeIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.startTimestampIndex = src.startTimestampIndex;
            dst.endTimestampIndex = src.endTimestampIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private UsageTimeDBModelColumnInfo columnInfo;
    private ProxyState<UsageTimeDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UsageTimeDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UsageTimeDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeIndex);
    }

    public void realmSet$time(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'time' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$startTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimestampIndex);
    }

    public void realmSet$startTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$endTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.endTimestampIndex);
    }

    public void realmSet$endTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimestampIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UsageTimeDBModel", 4, 0);
        builder.addPersistedProperty("time", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("startTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("endTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UsageTimeDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UsageTimeDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UsageTimeDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UsageTimeDBModel";
    }

    @SuppressWarnings("cast")
    public static UsageTimeDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        UsageTimeDBModel obj = null;
        if (update) {
            Table table = realm.getTable(UsageTimeDBModel.class);
            UsageTimeDBModelColumnInfo columnInfo = (UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class);
            long pkColumnIndex = columnInfo.timeIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("time")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("time"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UsageTimeDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("time")) {
                if (json.isNull("time")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy) realm.createObjectInternal(UsageTimeDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy) realm.createObjectInternal(UsageTimeDBModel.class, json.getString("time"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'time'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) obj;
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("startTimestamp")) {
            if (json.isNull("startTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTimestamp' to null.");
            } else {
                objProxy.realmSet$startTimestamp((long) json.getLong("startTimestamp"));
            }
        }
        if (json.has("endTimestamp")) {
            if (json.isNull("endTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTimestamp' to null.");
            } else {
                objProxy.realmSet$endTimestamp((long) json.getLong("endTimestamp"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static UsageTimeDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final UsageTimeDBModel obj = new UsageTimeDBModel();
        final com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$time(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("startTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTimestamp' to null.");
                }
            } else if (name.equals("endTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTimestamp' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'time'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UsageTimeDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static UsageTimeDBModel copyOrUpdate(Realm realm, UsageTimeDBModelColumnInfo columnInfo, UsageTimeDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (UsageTimeDBModel) cachedRealmObject;
        }

        UsageTimeDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UsageTimeDBModel.class);
            long pkColumnIndex = columnInfo.timeIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$time();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UsageTimeDBModel copy(Realm realm, UsageTimeDBModelColumnInfo columnInfo, UsageTimeDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UsageTimeDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(UsageTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.timeIndex, realmObjectSource.realmGet$time());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.startTimestampIndex, realmObjectSource.realmGet$startTimestamp());
        builder.addInteger(columnInfo.endTimestampIndex, realmObjectSource.realmGet$endTimestamp());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, UsageTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UsageTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UsageTimeDBModelColumnInfo columnInfo = (UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class);
        long pkColumnIndex = columnInfo.timeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$time();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$startTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$endTimestamp(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UsageTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (UsageTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, UsageTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UsageTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UsageTimeDBModelColumnInfo columnInfo = (UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class);
        long pkColumnIndex = columnInfo.timeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$time();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$startTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) object).realmGet$endTimestamp(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UsageTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (UsageTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static UsageTimeDBModel createDetachedCopy(UsageTimeDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UsageTimeDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UsageTimeDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UsageTimeDBModel) cachedObject.object;
            }
            unmanagedObject = (UsageTimeDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$time(realmSource.realmGet$time());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$startTimestamp(realmSource.realmGet$startTimestamp());
        unmanagedCopy.realmSet$endTimestamp(realmSource.realmGet$endTimestamp());

        return unmanagedObject;
    }

    static UsageTimeDBModel update(Realm realm, UsageTimeDBModelColumnInfo columnInfo, UsageTimeDBModel realmObject, UsageTimeDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(UsageTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.timeIndex, realmObjectSource.realmGet$time());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.startTimestampIndex, realmObjectSource.realmGet$startTimestamp());
        builder.addInteger(columnInfo.endTimestampIndex, realmObjectSource.realmGet$endTimestamp());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UsageTimeDBModel = proxy[");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTimestamp:");
        stringBuilder.append(realmGet$startTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTimestamp:");
        stringBuilder.append(realmGet$endTimestamp());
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
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy aUsageTimeDBModel = (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUsageTimeDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUsageTimeDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aUsageTimeDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
