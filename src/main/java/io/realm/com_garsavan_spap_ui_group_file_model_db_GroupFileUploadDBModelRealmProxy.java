package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;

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
public class com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy extends GroupFileUploadDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface {

    static final class GroupFileUploadDBModelColumnInfo extends ColumnInfo {
        long serialNumberIndex;
        long fileKeyIndex;
        long fileNameIndex;
        long localPathIndex;
        long md5Index;
        long fromCubeIndex;
        long thumbUrlIndex;
        long groupIdIndex;
        long uploaderIdIndex;
        long groupCubeIndex;
        long fileSizeIndex;
        long upLoadProgressIndex;
        long upLoadTotalIndex;
        long createTimeIndex;
        long isPausedIndex;
        long uploadFailedIndex;
        long maxColumnIndexValue;

        GroupFileUploadDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupFileUploadDBModel");
            this.serialNumberIndex = addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            this.fileKeyIndex = addColumnDetails("fileKey", "fileKey", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.localPathIndex = addColumnDetails("localPath", "localPath", objectSchemaInfo);
            this.md5Index = addColumnDetails("md5", "md5", objectSchemaInfo);
            this.fromCubeIndex = addColumnDetails("fromCube", "fromCube", objectSchemaInfo);
            this.thumbUrlIndex = addColumnDetails("thumbUrl", "thumbUrl", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.uploaderIdIndex = addColumnDetails("uploaderId", "uploaderId", objectSchemaInfo);
            this.groupCubeIndex = addColumnDetails("groupCube", "groupCube", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.upLoadProgressIndex = addColumnDetails("upLoadProgress", "upLoadProgress", objectSchemaInfo);
            this.upLoadTotalIndex = addColumnDetails("upLoadTotal", "upLoadTotal", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.isPausedIndex = addColumnDetails("isPaused", "isPaused", objectSchemaInfo);
            this.uploadFailedIndex = addColumnDetails("uploadFailed", "uploadFailed", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupFileUploadDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupFileUploadDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupFileUploadDBModelColumnInfo src = (GroupFileUploadDBModelColumnInfo) rawSrc;
            final GroupFileUploadDBModelColumnInfo dst = (GroupFileUploadDBModelColumnInfo) rawDst;
            dst.serialNumberIndex = src.serialNumberIndex;
            dst.fileKeyIndex = src.fileKeyIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.localPathIndex = src.localPathIndex;
            dst.md5Index = src.md5Index;
            dst.fromCubeIndex = src.fromCubeIndex;
            dst.thumbUrlIndex = src.thumbUrlIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.uploaderIdIndex = src.uploaderIdIndex;
            dst.groupCubeIndex = src.groupCubeIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.upLoadProgressIndex = src.upLoadProgressIndex;
            dst.upLoadTotalIndex = src.upLoadTotalIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.isPausedIndex = src.isPausedIndex;
            dst.uploadFailedIndex = src.uploadFailedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupFileUploadDBModelColumnInfo columnInfo;
    private ProxyState<GroupFileUploadDBModel> proxyState;

    com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupFileUploadDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupFileUploadDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$serialNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.serialNumberIndex);
    }

    public void realmSet$serialNumber(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'serialNumber' cannot be changed after object was created.");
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
    public String realmGet$localPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPathIndex);
    }

    public void realmSet$localPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.localPathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localPathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$md5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.md5Index);
    }

    public void realmSet$md5(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.md5Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.md5Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.md5Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.md5Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fromCube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fromCubeIndex);
    }

    public void realmSet$fromCube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromCubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromCubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromCubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromCubeIndex, value);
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
    public String realmGet$groupCube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupCubeIndex);
    }

    public void realmSet$groupCube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupCubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupCubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupCubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupCubeIndex, value);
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
    public long realmGet$upLoadProgress() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.upLoadProgressIndex);
    }

    public void realmSet$upLoadProgress(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.upLoadProgressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.upLoadProgressIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$upLoadTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.upLoadTotalIndex);
    }

    public void realmSet$upLoadTotal(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.upLoadTotalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.upLoadTotalIndex, value);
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
    public boolean realmGet$isPaused() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPausedIndex);
    }

    public void realmSet$isPaused(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPausedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPausedIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$uploadFailed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.uploadFailedIndex);
    }

    public void realmSet$uploadFailed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.uploadFailedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.uploadFailedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupFileUploadDBModel", 16, 0);
        builder.addPersistedProperty("serialNumber", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("localPath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("md5", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fromCube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("thumbUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uploaderId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupCube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("upLoadProgress", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("upLoadTotal", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isPaused", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uploadFailed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupFileUploadDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupFileUploadDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupFileUploadDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupFileUploadDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupFileUploadDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupFileUploadDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupFileUploadDBModel.class);
            GroupFileUploadDBModelColumnInfo columnInfo = (GroupFileUploadDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class);
            long pkColumnIndex = columnInfo.serialNumberIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("serialNumber")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("serialNumber"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("serialNumber")) {
                if (json.isNull("serialNumber")) {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy) realm.createObjectInternal(GroupFileUploadDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy) realm.createObjectInternal(GroupFileUploadDBModel.class, json.getLong("serialNumber"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
            }
        }

        final com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) obj;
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
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                objProxy.realmSet$localPath(null);
            } else {
                objProxy.realmSet$localPath((String) json.getString("localPath"));
            }
        }
        if (json.has("md5")) {
            if (json.isNull("md5")) {
                objProxy.realmSet$md5(null);
            } else {
                objProxy.realmSet$md5((String) json.getString("md5"));
            }
        }
        if (json.has("fromCube")) {
            if (json.isNull("fromCube")) {
                objProxy.realmSet$fromCube(null);
            } else {
                objProxy.realmSet$fromCube((String) json.getString("fromCube"));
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
        if (json.has("groupCube")) {
            if (json.isNull("groupCube")) {
                objProxy.realmSet$groupCube(null);
            } else {
                objProxy.realmSet$groupCube((String) json.getString("groupCube"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("upLoadProgress")) {
            if (json.isNull("upLoadProgress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'upLoadProgress' to null.");
            } else {
                objProxy.realmSet$upLoadProgress((long) json.getLong("upLoadProgress"));
            }
        }
        if (json.has("upLoadTotal")) {
            if (json.isNull("upLoadTotal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'upLoadTotal' to null.");
            } else {
                objProxy.realmSet$upLoadTotal((long) json.getLong("upLoadTotal"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("isPaused")) {
            if (json.isNull("isPaused")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPaused' to null.");
            } else {
                objProxy.realmSet$isPaused((boolean) json.getBoolean("isPaused"));
            }
        }
        if (json.has("uploadFailed")) {
            if (json.isNull("uploadFailed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadFailed' to null.");
            } else {
                objProxy.realmSet$uploadFailed((boolean) json.getBoolean("uploadFailed"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupFileUploadDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupFileUploadDBModel obj = new GroupFileUploadDBModel();
        final com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serialNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serialNumber((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serialNumber' to null.");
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
            } else if (name.equals("localPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localPath(null);
                }
            } else if (name.equals("md5")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$md5((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$md5(null);
                }
            } else if (name.equals("fromCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fromCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fromCube(null);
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
            } else if (name.equals("groupCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupCube(null);
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                }
            } else if (name.equals("upLoadProgress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$upLoadProgress((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'upLoadProgress' to null.");
                }
            } else if (name.equals("upLoadTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$upLoadTotal((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'upLoadTotal' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("isPaused")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isPaused((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPaused' to null.");
                }
            } else if (name.equals("uploadFailed")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploadFailed((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadFailed' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupFileUploadDBModel copyOrUpdate(Realm realm, GroupFileUploadDBModelColumnInfo columnInfo, GroupFileUploadDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupFileUploadDBModel) cachedRealmObject;
        }

        GroupFileUploadDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupFileUploadDBModel.class);
            long pkColumnIndex = columnInfo.serialNumberIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$serialNumber());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupFileUploadDBModel copy(Realm realm, GroupFileUploadDBModelColumnInfo columnInfo, GroupFileUploadDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupFileUploadDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupFileUploadDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.localPathIndex, realmObjectSource.realmGet$localPath());
        builder.addString(columnInfo.md5Index, realmObjectSource.realmGet$md5());
        builder.addString(columnInfo.fromCubeIndex, realmObjectSource.realmGet$fromCube());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.upLoadProgressIndex, realmObjectSource.realmGet$upLoadProgress());
        builder.addInteger(columnInfo.upLoadTotalIndex, realmObjectSource.realmGet$upLoadTotal());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addBoolean(columnInfo.isPausedIndex, realmObjectSource.realmGet$isPaused());
        builder.addBoolean(columnInfo.uploadFailedIndex, realmObjectSource.realmGet$uploadFailed());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupFileUploadDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileUploadDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileUploadDBModelColumnInfo columnInfo = (GroupFileUploadDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class);
        long pkColumnIndex = columnInfo.serialNumberIndex;
        Object primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$serialNumber();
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
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        String realmGet$localPath = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        }
        String realmGet$md5 = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$md5();
        if (realmGet$md5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$md5, false);
        }
        String realmGet$fromCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fromCube();
        if (realmGet$fromCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, realmGet$fromCube, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$groupCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.upLoadProgressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$upLoadProgress(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.upLoadTotalIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$upLoadTotal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPausedIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$isPaused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadFailedIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$uploadFailed(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileUploadDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileUploadDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupFileUploadDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileUploadDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileUploadDBModelColumnInfo columnInfo = (GroupFileUploadDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class);
        long pkColumnIndex = columnInfo.serialNumberIndex;
        Object primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$serialNumber();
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
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        String realmGet$localPath = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
        }
        String realmGet$md5 = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$md5();
        if (realmGet$md5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$md5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5Index, rowIndex, false);
        }
        String realmGet$fromCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fromCube();
        if (realmGet$fromCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, realmGet$fromCube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$groupCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.upLoadProgressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$upLoadProgress(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.upLoadTotalIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$upLoadTotal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPausedIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$isPaused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadFailedIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) object).realmGet$uploadFailed(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileUploadDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileUploadDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupFileUploadDBModel createDetachedCopy(GroupFileUploadDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupFileUploadDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupFileUploadDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupFileUploadDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupFileUploadDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
        unmanagedCopy.realmSet$fileKey(realmSource.realmGet$fileKey());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$localPath(realmSource.realmGet$localPath());
        unmanagedCopy.realmSet$md5(realmSource.realmGet$md5());
        unmanagedCopy.realmSet$fromCube(realmSource.realmGet$fromCube());
        unmanagedCopy.realmSet$thumbUrl(realmSource.realmGet$thumbUrl());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$uploaderId(realmSource.realmGet$uploaderId());
        unmanagedCopy.realmSet$groupCube(realmSource.realmGet$groupCube());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$upLoadProgress(realmSource.realmGet$upLoadProgress());
        unmanagedCopy.realmSet$upLoadTotal(realmSource.realmGet$upLoadTotal());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$isPaused(realmSource.realmGet$isPaused());
        unmanagedCopy.realmSet$uploadFailed(realmSource.realmGet$uploadFailed());

        return unmanagedObject;
    }

    static GroupFileUploadDBModel update(Realm realm, GroupFileUploadDBModelColumnInfo columnInfo, GroupFileUploadDBModel realmObject, GroupFileUploadDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupFileUploadDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.localPathIndex, realmObjectSource.realmGet$localPath());
        builder.addString(columnInfo.md5Index, realmObjectSource.realmGet$md5());
        builder.addString(columnInfo.fromCubeIndex, realmObjectSource.realmGet$fromCube());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.upLoadProgressIndex, realmObjectSource.realmGet$upLoadProgress());
        builder.addInteger(columnInfo.upLoadTotalIndex, realmObjectSource.realmGet$upLoadTotal());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addBoolean(columnInfo.isPausedIndex, realmObjectSource.realmGet$isPaused());
        builder.addBoolean(columnInfo.uploadFailedIndex, realmObjectSource.realmGet$uploadFailed());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupFileUploadDBModel = proxy[");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(realmGet$serialNumber());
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
        stringBuilder.append("{localPath:");
        stringBuilder.append(realmGet$localPath() != null ? realmGet$localPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{md5:");
        stringBuilder.append(realmGet$md5() != null ? realmGet$md5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromCube:");
        stringBuilder.append(realmGet$fromCube() != null ? realmGet$fromCube() : "null");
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
        stringBuilder.append("{groupCube:");
        stringBuilder.append(realmGet$groupCube() != null ? realmGet$groupCube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upLoadProgress:");
        stringBuilder.append(realmGet$upLoadProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upLoadTotal:");
        stringBuilder.append(realmGet$upLoadTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPaused:");
        stringBuilder.append(realmGet$isPaused());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadFailed:");
        stringBuilder.append(realmGet$uploadFailed());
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
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy aGroupFileUploadDBModel = (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupFileUploadDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupFileUploadDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupFileUploadDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
