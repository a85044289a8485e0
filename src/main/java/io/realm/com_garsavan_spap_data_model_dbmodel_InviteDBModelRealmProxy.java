package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.InviteDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy extends InviteDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface {

    static final class InviteDBModelColumnInfo extends ColumnInfo {
        long phoneIndex;
        long inviteTimeIndex;
        long maxColumnIndexValue;

        InviteDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InviteDBModel");
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.inviteTimeIndex = addColumnDetails("inviteTime", "inviteTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        InviteDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InviteDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InviteDBModelColumnInfo src = (InviteDBModelColumnInfo) rawSrc;
            final InviteDBModelColumnInfo dst = (InviteDBModelColumnInfo) rawDst;
            dst.phoneIndex = src.phoneIndex;
            dst.inviteTimeIndex = src.inviteTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private InviteDBModelColumnInfo columnInfo;
    private ProxyState<InviteDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (InviteDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<InviteDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'phone' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$inviteTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.inviteTimeIndex);
    }

    public void realmSet$inviteTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inviteTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inviteTimeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InviteDBModel", 2, 0);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("inviteTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static InviteDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InviteDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "InviteDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "InviteDBModel";
    }

    @SuppressWarnings("cast")
    public static InviteDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        InviteDBModel obj = null;
        if (update) {
            Table table = realm.getTable(InviteDBModel.class);
            InviteDBModelColumnInfo columnInfo = (InviteDBModelColumnInfo) realm.getSchema().getColumnInfo(InviteDBModel.class);
            long pkColumnIndex = columnInfo.phoneIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("phone")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("phone"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(InviteDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("phone")) {
                if (json.isNull("phone")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy) realm.createObjectInternal(InviteDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy) realm.createObjectInternal(InviteDBModel.class, json.getString("phone"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'phone'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) obj;
        if (json.has("inviteTime")) {
            if (json.isNull("inviteTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inviteTime' to null.");
            } else {
                objProxy.realmSet$inviteTime((long) json.getLong("inviteTime"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static InviteDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final InviteDBModel obj = new InviteDBModel();
        final com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$phone(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("inviteTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$inviteTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inviteTime' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'phone'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(InviteDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static InviteDBModel copyOrUpdate(Realm realm, InviteDBModelColumnInfo columnInfo, InviteDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (InviteDBModel) cachedRealmObject;
        }

        InviteDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(InviteDBModel.class);
            long pkColumnIndex = columnInfo.phoneIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) object).realmGet$phone();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static InviteDBModel copy(Realm realm, InviteDBModelColumnInfo columnInfo, InviteDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InviteDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(InviteDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.phoneIndex, realmObjectSource.realmGet$phone());
        builder.addInteger(columnInfo.inviteTimeIndex, realmObjectSource.realmGet$inviteTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, InviteDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InviteDBModel.class);
        long tableNativePtr = table.getNativePtr();
        InviteDBModelColumnInfo columnInfo = (InviteDBModelColumnInfo) realm.getSchema().getColumnInfo(InviteDBModel.class);
        long pkColumnIndex = columnInfo.phoneIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) object).realmGet$phone();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) object).realmGet$inviteTime(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        InviteDBModel object = null;
        while (objects.hasNext()) {
            object = (InviteDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, InviteDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InviteDBModel.class);
        long tableNativePtr = table.getNativePtr();
        InviteDBModelColumnInfo columnInfo = (InviteDBModelColumnInfo) realm.getSchema().getColumnInfo(InviteDBModel.class);
        long pkColumnIndex = columnInfo.phoneIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) object).realmGet$phone();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) object).realmGet$inviteTime(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        InviteDBModel object = null;
        while (objects.hasNext()) {
            object = (InviteDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static InviteDBModel createDetachedCopy(InviteDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InviteDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InviteDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (InviteDBModel) cachedObject.object;
            }
            unmanagedObject = (InviteDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$inviteTime(realmSource.realmGet$inviteTime());

        return unmanagedObject;
    }

    static InviteDBModel update(Realm realm, InviteDBModelColumnInfo columnInfo, InviteDBModel realmObject, InviteDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(InviteDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.phoneIndex, realmObjectSource.realmGet$phone());
        builder.addInteger(columnInfo.inviteTimeIndex, realmObjectSource.realmGet$inviteTime());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InviteDBModel = proxy[");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inviteTime:");
        stringBuilder.append(realmGet$inviteTime());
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
        com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy aInviteDBModel = (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInviteDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInviteDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aInviteDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
