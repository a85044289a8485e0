/*
 * Backs VerificationDBModel with a row in a Realm table. Column positions are resolved once into
 * VerificationDBModelColumnInfo, and each realmGet$/realmSet$ accessor reads or writes that row
 * through proxyState. Static helpers bring data in from a JSONObject, a streaming JsonReader or an
 * unmanaged object (copyOrUpdate, copy, update, insert, insertOrUpdate), and createDetachedCopy
 * takes it back out into plain objects up to a depth limit. The four object links are delegated to
 * the matching proxy class of the linked type, sharing one identity cache per operation so an
 * object met twice is handled once. A proxy gets its realm, row and column info from the
 * thread-local BaseRealm.objectContext, so each place here that builds one sets that context just
 * before the constructor and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求验证
 */
@SuppressWarnings("all")
public class com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy extends com.garsavan.spap.data.model.dbmodel.VerificationDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface {

    /**
     * Holds the column index of each persisted field of the VerificationDBModel table, looked up
     * by property name in the schema. Accessors then address cells by number instead of by name.
     * Instances reach the proxy through context.getColumnInfo() or
     * realm.getSchema().getColumnInfo(...), and are cast to this type at each use.
     */
    static final class VerificationDBModelColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; the JSON, copy and insert paths use it to find an
         * existing row by vid.
         */
        long vidIndex;
        long additionIndex;
        long cgIdIndex;
        long fromIndex;
        long groupDestroyIndex;
        long statusIndex;
        long typeIndex;
        long updateTimeIndex;
        long changeTimeIndex;
        long verificationApplieDBModelIndex;
        long verificationReceiverDBModelIndex;
        long verificationGroupDBModelIndex;
        long verificationManagerDBModelIndex;
        long createTimeIndex;
        /**
         * Highest column index in the object schema; OsObjectBuilder is sized with it in copy and
         * update, so it has to cover every index above.
         */
        long maxColumnIndexValue;

        /**
         * super(14) sizes the base for the fourteen columns registered below. Each
         * addColumnDetails call resolves one property name to its column index in the
         * "VerificationDBModel" object schema. Adding a persisted field means changing this count,
         * the list below, the copy method and createExpectedObjectSchemaInfo together.
         */
        VerificationDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VerificationDBModel");
            this.vidIndex = addColumnDetails("vid", "vid", objectSchemaInfo);
            this.additionIndex = addColumnDetails("addition", "addition", objectSchemaInfo);
            this.cgIdIndex = addColumnDetails("cgId", "cgId", objectSchemaInfo);
            this.fromIndex = addColumnDetails("from", "from", objectSchemaInfo);
            this.groupDestroyIndex = addColumnDetails("groupDestroy", "groupDestroy", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.changeTimeIndex = addColumnDetails("changeTime", "changeTime", objectSchemaInfo);
            this.verificationApplieDBModelIndex = addColumnDetails("verificationApplieDBModel", "verificationApplieDBModel", objectSchemaInfo);
            this.verificationReceiverDBModelIndex = addColumnDetails("verificationReceiverDBModel", "verificationReceiverDBModel", objectSchemaInfo);
            this.verificationGroupDBModelIndex = addColumnDetails("verificationGroupDBModel", "verificationGroupDBModel", objectSchemaInfo);
            this.verificationManagerDBModelIndex = addColumnDetails("verificationManagerDBModel", "verificationManagerDBModel", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column info, marked mutable or not. The base constructor takes
         * over the shared details, and copy(src, this) then fills the fourteen index fields and
         * maxColumnIndexValue, which the base class cannot know about.
         */
        VerificationDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook the ColumnInfo base uses to clone this object while keeping the subclass type, so
         * the index fields come along with the copy.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VerificationDBModelColumnInfo(this, mutable);
        }

        /**
         * Copies each index field one by one. Both arguments are cast to this class, so passing
         * the column info of another model fails with ClassCastException. A field left out of this
         * list would keep its zero default in the copy and point accessors at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VerificationDBModelColumnInfo src = (VerificationDBModelColumnInfo) rawSrc;
            final VerificationDBModelColumnInfo dst = (VerificationDBModelColumnInfo) rawDst;
            dst.vidIndex = src.vidIndex;
            dst.additionIndex = src.additionIndex;
            dst.cgIdIndex = src.cgIdIndex;
            dst.fromIndex = src.fromIndex;
            dst.groupDestroyIndex = src.groupDestroyIndex;
            dst.statusIndex = src.statusIndex;
            dst.typeIndex = src.typeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.changeTimeIndex = src.changeTimeIndex;
            dst.verificationApplieDBModelIndex = src.verificationApplieDBModelIndex;
            dst.verificationReceiverDBModelIndex = src.verificationReceiverDBModelIndex;
            dst.verificationGroupDBModelIndex = src.verificationGroupDBModelIndex;
            dst.verificationManagerDBModelIndex = src.verificationManagerDBModelIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed back unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its column index from here.
     */
    private VerificationDBModelColumnInfo columnInfo;
    /**
     * Ties this object to its realm and row. It stays null until realm$injectObjectContext runs,
     * and all accessors, hashCode and equals dereference it.
     */
    private ProxyState<com.garsavan.spap.data.model.dbmodel.VerificationDBModel> proxyState;

    /**
     * proxyState has to be set already (by realm$injectObjectContext) when this body runs, or the
     * call fails with NullPointerException. Marking construction finished switches the setters
     * from their default-value branch to direct writes on the row.
     */
    com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded fields that the caller
     * put in the thread-local BaseRealm.objectContext into a new ProxyState. The early return
     * makes a repeated call do nothing, so the state from the first call is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so it has to be filled on this same thread right before the
        // proxy is built. createOrUpdateUsingJsonObject, newProxyInstance and copyOrUpdate set it,
        // construct, then clear it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VerificationDBModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.garsavan.spap.data.model.dbmodel.VerificationDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid on the owning realm, then reads the cell at the column
     * index held in columnInfo. vid is stored as a 64-bit integer, so no narrowing happens here.
     */
    @SuppressWarnings("cast")
    public long realmGet$vid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.vidIndex);
    }

    /**
     * Writes to the primary key are dropped while the object is under construction, so a value set
     * by the model's own initialiser never reaches the row. After construction every write throws
     * RealmException, because the key is only set when the row is created (see copy and
     * createRowWithPrimaryKey).
     */
    public void realmSet$vid(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'vid' cannot be changed after object was created.");
    }

    /**
     * addition is a nullable string column, so this returns null for an empty cell rather than
     * failing.
     */
    public String realmGet$addition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionIndex);
    }

    /**
     * Two branches. Under construction, the value is a field default: it is written only if the
     * context accepts defaults, through the table with an extra true argument. Otherwise it is a
     * normal write through the row. In both branches null clears the cell, which the schema allows
     * for addition.
     */
    public void realmSet$addition(String value) {
        if (proxyState.isUnderConstruction()) {
            // Proxies wrapped around existing rows are built with this flag false (see
            // createOrUpdateUsingJsonObject, newProxyInstance and copyOrUpdate), so a field
            // initialiser in the model cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.additionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.additionIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, the realm is checked before the write, just as in the getters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.additionIndex, value);
    }

    /**
     * Nullable string column; null comes back for an empty cell.
     */
    public String realmGet$cgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cgIdIndex);
    }

    /**
     * Same two-branch pattern as realmSet$addition: nullable string, with defaults written only
     * when the context accepts them.
     */
    public void realmSet$cgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cgIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cgIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cgIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cgIdIndex, value);
    }

    /**
     * The column holds a 64-bit integer and the cast keeps only its low 32 bits. For example, a
     * stored 4294967301 (2^32 + 5) reads back as 5. The setters here only ever store int values.
     */
    @SuppressWarnings("cast")
    public int realmGet$from() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fromIndex);
    }

    /**
     * Required integer, so there is no null branch. Under construction the value is written only
     * when defaults are accepted; otherwise it goes to the row directly.
     */
    public void realmSet$from(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fromIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fromIndex, value);
    }

    /**
     * Same narrowing as realmGet$from: the stored long is cast to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$groupDestroy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.groupDestroyIndex);
    }

    /**
     * Same pattern as realmSet$from, for the groupDestroy column.
     */
    public void realmSet$groupDestroy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupDestroyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupDestroyIndex, value);
    }

    /**
     * Stored as long and returned as int, like realmGet$from.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * Same pattern as realmSet$from, for the status column.
     */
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

    /**
     * Stored as long and returned as int, like realmGet$from.
     */
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * Same pattern as realmSet$from, for the type column.
     */
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    /**
     * A long field on a long column, so the value comes back unchanged.
     */
    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeIndex);
    }

    /**
     * Required long field: no null branch, and defaults are written only when accepted.
     */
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

    /**
     * A long field on a long column, read without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$changeTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.changeTimeIndex);
    }

    /**
     * Same pattern as realmSet$updateTime, for the changeTime column.
     */
    public void realmSet$changeTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.changeTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.changeTimeIndex, value);
    }

    /**
     * A null link returns null. Otherwise the target row index from getLink is wrapped by
     * realm.get into a managed VerificationApplieDBModel, with defaults off and no excluded
     * fields.
     */
    public com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel realmGet$verificationApplieDBModel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verificationApplieDBModelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class, proxyState.getRow$realm().getLink(columnInfo.verificationApplieDBModelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction the field is skipped if defaults are refused or if its name is in the
     * excluded-fields list. createOrUpdateUsingJsonObject puts link names in that list when the
     * JSON carries them, so the JSON value is set later instead of an initialiser default.
     */
    public void realmSet$verificationApplieDBModel(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verificationApplieDBModel")) {
                return;
            }
            // A link can only store a row index, so an unmanaged default is first copied into the
            // realm. The cast means this branch expects the realm to be a Realm, not another
            // BaseRealm subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verificationApplieDBModelIndex);
                return;
            }
            // checkValidObject is called on the target before its row index is read and stored in
            // the link column of this row.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verificationApplieDBModelIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        // Past construction nothing is copied: the value is cast to RealmObjectProxy to get its
        // row, so it has to be a managed object, and null clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.verificationApplieDBModelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.verificationApplieDBModelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$verificationApplieDBModel: null for an empty link, otherwise a
     * managed VerificationReceiverDBModel for the linked row.
     */
    public com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel realmGet$verificationReceiverDBModel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verificationReceiverDBModelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class, proxyState.getRow$realm().getLink(columnInfo.verificationReceiverDBModelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same pattern as realmSet$verificationApplieDBModel: during construction honour
     * accept-default and excluded fields and copy unmanaged defaults in; afterwards link a managed
     * object or clear on null.
     */
    public void realmSet$verificationReceiverDBModel(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verificationReceiverDBModel")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verificationReceiverDBModelIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verificationReceiverDBModelIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.verificationReceiverDBModelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.verificationReceiverDBModelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$verificationApplieDBModel, for the VerificationGroupDBModel link.
     */
    public com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel realmGet$verificationGroupDBModel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verificationGroupDBModelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class, proxyState.getRow$realm().getLink(columnInfo.verificationGroupDBModelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same pattern as realmSet$verificationApplieDBModel, for the verificationGroupDBModel link.
     */
    public void realmSet$verificationGroupDBModel(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verificationGroupDBModel")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verificationGroupDBModelIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verificationGroupDBModelIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.verificationGroupDBModelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.verificationGroupDBModelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$verificationApplieDBModel, for the VerificationManagerDBModel link.
     */
    public com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel realmGet$verificationManagerDBModel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verificationManagerDBModelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class, proxyState.getRow$realm().getLink(columnInfo.verificationManagerDBModelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same pattern as realmSet$verificationApplieDBModel, for the verificationManagerDBModel link.
     */
    public void realmSet$verificationManagerDBModel(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verificationManagerDBModel")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verificationManagerDBModelIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verificationManagerDBModelIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.verificationManagerDBModelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.verificationManagerDBModelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * A long field on a long column, read without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    /**
     * Same pattern as realmSet$updateTime, for the createTime column.
     */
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

    /**
     * Describes the table this proxy expects: 14 persisted properties and 0 computed ones. vid has
     * all three flags set (primary key, indexed, required); addition and cgId are optional
     * strings; the six other integer fields and createTime are required. The four links are object
     * references to the named classes. Accessors do not rely on this order; they use the indexes
     * looked up by name in VerificationDBModelColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VerificationDBModel", 14, 0);
        builder.addPersistedProperty("vid", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("addition", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("from", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("groupDestroy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("changeTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("verificationApplieDBModel", RealmFieldType.OBJECT, "VerificationApplieDBModel");
        builder.addPersistedLinkProperty("verificationReceiverDBModel", RealmFieldType.OBJECT, "VerificationReceiverDBModel");
        builder.addPersistedLinkProperty("verificationGroupDBModel", RealmFieldType.OBJECT, "VerificationGroupDBModel");
        builder.addPersistedLinkProperty("verificationManagerDBModel", RealmFieldType.OBJECT, "VerificationManagerDBModel");
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes for this class from the given schema by building a fresh
     * VerificationDBModelColumnInfo.
     */
    public static VerificationDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VerificationDBModelColumnInfo(schemaInfo);
    }

    /**
     * Same string as ClassNameHelper.INTERNAL_CLASS_NAME and the schema name used in
     * createExpectedObjectSchemaInfo; the three have to stay in step.
     */
    public static String getSimpleClassName() {
        return "VerificationDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VerificationDBModel";
    }

    /**
     * Creates a managed VerificationDBModel from a JSONObject, or with update true rewrites the
     * row whose vid matches. Only keys present in the JSON are written: a missing key leaves an
     * existing row's column as it was. A JSON null clears nullable strings and links, but throws
     * IllegalArgumentException for the int and long fields. Nested link objects go through the
     * linked class's own createOrUpdateUsingJsonObject with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.garsavan.spap.data.model.dbmodel.VerificationDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link names the JSON carries, so the new object's setters skip their
        // defaults for those fields; four is the number of link fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        com.garsavan.spap.data.model.dbmodel.VerificationDBModel obj = null;
        // Update path. json.isNull is true both for a missing key and an explicit null, so either
        // way no lookup is made and rowIndex stays NO_MATCH. Example: {"vid": 7} with a stored row
        // whose vid is 7 wraps that row; {"vid": 8} with no such row falls through to creation.
        if (update) {
            Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
            VerificationDBModelColumnInfo columnInfo = (VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
            long pkColumnIndex = columnInfo.vidIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("vid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("vid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy reads its state from this thread-local context while it is
                // constructed. Defaults are off because the row already has data. The finally
                // clears the context even if construction throws, so the next proxy built on this
                // thread does not pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path, reached when update is false or no row matched.
        if (obj == null) {
            if (json.has("verificationApplieDBModel")) {
                excludeFields.add("verificationApplieDBModel");
            }
            if (json.has("verificationReceiverDBModel")) {
                excludeFields.add("verificationReceiverDBModel");
            }
            if (json.has("verificationGroupDBModel")) {
                excludeFields.add("verificationGroupDBModel");
            }
            if (json.has("verificationManagerDBModel")) {
                excludeFields.add("verificationManagerDBModel");
            }
            // A vid present with JSON null passes a null key to createObjectInternal; a missing
            // vid is rejected. The true argument lets the model's field initialisers supply
            // defaults, except for the link fields listed in excludeFields.
            if (json.has("vid")) {
                if (json.isNull("vid")) {
                    obj = (io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy) realm.createObjectInternal(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy) realm.createObjectInternal(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class, json.getLong("vid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'vid'.");
            }
        }
        // From here the same setters serve both paths. On an existing row the proxy is past
        // construction, so each call writes straight to the row.
        final com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) obj;
        // Nullable string: JSON null clears the column, any other value is read with getString.
        if (json.has("addition")) {
            if (json.isNull("addition")) {
                objProxy.realmSet$addition(null);
            } else {
                objProxy.realmSet$addition((String) json.getString("addition"));
            }
        }
        if (json.has("cgId")) {
            if (json.isNull("cgId")) {
                objProxy.realmSet$cgId(null);
            } else {
                objProxy.realmSet$cgId((String) json.getString("cgId"));
            }
        }
        // Required numeric fields reject an explicit JSON null rather than storing zero, and are
        // checked only when the key is present. Fields handled before the failing key have already
        // been written by then. getInt follows org.json coercion, so a numeric string such as "3"
        // is accepted.
        if (json.has("from")) {
            if (json.isNull("from")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'from' to null.");
            } else {
                objProxy.realmSet$from((int) json.getInt("from"));
            }
        }
        if (json.has("groupDestroy")) {
            if (json.isNull("groupDestroy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupDestroy' to null.");
            } else {
                objProxy.realmSet$groupDestroy((int) json.getInt("groupDestroy"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        // Same rule for the long fields, read with getLong.
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("changeTime")) {
            if (json.isNull("changeTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'changeTime' to null.");
            } else {
                objProxy.realmSet$changeTime((long) json.getLong("changeTime"));
            }
        }
        // The nested object is created or updated first and then linked. For a new object the link
        // name is in excludeFields, so no default was set before this. A JSON null clears the
        // link.
        if (json.has("verificationApplieDBModel")) {
            if (json.isNull("verificationApplieDBModel")) {
                objProxy.realmSet$verificationApplieDBModel(null);
            } else {
                com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("verificationApplieDBModel"), update);
                objProxy.realmSet$verificationApplieDBModel(verificationApplieDBModelObj);
            }
        }
        // Same handling as verificationApplieDBModel, using VerificationReceiverDBModel's own JSON
        // import.
        if (json.has("verificationReceiverDBModel")) {
            if (json.isNull("verificationReceiverDBModel")) {
                objProxy.realmSet$verificationReceiverDBModel(null);
            } else {
                com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("verificationReceiverDBModel"), update);
                objProxy.realmSet$verificationReceiverDBModel(verificationReceiverDBModelObj);
            }
        }
        // Same handling as verificationApplieDBModel, using VerificationGroupDBModel's own JSON
        // import.
        if (json.has("verificationGroupDBModel")) {
            if (json.isNull("verificationGroupDBModel")) {
                objProxy.realmSet$verificationGroupDBModel(null);
            } else {
                com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("verificationGroupDBModel"), update);
                objProxy.realmSet$verificationGroupDBModel(verificationGroupDBModelObj);
            }
        }
        // Same handling as verificationApplieDBModel, using VerificationManagerDBModel's own JSON
        // import.
        if (json.has("verificationManagerDBModel")) {
            if (json.isNull("verificationManagerDBModel")) {
                objProxy.realmSet$verificationManagerDBModel(null);
            } else {
                com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("verificationManagerDBModel"), update);
                objProxy.realmSet$verificationManagerDBModel(verificationManagerDBModelObj);
            }
        }
        // createTime follows the same non-null rule as the other long fields.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a JsonReader into an unmanaged VerificationDBModel, then hands it
     * to copyToRealm. Unlike createOrUpdateUsingJsonObject there is no lookup by vid and no update
     * path. Keys are matched by exact name and unknown keys are skipped. A null for vid or any int
     * or long field throws. A missing vid is only reported after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static com.garsavan.spap.data.model.dbmodel.VerificationDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is built with new on the model class, so the realmSet$ calls below run the model's
        // own setters, not this proxy's row-backed ones.
        final com.garsavan.spap.data.model.dbmodel.VerificationDBModel obj = new com.garsavan.spap.data.model.dbmodel.VerificationDBModel();
        final com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("vid")) {
                // skipValue consumes the null token before the throw, so the reader is left past
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vid' to null.");
                } else {
                    objProxy.realmSet$vid((long) reader.nextLong());
                    // The flag records that vid was read; it is checked once the object ends,
                    // since keys can come in any order.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("addition")) {
                // Nullable strings accept JSON null: the token is consumed and the field set to
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addition(null);
                } else {
                    objProxy.realmSet$addition((String) reader.nextString());
                }
            } else if (name.equals("cgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cgId(null);
                } else {
                    objProxy.realmSet$cgId((String) reader.nextString());
                }
            } else if (name.equals("from")) {
                // Required int fields: a null token is consumed and rejected, and any other token
                // is read with nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'from' to null.");
                } else {
                    objProxy.realmSet$from((int) reader.nextInt());
                }
            } else if (name.equals("groupDestroy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupDestroy' to null.");
                } else {
                    objProxy.realmSet$groupDestroy((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("updateTime")) {
                // Required long fields follow the same rule, read with nextLong.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("changeTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'changeTime' to null.");
                } else {
                    objProxy.realmSet$changeTime((long) reader.nextLong());
                }
            } else if (name.equals("verificationApplieDBModel")) {
                // A null link is consumed and cleared. Otherwise the linked class's
                // createUsingJsonStream has to consume the whole nested object from the same
                // reader, so that the loop resumes at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verificationApplieDBModel(null);
                } else {
                    com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verificationApplieDBModel(verificationApplieDBModelObj);
                }
            } else if (name.equals("verificationReceiverDBModel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verificationReceiverDBModel(null);
                } else {
                    com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verificationReceiverDBModel(verificationReceiverDBModelObj);
                }
            } else if (name.equals("verificationGroupDBModel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verificationGroupDBModel(null);
                } else {
                    com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verificationGroupDBModel(verificationGroupDBModelObj);
                }
            } else if (name.equals("verificationManagerDBModel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verificationManagerDBModel(null);
                } else {
                    com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verificationManagerDBModel(verificationManagerDBModelObj);
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                }
            } else {
                // Keys with no matching field are skipped as a whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        // Closes the object; the primary key check comes only after this, so the reader is already
        // past the object when the exception is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'vid'.");
        }
        // Every field, links included, is copied into the realm in one call; the unmanaged obj is
        // not what the caller gets back.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. It puts the realm, the row and this class's column
     * info into the thread-local context with defaults off and no excluded fields, constructs,
     * then clears the context. copy uses it right after creating a row.
     */
    private static com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class), false, Collections.<String>emptyList());
        io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy obj = new io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object. A proxy already in a realm with the same path is
     * returned as is; one from a realm on another thread is refused. Otherwise the cache is
     * checked, and with update true the row with the same vid is looked up. Example: vid 42 found
     * means update copies fields onto it. vid 42 absent sets canUpdate false and copy runs with
     * update still true, so linked objects are also copied or updated.
     */
    public static com.garsavan.spap.data.model.dbmodel.VerificationDBModel copyOrUpdate(Realm realm, VerificationDBModelColumnInfo columnInfo, com.garsavan.spap.data.model.dbmodel.VerificationDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to the thread of their realm, so a proxy from another
                // thread's realm is rejected before any of its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means same realm file, so the object is already stored there. A proxy
                // from a different file on this thread falls through and is copied like an
                // unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for the whole operation. An object
        // reached twice through links maps to one row, and cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) cachedRealmObject;
        }

        com.garsavan.spap.data.model.dbmodel.VerificationDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
            long pkColumnIndex = columnInfo.vidIndex;
            // Finds the first row whose vid equals the source's key; NO_MATCH means no stored
            // object has it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy();
                    // Cached before update runs, so a nested object that links back to this one
                    // resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar fields go into an OsObjectBuilder keyed by column
     * index, the row is created in one step, and links are then set one by one on the new proxy
     * through its setters.
     */
    public static com.garsavan.spap.data.model.dbmodel.VerificationDBModel copy(Realm realm, VerificationDBModelColumnInfo columnInfo, com.garsavan.spap.data.model.dbmodel.VerificationDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        // The builder is sized by maxColumnIndexValue so any column index can be filled, and
        // receives the caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.vidIndex, realmObjectSource.realmGet$vid());
        builder.addString(columnInfo.additionIndex, realmObjectSource.realmGet$addition());
        builder.addString(columnInfo.cgIdIndex, realmObjectSource.realmGet$cgId());
        builder.addInteger(columnInfo.fromIndex, realmObjectSource.realmGet$from());
        builder.addInteger(columnInfo.groupDestroyIndex, realmObjectSource.realmGet$groupDestroy());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.changeTimeIndex, realmObjectSource.realmGet$changeTime());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());

        // Create the underlying object and cache it before setting any object references
        Row row = builder.createNewObject();
        // The returned proxy is past construction, so the link setters below write to the row
        // directly.
        io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Because the copy is cached first, a cycle such as A → B → A resolves the inner reference
        // to this copy instead of copying A again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = realmObjectSource.realmGet$verificationApplieDBModel();
        // Links are resolved in order. Null clears the link; a source already in the cache reuses
        // its managed copy; otherwise the linked class's copyOrUpdate makes or finds one, passing
        // the same update flag on.
        if (verificationApplieDBModelObj == null) {
            realmObjectCopy.realmSet$verificationApplieDBModel(null);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel cacheverificationApplieDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel) cache.get(verificationApplieDBModelObj);
            if (cacheverificationApplieDBModel != null) {
                realmObjectCopy.realmSet$verificationApplieDBModel(cacheverificationApplieDBModel);
            } else {
                realmObjectCopy.realmSet$verificationApplieDBModel(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class), verificationApplieDBModelObj, update, cache, flags));
            }
        }

        // Same resolution as verificationApplieDBModel: null, cached copy, or
        // VerificationReceiverDBModel's copyOrUpdate.
        com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = realmObjectSource.realmGet$verificationReceiverDBModel();
        if (verificationReceiverDBModelObj == null) {
            realmObjectCopy.realmSet$verificationReceiverDBModel(null);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel cacheverificationReceiverDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel) cache.get(verificationReceiverDBModelObj);
            if (cacheverificationReceiverDBModel != null) {
                realmObjectCopy.realmSet$verificationReceiverDBModel(cacheverificationReceiverDBModel);
            } else {
                realmObjectCopy.realmSet$verificationReceiverDBModel(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.VerificationReceiverDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class), verificationReceiverDBModelObj, update, cache, flags));
            }
        }

        // Same resolution as verificationApplieDBModel: null, cached copy, or
        // VerificationGroupDBModel's copyOrUpdate.
        com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = realmObjectSource.realmGet$verificationGroupDBModel();
        if (verificationGroupDBModelObj == null) {
            realmObjectCopy.realmSet$verificationGroupDBModel(null);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel cacheverificationGroupDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel) cache.get(verificationGroupDBModelObj);
            if (cacheverificationGroupDBModel != null) {
                realmObjectCopy.realmSet$verificationGroupDBModel(cacheverificationGroupDBModel);
            } else {
                realmObjectCopy.realmSet$verificationGroupDBModel(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class), verificationGroupDBModelObj, update, cache, flags));
            }
        }

        // Same resolution as verificationApplieDBModel: null, cached copy, or
        // VerificationManagerDBModel's copyOrUpdate.
        com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = realmObjectSource.realmGet$verificationManagerDBModel();
        if (verificationManagerDBModelObj == null) {
            realmObjectCopy.realmSet$verificationManagerDBModel(null);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel cacheverificationManagerDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel) cache.get(verificationManagerDBModelObj);
            if (cacheverificationManagerDBModel != null) {
                realmObjectCopy.realmSet$verificationManagerDBModel(cacheverificationManagerDBModel);
            } else {
                realmObjectCopy.realmSet$verificationManagerDBModel(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class), verificationManagerDBModelObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls without building a proxy, and returns
     * the row index. A managed object of a realm with the same path just returns its own row
     * index. Nullable strings are written only when non-null and links only when set; otherwise
     * those columns stay as the new row has them. The cache maps each written object to its row
     * index and is shared with the linked classes' insert calls.
     */
    public static long insert(Realm realm, com.garsavan.spap.data.model.dbmodel.VerificationDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationDBModelColumnInfo columnInfo = (VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long pkColumnIndex = columnInfo.vidIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
        }
        // With no row holding this vid, createRowWithPrimaryKey makes one with the key already
        // set. When one does, the key is passed to Table.throwDuplicatePrimaryKeyException instead
        // of the row being reused; that is the difference from insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are followed, so a linked object that points back here reuses
        // this row index.
        cache.put(object, rowIndex);
        // A null string is not written, because the row was just created.
        String realmGet$addition = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$addition();
        if (realmGet$addition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionIndex, rowIndex, realmGet$addition, false);
        }
        String realmGet$cgId = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$cgId();
        if (realmGet$cgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cgIdIndex, rowIndex, realmGet$cgId, false);
        }
        // Required integer fields are written unconditionally, widened to long for the native
        // call.
        Table.nativeSetLong(tableNativePtr, columnInfo.fromIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$from(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupDestroyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$groupDestroy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.changeTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$changeTime(), false);

        // Links: a cached row index is reused. Otherwise the linked class's insert writes that
        // object and returns its index, which is then stored in the link column.
        com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationApplieDBModel();
        if (verificationApplieDBModelObj != null) {
            Long cacheverificationApplieDBModel = cache.get(verificationApplieDBModelObj);
            if (cacheverificationApplieDBModel == null) {
                cacheverificationApplieDBModel = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, verificationApplieDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationApplieDBModelIndex, rowIndex, cacheverificationApplieDBModel, false);
        }

        // Same as verificationApplieDBModel, inserting through VerificationReceiverDBModel's proxy
        // when not yet cached.
        com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationReceiverDBModel();
        if (verificationReceiverDBModelObj != null) {
            Long cacheverificationReceiverDBModel = cache.get(verificationReceiverDBModelObj);
            if (cacheverificationReceiverDBModel == null) {
                cacheverificationReceiverDBModel = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, verificationReceiverDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationReceiverDBModelIndex, rowIndex, cacheverificationReceiverDBModel, false);
        }

        // Same as verificationApplieDBModel, inserting through VerificationGroupDBModel's proxy
        // when not yet cached.
        com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationGroupDBModel();
        if (verificationGroupDBModelObj != null) {
            Long cacheverificationGroupDBModel = cache.get(verificationGroupDBModelObj);
            if (cacheverificationGroupDBModel == null) {
                cacheverificationGroupDBModel = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, verificationGroupDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationGroupDBModelIndex, rowIndex, cacheverificationGroupDBModel, false);
        }

        // Same as verificationApplieDBModel, inserting through VerificationManagerDBModel's proxy
        // when not yet cached.
        com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationManagerDBModel();
        if (verificationManagerDBModelObj != null) {
            Long cacheverificationManagerDBModel = cache.get(verificationManagerDBModelObj);
            if (cacheverificationManagerDBModel == null) {
                cacheverificationManagerDBModel = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, verificationManagerDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationManagerDBModelIndex, rowIndex, cacheverificationManagerDBModel, false);
        }
        // createTime is written after the links, but each call targets its own column, so the
        // order does not change the stored row.
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and primary key column are
     * looked up once and then reused for each object, which is handled as the single insert does.
     * Links go through table.setLink here rather than Table.nativeSetLink, with the same
     * arguments.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationDBModelColumnInfo columnInfo = (VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long pkColumnIndex = columnInfo.vidIndex;
        com.garsavan.spap.data.model.dbmodel.VerificationDBModel object = null;
        while (objects.hasNext()) {
            object = (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) objects.next();
            // Skipping cached objects keeps an object listed twice, or already written as
            // someone's link, from being inserted again. Without it the second pass would find its
            // vid and hit the duplicate-key branch.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of a realm with the same path is not rewritten; its own row index
            // is recorded so later links to it resolve.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Long primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
            }
            // Same rule as the single insert: create when absent, report a duplicate when present.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
            } else {
               Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the links, as in the single insert, so back-links reuse this row.
            cache.put(object, rowIndex);
            String realmGet$addition = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$addition();
            if (realmGet$addition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionIndex, rowIndex, realmGet$addition, false);
            }
            String realmGet$cgId = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$cgId();
            if (realmGet$cgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cgIdIndex, rowIndex, realmGet$cgId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.fromIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$from(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupDestroyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$groupDestroy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.changeTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$changeTime(), false);

            // Each link reuses a cached row index or inserts the target through its own class,
            // then stores the index.
            com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationApplieDBModel();
            if (verificationApplieDBModelObj != null) {
                Long cacheverificationApplieDBModel = cache.get(verificationApplieDBModelObj);
                if (cacheverificationApplieDBModel == null) {
                    cacheverificationApplieDBModel = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, verificationApplieDBModelObj, cache);
                }
                table.setLink(columnInfo.verificationApplieDBModelIndex, rowIndex, cacheverificationApplieDBModel, false);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationReceiverDBModel();
            if (verificationReceiverDBModelObj != null) {
                Long cacheverificationReceiverDBModel = cache.get(verificationReceiverDBModelObj);
                if (cacheverificationReceiverDBModel == null) {
                    cacheverificationReceiverDBModel = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, verificationReceiverDBModelObj, cache);
                }
                table.setLink(columnInfo.verificationReceiverDBModelIndex, rowIndex, cacheverificationReceiverDBModel, false);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationGroupDBModel();
            if (verificationGroupDBModelObj != null) {
                Long cacheverificationGroupDBModel = cache.get(verificationGroupDBModelObj);
                if (cacheverificationGroupDBModel == null) {
                    cacheverificationGroupDBModel = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, verificationGroupDBModelObj, cache);
                }
                table.setLink(columnInfo.verificationGroupDBModelIndex, rowIndex, cacheverificationGroupDBModel, false);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationManagerDBModel();
            if (verificationManagerDBModelObj != null) {
                Long cacheverificationManagerDBModel = cache.get(verificationManagerDBModelObj);
                if (cacheverificationManagerDBModel == null) {
                    cacheverificationManagerDBModel = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, verificationManagerDBModelObj, cache);
                }
                table.setLink(columnInfo.verificationManagerDBModelIndex, rowIndex, cacheverificationManagerDBModel, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        }
    }

    /**
     * Like insert, but a row with the same vid is reused and overwritten instead of rejected, and
     * every column is written. A null string becomes a null cell and a null link is cleared, so
     * the row ends up matching object exactly. Linked objects go through their classes'
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.garsavan.spap.data.model.dbmodel.VerificationDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationDBModelColumnInfo columnInfo = (VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long pkColumnIndex = columnInfo.vidIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
        }
        // No else branch: an existing row with this vid is simply the target of the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
        }
        // Cached before the links so a back-reference reuses this row rather than writing it a
        // second time.
        cache.put(object, rowIndex);
        String realmGet$addition = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$addition();
        if (realmGet$addition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionIndex, rowIndex, realmGet$addition, false);
        } else {
            // The explicit null write matters here because the row may be an existing one that
            // still holds an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.additionIndex, rowIndex, false);
        }
        String realmGet$cgId = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$cgId();
        if (realmGet$cgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cgIdIndex, rowIndex, realmGet$cgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cgIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fromIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$from(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupDestroyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$groupDestroy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.changeTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$changeTime(), false);

        // A linked object reuses its cached row index or is written through its class's
        // insertOrUpdate, which may also overwrite an existing row.
        com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationApplieDBModel();
        if (verificationApplieDBModelObj != null) {
            Long cacheverificationApplieDBModel = cache.get(verificationApplieDBModelObj);
            if (cacheverificationApplieDBModel == null) {
                cacheverificationApplieDBModel = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, verificationApplieDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationApplieDBModelIndex, rowIndex, cacheverificationApplieDBModel, false);
        } else {
            // Clearing the link keeps an old reference on an existing row from surviving when the
            // object no longer has one.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationApplieDBModelIndex, rowIndex);
        }

        com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationReceiverDBModel();
        if (verificationReceiverDBModelObj != null) {
            Long cacheverificationReceiverDBModel = cache.get(verificationReceiverDBModelObj);
            if (cacheverificationReceiverDBModel == null) {
                cacheverificationReceiverDBModel = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, verificationReceiverDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationReceiverDBModelIndex, rowIndex, cacheverificationReceiverDBModel, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationReceiverDBModelIndex, rowIndex);
        }

        com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationGroupDBModel();
        if (verificationGroupDBModelObj != null) {
            Long cacheverificationGroupDBModel = cache.get(verificationGroupDBModelObj);
            if (cacheverificationGroupDBModel == null) {
                cacheverificationGroupDBModel = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, verificationGroupDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationGroupDBModelIndex, rowIndex, cacheverificationGroupDBModel, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationGroupDBModelIndex, rowIndex);
        }

        com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationManagerDBModel();
        if (verificationManagerDBModelObj != null) {
            Long cacheverificationManagerDBModel = cache.get(verificationManagerDBModelObj);
            if (cacheverificationManagerDBModel == null) {
                cacheverificationManagerDBModel = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, verificationManagerDBModelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verificationManagerDBModelIndex, rowIndex, cacheverificationManagerDBModel, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationManagerDBModelIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in the cache are skipped, managed objects of
     * this realm are only recorded, and every other object has its row found by vid or created,
     * then fully overwritten as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long tableNativePtr = table.getNativePtr();
        VerificationDBModelColumnInfo columnInfo = (VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        long pkColumnIndex = columnInfo.vidIndex;
        com.garsavan.spap.data.model.dbmodel.VerificationDBModel object = null;
        while (objects.hasNext()) {
            object = (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of a realm with the same path keeps its row; only its index is
            // cached.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Long primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
            }
            // Reuse or create, with no duplicate check, since overwriting is the intent of this
            // path.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$vid());
            }
            cache.put(object, rowIndex);
            String realmGet$addition = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$addition();
            if (realmGet$addition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionIndex, rowIndex, realmGet$addition, false);
            } else {
                // Null is written explicitly so an old string on a reused row is cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.additionIndex, rowIndex, false);
            }
            String realmGet$cgId = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$cgId();
            if (realmGet$cgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cgIdIndex, rowIndex, realmGet$cgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cgIdIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.fromIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$from(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupDestroyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$groupDestroy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.changeTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$changeTime(), false);

            // Links are set through the linked class's insertOrUpdate, or cleared when null, as in
            // the single-object form.
            com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationApplieDBModel();
            if (verificationApplieDBModelObj != null) {
                Long cacheverificationApplieDBModel = cache.get(verificationApplieDBModelObj);
                if (cacheverificationApplieDBModel == null) {
                    cacheverificationApplieDBModel = com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, verificationApplieDBModelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.verificationApplieDBModelIndex, rowIndex, cacheverificationApplieDBModel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationApplieDBModelIndex, rowIndex);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationReceiverDBModel();
            if (verificationReceiverDBModelObj != null) {
                Long cacheverificationReceiverDBModel = cache.get(verificationReceiverDBModelObj);
                if (cacheverificationReceiverDBModel == null) {
                    cacheverificationReceiverDBModel = com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, verificationReceiverDBModelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.verificationReceiverDBModelIndex, rowIndex, cacheverificationReceiverDBModel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationReceiverDBModelIndex, rowIndex);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationGroupDBModel();
            if (verificationGroupDBModelObj != null) {
                Long cacheverificationGroupDBModel = cache.get(verificationGroupDBModelObj);
                if (cacheverificationGroupDBModel == null) {
                    cacheverificationGroupDBModel = com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, verificationGroupDBModelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.verificationGroupDBModelIndex, rowIndex, cacheverificationGroupDBModel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationGroupDBModelIndex, rowIndex);
            }

            com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$verificationManagerDBModel();
            if (verificationManagerDBModelObj != null) {
                Long cacheverificationManagerDBModel = cache.get(verificationManagerDBModelObj);
                if (cacheverificationManagerDBModel == null) {
                    cacheverificationManagerDBModel = com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, verificationManagerDBModelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.verificationManagerDBModelIndex, rowIndex, cacheverificationManagerDBModel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verificationManagerDBModelIndex, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links up to maxDepth levels; a link
     * deeper than that, or a null object, becomes null. Example: with maxDepth 1 the copy at depth
     * 0 gets its four links copied at depth 1, but those copies ask for their own links at depth 2
     * and get null. The cache stores, for each source, its copy and the smallest depth it was seen
     * at.
     */
    public static com.garsavan.spap.data.model.dbmodel.VerificationDBModel createDetachedCopy(com.garsavan.spap.data.model.dbmodel.VerificationDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.garsavan.spap.data.model.dbmodel.VerificationDBModel standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.garsavan.spap.data.model.dbmodel.VerificationDBModel();
            // The copy is cached before its fields are filled, so a link cycle back to realmObject
            // returns this same instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the earlier copy is at least as
                // complete as this one could be.
                return (com.garsavan.spap.data.model.dbmodel.VerificationDBModel)cachedObject.object;
            }
            // Seen before only at a deeper level, where its links may have been cut short, so the
            // same instance is refilled from this depth. Example: met first at depth 2 with
            // maxDepth 2, its links are null; met again at depth 1, it is refilled so its links
            // reach depth 2.
            standaloneObject = (com.garsavan.spap.data.model.dbmodel.VerificationDBModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface standaloneObjectProxy = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) standaloneObject;
        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) realmObject;
        // The standalone object is unmanaged, so its setters just store plain values.
        standaloneObjectProxy.realmSet$vid(realmSource.realmGet$vid());
        standaloneObjectProxy.realmSet$addition(realmSource.realmGet$addition());
        standaloneObjectProxy.realmSet$cgId(realmSource.realmGet$cgId());
        standaloneObjectProxy.realmSet$from(realmSource.realmGet$from());
        standaloneObjectProxy.realmSet$groupDestroy(realmSource.realmGet$groupDestroy());
        standaloneObjectProxy.realmSet$status(realmSource.realmGet$status());
        standaloneObjectProxy.realmSet$type(realmSource.realmGet$type());
        standaloneObjectProxy.realmSet$updateTime(realmSource.realmGet$updateTime());
        standaloneObjectProxy.realmSet$changeTime(realmSource.realmGet$changeTime());

        // Deep copy of verificationApplieDBModel
        standaloneObjectProxy.realmSet$verificationApplieDBModel(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$verificationApplieDBModel(), currentDepth + 1, maxDepth, cache));

        // Deep copy of verificationReceiverDBModel
        standaloneObjectProxy.realmSet$verificationReceiverDBModel(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$verificationReceiverDBModel(), currentDepth + 1, maxDepth, cache));

        // Deep copy of verificationGroupDBModel
        standaloneObjectProxy.realmSet$verificationGroupDBModel(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$verificationGroupDBModel(), currentDepth + 1, maxDepth, cache));

        // Deep copy of verificationManagerDBModel
        standaloneObjectProxy.realmSet$verificationManagerDBModel(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$verificationManagerDBModel(), currentDepth + 1, maxDepth, cache));
        // createTime is copied after the links; no link copy depends on it.
        standaloneObjectProxy.realmSet$createTime(realmSource.realmGet$createTime());

        return standaloneObject;
    }

    /**
     * Overwrites the existing managed row realmObject with every field of newObject in one
     * builder.updateExistingObject call, and returns realmObject itself. Unlike copy, links go
     * into the builder too. Null becomes addNull, a cached target is used as is, and any other
     * target goes through its class's copyOrUpdate with update forced to true. vid is written as
     * well; copyOrUpdate found this row by that same value.
     */
    static com.garsavan.spap.data.model.dbmodel.VerificationDBModel update(Realm realm, VerificationDBModelColumnInfo columnInfo, com.garsavan.spap.data.model.dbmodel.VerificationDBModel realmObject, com.garsavan.spap.data.model.dbmodel.VerificationDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        // A fresh builder sized by maxColumnIndexValue collects the values. Nothing reaches the
        // row until updateExistingObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.vidIndex, realmObjectSource.realmGet$vid());
        builder.addString(columnInfo.additionIndex, realmObjectSource.realmGet$addition());
        builder.addString(columnInfo.cgIdIndex, realmObjectSource.realmGet$cgId());
        builder.addInteger(columnInfo.fromIndex, realmObjectSource.realmGet$from());
        builder.addInteger(columnInfo.groupDestroyIndex, realmObjectSource.realmGet$groupDestroy());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.changeTimeIndex, realmObjectSource.realmGet$changeTime());

        // Null clears the link column in the builder, so an old link on the row does not survive
        // the update.
        com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel verificationApplieDBModelObj = realmObjectSource.realmGet$verificationApplieDBModel();
        if (verificationApplieDBModelObj == null) {
            builder.addNull(columnInfo.verificationApplieDBModelIndex);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel cacheverificationApplieDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel) cache.get(verificationApplieDBModelObj);
            if (cacheverificationApplieDBModel != null) {
                builder.addObject(columnInfo.verificationApplieDBModelIndex, cacheverificationApplieDBModel);
            } else {
                builder.addObject(columnInfo.verificationApplieDBModelIndex, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class), verificationApplieDBModelObj, true, cache, flags));
            }
        }

        // Same handling as verificationApplieDBModel for the receiver link.
        com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel verificationReceiverDBModelObj = realmObjectSource.realmGet$verificationReceiverDBModel();
        if (verificationReceiverDBModelObj == null) {
            builder.addNull(columnInfo.verificationReceiverDBModelIndex);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel cacheverificationReceiverDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel) cache.get(verificationReceiverDBModelObj);
            if (cacheverificationReceiverDBModel != null) {
                builder.addObject(columnInfo.verificationReceiverDBModelIndex, cacheverificationReceiverDBModel);
            } else {
                builder.addObject(columnInfo.verificationReceiverDBModelIndex, com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.VerificationReceiverDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class), verificationReceiverDBModelObj, true, cache, flags));
            }
        }

        // Same handling as verificationApplieDBModel for the group link.
        com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel verificationGroupDBModelObj = realmObjectSource.realmGet$verificationGroupDBModel();
        if (verificationGroupDBModelObj == null) {
            builder.addNull(columnInfo.verificationGroupDBModelIndex);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel cacheverificationGroupDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel) cache.get(verificationGroupDBModelObj);
            if (cacheverificationGroupDBModel != null) {
                builder.addObject(columnInfo.verificationGroupDBModelIndex, cacheverificationGroupDBModel);
            } else {
                builder.addObject(columnInfo.verificationGroupDBModelIndex, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class), verificationGroupDBModelObj, true, cache, flags));
            }
        }

        // Same handling as verificationApplieDBModel for the manager link.
        com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel verificationManagerDBModelObj = realmObjectSource.realmGet$verificationManagerDBModel();
        if (verificationManagerDBModelObj == null) {
            builder.addNull(columnInfo.verificationManagerDBModelIndex);
        } else {
            com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel cacheverificationManagerDBModel = (com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel) cache.get(verificationManagerDBModelObj);
            if (cacheverificationManagerDBModel != null) {
                builder.addObject(columnInfo.verificationManagerDBModelIndex, cacheverificationManagerDBModel);
            } else {
                builder.addObject(columnInfo.verificationManagerDBModelIndex, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class), verificationManagerDBModelObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());

        // Applies every collected value to the existing row at once; the row is not changed before
        // this call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Exposes the state that copyOrUpdate, insert and the link setters read to find another
     * object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * two proxies for one row hash alike. The row index term folds its high and low 32 bits
     * together: an index of 5 gives (int)(5 ^ 0) = 5, added to 31 times the running result.
     */
    @Override
    @SuppressWarnings("cast")
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // 17 and 31 seed and combine the parts; a null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another proxy of exactly this class pointing at the same row index of the same
     * table, in a realm with the same path. Field values are not compared. A plain unmanaged model
     * object is never equal to a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy aVerificationDBModel = (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVerificationDBModel.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVerificationDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once path and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aVerificationDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
