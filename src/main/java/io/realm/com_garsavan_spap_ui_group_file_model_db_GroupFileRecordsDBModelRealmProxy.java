package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel;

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
public class com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy extends GroupFileRecordsDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface {

    static final class GroupFileRecordsDBModelColumnInfo extends ColumnInfo {
        long recordIdIndex;
        long fileIdIndex;
        long fileNameIndex;
        long fileTypeIndex;
        long fromIdIndex;
        long fromNameIndex;
        long groupIdIndex;
        long toIdIndex;
        long toNameIndex;
        long nicknameIndex;
        long typeIndex;
        long uidIndex;
        long updateTimeIndex;
        long maxColumnIndexValue;

        GroupFileRecordsDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupFileRecordsDBModel");
            this.recordIdIndex = addColumnDetails("recordId", "recordId", objectSchemaInfo);
            this.fileIdIndex = addColumnDetails("fileId", "fileId", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.fileTypeIndex = addColumnDetails("fileType", "fileType", objectSchemaInfo);
            this.fromIdIndex = addColumnDetails("fromId", "fromId", objectSchemaInfo);
            this.fromNameIndex = addColumnDetails("fromName", "fromName", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.toIdIndex = addColumnDetails("toId", "toId", objectSchemaInfo);
            this.toNameIndex = addColumnDetails("toName", "toName", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupFileRecordsDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupFileRecordsDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupFileRecordsDBModelColumnInfo src = (GroupFileRecordsDBModelColumnInfo) rawSrc;
            final GroupFileRecordsDBModelColumnInfo dst = (GroupFileRecordsDBModelColumnInfo) rawDst;
            dst.recordIdIndex = src.recordIdIndex;
            dst.fileIdIndex = src.fileIdIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.fileTypeIndex = src.fileTypeIndex;
            dst.fromIdIndex = src.fromIdIndex;
            dst.fromNameIndex = src.fromNameIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.toIdIndex = src.toIdIndex;
            dst.toNameIndex = src.toNameIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.typeIndex = src.typeIndex;
            dst.uidIndex = src.uidIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupFileRecordsDBModelColumnInfo columnInfo;
    private ProxyState<GroupFileRecordsDBModel> proxyState;

    com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupFileRecordsDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupFileRecordsDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$recordId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recordIdIndex);
    }

    public void realmSet$recordId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'recordId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$fileId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileIdIndex);
    }

    public void realmSet$fileId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileIdIndex, value);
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
    public int realmGet$fileType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fileTypeIndex);
    }

    public void realmSet$fileType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fromId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fromIdIndex);
    }

    public void realmSet$fromId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fromName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fromNameIndex);
    }

    public void realmSet$fromName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromNameIndex, value);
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
    public String realmGet$toId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toIdIndex);
    }

    public void realmSet$toId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.toIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$toName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toNameIndex);
    }

    public void realmSet$toName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.toNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nicknameIndex);
    }

    public void realmSet$nickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nicknameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nicknameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nicknameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nicknameIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupFileRecordsDBModel", 13, 0);
        builder.addPersistedProperty("recordId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fromId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fromName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("toId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("toName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupFileRecordsDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupFileRecordsDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupFileRecordsDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupFileRecordsDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupFileRecordsDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupFileRecordsDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupFileRecordsDBModel.class);
            GroupFileRecordsDBModelColumnInfo columnInfo = (GroupFileRecordsDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class);
            long pkColumnIndex = columnInfo.recordIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("recordId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("recordId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("recordId")) {
                if (json.isNull("recordId")) {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy) realm.createObjectInternal(GroupFileRecordsDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy) realm.createObjectInternal(GroupFileRecordsDBModel.class, json.getString("recordId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recordId'.");
            }
        }

        final com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) obj;
        if (json.has("fileId")) {
            if (json.isNull("fileId")) {
                objProxy.realmSet$fileId(null);
            } else {
                objProxy.realmSet$fileId((String) json.getString("fileId"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                objProxy.realmSet$fileName(null);
            } else {
                objProxy.realmSet$fileName((String) json.getString("fileName"));
            }
        }
        if (json.has("fileType")) {
            if (json.isNull("fileType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
            } else {
                objProxy.realmSet$fileType((int) json.getInt("fileType"));
            }
        }
        if (json.has("fromId")) {
            if (json.isNull("fromId")) {
                objProxy.realmSet$fromId(null);
            } else {
                objProxy.realmSet$fromId((String) json.getString("fromId"));
            }
        }
        if (json.has("fromName")) {
            if (json.isNull("fromName")) {
                objProxy.realmSet$fromName(null);
            } else {
                objProxy.realmSet$fromName((String) json.getString("fromName"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("toId")) {
            if (json.isNull("toId")) {
                objProxy.realmSet$toId(null);
            } else {
                objProxy.realmSet$toId((String) json.getString("toId"));
            }
        }
        if (json.has("toName")) {
            if (json.isNull("toName")) {
                objProxy.realmSet$toName(null);
            } else {
                objProxy.realmSet$toName((String) json.getString("toName"));
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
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
    public static GroupFileRecordsDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupFileRecordsDBModel obj = new GroupFileRecordsDBModel();
        final com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("recordId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$recordId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$recordId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("fileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileId(null);
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
            } else if (name.equals("fileType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
                }
            } else if (name.equals("fromId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fromId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fromId(null);
                }
            } else if (name.equals("fromName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fromName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fromName(null);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("toId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$toId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$toId(null);
                }
            } else if (name.equals("toName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$toName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$toName(null);
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recordId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupFileRecordsDBModel copyOrUpdate(Realm realm, GroupFileRecordsDBModelColumnInfo columnInfo, GroupFileRecordsDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupFileRecordsDBModel) cachedRealmObject;
        }

        GroupFileRecordsDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupFileRecordsDBModel.class);
            long pkColumnIndex = columnInfo.recordIdIndex;
            String value = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$recordId();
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
                    realmObject = new com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupFileRecordsDBModel copy(Realm realm, GroupFileRecordsDBModelColumnInfo columnInfo, GroupFileRecordsDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupFileRecordsDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupFileRecordsDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.recordIdIndex, realmObjectSource.realmGet$recordId());
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addInteger(columnInfo.fileTypeIndex, realmObjectSource.realmGet$fileType());
        builder.addString(columnInfo.fromIdIndex, realmObjectSource.realmGet$fromId());
        builder.addString(columnInfo.fromNameIndex, realmObjectSource.realmGet$fromName());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addString(columnInfo.toIdIndex, realmObjectSource.realmGet$toId());
        builder.addString(columnInfo.toNameIndex, realmObjectSource.realmGet$toName());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupFileRecordsDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileRecordsDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileRecordsDBModelColumnInfo columnInfo = (GroupFileRecordsDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class);
        long pkColumnIndex = columnInfo.recordIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$recordId();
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
        String realmGet$fileId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileType(), false);
        String realmGet$fromId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fromId();
        if (realmGet$fromId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromIdIndex, rowIndex, realmGet$fromId, false);
        }
        String realmGet$fromName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fromName();
        if (realmGet$fromName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromNameIndex, rowIndex, realmGet$fromName, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        String realmGet$toId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$toId();
        if (realmGet$toId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toIdIndex, rowIndex, realmGet$toId, false);
        }
        String realmGet$toName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$toName();
        if (realmGet$toName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toNameIndex, rowIndex, realmGet$toName, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileRecordsDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileRecordsDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupFileRecordsDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileRecordsDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileRecordsDBModelColumnInfo columnInfo = (GroupFileRecordsDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class);
        long pkColumnIndex = columnInfo.recordIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$recordId();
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
        String realmGet$fileId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, rowIndex, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fileType(), false);
        String realmGet$fromId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fromId();
        if (realmGet$fromId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromIdIndex, rowIndex, realmGet$fromId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromIdIndex, rowIndex, false);
        }
        String realmGet$fromName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$fromName();
        if (realmGet$fromName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromNameIndex, rowIndex, realmGet$fromName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromNameIndex, rowIndex, false);
        }
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        String realmGet$toId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$toId();
        if (realmGet$toId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toIdIndex, rowIndex, realmGet$toId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toIdIndex, rowIndex, false);
        }
        String realmGet$toName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$toName();
        if (realmGet$toName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toNameIndex, rowIndex, realmGet$toName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toNameIndex, rowIndex, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileRecordsDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileRecordsDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupFileRecordsDBModel createDetachedCopy(GroupFileRecordsDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupFileRecordsDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupFileRecordsDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupFileRecordsDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupFileRecordsDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$recordId(realmSource.realmGet$recordId());
        unmanagedCopy.realmSet$fileId(realmSource.realmGet$fileId());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$fileType(realmSource.realmGet$fileType());
        unmanagedCopy.realmSet$fromId(realmSource.realmGet$fromId());
        unmanagedCopy.realmSet$fromName(realmSource.realmGet$fromName());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$toId(realmSource.realmGet$toId());
        unmanagedCopy.realmSet$toName(realmSource.realmGet$toName());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        return unmanagedObject;
    }

    static GroupFileRecordsDBModel update(Realm realm, GroupFileRecordsDBModelColumnInfo columnInfo, GroupFileRecordsDBModel realmObject, GroupFileRecordsDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupFileRecordsDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.recordIdIndex, realmObjectSource.realmGet$recordId());
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addInteger(columnInfo.fileTypeIndex, realmObjectSource.realmGet$fileType());
        builder.addString(columnInfo.fromIdIndex, realmObjectSource.realmGet$fromId());
        builder.addString(columnInfo.fromNameIndex, realmObjectSource.realmGet$fromName());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addString(columnInfo.toIdIndex, realmObjectSource.realmGet$toId());
        builder.addString(columnInfo.toNameIndex, realmObjectSource.realmGet$toName());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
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
        StringBuilder stringBuilder = new StringBuilder("GroupFileRecordsDBModel = proxy[");
        stringBuilder.append("{recordId:");
        stringBuilder.append(realmGet$recordId() != null ? realmGet$recordId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileId:");
        stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileType:");
        stringBuilder.append(realmGet$fileType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromId:");
        stringBuilder.append(realmGet$fromId() != null ? realmGet$fromId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromName:");
        stringBuilder.append(realmGet$fromName() != null ? realmGet$fromName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toId:");
        stringBuilder.append(realmGet$toId() != null ? realmGet$toId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toName:");
        stringBuilder.append(realmGet$toName() != null ? realmGet$toName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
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
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy aGroupFileRecordsDBModel = (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupFileRecordsDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupFileRecordsDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupFileRecordsDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
