package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy extends UserAreaDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface {

    static final class UserAreaDBModelColumnInfo extends ColumnInfo {
        long provinceIndex;
        long cityIndex;
        long countyIndex;
        long maxColumnIndexValue;

        UserAreaDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAreaDBModel");
            this.provinceIndex = addColumnDetails("province", "province", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.countyIndex = addColumnDetails("county", "county", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        UserAreaDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserAreaDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserAreaDBModelColumnInfo src = (UserAreaDBModelColumnInfo) rawSrc;
            final UserAreaDBModelColumnInfo dst = (UserAreaDBModelColumnInfo) rawDst;
            dst.provinceIndex = src.provinceIndex;
            dst.cityIndex = src.cityIndex;
            dst.countyIndex = src.countyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private UserAreaDBModelColumnInfo columnInfo;
    private ProxyState<UserAreaDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserAreaDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserAreaDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$province() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.provinceIndex);
    }

    public void realmSet$province(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.provinceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.provinceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.provinceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.provinceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$county() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countyIndex);
    }

    public void realmSet$county(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.countyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countyIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserAreaDBModel", 3, 0);
        builder.addPersistedProperty("province", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("city", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("county", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserAreaDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserAreaDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserAreaDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserAreaDBModel";
    }

    @SuppressWarnings("cast")
    public static UserAreaDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        UserAreaDBModel obj = realm.createObjectInternal(UserAreaDBModel.class, true, excludeFields);

        final com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) obj;
        if (json.has("province")) {
            if (json.isNull("province")) {
                objProxy.realmSet$province(null);
            } else {
                objProxy.realmSet$province((String) json.getString("province"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("county")) {
            if (json.isNull("county")) {
                objProxy.realmSet$county(null);
            } else {
                objProxy.realmSet$county((String) json.getString("county"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static UserAreaDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final UserAreaDBModel obj = new UserAreaDBModel();
        final com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("province")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$province((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$province(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                }
            } else if (name.equals("county")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$county((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$county(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserAreaDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static UserAreaDBModel copyOrUpdate(Realm realm, UserAreaDBModelColumnInfo columnInfo, UserAreaDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (UserAreaDBModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UserAreaDBModel copy(Realm realm, UserAreaDBModelColumnInfo columnInfo, UserAreaDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserAreaDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(UserAreaDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.provinceIndex, realmObjectSource.realmGet$province());
        builder.addString(columnInfo.cityIndex, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.countyIndex, realmObjectSource.realmGet$county());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, UserAreaDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserAreaDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAreaDBModelColumnInfo columnInfo = (UserAreaDBModelColumnInfo) realm.getSchema().getColumnInfo(UserAreaDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$province = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$province();
        if (realmGet$province != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.provinceIndex, rowIndex, realmGet$province, false);
        }
        String realmGet$city = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        }
        String realmGet$county = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$county();
        if (realmGet$county != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countyIndex, rowIndex, realmGet$county, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserAreaDBModel object = null;
        while (objects.hasNext()) {
            object = (UserAreaDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, UserAreaDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserAreaDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UserAreaDBModelColumnInfo columnInfo = (UserAreaDBModelColumnInfo) realm.getSchema().getColumnInfo(UserAreaDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$province = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$province();
        if (realmGet$province != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.provinceIndex, rowIndex, realmGet$province, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.provinceIndex, rowIndex, false);
        }
        String realmGet$city = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$county = ((com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) object).realmGet$county();
        if (realmGet$county != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countyIndex, rowIndex, realmGet$county, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countyIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserAreaDBModel object = null;
        while (objects.hasNext()) {
            object = (UserAreaDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static UserAreaDBModel createDetachedCopy(UserAreaDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserAreaDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserAreaDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserAreaDBModel) cachedObject.object;
            }
            unmanagedObject = (UserAreaDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$province(realmSource.realmGet$province());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        unmanagedCopy.realmSet$county(realmSource.realmGet$county());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserAreaDBModel = proxy[");
        stringBuilder.append("{province:");
        stringBuilder.append(realmGet$province() != null ? realmGet$province() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{county:");
        stringBuilder.append(realmGet$county() != null ? realmGet$county() : "null");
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
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy aUserAreaDBModel = (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserAreaDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserAreaDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aUserAreaDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
