package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;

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
public class com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy extends MailAddressDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface {

    static final class MailAddressDBModelColumnInfo extends ColumnInfo {
        long addressIdIndex;
        long mailAccountIndex;
        long displayNameIndex;
        long maxColumnIndexValue;

        MailAddressDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailAddressDBModel");
            this.addressIdIndex = addColumnDetails("addressId", "addressId", objectSchemaInfo);
            this.mailAccountIndex = addColumnDetails("mailAccount", "mailAccount", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailAddressDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailAddressDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailAddressDBModelColumnInfo src = (MailAddressDBModelColumnInfo) rawSrc;
            final MailAddressDBModelColumnInfo dst = (MailAddressDBModelColumnInfo) rawDst;
            dst.addressIdIndex = src.addressIdIndex;
            dst.mailAccountIndex = src.mailAccountIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailAddressDBModelColumnInfo columnInfo;
    private ProxyState<MailAddressDBModel> proxyState;

    com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailAddressDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailAddressDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$addressId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIdIndex);
    }

    public void realmSet$addressId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'addressId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$mailAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailAccountIndex);
    }

    public void realmSet$mailAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailAccountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailAccountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailAccountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mailAccountIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameIndex);
    }

    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.displayNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.displayNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailAddressDBModel", 3, 0);
        builder.addPersistedProperty("addressId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mailAccount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailAddressDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailAddressDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailAddressDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailAddressDBModel";
    }

    @SuppressWarnings("cast")
    public static MailAddressDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        MailAddressDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailAddressDBModel.class);
            MailAddressDBModelColumnInfo columnInfo = (MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class);
            long pkColumnIndex = columnInfo.addressIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("addressId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("addressId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailAddressDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("addressId")) {
                if (json.isNull("addressId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy) realm.createObjectInternal(MailAddressDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy) realm.createObjectInternal(MailAddressDBModel.class, json.getString("addressId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'addressId'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) obj;
        if (json.has("mailAccount")) {
            if (json.isNull("mailAccount")) {
                objProxy.realmSet$mailAccount(null);
            } else {
                objProxy.realmSet$mailAccount((String) json.getString("mailAccount"));
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                objProxy.realmSet$displayName(null);
            } else {
                objProxy.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailAddressDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailAddressDBModel obj = new MailAddressDBModel();
        final com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("addressId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$addressId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addressId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mailAccount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailAccount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailAccount(null);
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayName(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'addressId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailAddressDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailAddressDBModel copyOrUpdate(Realm realm, MailAddressDBModelColumnInfo columnInfo, MailAddressDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailAddressDBModel) cachedRealmObject;
        }

        MailAddressDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailAddressDBModel.class);
            long pkColumnIndex = columnInfo.addressIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$addressId();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailAddressDBModel copy(Realm realm, MailAddressDBModelColumnInfo columnInfo, MailAddressDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailAddressDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailAddressDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.addressIdIndex, realmObjectSource.realmGet$addressId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailAddressDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAddressDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAddressDBModelColumnInfo columnInfo = (MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class);
        long pkColumnIndex = columnInfo.addressIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$addressId();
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
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        }
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAddressDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAddressDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailAddressDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAddressDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAddressDBModelColumnInfo columnInfo = (MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class);
        long pkColumnIndex = columnInfo.addressIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$addressId();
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
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, false);
        }
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAddressDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAddressDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailAddressDBModel createDetachedCopy(MailAddressDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailAddressDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailAddressDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailAddressDBModel) cachedObject.object;
            }
            unmanagedObject = (MailAddressDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$addressId(realmSource.realmGet$addressId());
        unmanagedCopy.realmSet$mailAccount(realmSource.realmGet$mailAccount());
        unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());

        return unmanagedObject;
    }

    static MailAddressDBModel update(Realm realm, MailAddressDBModelColumnInfo columnInfo, MailAddressDBModel realmObject, MailAddressDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailAddressDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.addressIdIndex, realmObjectSource.realmGet$addressId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailAddressDBModel = proxy[");
        stringBuilder.append("{addressId:");
        stringBuilder.append(realmGet$addressId() != null ? realmGet$addressId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailAccount:");
        stringBuilder.append(realmGet$mailAccount() != null ? realmGet$mailAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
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
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy aMailAddressDBModel = (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailAddressDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailAddressDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailAddressDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
