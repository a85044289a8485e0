package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeRecentSession;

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
public class com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy extends CubeRecentSession
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface {

    static final class CubeRecentSessionColumnInfo extends ColumnInfo {
        long sessionTypeIndex;
        long timestampIndex;
        long contentIndex;
        long messageDirectionIndex;
        long isTopIndex;
        long unReadIndex;
        long maxColumnIndexValue;

        CubeRecentSessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeRecentSession");
            this.sessionTypeIndex = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.messageDirectionIndex = addColumnDetails("messageDirection", "messageDirection", objectSchemaInfo);
            this.isTopIndex = addColumnDetails("isTop", "isTop", objectSchemaInfo);
            this.unReadIndex = addColumnDetails("unRead", "unRead", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeRecentSessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeRecentSessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeRecentSessionColumnInfo src = (CubeRecentSessionColumnInfo) rawSrc;
            final CubeRecentSessionColumnInfo dst = (CubeRecentSessionColumnInfo) rawDst;
            dst.sessionTypeIndex = src.sessionTypeIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.contentIndex = src.contentIndex;
            dst.messageDirectionIndex = src.messageDirectionIndex;
            dst.isTopIndex = src.isTopIndex;
            dst.unReadIndex = src.unReadIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeRecentSessionColumnInfo columnInfo;
    private ProxyState<CubeRecentSession> proxyState;

    com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeRecentSessionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeRecentSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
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

    @SuppressWarnings("cast")
    public int realmGet$unRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unReadIndex);
    }

    public void realmSet$unRead(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unReadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unReadIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeRecentSession", 6, 0);
        builder.addPersistedProperty("sessionType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("messageDirection", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isTop", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("unRead", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeRecentSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeRecentSessionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeRecentSession";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeRecentSession";
    }

    @SuppressWarnings("cast")
    public static CubeRecentSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeRecentSession obj = realm.createObjectInternal(CubeRecentSession.class, true, excludeFields);

        final com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) obj;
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
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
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
        if (json.has("unRead")) {
            if (json.isNull("unRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unRead' to null.");
            } else {
                objProxy.realmSet$unRead((int) json.getInt("unRead"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeRecentSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CubeRecentSession obj = new CubeRecentSession();
        final com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionType")) {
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
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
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
            } else if (name.equals("unRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unRead((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unRead' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeRecentSession.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy obj = new com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeRecentSession copyOrUpdate(Realm realm, CubeRecentSessionColumnInfo columnInfo, CubeRecentSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeRecentSession) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeRecentSession copy(Realm realm, CubeRecentSessionColumnInfo columnInfo, CubeRecentSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeRecentSession) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeRecentSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.sessionTypeIndex, realmObjectSource.realmGet$sessionType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());
        builder.addInteger(columnInfo.unReadIndex, realmObjectSource.realmGet$unRead());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeRecentSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentSession.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentSessionColumnInfo columnInfo = (CubeRecentSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSession.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$content = ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$isTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$unRead(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentSession object = null;
        while (objects.hasNext()) {
            object = (CubeRecentSession) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeRecentSession object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentSession.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentSessionColumnInfo columnInfo = (CubeRecentSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSession.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$content = ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$isTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) object).realmGet$unRead(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentSession object = null;
        while (objects.hasNext()) {
            object = (CubeRecentSession) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeRecentSession createDetachedCopy(CubeRecentSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeRecentSession unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeRecentSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeRecentSession) cachedObject.object;
            }
            unmanagedObject = (CubeRecentSession) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$sessionType(realmSource.realmGet$sessionType());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$messageDirection(realmSource.realmGet$messageDirection());
        unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());
        unmanagedCopy.realmSet$unRead(realmSource.realmGet$unRead());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeRecentSession = proxy[");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageDirection:");
        stringBuilder.append(realmGet$messageDirection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTop:");
        stringBuilder.append(realmGet$isTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unRead:");
        stringBuilder.append(realmGet$unRead());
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
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy aCubeRecentSession = (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeRecentSession.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeRecentSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeRecentSession.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
