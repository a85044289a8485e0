package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailUidDBModel;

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
public class com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy extends MailUidDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface {

    static final class MailUidDBModelColumnInfo extends ColumnInfo {
        long keyIndex;
        long emailIndex;
        long uidIndex;
        long flagsIndex;
        long folderNameIndex;
        long maxColumnIndexValue;

        MailUidDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailUidDBModel");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.flagsIndex = addColumnDetails("flags", "flags", objectSchemaInfo);
            this.folderNameIndex = addColumnDetails("folderName", "folderName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailUidDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailUidDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailUidDBModelColumnInfo src = (MailUidDBModelColumnInfo) rawSrc;
            final MailUidDBModelColumnInfo dst = (MailUidDBModelColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.emailIndex = src.emailIndex;
            dst.uidIndex = src.uidIndex;
            dst.flagsIndex = src.flagsIndex;
            dst.folderNameIndex = src.folderNameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailUidDBModelColumnInfo columnInfo;
    private ProxyState<MailUidDBModel> proxyState;

    com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailUidDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailUidDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$flags() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.flagsIndex);
    }

    public void realmSet$flags(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flagsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.flagsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.flagsIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$folderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderNameIndex);
    }

    public void realmSet$folderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.folderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.folderNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.folderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.folderNameIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailUidDBModel", 5, 0);
        builder.addPersistedProperty("key", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("flags", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("folderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailUidDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailUidDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailUidDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailUidDBModel";
    }

    @SuppressWarnings("cast")
    public static MailUidDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        MailUidDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailUidDBModel.class);
            MailUidDBModelColumnInfo columnInfo = (MailUidDBModelColumnInfo) realm.getSchema().getColumnInfo(MailUidDBModel.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailUidDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy) realm.createObjectInternal(MailUidDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy) realm.createObjectInternal(MailUidDBModel.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) obj;
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("flags")) {
            if (json.isNull("flags")) {
                objProxy.realmSet$flags(null);
            } else {
                objProxy.realmSet$flags((String) json.getString("flags"));
            }
        }
        if (json.has("folderName")) {
            if (json.isNull("folderName")) {
                objProxy.realmSet$folderName(null);
            } else {
                objProxy.realmSet$folderName((String) json.getString("folderName"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailUidDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailUidDBModel obj = new MailUidDBModel();
        final com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                }
            } else if (name.equals("flags")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$flags((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$flags(null);
                }
            } else if (name.equals("folderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderName(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailUidDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailUidDBModel copyOrUpdate(Realm realm, MailUidDBModelColumnInfo columnInfo, MailUidDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailUidDBModel) cachedRealmObject;
        }

        MailUidDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailUidDBModel.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$key();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailUidDBModel copy(Realm realm, MailUidDBModelColumnInfo columnInfo, MailUidDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailUidDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailUidDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.flagsIndex, realmObjectSource.realmGet$flags());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailUidDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailUidDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailUidDBModelColumnInfo columnInfo = (MailUidDBModelColumnInfo) realm.getSchema().getColumnInfo(MailUidDBModel.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$key();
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
        String realmGet$email = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        String realmGet$flags = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        }
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailUidDBModel object = null;
        while (objects.hasNext()) {
            object = (MailUidDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailUidDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailUidDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailUidDBModelColumnInfo columnInfo = (MailUidDBModelColumnInfo) realm.getSchema().getColumnInfo(MailUidDBModel.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$key();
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
        String realmGet$email = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGet$flags = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, rowIndex, false);
        }
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.folderNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailUidDBModel object = null;
        while (objects.hasNext()) {
            object = (MailUidDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailUidDBModel createDetachedCopy(MailUidDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailUidDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailUidDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailUidDBModel) cachedObject.object;
            }
            unmanagedObject = (MailUidDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
        unmanagedCopy.realmSet$folderName(realmSource.realmGet$folderName());

        return unmanagedObject;
    }

    static MailUidDBModel update(Realm realm, MailUidDBModelColumnInfo columnInfo, MailUidDBModel realmObject, MailUidDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailUidDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.flagsIndex, realmObjectSource.realmGet$flags());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailUidDBModel = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderName:");
        stringBuilder.append(realmGet$folderName() != null ? realmGet$folderName() : "null");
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
        com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy aMailUidDBModel = (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailUidDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailUidDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailUidDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
