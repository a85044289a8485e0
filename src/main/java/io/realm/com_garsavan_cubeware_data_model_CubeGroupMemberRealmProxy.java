package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeGroupMember;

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
public class com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy extends CubeGroupMember
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface {

    static final class CubeGroupMemberColumnInfo extends ColumnInfo {
        long memberIdIndex;
        long groupCubeIdIndex;
        long cubeIdIndex;
        long smallFaceIndex;
        long remarkIndex;
        long roleIndex;
        long isDelIndex;
        long maxColumnIndexValue;

        CubeGroupMemberColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeGroupMember");
            this.memberIdIndex = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.groupCubeIdIndex = addColumnDetails("groupCubeId", "groupCubeId", objectSchemaInfo);
            this.cubeIdIndex = addColumnDetails("cubeId", "cubeId", objectSchemaInfo);
            this.smallFaceIndex = addColumnDetails("smallFace", "smallFace", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.isDelIndex = addColumnDetails("isDel", "isDel", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeGroupMemberColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeGroupMemberColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeGroupMemberColumnInfo src = (CubeGroupMemberColumnInfo) rawSrc;
            final CubeGroupMemberColumnInfo dst = (CubeGroupMemberColumnInfo) rawDst;
            dst.memberIdIndex = src.memberIdIndex;
            dst.groupCubeIdIndex = src.groupCubeIdIndex;
            dst.cubeIdIndex = src.cubeIdIndex;
            dst.smallFaceIndex = src.smallFaceIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.roleIndex = src.roleIndex;
            dst.isDelIndex = src.isDelIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeGroupMemberColumnInfo columnInfo;
    private ProxyState<CubeGroupMember> proxyState;

    com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeGroupMemberColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeGroupMember>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$memberId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberIdIndex);
    }

    public void realmSet$memberId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'memberId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$groupCubeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupCubeIdIndex);
    }

    public void realmSet$groupCubeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupCubeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupCubeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupCubeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupCubeIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cubeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIdIndex);
    }

    public void realmSet$cubeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cubeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cubeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cubeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cubeIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$smallFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smallFaceIndex);
    }

    public void realmSet$smallFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.smallFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smallFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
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
    public int realmGet$isDel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDelIndex);
    }

    public void realmSet$isDel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDelIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeGroupMember", 7, 0);
        builder.addPersistedProperty("memberId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupCubeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cubeId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("smallFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("role", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeGroupMemberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeGroupMemberColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeGroupMember";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeGroupMember";
    }

    @SuppressWarnings("cast")
    public static CubeGroupMember createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeGroupMember obj = null;
        if (update) {
            Table table = realm.getTable(CubeGroupMember.class);
            CubeGroupMemberColumnInfo columnInfo = (CubeGroupMemberColumnInfo) realm.getSchema().getColumnInfo(CubeGroupMember.class);
            long pkColumnIndex = columnInfo.memberIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("memberId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("memberId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeGroupMember.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("memberId")) {
                if (json.isNull("memberId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy) realm.createObjectInternal(CubeGroupMember.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy) realm.createObjectInternal(CubeGroupMember.class, json.getString("memberId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'memberId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) obj;
        if (json.has("groupCubeId")) {
            if (json.isNull("groupCubeId")) {
                objProxy.realmSet$groupCubeId(null);
            } else {
                objProxy.realmSet$groupCubeId((String) json.getString("groupCubeId"));
            }
        }
        if (json.has("cubeId")) {
            if (json.isNull("cubeId")) {
                objProxy.realmSet$cubeId(null);
            } else {
                objProxy.realmSet$cubeId((String) json.getString("cubeId"));
            }
        }
        if (json.has("smallFace")) {
            if (json.isNull("smallFace")) {
                objProxy.realmSet$smallFace(null);
            } else {
                objProxy.realmSet$smallFace((String) json.getString("smallFace"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                objProxy.realmSet$role((int) json.getInt("role"));
            }
        }
        if (json.has("isDel")) {
            if (json.isNull("isDel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
            } else {
                objProxy.realmSet$isDel((int) json.getInt("isDel"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeGroupMember createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeGroupMember obj = new CubeGroupMember();
        final com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("memberId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$memberId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("groupCubeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupCubeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupCubeId(null);
                }
            } else if (name.equals("cubeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cubeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cubeId(null);
                }
            } else if (name.equals("smallFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$smallFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$smallFace(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                }
            } else if (name.equals("role")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$role((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
                }
            } else if (name.equals("isDel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'memberId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeGroupMember.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy obj = new com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeGroupMember copyOrUpdate(Realm realm, CubeGroupMemberColumnInfo columnInfo, CubeGroupMember object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeGroupMember) cachedRealmObject;
        }

        CubeGroupMember realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeGroupMember.class);
            long pkColumnIndex = columnInfo.memberIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$memberId();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeGroupMember copy(Realm realm, CubeGroupMemberColumnInfo columnInfo, CubeGroupMember newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeGroupMember) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeGroupMember.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addString(columnInfo.groupCubeIdIndex, realmObjectSource.realmGet$groupCubeId());
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.smallFaceIndex, realmObjectSource.realmGet$smallFace());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeGroupMember object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeGroupMember.class);
        long tableNativePtr = table.getNativePtr();
        CubeGroupMemberColumnInfo columnInfo = (CubeGroupMemberColumnInfo) realm.getSchema().getColumnInfo(CubeGroupMember.class);
        long pkColumnIndex = columnInfo.memberIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$memberId();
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
        String realmGet$groupCubeId = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$groupCubeId();
        if (realmGet$groupCubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIdIndex, rowIndex, realmGet$groupCubeId, false);
        }
        String realmGet$cubeId = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$cubeId();
        if (realmGet$cubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, realmGet$cubeId, false);
        }
        String realmGet$smallFace = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$smallFace();
        if (realmGet$smallFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallFaceIndex, rowIndex, realmGet$smallFace, false);
        }
        String realmGet$remark = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$isDel(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeGroupMember object = null;
        while (objects.hasNext()) {
            object = (CubeGroupMember) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeGroupMember object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeGroupMember.class);
        long tableNativePtr = table.getNativePtr();
        CubeGroupMemberColumnInfo columnInfo = (CubeGroupMemberColumnInfo) realm.getSchema().getColumnInfo(CubeGroupMember.class);
        long pkColumnIndex = columnInfo.memberIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$memberId();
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
        String realmGet$groupCubeId = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$groupCubeId();
        if (realmGet$groupCubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIdIndex, rowIndex, realmGet$groupCubeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupCubeIdIndex, rowIndex, false);
        }
        String realmGet$cubeId = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$cubeId();
        if (realmGet$cubeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, realmGet$cubeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIdIndex, rowIndex, false);
        }
        String realmGet$smallFace = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$smallFace();
        if (realmGet$smallFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallFaceIndex, rowIndex, realmGet$smallFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smallFaceIndex, rowIndex, false);
        }
        String realmGet$remark = ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) object).realmGet$isDel(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeGroupMember object = null;
        while (objects.hasNext()) {
            object = (CubeGroupMember) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeGroupMember createDetachedCopy(CubeGroupMember realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeGroupMember unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeGroupMember();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeGroupMember) cachedObject.object;
            }
            unmanagedObject = (CubeGroupMember) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$memberId(realmSource.realmGet$memberId());
        unmanagedCopy.realmSet$groupCubeId(realmSource.realmGet$groupCubeId());
        unmanagedCopy.realmSet$cubeId(realmSource.realmGet$cubeId());
        unmanagedCopy.realmSet$smallFace(realmSource.realmGet$smallFace());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$isDel(realmSource.realmGet$isDel());

        return unmanagedObject;
    }

    static CubeGroupMember update(Realm realm, CubeGroupMemberColumnInfo columnInfo, CubeGroupMember realmObject, CubeGroupMember newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeGroupMember.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.memberIdIndex, realmObjectSource.realmGet$memberId());
        builder.addString(columnInfo.groupCubeIdIndex, realmObjectSource.realmGet$groupCubeId());
        builder.addString(columnInfo.cubeIdIndex, realmObjectSource.realmGet$cubeId());
        builder.addString(columnInfo.smallFaceIndex, realmObjectSource.realmGet$smallFace());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeGroupMember = proxy[");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId() != null ? realmGet$memberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupCubeId:");
        stringBuilder.append(realmGet$groupCubeId() != null ? realmGet$groupCubeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cubeId:");
        stringBuilder.append(realmGet$cubeId() != null ? realmGet$cubeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallFace:");
        stringBuilder.append(realmGet$smallFace() != null ? realmGet$smallFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDel:");
        stringBuilder.append(realmGet$isDel());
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
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy aCubeGroupMember = (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeGroupMember.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeGroupMember.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeGroupMember.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
