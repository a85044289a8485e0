package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy extends GroupTaskDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface {

    static final class GroupTaskDBModelColumnInfo extends ColumnInfo {
        long taskIdIndex;
        long createTimeIndex;
        long updateTimeIndex;
        long startTimeIndex;
        long endTimeIndex;
        long groupIdIndex;
        long masterIdIndex;
        long taskNameIndex;
        long descIndex;
        long isStarIndex;
        long permissionIndex;
        long taskMemberIdsIndex;
        long maxColumnIndexValue;

        GroupTaskDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupTaskDBModel");
            this.taskIdIndex = addColumnDetails("taskId", "taskId", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.startTimeIndex = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeIndex = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.masterIdIndex = addColumnDetails("masterId", "masterId", objectSchemaInfo);
            this.taskNameIndex = addColumnDetails("taskName", "taskName", objectSchemaInfo);
            this.descIndex = addColumnDetails("desc", "desc", objectSchemaInfo);
            this.isStarIndex = addColumnDetails("isStar", "isStar", objectSchemaInfo);
            this.permissionIndex = addColumnDetails("permission", "permission", objectSchemaInfo);
            this.taskMemberIdsIndex = addColumnDetails("taskMemberIds", "taskMemberIds", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupTaskDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupTaskDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupTaskDBModelColumnInfo src = (GroupTaskDBModelColumnInfo) rawSrc;
            final GroupTaskDBModelColumnInfo dst = (GroupTaskDBModelColumnInfo) rawDst;
            dst.taskIdIndex = src.taskIdIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.endTimeIndex = src.endTimeIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.masterIdIndex = src.masterIdIndex;
            dst.taskNameIndex = src.taskNameIndex;
            dst.descIndex = src.descIndex;
            dst.isStarIndex = src.isStarIndex;
            dst.permissionIndex = src.permissionIndex;
            dst.taskMemberIdsIndex = src.taskMemberIdsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupTaskDBModelColumnInfo columnInfo;
    private ProxyState<GroupTaskDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupTaskDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupTaskDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$taskId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taskIdIndex);
    }

    public void realmSet$taskId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'taskId' cannot be changed after object was created.");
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

    @SuppressWarnings("cast")
    public long realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
    }

    public void realmSet$startTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.endTimeIndex);
    }

    public void realmSet$endTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimeIndex, value);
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
    public long realmGet$masterId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.masterIdIndex);
    }

    public void realmSet$masterId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.masterIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.masterIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$taskName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taskNameIndex);
    }

    public void realmSet$taskName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.taskNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.taskNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$desc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descIndex);
    }

    public void realmSet$desc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isStar() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isStarIndex);
    }

    public void realmSet$isStar(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isStarIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isStarIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$permission() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.permissionIndex);
    }

    public void realmSet$permission(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.permissionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.permissionIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$taskMemberIds() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taskMemberIdsIndex);
    }

    public void realmSet$taskMemberIds(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskMemberIdsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.taskMemberIdsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskMemberIdsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.taskMemberIdsIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupTaskDBModel", 12, 0);
        builder.addPersistedProperty("taskId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("startTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("endTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("masterId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("taskName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("desc", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isStar", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("permission", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("taskMemberIds", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupTaskDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupTaskDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupTaskDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupTaskDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupTaskDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupTaskDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupTaskDBModel.class);
            GroupTaskDBModelColumnInfo columnInfo = (GroupTaskDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTaskDBModel.class);
            long pkColumnIndex = columnInfo.taskIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("taskId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("taskId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupTaskDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("taskId")) {
                if (json.isNull("taskId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy) realm.createObjectInternal(GroupTaskDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy) realm.createObjectInternal(GroupTaskDBModel.class, json.getString("taskId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'taskId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) obj;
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
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                objProxy.realmSet$startTime((long) json.getLong("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            } else {
                objProxy.realmSet$endTime((long) json.getLong("endTime"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("masterId")) {
            if (json.isNull("masterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
            } else {
                objProxy.realmSet$masterId((long) json.getLong("masterId"));
            }
        }
        if (json.has("taskName")) {
            if (json.isNull("taskName")) {
                objProxy.realmSet$taskName(null);
            } else {
                objProxy.realmSet$taskName((String) json.getString("taskName"));
            }
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                objProxy.realmSet$desc(null);
            } else {
                objProxy.realmSet$desc((String) json.getString("desc"));
            }
        }
        if (json.has("isStar")) {
            if (json.isNull("isStar")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStar' to null.");
            } else {
                objProxy.realmSet$isStar((int) json.getInt("isStar"));
            }
        }
        if (json.has("permission")) {
            if (json.isNull("permission")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
            } else {
                objProxy.realmSet$permission((int) json.getInt("permission"));
            }
        }
        if (json.has("taskMemberIds")) {
            if (json.isNull("taskMemberIds")) {
                objProxy.realmSet$taskMemberIds(null);
            } else {
                objProxy.realmSet$taskMemberIds((String) json.getString("taskMemberIds"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupTaskDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupTaskDBModel obj = new GroupTaskDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("taskId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskId(null);
                }
                jsonHasPrimaryKey = true;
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
            } else if (name.equals("startTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("masterId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$masterId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
                }
            } else if (name.equals("taskName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskName(null);
                }
            } else if (name.equals("desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$desc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$desc(null);
                }
            } else if (name.equals("isStar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isStar((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isStar' to null.");
                }
            } else if (name.equals("permission")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$permission((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
                }
            } else if (name.equals("taskMemberIds")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskMemberIds((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskMemberIds(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'taskId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupTaskDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupTaskDBModel copyOrUpdate(Realm realm, GroupTaskDBModelColumnInfo columnInfo, GroupTaskDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupTaskDBModel) cachedRealmObject;
        }

        GroupTaskDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupTaskDBModel.class);
            long pkColumnIndex = columnInfo.taskIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskId();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupTaskDBModel copy(Realm realm, GroupTaskDBModelColumnInfo columnInfo, GroupTaskDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupTaskDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupTaskDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.taskIdIndex, realmObjectSource.realmGet$taskId());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addString(columnInfo.taskNameIndex, realmObjectSource.realmGet$taskName());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addInteger(columnInfo.isStarIndex, realmObjectSource.realmGet$isStar());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addString(columnInfo.taskMemberIdsIndex, realmObjectSource.realmGet$taskMemberIds());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupTaskDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupTaskDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupTaskDBModelColumnInfo columnInfo = (GroupTaskDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTaskDBModel.class);
        long pkColumnIndex = columnInfo.taskIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$endTime(), false);
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$masterId(), false);
        String realmGet$taskName = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskName();
        if (realmGet$taskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
        }
        String realmGet$desc = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isStarIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$isStar(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$permission(), false);
        String realmGet$taskMemberIds = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskMemberIds();
        if (realmGet$taskMemberIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMemberIdsIndex, rowIndex, realmGet$taskMemberIds, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupTaskDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupTaskDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupTaskDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupTaskDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupTaskDBModelColumnInfo columnInfo = (GroupTaskDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTaskDBModel.class);
        long pkColumnIndex = columnInfo.taskIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$endTime(), false);
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$masterId(), false);
        String realmGet$taskName = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskName();
        if (realmGet$taskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskNameIndex, rowIndex, false);
        }
        String realmGet$desc = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isStarIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$isStar(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$permission(), false);
        String realmGet$taskMemberIds = ((com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) object).realmGet$taskMemberIds();
        if (realmGet$taskMemberIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMemberIdsIndex, rowIndex, realmGet$taskMemberIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskMemberIdsIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupTaskDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupTaskDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupTaskDBModel createDetachedCopy(GroupTaskDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupTaskDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupTaskDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupTaskDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupTaskDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$taskId(realmSource.realmGet$taskId());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$masterId(realmSource.realmGet$masterId());
        unmanagedCopy.realmSet$taskName(realmSource.realmGet$taskName());
        unmanagedCopy.realmSet$desc(realmSource.realmGet$desc());
        unmanagedCopy.realmSet$isStar(realmSource.realmGet$isStar());
        unmanagedCopy.realmSet$permission(realmSource.realmGet$permission());
        unmanagedCopy.realmSet$taskMemberIds(realmSource.realmGet$taskMemberIds());

        return unmanagedObject;
    }

    static GroupTaskDBModel update(Realm realm, GroupTaskDBModelColumnInfo columnInfo, GroupTaskDBModel realmObject, GroupTaskDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupTaskDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.taskIdIndex, realmObjectSource.realmGet$taskId());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addString(columnInfo.taskNameIndex, realmObjectSource.realmGet$taskName());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addInteger(columnInfo.isStarIndex, realmObjectSource.realmGet$isStar());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addString(columnInfo.taskMemberIdsIndex, realmObjectSource.realmGet$taskMemberIds());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupTaskDBModel = proxy[");
        stringBuilder.append("{taskId:");
        stringBuilder.append(realmGet$taskId() != null ? realmGet$taskId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{masterId:");
        stringBuilder.append(realmGet$masterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskName:");
        stringBuilder.append(realmGet$taskName() != null ? realmGet$taskName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(realmGet$desc() != null ? realmGet$desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStar:");
        stringBuilder.append(realmGet$isStar());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permission:");
        stringBuilder.append(realmGet$permission());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskMemberIds:");
        stringBuilder.append(realmGet$taskMemberIds() != null ? realmGet$taskMemberIds() : "null");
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
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy aGroupTaskDBModel = (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupTaskDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupTaskDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupTaskDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
