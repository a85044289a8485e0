package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.ApiLog;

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
public class com_garsavan_spap_data_model_ApiLogRealmProxy extends ApiLog
    implements RealmObjectProxy, com_garsavan_spap_data_model_ApiLogRealmProxyInterface {

    static final class ApiLogColumnInfo extends ColumnInfo {
        long apiKeyIndex;
        long hashCodeIndex;
        long lastRequestTimestampIndex;
        long lastResponseTimestampIndex;
        long maxColumnIndexValue;

        ApiLogColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApiLog");
            this.apiKeyIndex = addColumnDetails("apiKey", "apiKey", objectSchemaInfo);
            this.hashCodeIndex = addColumnDetails("hashCode", "hashCode", objectSchemaInfo);
            this.lastRequestTimestampIndex = addColumnDetails("lastRequestTimestamp", "lastRequestTimestamp", objectSchemaInfo);
            this.lastResponseTimestampIndex = addColumnDetails("lastResponseTimestamp", "lastResponseTimestamp", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ApiLogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ApiLogColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ApiLogColumnInfo src = (ApiLogColumnInfo) rawSrc;
            final ApiLogColumnInfo dst = (ApiLogColumnInfo) rawDst;
            dst.apiKeyIndex = src.apiKeyIndex;
            dst.hashCodeIndex = src.hashCodeIndex;
            dst.lastRequestTimestampIndex = src.lastRequestTimestampIndex;
            dst.lastResponseTimestampIndex = src.lastResponseTimestampIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ApiLogColumnInfo columnInfo;
    private ProxyState<ApiLog> proxyState;

    com_garsavan_spap_data_model_ApiLogRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ApiLogColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ApiLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$apiKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.apiKeyIndex);
    }

    public void realmSet$apiKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'apiKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$hashCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hashCodeIndex);
    }

    public void realmSet$hashCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hashCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hashCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hashCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hashCodeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$lastRequestTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastRequestTimestampIndex);
    }

    public void realmSet$lastRequestTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastRequestTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastRequestTimestampIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ApiLog", 4, 0);
        builder.addPersistedProperty("apiKey", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("hashCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lastRequestTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("lastResponseTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ApiLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ApiLogColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ApiLog";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ApiLog";
    }

    @SuppressWarnings("cast")
    public static ApiLog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        ApiLog obj = null;
        if (update) {
            Table table = realm.getTable(ApiLog.class);
            ApiLogColumnInfo columnInfo = (ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class);
            long pkColumnIndex = columnInfo.apiKeyIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("apiKey")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("apiKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ApiLog.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_ApiLogRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("apiKey")) {
                if (json.isNull("apiKey")) {
                    obj = (com_garsavan_spap_data_model_ApiLogRealmProxy) realm.createObjectInternal(ApiLog.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_ApiLogRealmProxy) realm.createObjectInternal(ApiLog.class, json.getString("apiKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'apiKey'.");
            }
        }

        final com_garsavan_spap_data_model_ApiLogRealmProxyInterface objProxy = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) obj;
        if (json.has("hashCode")) {
            if (json.isNull("hashCode")) {
                objProxy.realmSet$hashCode(null);
            } else {
                objProxy.realmSet$hashCode((String) json.getString("hashCode"));
            }
        }
        if (json.has("lastRequestTimestamp")) {
            if (json.isNull("lastRequestTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastRequestTimestamp' to null.");
            } else {
                objProxy.realmSet$lastRequestTimestamp((long) json.getLong("lastRequestTimestamp"));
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
    public static ApiLog createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ApiLog obj = new ApiLog();
        final com_garsavan_spap_data_model_ApiLogRealmProxyInterface objProxy = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("apiKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apiKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apiKey(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("hashCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hashCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hashCode(null);
                }
            } else if (name.equals("lastRequestTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastRequestTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastRequestTimestamp' to null.");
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'apiKey'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_ApiLogRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ApiLog.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_ApiLogRealmProxy obj = new com_garsavan_spap_data_model_ApiLogRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ApiLog copyOrUpdate(Realm realm, ApiLogColumnInfo columnInfo, ApiLog object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ApiLog) cachedRealmObject;
        }

        ApiLog realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ApiLog.class);
            long pkColumnIndex = columnInfo.apiKeyIndex;
            String value = ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$apiKey();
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
                    realmObject = new com_garsavan_spap_data_model_ApiLogRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ApiLog copy(Realm realm, ApiLogColumnInfo columnInfo, ApiLog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ApiLog) cachedRealmObject;
        }

        com_garsavan_spap_data_model_ApiLogRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) newObject;

        Table table = realm.getTable(ApiLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.apiKeyIndex, realmObjectSource.realmGet$apiKey());
        builder.addString(columnInfo.hashCodeIndex, realmObjectSource.realmGet$hashCode());
        builder.addInteger(columnInfo.lastRequestTimestampIndex, realmObjectSource.realmGet$lastRequestTimestamp());
        builder.addInteger(columnInfo.lastResponseTimestampIndex, realmObjectSource.realmGet$lastResponseTimestamp());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_ApiLogRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ApiLog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ApiLog.class);
        long tableNativePtr = table.getNativePtr();
        ApiLogColumnInfo columnInfo = (ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class);
        long pkColumnIndex = columnInfo.apiKeyIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$apiKey();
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
        String realmGet$hashCode = ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$hashCode();
        if (realmGet$hashCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashCodeIndex, rowIndex, realmGet$hashCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRequestTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$lastRequestTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastResponseTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$lastResponseTimestamp(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ApiLog object = null;
        while (objects.hasNext()) {
            object = (ApiLog) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ApiLog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ApiLog.class);
        long tableNativePtr = table.getNativePtr();
        ApiLogColumnInfo columnInfo = (ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class);
        long pkColumnIndex = columnInfo.apiKeyIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$apiKey();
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
        String realmGet$hashCode = ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$hashCode();
        if (realmGet$hashCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashCodeIndex, rowIndex, realmGet$hashCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRequestTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$lastRequestTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastResponseTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_ApiLogRealmProxyInterface) object).realmGet$lastResponseTimestamp(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ApiLog object = null;
        while (objects.hasNext()) {
            object = (ApiLog) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ApiLog createDetachedCopy(ApiLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ApiLog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ApiLog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ApiLog) cachedObject.object;
            }
            unmanagedObject = (ApiLog) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_ApiLogRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_ApiLogRealmProxyInterface realmSource = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$apiKey(realmSource.realmGet$apiKey());
        unmanagedCopy.realmSet$hashCode(realmSource.realmGet$hashCode());
        unmanagedCopy.realmSet$lastRequestTimestamp(realmSource.realmGet$lastRequestTimestamp());
        unmanagedCopy.realmSet$lastResponseTimestamp(realmSource.realmGet$lastResponseTimestamp());

        return unmanagedObject;
    }

    static ApiLog update(Realm realm, ApiLogColumnInfo columnInfo, ApiLog realmObject, ApiLog newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_ApiLogRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_ApiLogRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_ApiLogRealmProxyInterface) newObject;
        Table table = realm.getTable(ApiLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.apiKeyIndex, realmObjectSource.realmGet$apiKey());
        builder.addString(columnInfo.hashCodeIndex, realmObjectSource.realmGet$hashCode());
        builder.addInteger(columnInfo.lastRequestTimestampIndex, realmObjectSource.realmGet$lastRequestTimestamp());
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
        StringBuilder stringBuilder = new StringBuilder("ApiLog = proxy[");
        stringBuilder.append("{apiKey:");
        stringBuilder.append(realmGet$apiKey() != null ? realmGet$apiKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashCode:");
        stringBuilder.append(realmGet$hashCode() != null ? realmGet$hashCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastRequestTimestamp:");
        stringBuilder.append(realmGet$lastRequestTimestamp());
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
        com_garsavan_spap_data_model_ApiLogRealmProxy aApiLog = (com_garsavan_spap_data_model_ApiLogRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aApiLog.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aApiLog.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aApiLog.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
