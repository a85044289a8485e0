package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;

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
public class com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy extends MailAccountDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface {

    static final class MailAccountDBModelColumnInfo extends ColumnInfo {
        long mailboxIdIndex;
        long mailboxNameIndex;
        long mailboxPwdIndex;
        long senderNameIndex;
        long pop3Index;
        long imapIndex;
        long smtpIndex;
        long signatureIndex;
        long isDefaultIndex;
        long createTimeIndex;
        long updateTimeIndex;
        long statusIndex;
        long receiverTypeIndex;
        long maxColumnIndexValue;

        MailAccountDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailAccountDBModel");
            this.mailboxIdIndex = addColumnDetails("mailboxId", "mailboxId", objectSchemaInfo);
            this.mailboxNameIndex = addColumnDetails("mailboxName", "mailboxName", objectSchemaInfo);
            this.mailboxPwdIndex = addColumnDetails("mailboxPwd", "mailboxPwd", objectSchemaInfo);
            this.senderNameIndex = addColumnDetails("senderName", "senderName", objectSchemaInfo);
            this.pop3Index = addColumnDetails("pop3", "pop3", objectSchemaInfo);
            this.imapIndex = addColumnDetails("imap", "imap", objectSchemaInfo);
            this.smtpIndex = addColumnDetails("smtp", "smtp", objectSchemaInfo);
            this.signatureIndex = addColumnDetails("signature", "signature", objectSchemaInfo);
            this.isDefaultIndex = addColumnDetails("isDefault", "isDefault", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.receiverTypeIndex = addColumnDetails("receiverType", "receiverType", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailAccountDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailAccountDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailAccountDBModelColumnInfo src = (MailAccountDBModelColumnInfo) rawSrc;
            final MailAccountDBModelColumnInfo dst = (MailAccountDBModelColumnInfo) rawDst;
            dst.mailboxIdIndex = src.mailboxIdIndex;
            dst.mailboxNameIndex = src.mailboxNameIndex;
            dst.mailboxPwdIndex = src.mailboxPwdIndex;
            dst.senderNameIndex = src.senderNameIndex;
            dst.pop3Index = src.pop3Index;
            dst.imapIndex = src.imapIndex;
            dst.smtpIndex = src.smtpIndex;
            dst.signatureIndex = src.signatureIndex;
            dst.isDefaultIndex = src.isDefaultIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.statusIndex = src.statusIndex;
            dst.receiverTypeIndex = src.receiverTypeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailAccountDBModelColumnInfo columnInfo;
    private ProxyState<MailAccountDBModel> proxyState;

    com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailAccountDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailAccountDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$mailboxId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailboxIdIndex);
    }

    public void realmSet$mailboxId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'mailboxId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$mailboxName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailboxNameIndex);
    }

    public void realmSet$mailboxName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailboxNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailboxNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailboxNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mailboxNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mailboxPwd() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailboxPwdIndex);
    }

    public void realmSet$mailboxPwd(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailboxPwdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailboxPwdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailboxPwdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mailboxPwdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$senderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderNameIndex);
    }

    public void realmSet$senderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pop3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pop3Index);
    }

    public void realmSet$pop3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pop3Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pop3Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pop3Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pop3Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$imap() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imapIndex);
    }

    public void realmSet$imap(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imapIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imapIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imapIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imapIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$smtp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.smtpIndex);
    }

    public void realmSet$smtp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.smtpIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smtpIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smtpIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smtpIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$signature() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signatureIndex);
    }

    public void realmSet$signature(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signatureIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.signatureIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signatureIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signatureIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDefault() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDefaultIndex);
    }

    public void realmSet$isDefault(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDefaultIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDefaultIndex, value);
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
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$receiverType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.receiverTypeIndex);
    }

    public void realmSet$receiverType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.receiverTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.receiverTypeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailAccountDBModel", 13, 0);
        builder.addPersistedProperty("mailboxId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mailboxName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mailboxPwd", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("senderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("pop3", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("imap", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("smtp", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("signature", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isDefault", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("receiverType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailAccountDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailAccountDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailAccountDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailAccountDBModel";
    }

    @SuppressWarnings("cast")
    public static MailAccountDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        MailAccountDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailAccountDBModel.class);
            MailAccountDBModelColumnInfo columnInfo = (MailAccountDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAccountDBModel.class);
            long pkColumnIndex = columnInfo.mailboxIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("mailboxId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mailboxId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailAccountDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("mailboxId")) {
                if (json.isNull("mailboxId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy) realm.createObjectInternal(MailAccountDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy) realm.createObjectInternal(MailAccountDBModel.class, json.getString("mailboxId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mailboxId'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) obj;
        if (json.has("mailboxName")) {
            if (json.isNull("mailboxName")) {
                objProxy.realmSet$mailboxName(null);
            } else {
                objProxy.realmSet$mailboxName((String) json.getString("mailboxName"));
            }
        }
        if (json.has("mailboxPwd")) {
            if (json.isNull("mailboxPwd")) {
                objProxy.realmSet$mailboxPwd(null);
            } else {
                objProxy.realmSet$mailboxPwd((String) json.getString("mailboxPwd"));
            }
        }
        if (json.has("senderName")) {
            if (json.isNull("senderName")) {
                objProxy.realmSet$senderName(null);
            } else {
                objProxy.realmSet$senderName((String) json.getString("senderName"));
            }
        }
        if (json.has("pop3")) {
            if (json.isNull("pop3")) {
                objProxy.realmSet$pop3(null);
            } else {
                objProxy.realmSet$pop3((String) json.getString("pop3"));
            }
        }
        if (json.has("imap")) {
            if (json.isNull("imap")) {
                objProxy.realmSet$imap(null);
            } else {
                objProxy.realmSet$imap((String) json.getString("imap"));
            }
        }
        if (json.has("smtp")) {
            if (json.isNull("smtp")) {
                objProxy.realmSet$smtp(null);
            } else {
                objProxy.realmSet$smtp((String) json.getString("smtp"));
            }
        }
        if (json.has("signature")) {
            if (json.isNull("signature")) {
                objProxy.realmSet$signature(null);
            } else {
                objProxy.realmSet$signature((String) json.getString("signature"));
            }
        }
        if (json.has("isDefault")) {
            if (json.isNull("isDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDefault' to null.");
            } else {
                objProxy.realmSet$isDefault((boolean) json.getBoolean("isDefault"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("receiverType")) {
            if (json.isNull("receiverType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'receiverType' to null.");
            } else {
                objProxy.realmSet$receiverType((int) json.getInt("receiverType"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailAccountDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailAccountDBModel obj = new MailAccountDBModel();
        final com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mailboxId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailboxId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailboxId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mailboxName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailboxName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailboxName(null);
                }
            } else if (name.equals("mailboxPwd")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailboxPwd((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailboxPwd(null);
                }
            } else if (name.equals("senderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$senderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$senderName(null);
                }
            } else if (name.equals("pop3")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pop3((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pop3(null);
                }
            } else if (name.equals("imap")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imap((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$imap(null);
                }
            } else if (name.equals("smtp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$smtp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$smtp(null);
                }
            } else if (name.equals("signature")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$signature((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$signature(null);
                }
            } else if (name.equals("isDefault")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDefault((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDefault' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("receiverType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$receiverType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receiverType' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mailboxId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailAccountDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailAccountDBModel copyOrUpdate(Realm realm, MailAccountDBModelColumnInfo columnInfo, MailAccountDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailAccountDBModel) cachedRealmObject;
        }

        MailAccountDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailAccountDBModel.class);
            long pkColumnIndex = columnInfo.mailboxIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxId();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailAccountDBModel copy(Realm realm, MailAccountDBModelColumnInfo columnInfo, MailAccountDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailAccountDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailAccountDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.mailboxIdIndex, realmObjectSource.realmGet$mailboxId());
        builder.addString(columnInfo.mailboxNameIndex, realmObjectSource.realmGet$mailboxName());
        builder.addString(columnInfo.mailboxPwdIndex, realmObjectSource.realmGet$mailboxPwd());
        builder.addString(columnInfo.senderNameIndex, realmObjectSource.realmGet$senderName());
        builder.addString(columnInfo.pop3Index, realmObjectSource.realmGet$pop3());
        builder.addString(columnInfo.imapIndex, realmObjectSource.realmGet$imap());
        builder.addString(columnInfo.smtpIndex, realmObjectSource.realmGet$smtp());
        builder.addString(columnInfo.signatureIndex, realmObjectSource.realmGet$signature());
        builder.addBoolean(columnInfo.isDefaultIndex, realmObjectSource.realmGet$isDefault());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.receiverTypeIndex, realmObjectSource.realmGet$receiverType());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailAccountDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAccountDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAccountDBModelColumnInfo columnInfo = (MailAccountDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAccountDBModel.class);
        long pkColumnIndex = columnInfo.mailboxIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxId();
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
        String realmGet$mailboxName = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxName();
        if (realmGet$mailboxName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailboxNameIndex, rowIndex, realmGet$mailboxName, false);
        }
        String realmGet$mailboxPwd = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxPwd();
        if (realmGet$mailboxPwd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailboxPwdIndex, rowIndex, realmGet$mailboxPwd, false);
        }
        String realmGet$senderName = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$senderName();
        if (realmGet$senderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderNameIndex, rowIndex, realmGet$senderName, false);
        }
        String realmGet$pop3 = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$pop3();
        if (realmGet$pop3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pop3Index, rowIndex, realmGet$pop3, false);
        }
        String realmGet$imap = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$imap();
        if (realmGet$imap != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapIndex, rowIndex, realmGet$imap, false);
        }
        String realmGet$smtp = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$smtp();
        if (realmGet$smtp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpIndex, rowIndex, realmGet$smtp, false);
        }
        String realmGet$signature = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$signature();
        if (realmGet$signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$signature, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$isDefault(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiverTypeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$receiverType(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAccountDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAccountDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailAccountDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAccountDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAccountDBModelColumnInfo columnInfo = (MailAccountDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAccountDBModel.class);
        long pkColumnIndex = columnInfo.mailboxIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxId();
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
        String realmGet$mailboxName = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxName();
        if (realmGet$mailboxName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailboxNameIndex, rowIndex, realmGet$mailboxName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailboxNameIndex, rowIndex, false);
        }
        String realmGet$mailboxPwd = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$mailboxPwd();
        if (realmGet$mailboxPwd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailboxPwdIndex, rowIndex, realmGet$mailboxPwd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailboxPwdIndex, rowIndex, false);
        }
        String realmGet$senderName = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$senderName();
        if (realmGet$senderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderNameIndex, rowIndex, realmGet$senderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderNameIndex, rowIndex, false);
        }
        String realmGet$pop3 = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$pop3();
        if (realmGet$pop3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pop3Index, rowIndex, realmGet$pop3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pop3Index, rowIndex, false);
        }
        String realmGet$imap = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$imap();
        if (realmGet$imap != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapIndex, rowIndex, realmGet$imap, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imapIndex, rowIndex, false);
        }
        String realmGet$smtp = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$smtp();
        if (realmGet$smtp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpIndex, rowIndex, realmGet$smtp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smtpIndex, rowIndex, false);
        }
        String realmGet$signature = ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$signature();
        if (realmGet$signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$signature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$isDefault(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiverTypeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) object).realmGet$receiverType(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAccountDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAccountDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailAccountDBModel createDetachedCopy(MailAccountDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailAccountDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailAccountDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailAccountDBModel) cachedObject.object;
            }
            unmanagedObject = (MailAccountDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$mailboxId(realmSource.realmGet$mailboxId());
        unmanagedCopy.realmSet$mailboxName(realmSource.realmGet$mailboxName());
        unmanagedCopy.realmSet$mailboxPwd(realmSource.realmGet$mailboxPwd());
        unmanagedCopy.realmSet$senderName(realmSource.realmGet$senderName());
        unmanagedCopy.realmSet$pop3(realmSource.realmGet$pop3());
        unmanagedCopy.realmSet$imap(realmSource.realmGet$imap());
        unmanagedCopy.realmSet$smtp(realmSource.realmGet$smtp());
        unmanagedCopy.realmSet$signature(realmSource.realmGet$signature());
        unmanagedCopy.realmSet$isDefault(realmSource.realmGet$isDefault());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$receiverType(realmSource.realmGet$receiverType());

        return unmanagedObject;
    }

    static MailAccountDBModel update(Realm realm, MailAccountDBModelColumnInfo columnInfo, MailAccountDBModel realmObject, MailAccountDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailAccountDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.mailboxIdIndex, realmObjectSource.realmGet$mailboxId());
        builder.addString(columnInfo.mailboxNameIndex, realmObjectSource.realmGet$mailboxName());
        builder.addString(columnInfo.mailboxPwdIndex, realmObjectSource.realmGet$mailboxPwd());
        builder.addString(columnInfo.senderNameIndex, realmObjectSource.realmGet$senderName());
        builder.addString(columnInfo.pop3Index, realmObjectSource.realmGet$pop3());
        builder.addString(columnInfo.imapIndex, realmObjectSource.realmGet$imap());
        builder.addString(columnInfo.smtpIndex, realmObjectSource.realmGet$smtp());
        builder.addString(columnInfo.signatureIndex, realmObjectSource.realmGet$signature());
        builder.addBoolean(columnInfo.isDefaultIndex, realmObjectSource.realmGet$isDefault());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.receiverTypeIndex, realmObjectSource.realmGet$receiverType());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailAccountDBModel = proxy[");
        stringBuilder.append("{mailboxId:");
        stringBuilder.append(realmGet$mailboxId() != null ? realmGet$mailboxId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailboxName:");
        stringBuilder.append(realmGet$mailboxName() != null ? realmGet$mailboxName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailboxPwd:");
        stringBuilder.append(realmGet$mailboxPwd() != null ? realmGet$mailboxPwd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderName:");
        stringBuilder.append(realmGet$senderName() != null ? realmGet$senderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pop3:");
        stringBuilder.append(realmGet$pop3() != null ? realmGet$pop3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imap:");
        stringBuilder.append(realmGet$imap() != null ? realmGet$imap() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smtp:");
        stringBuilder.append(realmGet$smtp() != null ? realmGet$smtp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signature:");
        stringBuilder.append(realmGet$signature() != null ? realmGet$signature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDefault:");
        stringBuilder.append(realmGet$isDefault());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiverType:");
        stringBuilder.append(realmGet$receiverType());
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
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy aMailAccountDBModel = (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailAccountDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailAccountDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailAccountDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
