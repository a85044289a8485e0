package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy extends VerificationApplieDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface {

    static final class VerificationApplieDBModelColumnInfo extends ColumnInfo {
        long spapIdIndex;
        long uidIndex;
        long cubeIndex;
        long nicknameIndex;
        long faceIndex;
        long lFaceIndex;
        long sFaceIndex;
        long maxColumnIndexValue;

        VerificationApplieDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VerificationApplieDBModel");
            this.spapIdIndex = addColumnDetails("spapId", "spapId", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.lFaceIndex = addColumnDetails("lFace", "lFace", objectSchemaInfo);
            this.sFaceIndex = addColumnDetails("sFace", "sFace", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        VerificationApplieDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VerificationApplieDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VerificationApplieDBModelColumnInfo src = (VerificationApplieDBModelColumnInfo) rawSrc;
            final VerificationApplieDBModelColumnInfo dst = (VerificationApplieDBModelColumnInfo) rawDst;
            dst.spapIdIndex = src.spapIdIndex;
            dst.uidIndex = src.uidIndex;
            dst.cubeIndex = src.cubeIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.faceIndex = src.faceIndex;
            dst.lFaceIndex = src.lFaceIndex;
            dst.sFaceIndex = src.sFaceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private VerificationApplieDBModelColumnInfo columnInfo;
    private ProxyState<VerificationApplieDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (VerificationApplieDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<VerificationApplieDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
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
    public long realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uidIndex);
    }

    public void realmSet$uid(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uidIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIndex);
    }

    public void realmSet$cube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cubeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nicknameIndex);
    }

    public void realmSet$nickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nicknameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nicknameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nicknameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nicknameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lFaceIndex);
    }

    public void realmSet$lFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sFaceIndex);
    }

    public void realmSet$sFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sFaceIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VerificationApplieDBModel", 7, 0);
        builder.addPersistedProperty("spapId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VerificationApplieDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VerificationApplieDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VerificationApplieDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VerificationApplieDBModel";
    }

    @SuppressWarnings("cast")
    public static VerificationApplieDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        VerificationApplieDBModel obj = realm.createObjectInternal(VerificationApplieDBModel.class, true, excludeFields);

        final com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) obj;
        if (json.has("spapId")) {
            if (json.isNull("spapId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
            } else {
                objProxy.realmSet$spapId((long) json.getLong("spapId"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            } else {
                objProxy.realmSet$uid((long) json.getLong("uid"));
            }
        }
        if (json.has("cube")) {
            if (json.isNull("cube")) {
                objProxy.realmSet$cube(null);
            } else {
                objProxy.realmSet$cube((String) json.getString("cube"));
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        if (json.has("lFace")) {
            if (json.isNull("lFace")) {
                objProxy.realmSet$lFace(null);
            } else {
                objProxy.realmSet$lFace((String) json.getString("lFace"));
            }
        }
        if (json.has("sFace")) {
            if (json.isNull("sFace")) {
                objProxy.realmSet$sFace(null);
            } else {
                objProxy.realmSet$sFace((String) json.getString("sFace"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VerificationApplieDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final VerificationApplieDBModel obj = new VerificationApplieDBModel();
        final com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("spapId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spapId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
            } else if (name.equals("cube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cube(null);
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else if (name.equals("lFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lFace(null);
                }
            } else if (name.equals("sFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sFace(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VerificationApplieDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static VerificationApplieDBModel copyOrUpdate(Realm realm, VerificationApplieDBModelColumnInfo columnInfo, VerificationApplieDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (VerificationApplieDBModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static VerificationApplieDBModel copy(Realm realm, VerificationApplieDBModelColumnInfo columnInfo, VerificationApplieDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VerificationApplieDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(VerificationApplieDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.lFaceIndex, realmObjectSource.realmGet$lFace());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, VerificationApplieDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationApplieDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationApplieDBModelColumnInfo columnInfo = (VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationApplieDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationApplieDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationApplieDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, VerificationApplieDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VerificationApplieDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationApplieDBModelColumnInfo columnInfo = (VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationApplieDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$uid(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIndex, rowIndex, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lFaceIndex, rowIndex, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sFaceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VerificationApplieDBModel object = null;
        while (objects.hasNext()) {
            object = (VerificationApplieDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static VerificationApplieDBModel createDetachedCopy(VerificationApplieDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VerificationApplieDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VerificationApplieDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VerificationApplieDBModel) cachedObject.object;
            }
            unmanagedObject = (VerificationApplieDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$spapId(realmSource.realmGet$spapId());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$lFace(realmSource.realmGet$lFace());
        unmanagedCopy.realmSet$sFace(realmSource.realmGet$sFace());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VerificationApplieDBModel = proxy[");
        stringBuilder.append("{spapId:");
        stringBuilder.append(realmGet$spapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cube:");
        stringBuilder.append(realmGet$cube() != null ? realmGet$cube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lFace:");
        stringBuilder.append(realmGet$lFace() != null ? realmGet$lFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sFace:");
        stringBuilder.append(realmGet$sFace() != null ? realmGet$sFace() : "null");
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
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy aVerificationApplieDBModel = (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVerificationApplieDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVerificationApplieDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aVerificationApplieDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
