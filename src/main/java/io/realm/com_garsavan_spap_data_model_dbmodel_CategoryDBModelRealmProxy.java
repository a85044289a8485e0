package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy extends CategoryDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface {

    static final class CategoryDBModelColumnInfo extends ColumnInfo {
        long categoryIdIndex;
        long categoryNameIndex;
        long friendCountIndex;
        long isDefaultCategoryIndex;
        long isDeleteIndex;
        long syncTimeIndex;
        long updateTimeIndex;
        long createTimeIndex;
        long isGroupIndex;
        long maxColumnIndexValue;

        CategoryDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CategoryDBModel");
            this.categoryIdIndex = addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.categoryNameIndex = addColumnDetails("categoryName", "categoryName", objectSchemaInfo);
            this.friendCountIndex = addColumnDetails("friendCount", "friendCount", objectSchemaInfo);
            this.isDefaultCategoryIndex = addColumnDetails("isDefaultCategory", "isDefaultCategory", objectSchemaInfo);
            this.isDeleteIndex = addColumnDetails("isDelete", "isDelete", objectSchemaInfo);
            this.syncTimeIndex = addColumnDetails("syncTime", "syncTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.isGroupIndex = addColumnDetails("isGroup", "isGroup", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CategoryDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CategoryDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CategoryDBModelColumnInfo src = (CategoryDBModelColumnInfo) rawSrc;
            final CategoryDBModelColumnInfo dst = (CategoryDBModelColumnInfo) rawDst;
            dst.categoryIdIndex = src.categoryIdIndex;
            dst.categoryNameIndex = src.categoryNameIndex;
            dst.friendCountIndex = src.friendCountIndex;
            dst.isDefaultCategoryIndex = src.isDefaultCategoryIndex;
            dst.isDeleteIndex = src.isDeleteIndex;
            dst.syncTimeIndex = src.syncTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.isGroupIndex = src.isGroupIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CategoryDBModelColumnInfo columnInfo;
    private ProxyState<CategoryDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CategoryDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CategoryDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIdIndex);
    }

    public void realmSet$categoryId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'categoryId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryNameIndex);
    }

    public void realmSet$categoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryNameIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$friendCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.friendCountIndex);
    }

    public void realmSet$friendCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.friendCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.friendCountIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDefaultCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDefaultCategoryIndex);
    }

    public void realmSet$isDefaultCategory(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDefaultCategoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDefaultCategoryIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDelete() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeleteIndex);
    }

    public void realmSet$isDelete(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDeleteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDeleteIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$syncTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.syncTimeIndex);
    }

    public void realmSet$syncTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.syncTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.syncTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeIndex);
    }

    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isGroup() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isGroupIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isGroupIndex);
    }

    public void realmSet$isGroup(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isGroupIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isGroupIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isGroupIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isGroupIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CategoryDBModel", 9, 0);
        builder.addPersistedProperty("categoryId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("categoryName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("friendCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDefaultCategory", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDelete", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("syncTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isGroup", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CategoryDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CategoryDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CategoryDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CategoryDBModel";
    }

    @SuppressWarnings("cast")
    public static CategoryDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CategoryDBModel obj = null;
        if (update) {
            Table table = realm.getTable(CategoryDBModel.class);
            CategoryDBModelColumnInfo columnInfo = (CategoryDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryDBModel.class);
            long pkColumnIndex = columnInfo.categoryIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("categoryId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("categoryId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CategoryDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("categoryId")) {
                if (json.isNull("categoryId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy) realm.createObjectInternal(CategoryDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy) realm.createObjectInternal(CategoryDBModel.class, json.getString("categoryId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) obj;
        if (json.has("categoryName")) {
            if (json.isNull("categoryName")) {
                objProxy.realmSet$categoryName(null);
            } else {
                objProxy.realmSet$categoryName((String) json.getString("categoryName"));
            }
        }
        if (json.has("friendCount")) {
            if (json.isNull("friendCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'friendCount' to null.");
            } else {
                objProxy.realmSet$friendCount((int) json.getInt("friendCount"));
            }
        }
        if (json.has("isDefaultCategory")) {
            if (json.isNull("isDefaultCategory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDefaultCategory' to null.");
            } else {
                objProxy.realmSet$isDefaultCategory((boolean) json.getBoolean("isDefaultCategory"));
            }
        }
        if (json.has("isDelete")) {
            if (json.isNull("isDelete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDelete' to null.");
            } else {
                objProxy.realmSet$isDelete((boolean) json.getBoolean("isDelete"));
            }
        }
        if (json.has("syncTime")) {
            if (json.isNull("syncTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
            } else {
                objProxy.realmSet$syncTime((long) json.getLong("syncTime"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("isGroup")) {
            if (json.isNull("isGroup")) {
                objProxy.realmSet$isGroup(null);
            } else {
                objProxy.realmSet$isGroup((boolean) json.getBoolean("isGroup"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CategoryDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CategoryDBModel obj = new CategoryDBModel();
        final com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("categoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$categoryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$categoryId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("categoryName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$categoryName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$categoryName(null);
                }
            } else if (name.equals("friendCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$friendCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'friendCount' to null.");
                }
            } else if (name.equals("isDefaultCategory")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDefaultCategory((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDefaultCategory' to null.");
                }
            } else if (name.equals("isDelete")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDelete((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDelete' to null.");
                }
            } else if (name.equals("syncTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("isGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isGroup((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isGroup(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CategoryDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CategoryDBModel copyOrUpdate(Realm realm, CategoryDBModelColumnInfo columnInfo, CategoryDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CategoryDBModel) cachedRealmObject;
        }

        CategoryDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CategoryDBModel.class);
            long pkColumnIndex = columnInfo.categoryIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$categoryId();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CategoryDBModel copy(Realm realm, CategoryDBModelColumnInfo columnInfo, CategoryDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CategoryDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(CategoryDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.categoryIdIndex, realmObjectSource.realmGet$categoryId());
        builder.addString(columnInfo.categoryNameIndex, realmObjectSource.realmGet$categoryName());
        builder.addInteger(columnInfo.friendCountIndex, realmObjectSource.realmGet$friendCount());
        builder.addBoolean(columnInfo.isDefaultCategoryIndex, realmObjectSource.realmGet$isDefaultCategory());
        builder.addBoolean(columnInfo.isDeleteIndex, realmObjectSource.realmGet$isDelete());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addBoolean(columnInfo.isGroupIndex, realmObjectSource.realmGet$isGroup());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CategoryDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CategoryDBModel.class);
        long tableNativePtr = table.getNativePtr();
        CategoryDBModelColumnInfo columnInfo = (CategoryDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryDBModel.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$categoryId();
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
        String realmGet$categoryName = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.friendCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$friendCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultCategoryIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isDefaultCategory(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeleteIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isDelete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Boolean realmGet$isGroup = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isGroup();
        if (realmGet$isGroup != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupIndex, rowIndex, realmGet$isGroup, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CategoryDBModel object = null;
        while (objects.hasNext()) {
            object = (CategoryDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CategoryDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CategoryDBModel.class);
        long tableNativePtr = table.getNativePtr();
        CategoryDBModelColumnInfo columnInfo = (CategoryDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryDBModel.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$categoryId();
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
        String realmGet$categoryName = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.friendCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$friendCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultCategoryIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isDefaultCategory(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeleteIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isDelete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Boolean realmGet$isGroup = ((com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) object).realmGet$isGroup();
        if (realmGet$isGroup != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupIndex, rowIndex, realmGet$isGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isGroupIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CategoryDBModel object = null;
        while (objects.hasNext()) {
            object = (CategoryDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CategoryDBModel createDetachedCopy(CategoryDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CategoryDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CategoryDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CategoryDBModel) cachedObject.object;
            }
            unmanagedObject = (CategoryDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$categoryId(realmSource.realmGet$categoryId());
        unmanagedCopy.realmSet$categoryName(realmSource.realmGet$categoryName());
        unmanagedCopy.realmSet$friendCount(realmSource.realmGet$friendCount());
        unmanagedCopy.realmSet$isDefaultCategory(realmSource.realmGet$isDefaultCategory());
        unmanagedCopy.realmSet$isDelete(realmSource.realmGet$isDelete());
        unmanagedCopy.realmSet$syncTime(realmSource.realmGet$syncTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$isGroup(realmSource.realmGet$isGroup());

        return unmanagedObject;
    }

    static CategoryDBModel update(Realm realm, CategoryDBModelColumnInfo columnInfo, CategoryDBModel realmObject, CategoryDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(CategoryDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.categoryIdIndex, realmObjectSource.realmGet$categoryId());
        builder.addString(columnInfo.categoryNameIndex, realmObjectSource.realmGet$categoryName());
        builder.addInteger(columnInfo.friendCountIndex, realmObjectSource.realmGet$friendCount());
        builder.addBoolean(columnInfo.isDefaultCategoryIndex, realmObjectSource.realmGet$isDefaultCategory());
        builder.addBoolean(columnInfo.isDeleteIndex, realmObjectSource.realmGet$isDelete());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addBoolean(columnInfo.isGroupIndex, realmObjectSource.realmGet$isGroup());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CategoryDBModel = proxy[");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(realmGet$categoryId() != null ? realmGet$categoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(realmGet$categoryName() != null ? realmGet$categoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{friendCount:");
        stringBuilder.append(realmGet$friendCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDefaultCategory:");
        stringBuilder.append(realmGet$isDefaultCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDelete:");
        stringBuilder.append(realmGet$isDelete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncTime:");
        stringBuilder.append(realmGet$syncTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGroup:");
        stringBuilder.append(realmGet$isGroup() != null ? realmGet$isGroup() : "null");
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
        com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy aCategoryDBModel = (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCategoryDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCategoryDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCategoryDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
