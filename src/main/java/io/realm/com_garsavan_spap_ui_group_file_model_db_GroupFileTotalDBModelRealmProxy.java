package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel;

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
public class com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy extends GroupFileTotalDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface {

    static final class GroupFileTotalDBModelColumnInfo extends ColumnInfo {
        long idIndex;
        long groupIdIndex;
        long spaceSizeIndex;
        long useSpaceIndex;
        long maxUpdateTimeIndex;
        long fileCountIndex;
        long maxColumnIndexValue;

        GroupFileTotalDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupFileTotalDBModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.spaceSizeIndex = addColumnDetails("spaceSize", "spaceSize", objectSchemaInfo);
            this.useSpaceIndex = addColumnDetails("useSpace", "useSpace", objectSchemaInfo);
            this.maxUpdateTimeIndex = addColumnDetails("maxUpdateTime", "maxUpdateTime", objectSchemaInfo);
            this.fileCountIndex = addColumnDetails("fileCount", "fileCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupFileTotalDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupFileTotalDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupFileTotalDBModelColumnInfo src = (GroupFileTotalDBModelColumnInfo) rawSrc;
            final GroupFileTotalDBModelColumnInfo dst = (GroupFileTotalDBModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.spaceSizeIndex = src.spaceSizeIndex;
            dst.useSpaceIndex = src.useSpaceIndex;
            dst.maxUpdateTimeIndex = src.maxUpdateTimeIndex;
            dst.fileCountIndex = src.fileCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupFileTotalDBModelColumnInfo columnInfo;
    private ProxyState<GroupFileTotalDBModel> proxyState;

    com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupFileTotalDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupFileTotalDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$spaceSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.spaceSizeIndex);
    }

    public void realmSet$spaceSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.spaceSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.spaceSizeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$useSpace() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.useSpaceIndex);
    }

    public void realmSet$useSpace(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.useSpaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.useSpaceIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$maxUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.maxUpdateTimeIndex);
    }

    public void realmSet$maxUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxUpdateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxUpdateTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$fileCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fileCountIndex);
    }

    public void realmSet$fileCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileCountIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupFileTotalDBModel", 6, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("spaceSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("useSpace", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("maxUpdateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupFileTotalDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupFileTotalDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupFileTotalDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupFileTotalDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupFileTotalDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupFileTotalDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupFileTotalDBModel.class);
            GroupFileTotalDBModelColumnInfo columnInfo = (GroupFileTotalDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy) realm.createObjectInternal(GroupFileTotalDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy) realm.createObjectInternal(GroupFileTotalDBModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) obj;
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
            } else {
                objProxy.realmSet$groupId((long) json.getLong("groupId"));
            }
        }
        if (json.has("spaceSize")) {
            if (json.isNull("spaceSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spaceSize' to null.");
            } else {
                objProxy.realmSet$spaceSize((long) json.getLong("spaceSize"));
            }
        }
        if (json.has("useSpace")) {
            if (json.isNull("useSpace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useSpace' to null.");
            } else {
                objProxy.realmSet$useSpace((long) json.getLong("useSpace"));
            }
        }
        if (json.has("maxUpdateTime")) {
            if (json.isNull("maxUpdateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxUpdateTime' to null.");
            } else {
                objProxy.realmSet$maxUpdateTime((long) json.getLong("maxUpdateTime"));
            }
        }
        if (json.has("fileCount")) {
            if (json.isNull("fileCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileCount' to null.");
            } else {
                objProxy.realmSet$fileCount((int) json.getInt("fileCount"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupFileTotalDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupFileTotalDBModel obj = new GroupFileTotalDBModel();
        final com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
                }
            } else if (name.equals("spaceSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spaceSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spaceSize' to null.");
                }
            } else if (name.equals("useSpace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$useSpace((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useSpace' to null.");
                }
            } else if (name.equals("maxUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$maxUpdateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxUpdateTime' to null.");
                }
            } else if (name.equals("fileCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileCount' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupFileTotalDBModel copyOrUpdate(Realm realm, GroupFileTotalDBModelColumnInfo columnInfo, GroupFileTotalDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupFileTotalDBModel) cachedRealmObject;
        }

        GroupFileTotalDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupFileTotalDBModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$id();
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
                    realmObject = new com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupFileTotalDBModel copy(Realm realm, GroupFileTotalDBModelColumnInfo columnInfo, GroupFileTotalDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupFileTotalDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupFileTotalDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.spaceSizeIndex, realmObjectSource.realmGet$spaceSize());
        builder.addInteger(columnInfo.useSpaceIndex, realmObjectSource.realmGet$useSpace());
        builder.addInteger(columnInfo.maxUpdateTimeIndex, realmObjectSource.realmGet$maxUpdateTime());
        builder.addInteger(columnInfo.fileCountIndex, realmObjectSource.realmGet$fileCount());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupFileTotalDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileTotalDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileTotalDBModelColumnInfo columnInfo = (GroupFileTotalDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spaceSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$spaceSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.useSpaceIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$useSpace(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxUpdateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$maxUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$fileCount(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileTotalDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileTotalDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupFileTotalDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileTotalDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileTotalDBModelColumnInfo columnInfo = (GroupFileTotalDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spaceSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$spaceSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.useSpaceIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$useSpace(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxUpdateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$maxUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) object).realmGet$fileCount(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileTotalDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileTotalDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupFileTotalDBModel createDetachedCopy(GroupFileTotalDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupFileTotalDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupFileTotalDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupFileTotalDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupFileTotalDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$spaceSize(realmSource.realmGet$spaceSize());
        unmanagedCopy.realmSet$useSpace(realmSource.realmGet$useSpace());
        unmanagedCopy.realmSet$maxUpdateTime(realmSource.realmGet$maxUpdateTime());
        unmanagedCopy.realmSet$fileCount(realmSource.realmGet$fileCount());

        return unmanagedObject;
    }

    static GroupFileTotalDBModel update(Realm realm, GroupFileTotalDBModelColumnInfo columnInfo, GroupFileTotalDBModel realmObject, GroupFileTotalDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupFileTotalDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.spaceSizeIndex, realmObjectSource.realmGet$spaceSize());
        builder.addInteger(columnInfo.useSpaceIndex, realmObjectSource.realmGet$useSpace());
        builder.addInteger(columnInfo.maxUpdateTimeIndex, realmObjectSource.realmGet$maxUpdateTime());
        builder.addInteger(columnInfo.fileCountIndex, realmObjectSource.realmGet$fileCount());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupFileTotalDBModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spaceSize:");
        stringBuilder.append(realmGet$spaceSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useSpace:");
        stringBuilder.append(realmGet$useSpace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxUpdateTime:");
        stringBuilder.append(realmGet$maxUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileCount:");
        stringBuilder.append(realmGet$fileCount());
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
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy aGroupFileTotalDBModel = (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupFileTotalDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupFileTotalDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupFileTotalDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
