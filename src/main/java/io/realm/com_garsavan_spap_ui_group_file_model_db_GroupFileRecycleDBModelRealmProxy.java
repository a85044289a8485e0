package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel;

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
public class com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy extends GroupFileRecycleDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface {

    static final class GroupFileRecycleDBModelColumnInfo extends ColumnInfo {
        long fileIdIndex;
        long fileKeyIndex;
        long fileNameIndex;
        long parentIdIndex;
        long pathIndex;
        long thumbUrlIndex;
        long groupIdIndex;
        long uploaderIdIndex;
        long uploaderNameIndex;
        long moduleIndex;
        long downCountIndex;
        long permissionIndex;
        long snIndex;
        long fileSizeIndex;
        long createTimeIndex;
        long updateTimeIndex;
        long maxColumnIndexValue;

        GroupFileRecycleDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupFileRecycleDBModel");
            this.fileIdIndex = addColumnDetails("fileId", "fileId", objectSchemaInfo);
            this.fileKeyIndex = addColumnDetails("fileKey", "fileKey", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.parentIdIndex = addColumnDetails("parentId", "parentId", objectSchemaInfo);
            this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
            this.thumbUrlIndex = addColumnDetails("thumbUrl", "thumbUrl", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.uploaderIdIndex = addColumnDetails("uploaderId", "uploaderId", objectSchemaInfo);
            this.uploaderNameIndex = addColumnDetails("uploaderName", "uploaderName", objectSchemaInfo);
            this.moduleIndex = addColumnDetails("module", "module", objectSchemaInfo);
            this.downCountIndex = addColumnDetails("downCount", "downCount", objectSchemaInfo);
            this.permissionIndex = addColumnDetails("permission", "permission", objectSchemaInfo);
            this.snIndex = addColumnDetails("sn", "sn", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupFileRecycleDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupFileRecycleDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupFileRecycleDBModelColumnInfo src = (GroupFileRecycleDBModelColumnInfo) rawSrc;
            final GroupFileRecycleDBModelColumnInfo dst = (GroupFileRecycleDBModelColumnInfo) rawDst;
            dst.fileIdIndex = src.fileIdIndex;
            dst.fileKeyIndex = src.fileKeyIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.pathIndex = src.pathIndex;
            dst.thumbUrlIndex = src.thumbUrlIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.uploaderIdIndex = src.uploaderIdIndex;
            dst.uploaderNameIndex = src.uploaderNameIndex;
            dst.moduleIndex = src.moduleIndex;
            dst.downCountIndex = src.downCountIndex;
            dst.permissionIndex = src.permissionIndex;
            dst.snIndex = src.snIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupFileRecycleDBModelColumnInfo columnInfo;
    private ProxyState<GroupFileRecycleDBModel> proxyState;

    com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupFileRecycleDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupFileRecycleDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$fileId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileIdIndex);
    }

    public void realmSet$fileId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'fileId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$fileKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileKeyIndex);
    }

    public void realmSet$fileKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileKeyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fileName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    public void realmSet$fileName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIdIndex);
    }

    public void realmSet$parentId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$thumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbUrlIndex);
    }

    public void realmSet$thumbUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbUrlIndex, value);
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
    public long realmGet$uploaderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uploaderIdIndex);
    }

    public void realmSet$uploaderId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uploaderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uploaderIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$uploaderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uploaderNameIndex);
    }

    public void realmSet$uploaderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uploaderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uploaderNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uploaderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uploaderNameIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$module() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.moduleIndex);
    }

    public void realmSet$module(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.moduleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.moduleIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$downCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downCountIndex);
    }

    public void realmSet$downCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.downCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.downCountIndex, value);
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
    public long realmGet$sn() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.snIndex);
    }

    public void realmSet$sn(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.snIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.snIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeIndex);
    }

    public void realmSet$fileSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileSizeIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupFileRecycleDBModel", 16, 0);
        builder.addPersistedProperty("fileId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("parentId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("path", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("thumbUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uploaderId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uploaderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("module", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("downCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("permission", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sn", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupFileRecycleDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupFileRecycleDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupFileRecycleDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupFileRecycleDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupFileRecycleDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupFileRecycleDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupFileRecycleDBModel.class);
            GroupFileRecycleDBModelColumnInfo columnInfo = (GroupFileRecycleDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class);
            long pkColumnIndex = columnInfo.fileIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("fileId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("fileId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("fileId")) {
                if (json.isNull("fileId")) {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy) realm.createObjectInternal(GroupFileRecycleDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy) realm.createObjectInternal(GroupFileRecycleDBModel.class, json.getString("fileId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fileId'.");
            }
        }

        final com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) obj;
        if (json.has("fileKey")) {
            if (json.isNull("fileKey")) {
                objProxy.realmSet$fileKey(null);
            } else {
                objProxy.realmSet$fileKey((String) json.getString("fileKey"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                objProxy.realmSet$fileName(null);
            } else {
                objProxy.realmSet$fileName((String) json.getString("fileName"));
            }
        }
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                objProxy.realmSet$parentId(null);
            } else {
                objProxy.realmSet$parentId((String) json.getString("parentId"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                objProxy.realmSet$path(null);
            } else {
                objProxy.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("thumbUrl")) {
            if (json.isNull("thumbUrl")) {
                objProxy.realmSet$thumbUrl(null);
            } else {
                objProxy.realmSet$thumbUrl((String) json.getString("thumbUrl"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("uploaderId")) {
            if (json.isNull("uploaderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploaderId' to null.");
            } else {
                objProxy.realmSet$uploaderId((long) json.getLong("uploaderId"));
            }
        }
        if (json.has("uploaderName")) {
            if (json.isNull("uploaderName")) {
                objProxy.realmSet$uploaderName(null);
            } else {
                objProxy.realmSet$uploaderName((String) json.getString("uploaderName"));
            }
        }
        if (json.has("module")) {
            if (json.isNull("module")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'module' to null.");
            } else {
                objProxy.realmSet$module((int) json.getInt("module"));
            }
        }
        if (json.has("downCount")) {
            if (json.isNull("downCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downCount' to null.");
            } else {
                objProxy.realmSet$downCount((int) json.getInt("downCount"));
            }
        }
        if (json.has("permission")) {
            if (json.isNull("permission")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
            } else {
                objProxy.realmSet$permission((int) json.getInt("permission"));
            }
        }
        if (json.has("sn")) {
            if (json.isNull("sn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sn' to null.");
            } else {
                objProxy.realmSet$sn((long) json.getLong("sn"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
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
    public static GroupFileRecycleDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupFileRecycleDBModel obj = new GroupFileRecycleDBModel();
        final com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("fileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("fileKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileKey(null);
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentId(null);
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                }
            } else if (name.equals("thumbUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbUrl(null);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("uploaderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploaderId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploaderId' to null.");
                }
            } else if (name.equals("uploaderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploaderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uploaderName(null);
                }
            } else if (name.equals("module")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$module((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'module' to null.");
                }
            } else if (name.equals("downCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$downCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downCount' to null.");
                }
            } else if (name.equals("permission")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$permission((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
                }
            } else if (name.equals("sn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sn' to null.");
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fileId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupFileRecycleDBModel copyOrUpdate(Realm realm, GroupFileRecycleDBModelColumnInfo columnInfo, GroupFileRecycleDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupFileRecycleDBModel) cachedRealmObject;
        }

        GroupFileRecycleDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupFileRecycleDBModel.class);
            long pkColumnIndex = columnInfo.fileIdIndex;
            String value = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileId();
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
                    realmObject = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupFileRecycleDBModel copy(Realm realm, GroupFileRecycleDBModelColumnInfo columnInfo, GroupFileRecycleDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupFileRecycleDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupFileRecycleDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.uploaderNameIndex, realmObjectSource.realmGet$uploaderName());
        builder.addInteger(columnInfo.moduleIndex, realmObjectSource.realmGet$module());
        builder.addInteger(columnInfo.downCountIndex, realmObjectSource.realmGet$downCount());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addInteger(columnInfo.snIndex, realmObjectSource.realmGet$sn());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupFileRecycleDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileRecycleDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileRecycleDBModelColumnInfo columnInfo = (GroupFileRecycleDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class);
        long pkColumnIndex = columnInfo.fileIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileId();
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
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        String realmGet$parentId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        }
        String realmGet$path = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$uploaderName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$uploaderName();
        if (realmGet$uploaderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uploaderNameIndex, rowIndex, realmGet$uploaderName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.moduleIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$module(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$downCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$permission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.snIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$sn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileRecycleDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileRecycleDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupFileRecycleDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileRecycleDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileRecycleDBModelColumnInfo columnInfo = (GroupFileRecycleDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class);
        long pkColumnIndex = columnInfo.fileIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileId();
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
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        String realmGet$parentId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
        }
        String realmGet$path = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$uploaderName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$uploaderName();
        if (realmGet$uploaderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uploaderNameIndex, rowIndex, realmGet$uploaderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uploaderNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.moduleIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$module(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$downCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$permission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.snIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$sn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileRecycleDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileRecycleDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupFileRecycleDBModel createDetachedCopy(GroupFileRecycleDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupFileRecycleDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupFileRecycleDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupFileRecycleDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupFileRecycleDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$fileId(realmSource.realmGet$fileId());
        unmanagedCopy.realmSet$fileKey(realmSource.realmGet$fileKey());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$parentId(realmSource.realmGet$parentId());
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$thumbUrl(realmSource.realmGet$thumbUrl());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$uploaderId(realmSource.realmGet$uploaderId());
        unmanagedCopy.realmSet$uploaderName(realmSource.realmGet$uploaderName());
        unmanagedCopy.realmSet$module(realmSource.realmGet$module());
        unmanagedCopy.realmSet$downCount(realmSource.realmGet$downCount());
        unmanagedCopy.realmSet$permission(realmSource.realmGet$permission());
        unmanagedCopy.realmSet$sn(realmSource.realmGet$sn());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        return unmanagedObject;
    }

    static GroupFileRecycleDBModel update(Realm realm, GroupFileRecycleDBModelColumnInfo columnInfo, GroupFileRecycleDBModel realmObject, GroupFileRecycleDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupFileRecycleDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.uploaderNameIndex, realmObjectSource.realmGet$uploaderName());
        builder.addInteger(columnInfo.moduleIndex, realmObjectSource.realmGet$module());
        builder.addInteger(columnInfo.downCountIndex, realmObjectSource.realmGet$downCount());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addInteger(columnInfo.snIndex, realmObjectSource.realmGet$sn());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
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
        StringBuilder stringBuilder = new StringBuilder("GroupFileRecycleDBModel = proxy[");
        stringBuilder.append("{fileId:");
        stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileKey:");
        stringBuilder.append(realmGet$fileKey() != null ? realmGet$fileKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUrl:");
        stringBuilder.append(realmGet$thumbUrl() != null ? realmGet$thumbUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploaderId:");
        stringBuilder.append(realmGet$uploaderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploaderName:");
        stringBuilder.append(realmGet$uploaderName() != null ? realmGet$uploaderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{module:");
        stringBuilder.append(realmGet$module());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downCount:");
        stringBuilder.append(realmGet$downCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permission:");
        stringBuilder.append(realmGet$permission());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sn:");
        stringBuilder.append(realmGet$sn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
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
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy aGroupFileRecycleDBModel = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupFileRecycleDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupFileRecycleDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupFileRecycleDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
