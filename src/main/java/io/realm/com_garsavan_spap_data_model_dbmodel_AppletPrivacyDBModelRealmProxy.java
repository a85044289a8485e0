package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy extends AppletPrivacyDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface {

    static final class AppletPrivacyDBModelColumnInfo extends ColumnInfo {
        long contentIndex;
        long maxColumnIndexValue;

        AppletPrivacyDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppletPrivacyDBModel");
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        AppletPrivacyDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppletPrivacyDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppletPrivacyDBModelColumnInfo src = (AppletPrivacyDBModelColumnInfo) rawSrc;
            final AppletPrivacyDBModelColumnInfo dst = (AppletPrivacyDBModelColumnInfo) rawDst;
            dst.contentIndex = src.contentIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private AppletPrivacyDBModelColumnInfo columnInfo;
    private ProxyState<AppletPrivacyDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AppletPrivacyDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AppletPrivacyDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppletPrivacyDBModel", 1, 0);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AppletPrivacyDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppletPrivacyDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AppletPrivacyDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AppletPrivacyDBModel";
    }

    @SuppressWarnings("cast")
    public static AppletPrivacyDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        AppletPrivacyDBModel obj = realm.createObjectInternal(AppletPrivacyDBModel.class, true, excludeFields);

        final com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) obj;
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static AppletPrivacyDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final AppletPrivacyDBModel obj = new AppletPrivacyDBModel();
        final com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static AppletPrivacyDBModel copyOrUpdate(Realm realm, AppletPrivacyDBModelColumnInfo columnInfo, AppletPrivacyDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (AppletPrivacyDBModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static AppletPrivacyDBModel copy(Realm realm, AppletPrivacyDBModelColumnInfo columnInfo, AppletPrivacyDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppletPrivacyDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(AppletPrivacyDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, AppletPrivacyDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppletPrivacyDBModel.class);
        long tableNativePtr = table.getNativePtr();
        AppletPrivacyDBModelColumnInfo columnInfo = (AppletPrivacyDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        AppletPrivacyDBModel object = null;
        while (objects.hasNext()) {
            object = (AppletPrivacyDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, AppletPrivacyDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppletPrivacyDBModel.class);
        long tableNativePtr = table.getNativePtr();
        AppletPrivacyDBModelColumnInfo columnInfo = (AppletPrivacyDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$content = ((com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        AppletPrivacyDBModel object = null;
        while (objects.hasNext()) {
            object = (AppletPrivacyDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static AppletPrivacyDBModel createDetachedCopy(AppletPrivacyDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppletPrivacyDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppletPrivacyDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppletPrivacyDBModel) cachedObject.object;
            }
            unmanagedObject = (AppletPrivacyDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppletPrivacyDBModel = proxy[");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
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
        com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy aAppletPrivacyDBModel = (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppletPrivacyDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppletPrivacyDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAppletPrivacyDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
