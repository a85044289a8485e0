package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.TopUsageTime;
import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy extends TopUsageTimeDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface {

    static final class TopUsageTimeDBModelColumnInfo extends ColumnInfo {
        long timestampIndex;
        long usageTimesIndex;
        long maxColumnIndexValue;

        TopUsageTimeDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TopUsageTimeDBModel");
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.usageTimesIndex = addColumnDetails("usageTimes", "usageTimes", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        TopUsageTimeDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TopUsageTimeDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TopUsageTimeDBModelColumnInfo src = (TopUsageTimeDBModelColumnInfo) rawSrc;
            final TopUsageTimeDBModelColumnInfo dst = (TopUsageTimeDBModelColumnInfo) rawDst;
            dst.timestampIndex = src.timestampIndex;
            dst.usageTimesIndex = src.usageTimesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private TopUsageTimeDBModelColumnInfo columnInfo;
    private ProxyState<TopUsageTimeDBModel> proxyState;
    private RealmList<TopUsageTime> usageTimesRealmList;

    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TopUsageTimeDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TopUsageTimeDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'timestamp' cannot be changed after object was created.");
    }

    public RealmList<TopUsageTime> realmGet$usageTimes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (usageTimesRealmList != null) {
            return usageTimesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.usageTimesIndex);
            usageTimesRealmList = new RealmList<TopUsageTime>(TopUsageTime.class, osList, proxyState.getRealm$realm());
            return usageTimesRealmList;
        }
    }

    public void realmSet$usageTimes(RealmList<TopUsageTime> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("usageTimes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<TopUsageTime> original = value;
                value = new RealmList<TopUsageTime>();
                for (TopUsageTime item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.usageTimesIndex);
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TopUsageTimeDBModel", 2, 0);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("usageTimes", RealmFieldType.LIST, "TopUsageTime");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TopUsageTimeDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TopUsageTimeDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TopUsageTimeDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TopUsageTimeDBModel";
    }

    @SuppressWarnings("cast")
    public static TopUsageTimeDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        TopUsageTimeDBModel obj = null;
        if (update) {
            Table table = realm.getTable(TopUsageTimeDBModel.class);
            TopUsageTimeDBModelColumnInfo columnInfo = (TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class);
            long pkColumnIndex = columnInfo.timestampIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("timestamp")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("timestamp"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("usageTimes")) {
                excludeFields.add("usageTimes");
            }
            if (json.has("timestamp")) {
                if (json.isNull("timestamp")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy) realm.createObjectInternal(TopUsageTimeDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy) realm.createObjectInternal(TopUsageTimeDBModel.class, json.getLong("timestamp"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timestamp'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) obj;
        if (json.has("usageTimes")) {
            if (json.isNull("usageTimes")) {
                objProxy.realmSet$usageTimes(null);
            } else {
                objProxy.realmGet$usageTimes().clear();
                JSONArray array = json.getJSONArray("usageTimes");
                for (int i = 0; i < array.length(); i++) {
                    TopUsageTime item = com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$usageTimes().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TopUsageTimeDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final TopUsageTimeDBModel obj = new TopUsageTimeDBModel();
        final com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("usageTimes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usageTimes(new RealmList<TopUsageTime>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TopUsageTime item = com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$usageTimes().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usageTimes(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timestamp'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static TopUsageTimeDBModel copyOrUpdate(Realm realm, TopUsageTimeDBModelColumnInfo columnInfo, TopUsageTimeDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (TopUsageTimeDBModel) cachedRealmObject;
        }

        TopUsageTimeDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TopUsageTimeDBModel.class);
            long pkColumnIndex = columnInfo.timestampIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) object).realmGet$timestamp());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static TopUsageTimeDBModel copy(Realm realm, TopUsageTimeDBModelColumnInfo columnInfo, TopUsageTimeDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TopUsageTimeDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(TopUsageTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<TopUsageTime> usageTimesList = realmObjectSource.realmGet$usageTimes();
        if (usageTimesList != null) {
            RealmList<TopUsageTime> usageTimesRealmList = realmObjectCopy.realmGet$usageTimes();
            usageTimesRealmList.clear();
            for (int i = 0; i < usageTimesList.size(); i++) {
                TopUsageTime usageTimesItem = usageTimesList.get(i);
                TopUsageTime cacheusageTimes = (TopUsageTime) cache.get(usageTimesItem);
                if (cacheusageTimes != null) {
                    usageTimesRealmList.add(cacheusageTimes);
                } else {
                    usageTimesRealmList.add(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), usageTimesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, TopUsageTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TopUsageTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        TopUsageTimeDBModelColumnInfo columnInfo = (TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class);
        long pkColumnIndex = columnInfo.timestampIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) object).realmGet$timestamp();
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
        OsList usageTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.usageTimesIndex);
        RealmList<TopUsageTime> usageTimesList = ((com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) object).realmGet$usageTimes();
        if (usageTimesList != null) {
            for (TopUsageTime usageTimesItem : usageTimesList) {
                Long cacheItemIndexusageTimes = cache.get(usageTimesItem);
                if (cacheItemIndexusageTimes == null) {
                    cacheItemIndexusageTimes = com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, usageTimesItem, cache);
                }
                usageTimesOsList.addRow(cacheItemIndexusageTimes);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        TopUsageTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (TopUsageTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, TopUsageTimeDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TopUsageTimeDBModel.class);
        long tableNativePtr = table.getNativePtr();
        TopUsageTimeDBModelColumnInfo columnInfo = (TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class);
        long pkColumnIndex = columnInfo.timestampIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) object).realmGet$timestamp();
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
        OsList usageTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.usageTimesIndex);
        RealmList<TopUsageTime> usageTimesList = ((com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) object).realmGet$usageTimes();
        usageTimesOsList.removeAll();
        if (usageTimesList != null) {
            for (TopUsageTime usageTimesItem : usageTimesList) {
                Long cacheItemIndexusageTimes = cache.get(usageTimesItem);
                if (cacheItemIndexusageTimes == null) {
                    cacheItemIndexusageTimes = com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, usageTimesItem, cache);
                }
                usageTimesOsList.addRow(cacheItemIndexusageTimes);
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        TopUsageTimeDBModel object = null;
        while (objects.hasNext()) {
            object = (TopUsageTimeDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static TopUsageTimeDBModel createDetachedCopy(TopUsageTimeDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TopUsageTimeDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TopUsageTimeDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TopUsageTimeDBModel) cachedObject.object;
            }
            unmanagedObject = (TopUsageTimeDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        // Deep copy of usageTimes
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$usageTimes(null);
        } else {
            RealmList<TopUsageTime> managedusageTimesList = realmSource.realmGet$usageTimes();
            RealmList<TopUsageTime> unmanagedusageTimesList = new RealmList<TopUsageTime>();
            unmanagedCopy.realmSet$usageTimes(unmanagedusageTimesList);
            int nextDepth = currentDepth + 1;
            int size = managedusageTimesList.size();
            for (int i = 0; i < size; i++) {
                TopUsageTime item = com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createDetachedCopy(managedusageTimesList.get(i), nextDepth, maxDepth, cache);
                unmanagedusageTimesList.add(item);
            }
        }

        return unmanagedObject;
    }

    static TopUsageTimeDBModel update(Realm realm, TopUsageTimeDBModelColumnInfo columnInfo, TopUsageTimeDBModel realmObject, TopUsageTimeDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(TopUsageTimeDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());

        RealmList<TopUsageTime> usageTimesList = realmObjectSource.realmGet$usageTimes();
        if (usageTimesList != null) {
            RealmList<TopUsageTime> usageTimesManagedCopy = new RealmList<TopUsageTime>();
            for (int i = 0; i < usageTimesList.size(); i++) {
                TopUsageTime usageTimesItem = usageTimesList.get(i);
                TopUsageTime cacheusageTimes = (TopUsageTime) cache.get(usageTimesItem);
                if (cacheusageTimes != null) {
                    usageTimesManagedCopy.add(cacheusageTimes);
                } else {
                    usageTimesManagedCopy.add(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), usageTimesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.usageTimesIndex, usageTimesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.usageTimesIndex, new RealmList<TopUsageTime>());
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
        StringBuilder stringBuilder = new StringBuilder("TopUsageTimeDBModel = proxy[");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageTimes:");
        stringBuilder.append("RealmList<TopUsageTime>[").append(realmGet$usageTimes().size()).append("]");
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
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy aTopUsageTimeDBModel = (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTopUsageTimeDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTopUsageTimeDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aTopUsageTimeDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
