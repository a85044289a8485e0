package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy extends GroupMemberConfigDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface {

    static final class GroupMemberConfigDBModelColumnInfo extends ColumnInfo {
        long configIdIndex;
        long groupIdIndex;
        long isDelIndex;
        long muteNotificationsIndex;
        long uidIndex;
        long updateTimeIndex;
        long maxColumnIndexValue;

        GroupMemberConfigDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupMemberConfigDBModel");
            this.configIdIndex = addColumnDetails("configId", "configId", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.isDelIndex = addColumnDetails("isDel", "isDel", objectSchemaInfo);
            this.muteNotificationsIndex = addColumnDetails("muteNotifications", "muteNotifications", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupMemberConfigDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupMemberConfigDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupMemberConfigDBModelColumnInfo src = (GroupMemberConfigDBModelColumnInfo) rawSrc;
            final GroupMemberConfigDBModelColumnInfo dst = (GroupMemberConfigDBModelColumnInfo) rawDst;
            dst.configIdIndex = src.configIdIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.isDelIndex = src.isDelIndex;
            dst.muteNotificationsIndex = src.muteNotificationsIndex;
            dst.uidIndex = src.uidIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupMemberConfigDBModelColumnInfo columnInfo;
    private ProxyState<GroupMemberConfigDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupMemberConfigDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupMemberConfigDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$configId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.configIdIndex);
    }

    public void realmSet$configId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'configId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isDel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDelIndex);
    }

    public void realmSet$isDel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDelIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$muteNotifications() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.muteNotificationsIndex);
    }

    public void realmSet$muteNotifications(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.muteNotificationsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.muteNotificationsIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uidIndex);
    }

    public void realmSet$uid(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uidIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupMemberConfigDBModel", 6, 0);
        builder.addPersistedProperty("configId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("muteNotifications", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupMemberConfigDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupMemberConfigDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupMemberConfigDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupMemberConfigDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupMemberConfigDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupMemberConfigDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupMemberConfigDBModel.class);
            GroupMemberConfigDBModelColumnInfo columnInfo = (GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class);
            long pkColumnIndex = columnInfo.configIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("configId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("configId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("configId")) {
                if (json.isNull("configId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy) realm.createObjectInternal(GroupMemberConfigDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy) realm.createObjectInternal(GroupMemberConfigDBModel.class, json.getString("configId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'configId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) obj;
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("isDel")) {
            if (json.isNull("isDel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
            } else {
                objProxy.realmSet$isDel((int) json.getInt("isDel"));
            }
        }
        if (json.has("muteNotifications")) {
            if (json.isNull("muteNotifications")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'muteNotifications' to null.");
            } else {
                objProxy.realmSet$muteNotifications((int) json.getInt("muteNotifications"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            } else {
                objProxy.realmSet$uid((long) json.getLong("uid"));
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
    public static GroupMemberConfigDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupMemberConfigDBModel obj = new GroupMemberConfigDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("configId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$configId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$configId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("isDel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
                }
            } else if (name.equals("muteNotifications")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$muteNotifications((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'muteNotifications' to null.");
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'configId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupMemberConfigDBModel copyOrUpdate(Realm realm, GroupMemberConfigDBModelColumnInfo columnInfo, GroupMemberConfigDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupMemberConfigDBModel) cachedRealmObject;
        }

        GroupMemberConfigDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupMemberConfigDBModel.class);
            long pkColumnIndex = columnInfo.configIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$configId();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupMemberConfigDBModel copy(Realm realm, GroupMemberConfigDBModelColumnInfo columnInfo, GroupMemberConfigDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupMemberConfigDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupMemberConfigDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.configIdIndex, realmObjectSource.realmGet$configId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.muteNotificationsIndex, realmObjectSource.realmGet$muteNotifications());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupMemberConfigDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupMemberConfigDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupMemberConfigDBModelColumnInfo columnInfo = (GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class);
        long pkColumnIndex = columnInfo.configIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$configId();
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
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.muteNotificationsIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$muteNotifications(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupMemberConfigDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupMemberConfigDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupMemberConfigDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupMemberConfigDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupMemberConfigDBModelColumnInfo columnInfo = (GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class);
        long pkColumnIndex = columnInfo.configIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$configId();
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
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.muteNotificationsIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$muteNotifications(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupMemberConfigDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupMemberConfigDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupMemberConfigDBModel createDetachedCopy(GroupMemberConfigDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupMemberConfigDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupMemberConfigDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupMemberConfigDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupMemberConfigDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$configId(realmSource.realmGet$configId());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$isDel(realmSource.realmGet$isDel());
        unmanagedCopy.realmSet$muteNotifications(realmSource.realmGet$muteNotifications());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        return unmanagedObject;
    }

    static GroupMemberConfigDBModel update(Realm realm, GroupMemberConfigDBModelColumnInfo columnInfo, GroupMemberConfigDBModel realmObject, GroupMemberConfigDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupMemberConfigDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.configIdIndex, realmObjectSource.realmGet$configId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.muteNotificationsIndex, realmObjectSource.realmGet$muteNotifications());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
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
        StringBuilder stringBuilder = new StringBuilder("GroupMemberConfigDBModel = proxy[");
        stringBuilder.append("{configId:");
        stringBuilder.append(realmGet$configId() != null ? realmGet$configId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDel:");
        stringBuilder.append(realmGet$isDel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{muteNotifications:");
        stringBuilder.append(realmGet$muteNotifications());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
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
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy aGroupMemberConfigDBModel = (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupMemberConfigDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupMemberConfigDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupMemberConfigDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
