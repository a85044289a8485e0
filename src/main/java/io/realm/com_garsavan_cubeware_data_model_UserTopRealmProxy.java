package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.UserTop;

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
public class com_garsavan_cubeware_data_model_UserTopRealmProxy extends UserTop
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_UserTopRealmProxyInterface {

    static final class UserTopColumnInfo extends ColumnInfo {
        long cubeIdIndex;
        long isTopIndex;
        long maxColumnIndexValue;

        UserTopColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserTop");
            this.cubeIdIndex = addColumnDetails("cubeId", "cubeId", objectSchemaInfo);
            this.isTopIndex = addColumnDetails("isTop", "isTop", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        UserTopColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserTopColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserTopColumnInfo src = (UserTopColumnInfo) rawSrc;
            final UserTopColumnInfo dst = (UserTopColumnInfo) rawDst;
            dst.cubeIdIndex = src.cubeIdIndex;
            dst.isTopIndex = src.isTopIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private UserTopColumnInfo columnInfo;
    private ProxyState<UserTop> proxyState;

    com_garsavan_cubeware_data_model_UserTopRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserTopColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserTop>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$cubeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIdIndex);
    }

    public void realmSet$cubeId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'cubeId' cannot be changed after object was created.");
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserTop", 2, 0);
        builder.addPersistedProperty("cubeId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isTop", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserTopColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserTopColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserTop";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserTop";
    }

    @SuppressWarnings("cast")
    public static UserTop createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        UserTop obj = null;
        if (update) {
            Table table = realm.getTable(UserTop.class);
            UserTopColumnInfo columnInfo = (UserTopColumnInfo) realm.getSchema().getColumnInfo(UserTop.class);
            long pkColumnIndex = columnInfo.cubeIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("cubeId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cubeId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserTop.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_UserTopRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("cubeId")) {
                if (json.isNull("cubeId")) {
                    obj = (com_garsavan_cubeware_data_model_UserTopRealmProxy) realm.createObjectInternal(UserTop.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_UserTopRealmProxy) realm.createObjectInternal(UserTop.class, json.getString("cubeId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cubeId'.");
            }
        }

        final com_garsavan_cubeware_data_model_UserTopRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) obj;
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
    public static UserTop createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final UserTop obj = new UserTop();
        final com_garsavan_cubeware_data_model_UserTopRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cubeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cubeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cubeId(null);
                }
                jsonHasPrimaryKey = true;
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
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cubeId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_UserTopRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserTop.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_UserTopRealmProxy obj = new com_garsavan_cubeware_data_model_UserTopRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static UserTop copyOrUpdate(Realm realm, UserTopColumnInfo columnInfo, UserTop object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (UserTop) cachedRealmObject;
        }

        UserTop realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserTop.class);
            long pkColumnIndex = columnInfo.cubeIdIndex;
            String value = ((com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) object).realmGet$cubeId();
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
                    realmObject = new com_garsavan_cubeware_data_model_UserTopRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UserTop copy(Realm realm, UserTopColumnInfo columnInfo, UserTop newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserTop) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_UserTopRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) newObject;

        Table table = realm.getTable(UserTop.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_UserTopRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, UserTop object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserTop.class);
        long tableNativePtr = table.getNativePtr();
        UserTopColumnInfo columnInfo = (UserTopColumnInfo) realm.getSchema().getColumnInfo(UserTop.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) object).realmGet$cubeId();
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
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) object).realmGet$isTop(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserTop object = null;
        while (objects.hasNext()) {
            object = (UserTop) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, UserTop object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserTop.class);
        long tableNativePtr = table.getNativePtr();
        UserTopColumnInfo columnInfo = (UserTopColumnInfo) realm.getSchema().getColumnInfo(UserTop.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) object).realmGet$cubeId();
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
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) object).realmGet$isTop(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserTop object = null;
        while (objects.hasNext()) {
            object = (UserTop) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static UserTop createDetachedCopy(UserTop realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserTop unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserTop();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserTop) cachedObject.object;
            }
            unmanagedObject = (UserTop) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_UserTopRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_UserTopRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cubeId(realmSource.realmGet$cubeId());
        unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());

        return unmanagedObject;
    }

    static UserTop update(Realm realm, UserTopColumnInfo columnInfo, UserTop realmObject, UserTop newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_UserTopRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_UserTopRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_UserTopRealmProxyInterface) newObject;
        Table table = realm.getTable(UserTop.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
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
        StringBuilder stringBuilder = new StringBuilder("UserTop = proxy[");
        stringBuilder.append("{cubeId:");
        stringBuilder.append(realmGet$cubeId() != null ? realmGet$cubeId() : "null");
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
        com_garsavan_cubeware_data_model_UserTopRealmProxy aUserTop = (com_garsavan_cubeware_data_model_UserTopRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserTop.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserTop.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aUserTop.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
