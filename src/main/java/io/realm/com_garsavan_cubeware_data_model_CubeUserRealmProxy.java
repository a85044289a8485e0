package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeUser;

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
public class com_garsavan_cubeware_data_model_CubeUserRealmProxy extends CubeUser
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface {

    static final class CubeUserColumnInfo extends ColumnInfo {
        long cubeIdIndex;
        long userFaceIndex;
        long userNameIndex;
        long userRemarkNameIndex;
        long categoryIdIndex;
        long spapIdIndex;
        long isDisabledIndex;
        long maxColumnIndexValue;

        CubeUserColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeUser");
            this.cubeIdIndex = addColumnDetails("cubeId", "cubeId", objectSchemaInfo);
            this.userFaceIndex = addColumnDetails("userFace", "userFace", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.userRemarkNameIndex = addColumnDetails("userRemarkName", "userRemarkName", objectSchemaInfo);
            this.categoryIdIndex = addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.spapIdIndex = addColumnDetails("spapId", "spapId", objectSchemaInfo);
            this.isDisabledIndex = addColumnDetails("isDisabled", "isDisabled", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeUserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeUserColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeUserColumnInfo src = (CubeUserColumnInfo) rawSrc;
            final CubeUserColumnInfo dst = (CubeUserColumnInfo) rawDst;
            dst.cubeIdIndex = src.cubeIdIndex;
            dst.userFaceIndex = src.userFaceIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.userRemarkNameIndex = src.userRemarkNameIndex;
            dst.categoryIdIndex = src.categoryIdIndex;
            dst.spapIdIndex = src.spapIdIndex;
            dst.isDisabledIndex = src.isDisabledIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeUserColumnInfo columnInfo;
    private ProxyState<CubeUser> proxyState;

    com_garsavan_cubeware_data_model_CubeUserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeUserColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeUser>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$cubeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIdIndex);
    }

    public void realmSet$cubeId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'cubeId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$userFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userFaceIndex);
    }

    public void realmSet$userFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameIndex);
    }

    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$userRemarkName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userRemarkNameIndex);
    }

    public void realmSet$userRemarkName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userRemarkNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userRemarkNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userRemarkNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userRemarkNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIdIndex);
    }

    public void realmSet$categoryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$spapId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.spapIdIndex);
    }

    public void realmSet$spapId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.spapIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.spapIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isDisabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDisabledIndex);
    }

    public void realmSet$isDisabled(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDisabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDisabledIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeUser", 7, 0);
        builder.addPersistedProperty("cubeId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("userFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("userRemarkName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("categoryId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("spapId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDisabled", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeUserColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeUser";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeUser";
    }

    @SuppressWarnings("cast")
    public static CubeUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeUser obj = null;
        if (update) {
            Table table = realm.getTable(CubeUser.class);
            CubeUserColumnInfo columnInfo = (CubeUserColumnInfo) realm.getSchema().getColumnInfo(CubeUser.class);
            long pkColumnIndex = columnInfo.cubeIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("cubeId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cubeId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeUser.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeUserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("cubeId")) {
                if (json.isNull("cubeId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeUserRealmProxy) realm.createObjectInternal(CubeUser.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeUserRealmProxy) realm.createObjectInternal(CubeUser.class, json.getString("cubeId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cubeId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) obj;
        if (json.has("userFace")) {
            if (json.isNull("userFace")) {
                objProxy.realmSet$userFace(null);
            } else {
                objProxy.realmSet$userFace((String) json.getString("userFace"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                objProxy.realmSet$userName(null);
            } else {
                objProxy.realmSet$userName((String) json.getString("userName"));
            }
        }
        if (json.has("userRemarkName")) {
            if (json.isNull("userRemarkName")) {
                objProxy.realmSet$userRemarkName(null);
            } else {
                objProxy.realmSet$userRemarkName((String) json.getString("userRemarkName"));
            }
        }
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                objProxy.realmSet$categoryId(null);
            } else {
                objProxy.realmSet$categoryId((String) json.getString("categoryId"));
            }
        }
        if (json.has("spapId")) {
            if (json.isNull("spapId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
            } else {
                objProxy.realmSet$spapId((long) json.getLong("spapId"));
            }
        }
        if (json.has("isDisabled")) {
            if (json.isNull("isDisabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
            } else {
                objProxy.realmSet$isDisabled((int) json.getInt("isDisabled"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeUser createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeUser obj = new CubeUser();
        final com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cubeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cubeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cubeId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("userFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userFace(null);
                }
            } else if (name.equals("userName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                }
            } else if (name.equals("userRemarkName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userRemarkName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userRemarkName(null);
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$categoryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$categoryId(null);
                }
            } else if (name.equals("spapId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spapId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
                }
            } else if (name.equals("isDisabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDisabled((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cubeId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeUserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeUser.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeUserRealmProxy obj = new com_garsavan_cubeware_data_model_CubeUserRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeUser copyOrUpdate(Realm realm, CubeUserColumnInfo columnInfo, CubeUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeUser) cachedRealmObject;
        }

        CubeUser realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeUser.class);
            long pkColumnIndex = columnInfo.cubeIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$cubeId();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeUserRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeUser copy(Realm realm, CubeUserColumnInfo columnInfo, CubeUser newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeUser) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.userFaceIndex, realmObjectSource.realmGet$userFace());
        builder.addString(columnInfo.userNameIndex, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.userRemarkNameIndex, realmObjectSource.realmGet$userRemarkName());
        builder.addString(columnInfo.categoryIdIndex, realmObjectSource.realmGet$categoryId());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeUserRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeUser.class);
        long tableNativePtr = table.getNativePtr();
        CubeUserColumnInfo columnInfo = (CubeUserColumnInfo) realm.getSchema().getColumnInfo(CubeUser.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$cubeId();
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
        String realmGet$userFace = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userFace();
        if (realmGet$userFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
        }
        String realmGet$userName = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        String realmGet$userRemarkName = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userRemarkName();
        if (realmGet$userRemarkName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userRemarkNameIndex, rowIndex, realmGet$userRemarkName, false);
        }
        String realmGet$categoryId = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeUser object = null;
        while (objects.hasNext()) {
            object = (CubeUser) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeUser.class);
        long tableNativePtr = table.getNativePtr();
        CubeUserColumnInfo columnInfo = (CubeUserColumnInfo) realm.getSchema().getColumnInfo(CubeUser.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$cubeId();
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
        String realmGet$userFace = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userFace();
        if (realmGet$userFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userFaceIndex, rowIndex, false);
        }
        String realmGet$userName = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        String realmGet$userRemarkName = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$userRemarkName();
        if (realmGet$userRemarkName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userRemarkNameIndex, rowIndex, realmGet$userRemarkName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userRemarkNameIndex, rowIndex, false);
        }
        String realmGet$categoryId = ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeUser object = null;
        while (objects.hasNext()) {
            object = (CubeUser) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeUser createDetachedCopy(CubeUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeUser unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeUser) cachedObject.object;
            }
            unmanagedObject = (CubeUser) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cubeId(realmSource.realmGet$cubeId());
        unmanagedCopy.realmSet$userFace(realmSource.realmGet$userFace());
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());
        unmanagedCopy.realmSet$userRemarkName(realmSource.realmGet$userRemarkName());
        unmanagedCopy.realmSet$categoryId(realmSource.realmGet$categoryId());
        unmanagedCopy.realmSet$spapId(realmSource.realmGet$spapId());
        unmanagedCopy.realmSet$isDisabled(realmSource.realmGet$isDisabled());

        return unmanagedObject;
    }

    static CubeUser update(Realm realm, CubeUserColumnInfo columnInfo, CubeUser realmObject, CubeUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.userFaceIndex, realmObjectSource.realmGet$userFace());
        builder.addString(columnInfo.userNameIndex, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.userRemarkNameIndex, realmObjectSource.realmGet$userRemarkName());
        builder.addString(columnInfo.categoryIdIndex, realmObjectSource.realmGet$categoryId());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeUser = proxy[");
        stringBuilder.append("{cubeId:");
        stringBuilder.append(realmGet$cubeId() != null ? realmGet$cubeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userFace:");
        stringBuilder.append(realmGet$userFace() != null ? realmGet$userFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userRemarkName:");
        stringBuilder.append(realmGet$userRemarkName() != null ? realmGet$userRemarkName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(realmGet$categoryId() != null ? realmGet$categoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spapId:");
        stringBuilder.append(realmGet$spapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDisabled:");
        stringBuilder.append(realmGet$isDisabled());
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
        com_garsavan_cubeware_data_model_CubeUserRealmProxy aCubeUser = (com_garsavan_cubeware_data_model_CubeUserRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeUser.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeUser.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeUser.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
