package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy extends GroupSummaryDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface {

    static final class GroupSummaryDBModelColumnInfo extends ColumnInfo {
        long groupIdIndex;
        long cubeIndex;
        long faceIndex;
        long groupNameIndex;
        long lFaceIndex;
        long sFaceIndex;
        long introduceIndex;
        long isDelIndex;
        long roleIndex;
        long totalIndex;
        long updateTimeIndex;
        long groupNumIndex;
        long isDisabledIndex;
        long faceIdIndex;
        long maxColumnIndexValue;

        GroupSummaryDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupSummaryDBModel");
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.lFaceIndex = addColumnDetails("lFace", "lFace", objectSchemaInfo);
            this.sFaceIndex = addColumnDetails("sFace", "sFace", objectSchemaInfo);
            this.introduceIndex = addColumnDetails("introduce", "introduce", objectSchemaInfo);
            this.isDelIndex = addColumnDetails("isDel", "isDel", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.totalIndex = addColumnDetails("total", "total", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.groupNumIndex = addColumnDetails("groupNum", "groupNum", objectSchemaInfo);
            this.isDisabledIndex = addColumnDetails("isDisabled", "isDisabled", objectSchemaInfo);
            this.faceIdIndex = addColumnDetails("faceId", "faceId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupSummaryDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupSummaryDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupSummaryDBModelColumnInfo src = (GroupSummaryDBModelColumnInfo) rawSrc;
            final GroupSummaryDBModelColumnInfo dst = (GroupSummaryDBModelColumnInfo) rawDst;
            dst.groupIdIndex = src.groupIdIndex;
            dst.cubeIndex = src.cubeIndex;
            dst.faceIndex = src.faceIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.lFaceIndex = src.lFaceIndex;
            dst.sFaceIndex = src.sFaceIndex;
            dst.introduceIndex = src.introduceIndex;
            dst.isDelIndex = src.isDelIndex;
            dst.roleIndex = src.roleIndex;
            dst.totalIndex = src.totalIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.groupNumIndex = src.groupNumIndex;
            dst.isDisabledIndex = src.isDisabledIndex;
            dst.faceIdIndex = src.faceIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupSummaryDBModelColumnInfo columnInfo;
    private ProxyState<GroupSummaryDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupSummaryDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupSummaryDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'groupId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$cube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIndex);
    }

    public void realmSet$cube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cubeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameIndex);
    }

    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lFaceIndex);
    }

    public void realmSet$lFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sFaceIndex);
    }

    public void realmSet$sFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$introduce() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.introduceIndex);
    }

    public void realmSet$introduce(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introduceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.introduceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introduceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.introduceIndex, value);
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
    public int realmGet$role() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.roleIndex);
    }

    public void realmSet$role(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roleIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$total() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalIndex);
    }

    public void realmSet$total(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalIndex, value);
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
    public long realmGet$groupNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.groupNumIndex);
    }

    public void realmSet$groupNum(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupNumIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isDisabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDisabledIndex);
    }

    public void realmSet$isDisabled(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDisabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDisabledIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$faceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.faceIdIndex);
    }

    public void realmSet$faceId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.faceIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.faceIdIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupSummaryDBModel", 14, 0);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("introduce", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("role", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("total", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupNum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDisabled", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("faceId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupSummaryDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupSummaryDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupSummaryDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupSummaryDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupSummaryDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupSummaryDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupSummaryDBModel.class);
            GroupSummaryDBModelColumnInfo columnInfo = (GroupSummaryDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupSummaryDBModel.class);
            long pkColumnIndex = columnInfo.groupIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("groupId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("groupId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupSummaryDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("groupId")) {
                if (json.isNull("groupId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy) realm.createObjectInternal(GroupSummaryDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy) realm.createObjectInternal(GroupSummaryDBModel.class, json.getString("groupId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) obj;
        if (json.has("cube")) {
            if (json.isNull("cube")) {
                objProxy.realmSet$cube(null);
            } else {
                objProxy.realmSet$cube((String) json.getString("cube"));
            }
        }
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((String) json.getString("groupName"));
            }
        }
        if (json.has("lFace")) {
            if (json.isNull("lFace")) {
                objProxy.realmSet$lFace(null);
            } else {
                objProxy.realmSet$lFace((String) json.getString("lFace"));
            }
        }
        if (json.has("sFace")) {
            if (json.isNull("sFace")) {
                objProxy.realmSet$sFace(null);
            } else {
                objProxy.realmSet$sFace((String) json.getString("sFace"));
            }
        }
        if (json.has("introduce")) {
            if (json.isNull("introduce")) {
                objProxy.realmSet$introduce(null);
            } else {
                objProxy.realmSet$introduce((String) json.getString("introduce"));
            }
        }
        if (json.has("isDel")) {
            if (json.isNull("isDel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
            } else {
                objProxy.realmSet$isDel((int) json.getInt("isDel"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                objProxy.realmSet$role((int) json.getInt("role"));
            }
        }
        if (json.has("total")) {
            if (json.isNull("total")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'total' to null.");
            } else {
                objProxy.realmSet$total((long) json.getLong("total"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("groupNum")) {
            if (json.isNull("groupNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
            } else {
                objProxy.realmSet$groupNum((long) json.getLong("groupNum"));
            }
        }
        if (json.has("isDisabled")) {
            if (json.isNull("isDisabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
            } else {
                objProxy.realmSet$isDisabled((int) json.getInt("isDisabled"));
            }
        }
        if (json.has("faceId")) {
            if (json.isNull("faceId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'faceId' to null.");
            } else {
                objProxy.realmSet$faceId((int) json.getInt("faceId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupSummaryDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupSummaryDBModel obj = new GroupSummaryDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("cube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cube(null);
                }
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                }
            } else if (name.equals("lFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lFace(null);
                }
            } else if (name.equals("sFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sFace(null);
                }
            } else if (name.equals("introduce")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$introduce((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$introduce(null);
                }
            } else if (name.equals("isDel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
                }
            } else if (name.equals("role")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$role((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
                }
            } else if (name.equals("total")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$total((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'total' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("groupNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupNum((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
                }
            } else if (name.equals("isDisabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDisabled((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
                }
            } else if (name.equals("faceId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$faceId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'faceId' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupSummaryDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupSummaryDBModel copyOrUpdate(Realm realm, GroupSummaryDBModelColumnInfo columnInfo, GroupSummaryDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupSummaryDBModel) cachedRealmObject;
        }

        GroupSummaryDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupSummaryDBModel.class);
            long pkColumnIndex = columnInfo.groupIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupId();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupSummaryDBModel copy(Realm realm, GroupSummaryDBModelColumnInfo columnInfo, GroupSummaryDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupSummaryDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupSummaryDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.lFaceIndex, realmObjectSource.realmGet$lFace());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.totalIndex, realmObjectSource.realmGet$total());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());
        builder.addInteger(columnInfo.faceIdIndex, realmObjectSource.realmGet$faceId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupSummaryDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupSummaryDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupSummaryDBModelColumnInfo columnInfo = (GroupSummaryDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupSummaryDBModel.class);
        long pkColumnIndex = columnInfo.groupIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupId();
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
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        }
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$total(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.faceIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$faceId(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupSummaryDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupSummaryDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupSummaryDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupSummaryDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupSummaryDBModelColumnInfo columnInfo = (GroupSummaryDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupSummaryDBModel.class);
        long pkColumnIndex = columnInfo.groupIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupId();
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
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIndex, rowIndex, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lFaceIndex, rowIndex, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sFaceIndex, rowIndex, false);
        }
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introduceIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$total(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.faceIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) object).realmGet$faceId(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupSummaryDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupSummaryDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupSummaryDBModel createDetachedCopy(GroupSummaryDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupSummaryDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupSummaryDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupSummaryDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupSummaryDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$lFace(realmSource.realmGet$lFace());
        unmanagedCopy.realmSet$sFace(realmSource.realmGet$sFace());
        unmanagedCopy.realmSet$introduce(realmSource.realmGet$introduce());
        unmanagedCopy.realmSet$isDel(realmSource.realmGet$isDel());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$total(realmSource.realmGet$total());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$groupNum(realmSource.realmGet$groupNum());
        unmanagedCopy.realmSet$isDisabled(realmSource.realmGet$isDisabled());
        unmanagedCopy.realmSet$faceId(realmSource.realmGet$faceId());

        return unmanagedObject;
    }

    static GroupSummaryDBModel update(Realm realm, GroupSummaryDBModelColumnInfo columnInfo, GroupSummaryDBModel realmObject, GroupSummaryDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupSummaryDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.lFaceIndex, realmObjectSource.realmGet$lFace());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.totalIndex, realmObjectSource.realmGet$total());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());
        builder.addInteger(columnInfo.faceIdIndex, realmObjectSource.realmGet$faceId());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupSummaryDBModel = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cube:");
        stringBuilder.append(realmGet$cube() != null ? realmGet$cube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lFace:");
        stringBuilder.append(realmGet$lFace() != null ? realmGet$lFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sFace:");
        stringBuilder.append(realmGet$sFace() != null ? realmGet$sFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introduce:");
        stringBuilder.append(realmGet$introduce() != null ? realmGet$introduce() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDel:");
        stringBuilder.append(realmGet$isDel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total:");
        stringBuilder.append(realmGet$total());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupNum:");
        stringBuilder.append(realmGet$groupNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDisabled:");
        stringBuilder.append(realmGet$isDisabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faceId:");
        stringBuilder.append(realmGet$faceId());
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
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy aGroupSummaryDBModel = (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupSummaryDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupSummaryDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupSummaryDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
