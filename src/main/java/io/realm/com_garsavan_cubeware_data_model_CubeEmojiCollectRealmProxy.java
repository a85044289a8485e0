package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeEmojiCollect;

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
public class com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy extends CubeEmojiCollect
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface {

    static final class CubeEmojiCollectColumnInfo extends ColumnInfo {
        long pathIndex;
        long cubeIdIndex;
        long updateTimeIndex;
        long maxColumnIndexValue;

        CubeEmojiCollectColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeEmojiCollect");
            this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
            this.cubeIdIndex = addColumnDetails("cubeId", "cubeId", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeEmojiCollectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeEmojiCollectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeEmojiCollectColumnInfo src = (CubeEmojiCollectColumnInfo) rawSrc;
            final CubeEmojiCollectColumnInfo dst = (CubeEmojiCollectColumnInfo) rawDst;
            dst.pathIndex = src.pathIndex;
            dst.cubeIdIndex = src.cubeIdIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeEmojiCollectColumnInfo columnInfo;
    private ProxyState<CubeEmojiCollect> proxyState;

    com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeEmojiCollectColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeEmojiCollect>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'path' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$cubeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIdIndex);
    }

    public void realmSet$cubeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cubeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cubeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cubeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cubeIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeIndex);
    }

    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeEmojiCollect", 3, 0);
        builder.addPersistedProperty("path", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cubeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeEmojiCollectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeEmojiCollectColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeEmojiCollect";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeEmojiCollect";
    }

    @SuppressWarnings("cast")
    public static CubeEmojiCollect createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeEmojiCollect obj = null;
        if (update) {
            Table table = realm.getTable(CubeEmojiCollect.class);
            CubeEmojiCollectColumnInfo columnInfo = (CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class);
            long pkColumnIndex = columnInfo.pathIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("path")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("path"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeEmojiCollect.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("path")) {
                if (json.isNull("path")) {
                    obj = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy) realm.createObjectInternal(CubeEmojiCollect.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy) realm.createObjectInternal(CubeEmojiCollect.class, json.getString("path"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) obj;
        if (json.has("cubeId")) {
            if (json.isNull("cubeId")) {
                objProxy.realmSet$cubeId(null);
            } else {
                objProxy.realmSet$cubeId((String) json.getString("cubeId"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeEmojiCollect createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeEmojiCollect obj = new CubeEmojiCollect();
        final com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("cubeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cubeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cubeId(null);
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeEmojiCollect.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy obj = new com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeEmojiCollect copyOrUpdate(Realm realm, CubeEmojiCollectColumnInfo columnInfo, CubeEmojiCollect object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeEmojiCollect) cachedRealmObject;
        }

        CubeEmojiCollect realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeEmojiCollect.class);
            long pkColumnIndex = columnInfo.pathIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$path();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeEmojiCollect copy(Realm realm, CubeEmojiCollectColumnInfo columnInfo, CubeEmojiCollect newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeEmojiCollect) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeEmojiCollect.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeEmojiCollect object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeEmojiCollect.class);
        long tableNativePtr = table.getNativePtr();
        CubeEmojiCollectColumnInfo columnInfo = (CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class);
        long pkColumnIndex = columnInfo.pathIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$path();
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
        String realmGet$cubeId = ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$cubeId();
        if (realmGet$cubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, realmGet$cubeId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeEmojiCollect object = null;
        while (objects.hasNext()) {
            object = (CubeEmojiCollect) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeEmojiCollect object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeEmojiCollect.class);
        long tableNativePtr = table.getNativePtr();
        CubeEmojiCollectColumnInfo columnInfo = (CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class);
        long pkColumnIndex = columnInfo.pathIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$path();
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
        String realmGet$cubeId = ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$cubeId();
        if (realmGet$cubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, realmGet$cubeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeEmojiCollect object = null;
        while (objects.hasNext()) {
            object = (CubeEmojiCollect) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeEmojiCollect createDetachedCopy(CubeEmojiCollect realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeEmojiCollect unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeEmojiCollect();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeEmojiCollect) cachedObject.object;
            }
            unmanagedObject = (CubeEmojiCollect) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$cubeId(realmSource.realmGet$cubeId());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        return unmanagedObject;
    }

    static CubeEmojiCollect update(Realm realm, CubeEmojiCollectColumnInfo columnInfo, CubeEmojiCollect realmObject, CubeEmojiCollect newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeEmojiCollect.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeEmojiCollect = proxy[");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cubeId:");
        stringBuilder.append(realmGet$cubeId() != null ? realmGet$cubeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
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
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy aCubeEmojiCollect = (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeEmojiCollect.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeEmojiCollect.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeEmojiCollect.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
