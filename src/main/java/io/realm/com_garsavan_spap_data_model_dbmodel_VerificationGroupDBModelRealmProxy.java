package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy extends VerificationGroupDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface {

    static final class VerificationGroupDBModelColumnInfo extends ColumnInfo {
        long groupIdIndex;
        long groupNameIndex;
        long faceIndex;
        long maxColumnIndexValue;

        VerificationGroupDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VerificationGroupDBModel");
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        VerificationGroupDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VerificationGroupDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VerificationGroupDBModelColumnInfo src = (VerificationGroupDBModelColumnInfo) rawSrc;
            final VerificationGroupDBModelColumnInfo dst = (VerificationGroupDBModelColumnInfo) rawDst;
            dst.groupIdIndex = src.groupIdIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.faceIndex = src.faceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private VerificationGroupDBModelColumnInfo columnInfo;
    private ProxyState<VerificationGroupDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (VerificationGroupDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<VerificationGroupDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameIndex);
    }

    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VerificationGroupDBModel", 3, 0);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VerificationGroupDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VerificationGroupDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VerificationGroupDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VerificationGroupDBModel";
    }

    @SuppressWarnings("cast")
    public static VerificationGroupDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        VerificationGroupDBModel obj = realm.createObjectInternal(VerificationGroupDBModel.class, true, excludeFields);

        final com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) obj;
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((String) json.getString("groupName"));
            }
        }
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VerificationGroupDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final VerificationGroupDBModel obj = new VerificationGroupDBModel();
        final com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                }
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VerificationGroupDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static VerificationGroupDBModel copyOrUpdate(Realm realm, VerificationGroupDBModelColumnInfo columnInfo, VerificationGroupDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (VerificationGroupDBModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static VerificationGroupDBModel copy(Realm realm, VerificationGroupDBModelColumnInfo columnInfo, VerificationGroupDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VerificationGroupDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(VerificationGroupDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, VerificationGroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationGroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationGroupDBModelColumnInfo columnInfo = (VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationGroupDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationGroupDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationGroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, VerificationGroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationGroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationGroupDBModelColumnInfo columnInfo = (VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationGroupDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$groupId = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationGroupDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationGroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static VerificationGroupDBModel createDetachedCopy(VerificationGroupDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VerificationGroupDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VerificationGroupDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VerificationGroupDBModel) cachedObject.object;
            }
            unmanagedObject = (VerificationGroupDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VerificationGroupDBModel = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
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
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy aVerificationGroupDBModel = (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVerificationGroupDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVerificationGroupDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aVerificationGroupDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
