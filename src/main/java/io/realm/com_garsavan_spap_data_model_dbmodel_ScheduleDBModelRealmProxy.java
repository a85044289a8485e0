package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy extends ScheduleDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface {

    static final class ScheduleDBModelColumnInfo extends ColumnInfo {
        long scheIdIndex;
        long contentIndex;
        long startTimestampIndex;
        long endTimestampIndex;
        long createTimestampIndex;
        long updateTimestampIndex;
        long remindTypeJSonIndex;
        long statusIndex;
        long remarkIndex;
        long membersIndex;
        long maxColumnIndexValue;

        ScheduleDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScheduleDBModel");
            this.scheIdIndex = addColumnDetails("scheId", "scheId", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.startTimestampIndex = addColumnDetails("startTimestamp", "startTimestamp", objectSchemaInfo);
            this.endTimestampIndex = addColumnDetails("endTimestamp", "endTimestamp", objectSchemaInfo);
            this.createTimestampIndex = addColumnDetails("createTimestamp", "createTimestamp", objectSchemaInfo);
            this.updateTimestampIndex = addColumnDetails("updateTimestamp", "updateTimestamp", objectSchemaInfo);
            this.remindTypeJSonIndex = addColumnDetails("remindTypeJSon", "remindTypeJSon", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.membersIndex = addColumnDetails("members", "members", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ScheduleDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScheduleDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScheduleDBModelColumnInfo src = (ScheduleDBModelColumnInfo) rawSrc;
            final ScheduleDBModelColumnInfo dst = (ScheduleDBModelColumnInfo) rawDst;
            dst.scheIdIndex = src.scheIdIndex;
            dst.contentIndex = src.contentIndex;
            dst.startTimestampIndex = src.startTimestampIndex;
            dst.endTimestampIndex = src.endTimestampIndex;
            dst.createTimestampIndex = src.createTimestampIndex;
            dst.updateTimestampIndex = src.updateTimestampIndex;
            dst.remindTypeJSonIndex = src.remindTypeJSonIndex;
            dst.statusIndex = src.statusIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.membersIndex = src.membersIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ScheduleDBModelColumnInfo columnInfo;
    private ProxyState<ScheduleDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ScheduleDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ScheduleDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$scheId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.scheIdIndex);
    }

    public void realmSet$scheId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'scheId' cannot be changed after object was created.");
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
    public long realmGet$startTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimestampIndex);
    }

    public void realmSet$startTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$endTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.endTimestampIndex);
    }

    public void realmSet$endTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimestampIndex, value);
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
    public String realmGet$remindTypeJSon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remindTypeJSonIndex);
    }

    public void realmSet$remindTypeJSon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remindTypeJSonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remindTypeJSonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remindTypeJSonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remindTypeJSonIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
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

    @SuppressWarnings("cast")
    public String realmGet$members() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.membersIndex);
    }

    public void realmSet$members(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.membersIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.membersIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.membersIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.membersIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScheduleDBModel", 10, 0);
        builder.addPersistedProperty("scheId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("startTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("endTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("remindTypeJSon", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("members", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ScheduleDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScheduleDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ScheduleDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ScheduleDBModel";
    }

    @SuppressWarnings("cast")
    public static ScheduleDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        ScheduleDBModel obj = null;
        if (update) {
            Table table = realm.getTable(ScheduleDBModel.class);
            ScheduleDBModelColumnInfo columnInfo = (ScheduleDBModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleDBModel.class);
            long pkColumnIndex = columnInfo.scheIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("scheId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("scheId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ScheduleDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("scheId")) {
                if (json.isNull("scheId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy) realm.createObjectInternal(ScheduleDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy) realm.createObjectInternal(ScheduleDBModel.class, json.getLong("scheId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'scheId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) obj;
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("startTimestamp")) {
            if (json.isNull("startTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTimestamp' to null.");
            } else {
                objProxy.realmSet$startTimestamp((long) json.getLong("startTimestamp"));
            }
        }
        if (json.has("endTimestamp")) {
            if (json.isNull("endTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTimestamp' to null.");
            } else {
                objProxy.realmSet$endTimestamp((long) json.getLong("endTimestamp"));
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
        if (json.has("remindTypeJSon")) {
            if (json.isNull("remindTypeJSon")) {
                objProxy.realmSet$remindTypeJSon(null);
            } else {
                objProxy.realmSet$remindTypeJSon((String) json.getString("remindTypeJSon"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("members")) {
            if (json.isNull("members")) {
                objProxy.realmSet$members(null);
            } else {
                objProxy.realmSet$members((String) json.getString("members"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ScheduleDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ScheduleDBModel obj = new ScheduleDBModel();
        final com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("scheId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scheId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scheId' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("startTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTimestamp' to null.");
                }
            } else if (name.equals("endTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTimestamp' to null.");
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
            } else if (name.equals("remindTypeJSon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remindTypeJSon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remindTypeJSon(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                }
            } else if (name.equals("members")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$members((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$members(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'scheId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ScheduleDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ScheduleDBModel copyOrUpdate(Realm realm, ScheduleDBModelColumnInfo columnInfo, ScheduleDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ScheduleDBModel) cachedRealmObject;
        }

        ScheduleDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ScheduleDBModel.class);
            long pkColumnIndex = columnInfo.scheIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$scheId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ScheduleDBModel copy(Realm realm, ScheduleDBModelColumnInfo columnInfo, ScheduleDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduleDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ScheduleDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.scheIdIndex, realmObjectSource.realmGet$scheId());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.startTimestampIndex, realmObjectSource.realmGet$startTimestamp());
        builder.addInteger(columnInfo.endTimestampIndex, realmObjectSource.realmGet$endTimestamp());
        builder.addInteger(columnInfo.createTimestampIndex, realmObjectSource.realmGet$createTimestamp());
        builder.addInteger(columnInfo.updateTimestampIndex, realmObjectSource.realmGet$updateTimestamp());
        builder.addString(columnInfo.remindTypeJSonIndex, realmObjectSource.realmGet$remindTypeJSon());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addString(columnInfo.membersIndex, realmObjectSource.realmGet$members());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ScheduleDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleDBModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleDBModelColumnInfo columnInfo = (ScheduleDBModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleDBModel.class);
        long pkColumnIndex = columnInfo.scheIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$scheId();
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
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$startTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$endTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$createTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$updateTimestamp(), false);
        String realmGet$remindTypeJSon = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$remindTypeJSon();
        if (realmGet$remindTypeJSon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remindTypeJSonIndex, rowIndex, realmGet$remindTypeJSon, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        String realmGet$members = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$members();
        if (realmGet$members != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membersIndex, rowIndex, realmGet$members, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleDBModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ScheduleDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleDBModel.class);
        long tableNativePtr = table.getNativePtr();
        ScheduleDBModelColumnInfo columnInfo = (ScheduleDBModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleDBModel.class);
        long pkColumnIndex = columnInfo.scheIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$scheId();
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
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$startTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$endTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$createTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$updateTimestamp(), false);
        String realmGet$remindTypeJSon = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$remindTypeJSon();
        if (realmGet$remindTypeJSon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remindTypeJSonIndex, rowIndex, realmGet$remindTypeJSon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remindTypeJSonIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        String realmGet$members = ((com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) object).realmGet$members();
        if (realmGet$members != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membersIndex, rowIndex, realmGet$members, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.membersIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ScheduleDBModel object = null;
        while (objects.hasNext()) {
            object = (ScheduleDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ScheduleDBModel createDetachedCopy(ScheduleDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScheduleDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScheduleDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ScheduleDBModel) cachedObject.object;
            }
            unmanagedObject = (ScheduleDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$scheId(realmSource.realmGet$scheId());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$startTimestamp(realmSource.realmGet$startTimestamp());
        unmanagedCopy.realmSet$endTimestamp(realmSource.realmGet$endTimestamp());
        unmanagedCopy.realmSet$createTimestamp(realmSource.realmGet$createTimestamp());
        unmanagedCopy.realmSet$updateTimestamp(realmSource.realmGet$updateTimestamp());
        unmanagedCopy.realmSet$remindTypeJSon(realmSource.realmGet$remindTypeJSon());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$members(realmSource.realmGet$members());

        return unmanagedObject;
    }

    static ScheduleDBModel update(Realm realm, ScheduleDBModelColumnInfo columnInfo, ScheduleDBModel realmObject, ScheduleDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ScheduleDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.scheIdIndex, realmObjectSource.realmGet$scheId());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.startTimestampIndex, realmObjectSource.realmGet$startTimestamp());
        builder.addInteger(columnInfo.endTimestampIndex, realmObjectSource.realmGet$endTimestamp());
        builder.addInteger(columnInfo.createTimestampIndex, realmObjectSource.realmGet$createTimestamp());
        builder.addInteger(columnInfo.updateTimestampIndex, realmObjectSource.realmGet$updateTimestamp());
        builder.addString(columnInfo.remindTypeJSonIndex, realmObjectSource.realmGet$remindTypeJSon());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addString(columnInfo.membersIndex, realmObjectSource.realmGet$members());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ScheduleDBModel = proxy[");
        stringBuilder.append("{scheId:");
        stringBuilder.append(realmGet$scheId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTimestamp:");
        stringBuilder.append(realmGet$startTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTimestamp:");
        stringBuilder.append(realmGet$endTimestamp());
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
        stringBuilder.append("{remindTypeJSon:");
        stringBuilder.append(realmGet$remindTypeJSon() != null ? realmGet$remindTypeJSon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append(realmGet$members() != null ? realmGet$members() : "null");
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
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy aScheduleDBModel = (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aScheduleDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aScheduleDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aScheduleDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
