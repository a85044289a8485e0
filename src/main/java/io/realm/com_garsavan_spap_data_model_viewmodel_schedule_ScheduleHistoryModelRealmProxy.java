package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;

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
public class com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy extends ScheduleHistoryModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface {

    static final class ScheduleHistoryModelColumnInfo extends ColumnInfo {
        long _idIndex;
        long scheduleIdIndex;
        long selfScheduleIdIndex;
        long masterIdIndex;
        long memberIdIndex;
        long createTimestampIndex;
        long updateTimestampIndex;
        long contentIndex;
        long readIndex;
        long userIndex;
        long masterIndex;
        long typeIndex;
        long maxColumnIndexValue;

        ScheduleHistoryModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScheduleHistoryModel");
            this._idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.scheduleIdIndex = addColumnDetails("scheduleId", "scheduleId", objectSchemaInfo);
            this.selfScheduleIdIndex = addColumnDetails("selfScheduleId", "selfScheduleId", objectSchemaInfo);
            this.masterIdIndex = addColumnDetails("masterId", "masterId", objectSchemaInfo);
            this.memberIdIndex = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.createTimestampIndex = addColumnDetails("createTimestamp", "createTimestamp", objectSchemaInfo);
            this.updateTimestampIndex = addColumnDetails("updateTimestamp", "updateTimestamp", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.readIndex = addColumnDetails("read", "read", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.masterIndex = addColumnDetails("master", "master", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ScheduleHistoryModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScheduleHistoryModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScheduleHistoryModelColumnInfo src = (ScheduleHistoryModelColumnInfo) rawSrc;
            final ScheduleHistoryModelColumnInfo dst = (ScheduleHistoryModelColumnInfo) rawDst;
            dst._idIndex = src._idIndex;
            dst.scheduleIdIndex = src.scheduleIdIndex;
            dst.selfScheduleIdIndex = src.selfScheduleIdIndex;
            dst.masterIdIndex = src.masterIdIndex;
            dst.memberIdIndex = src.memberIdIndex;
            dst.createTimestampIndex = src.createTimestampIndex;
            dst.updateTimestampIndex = src.updateTimestampIndex;
            dst.contentIndex = src.contentIndex;
            dst.readIndex = src.readIndex;
            dst.userIndex = src.userIndex;
            dst.masterIndex = src.masterIndex;
            dst.typeIndex = src.typeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ScheduleHistoryModelColumnInfo columnInfo;
    private ProxyState<ScheduleHistoryModel> proxyState;

    com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ScheduleHistoryModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScheduleHistoryModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idIndex);
    }

    public void realmSet$_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$scheduleId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scheduleIdIndex);
    }

    public void realmSet$scheduleId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scheduleIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scheduleIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$selfScheduleId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.selfScheduleIdIndex);
    }

    public void realmSet$selfScheduleId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.selfScheduleIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.selfScheduleIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$masterId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.masterIdIndex);
    }

    public void realmSet$masterId(int value) {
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
    public int realmGet$memberId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.memberIdIndex);
    }

    public void realmSet$memberId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.memberIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.memberIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$createTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimestampIndex);
    }

    public void realmSet$createTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$updateTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimestampIndex);
    }

    public void realmSet$updateTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimestampIndex, value);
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
    public boolean realmGet$read() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.readIndex);
    }

    public void realmSet$read(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.readIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.readIndex, value);
    }

    public UserDBModel realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserDBModel.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$user(UserDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.userIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.userIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.userIndex, row.getIndex());
    }

    public UserDBModel realmGet$master() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.masterIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserDBModel.class, proxyState.getRow$realm().getLink(columnInfo.masterIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$master(UserDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("master")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.masterIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.masterIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.masterIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.masterIndex, row.getIndex());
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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScheduleHistoryModel", 12, 0);
        builder.addPersistedProperty("_id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("scheduleId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("selfScheduleId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("masterId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("memberId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("read", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "UserDBModel");
        builder.addPersistedLinkProperty("master", RealmFieldType.OBJECT, "UserDBModel");
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ScheduleHistoryModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScheduleHistoryModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ScheduleHistoryModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ScheduleHistoryModel";
    }

    @SuppressWarnings("cast")
    public static ScheduleHistoryModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(2);
        ScheduleHistoryModel obj = null;
        if (update) {
            Table table = realm.getTable(ScheduleHistoryModel.class);
            ScheduleHistoryModelColumnInfo columnInfo = (ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class);
            long pkColumnIndex = columnInfo._idIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("master")) {
                excludeFields.add("master");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy) realm.createObjectInternal(ScheduleHistoryModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy) realm.createObjectInternal(ScheduleHistoryModel.class, json.getString("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        final com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) obj;
        if (json.has("scheduleId")) {
            if (json.isNull("scheduleId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleId' to null.");
            } else {
                objProxy.realmSet$scheduleId((int) json.getInt("scheduleId"));
            }
        }
        if (json.has("selfScheduleId")) {
            if (json.isNull("selfScheduleId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'selfScheduleId' to null.");
            } else {
                objProxy.realmSet$selfScheduleId((int) json.getInt("selfScheduleId"));
            }
        }
        if (json.has("masterId")) {
            if (json.isNull("masterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
            } else {
                objProxy.realmSet$masterId((int) json.getInt("masterId"));
            }
        }
        if (json.has("memberId")) {
            if (json.isNull("memberId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberId' to null.");
            } else {
                objProxy.realmSet$memberId((int) json.getInt("memberId"));
            }
        }
        if (json.has("createTimestamp")) {
            if (json.isNull("createTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTimestamp' to null.");
            } else {
                objProxy.realmSet$createTimestamp((long) json.getLong("createTimestamp"));
            }
        }
        if (json.has("updateTimestamp")) {
            if (json.isNull("updateTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTimestamp' to null.");
            } else {
                objProxy.realmSet$updateTimestamp((long) json.getLong("updateTimestamp"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("read")) {
            if (json.isNull("read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
            } else {
                objProxy.realmSet$read((boolean) json.getBoolean("read"));
            }
        }
        if (json.has("user")) {
            if (json.isNull("user")) {
                objProxy.realmSet$user(null);
            } else {
                UserDBModel userObj = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                objProxy.realmSet$user(userObj);
            }
        }
        if (json.has("master")) {
            if (json.isNull("master")) {
                objProxy.realmSet$master(null);
            } else {
                UserDBModel masterObj = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("master"), update);
                objProxy.realmSet$master(masterObj);
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ScheduleHistoryModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ScheduleHistoryModel obj = new ScheduleHistoryModel();
        final com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("scheduleId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scheduleId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleId' to null.");
                }
            } else if (name.equals("selfScheduleId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$selfScheduleId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'selfScheduleId' to null.");
                }
            } else if (name.equals("masterId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$masterId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
                }
            } else if (name.equals("memberId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberId' to null.");
                }
            } else if (name.equals("createTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTimestamp' to null.");
                }
            } else if (name.equals("updateTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTimestamp' to null.");
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("read")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$read((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
                }
            } else if (name.equals("user")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserDBModel userObj = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$user(userObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$user(null);
                }
            } else if (name.equals("master")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserDBModel masterObj = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$master(masterObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$master(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy obj = new com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ScheduleHistoryModel copyOrUpdate(Realm realm, ScheduleHistoryModelColumnInfo columnInfo, ScheduleHistoryModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ScheduleHistoryModel) cachedRealmObject;
        }

        ScheduleHistoryModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ScheduleHistoryModel.class);
            long pkColumnIndex = columnInfo._idIndex;
            String value = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$_id();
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
                    realmObject = new com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ScheduleHistoryModel copy(Realm realm, ScheduleHistoryModelColumnInfo columnInfo, ScheduleHistoryModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduleHistoryModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ScheduleHistoryModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo._idIndex, realmObjectSource.realmGet$_id());
        builder.addInteger(columnInfo.scheduleIdIndex, realmObjectSource.realmGet$scheduleId());
        builder.addInteger(columnInfo.selfScheduleIdIndex, realmObjectSource.realmGet$selfScheduleId());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addInteger(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addInteger(columnInfo.createTimestampIndex, realmObjectSource.realmGet$createTimestamp());
        builder.addInteger(columnInfo.updateTimestampIndex, realmObjectSource.realmGet$updateTimestamp());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addBoolean(columnInfo.readIndex, realmObjectSource.realmGet$read());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserDBModel userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            UserDBModel cacheuser = (UserDBModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                realmObjectCopy.realmSet$user(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), userObj, update, cache, flags));
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserDBModel masterObj = realmObjectSource.realmGet$master();
        if (masterObj == null) {
            realmObjectCopy.realmSet$master(null);
        } else {
            UserDBModel cachemaster = (UserDBModel) cache.get(masterObj);
            if (cachemaster != null) {
                realmObjectCopy.realmSet$master(cachemaster);
            } else {
                realmObjectCopy.realmSet$master(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), masterObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ScheduleHistoryModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleHistoryModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleHistoryModelColumnInfo columnInfo = (ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$_id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$scheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.selfScheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$selfScheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$masterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.memberIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$memberId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$createTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$updateTimestamp(), false);
        String realmGet$content = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$read(), false);
        UserDBModel userObj = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }
        UserDBModel masterObj = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$master();
        if (masterObj != null) {
            Long cachemaster = cache.get(masterObj);
            if (cachemaster == null) {
                cachemaster = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, masterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.masterIndex, rowIndex, cachemaster, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$type(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleHistoryModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleHistoryModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ScheduleHistoryModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleHistoryModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleHistoryModelColumnInfo columnInfo = (ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$_id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$scheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.selfScheduleIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$selfScheduleId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$masterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.memberIdIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$memberId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$createTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$updateTimestamp(), false);
        String realmGet$content = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$read(), false);
        UserDBModel userObj = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }
        UserDBModel masterObj = ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$master();
        if (masterObj != null) {
            Long cachemaster = cache.get(masterObj);
            if (cachemaster == null) {
                cachemaster = com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, masterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.masterIndex, rowIndex, cachemaster, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.masterIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) object).realmGet$type(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleHistoryModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleHistoryModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ScheduleHistoryModel createDetachedCopy(ScheduleHistoryModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScheduleHistoryModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScheduleHistoryModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ScheduleHistoryModel) cachedObject.object;
            }
            unmanagedObject = (ScheduleHistoryModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$scheduleId(realmSource.realmGet$scheduleId());
        unmanagedCopy.realmSet$selfScheduleId(realmSource.realmGet$selfScheduleId());
        unmanagedCopy.realmSet$masterId(realmSource.realmGet$masterId());
        unmanagedCopy.realmSet$memberId(realmSource.realmGet$memberId());
        unmanagedCopy.realmSet$createTimestamp(realmSource.realmGet$createTimestamp());
        unmanagedCopy.realmSet$updateTimestamp(realmSource.realmGet$updateTimestamp());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$read(realmSource.realmGet$read());

        // Deep copy of user
        unmanagedCopy.realmSet$user(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of master
        unmanagedCopy.realmSet$master(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$master(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        return unmanagedObject;
    }

    static ScheduleHistoryModel update(Realm realm, ScheduleHistoryModelColumnInfo columnInfo, ScheduleHistoryModel realmObject, ScheduleHistoryModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ScheduleHistoryModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo._idIndex, realmObjectSource.realmGet$_id());
        builder.addInteger(columnInfo.scheduleIdIndex, realmObjectSource.realmGet$scheduleId());
        builder.addInteger(columnInfo.selfScheduleIdIndex, realmObjectSource.realmGet$selfScheduleId());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addInteger(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addInteger(columnInfo.createTimestampIndex, realmObjectSource.realmGet$createTimestamp());
        builder.addInteger(columnInfo.updateTimestampIndex, realmObjectSource.realmGet$updateTimestamp());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addBoolean(columnInfo.readIndex, realmObjectSource.realmGet$read());

        UserDBModel userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userIndex);
        } else {
            UserDBModel cacheuser = (UserDBModel) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userIndex, cacheuser);
            } else {
                builder.addObject(columnInfo.userIndex, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), userObj, true, cache, flags));
            }
        }

        UserDBModel masterObj = realmObjectSource.realmGet$master();
        if (masterObj == null) {
            builder.addNull(columnInfo.masterIndex);
        } else {
            UserDBModel cachemaster = (UserDBModel) cache.get(masterObj);
            if (cachemaster != null) {
                builder.addObject(columnInfo.masterIndex, cachemaster);
            } else {
                builder.addObject(columnInfo.masterIndex, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), masterObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ScheduleHistoryModel = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleId:");
        stringBuilder.append(realmGet$scheduleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selfScheduleId:");
        stringBuilder.append(realmGet$selfScheduleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{masterId:");
        stringBuilder.append(realmGet$masterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTimestamp:");
        stringBuilder.append(realmGet$createTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTimestamp:");
        stringBuilder.append(realmGet$updateTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{read:");
        stringBuilder.append(realmGet$read());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "UserDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{master:");
        stringBuilder.append(realmGet$master() != null ? "UserDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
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
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy aScheduleHistoryModel = (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aScheduleHistoryModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aScheduleHistoryModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aScheduleHistoryModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
