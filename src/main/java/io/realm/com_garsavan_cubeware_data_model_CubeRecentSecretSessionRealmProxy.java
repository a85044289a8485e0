package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeRecentSecretSession;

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
public class com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy extends CubeRecentSecretSession
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface {

    static final class CubeRecentSecretSessionColumnInfo extends ColumnInfo {
        long sessionIdIndex;
        long sessionTypeIndex;
        long timestampIndex;
        long messageDirectionIndex;
        long isTopIndex;
        long maxColumnIndexValue;

        CubeRecentSecretSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeRecentSecretSession");
            this.sessionIdIndex = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.sessionTypeIndex = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.messageDirectionIndex = addColumnDetails("messageDirection", "messageDirection", objectSchemaInfo);
            this.isTopIndex = addColumnDetails("isTop", "isTop", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeRecentSecretSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeRecentSecretSessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeRecentSecretSessionColumnInfo src = (CubeRecentSecretSessionColumnInfo) rawSrc;
            final CubeRecentSecretSessionColumnInfo dst = (CubeRecentSecretSessionColumnInfo) rawDst;
            dst.sessionIdIndex = src.sessionIdIndex;
            dst.sessionTypeIndex = src.sessionTypeIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.messageDirectionIndex = src.messageDirectionIndex;
            dst.isTopIndex = src.isTopIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeRecentSecretSessionColumnInfo columnInfo;
    private ProxyState<CubeRecentSecretSession> proxyState;

    com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeRecentSecretSessionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeRecentSecretSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdIndex);
    }

    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeIndex);
    }

    public void realmSet$sessionType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sessionTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sessionTypeIndex, value);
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
    public int realmGet$messageDirection() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageDirectionIndex);
    }

    public void realmSet$messageDirection(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageDirectionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageDirectionIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTopIndex);
    }

    public void realmSet$isTop(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTopIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeRecentSecretSession", 5, 0);
        builder.addPersistedProperty("sessionId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sessionType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageDirection", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isTop", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeRecentSecretSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeRecentSecretSessionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeRecentSecretSession";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeRecentSecretSession";
    }

    @SuppressWarnings("cast")
    public static CubeRecentSecretSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeRecentSecretSession obj = null;
        if (update) {
            Table table = realm.getTable(CubeRecentSecretSession.class);
            CubeRecentSecretSessionColumnInfo columnInfo = (CubeRecentSecretSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSecretSession.class);
            long pkColumnIndex = columnInfo.sessionIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeRecentSecretSession.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy) realm.createObjectInternal(CubeRecentSecretSession.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy) realm.createObjectInternal(CubeRecentSecretSession.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) obj;
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
            } else {
                objProxy.realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("messageDirection")) {
            if (json.isNull("messageDirection")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
            } else {
                objProxy.realmSet$messageDirection((int) json.getInt("messageDirection"));
            }
        }
        if (json.has("isTop")) {
            if (json.isNull("isTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
            } else {
                objProxy.realmSet$isTop((boolean) json.getBoolean("isTop"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeRecentSecretSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeRecentSecretSession obj = new CubeRecentSecretSession();
        final com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sessionId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("messageDirection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageDirection((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
                }
            } else if (name.equals("isTop")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTop((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeRecentSecretSession.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy obj = new com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeRecentSecretSession copyOrUpdate(Realm realm, CubeRecentSecretSessionColumnInfo columnInfo, CubeRecentSecretSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeRecentSecretSession) cachedRealmObject;
        }

        CubeRecentSecretSession realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeRecentSecretSession.class);
            long pkColumnIndex = columnInfo.sessionIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$sessionId();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeRecentSecretSession copy(Realm realm, CubeRecentSecretSessionColumnInfo columnInfo, CubeRecentSecretSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeRecentSecretSession) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeRecentSecretSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.sessionIdIndex, realmObjectSource.realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeIndex, realmObjectSource.realmGet$sessionType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeRecentSecretSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentSecretSession.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentSecretSessionColumnInfo columnInfo = (CubeRecentSecretSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSecretSession.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$sessionId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$isTop(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentSecretSession object = null;
        while (objects.hasNext()) {
            object = (CubeRecentSecretSession) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeRecentSecretSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentSecretSession.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentSecretSessionColumnInfo columnInfo = (CubeRecentSecretSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSecretSession.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$sessionId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) object).realmGet$isTop(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentSecretSession object = null;
        while (objects.hasNext()) {
            object = (CubeRecentSecretSession) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeRecentSecretSession createDetachedCopy(CubeRecentSecretSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeRecentSecretSession unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeRecentSecretSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeRecentSecretSession) cachedObject.object;
            }
            unmanagedObject = (CubeRecentSecretSession) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$sessionType(realmSource.realmGet$sessionType());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$messageDirection(realmSource.realmGet$messageDirection());
        unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());

        return unmanagedObject;
    }

    static CubeRecentSecretSession update(Realm realm, CubeRecentSecretSessionColumnInfo columnInfo, CubeRecentSecretSession realmObject, CubeRecentSecretSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeRecentSecretSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.sessionIdIndex, realmObjectSource.realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeIndex, realmObjectSource.realmGet$sessionType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeRecentSecretSession = proxy[");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageDirection:");
        stringBuilder.append(realmGet$messageDirection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTop:");
        stringBuilder.append(realmGet$isTop());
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
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy aCubeRecentSecretSession = (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeRecentSecretSession.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeRecentSecretSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeRecentSecretSession.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
