package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy extends GroupNoticeDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface {

    static final class GroupNoticeDBModelColumnInfo extends ColumnInfo {
        long updateUserIdIndex;
        long contentIndex;
        long createTimeIndex;
        long updateTimeIndex;
        long maxColumnIndexValue;

        GroupNoticeDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupNoticeDBModel");
            this.updateUserIdIndex = addColumnDetails("updateUserId", "updateUserId", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupNoticeDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupNoticeDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupNoticeDBModelColumnInfo src = (GroupNoticeDBModelColumnInfo) rawSrc;
            final GroupNoticeDBModelColumnInfo dst = (GroupNoticeDBModelColumnInfo) rawDst;
            dst.updateUserIdIndex = src.updateUserIdIndex;
            dst.contentIndex = src.contentIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupNoticeDBModelColumnInfo columnInfo;
    private ProxyState<GroupNoticeDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupNoticeDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupNoticeDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$updateUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateUserIdIndex);
    }

    public void realmSet$updateUserId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'updateUserId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupNoticeDBModel", 4, 0);
        builder.addPersistedProperty("updateUserId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupNoticeDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupNoticeDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupNoticeDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupNoticeDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupNoticeDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupNoticeDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupNoticeDBModel.class);
            GroupNoticeDBModelColumnInfo columnInfo = (GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class);
            long pkColumnIndex = columnInfo.updateUserIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("updateUserId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("updateUserId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupNoticeDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("updateUserId")) {
                if (json.isNull("updateUserId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy) realm.createObjectInternal(GroupNoticeDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy) realm.createObjectInternal(GroupNoticeDBModel.class, json.getLong("updateUserId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'updateUserId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) obj;
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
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
    public static GroupNoticeDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupNoticeDBModel obj = new GroupNoticeDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("updateUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateUserId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateUserId' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'updateUserId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupNoticeDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupNoticeDBModel copyOrUpdate(Realm realm, GroupNoticeDBModelColumnInfo columnInfo, GroupNoticeDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupNoticeDBModel) cachedRealmObject;
        }

        GroupNoticeDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupNoticeDBModel.class);
            long pkColumnIndex = columnInfo.updateUserIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$updateUserId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupNoticeDBModel copy(Realm realm, GroupNoticeDBModelColumnInfo columnInfo, GroupNoticeDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupNoticeDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupNoticeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.updateUserIdIndex, realmObjectSource.realmGet$updateUserId());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupNoticeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupNoticeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupNoticeDBModelColumnInfo columnInfo = (GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class);
        long pkColumnIndex = columnInfo.updateUserIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$updateUserId();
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
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupNoticeDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupNoticeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupNoticeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupNoticeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupNoticeDBModelColumnInfo columnInfo = (GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class);
        long pkColumnIndex = columnInfo.updateUserIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$updateUserId();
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
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupNoticeDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupNoticeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupNoticeDBModel createDetachedCopy(GroupNoticeDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupNoticeDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupNoticeDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupNoticeDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupNoticeDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$updateUserId(realmSource.realmGet$updateUserId());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        return unmanagedObject;
    }

    static GroupNoticeDBModel update(Realm realm, GroupNoticeDBModelColumnInfo columnInfo, GroupNoticeDBModel realmObject, GroupNoticeDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupNoticeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.updateUserIdIndex, realmObjectSource.realmGet$updateUserId());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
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
        StringBuilder stringBuilder = new StringBuilder("GroupNoticeDBModel = proxy[");
        stringBuilder.append("{updateUserId:");
        stringBuilder.append(realmGet$updateUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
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
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy aGroupNoticeDBModel = (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupNoticeDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupNoticeDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupNoticeDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
