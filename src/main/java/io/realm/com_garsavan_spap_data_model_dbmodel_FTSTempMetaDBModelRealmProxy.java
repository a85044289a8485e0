package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy extends FTSTempMetaDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface {

    static final class FTSTempMetaDBModelColumnInfo extends ColumnInfo {
        long indexIdIndex;
        long typeIndex;
        long subTypeIndex;
        long busItemIdIndex;
        long timestampIndex;
        long statusIndex;
        long contentIndex;
        long isDisabledIndex;
        long maxColumnIndexValue;

        FTSTempMetaDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FTSTempMetaDBModel");
            this.indexIdIndex = addColumnDetails("indexId", "indexId", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.subTypeIndex = addColumnDetails("subType", "subType", objectSchemaInfo);
            this.busItemIdIndex = addColumnDetails("busItemId", "busItemId", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.isDisabledIndex = addColumnDetails("isDisabled", "isDisabled", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        FTSTempMetaDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FTSTempMetaDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FTSTempMetaDBModelColumnInfo src = (FTSTempMetaDBModelColumnInfo) rawSrc;
            final FTSTempMetaDBModelColumnInfo dst = (FTSTempMetaDBModelColumnInfo) rawDst;
            dst.indexIdIndex = src.indexIdIndex;
            dst.typeIndex = src.typeIndex;
            dst.subTypeIndex = src.subTypeIndex;
            dst.busItemIdIndex = src.busItemIdIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.statusIndex = src.statusIndex;
            dst.contentIndex = src.contentIndex;
            dst.isDisabledIndex = src.isDisabledIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private FTSTempMetaDBModelColumnInfo columnInfo;
    private ProxyState<FTSTempMetaDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FTSTempMetaDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<FTSTempMetaDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$indexId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.indexIdIndex);
    }

    public void realmSet$indexId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'indexId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    public void realmSet$type(long value) {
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
    public long realmGet$subType() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.subTypeIndex);
    }

    public void realmSet$subType(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$busItemId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busItemIdIndex);
    }

    public void realmSet$busItemId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.busItemIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.busItemIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.busItemIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.busItemIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    public void realmSet$status(long value) {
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
    public boolean realmGet$isDisabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDisabledIndex);
    }

    public void realmSet$isDisabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDisabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDisabledIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FTSTempMetaDBModel", 8, 0);
        builder.addPersistedProperty("indexId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("subType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("busItemId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDisabled", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FTSTempMetaDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FTSTempMetaDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FTSTempMetaDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FTSTempMetaDBModel";
    }

    @SuppressWarnings("cast")
    public static FTSTempMetaDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        FTSTempMetaDBModel obj = null;
        if (update) {
            Table table = realm.getTable(FTSTempMetaDBModel.class);
            FTSTempMetaDBModelColumnInfo columnInfo = (FTSTempMetaDBModelColumnInfo) realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class);
            long pkColumnIndex = columnInfo.indexIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("indexId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("indexId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("indexId")) {
                if (json.isNull("indexId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy) realm.createObjectInternal(FTSTempMetaDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy) realm.createObjectInternal(FTSTempMetaDBModel.class, json.getString("indexId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'indexId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) obj;
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((long) json.getLong("type"));
            }
        }
        if (json.has("subType")) {
            if (json.isNull("subType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subType' to null.");
            } else {
                objProxy.realmSet$subType((long) json.getLong("subType"));
            }
        }
        if (json.has("busItemId")) {
            if (json.isNull("busItemId")) {
                objProxy.realmSet$busItemId(null);
            } else {
                objProxy.realmSet$busItemId((String) json.getString("busItemId"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((long) json.getLong("status"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("isDisabled")) {
            if (json.isNull("isDisabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
            } else {
                objProxy.realmSet$isDisabled((boolean) json.getBoolean("isDisabled"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static FTSTempMetaDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final FTSTempMetaDBModel obj = new FTSTempMetaDBModel();
        final com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("indexId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$indexId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$indexId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else if (name.equals("subType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subType((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subType' to null.");
                }
            } else if (name.equals("busItemId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$busItemId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$busItemId(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("isDisabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDisabled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'indexId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static FTSTempMetaDBModel copyOrUpdate(Realm realm, FTSTempMetaDBModelColumnInfo columnInfo, FTSTempMetaDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (FTSTempMetaDBModel) cachedRealmObject;
        }

        FTSTempMetaDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FTSTempMetaDBModel.class);
            long pkColumnIndex = columnInfo.indexIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$indexId();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static FTSTempMetaDBModel copy(Realm realm, FTSTempMetaDBModelColumnInfo columnInfo, FTSTempMetaDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FTSTempMetaDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(FTSTempMetaDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.indexIdIndex, realmObjectSource.realmGet$indexId());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.subTypeIndex, realmObjectSource.realmGet$subType());
        builder.addString(columnInfo.busItemIdIndex, realmObjectSource.realmGet$busItemId());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addBoolean(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, FTSTempMetaDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FTSTempMetaDBModel.class);
        long tableNativePtr = table.getNativePtr();
        FTSTempMetaDBModelColumnInfo columnInfo = (FTSTempMetaDBModelColumnInfo) realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class);
        long pkColumnIndex = columnInfo.indexIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$indexId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subTypeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$subType(), false);
        String realmGet$busItemId = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$busItemId();
        if (realmGet$busItemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.busItemIdIndex, rowIndex, realmGet$busItemId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        FTSTempMetaDBModel object = null;
        while (objects.hasNext()) {
            object = (FTSTempMetaDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, FTSTempMetaDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FTSTempMetaDBModel.class);
        long tableNativePtr = table.getNativePtr();
        FTSTempMetaDBModelColumnInfo columnInfo = (FTSTempMetaDBModelColumnInfo) realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class);
        long pkColumnIndex = columnInfo.indexIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$indexId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subTypeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$subType(), false);
        String realmGet$busItemId = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$busItemId();
        if (realmGet$busItemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.busItemIdIndex, rowIndex, realmGet$busItemId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.busItemIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        FTSTempMetaDBModel object = null;
        while (objects.hasNext()) {
            object = (FTSTempMetaDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static FTSTempMetaDBModel createDetachedCopy(FTSTempMetaDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FTSTempMetaDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FTSTempMetaDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FTSTempMetaDBModel) cachedObject.object;
            }
            unmanagedObject = (FTSTempMetaDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$indexId(realmSource.realmGet$indexId());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$subType(realmSource.realmGet$subType());
        unmanagedCopy.realmSet$busItemId(realmSource.realmGet$busItemId());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$isDisabled(realmSource.realmGet$isDisabled());

        return unmanagedObject;
    }

    static FTSTempMetaDBModel update(Realm realm, FTSTempMetaDBModelColumnInfo columnInfo, FTSTempMetaDBModel realmObject, FTSTempMetaDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(FTSTempMetaDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.indexIdIndex, realmObjectSource.realmGet$indexId());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.subTypeIndex, realmObjectSource.realmGet$subType());
        builder.addString(columnInfo.busItemIdIndex, realmObjectSource.realmGet$busItemId());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addBoolean(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FTSTempMetaDBModel = proxy[");
        stringBuilder.append("{indexId:");
        stringBuilder.append(realmGet$indexId() != null ? realmGet$indexId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subType:");
        stringBuilder.append(realmGet$subType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{busItemId:");
        stringBuilder.append(realmGet$busItemId() != null ? realmGet$busItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDisabled:");
        stringBuilder.append(realmGet$isDisabled());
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
        com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy aFTSTempMetaDBModel = (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFTSTempMetaDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFTSTempMetaDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aFTSTempMetaDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
