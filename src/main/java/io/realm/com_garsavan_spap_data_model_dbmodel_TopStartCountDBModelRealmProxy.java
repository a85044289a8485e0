package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.StartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy extends TopStartCountDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface {

    static final class TopStartCountDBModelColumnInfo extends ColumnInfo {
        long timestampIndex;
        long startCountIndex;
        long maxColumnIndexValue;

        TopStartCountDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TopStartCountDBModel");
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.startCountIndex = addColumnDetails("startCount", "startCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        TopStartCountDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TopStartCountDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TopStartCountDBModelColumnInfo src = (TopStartCountDBModelColumnInfo) rawSrc;
            final TopStartCountDBModelColumnInfo dst = (TopStartCountDBModelColumnInfo) rawDst;
            dst.timestampIndex = src.timestampIndex;
            dst.startCountIndex = src.startCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private TopStartCountDBModelColumnInfo columnInfo;
    private ProxyState<TopStartCountDBModel> proxyState;
    private RealmList<StartCountDBModel> startCountRealmList;

    com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TopStartCountDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TopStartCountDBModel>(this);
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

    public RealmList<StartCountDBModel> realmGet$startCount() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (startCountRealmList != null) {
            return startCountRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.startCountIndex);
            startCountRealmList = new RealmList<StartCountDBModel>(StartCountDBModel.class, osList, proxyState.getRealm$realm());
            return startCountRealmList;
        }
    }

    public void realmSet$startCount(RealmList<StartCountDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("startCount")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<StartCountDBModel> original = value;
                value = new RealmList<StartCountDBModel>();
                for (StartCountDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.startCountIndex);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TopStartCountDBModel", 2, 0);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("startCount", RealmFieldType.LIST, "StartCountDBModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TopStartCountDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TopStartCountDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TopStartCountDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TopStartCountDBModel";
    }

    @SuppressWarnings("cast")
    public static TopStartCountDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        TopStartCountDBModel obj = null;
        if (update) {
            Table table = realm.getTable(TopStartCountDBModel.class);
            TopStartCountDBModelColumnInfo columnInfo = (TopStartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(TopStartCountDBModel.class);
            long pkColumnIndex = columnInfo.timestampIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("timestamp")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("timestamp"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TopStartCountDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("startCount")) {
                excludeFields.add("startCount");
            }
            if (json.has("timestamp")) {
                if (json.isNull("timestamp")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy) realm.createObjectInternal(TopStartCountDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy) realm.createObjectInternal(TopStartCountDBModel.class, json.getLong("timestamp"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timestamp'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) obj;
        if (json.has("startCount")) {
            if (json.isNull("startCount")) {
                objProxy.realmSet$startCount(null);
            } else {
                objProxy.realmGet$startCount().clear();
                JSONArray array = json.getJSONArray("startCount");
                for (int i = 0; i < array.length(); i++) {
                    StartCountDBModel item = com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$startCount().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TopStartCountDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final TopStartCountDBModel obj = new TopStartCountDBModel();
        final com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) obj;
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
            } else if (name.equals("startCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startCount(new RealmList<StartCountDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StartCountDBModel item = com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$startCount().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$startCount(null);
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

    private static com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TopStartCountDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static TopStartCountDBModel copyOrUpdate(Realm realm, TopStartCountDBModelColumnInfo columnInfo, TopStartCountDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (TopStartCountDBModel) cachedRealmObject;
        }

        TopStartCountDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TopStartCountDBModel.class);
            long pkColumnIndex = columnInfo.timestampIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) object).realmGet$timestamp());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static TopStartCountDBModel copy(Realm realm, TopStartCountDBModelColumnInfo columnInfo, TopStartCountDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TopStartCountDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(TopStartCountDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<StartCountDBModel> startCountList = realmObjectSource.realmGet$startCount();
        if (startCountList != null) {
            RealmList<StartCountDBModel> startCountRealmList = realmObjectCopy.realmGet$startCount();
            startCountRealmList.clear();
            for (int i = 0; i < startCountList.size(); i++) {
                StartCountDBModel startCountItem = startCountList.get(i);
                StartCountDBModel cachestartCount = (StartCountDBModel) cache.get(startCountItem);
                if (cachestartCount != null) {
                    startCountRealmList.add(cachestartCount);
                } else {
                    startCountRealmList.add(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.StartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(StartCountDBModel.class), startCountItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, TopStartCountDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TopStartCountDBModel.class);
        long tableNativePtr = table.getNativePtr();
        TopStartCountDBModelColumnInfo columnInfo = (TopStartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(TopStartCountDBModel.class);
        long pkColumnIndex = columnInfo.timestampIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) object).realmGet$timestamp();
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
        OsList startCountOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startCountIndex);
        RealmList<StartCountDBModel> startCountList = ((com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) object).realmGet$startCount();
        if (startCountList != null) {
            for (StartCountDBModel startCountItem : startCountList) {
                Long cacheItemIndexstartCount = cache.get(startCountItem);
                if (cacheItemIndexstartCount == null) {
                    cacheItemIndexstartCount = com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, startCountItem, cache);
                }
                startCountOsList.addRow(cacheItemIndexstartCount);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        TopStartCountDBModel object = null;
        while (objects.hasNext()) {
            object = (TopStartCountDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, TopStartCountDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TopStartCountDBModel.class);
        long tableNativePtr = table.getNativePtr();
        TopStartCountDBModelColumnInfo columnInfo = (TopStartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(TopStartCountDBModel.class);
        long pkColumnIndex = columnInfo.timestampIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) object).realmGet$timestamp();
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
        OsList startCountOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startCountIndex);
        RealmList<StartCountDBModel> startCountList = ((com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) object).realmGet$startCount();
        startCountOsList.removeAll();
        if (startCountList != null) {
            for (StartCountDBModel startCountItem : startCountList) {
                Long cacheItemIndexstartCount = cache.get(startCountItem);
                if (cacheItemIndexstartCount == null) {
                    cacheItemIndexstartCount = com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, startCountItem, cache);
                }
                startCountOsList.addRow(cacheItemIndexstartCount);
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        TopStartCountDBModel object = null;
        while (objects.hasNext()) {
            object = (TopStartCountDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static TopStartCountDBModel createDetachedCopy(TopStartCountDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TopStartCountDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TopStartCountDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TopStartCountDBModel) cachedObject.object;
            }
            unmanagedObject = (TopStartCountDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        // Deep copy of startCount
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$startCount(null);
        } else {
            RealmList<StartCountDBModel> managedstartCountList = realmSource.realmGet$startCount();
            RealmList<StartCountDBModel> unmanagedstartCountList = new RealmList<StartCountDBModel>();
            unmanagedCopy.realmSet$startCount(unmanagedstartCountList);
            int nextDepth = currentDepth + 1;
            int size = managedstartCountList.size();
            for (int i = 0; i < size; i++) {
                StartCountDBModel item = com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createDetachedCopy(managedstartCountList.get(i), nextDepth, maxDepth, cache);
                unmanagedstartCountList.add(item);
            }
        }

        return unmanagedObject;
    }

    static TopStartCountDBModel update(Realm realm, TopStartCountDBModelColumnInfo columnInfo, TopStartCountDBModel realmObject, TopStartCountDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(TopStartCountDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());

        RealmList<StartCountDBModel> startCountList = realmObjectSource.realmGet$startCount();
        if (startCountList != null) {
            RealmList<StartCountDBModel> startCountManagedCopy = new RealmList<StartCountDBModel>();
            for (int i = 0; i < startCountList.size(); i++) {
                StartCountDBModel startCountItem = startCountList.get(i);
                StartCountDBModel cachestartCount = (StartCountDBModel) cache.get(startCountItem);
                if (cachestartCount != null) {
                    startCountManagedCopy.add(cachestartCount);
                } else {
                    startCountManagedCopy.add(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.StartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(StartCountDBModel.class), startCountItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.startCountIndex, startCountManagedCopy);
        } else {
            builder.addObjectList(columnInfo.startCountIndex, new RealmList<StartCountDBModel>());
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
        StringBuilder stringBuilder = new StringBuilder("TopStartCountDBModel = proxy[");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startCount:");
        stringBuilder.append("RealmList<StartCountDBModel>[").append(realmGet$startCount().size()).append("]");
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
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy aTopStartCountDBModel = (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTopStartCountDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTopStartCountDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aTopStartCountDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
