package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;
import com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel;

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
public class com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy extends ServiseFocusListDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface {

    static final class ServiseFocusListDBModelColumnInfo extends ColumnInfo {
        long nameIndex;
        long descIndex;
        long serviceIdIndex;
        long updateTimeIndex;
        long headIndex;
        long maxColumnIndexValue;

        ServiseFocusListDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ServiseFocusListDBModel");
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descIndex = addColumnDetails("desc", "desc", objectSchemaInfo);
            this.serviceIdIndex = addColumnDetails("serviceId", "serviceId", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.headIndex = addColumnDetails("head", "head", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ServiseFocusListDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ServiseFocusListDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ServiseFocusListDBModelColumnInfo src = (ServiseFocusListDBModelColumnInfo) rawSrc;
            final ServiseFocusListDBModelColumnInfo dst = (ServiseFocusListDBModelColumnInfo) rawDst;
            dst.nameIndex = src.nameIndex;
            dst.descIndex = src.descIndex;
            dst.serviceIdIndex = src.serviceIdIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.headIndex = src.headIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ServiseFocusListDBModelColumnInfo columnInfo;
    private ProxyState<ServiseFocusListDBModel> proxyState;

    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ServiseFocusListDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ServiseFocusListDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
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
    public String realmGet$serviceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceIdIndex);
    }

    public void realmSet$serviceId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'serviceId' cannot be changed after object was created.");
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

    public HeardDataDBModel realmGet$head() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.headIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(HeardDataDBModel.class, proxyState.getRow$realm().getLink(columnInfo.headIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$head(HeardDataDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("head")) {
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
                row.getTable().setLink(columnInfo.headIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.headIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.headIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.headIndex, row.getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ServiseFocusListDBModel", 5, 0);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("desc", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serviceId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("head", RealmFieldType.OBJECT, "HeardDataDBModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ServiseFocusListDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiseFocusListDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ServiseFocusListDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ServiseFocusListDBModel";
    }

    @SuppressWarnings("cast")
    public static ServiseFocusListDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        ServiseFocusListDBModel obj = null;
        if (update) {
            Table table = realm.getTable(ServiseFocusListDBModel.class);
            ServiseFocusListDBModelColumnInfo columnInfo = (ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class);
            long pkColumnIndex = columnInfo.serviceIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("serviceId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("serviceId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("head")) {
                excludeFields.add("head");
            }
            if (json.has("serviceId")) {
                if (json.isNull("serviceId")) {
                    obj = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy) realm.createObjectInternal(ServiseFocusListDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy) realm.createObjectInternal(ServiseFocusListDBModel.class, json.getString("serviceId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serviceId'.");
            }
        }

        final com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                objProxy.realmSet$desc(null);
            } else {
                objProxy.realmSet$desc((String) json.getString("desc"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("head")) {
            if (json.isNull("head")) {
                objProxy.realmSet$head(null);
            } else {
                HeardDataDBModel headObj = com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("head"), update);
                objProxy.realmSet$head(headObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ServiseFocusListDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ServiseFocusListDBModel obj = new ServiseFocusListDBModel();
        final com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$desc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$desc(null);
                }
            } else if (name.equals("serviceId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serviceId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serviceId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("head")) {
                if (reader.peek() != JsonToken.NULL) {
                    HeardDataDBModel headObj = com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$head(headObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$head(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serviceId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy obj = new com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ServiseFocusListDBModel copyOrUpdate(Realm realm, ServiseFocusListDBModelColumnInfo columnInfo, ServiseFocusListDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ServiseFocusListDBModel) cachedRealmObject;
        }

        ServiseFocusListDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ServiseFocusListDBModel.class);
            long pkColumnIndex = columnInfo.serviceIdIndex;
            String value = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$serviceId();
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
                    realmObject = new com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ServiseFocusListDBModel copy(Realm realm, ServiseFocusListDBModelColumnInfo columnInfo, ServiseFocusListDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ServiseFocusListDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ServiseFocusListDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addString(columnInfo.serviceIdIndex, realmObjectSource.realmGet$serviceId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        HeardDataDBModel headObj = realmObjectSource.realmGet$head();
        if (headObj == null) {
            realmObjectCopy.realmSet$head(null);
        } else {
            HeardDataDBModel cachehead = (HeardDataDBModel) cache.get(headObj);
            if (cachehead != null) {
                realmObjectCopy.realmSet$head(cachehead);
            } else {
                realmObjectCopy.realmSet$head(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), headObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ServiseFocusListDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ServiseFocusListDBModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiseFocusListDBModelColumnInfo columnInfo = (ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class);
        long pkColumnIndex = columnInfo.serviceIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$serviceId();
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
        String realmGet$name = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$desc = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        HeardDataDBModel headObj = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$head();
        if (headObj != null) {
            Long cachehead = cache.get(headObj);
            if (cachehead == null) {
                cachehead = com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, headObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.headIndex, rowIndex, cachehead, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ServiseFocusListDBModel object = null;
        while (objects.hasNext()) {
            object = (ServiseFocusListDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ServiseFocusListDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ServiseFocusListDBModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiseFocusListDBModelColumnInfo columnInfo = (ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class);
        long pkColumnIndex = columnInfo.serviceIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$serviceId();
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
        String realmGet$name = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$desc = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        HeardDataDBModel headObj = ((com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) object).realmGet$head();
        if (headObj != null) {
            Long cachehead = cache.get(headObj);
            if (cachehead == null) {
                cachehead = com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, headObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.headIndex, rowIndex, cachehead, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.headIndex, rowIndex);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ServiseFocusListDBModel object = null;
        while (objects.hasNext()) {
            object = (ServiseFocusListDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ServiseFocusListDBModel createDetachedCopy(ServiseFocusListDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ServiseFocusListDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ServiseFocusListDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ServiseFocusListDBModel) cachedObject.object;
            }
            unmanagedObject = (ServiseFocusListDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$desc(realmSource.realmGet$desc());
        unmanagedCopy.realmSet$serviceId(realmSource.realmGet$serviceId());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());

        // Deep copy of head
        unmanagedCopy.realmSet$head(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$head(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    static ServiseFocusListDBModel update(Realm realm, ServiseFocusListDBModelColumnInfo columnInfo, ServiseFocusListDBModel realmObject, ServiseFocusListDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ServiseFocusListDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addString(columnInfo.serviceIdIndex, realmObjectSource.realmGet$serviceId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());

        HeardDataDBModel headObj = realmObjectSource.realmGet$head();
        if (headObj == null) {
            builder.addNull(columnInfo.headIndex);
        } else {
            HeardDataDBModel cachehead = (HeardDataDBModel) cache.get(headObj);
            if (cachehead != null) {
                builder.addObject(columnInfo.headIndex, cachehead);
            } else {
                builder.addObject(columnInfo.headIndex, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), headObj, true, cache, flags));
            }
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ServiseFocusListDBModel = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(realmGet$desc() != null ? realmGet$desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceId:");
        stringBuilder.append(realmGet$serviceId() != null ? realmGet$serviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{head:");
        stringBuilder.append(realmGet$head() != null ? "HeardDataDBModel" : "null");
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
        com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy aServiseFocusListDBModel = (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aServiseFocusListDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aServiseFocusListDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aServiseFocusListDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
