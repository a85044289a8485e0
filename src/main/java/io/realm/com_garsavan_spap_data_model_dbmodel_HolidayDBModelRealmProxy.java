package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.HolidayDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy extends HolidayDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface {

    static final class HolidayDBModelColumnInfo extends ColumnInfo {
        long idIndex;
        long yearIndex;
        long monthIndex;
        long dateIndex;
        long dayIndex;
        long dayOfWeekIndex;
        long dayOfMonthIndex;
        long dayOfYearIndex;
        long statusIndex;
        long maxColumnIndexValue;

        HolidayDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HolidayDBModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
            this.monthIndex = addColumnDetails("month", "month", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.dayIndex = addColumnDetails("day", "day", objectSchemaInfo);
            this.dayOfWeekIndex = addColumnDetails("dayOfWeek", "dayOfWeek", objectSchemaInfo);
            this.dayOfMonthIndex = addColumnDetails("dayOfMonth", "dayOfMonth", objectSchemaInfo);
            this.dayOfYearIndex = addColumnDetails("dayOfYear", "dayOfYear", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        HolidayDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HolidayDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HolidayDBModelColumnInfo src = (HolidayDBModelColumnInfo) rawSrc;
            final HolidayDBModelColumnInfo dst = (HolidayDBModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.yearIndex = src.yearIndex;
            dst.monthIndex = src.monthIndex;
            dst.dateIndex = src.dateIndex;
            dst.dayIndex = src.dayIndex;
            dst.dayOfWeekIndex = src.dayOfWeekIndex;
            dst.dayOfMonthIndex = src.dayOfMonthIndex;
            dst.dayOfYearIndex = src.dayOfYearIndex;
            dst.statusIndex = src.statusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private HolidayDBModelColumnInfo columnInfo;
    private ProxyState<HolidayDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (HolidayDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<HolidayDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$year() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.yearIndex);
    }

    public void realmSet$year(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.yearIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.yearIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$month() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.monthIndex);
    }

    public void realmSet$month(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.monthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.monthIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dateIndex);
    }

    public void realmSet$date(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayIndex);
    }

    public void realmSet$day(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dayOfWeek() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayOfWeekIndex);
    }

    public void realmSet$dayOfWeek(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dayOfWeekIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayOfWeekIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dayOfMonth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayOfMonthIndex);
    }

    public void realmSet$dayOfMonth(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dayOfMonthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayOfMonthIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$dayOfYear() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayOfYearIndex);
    }

    public void realmSet$dayOfYear(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dayOfYearIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayOfYearIndex, value);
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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HolidayDBModel", 9, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("year", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("month", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("day", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("dayOfWeek", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("dayOfMonth", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("dayOfYear", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static HolidayDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HolidayDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "HolidayDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HolidayDBModel";
    }

    @SuppressWarnings("cast")
    public static HolidayDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        HolidayDBModel obj = null;
        if (update) {
            Table table = realm.getTable(HolidayDBModel.class);
            HolidayDBModelColumnInfo columnInfo = (HolidayDBModelColumnInfo) realm.getSchema().getColumnInfo(HolidayDBModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HolidayDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy) realm.createObjectInternal(HolidayDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy) realm.createObjectInternal(HolidayDBModel.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) obj;
        if (json.has("year")) {
            if (json.isNull("year")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
            } else {
                objProxy.realmSet$year((int) json.getInt("year"));
            }
        }
        if (json.has("month")) {
            if (json.isNull("month")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'month' to null.");
            } else {
                objProxy.realmSet$month((int) json.getInt("month"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                objProxy.realmSet$date((int) json.getInt("date"));
            }
        }
        if (json.has("day")) {
            if (json.isNull("day")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
            } else {
                objProxy.realmSet$day((int) json.getInt("day"));
            }
        }
        if (json.has("dayOfWeek")) {
            if (json.isNull("dayOfWeek")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfWeek' to null.");
            } else {
                objProxy.realmSet$dayOfWeek((int) json.getInt("dayOfWeek"));
            }
        }
        if (json.has("dayOfMonth")) {
            if (json.isNull("dayOfMonth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfMonth' to null.");
            } else {
                objProxy.realmSet$dayOfMonth((int) json.getInt("dayOfMonth"));
            }
        }
        if (json.has("dayOfYear")) {
            if (json.isNull("dayOfYear")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfYear' to null.");
            } else {
                objProxy.realmSet$dayOfYear((int) json.getInt("dayOfYear"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static HolidayDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final HolidayDBModel obj = new HolidayDBModel();
        final com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("year")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$year((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
                }
            } else if (name.equals("month")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$month((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'month' to null.");
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
            } else if (name.equals("day")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$day((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
                }
            } else if (name.equals("dayOfWeek")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dayOfWeek((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfWeek' to null.");
                }
            } else if (name.equals("dayOfMonth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dayOfMonth((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfMonth' to null.");
                }
            } else if (name.equals("dayOfYear")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dayOfYear((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dayOfYear' to null.");
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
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

    private static com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HolidayDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static HolidayDBModel copyOrUpdate(Realm realm, HolidayDBModelColumnInfo columnInfo, HolidayDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (HolidayDBModel) cachedRealmObject;
        }

        HolidayDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HolidayDBModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static HolidayDBModel copy(Realm realm, HolidayDBModelColumnInfo columnInfo, HolidayDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HolidayDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(HolidayDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.yearIndex, realmObjectSource.realmGet$year());
        builder.addInteger(columnInfo.monthIndex, realmObjectSource.realmGet$month());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.dayIndex, realmObjectSource.realmGet$day());
        builder.addInteger(columnInfo.dayOfWeekIndex, realmObjectSource.realmGet$dayOfWeek());
        builder.addInteger(columnInfo.dayOfMonthIndex, realmObjectSource.realmGet$dayOfMonth());
        builder.addInteger(columnInfo.dayOfYearIndex, realmObjectSource.realmGet$dayOfYear());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, HolidayDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HolidayDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HolidayDBModelColumnInfo columnInfo = (HolidayDBModelColumnInfo) realm.getSchema().getColumnInfo(HolidayDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$month(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$day(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfWeek(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfMonthIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfMonth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfYearIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$status(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        HolidayDBModel object = null;
        while (objects.hasNext()) {
            object = (HolidayDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, HolidayDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HolidayDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HolidayDBModelColumnInfo columnInfo = (HolidayDBModelColumnInfo) realm.getSchema().getColumnInfo(HolidayDBModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$id();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$month(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$day(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfWeek(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfMonthIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfMonth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayOfYearIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$dayOfYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) object).realmGet$status(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        HolidayDBModel object = null;
        while (objects.hasNext()) {
            object = (HolidayDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static HolidayDBModel createDetachedCopy(HolidayDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HolidayDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HolidayDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (HolidayDBModel) cachedObject.object;
            }
            unmanagedObject = (HolidayDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$year(realmSource.realmGet$year());
        unmanagedCopy.realmSet$month(realmSource.realmGet$month());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$day(realmSource.realmGet$day());
        unmanagedCopy.realmSet$dayOfWeek(realmSource.realmGet$dayOfWeek());
        unmanagedCopy.realmSet$dayOfMonth(realmSource.realmGet$dayOfMonth());
        unmanagedCopy.realmSet$dayOfYear(realmSource.realmGet$dayOfYear());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        return unmanagedObject;
    }

    static HolidayDBModel update(Realm realm, HolidayDBModelColumnInfo columnInfo, HolidayDBModel realmObject, HolidayDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(HolidayDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.yearIndex, realmObjectSource.realmGet$year());
        builder.addInteger(columnInfo.monthIndex, realmObjectSource.realmGet$month());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.dayIndex, realmObjectSource.realmGet$day());
        builder.addInteger(columnInfo.dayOfWeekIndex, realmObjectSource.realmGet$dayOfWeek());
        builder.addInteger(columnInfo.dayOfMonthIndex, realmObjectSource.realmGet$dayOfMonth());
        builder.addInteger(columnInfo.dayOfYearIndex, realmObjectSource.realmGet$dayOfYear());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HolidayDBModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(realmGet$year());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{month:");
        stringBuilder.append(realmGet$month());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfWeek:");
        stringBuilder.append(realmGet$dayOfWeek());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfMonth:");
        stringBuilder.append(realmGet$dayOfMonth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfYear:");
        stringBuilder.append(realmGet$dayOfYear());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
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
        com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy aHolidayDBModel = (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHolidayDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHolidayDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aHolidayDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
