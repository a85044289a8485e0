package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy extends GroupTempOperationDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface {

    static final class GroupTempOperationDBModelColumnInfo extends ColumnInfo {
        long groupCubeIndex;
        long isSyncingIndex;
        long maxColumnIndexValue;

        GroupTempOperationDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupTempOperationDBModel");
            this.groupCubeIndex = addColumnDetails("groupCube", "groupCube", objectSchemaInfo);
            this.isSyncingIndex = addColumnDetails("isSyncing", "isSyncing", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupTempOperationDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupTempOperationDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupTempOperationDBModelColumnInfo src = (GroupTempOperationDBModelColumnInfo) rawSrc;
            final GroupTempOperationDBModelColumnInfo dst = (GroupTempOperationDBModelColumnInfo) rawDst;
            dst.groupCubeIndex = src.groupCubeIndex;
            dst.isSyncingIndex = src.isSyncingIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupTempOperationDBModelColumnInfo columnInfo;
    private ProxyState<GroupTempOperationDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupTempOperationDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupTempOperationDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$groupCube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupCubeIndex);
    }

    public void realmSet$groupCube(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'groupCube' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isSyncing() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncingIndex);
    }

    public void realmSet$isSyncing(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSyncingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncingIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupTempOperationDBModel", 2, 0);
        builder.addPersistedProperty("groupCube", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isSyncing", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupTempOperationDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupTempOperationDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupTempOperationDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupTempOperationDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupTempOperationDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupTempOperationDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupTempOperationDBModel.class);
            GroupTempOperationDBModelColumnInfo columnInfo = (GroupTempOperationDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class);
            long pkColumnIndex = columnInfo.groupCubeIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("groupCube")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("groupCube"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("groupCube")) {
                if (json.isNull("groupCube")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy) realm.createObjectInternal(GroupTempOperationDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy) realm.createObjectInternal(GroupTempOperationDBModel.class, json.getString("groupCube"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupCube'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) obj;
        if (json.has("isSyncing")) {
            if (json.isNull("isSyncing")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncing' to null.");
            } else {
                objProxy.realmSet$isSyncing((boolean) json.getBoolean("isSyncing"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupTempOperationDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupTempOperationDBModel obj = new GroupTempOperationDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupCube(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("isSyncing")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isSyncing((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSyncing' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupCube'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupTempOperationDBModel copyOrUpdate(Realm realm, GroupTempOperationDBModelColumnInfo columnInfo, GroupTempOperationDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupTempOperationDBModel) cachedRealmObject;
        }

        GroupTempOperationDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupTempOperationDBModel.class);
            long pkColumnIndex = columnInfo.groupCubeIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) object).realmGet$groupCube();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupTempOperationDBModel copy(Realm realm, GroupTempOperationDBModelColumnInfo columnInfo, GroupTempOperationDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupTempOperationDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupTempOperationDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addBoolean(columnInfo.isSyncingIndex, realmObjectSource.realmGet$isSyncing());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupTempOperationDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupTempOperationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupTempOperationDBModelColumnInfo columnInfo = (GroupTempOperationDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class);
        long pkColumnIndex = columnInfo.groupCubeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) object).realmGet$groupCube();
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
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncingIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) object).realmGet$isSyncing(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupTempOperationDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupTempOperationDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupTempOperationDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupTempOperationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupTempOperationDBModelColumnInfo columnInfo = (GroupTempOperationDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class);
        long pkColumnIndex = columnInfo.groupCubeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) object).realmGet$groupCube();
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
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncingIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) object).realmGet$isSyncing(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupTempOperationDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupTempOperationDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupTempOperationDBModel createDetachedCopy(GroupTempOperationDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupTempOperationDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupTempOperationDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupTempOperationDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupTempOperationDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$groupCube(realmSource.realmGet$groupCube());
        unmanagedCopy.realmSet$isSyncing(realmSource.realmGet$isSyncing());

        return unmanagedObject;
    }

    static GroupTempOperationDBModel update(Realm realm, GroupTempOperationDBModelColumnInfo columnInfo, GroupTempOperationDBModel realmObject, GroupTempOperationDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupTempOperationDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addBoolean(columnInfo.isSyncingIndex, realmObjectSource.realmGet$isSyncing());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupTempOperationDBModel = proxy[");
        stringBuilder.append("{groupCube:");
        stringBuilder.append(realmGet$groupCube() != null ? realmGet$groupCube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSyncing:");
        stringBuilder.append(realmGet$isSyncing());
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
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy aGroupTempOperationDBModel = (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupTempOperationDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupTempOperationDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupTempOperationDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
