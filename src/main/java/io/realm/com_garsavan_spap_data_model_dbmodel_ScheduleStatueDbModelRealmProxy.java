package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel;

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
public class com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy extends ScheduleStatueDbModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface {

    static final class ScheduleStatueDbModelColumnInfo extends ColumnInfo {
        long messageSNIndex;
        long scheduleIdIndex;
        long statueIndex;
        long maxColumnIndexValue;

        ScheduleStatueDbModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScheduleStatueDbModel");
            this.messageSNIndex = addColumnDetails("messageSN", "messageSN", objectSchemaInfo);
            this.scheduleIdIndex = addColumnDetails("scheduleId", "scheduleId", objectSchemaInfo);
            this.statueIndex = addColumnDetails("statue", "statue", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ScheduleStatueDbModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScheduleStatueDbModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScheduleStatueDbModelColumnInfo src = (ScheduleStatueDbModelColumnInfo) rawSrc;
            final ScheduleStatueDbModelColumnInfo dst = (ScheduleStatueDbModelColumnInfo) rawDst;
            dst.messageSNIndex = src.messageSNIndex;
            dst.scheduleIdIndex = src.scheduleIdIndex;
            dst.statueIndex = src.statueIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ScheduleStatueDbModelColumnInfo columnInfo;
    private ProxyState<ScheduleStatueDbModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ScheduleStatueDbModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScheduleStatueDbModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$messageSN() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.messageSNIndex);
    }

    public void realmSet$messageSN(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'messageSN' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$scheduleId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.scheduleIdIndex);
    }

    public void realmSet$scheduleId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scheduleIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scheduleIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$statue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statueIndex);
    }

    public void realmSet$statue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statueIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScheduleStatueDbModel", 3, 0);
        builder.addPersistedProperty("messageSN", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("scheduleId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("statue", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ScheduleStatueDbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScheduleStatueDbModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ScheduleStatueDbModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ScheduleStatueDbModel";
    }

    @SuppressWarnings("cast")
    public static ScheduleStatueDbModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        ScheduleStatueDbModel obj = null;
        if (update) {
            Table table = realm.getTable(ScheduleStatueDbModel.class);
            ScheduleStatueDbModelColumnInfo columnInfo = (ScheduleStatueDbModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class);
            long pkColumnIndex = columnInfo.messageSNIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("messageSN")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("messageSN"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("messageSN")) {
                if (json.isNull("messageSN")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy) realm.createObjectInternal(ScheduleStatueDbModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy) realm.createObjectInternal(ScheduleStatueDbModel.class, json.getLong("messageSN"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSN'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) obj;
        if (json.has("scheduleId")) {
            if (json.isNull("scheduleId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleId' to null.");
            } else {
                objProxy.realmSet$scheduleId((long) json.getLong("scheduleId"));
            }
        }
        if (json.has("statue")) {
            if (json.isNull("statue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statue' to null.");
            } else {
                objProxy.realmSet$statue((int) json.getInt("statue"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ScheduleStatueDbModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ScheduleStatueDbModel obj = new ScheduleStatueDbModel();
        final com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("messageSN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageSN((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageSN' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("scheduleId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scheduleId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleId' to null.");
                }
            } else if (name.equals("statue")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statue((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statue' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSN'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ScheduleStatueDbModel copyOrUpdate(Realm realm, ScheduleStatueDbModelColumnInfo columnInfo, ScheduleStatueDbModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ScheduleStatueDbModel) cachedRealmObject;
        }

        ScheduleStatueDbModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ScheduleStatueDbModel.class);
            long pkColumnIndex = columnInfo.messageSNIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$messageSN());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ScheduleStatueDbModel copy(Realm realm, ScheduleStatueDbModelColumnInfo columnInfo, ScheduleStatueDbModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduleStatueDbModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ScheduleStatueDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.messageSNIndex, realmObjectSource.realmGet$messageSN());
        builder.addInteger(columnInfo.scheduleIdIndex, realmObjectSource.realmGet$scheduleId());
        builder.addInteger(columnInfo.statueIndex, realmObjectSource.realmGet$statue());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ScheduleStatueDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleStatueDbModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleStatueDbModelColumnInfo columnInfo = (ScheduleStatueDbModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class);
        long pkColumnIndex = columnInfo.messageSNIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$messageSN();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$scheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statueIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$statue(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleStatueDbModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleStatueDbModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ScheduleStatueDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleStatueDbModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleStatueDbModelColumnInfo columnInfo = (ScheduleStatueDbModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class);
        long pkColumnIndex = columnInfo.messageSNIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$messageSN();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$scheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statueIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) object).realmGet$statue(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleStatueDbModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleStatueDbModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ScheduleStatueDbModel createDetachedCopy(ScheduleStatueDbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScheduleStatueDbModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScheduleStatueDbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ScheduleStatueDbModel) cachedObject.object;
            }
            unmanagedObject = (ScheduleStatueDbModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$messageSN(realmSource.realmGet$messageSN());
        unmanagedCopy.realmSet$scheduleId(realmSource.realmGet$scheduleId());
        unmanagedCopy.realmSet$statue(realmSource.realmGet$statue());

        return unmanagedObject;
    }

    static ScheduleStatueDbModel update(Realm realm, ScheduleStatueDbModelColumnInfo columnInfo, ScheduleStatueDbModel realmObject, ScheduleStatueDbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ScheduleStatueDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.messageSNIndex, realmObjectSource.realmGet$messageSN());
        builder.addInteger(columnInfo.scheduleIdIndex, realmObjectSource.realmGet$scheduleId());
        builder.addInteger(columnInfo.statueIndex, realmObjectSource.realmGet$statue());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ScheduleStatueDbModel = proxy[");
        stringBuilder.append("{messageSN:");
        stringBuilder.append(realmGet$messageSN());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleId:");
        stringBuilder.append(realmGet$scheduleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statue:");
        stringBuilder.append(realmGet$statue());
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
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy aScheduleStatueDbModel = (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aScheduleStatueDbModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aScheduleStatueDbModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aScheduleStatueDbModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
