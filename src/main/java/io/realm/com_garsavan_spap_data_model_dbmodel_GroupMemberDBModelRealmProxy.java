package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy extends GroupMemberDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface {

    static final class GroupMemberDBModelColumnInfo extends ColumnInfo {
        long idIndex;
        long groupIdIndex;
        long uidIndex;
        long memberIdIndex;
        long isDelIndex;
        long updateTimeIndex;
        long userUpdateTimeIndex;
        long joinTimeIndex;
        long spapIdIndex;
        long roleIndex;
        long cubeIndex;
        long nicknameIndex;
        long sFaceIndex;
        long groupCubeIndex;
        long remarkIndex;
        long maxColumnIndexValue;

        GroupMemberDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupMemberDBModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.memberIdIndex = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.isDelIndex = addColumnDetails("isDel", "isDel", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.userUpdateTimeIndex = addColumnDetails("userUpdateTime", "userUpdateTime", objectSchemaInfo);
            this.joinTimeIndex = addColumnDetails("joinTime", "joinTime", objectSchemaInfo);
            this.spapIdIndex = addColumnDetails("spapId", "spapId", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.sFaceIndex = addColumnDetails("sFace", "sFace", objectSchemaInfo);
            this.groupCubeIndex = addColumnDetails("groupCube", "groupCube", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupMemberDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupMemberDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupMemberDBModelColumnInfo src = (GroupMemberDBModelColumnInfo) rawSrc;
            final GroupMemberDBModelColumnInfo dst = (GroupMemberDBModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.uidIndex = src.uidIndex;
            dst.memberIdIndex = src.memberIdIndex;
            dst.isDelIndex = src.isDelIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.userUpdateTimeIndex = src.userUpdateTimeIndex;
            dst.joinTimeIndex = src.joinTimeIndex;
            dst.spapIdIndex = src.spapIdIndex;
            dst.roleIndex = src.roleIndex;
            dst.cubeIndex = src.cubeIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.sFaceIndex = src.sFaceIndex;
            dst.groupCubeIndex = src.groupCubeIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupMemberDBModelColumnInfo columnInfo;
    private ProxyState<GroupMemberDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupMemberDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupMemberDBModel>(this);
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
    public String realmGet$memberId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberIdIndex);
    }

    public void realmSet$memberId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberIdIndex, value);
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
    public long realmGet$userUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userUpdateTimeIndex);
    }

    public void realmSet$userUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userUpdateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userUpdateTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$joinTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.joinTimeIndex);
    }

    public void realmSet$joinTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.joinTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.joinTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$spapId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.spapIdIndex);
    }

    public void realmSet$spapId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.spapIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.spapIdIndex, value);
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
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupMemberDBModel", 15, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("memberId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("userUpdateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("joinTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("spapId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("role", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupCube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupMemberDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupMemberDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupMemberDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupMemberDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupMemberDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupMemberDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupMemberDBModel.class);
            GroupMemberDBModelColumnInfo columnInfo = (GroupMemberDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberDBModel.class);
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
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupMemberDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy) realm.createObjectInternal(GroupMemberDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy) realm.createObjectInternal(GroupMemberDBModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) obj;
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            } else {
                objProxy.realmSet$uid((long) json.getLong("uid"));
            }
        }
        if (json.has("memberId")) {
            if (json.isNull("memberId")) {
                objProxy.realmSet$memberId(null);
            } else {
                objProxy.realmSet$memberId((String) json.getString("memberId"));
            }
        }
        if (json.has("isDel")) {
            if (json.isNull("isDel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
            } else {
                objProxy.realmSet$isDel((int) json.getInt("isDel"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("userUpdateTime")) {
            if (json.isNull("userUpdateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userUpdateTime' to null.");
            } else {
                objProxy.realmSet$userUpdateTime((long) json.getLong("userUpdateTime"));
            }
        }
        if (json.has("joinTime")) {
            if (json.isNull("joinTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'joinTime' to null.");
            } else {
                objProxy.realmSet$joinTime((long) json.getLong("joinTime"));
            }
        }
        if (json.has("spapId")) {
            if (json.isNull("spapId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
            } else {
                objProxy.realmSet$spapId((long) json.getLong("spapId"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                objProxy.realmSet$role((int) json.getInt("role"));
            }
        }
        if (json.has("cube")) {
            if (json.isNull("cube")) {
                objProxy.realmSet$cube(null);
            } else {
                objProxy.realmSet$cube((String) json.getString("cube"));
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        if (json.has("sFace")) {
            if (json.isNull("sFace")) {
                objProxy.realmSet$sFace(null);
            } else {
                objProxy.realmSet$sFace((String) json.getString("sFace"));
            }
        }
        if (json.has("groupCube")) {
            if (json.isNull("groupCube")) {
                objProxy.realmSet$groupCube(null);
            } else {
                objProxy.realmSet$groupCube((String) json.getString("groupCube"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupMemberDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupMemberDBModel obj = new GroupMemberDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) obj;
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
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
            } else if (name.equals("memberId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$memberId(null);
                }
            } else if (name.equals("isDel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("userUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userUpdateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userUpdateTime' to null.");
                }
            } else if (name.equals("joinTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$joinTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'joinTime' to null.");
                }
            } else if (name.equals("spapId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spapId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
                }
            } else if (name.equals("role")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$role((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
                }
            } else if (name.equals("cube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cube(null);
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else if (name.equals("sFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sFace(null);
                }
            } else if (name.equals("groupCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupCube(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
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

    private static com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupMemberDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupMemberDBModel copyOrUpdate(Realm realm, GroupMemberDBModelColumnInfo columnInfo, GroupMemberDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupMemberDBModel) cachedRealmObject;
        }

        GroupMemberDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupMemberDBModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$id();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupMemberDBModel copy(Realm realm, GroupMemberDBModelColumnInfo columnInfo, GroupMemberDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupMemberDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupMemberDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.userUpdateTimeIndex, realmObjectSource.realmGet$userUpdateTime());
        builder.addInteger(columnInfo.joinTimeIndex, realmObjectSource.realmGet$joinTime());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupMemberDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupMemberDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupMemberDBModelColumnInfo columnInfo = (GroupMemberDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$id();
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
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$memberId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$memberId();
        if (realmGet$memberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberIdIndex, rowIndex, realmGet$memberId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userUpdateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$userUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$joinTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$role(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        }
        String realmGet$groupCube = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        }
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupMemberDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupMemberDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupMemberDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupMemberDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupMemberDBModelColumnInfo columnInfo = (GroupMemberDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$id();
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
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$memberId = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$memberId();
        if (realmGet$memberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberIdIndex, rowIndex, realmGet$memberId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userUpdateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$userUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$joinTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$role(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIndex, rowIndex, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sFaceIndex, rowIndex, false);
        }
        String realmGet$groupCube = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, false);
        }
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupMemberDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupMemberDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupMemberDBModel createDetachedCopy(GroupMemberDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupMemberDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupMemberDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupMemberDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupMemberDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$memberId(realmSource.realmGet$memberId());
        unmanagedCopy.realmSet$isDel(realmSource.realmGet$isDel());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$userUpdateTime(realmSource.realmGet$userUpdateTime());
        unmanagedCopy.realmSet$joinTime(realmSource.realmGet$joinTime());
        unmanagedCopy.realmSet$spapId(realmSource.realmGet$spapId());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$sFace(realmSource.realmGet$sFace());
        unmanagedCopy.realmSet$groupCube(realmSource.realmGet$groupCube());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());

        return unmanagedObject;
    }

    static GroupMemberDBModel update(Realm realm, GroupMemberDBModelColumnInfo columnInfo, GroupMemberDBModel realmObject, GroupMemberDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupMemberDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.userUpdateTimeIndex, realmObjectSource.realmGet$userUpdateTime());
        builder.addInteger(columnInfo.joinTimeIndex, realmObjectSource.realmGet$joinTime());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupMemberDBModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId() != null ? realmGet$memberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDel:");
        stringBuilder.append(realmGet$isDel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userUpdateTime:");
        stringBuilder.append(realmGet$userUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{joinTime:");
        stringBuilder.append(realmGet$joinTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spapId:");
        stringBuilder.append(realmGet$spapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cube:");
        stringBuilder.append(realmGet$cube() != null ? realmGet$cube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sFace:");
        stringBuilder.append(realmGet$sFace() != null ? realmGet$sFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupCube:");
        stringBuilder.append(realmGet$groupCube() != null ? realmGet$groupCube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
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
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy aGroupMemberDBModel = (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupMemberDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupMemberDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupMemberDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
