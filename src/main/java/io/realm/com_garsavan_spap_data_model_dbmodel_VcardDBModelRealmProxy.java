package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.VcardDBModel;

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
public class com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy extends VcardDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface {

    static final class VcardDBModelColumnInfo extends ColumnInfo {
        long cardIdIndex;
        long uidIndex;
        long createTimeIndex;
        long nameIndex;
        long enNameIndex;
        long jobIndex;
        long companyIndex;
        long mobileIndex;
        long emailIndex;
        long addressIndex;
        long websiteIndex;
        long logoUrlIndex;
        long isDefaultIndex;
        long maxColumnIndexValue;

        VcardDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VcardDBModel");
            this.cardIdIndex = addColumnDetails("cardId", "cardId", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.enNameIndex = addColumnDetails("enName", "enName", objectSchemaInfo);
            this.jobIndex = addColumnDetails("job", "job", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.mobileIndex = addColumnDetails("mobile", "mobile", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.websiteIndex = addColumnDetails("website", "website", objectSchemaInfo);
            this.logoUrlIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.isDefaultIndex = addColumnDetails("isDefault", "isDefault", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        VcardDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VcardDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VcardDBModelColumnInfo src = (VcardDBModelColumnInfo) rawSrc;
            final VcardDBModelColumnInfo dst = (VcardDBModelColumnInfo) rawDst;
            dst.cardIdIndex = src.cardIdIndex;
            dst.uidIndex = src.uidIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.nameIndex = src.nameIndex;
            dst.enNameIndex = src.enNameIndex;
            dst.jobIndex = src.jobIndex;
            dst.companyIndex = src.companyIndex;
            dst.mobileIndex = src.mobileIndex;
            dst.emailIndex = src.emailIndex;
            dst.addressIndex = src.addressIndex;
            dst.websiteIndex = src.websiteIndex;
            dst.logoUrlIndex = src.logoUrlIndex;
            dst.isDefaultIndex = src.isDefaultIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private VcardDBModelColumnInfo columnInfo;
    private ProxyState<VcardDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (VcardDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<VcardDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$cardId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.cardIdIndex);
    }

    public void realmSet$cardId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'cardId' cannot be changed after object was created.");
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
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$enName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enNameIndex);
    }

    public void realmSet$enName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.enNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.enNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$job() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jobIndex);
    }

    public void realmSet$job(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jobIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jobIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jobIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jobIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIndex);
    }

    public void realmSet$company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mobile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mobileIndex);
    }

    public void realmSet$mobile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mobileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobileIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mobileIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$website() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.websiteIndex);
    }

    public void realmSet$website(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.websiteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.websiteIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$logoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoUrlIndex);
    }

    public void realmSet$logoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isDefault() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDefaultIndex);
    }

    public void realmSet$isDefault(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDefaultIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDefaultIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VcardDBModel", 13, 0);
        builder.addPersistedProperty("cardId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("enName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("job", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("company", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mobile", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("address", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("website", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("logoUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDefault", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VcardDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VcardDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VcardDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VcardDBModel";
    }

    @SuppressWarnings("cast")
    public static VcardDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        VcardDBModel obj = null;
        if (update) {
            Table table = realm.getTable(VcardDBModel.class);
            VcardDBModelColumnInfo columnInfo = (VcardDBModelColumnInfo) realm.getSchema().getColumnInfo(VcardDBModel.class);
            long pkColumnIndex = columnInfo.cardIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("cardId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("cardId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VcardDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("cardId")) {
                if (json.isNull("cardId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy) realm.createObjectInternal(VcardDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy) realm.createObjectInternal(VcardDBModel.class, json.getLong("cardId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cardId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) obj;
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            } else {
                objProxy.realmSet$uid((long) json.getLong("uid"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("enName")) {
            if (json.isNull("enName")) {
                objProxy.realmSet$enName(null);
            } else {
                objProxy.realmSet$enName((String) json.getString("enName"));
            }
        }
        if (json.has("job")) {
            if (json.isNull("job")) {
                objProxy.realmSet$job(null);
            } else {
                objProxy.realmSet$job((String) json.getString("job"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        if (json.has("mobile")) {
            if (json.isNull("mobile")) {
                objProxy.realmSet$mobile(null);
            } else {
                objProxy.realmSet$mobile((String) json.getString("mobile"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                objProxy.realmSet$address(null);
            } else {
                objProxy.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("website")) {
            if (json.isNull("website")) {
                objProxy.realmSet$website(null);
            } else {
                objProxy.realmSet$website((String) json.getString("website"));
            }
        }
        if (json.has("logoUrl")) {
            if (json.isNull("logoUrl")) {
                objProxy.realmSet$logoUrl(null);
            } else {
                objProxy.realmSet$logoUrl((String) json.getString("logoUrl"));
            }
        }
        if (json.has("isDefault")) {
            if (json.isNull("isDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDefault' to null.");
            } else {
                objProxy.realmSet$isDefault((int) json.getInt("isDefault"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static VcardDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final VcardDBModel obj = new VcardDBModel();
        final com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cardId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cardId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cardId' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("enName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$enName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$enName(null);
                }
            } else if (name.equals("job")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$job((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$job(null);
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$company(null);
                }
            } else if (name.equals("mobile")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mobile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mobile(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("address")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$address((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                }
            } else if (name.equals("website")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$website((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$website(null);
                }
            } else if (name.equals("logoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$logoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$logoUrl(null);
                }
            } else if (name.equals("isDefault")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDefault((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDefault' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cardId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VcardDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static VcardDBModel copyOrUpdate(Realm realm, VcardDBModelColumnInfo columnInfo, VcardDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (VcardDBModel) cachedRealmObject;
        }

        VcardDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VcardDBModel.class);
            long pkColumnIndex = columnInfo.cardIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$cardId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static VcardDBModel copy(Realm realm, VcardDBModelColumnInfo columnInfo, VcardDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VcardDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(VcardDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.cardIdIndex, realmObjectSource.realmGet$cardId());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.enNameIndex, realmObjectSource.realmGet$enName());
        builder.addString(columnInfo.jobIndex, realmObjectSource.realmGet$job());
        builder.addString(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addString(columnInfo.mobileIndex, realmObjectSource.realmGet$mobile());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.addressIndex, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.websiteIndex, realmObjectSource.realmGet$website());
        builder.addString(columnInfo.logoUrlIndex, realmObjectSource.realmGet$logoUrl());
        builder.addInteger(columnInfo.isDefaultIndex, realmObjectSource.realmGet$isDefault());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, VcardDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VcardDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VcardDBModelColumnInfo columnInfo = (VcardDBModelColumnInfo) realm.getSchema().getColumnInfo(VcardDBModel.class);
        long pkColumnIndex = columnInfo.cardIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$cardId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$enName = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$enName();
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
        }
        String realmGet$job = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, realmGet$job, false);
        }
        String realmGet$company = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        }
        String realmGet$mobile = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        }
        String realmGet$email = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$address = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$website = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        }
        String realmGet$logoUrl = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$isDefault(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VcardDBModel object = null;
        while (objects.hasNext()) {
            object = (VcardDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, VcardDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(VcardDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VcardDBModelColumnInfo columnInfo = (VcardDBModelColumnInfo) realm.getSchema().getColumnInfo(VcardDBModel.class);
        long pkColumnIndex = columnInfo.cardIdIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$cardId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.uidIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$uid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$enName = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$enName();
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enNameIndex, rowIndex, false);
        }
        String realmGet$job = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, realmGet$job, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobIndex, rowIndex, false);
        }
        String realmGet$company = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$mobile = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
        }
        String realmGet$email = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$address = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$website = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$logoUrl = ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) object).realmGet$isDefault(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        VcardDBModel object = null;
        while (objects.hasNext()) {
            object = (VcardDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static VcardDBModel createDetachedCopy(VcardDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VcardDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VcardDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VcardDBModel) cachedObject.object;
            }
            unmanagedObject = (VcardDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cardId(realmSource.realmGet$cardId());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$enName(realmSource.realmGet$enName());
        unmanagedCopy.realmSet$job(realmSource.realmGet$job());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$mobile(realmSource.realmGet$mobile());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$website(realmSource.realmGet$website());
        unmanagedCopy.realmSet$logoUrl(realmSource.realmGet$logoUrl());
        unmanagedCopy.realmSet$isDefault(realmSource.realmGet$isDefault());

        return unmanagedObject;
    }

    static VcardDBModel update(Realm realm, VcardDBModelColumnInfo columnInfo, VcardDBModel realmObject, VcardDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(VcardDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.cardIdIndex, realmObjectSource.realmGet$cardId());
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.enNameIndex, realmObjectSource.realmGet$enName());
        builder.addString(columnInfo.jobIndex, realmObjectSource.realmGet$job());
        builder.addString(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addString(columnInfo.mobileIndex, realmObjectSource.realmGet$mobile());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.addressIndex, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.websiteIndex, realmObjectSource.realmGet$website());
        builder.addString(columnInfo.logoUrlIndex, realmObjectSource.realmGet$logoUrl());
        builder.addInteger(columnInfo.isDefaultIndex, realmObjectSource.realmGet$isDefault());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VcardDBModel = proxy[");
        stringBuilder.append("{cardId:");
        stringBuilder.append(realmGet$cardId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enName:");
        stringBuilder.append(realmGet$enName() != null ? realmGet$enName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{job:");
        stringBuilder.append(realmGet$job() != null ? realmGet$job() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile:");
        stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(realmGet$logoUrl() != null ? realmGet$logoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDefault:");
        stringBuilder.append(realmGet$isDefault());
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
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy aVcardDBModel = (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVcardDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVcardDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aVcardDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
