package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;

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
public class com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy extends MailFolderDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface {

    static final class MailFolderDBModelColumnInfo extends ColumnInfo {
        long folderIdIndex;
        long mailAccountIndex;
        long folderNameIndex;
        long displayNameIndex;
        long defaultFolderIndex;
        long folderFlagsIndex;
        long maxColumnIndexValue;

        MailFolderDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailFolderDBModel");
            this.folderIdIndex = addColumnDetails("folderId", "folderId", objectSchemaInfo);
            this.mailAccountIndex = addColumnDetails("mailAccount", "mailAccount", objectSchemaInfo);
            this.folderNameIndex = addColumnDetails("folderName", "folderName", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.defaultFolderIndex = addColumnDetails("defaultFolder", "defaultFolder", objectSchemaInfo);
            this.folderFlagsIndex = addColumnDetails("folderFlags", "folderFlags", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailFolderDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailFolderDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailFolderDBModelColumnInfo src = (MailFolderDBModelColumnInfo) rawSrc;
            final MailFolderDBModelColumnInfo dst = (MailFolderDBModelColumnInfo) rawDst;
            dst.folderIdIndex = src.folderIdIndex;
            dst.mailAccountIndex = src.mailAccountIndex;
            dst.folderNameIndex = src.folderNameIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.defaultFolderIndex = src.defaultFolderIndex;
            dst.folderFlagsIndex = src.folderFlagsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailFolderDBModelColumnInfo columnInfo;
    private ProxyState<MailFolderDBModel> proxyState;

    com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailFolderDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailFolderDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$folderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderIdIndex);
    }

    public void realmSet$folderId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'folderId' cannot be changed after object was created.");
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

    @SuppressWarnings("cast")
    public boolean realmGet$defaultFolder() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.defaultFolderIndex);
    }

    public void realmSet$defaultFolder(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.defaultFolderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.defaultFolderIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$folderFlags() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.folderFlagsIndex);
    }

    public void realmSet$folderFlags(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.folderFlagsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.folderFlagsIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailFolderDBModel", 6, 0);
        builder.addPersistedProperty("folderId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mailAccount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("folderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("defaultFolder", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("folderFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailFolderDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailFolderDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailFolderDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailFolderDBModel";
    }

    @SuppressWarnings("cast")
    public static MailFolderDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        MailFolderDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailFolderDBModel.class);
            MailFolderDBModelColumnInfo columnInfo = (MailFolderDBModelColumnInfo) realm.getSchema().getColumnInfo(MailFolderDBModel.class);
            long pkColumnIndex = columnInfo.folderIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("folderId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("folderId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailFolderDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("folderId")) {
                if (json.isNull("folderId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy) realm.createObjectInternal(MailFolderDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy) realm.createObjectInternal(MailFolderDBModel.class, json.getString("folderId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'folderId'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) obj;
        if (json.has("mailAccount")) {
            if (json.isNull("mailAccount")) {
                objProxy.realmSet$mailAccount(null);
            } else {
                objProxy.realmSet$mailAccount((String) json.getString("mailAccount"));
            }
        }
        if (json.has("folderName")) {
            if (json.isNull("folderName")) {
                objProxy.realmSet$folderName(null);
            } else {
                objProxy.realmSet$folderName((String) json.getString("folderName"));
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                objProxy.realmSet$displayName(null);
            } else {
                objProxy.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        if (json.has("defaultFolder")) {
            if (json.isNull("defaultFolder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'defaultFolder' to null.");
            } else {
                objProxy.realmSet$defaultFolder((boolean) json.getBoolean("defaultFolder"));
            }
        }
        if (json.has("folderFlags")) {
            if (json.isNull("folderFlags")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'folderFlags' to null.");
            } else {
                objProxy.realmSet$folderFlags((int) json.getInt("folderFlags"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailFolderDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailFolderDBModel obj = new MailFolderDBModel();
        final com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("folderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mailAccount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailAccount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailAccount(null);
                }
            } else if (name.equals("folderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderName(null);
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayName(null);
                }
            } else if (name.equals("defaultFolder")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultFolder((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'defaultFolder' to null.");
                }
            } else if (name.equals("folderFlags")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderFlags((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'folderFlags' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'folderId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailFolderDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailFolderDBModel copyOrUpdate(Realm realm, MailFolderDBModelColumnInfo columnInfo, MailFolderDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailFolderDBModel) cachedRealmObject;
        }

        MailFolderDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailFolderDBModel.class);
            long pkColumnIndex = columnInfo.folderIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderId();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailFolderDBModel copy(Realm realm, MailFolderDBModelColumnInfo columnInfo, MailFolderDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailFolderDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailFolderDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.folderIdIndex, realmObjectSource.realmGet$folderId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addBoolean(columnInfo.defaultFolderIndex, realmObjectSource.realmGet$defaultFolder());
        builder.addInteger(columnInfo.folderFlagsIndex, realmObjectSource.realmGet$folderFlags());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailFolderDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailFolderDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailFolderDBModelColumnInfo columnInfo = (MailFolderDBModelColumnInfo) realm.getSchema().getColumnInfo(MailFolderDBModel.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderId();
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
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        }
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        }
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.defaultFolderIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$defaultFolder(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.folderFlagsIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderFlags(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailFolderDBModel object = null;
        while (objects.hasNext()) {
            object = (MailFolderDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailFolderDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailFolderDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailFolderDBModelColumnInfo columnInfo = (MailFolderDBModelColumnInfo) realm.getSchema().getColumnInfo(MailFolderDBModel.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderId();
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
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, false);
        }
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.folderNameIndex, rowIndex, false);
        }
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.defaultFolderIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$defaultFolder(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.folderFlagsIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) object).realmGet$folderFlags(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailFolderDBModel object = null;
        while (objects.hasNext()) {
            object = (MailFolderDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailFolderDBModel createDetachedCopy(MailFolderDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailFolderDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailFolderDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailFolderDBModel) cachedObject.object;
            }
            unmanagedObject = (MailFolderDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$folderId(realmSource.realmGet$folderId());
        unmanagedCopy.realmSet$mailAccount(realmSource.realmGet$mailAccount());
        unmanagedCopy.realmSet$folderName(realmSource.realmGet$folderName());
        unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());
        unmanagedCopy.realmSet$defaultFolder(realmSource.realmGet$defaultFolder());
        unmanagedCopy.realmSet$folderFlags(realmSource.realmGet$folderFlags());

        return unmanagedObject;
    }

    static MailFolderDBModel update(Realm realm, MailFolderDBModelColumnInfo columnInfo, MailFolderDBModel realmObject, MailFolderDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailFolderDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.folderIdIndex, realmObjectSource.realmGet$folderId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addBoolean(columnInfo.defaultFolderIndex, realmObjectSource.realmGet$defaultFolder());
        builder.addInteger(columnInfo.folderFlagsIndex, realmObjectSource.realmGet$folderFlags());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailFolderDBModel = proxy[");
        stringBuilder.append("{folderId:");
        stringBuilder.append(realmGet$folderId() != null ? realmGet$folderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailAccount:");
        stringBuilder.append(realmGet$mailAccount() != null ? realmGet$mailAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderName:");
        stringBuilder.append(realmGet$folderName() != null ? realmGet$folderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultFolder:");
        stringBuilder.append(realmGet$defaultFolder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderFlags:");
        stringBuilder.append(realmGet$folderFlags());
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
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy aMailFolderDBModel = (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailFolderDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailFolderDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailFolderDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
