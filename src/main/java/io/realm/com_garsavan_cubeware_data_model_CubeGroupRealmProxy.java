package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeGroup;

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
public class com_garsavan_cubeware_data_model_CubeGroupRealmProxy extends CubeGroup
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface {

    static final class CubeGroupColumnInfo extends ColumnInfo {
        long cubeIdIndex;
        long groupFaceIndex;
        long groupNameIndex;
        long groupNumIndex;
        long delGroupIndex;
        long isInGroupIndex;
        long roleIndex;
        long isDisabledIndex;
        long maxColumnIndexValue;

        CubeGroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeGroup");
            this.cubeIdIndex = addColumnDetails("cubeId", "cubeId", objectSchemaInfo);
            this.groupFaceIndex = addColumnDetails("groupFace", "groupFace", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.groupNumIndex = addColumnDetails("groupNum", "groupNum", objectSchemaInfo);
            this.delGroupIndex = addColumnDetails("delGroup", "delGroup", objectSchemaInfo);
            this.isInGroupIndex = addColumnDetails("isInGroup", "isInGroup", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.isDisabledIndex = addColumnDetails("isDisabled", "isDisabled", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeGroupColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeGroupColumnInfo src = (CubeGroupColumnInfo) rawSrc;
            final CubeGroupColumnInfo dst = (CubeGroupColumnInfo) rawDst;
            dst.cubeIdIndex = src.cubeIdIndex;
            dst.groupFaceIndex = src.groupFaceIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.groupNumIndex = src.groupNumIndex;
            dst.delGroupIndex = src.delGroupIndex;
            dst.isInGroupIndex = src.isInGroupIndex;
            dst.roleIndex = src.roleIndex;
            dst.isDisabledIndex = src.isDisabledIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeGroupColumnInfo columnInfo;
    private ProxyState<CubeGroup> proxyState;

    com_garsavan_cubeware_data_model_CubeGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeGroupColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeGroup>(this);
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
    public String realmGet$groupFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupFaceIndex);
    }

    public void realmSet$groupFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameIndex);
    }

    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupNameIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$groupNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.groupNumIndex);
    }

    public void realmSet$groupNum(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupNumIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$delGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.delGroupIndex);
    }

    public void realmSet$delGroup(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.delGroupIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.delGroupIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isInGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isInGroupIndex);
    }

    public void realmSet$isInGroup(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isInGroupIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isInGroupIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$role() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.roleIndex);
    }

    public void realmSet$role(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roleIndex, value);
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
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeGroup", 8, 0);
        builder.addPersistedProperty("cubeId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupNum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("delGroup", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isInGroup", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("role", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDisabled", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeGroupColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeGroup";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeGroup";
    }

    @SuppressWarnings("cast")
    public static CubeGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeGroup obj = null;
        if (update) {
            Table table = realm.getTable(CubeGroup.class);
            CubeGroupColumnInfo columnInfo = (CubeGroupColumnInfo) realm.getSchema().getColumnInfo(CubeGroup.class);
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
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeGroup.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeGroupRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("cubeId")) {
                if (json.isNull("cubeId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeGroupRealmProxy) realm.createObjectInternal(CubeGroup.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeGroupRealmProxy) realm.createObjectInternal(CubeGroup.class, json.getString("cubeId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cubeId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) obj;
        if (json.has("groupFace")) {
            if (json.isNull("groupFace")) {
                objProxy.realmSet$groupFace(null);
            } else {
                objProxy.realmSet$groupFace((String) json.getString("groupFace"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((String) json.getString("groupName"));
            }
        }
        if (json.has("groupNum")) {
            if (json.isNull("groupNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
            } else {
                objProxy.realmSet$groupNum((long) json.getLong("groupNum"));
            }
        }
        if (json.has("delGroup")) {
            if (json.isNull("delGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delGroup' to null.");
            } else {
                objProxy.realmSet$delGroup((int) json.getInt("delGroup"));
            }
        }
        if (json.has("isInGroup")) {
            if (json.isNull("isInGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInGroup' to null.");
            } else {
                objProxy.realmSet$isInGroup((boolean) json.getBoolean("isInGroup"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                objProxy.realmSet$role((int) json.getInt("role"));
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
    public static CubeGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeGroup obj = new CubeGroup();
        final com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) obj;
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
            } else if (name.equals("groupFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupFace(null);
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                }
            } else if (name.equals("groupNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupNum((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
                }
            } else if (name.equals("delGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$delGroup((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delGroup' to null.");
                }
            } else if (name.equals("isInGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isInGroup((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInGroup' to null.");
                }
            } else if (name.equals("role")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$role((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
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

    private static com_garsavan_cubeware_data_model_CubeGroupRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeGroup.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeGroupRealmProxy obj = new com_garsavan_cubeware_data_model_CubeGroupRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeGroup copyOrUpdate(Realm realm, CubeGroupColumnInfo columnInfo, CubeGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeGroup) cachedRealmObject;
        }

        CubeGroup realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeGroup.class);
            long pkColumnIndex = columnInfo.cubeIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$cubeId();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeGroupRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeGroup copy(Realm realm, CubeGroupColumnInfo columnInfo, CubeGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeGroup) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeGroup.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.groupFaceIndex, realmObjectSource.realmGet$groupFace());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.delGroupIndex, realmObjectSource.realmGet$delGroup());
        builder.addBoolean(columnInfo.isInGroupIndex, realmObjectSource.realmGet$isInGroup());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeGroupRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeGroup.class);
        long tableNativePtr = table.getNativePtr();
        CubeGroupColumnInfo columnInfo = (CubeGroupColumnInfo) realm.getSchema().getColumnInfo(CubeGroup.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$cubeId();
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
        String realmGet$groupFace = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupFace();
        if (realmGet$groupFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupFaceIndex, rowIndex, realmGet$groupFace, false);
        }
        String realmGet$groupName = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delGroupIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$delGroup(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInGroupIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$isInGroup(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeGroup object = null;
        while (objects.hasNext()) {
            object = (CubeGroup) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeGroup.class);
        long tableNativePtr = table.getNativePtr();
        CubeGroupColumnInfo columnInfo = (CubeGroupColumnInfo) realm.getSchema().getColumnInfo(CubeGroup.class);
        long pkColumnIndex = columnInfo.cubeIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$cubeId();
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
        String realmGet$groupFace = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupFace();
        if (realmGet$groupFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupFaceIndex, rowIndex, realmGet$groupFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupFaceIndex, rowIndex, false);
        }
        String realmGet$groupName = ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delGroupIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$delGroup(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInGroupIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$isInGroup(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeGroup object = null;
        while (objects.hasNext()) {
            object = (CubeGroup) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeGroup createDetachedCopy(CubeGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeGroup) cachedObject.object;
            }
            unmanagedObject = (CubeGroup) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cubeId(realmSource.realmGet$cubeId());
        unmanagedCopy.realmSet$groupFace(realmSource.realmGet$groupFace());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$groupNum(realmSource.realmGet$groupNum());
        unmanagedCopy.realmSet$delGroup(realmSource.realmGet$delGroup());
        unmanagedCopy.realmSet$isInGroup(realmSource.realmGet$isInGroup());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$isDisabled(realmSource.realmGet$isDisabled());

        return unmanagedObject;
    }

    static CubeGroup update(Realm realm, CubeGroupColumnInfo columnInfo, CubeGroup realmObject, CubeGroup newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeGroup.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.groupFaceIndex, realmObjectSource.realmGet$groupFace());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.delGroupIndex, realmObjectSource.realmGet$delGroup());
        builder.addBoolean(columnInfo.isInGroupIndex, realmObjectSource.realmGet$isInGroup());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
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
        StringBuilder stringBuilder = new StringBuilder("CubeGroup = proxy[");
        stringBuilder.append("{cubeId:");
        stringBuilder.append(realmGet$cubeId() != null ? realmGet$cubeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupFace:");
        stringBuilder.append(realmGet$groupFace() != null ? realmGet$groupFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupNum:");
        stringBuilder.append(realmGet$groupNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delGroup:");
        stringBuilder.append(realmGet$delGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInGroup:");
        stringBuilder.append(realmGet$isInGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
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
        com_garsavan_cubeware_data_model_CubeGroupRealmProxy aCubeGroup = (com_garsavan_cubeware_data_model_CubeGroupRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeGroup.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeGroup.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeGroup.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
