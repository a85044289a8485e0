package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy extends VerificationManagerDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface {

    static final class VerificationManagerDBModelColumnInfo extends ColumnInfo {
        long dealTimeIndex;
        long uidIndex;
        long nicknameIndex;
        long maxColumnIndexValue;

        VerificationManagerDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VerificationManagerDBModel");
            this.dealTimeIndex = addColumnDetails("dealTime", "dealTime", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        VerificationManagerDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VerificationManagerDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VerificationManagerDBModelColumnInfo src = (VerificationManagerDBModelColumnInfo) rawSrc;
            final VerificationManagerDBModelColumnInfo dst = (VerificationManagerDBModelColumnInfo) rawDst;
            dst.dealTimeIndex = src.dealTimeIndex;
            dst.uidIndex = src.uidIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private VerificationManagerDBModelColumnInfo columnInfo;
    private ProxyState<VerificationManagerDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (VerificationManagerDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<VerificationManagerDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$dealTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dealTimeIndex);
    }

    public void realmSet$dealTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dealTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dealTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uidIndex);
    }

    public void realmSet$uid(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uidIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nicknameIndex);
    }

    public void realmSet$nickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nicknameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nicknameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nicknameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nicknameIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VerificationManagerDBModel", 3, 0);
        builder.addPersistedProperty("dealTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VerificationManagerDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VerificationManagerDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VerificationManagerDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VerificationManagerDBModel";
    }

    @SuppressWarnings("cast")
    public static VerificationManagerDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        VerificationManagerDBModel obj = realm.createObjectInternal(VerificationManagerDBModel.class, true, excludeFields);

        final com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) obj;
        if (json.has("dealTime")) {
            if (json.isNull("dealTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dealTime' to null.");
            } else {
                objProxy.realmSet$dealTime((long) json.getLong("dealTime"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            } else {
                objProxy.realmSet$uid((long) json.getLong("uid"));
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VerificationManagerDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final VerificationManagerDBModel obj = new VerificationManagerDBModel();
        final com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dealTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dealTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dealTime' to null.");
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VerificationManagerDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static VerificationManagerDBModel copyOrUpdate(Realm realm, VerificationManagerDBModelColumnInfo columnInfo, VerificationManagerDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (VerificationManagerDBModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static VerificationManagerDBModel copy(Realm realm, VerificationManagerDBModelColumnInfo columnInfo, VerificationManagerDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VerificationManagerDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(VerificationManagerDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.dealTimeIndex, realmObjectSource.realmGet$dealTime());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, VerificationManagerDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationManagerDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationManagerDBModelColumnInfo columnInfo = (VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationManagerDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dealTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$dealTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationManagerDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationManagerDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, VerificationManagerDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationManagerDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationManagerDBModelColumnInfo columnInfo = (VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationManagerDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dealTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$dealTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationManagerDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationManagerDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static VerificationManagerDBModel createDetachedCopy(VerificationManagerDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VerificationManagerDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VerificationManagerDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VerificationManagerDBModel) cachedObject.object;
            }
            unmanagedObject = (VerificationManagerDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$dealTime(realmSource.realmGet$dealTime());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VerificationManagerDBModel = proxy[");
        stringBuilder.append("{dealTime:");
        stringBuilder.append(realmGet$dealTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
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
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy aVerificationManagerDBModel = (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVerificationManagerDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVerificationManagerDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aVerificationManagerDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
