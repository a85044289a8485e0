package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;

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
public class com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy extends ForbiddenDbModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface {

    static final class ForbiddenDbModelColumnInfo extends ColumnInfo {
        long cubeIndex;
        long faceSrcIndex;
        long nicknameIndex;
        long sexIndex;
        long spapIdIndex;
        long updateTimeIndex;
        long userIdIndex;
        long flagIndex;
        long maxColumnIndexValue;

        ForbiddenDbModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ForbiddenDbModel");
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.faceSrcIndex = addColumnDetails("faceSrc", "faceSrc", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.sexIndex = addColumnDetails("sex", "sex", objectSchemaInfo);
            this.spapIdIndex = addColumnDetails("spapId", "spapId", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.flagIndex = addColumnDetails("flag", "flag", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        ForbiddenDbModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ForbiddenDbModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ForbiddenDbModelColumnInfo src = (ForbiddenDbModelColumnInfo) rawSrc;
            final ForbiddenDbModelColumnInfo dst = (ForbiddenDbModelColumnInfo) rawDst;
            dst.cubeIndex = src.cubeIndex;
            dst.faceSrcIndex = src.faceSrcIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.sexIndex = src.sexIndex;
            dst.spapIdIndex = src.spapIdIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.flagIndex = src.flagIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ForbiddenDbModelColumnInfo columnInfo;
    private ProxyState<ForbiddenDbModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ForbiddenDbModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ForbiddenDbModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$cube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIndex);
    }

    public void realmSet$cube(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'cube' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$faceSrc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceSrcIndex);
    }

    public void realmSet$faceSrc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceSrcIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceSrcIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceSrcIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceSrcIndex, value);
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
    public int realmGet$sex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sexIndex);
    }

    public void realmSet$sex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sexIndex, value);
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
    public long realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    public void realmSet$userId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$flag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.flagIndex);
    }

    public void realmSet$flag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.flagIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.flagIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ForbiddenDbModel", 8, 0);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("faceSrc", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sex", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("spapId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("flag", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ForbiddenDbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ForbiddenDbModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ForbiddenDbModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ForbiddenDbModel";
    }

    @SuppressWarnings("cast")
    public static ForbiddenDbModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        ForbiddenDbModel obj = null;
        if (update) {
            Table table = realm.getTable(ForbiddenDbModel.class);
            ForbiddenDbModelColumnInfo columnInfo = (ForbiddenDbModelColumnInfo) realm.getSchema().getColumnInfo(ForbiddenDbModel.class);
            long pkColumnIndex = columnInfo.cubeIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("cube")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cube"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ForbiddenDbModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("cube")) {
                if (json.isNull("cube")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy) realm.createObjectInternal(ForbiddenDbModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy) realm.createObjectInternal(ForbiddenDbModel.class, json.getString("cube"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cube'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) obj;
        if (json.has("faceSrc")) {
            if (json.isNull("faceSrc")) {
                objProxy.realmSet$faceSrc(null);
            } else {
                objProxy.realmSet$faceSrc((String) json.getString("faceSrc"));
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        if (json.has("sex")) {
            if (json.isNull("sex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sex' to null.");
            } else {
                objProxy.realmSet$sex((int) json.getInt("sex"));
            }
        }
        if (json.has("spapId")) {
            if (json.isNull("spapId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
            } else {
                objProxy.realmSet$spapId((long) json.getLong("spapId"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                objProxy.realmSet$userId((long) json.getLong("userId"));
            }
        }
        if (json.has("flag")) {
            if (json.isNull("flag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
            } else {
                objProxy.realmSet$flag((boolean) json.getBoolean("flag"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ForbiddenDbModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ForbiddenDbModel obj = new ForbiddenDbModel();
        final com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cube(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("faceSrc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$faceSrc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$faceSrc(null);
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else if (name.equals("sex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sex((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sex' to null.");
                }
            } else if (name.equals("spapId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spapId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                }
            } else if (name.equals("flag")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$flag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cube'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ForbiddenDbModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static ForbiddenDbModel copyOrUpdate(Realm realm, ForbiddenDbModelColumnInfo columnInfo, ForbiddenDbModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (ForbiddenDbModel) cachedRealmObject;
        }

        ForbiddenDbModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ForbiddenDbModel.class);
            long pkColumnIndex = columnInfo.cubeIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$cube();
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
                    realmObject = new com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ForbiddenDbModel copy(Realm realm, ForbiddenDbModelColumnInfo columnInfo, ForbiddenDbModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ForbiddenDbModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) newObject;

        Table table = realm.getTable(ForbiddenDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceSrcIndex, realmObjectSource.realmGet$faceSrc());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addInteger(columnInfo.sexIndex, realmObjectSource.realmGet$sex());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
        builder.addBoolean(columnInfo.flagIndex, realmObjectSource.realmGet$flag());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ForbiddenDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ForbiddenDbModel.class);
        long tableNativePtr = table.getNativePtr();
        ForbiddenDbModelColumnInfo columnInfo = (ForbiddenDbModelColumnInfo) realm.getSchema().getColumnInfo(ForbiddenDbModel.class);
        long pkColumnIndex = columnInfo.cubeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$cube();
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
        String realmGet$faceSrc = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$faceSrc();
        if (realmGet$faceSrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceSrcIndex, rowIndex, realmGet$faceSrc, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sexIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$sex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$userId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flagIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$flag(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ForbiddenDbModel object = null;
        while (objects.hasNext()) {
            object = (ForbiddenDbModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ForbiddenDbModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ForbiddenDbModel.class);
        long tableNativePtr = table.getNativePtr();
        ForbiddenDbModelColumnInfo columnInfo = (ForbiddenDbModelColumnInfo) realm.getSchema().getColumnInfo(ForbiddenDbModel.class);
        long pkColumnIndex = columnInfo.cubeIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$cube();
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
        String realmGet$faceSrc = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$faceSrc();
        if (realmGet$faceSrc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceSrcIndex, rowIndex, realmGet$faceSrc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceSrcIndex, rowIndex, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sexIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$sex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$spapId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$userId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flagIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) object).realmGet$flag(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        ForbiddenDbModel object = null;
        while (objects.hasNext()) {
            object = (ForbiddenDbModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static ForbiddenDbModel createDetachedCopy(ForbiddenDbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ForbiddenDbModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ForbiddenDbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ForbiddenDbModel) cachedObject.object;
            }
            unmanagedObject = (ForbiddenDbModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$faceSrc(realmSource.realmGet$faceSrc());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$sex(realmSource.realmGet$sex());
        unmanagedCopy.realmSet$spapId(realmSource.realmGet$spapId());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$flag(realmSource.realmGet$flag());

        return unmanagedObject;
    }

    static ForbiddenDbModel update(Realm realm, ForbiddenDbModelColumnInfo columnInfo, ForbiddenDbModel realmObject, ForbiddenDbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface) newObject;
        Table table = realm.getTable(ForbiddenDbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceSrcIndex, realmObjectSource.realmGet$faceSrc());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addInteger(columnInfo.sexIndex, realmObjectSource.realmGet$sex());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
        builder.addBoolean(columnInfo.flagIndex, realmObjectSource.realmGet$flag());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ForbiddenDbModel = proxy[");
        stringBuilder.append("{cube:");
        stringBuilder.append(realmGet$cube() != null ? realmGet$cube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faceSrc:");
        stringBuilder.append(realmGet$faceSrc() != null ? realmGet$faceSrc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spapId:");
        stringBuilder.append(realmGet$spapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flag:");
        stringBuilder.append(realmGet$flag());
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
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy aForbiddenDbModel = (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aForbiddenDbModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aForbiddenDbModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aForbiddenDbModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
