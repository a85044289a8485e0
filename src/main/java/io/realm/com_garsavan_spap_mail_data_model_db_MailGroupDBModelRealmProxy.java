package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;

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
public class com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy extends MailGroupDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface {

    static final class MailGroupDBModelColumnInfo extends ColumnInfo {
        long gIdIndex;
        long gNameIndex;
        long eIdsIndex;
        long maxColumnIndexValue;

        MailGroupDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailGroupDBModel");
            this.gIdIndex = addColumnDetails("gId", "gId", objectSchemaInfo);
            this.gNameIndex = addColumnDetails("gName", "gName", objectSchemaInfo);
            this.eIdsIndex = addColumnDetails("eIds", "eIds", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailGroupDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailGroupDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailGroupDBModelColumnInfo src = (MailGroupDBModelColumnInfo) rawSrc;
            final MailGroupDBModelColumnInfo dst = (MailGroupDBModelColumnInfo) rawDst;
            dst.gIdIndex = src.gIdIndex;
            dst.gNameIndex = src.gNameIndex;
            dst.eIdsIndex = src.eIdsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailGroupDBModelColumnInfo columnInfo;
    private ProxyState<MailGroupDBModel> proxyState;
    private RealmList<RealmString> eIdsRealmList;

    com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailGroupDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailGroupDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$gId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gIdIndex);
    }

    public void realmSet$gId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'gId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$gName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gNameIndex);
    }

    public void realmSet$gName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gNameIndex, value);
    }

    public RealmList<RealmString> realmGet$eIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eIdsRealmList != null) {
            return eIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eIdsIndex);
            eIdsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
            return eIdsRealmList;
        }
    }

    public void realmSet$eIds(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eIds")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eIdsIndex);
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
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailGroupDBModel", 3, 0);
        builder.addPersistedProperty("gId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("gName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("eIds", RealmFieldType.LIST, "RealmString");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailGroupDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailGroupDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailGroupDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailGroupDBModel";
    }

    @SuppressWarnings("cast")
    public static MailGroupDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        MailGroupDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailGroupDBModel.class);
            MailGroupDBModelColumnInfo columnInfo = (MailGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(MailGroupDBModel.class);
            long pkColumnIndex = columnInfo.gIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("gId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("gId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailGroupDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("eIds")) {
                excludeFields.add("eIds");
            }
            if (json.has("gId")) {
                if (json.isNull("gId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy) realm.createObjectInternal(MailGroupDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy) realm.createObjectInternal(MailGroupDBModel.class, json.getString("gId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'gId'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) obj;
        if (json.has("gName")) {
            if (json.isNull("gName")) {
                objProxy.realmSet$gName(null);
            } else {
                objProxy.realmSet$gName((String) json.getString("gName"));
            }
        }
        if (json.has("eIds")) {
            if (json.isNull("eIds")) {
                objProxy.realmSet$eIds(null);
            } else {
                objProxy.realmGet$eIds().clear();
                JSONArray array = json.getJSONArray("eIds");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$eIds().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailGroupDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailGroupDBModel obj = new MailGroupDBModel();
        final com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("gId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("gName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gName(null);
                }
            } else if (name.equals("eIds")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$eIds(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$eIds().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$eIds(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'gId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailGroupDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailGroupDBModel copyOrUpdate(Realm realm, MailGroupDBModelColumnInfo columnInfo, MailGroupDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailGroupDBModel) cachedRealmObject;
        }

        MailGroupDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailGroupDBModel.class);
            long pkColumnIndex = columnInfo.gIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$gId();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailGroupDBModel copy(Realm realm, MailGroupDBModelColumnInfo columnInfo, MailGroupDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailGroupDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailGroupDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.gIdIndex, realmObjectSource.realmGet$gId());
        builder.addString(columnInfo.gNameIndex, realmObjectSource.realmGet$gName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<RealmString> eIdsList = realmObjectSource.realmGet$eIds();
        if (eIdsList != null) {
            RealmList<RealmString> eIdsRealmList = realmObjectCopy.realmGet$eIds();
            eIdsRealmList.clear();
            for (int i = 0; i < eIdsList.size(); i++) {
                RealmString eIdsItem = eIdsList.get(i);
                RealmString cacheeIds = (RealmString) cache.get(eIdsItem);
                if (cacheeIds != null) {
                    eIdsRealmList.add(cacheeIds);
                } else {
                    eIdsRealmList.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), eIdsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailGroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailGroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailGroupDBModelColumnInfo columnInfo = (MailGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(MailGroupDBModel.class);
        long pkColumnIndex = columnInfo.gIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$gId();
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
        String realmGet$gName = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$gName();
        if (realmGet$gName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gNameIndex, rowIndex, realmGet$gName, false);
        }
        OsList eIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eIdsIndex);
        RealmList<RealmString> eIdsList = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$eIds();
        if (eIdsList != null) {
            for (RealmString eIdsItem : eIdsList) {
                Long cacheItemIndexeIds = cache.get(eIdsItem);
                if (cacheItemIndexeIds == null) {
                    cacheItemIndexeIds = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, eIdsItem, cache);
                }
                eIdsOsList.addRow(cacheItemIndexeIds);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailGroupDBModel object = null;
        while (objects.hasNext()) {
            object = (MailGroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailGroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailGroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailGroupDBModelColumnInfo columnInfo = (MailGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(MailGroupDBModel.class);
        long pkColumnIndex = columnInfo.gIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$gId();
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
        String realmGet$gName = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$gName();
        if (realmGet$gName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gNameIndex, rowIndex, realmGet$gName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gNameIndex, rowIndex, false);
        }
        OsList eIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eIdsIndex);
        RealmList<RealmString> eIdsList = ((com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) object).realmGet$eIds();
        eIdsOsList.removeAll();
        if (eIdsList != null) {
            for (RealmString eIdsItem : eIdsList) {
                Long cacheItemIndexeIds = cache.get(eIdsItem);
                if (cacheItemIndexeIds == null) {
                    cacheItemIndexeIds = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, eIdsItem, cache);
                }
                eIdsOsList.addRow(cacheItemIndexeIds);
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailGroupDBModel object = null;
        while (objects.hasNext()) {
            object = (MailGroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailGroupDBModel createDetachedCopy(MailGroupDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailGroupDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailGroupDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailGroupDBModel) cachedObject.object;
            }
            unmanagedObject = (MailGroupDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$gId(realmSource.realmGet$gId());
        unmanagedCopy.realmSet$gName(realmSource.realmGet$gName());

        // Deep copy of eIds
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$eIds(null);
        } else {
            RealmList<RealmString> managedeIdsList = realmSource.realmGet$eIds();
            RealmList<RealmString> unmanagedeIdsList = new RealmList<RealmString>();
            unmanagedCopy.realmSet$eIds(unmanagedeIdsList);
            int nextDepth = currentDepth + 1;
            int size = managedeIdsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createDetachedCopy(managedeIdsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeIdsList.add(item);
            }
        }

        return unmanagedObject;
    }

    static MailGroupDBModel update(Realm realm, MailGroupDBModelColumnInfo columnInfo, MailGroupDBModel realmObject, MailGroupDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailGroupDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.gIdIndex, realmObjectSource.realmGet$gId());
        builder.addString(columnInfo.gNameIndex, realmObjectSource.realmGet$gName());

        RealmList<RealmString> eIdsList = realmObjectSource.realmGet$eIds();
        if (eIdsList != null) {
            RealmList<RealmString> eIdsManagedCopy = new RealmList<RealmString>();
            for (int i = 0; i < eIdsList.size(); i++) {
                RealmString eIdsItem = eIdsList.get(i);
                RealmString cacheeIds = (RealmString) cache.get(eIdsItem);
                if (cacheeIds != null) {
                    eIdsManagedCopy.add(cacheeIds);
                } else {
                    eIdsManagedCopy.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), eIdsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.eIdsIndex, eIdsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.eIdsIndex, new RealmList<RealmString>());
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
        StringBuilder stringBuilder = new StringBuilder("MailGroupDBModel = proxy[");
        stringBuilder.append("{gId:");
        stringBuilder.append(realmGet$gId() != null ? realmGet$gId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gName:");
        stringBuilder.append(realmGet$gName() != null ? realmGet$gName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eIds:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$eIds().size()).append("]");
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
        com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy aMailGroupDBModel = (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailGroupDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailGroupDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailGroupDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
